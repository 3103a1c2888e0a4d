package com.prinelia.hogaku;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.cydanex.lib.Disclaimer;
import com.cydanex.lib.Feedback;
import com.cydanex.lib.ShadowUtils;
import com.prinelia.hogaku.db.AppDatabase;
import com.prinelia.hogaku.util.AppUtils;
import com.prinelia.hogaku.util.ConfigManager;
import com.prinelia.hogaku.util.MusicPlayer;
import com.prinelia.hogaku.util.NetworkManager;
import com.prinelia.hogaku.util.PrefsHolder;
import com.prinelia.hogaku.util.SongLoader;
import com.prinelia.hogaku.util.SongManager;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Base of the app's tests. Robolectric makes a new App for every test but keeps static fields, so
 * the app's singletons are dropped here first, then the app's own request for the remote config
 * (sent to the loopback server, see LoopbackApp) is awaited.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoopbackApp.class)
public abstract class AppTest {
    protected LoopbackServer server;
    protected App app;
    /**
     * Static, so it stays set for the rest of the run.
     */
    private static boolean providersInstalled;

    @Before
    public void setUpApp() throws Exception {
        server = LoopbackServer.shared();
        app = (App) RuntimeEnvironment.getApplication();
        // The manifest's providers (Picasso, lifecycle) keep process-wide state: created once per run.
        if (!providersInstalled) {
            Start.installProviders();
            providersInstalled = true;
        }
        // The config map is cleared before the wait, so values left by the previous test cannot
        // satisfy it.
        resetSingletons();
        // App.onCreate's own request for the remote config is answered once the looper runs.
        waitFor(() -> ConfigManager.getString("version", null) != null);
    }

    /** The next test's app meets the server's default answers. */
    @After
    public void resetServer() {
        server.reset();
    }

    private static void resetSingletons() throws Exception {
        // The old player is stopped before being dropped so its playback does not run into the
        // next test.
        MusicPlayer player = (MusicPlayer) getStatic(MusicPlayer.class, "instance");
        if (player != null) player.stop();
        setStatic(MusicPlayer.class, "instance", null);
        setStatic(NetworkManager.class, "instance", null);
        AppDatabase database = (AppDatabase) getStatic(AppDatabase.class, "instance");
        // The old database is closed before its instance is dropped.
        if (database != null) database.close();
        setStatic(AppDatabase.class, "instance", null);
        setStatic(SongRepository.class, "instance", null);
        setStatic(PrefsHolder.class, "prefs", null);
        ((Map<?, ?>) getStatic(ConfigManager.class, "configMap")).clear();
        setStatic(AppUtils.class, "lastToast", null);
        setStatic(AppUtils.class, "cornerToast", null);
        AppUtils.isDownloading = false;
        AppUtils.isEnabled = false;
        // 7 is the catalogue version the tests start from; a test that raises it would otherwise
        // change the next one's seeding.
        SongManager.songsVersion = 7;
        setStatic(SongLoader.class, "songs", null);
        ((Map<?, ?>) getStatic(FileProvider.class, "sCache")).clear();
        setStatic(Disclaimer.class, "disclaimer", null);
        setStatic(Feedback.class, "feedback", null);
        ShadowUtils.setContainerActivity(null);
        ShadowUtils.setBannerData(null, null);
        ShadowUtils.setIsRefreshBannerData(false);
    }

    /** Sets a remote-config value as if the server had sent it. */
    @SuppressWarnings("unchecked")
    protected static void setConfig(String id, String value) throws Exception {
        ((Map<String, String>) getStatic(ConfigManager.class, "configMap")).put(id, value);
    }

    /** Runs the main looper and lets background threads work until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 10 ms, so the 10 s limit.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs whatever the final round posted to the main thread before the check.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("condition not met within 10 s");
    }

    protected static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // The fields are private, hence setAccessible.
        field.setAccessible(true);
        return field.get(null);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
