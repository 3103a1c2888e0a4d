/*
 * Plays a song line by line for lyric study through one shared instance. If the audio file is
 * missing from the public music folder, it downloads it first. It then prepares a MediaPlayer from
 * that file, seeks to each lyric's start time, and uses a Timer to act when the line's duration
 * ends. setSong and setLyrics must be called before playIndex, which starts downloads, toggles
 * pause and reschedules itself from the timer according to playMode. Download callbacks restart
 * playback on success, switch song source on most errors, and report measured speed to analytics
 * and to SongManager's per-source speed store.
 */
package com.prinelia.hogaku.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;

import com.yanzhenjie.nohttp.download.DownloadListener;

import com.prinelia.hogaku.App;
import com.prinelia.hogaku.model.Lyric;
import com.prinelia.hogaku.model.SongSource;
import com.google.gson.Gson;

import logging.core.Logger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MusicPlayer {

    /**
     * Created lazily in getInstance, with no locking.
     */
    private static MusicPlayer instance;
    private MediaPlayer player;
    private String remoteUrl;
    private String fileName;
    private String songName;
    private String localPath;
    private Timer timer;
    private Lyric currentLyric;
    private SongSource source;
    /**
     * The name reported with download speed events; setStatName replaces it.
     */
    private String statName = "hehe";

    /**
     * Holds the total bytes for a fresh download, or -1 for a resumed one so that no speed is
     * reported for it.
     */
    private long downloadedBytes;
    private long downloadStartTime;

    /**
     * The divisor for each line's timer delay; it stays 1 here, so the delay equals the line
     * duration in milliseconds.
     */
    private float speed = 1;

    private int currentIndex;

    private List<Lyric> lyrics;

    /**
     * -1 while a download runs, 0 when the player must be prepared before playing, and 1 once
     * prepareMediaPlayer has succeeded.
     */
    private int downloadState;
    /**
     * 0 pauses after each line, 1 repeats the line, and 2 continues to the next line.
     */
    private int playMode;

    private ProgressBar progressBar;

    private MusicPlayer() {
    }

    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    /**
     * Reuses one MediaPlayer and resets it so a new data source can be set. prepare runs
     * synchronously, and only a successful prepare moves downloadState to 1.
     */
    private boolean prepareMediaPlayer() {
        if (player == null) {
            player = new MediaPlayer();
        } else {
            player.reset();
        }
        try {
            player.setDataSource(localPath);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.log(e);
            return false;
        }
        downloadState = 1;
        return true;
    }

    /**
     * Draws a fresh source and rebuilds remoteUrl; localPath is unchanged, so a retry writes to
     * the same file.
     */
    private void updateSourceAndDomain() {
        source = SongManager.pickSongSource();
        remoteUrl = source.getDomain() + fileName;
    }

    public void setSong(String songName, String fileName) {
        this.songName = songName;
        this.fileName = fileName;
        // The song name doubles as the local file name, which matches the name downloadSong saves
        // under.
        localPath = FileUtils.getMusicDirPath() + songName;

        source = SongManager.pickSongSource();
        remoteUrl = source.getDomain() + fileName;
    }

    public void setStatName(String statName) {
        this.statName = statName;
    }

    public void setLyrics(List<Lyric> lyrics) {
        this.lyrics = lyrics;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    /**
     * Plays a bundled asset from its start, apart from the lyric and download state.
     */
    public void playAsset(Context context, String fileName) {
        if (player == null) {
            player = new MediaPlayer();
        } else {
            player.reset();
        }
        try {
            AssetFileDescriptor afd = context.getAssets().openFd(fileName);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor may be closed as soon as setDataSource returns.
            afd.close();
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.showShortToast(context, "music prepare error");
            return;
        }
        player.start();
    }

    /**
     * forcePlay marks a user-driven or wrap-around call, which checks the file, downloads if
     * needed, prepares the player and handles pause toggling. Timer-driven calls pass false and
     * skip all of that.
     */
    public void playIndex(final int index, boolean forcePlay) {
        // Every call made during a download is refused, including taps on other lines.
        if (downloadState == -1) {
            AppUtils.showToast("下载中，请稍后");
            return;
        }
        if (forcePlay) {
            // With no local file, the call only starts a download, and only if today's cap allows
            // it. onFinish then calls back here with forcePlay true to begin playing.
            if (!FileUtils.fileExists(localPath)) {
                if (remoteUrl == null || remoteUrl.equals("")) {
                    AppUtils.showToast("music is null");
                } else {
                    if (DownloadLimiter.canDownloadToday()) {
                        downloadSong(remoteUrl, index);
                    } else {
                        AppUtils.showToast("下载超限咯 明天再来");
                    }
                }
                return;
            }
            // State 0 follows stop, a finished download or a failed one, so the player is prepared
            // again from localPath.
            if (downloadState == 0) {
                if (!prepareMediaPlayer()) {
                    AppUtils.showToast("music prepare error");
                    return;
                }
            }
            // currentLyric is null after stop, so it is taken from the requested index to give the
            // toggle check below a line to test.
            if (currentLyric == null) {
                currentLyric = lyrics.get(index);
            }
            // Tapping the line that is playing (state 2) pauses it and cancels the pending timer
            // instead of restarting it. Tapping a different line resets the previous line's state
            // to 0.
            if (currentIndex == index) {
                if (currentLyric.getState() == 2) {
                    player.pause();
                    currentLyric.setState(1);
                    if (timer != null) timer.cancel();
                    return;
                }
            } else {
                currentLyric.setState(0);
            }
        }
        currentIndex = index;
        currentLyric = lyrics.get(currentIndex);
        // In mode 2 a timer-driven call leaves the player running, because the audio already flows
        // into the next line. Only forced calls and modes 0 and 1 seek and start.
        if (playMode < 2 || forcePlay) {
            player.seekTo(currentLyric.getStartTime());
            player.start();
            Logger.log("-index-->%s", currentIndex);
        }
        currentLyric.setState(2);
        // Only one timer is live at a time, so an older line's callback cannot fire after a newer
        // line starts.
        if (timer != null) timer.cancel();

        timer = new Timer();

        timer.schedule(new TimerTask() {

            // Runs on the Timer's own thread, not the main thread, and calls playIndex from there.
            @Override
            public void run() { // 间隔一段时间执行
                // 0: pause after the line, 1: repeat the line, 2: go on to the next line
                switch (playMode) {
                    case 0:
                        currentLyric.setState(1);
                        player.pause();
                        break;
                    case 1:
                        playIndex(currentIndex, false);
                        break;
                    case 2:
                        currentLyric.setState(0);
                        int nextIndex = currentIndex + 1;
                        if (nextIndex >= lyrics.size()) {
                            // After the last line, playback wraps to the first with forcePlay true
                            // so the player seeks back and starts again.
                            playIndex(0, true);
                        } else {
                            playIndex(nextIndex, false);
                        }
                        break;
                }
            }
        }, (long) (currentLyric.getDuration() / speed));
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Sets downloadState to -1 before queueing, so playIndex refuses taps until a callback sets it
     * back to 0.
     */
    private void downloadSong(String url, final int index) {
        com.yanzhenjie.nohttp.download.DownloadRequest downloadRequest = new com.yanzhenjie.nohttp.download.DownloadRequest(url, com.yanzhenjie.nohttp.RequestMethod.GET, FileUtils.getMusicDirPath(), songName, true, true);
        downloadState = -1;
        Logger.log("downAu--url-->%s", new Gson().toJson(source));
        NetworkManager.getInstance().download(0, downloadRequest, new DownloadListener() {
            @Override
            public void onDownloadError(int what, Exception e) {
                int strategy = 0;
                downloadState = 0;
                // Removes a partial file so the next playIndex does not find it and play an
                // incomplete song.
                if (FileUtils.fileExists(localPath)) {
                    File file = new File(localPath);
                    Logger.log("down-error--delete-->%s", file.delete());
                }
                if (e.getMessage().contains("404")) {
                    AppUtils.showToast("歌曲音频暂缺");
                    strategy = 1;
                } else if (e.getMessage().contains("time out")) {
                    AppUtils.showToast("请求超时");
                    strategy = 1;
                } else if (e.getMessage().contains("not enough space")) {
                    AppUtils.showToast("手机储存空间不够啦");
                } else if (e.getMessage().contains("403")) {
                    AppUtils.showToast("没有权限");
                    strategy = 1;
                } else {
                    AppUtils.showToast("请检查网络");
                    strategy = 1;
                }
                Logger.log("download--->%s", e.getMessage());
                // Every error except low storage picks a new source, so the next tap retries
                // against a possibly different domain. Low storage keeps the current source.
                if(strategy != 0){
                    updateSourceAndDomain();
                }
                analytics.event.core.AnalyticsHelper.onEvent(App.appContext, "song_down_error", e.getMessage());
            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, com.yanzhenjie.nohttp.Headers headers, long allCount) {
                // allCount is the total size for a fresh download. For a resume the counter is set
                // to -1, which also stops onProgress from updating it.
                if (!isResume) {
                    downloadedBytes = allCount;
                } else {
                    downloadedBytes = -1;
                }
                downloadStartTime = System.currentTimeMillis();
                Logger.log("down-start--name-->%s isResume-->%s rangeSize-->%s size-->%s", songName, isResume, rangeSize, allCount);
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                Logger.log("down-progress-->%s,--fileCount-->%s,--speed-->%s", progress, fileCount, speed);
                // Tracks the latest byte count, so a cancelled download reports speed over what
                // arrived so far.
                if (downloadedBytes >= 0) {
                    downloadedBytes = fileCount;
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public void onFinish(int what, String filePath) {
                // Reset to 0 first so the playIndex call below is not refused and prepares the new
                // file.
                downloadState = 0;
                playIndex(index, true);
                Logger.log("down-done-->%s", filePath);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                reportDownloadSpeed(false);
                // Only completed downloads count toward today's cap.
                DownloadLimiter.recordDownload();
            }

            @Override
            public void onCancel(int what) {
                Logger.log("down-cancel-->%s", what);
                reportDownloadSpeed(true);
            }
        });
    }

    /**
     * Speed is bytes per second divided by 1000; for example, 3,000,000 bytes over 6 seconds gives
     * 500. Nothing is reported when downloadedBytes is 0 or -1.
     */
    private void reportDownloadSpeed(boolean canceled) {
        if (downloadedBytes > 0) {
            float duration = (System.currentTimeMillis() - downloadStartTime) / 1000f;
            int speed = (int) (downloadedBytes / duration / 1000);

            Map<String, String> params = new HashMap<>();
            params.put("name", statName);
            params.put("done", canceled ? "0" : "1");
            // The event name carries the source id, so each source's speed is tracked apart.
            String eventName = "song_down_speed_" + source.getId();
            analytics.event.core.AnalyticsHelper.onEvent(App.appContext, eventName, params, speed);

            Logger.log("down-speed-->%s", new Gson().toJson(params) + " domain->" + source.getDomain() + "-speed->" + speed);

            Map<String, Object> params2 = new HashMap<>();
            params2.put("name", statName);
            params2.put("deviceId", AppUtil.getDeviceId(App.appContext));
            params2.put("hour", "" + DownloadLimiter.getCurrentHour());
            params2.put("done", canceled ? 0 : 1);
            params2.put(source.getId(), speed);
            analytics.event.core.AnalyticsHelper.onEvent(App.appContext, "song_down_speed_dc", params2);

            // Feeds the running average that SongManager uses to weight its source choice.
            SongManager.updateSpeed(source.getId(), speed);
        }
    }

    /**
     * Returns to state 0 so the next play prepares again, and cancels both the line timer and
     * every queued download.
     */
    public void stop() {
        if (player != null) {
            player.stop();
        }
        downloadState = 0;
        if (timer != null) timer.cancel();
        currentLyric = null;
        NetworkManager.getInstance().cancelAll();
    }

}
