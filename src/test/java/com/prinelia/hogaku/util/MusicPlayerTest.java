/*
 * Drives the MusicPlayer singleton to check three things: what the player does when an audio
 * download fails, how the three play modes react to taps on lyric lines, and that the daily
 * download quota stops a second song. Each test sets the song source with useSource, installs
 * lyric timings with lines(), names the song with setSong and then calls playIndex. Results are
 * read from the latest toast, from each Lyric's state and, through reflection, from MusicPlayer's
 * fields. The download-error cases share assertDownloadError, which changes the configured source
 * between setSong and playIndex so that the final remoteUrl shows whether a new source was picked.
 */
package com.prinelia.hogaku.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.prinelia.hogaku.AppTest;
import com.prinelia.hogaku.model.Lyric;
import com.yanzhenjie.nohttp.HttpConnection;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** MusicPlayer's download errors, play modes and the daily download limit. */
public class MusicPlayerTest extends AppTest {

    /**
     * The shared MusicPlayer instance, fetched again before each test by takePlayer.
     */
    private MusicPlayer player;

    @Before
    public void takePlayer() {
        player = MusicPlayer.getInstance();
    }

    /** Lines starting at 0, 5000, 5300 ms; the first lasts 5 s, the others 300 ms. */
    private List<Lyric> lines() {
        List<Lyric> lines = new ArrayList<>();
        // Each pair is a start time and a duration in ms. The first line ends at 5000, and the two
        // 300 ms lines end at 5300 and 5600, so a played line finishes quickly inside waitFor.
        int[][] timing = {{0, 5000}, {5000, 300}, {5300, 300}};
        for (int[] t : timing) {
            Lyric lyric = new Lyric();
            lyric.setStartTime(t[0]);
            lyric.setDuration(t[1]);
            lines.add(lyric);
        }
        // The lines are given to the player here, and the tests then read each line's state from
        // this same list after taps and playback.
        player.setLyrics(lines);
        return lines;
    }

    private void useSource(String domain) throws Exception {
        // The id list names a single source "a". Its value is the domain and a ratio joined by
        // "_", and ratio 1 makes it the only choice.
        setConfig("song_source_ids", "a");
        setConfig("song_source_id_a", domain + "_1");
    }

    private Object field(String name) throws Exception {
        // getDeclaredField with setAccessible(true) reads a MusicPlayer field even if it is not
        // public.
        Field field = MusicPlayer.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(player);
    }

    /** Taps line 0 of a song from domain; after the failure the config offers /b/ instead. */
    private void assertDownloadError(String domain, String path, Exception injected, String toast,
                                     boolean switches) throws Exception {
        useSource(domain);
        lines();
        player.setSong("s - n", path);
        // Changing the source after setSong means the first request goes to domain, while any
        // source picked after the error can only be /b/. The final remoteUrl therefore tells a
        // switch apart from no switch.
        useSource(server.url("/b/"));
        player.playIndex(0, true);
        // This is only used once Capture has replaced the queue: no real download runs, so the
        // error is delivered by calling the stored listener's onDownloadError with what 0 and the
        // injected exception.
        if (injected != null) ((Capture) getField(NetworkManager.getInstance(), "downloadQueue")).listener
                .onDownloadError(0, injected);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // For the 404 case this expects server.url("/b/") + "aus/404.mp3". With switches false it
        // expects the original domain followed by path.
        assertEquals((switches ? server.url("/b/") : domain) + path, field("remoteUrl"));
    }

    /**
     * A DownloadQueue whose add only stores the listener. Requests are never run, and the test can
     * call onDownloadError itself.
     */
    private static class Capture extends DownloadQueue {
        DownloadListener listener;

        Capture() {
            super(1);
        }

        @Override
        public void add(int what, DownloadRequest request, DownloadListener listener) {
            this.listener = listener;
        }
    }

    @Test
    public void downloadErrorsToastAndSwitchSource() throws Exception {
        // Only 403.mp3 is registered, with status 403 and an empty body. 404.mp3 is never put on
        // the server.
        server.put("/a/aus/403.mp3", 403, new byte[0], 0);
        int closed;
        // The socket on port 0 gets a free port and is closed at once, so nothing listens there
        // when the third case connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Each of the first three cases expects its own toast and a switch to /b/.
        assertDownloadError(server.url("/a/"), "aus/404.mp3", null, "歌曲音频暂缺", true);
        assertDownloadError(server.url("/a/"), "aus/403.mp3", null, "没有权限", true);
        assertDownloadError("http://127.0.0.1:" + closed + "/", "aus/1.mp3", null, "请检查网络", true);

        // The replacement's 10 s timeout and free-space check are not reached quickly: its
        // messages for them are handed to MusicPlayer's listener directly.
        setField(NetworkManager.getInstance(), "downloadQueue", new Capture());
        assertDownloadError(server.url("/a/"), "aus/1.mp3",
                HttpConnection.describe(new SocketTimeoutException(), true), "请求超时", true);
        // The storage-space error is the only case where remoteUrl stays on the original domain.
        assertDownloadError(server.url("/a/"), "aus/1.mp3",
                new IOException("Storage has not enough space: 9 bytes needed"), "手机储存空间不够啦", false);
    }

    @Test
    public void playModesPauseRepeatOrMoveOnAndWrap() throws Exception {
        // Every media source reports 6000 ms, which covers all three lines, the last ending at
        // 5600.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        // An empty file named after the song in the music directory lets playback start at once,
        // and no server route exists for aus/1.mp3.
        File file = new File(FileUtils.getMusicDirPath() + "s - n");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        List<Lyric> lines = lines();
        player.setSong("s - n", "aus/1.mp3");

        // Mode 0: the first tap plays the line, a second tap on the same line pauses it at state
        // 1, a third resumes it at state 2, and when the 300 ms line ends it returns to state 1
        // with the player stopped.
        player.setPlayMode(0);
        player.playIndex(1, true);
        MediaPlayer media = (MediaPlayer) field("player");
        assertTrue(media.isPlaying());
        player.playIndex(1, true);
        assertEquals(1, lines.get(1).getState());
        assertFalse(media.isPlaying());
        player.playIndex(1, true);
        assertEquals(2, lines.get(1).getState());
        waitFor(() -> lines.get(1).getState() == 1 && !media.isPlaying());

        player.setPlayMode(1);
        player.playIndex(2, true);
        media.pause();
        waitFor(media::isPlaying);
        assertEquals(0, lines.get(1).getState());
        assertEquals(2, lines.get(2).getState());

        player.setPlayMode(2);
        player.playIndex(1, true);
        waitFor(() -> lines.get(0).getState() == 2);
        assertEquals(0, lines.get(1).getState() + lines.get(2).getState());
        assertEquals(0, media.getCurrentPosition());
    }

    @Test
    public void dailyLimitStopsDownloads() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        // A maximum of one download per day. The first song's download uses it up, and the
        // playIndex on the second song is refused with a toast before any request for aus/2.mp3 is
        // sent.
        setConfig("down_times_max", "1");
        useSource(server.url("/"));
        server.put("/aus/1.mp3", "audio");
        List<Lyric> lines = lines();
        player.setSong("s - one", "aus/1.mp3");
        player.playIndex(0, true);
        waitFor(() -> lines.get(0).getState() == 2);

        player.setSong("s - two", "aus/2.mp3");
        player.playIndex(0, true);
        assertEquals("下载超限咯 明天再来", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.contains("/aus/2.mp3"));
    }

    /**
     * Looks the field up on the owner's runtime class only, so a field declared in a superclass is
     * not found.
     */
    private static Object getField(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void setField(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
