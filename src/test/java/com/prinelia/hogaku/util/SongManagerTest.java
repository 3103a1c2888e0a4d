/*
 * Tests SongManager's choice of download source, loadLyrics' parsing of string-array resources,
 * and the stored per-source speeds. Sources come from "song_source_ids", which holds ids joined by
 * "_", plus one "song_source_id_<id>" per id holding a domain and a weight joined by "_". Ratio
 * mode weights sources by that number; speed mode, switched on by "state_get_speed", weights them
 * by stored speed instead. pick() draws many times and counts the domains, so the weights are
 * checked statistically, and with no usable source the pick falls back to a fixed source.
 */
package com.prinelia.hogaku.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinelia.hogaku.AppTest;
import com.prinelia.hogaku.R;
import com.prinelia.hogaku.model.Lyric;
import com.prinelia.hogaku.model.SongSource;
import com.prinelia.hogaku.model.Word;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** SongManager's rules: the download source, the lyric parser and the stored speeds. */
public class SongManagerTest extends AppTest {

    private static final String A = "http://a.example/";
    private static final String B = "http://b.example/";

    @Test
    public void ratioModePicksByRatiosSkippingUnusableSources() throws Exception {
        // The list splits into four ids. u and z are unusable, and a and b carry weights 0.25 and
        // 0.75.
        setConfig("song_source_ids", "u_z_a_b");
        // A domain with "_": read as domain "http://mirror" and ratio 1 if it were not skipped.
        setConfig("song_source_id_u", "http://mirror_1_0.5");
        // A weight of 0 makes z unusable.
        setConfig("song_source_id_z", "http://z.example/_0");
        setConfig("song_source_id_a", A + "_0.25");
        setConfig("song_source_id_b", B + "_0.75");
        Map<String, Integer> picks = pick(400);
        // Expected 100 of 400 for A; the bounds are about six standard deviations wide.
        assertEquals(400, picks.get(A) + picks.get(B));
        assertTrue(picks.toString(), picks.get(A) > 50 && picks.get(A) < 150);
    }

    @Test
    public void speedModePicksByStoredSpeedsWithUnmeasuredAt500() throws Exception {
        // In speed mode the equal ratios of 1 play no part.
        setConfig("state_get_speed", "1");
        setConfig("song_source_ids", "a_b");
        setConfig("song_source_id_a", A + "_1");
        setConfig("song_source_id_b", B + "_1");
        // Averaging 0 with the default 500 stores 250 for "a". b is never measured and stays at
        // 500.
        SongManager.updateSpeed("a", 0);
        Map<String, Integer> picks = pick(300);
        // A at 250 against B at 500: expected about 100 of 300.
        assertEquals(300, picks.get(A) + picks.get(B));
        assertTrue(picks.toString(), picks.get(A) > 55 && picks.get(A) < 145);
    }

    @Test
    public void noUsableSourceFallsBackToGitee() throws Exception {
        assertGitee();
        // Both sources here are unusable: u's domain contains "_" and z has weight 0.
        setConfig("song_source_ids", "u_z");
        setConfig("song_source_id_u", "http://mirror_1_1");
        setConfig("song_source_id_z", "http://z.example/_0");
        assertGitee();
        setConfig("state_get_speed", "1");
        setConfig("song_source_ids", "a");
        setConfig("song_source_id_a", A + "_1");
        // The stored speed is kept under the id itself. A speed of 0 leaves "a" unusable in speed
        // mode, so the fallback is returned again.
        PrefsHolder.getEditor().putInt("a", 0).commit();
        assertGitee();
    }

    @Test
    public void lyricsParseTimesWordsAndLastLine() {
        // The third argument is the song's total length as m:ss.s. The last line's duration is
        // checked against it, while each other line's duration is read from its timing.
        List<Lyric> lyrics = SongManager.loadLyrics(app, R.array.s1, "0:24.0");
        assertEquals(5, lyrics.size());
        Lyric first = lyrics.get(0);
        assertEquals(1500, first.getStartTime());
        assertEquals(4500, first.getDuration());
        assertEquals("夕阳染红了坡道", first.getTranslation());
        Word word = first.getWords().get(0);
        // Each word carries its written form, romaji and reading.
        assertEquals("夕焼け yuuyake ゆうやけ", word.getWritten() + " " + word.getRomaji() + " " + word.getPronounce());
        assertEquals(5, first.getWords().size());
        Lyric last = lyrics.get(4);
        assertEquals("(间奏) 这一段只有吉他声", last.getTranslation());
        // The interlude line has a translation but no word list.
        assertNull(last.getWords());
        assertEquals(4500, last.getDuration());
        assertEquals("tsugi no", SongManager.loadLyrics(app, R.array.s2, "0:30.5").get(3).getWords().get(0).getRomaji());
        // Resource id 0 gives null rather than an empty list.
        assertNull(SongManager.loadLyrics(app, 0, "0:24.0"));
    }

    @Test
    public void speedUpdatesAverageWithTheStoredOne() {
        // An unmeasured source reads as 500. Each update averages with the stored value using
        // integer division: (500+300)/2 = 400, then (400+101)/2 = 250, the .5 dropped.
        assertEquals(500, SongManager.getSpeed("a"));
        SongManager.updateSpeed("a", 300);
        assertEquals(400, SongManager.getSpeed("a"));
        SongManager.updateSpeed("a", 101);
        assertEquals(250, SongManager.getSpeed("a"));
    }

    /** How often each domain is picked in this many draws. */
    private static Map<String, Integer> pick(int times) {
        // Both domains start at 0, so get never returns null even if a domain is never drawn.
        Map<String, Integer> picks = new HashMap<>();
        picks.put(A, 0);
        picks.put(B, 0);
        for (int i = 0; i < times; i++) {
            picks.merge(SongManager.pickSongSource().getDomain(), 1, Integer::sum);
        }
        return picks;
    }

    private static void assertGitee() {
        SongSource source = SongManager.pickSongSource();
        assertEquals("gitee", source.getId());
        assertEquals("https://pages.example/music/", source.getDomain());
    }
}
