/*
 * Checks that the main screen's banner dots follow its auto-turning pages: dot 0 is selected at
 * the start, and dot 1 after one turn.
 */
package com.bigkoo.convenientbanner.listener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinelia.hogaku.AppTest;
import com.prinelia.hogaku.R;
import com.prinelia.hogaku.main.DrawerActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main screen's recommended banner marks its current page among the dots. */
public class PageIndicatorListenerTest extends AppTest {

    /**
     * Each dot is identified by the drawable resource it was created from: dot_pink for the
     * selected index, dot_trans for the rest.
     */
    private static void assertSelected(ViewGroup dots, int selected) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ImageView dot = (ImageView) dots.getChildAt(i);
            assertEquals("dot " + i, i == selected ? R.drawable.dot_pink : R.drawable.dot_trans,
                    shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void dotsFollowTheTurningBanner() throws Exception {
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        ViewGroup banner = activity.findViewById(R.id.cb_recommend);
        ViewGroup dots = (ViewGroup) banner.getChildAt(1);
        // Pages arrive asynchronously from the repository, so the test waits until more than one
        // dot exists.
        waitFor(() -> dots.getChildCount() > 1);
        assertSelected(dots, 0);
        // Advancing the main looper by 4000 ms matches the banner's turning interval, which moves
        // it on one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertSelected(dots, 1);
    }
}
