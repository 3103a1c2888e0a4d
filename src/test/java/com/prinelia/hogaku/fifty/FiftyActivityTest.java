/*
 * Checks that the kana grid (firstRecycler) and the card pager (secondRecycler) keep one
 * selection, held in the activity's kanaList, whether a grid tap or a card swipe changes it. It
 * also checks that selecting a kana plays that kana's mp3 asset. The media player is stubbed by a
 * provider that records every data source it is asked about. File descriptors are mapped to
 * strings by offset, so two data sources for the same asset compare equal. The settle helper
 * advances the looper in 16 ms frames until the pager rests on the expected card.
 */
package com.prinelia.hogaku.fifty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.prinelia.hogaku.AppTest;
import com.prinelia.hogaku.databinding.DualRecyclerBinding;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The kana chart keeps its grid and card pager on one selection and plays the kana. */
public class FiftyActivityTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void gridTapSelectsPagesAndPlaysKana() throws Exception {
        List<DataSource> played = new ArrayList<>();
        // Records each data source that a player opens and reports a duration of 500 ms with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        // Descriptors differ between opens, so the string keeps only the offset; this lets the
        // expected and played sources at the end compare equal.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ActivityController<FiftyActivity> controller = Robolectric.buildActivity(FiftyActivity.class).setup();
        // Delivers window focus as a device does once the window is shown.
        controller.windowFocusChanged(true);
        FiftyActivity activity = controller.get();
        DualRecyclerBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // Waits until the grid has bound position 7, the "ku" cell that is tapped later.
        waitFor(() -> binding.firstRecycler.findViewHolderForAdapterPosition(7) != null);

        // The list is read through reflection. selected() joins the romaji of every selected item,
        // so "a" means only "a" is selected, while two selections would read like "ai".
        List<KanaItem> kana = (List<KanaItem>) getField(activity, "kanaList");
        LinearLayoutManager pager = (LinearLayoutManager) binding.secondRecycler.getLayoutManager();
        assertEquals("a", selected(kana));
        // Tapping the cell that is already selected leaves the selection unchanged.
        binding.firstRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("a", selected(kana));

        binding.firstRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(pager, 1);
        assertEquals("i", selected(kana));
        // Swiping the cards from い back to あ moves the selection with them.
        View cards = binding.secondRecycler;
        // Builds a swipe by hand: touch down 10 px from the left edge at mid-height, then ten
        // moves 10 ms apart, then lift 10 px from the right edge at 110 ms. With a width of 400,
        // the moves land at x = 48, 86, … 390 (10 + 380·i/10).
        long t = SystemClock.uptimeMillis();
        float y = cards.getHeight() / 2f;
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 10 + (cards.getWidth() - 20) * i / 10f, y, 0));
        }
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, cards.getWidth() - 10, y, 0));
        settle(pager, 0);
        assertEquals("a", selected(kana));

        binding.firstRecycler.findViewHolderForAdapterPosition(7).itemView.performClick();
        // Tapping cell 7 both moves the pager to card 7 and selects "ku".
        settle(pager, 7);
        assertEquals("ku", selected(kana));

        // openFd yields the same start offset as the one the activity used, so after the offset
        // transform the expected source equals the last one played.
        AssetFileDescriptor ku = app.getAssets().openFd("roma/ku.mp3");
        assertEquals(DataSource.toDataSource(ku.getFileDescriptor(), ku.getStartOffset(), ku.getLength()),
                played.get(played.size() - 1));
    }

    /**
     * Returns the selected romaji joined together, or an empty string when nothing is selected.
     */
    private static String selected(List<KanaItem> kana) {
        StringBuilder selected = new StringBuilder();
        for (KanaItem item : kana) {
            if (item.isSelected()) selected.append(item.getRomaji());
        }
        return selected.toString();
    }

    /** Runs the card pager's animation until it rests with the card at position fully shown. */
    private static void settle(LinearLayoutManager pager, int position) {
        // Runs up to 200 frames of 16 ms each, about 3.2 s, until the card at position is
        // completely visible. A further 500 ms lets the snap and any selection updates finish
        // before the assertion; a pager that never settles fails here.
        for (int i = 0; i < 200 && pager.findFirstCompletelyVisibleItemPosition() != position; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(position, pager.findFirstCompletelyVisibleItemPosition());
    }

    /**
     * getDeclaredField searches only the runtime class, not its superclasses; setAccessible allows
     * a private field to be read.
     */
    private static Object getField(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
