package com.prinelia.hogaku.fifty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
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

/** Job 9: the kana chart keeps its grid and card pager on one selection and plays the kana. */
public class FiftyActivityTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void gridTapSelectsPagesAndPlaysKana() throws Exception {
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ActivityController<FiftyActivity> controller = Robolectric.buildActivity(FiftyActivity.class).setup();
        controller.windowFocusChanged(true);
        FiftyActivity activity = controller.get();
        DualRecyclerBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> binding.firstRecycler.findViewHolderForAdapterPosition(7) != null);

        binding.firstRecycler.findViewHolderForAdapterPosition(3).itemView.performClick();
        binding.firstRecycler.findViewHolderForAdapterPosition(7).itemView.performClick();
        LinearLayoutManager pager = (LinearLayoutManager) binding.secondRecycler.getLayoutManager();
        for (int i = 0; i < 200 && pager.findFirstCompletelyVisibleItemPosition() != 7; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(7, pager.findFirstCompletelyVisibleItemPosition());
        StringBuilder selected = new StringBuilder();
        for (KanaItem item : (List<KanaItem>) getField(activity, "kanaList")) {
            if (item.isSelected()) selected.append(item.getRomaji());
        }
        assertEquals("ku", selected.toString());

        AssetFileDescriptor ku = app.getAssets().openFd("roma/ku.mp3");
        assertEquals(DataSource.toDataSource(ku.getFileDescriptor(), ku.getStartOffset(), ku.getLength()),
                played.get(played.size() - 1));
    }

    private static Object getField(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
