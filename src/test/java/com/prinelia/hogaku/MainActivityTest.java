/*
 * Builds MainActivity with Robolectric and checks that the bottom navigation swaps the fragment in
 * frame_fragments and the toolbar title. It also checks that the listen page's level buttons, tag
 * list and banner start the right activities with the right extras. page idles the main looper
 * before asking the fragment manager, so pending fragment transactions are committed first. next
 * pops the next intent the activity started. The second test observes allSongs first, so the
 * catalogue is seeded and the banner has songs to show.
 */
package com.prinelia.hogaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prinelia.hogaku.listen.ListenFragment;
import com.prinelia.hogaku.subtitle.SubtitleFragment;
import com.prinelia.hogaku.title.TitleFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** MainActivity's bottom navigation and the listen page's banner, levels and tags. */
public class MainActivityTest extends AppTest {

    /**
     * Set by each test before any helper below is called.
     */
    private MainActivity activity;

    private Fragment page() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_fragments);
    }

    private String title() {
        // Reads the title view that a page switch updates.
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    private Intent next() {
        // Each call consumes one started intent, so calls must follow the clicks in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bottomNavigationSwitchesPagesAndTitle() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(page() instanceof ListenFragment);
        assertEquals("听歌", title());
        activity.findViewById(R.id.bottom_title).performClick();
        assertTrue(page() instanceof TitleFragment);
        assertEquals("发现", title());
        // Once the title page is shown, nothing observes the recommended songs.
        assertFalse(app.getSongRepository().getRecommendedSongs().hasObservers());
        activity.findViewById(R.id.bottom_me).performClick();
        assertTrue(page() instanceof SubtitleFragment);
        assertEquals("我的", title());
        activity.findViewById(R.id.bottom_listen).performClick();
        assertTrue(page() instanceof ListenFragment);
    }

    @Test
    public void listenPageOpensLevelsTagsAndBannerSongs() throws Exception {
        app.getSongRepository().allSongs.observeForever(seeding -> {
        });
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup view = (ViewGroup) page().getView();
        ViewGroup levels = view.findViewById(R.id.ll_level);
        // The third level button, index 2, must open SongsActivity filtered by dod from 4 to 5.
        levels.getChildAt(2).performClick();
        Intent level = next();
        assertEquals(SongsActivity.class.getName(), level.getComponent().getClassName());
        assertEquals("dod", level.getStringExtra("by"));
        assertEquals(4, level.getIntExtra("dodStart", -1));
        assertEquals(5, level.getIntExtra("dodEnd", -1));

        ((RecyclerView) view.findViewById(R.id.rcv_song_type)).getChildAt(4).performClick();
        // The fifth tag, index 4, opens the list by the tag 摇滚.
        Intent tag = next();
        assertEquals("tag", tag.getStringExtra("by"));
        assertEquals("摇滚", tag.getStringExtra("tag"));

        // The banner's first child is the RecyclerView holding its pages.
        RecyclerView pages = (RecyclerView) ((ConvenientBanner<?>) view.findViewById(R.id.cb_recommend)).getChildAt(0);
        // Banner pages appear only after the songs load, so the test waits before clicking.
        waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        Intent play = next();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // The first banner page is the song with id 1.
        assertEquals(1L, play.getLongExtra("songId", 0));
    }
}
