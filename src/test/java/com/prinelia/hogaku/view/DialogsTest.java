/*
 * Opens FeedbackDialog and RewardDialog on a plain Activity and checks their toasts, their
 * visibility and the analytics events they send. Events are read back as "name=value" strings from
 * the log entries under the "AnalyticsHelper" tag. frame() advances the main looper by 50 ms so
 * that work posted by the dialogs runs before views are read.
 */
package com.prinelia.hogaku.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prinelia.hogaku.AppTest;
import com.prinelia.hogaku.R;
import com.prinelia.hogaku.databinding.PayBaseBinding;
import com.prinelia.hogaku.util.AppUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The feedback and reward dialogs and the analytics events they send. */
public class DialogsTest extends AppTest {

    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsHelper")) {
            events.add(item.msg);
        }
        return events;
    }

    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void feedbackRefusesEmptyAndOverLongTextThenSendsIt() {
        Activity host = Robolectric.setupActivity(Activity.class);
        FeedbackDialog dialog = new FeedbackDialog(host);
        dialog.show();
        EditText text = dialog.findViewById(R.id.et_feedback);
        View ok = dialog.findViewById(R.id.bt_ok);
        ok.performClick();
        assertEquals("还没输入内容哦", ShadowToast.getTextOfLatestToast());
        // 100 copies of one character. Adding "!" makes 101, one over the accepted length.
        String hundred = String.join("", Collections.nCopies(100, "歌"));
        text.setText(hundred + "!");
        ok.performClick();
        assertEquals("太多啦,提建议的方式简单点", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(events().isEmpty());

        text.setText(hundred);
        ok.performClick();
        assertEquals("提交成功 感谢", ShadowToast.getTextOfLatestToast());
        // The event value is the device id, a "-" and the text as typed.
        assertEquals(Collections.singletonList("feedback=" + AppUtil.getDeviceId(host) + "-" + hundred), events());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rewardFixedAmountsToggleAndCustomAmount() {
        Activity host = Robolectric.setupActivity(Activity.class);
        RewardDialog dialog = new RewardDialog(host);
        dialog.show();
        frame();
        PayBaseBinding binding = DataBindingUtil.findBinding(dialog.findViewById(R.id.et_money));
        // The six fixed buttons send 0.5, 1, 2, 5, 10 and 20 in click order, each tagged as fixed.
        for (Button amount : new Button[]{binding.btnNum0, binding.btnNum1, binding.btnNum2,
                binding.btnNum3, binding.btnNum4, binding.btnNum5}) {
            amount.performClick();
        }
        assertEquals(Arrays.asList("reward_click=fixed-0.5", "reward_click=fixed-1.0",
                "reward_click=fixed-2.0", "reward_click=fixed-5.0", "reward_click=fixed-10.0",
                "reward_click=fixed-20.0"), events());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_fixed).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_custom).getVisibility());

        // The toggle swaps the fixed and custom layouts and changes its own label.
        binding.btnToggle.performClick();
        frame();
        assertEquals("固定金额", binding.btnToggle.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_fixed).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_custom).getVisibility());

        // 1.056 is sent as 1.05: it is cut to two decimals, not rounded. It is the seventh event,
        // after the six fixed ones.
        binding.etMoney.setText("1.056");
        binding.btnSubmit.performClick();
        assertEquals("reward_click=1.05", events().get(6));
        // An empty amount still sends an event, with 2.33.
        binding.etMoney.setText("");
        binding.btnSubmit.performClick();
        assertEquals("reward_click=2.33", events().get(7));

        // Toggling again brings back the fixed layout and the first label.
        binding.btnToggle.performClick();
        frame();
        assertEquals("其他金额", binding.btnToggle.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_fixed).getVisibility());
    }
}
