/*
 * Starts DrawerActivity and checks what each entry on the main screen and in its drawer menu
 * opens, by reading the intents the activity starts through its shadow. start() stores the
 * activity that next() and menu() rely on. next() removes one started intent at a time, so each
 * action is checked against its own intent. Menu items are fired with performIdentifierAction,
 * without tapping the drawer's views. Config values read by an action are set before start(). The
 * tests cover the recommended banner, the level and tag shortcuts, the search button and version
 * header, every drawer destination with its extras, and the Alipay and rating items.
 */
package com.prinelia.hogaku.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prinelia.hogaku.AppTest;
import com.prinelia.hogaku.MainActivity;
import com.prinelia.hogaku.PlayActivity;
import com.prinelia.hogaku.R;
import com.prinelia.hogaku.SearchActivity;
import com.prinelia.hogaku.SongsActivity;
import com.prinelia.hogaku.databinding.SongItemBinding;
import com.prinelia.hogaku.fifty.FiftyActivity;
import com.prinelia.hogaku.silver.BegActivity;
import com.prinelia.hogaku.view.FeedbackDialog;
import com.prinelia.hogaku.view.RewardDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen and its drawer menu, with the Alipay red packet and rating. */
public class DrawerActivityTest extends AppTest {

    /**
     * Assigned by start(); next() and menu() both read it, so each test calls start() first.
     */
    private DrawerActivity activity;

    private DrawerActivity start() {
        activity = Robolectric.buildActivity(DrawerActivity.class,
                new Intent(app, DrawerActivity.class)).setup().get();
        return activity;
    }

    /**
     * Returns null when nothing was started since the last call.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Compares the intent's component class name with the expected screen class.
     */
    private static void assertStarts(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private Menu menu() {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    @Test
    public void bannerShowsRecommendedSongsAndOpensPlayer() throws Exception {
        start();
        // The banner's first child is the RecyclerView that holds its pages.
        RecyclerView pages = (RecyclerView) ((ConvenientBanner<?>) activity.findViewById(R.id.cb_recommend)).getChildAt(0);
        // Waits until the recommended songs have loaded into the adapter.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0);
        Map<String, View> shown = new HashMap<>();
        for (int i = 0; i < pages.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to, then measured and laid out at 480×200 by hand, so that
            // a view holder exists for it. The 50 ms idle lets its binding fill the name. A map
            // keyed by name keeps one view per song, even if a name comes up more than once.
            pages.scrollToPosition(i);
            pages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            pages.layout(0, 0, 480, 200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View page = pages.findViewHolderForAdapterPosition(i).itemView;
            shown.put(((SongItemBinding) DataBindingUtil.getBinding(page)).name.getText().toString(), page);
        }
        assertEquals(new HashSet<>(Arrays.asList("夕焼けの坂道", "雨上がりのバス停", "星屑ポスト")), shown.keySet());
        shown.get("星屑ポスト").performClick();
        Intent play = next();
        assertStarts(PlayActivity.class, play);
        // The song behind that page has id 6; the default of 0 makes a missing extra fail.
        assertEquals(6L, play.getLongExtra("songId", 0));
    }

    @Test
    public void levelsTagsSearchAndVersionHeader() {
        // The version name is set on the package info before start, so the header reads "版本 2.5".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.5";
        start();
        ViewGroup levels = activity.findViewById(R.id.ll_level);
        // Each level entry's expected dodStart and dodEnd pair: the first covers 0 to 2, the
        // second only 3, the third 4 to 5.
        int[][] ranges = {{0, 2}, {3, 3}, {4, 5}};
        for (int i = 0; i < 3; i++) {
            levels.getChildAt(i).performClick();
            Intent songs = next();
            assertStarts(SongsActivity.class, songs);
            assertEquals("dod", songs.getStringExtra("by"));
            // A default of -1 makes a missing extra fail.
            assertEquals(ranges[i][0], songs.getIntExtra("dodStart", -1));
            assertEquals(ranges[i][1], songs.getIntExtra("dodEnd", -1));
        }
        RecyclerView tags = activity.findViewById(R.id.rcv_song_type);
        // The second laid-out tag opens the song list filtered by the tag "日剧".
        tags.getChildAt(1).performClick();
        Intent byTag = next();
        assertStarts(SongsActivity.class, byTag);
        assertEquals("tag", byTag.getStringExtra("by"));
        assertEquals("日剧", byTag.getStringExtra("tag"));

        activity.findViewById(R.id.fab).performClick();
        assertStarts(SearchActivity.class, next());

        NavigationView navigation = activity.findViewById(R.id.nav_view);
        assertEquals("版本 2.5", ((TextView) navigation.getHeaderView(0).findViewById(R.id.tv_version)).getText());
    }

    @Test
    public void drawerMenuOpensEveryScreen() throws Exception {
        // The web item's URL comes from this config key, so it is set before the screen starts.
        setConfig("url_web", "http://pages.example/picked");
        start();
        // The DrawerLayout is the navigation view's parent. Opening it without animation makes
        // isDrawerOpen true at once.
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.nav_view).getParent();
        drawer.openDrawer(GravityCompat.START, false);
        menu().performIdentifierAction(R.id.nav_all_songs, 0);
        // Choosing a menu item closes the drawer.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("all", next().getStringExtra("by"));
        menu().performIdentifierAction(R.id.nav_collected, 0);
        assertEquals("collect", next().getStringExtra("by"));

        // Pairs of a menu id and the screen it should open. Entries 4 to 6 are checked again below
        // for their extras.
        Object[][] screens = {
                {R.id.nav_downloaded, DownloadedActivity.class}, {R.id.nav_fifty, FiftyActivity.class},
                {R.id.nav_main, MainActivity.class}, {R.id.nav_beg, BegActivity.class},
                {R.id.nav_web, com.prinelia.hogaku.WebViewActivity.class},
                {R.id.nav_protocol, com.cydanex.lib.WebViewActivity.class},
                {R.id.nav_privacy, com.cydanex.lib.WebViewActivity.class}};
        Intent[] started = new Intent[screens.length];
        for (int i = 0; i < screens.length; i++) {
            menu().performIdentifierAction((Integer) screens[i][0], 0);
            started[i] = next();
            assertStarts((Class<?>) screens[i][1], started[i]);
        }
        // The web item passes the config URL as "url"; protocol and privacy pass asset file URLs
        // as "data" to the library's WebViewActivity.
        assertEquals("http://pages.example/picked", started[4].getStringExtra("url"));
        assertEquals("file:///android_asset/protocol.html", started[5].getStringExtra("data"));
        assertEquals("file:///android_asset/privacy.html", started[6].getStringExtra("data"));

        // Reward and feedback open dialogs, not activities.
        menu().performIdentifierAction(R.id.nav_reward, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardDialog);
        menu().performIdentifierAction(R.id.nav_feedback, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void alipayNeedsAlipayInstalledAndRateOpensMarket() throws Exception {
        setConfig("alipay_code", "HB2024");
        start();
        menu().performIdentifierAction(R.id.nav_alipay, 0);
        // Without Alipay installed, the item only shows a toast and starts nothing.
        assertEquals("没有安装支付宝", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        // Installing a package under Alipay's package name is enough to pass the installed check.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(app.getPackageManager()).installPackage(alipay);
        menu().performIdentifierAction(R.id.nav_alipay, 0);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // With Alipay present, the configured code is copied to the clipboard and an "alipays"
        // intent is started.
        assertEquals("HB2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("alipays", next().getScheme());

        menu().performIdentifierAction(R.id.nav_rate, 0);
        // Rating opens the market details page for the app's own package id.
        assertEquals("market://details?id=com.prinelia.hogaku", next().getDataString());
    }
}
