/*
 * Drives a SliderContainer through Robolectric's loopers and counts each child added to it. With a
 * refresh interval of 1000 ms and at most 2 circulations, the container must add exactly one view
 * per interval, two in all, and then stop. nextInterval advances the main looper's clock by one
 * interval, drains the background handler's looper, then drains the main looper again. That way,
 * work posted to the background and any result it posts back both finish within one step.
 */
package com.miui.zeus.mimo.sdk.slider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.api.IMimoNativeAd;
import com.miui.zeus.utils.AppUtils;
import com.prinelia.hogaku.AppTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The slider container refreshes its ad and stops once the circulations are used up. */
public class SliderContainerTest extends AppTest {
    /**
     * Returned as the global refresh interval and also used as the clock step in nextInterval, so
     * each step covers exactly one refresh.
     */
    private static final long INTERVAL = 1000;

    /**
     * Raised by the hierarchy listener for every child added; each test instance starts it at
     * zero.
     */
    private int adsShown;

    private void nextInterval() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(INTERVAL));
        shadowOf(AppUtils.getBackgroundHandler().getLooper()).idle();
        // The main looper is idled a second time to run whatever the background work posted back
        // to it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void slidesInNewAdsUntilTheCirculationsAreUsedUp() {
        IMimoNativeAd settings = new IMimoNativeAd() {
            @Override
            public long getGlobalRefreshInterval() {
                return INTERVAL;
            }

            @Override
            public int getCirculationMaxTime(String upId) {
                // Two circulations: five intervals are advanced in all, but the count must stop at
                // two.
                return 2;
            }
        };
        View first = new View(app);
        SliderContainer container = new SliderContainer("up-1", "placement", first, null, settings);
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                adsShown++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(container);

        nextInterval();
        assertEquals(1, adsShown);
        nextInterval();
        assertEquals(2, adsShown);
        // Three more intervals add nothing. After them the container holds one child and the first
        // view is detached, so each slide replaces the current child instead of stacking it.
        for (int i = 0; i < 3; i++) nextInterval();
        assertEquals(2, adsShown);
        assertEquals(1, container.getChildCount());
        assertNull(first.getParent());
    }
}
