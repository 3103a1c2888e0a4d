/*
 * Chooses which remote host serves song audio and parses lyric string resources into timed Lyric
 * lines. Sources come from ConfigManager entries. pickSongSource either spins a ratio-weighted
 * wheel or, when state_get_speed is nonzero, weights each source by the average download speed
 * that MusicPlayer records through updateSpeed. When no source is chosen it returns a fixed
 * fallback host, so callers never get null.
 */
package com.prinelia.hogaku.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.onlineconfig.OnlineConfigAgent;

import com.prinelia.hogaku.App;
import com.prinelia.hogaku.model.Lyric;
import com.prinelia.hogaku.model.SongSource;
import com.prinelia.hogaku.model.Word;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SongManager {

    private static String ossBaseUrl = "https://cdn.example/";
    private static String fallbackDomain = "https://pages.example/music/";

    public static int songsVersion = 7;

    public static SongSource pickSongSource() {
        OnlineConfigAgent.getInstance().updateOnlineConfig(App.appContext);
        List<SongSource> songSources = loadSongSources();
        SongSource result = null;
        if (songSources != null && songSources.size() > 0) {
            int stateGetSpeed = ConfigManager.getInt("state_get_speed", 0);
            // Mode 0 treats each ratio as a slice of [0,1). With ratios 0.3 and 0.7, a draw of 0.5
            // passes the first running total (0.3) and lands on the second (1.0). If the ratios
            // sum to less than 1, a draw past the total picks nothing and the fallback is used.
            if (stateGetSpeed == 0) {
                Random random = new Random();
                float randF = random.nextFloat();
                logging.core.Logger.log("songSources--randF->%s", randF);
                float leiji = 0;
                for (int i = 0; i < songSources.size(); i++) {
                    SongSource songSource = songSources.get(i);
                    leiji += songSource.getRatio();
                    logging.core.Logger.log("songSources--dial->%s and leiji->%s", songSource.getId(), leiji);
                    if (randF <= leiji) {
                        result = songSource;
                        logging.core.Logger.log("songSources--result->%s", result.getId());
                        break;
                    }
                }
            } else {
                // In speed mode, sources with no recorded speed count as 500, so new sources can
                // still be picked. With speeds 500 and 300 the draw is 0..799, and values up to
                // 500 pick the first source.
                int speedSum = 0;
                for (SongSource songSource : songSources) {
                    int speed = getSpeed(songSource.getId());
                    logging.core.Logger.log("songSources->id-%s speed-%s", songSource.getId(), speed);
                    speedSum += speed;
                }
                if (speedSum != 0) {
                    int randomI = new Random().nextInt(speedSum);
                    logging.core.Logger.log("songSources->speedSum------>%s", speedSum);
                    logging.core.Logger.log("songSources->randomI------>%s", randomI);
                    int leiji = 0;
                    for (SongSource songSource : songSources) {
                        leiji += getSpeed(songSource.getId());
                        if (randomI <= leiji) {
                            logging.core.Logger.log("songSources->songSource------>%s", songSource.getId());
                            result = songSource;
                            break;
                        }
                    }
                }
            }
        }
        // An empty config, an all-zero speed sum or a draw past the ratio total ends here; the
        // event records that the fallback was used.
        if (result == null) {
            analytics.event.core.AnalyticsHelper.onEvent(App.appContext, "test", "song_source_null");
            result = new SongSource();
            result.setId("gitee");
            result.setDomain(fallbackDomain);
        }
        return result;
    }

    public static String getPicBaseUrl() {
        return ossBaseUrl + "pic/";
    }

    /**
     * Reads song_source_ids as ids joined by underscores, then reads each song_source_id_<id> as
     * <domain>_<ratio>. Entries that are missing, not in exactly two parts, have ratio "0" or
     * cannot be parsed are skipped, so the list may be empty. Null is returned only when no ids
     * are set.
     */
    private static List<SongSource> loadSongSources() {
        String ids = ConfigManager.getString("song_source_ids", "");
        if (ids.length() == 0) return null;
        List<SongSource> songSources = new ArrayList<>();
        for (String id : ids.split("_")) {
            String domainAndRatio = ConfigManager.getString("song_source_id_" + id, "");
            if (domainAndRatio.length() == 0) continue;
            // Because of this split, a domain that contains an underscore yields more than two
            // parts and is skipped.
            String[] split = domainAndRatio.split("_");
            if (split.length != 2) continue;
            String ratio = split[1];
            if ("0".equals(ratio)) continue;
            float ratioValue = 0;
            try {
                ratioValue = Float.parseFloat(split[1]);
            } catch (Exception e) {
                continue;
            }
            SongSource songSource = new SongSource();
            songSource.setId(id);
            songSource.setDomain(split[0]);
            songSource.setRatio(ratioValue);
            songSources.add(songSource);
        }
        return songSources;
    }

    /**
     * Converts m:ss.fff to milliseconds; for example, 1:23.5 becomes 83.5 seconds and then 83500.
     */
    private static int parseTime(String str) {
        String m = str.split(":")[0];
        String s = str.split(":")[1];
        float f = Integer.parseInt(m) * 60 + Float.parseFloat(s);
        return (int) (1000 * f);
    }

    /**
     * Each array entry is "<time> <translation> <word>...", and each word is
     * text-romaji-pronunciation, where dots in the romaji stand for spaces. Returns null when the
     * resource id cannot be loaded.
     */
    public static List<Lyric> loadLyrics(Context context, int idLyrics, String lyricLast) {

        String[] lyricStrs = null;
        try {
            lyricStrs = context.getResources().getStringArray(idLyrics);
        } catch (Exception e) {
            return null;
        }

        List<Lyric> lyrics = new ArrayList<Lyric>();
        for (int i = 0; i < lyricStrs.length; i++) {
            String lyricStr = lyricStrs[i];
            String[] parts = lyricStr.split(" ");

            Lyric lyric = new Lyric();
            int startTime = parseTime(parts[0]);
            lyric.setStartTime(startTime);
            if (i > 0) {
                Lyric lastLyric = lyrics.get(i - 1);
                lastLyric.setDuration(startTime - lastLyric.getStartTime());
            }
            if (i == lyricStrs.length - 1) {
                int lastLrycStart = parseTime(lyricLast);
                lyric.setDuration(lastLrycStart - startTime);
            }

            // A line with no dash has no word breakdown, so everything after the first space,
            // spaces included, becomes the translation.
            if (!lyricStr.contains("-")) {
                lyric.setTranslation(lyricStr.substring(lyricStr.indexOf(" ") + 1, lyricStr.length()));
                lyrics.add(lyric);
                continue;
            }
            // Otherwise the translation is the second token, so it cannot contain spaces.
            lyric.setTranslation(parts[1]);
            if (parts.length > 2) {
                List<Word> words = new ArrayList<>();
                for (int w = 2; w < parts.length; w++) {
                    String[] wordRuby = parts[w].split("-");
                    Word word = new Word(wordRuby[0]);
                    if (wordRuby.length > 1) {
                        word.setRomaji(wordRuby[1].replace(".", " "));
                    }
                    if (wordRuby.length > 2) {
                        word.setPronounce(wordRuby[2]);
                    }
                    words.add(word);

                }
                lyric.setWords(words);
            }
            lyrics.add(lyric);
        }
        return lyrics;
    }

    /**
     * 500 is the starting speed for any source not yet measured.
     */
    public static int getSpeed(String key) {
        return PrefsHolder.getPrefs().getInt(key, 500);
    }

    public static void updateSpeed(String key, int speed) {
        SharedPreferences prefs = PrefsHolder.getPrefs();
        int speedOld = prefs.getInt(key, 500);
        // Halves the gap to each new sample: an old value of 500 and a sample of 300 give 400.
        int speedNew = (speed + speedOld) / 2;
        PrefsHolder.getEditor().putInt(key, speedNew).commit();
    }
}
