/*
 * Shows a reward dialog offering fixed amounts and a custom amount field whose input
 * DecimalTextWatcher limits to two decimals. The layout calls into RewardActions, and each choice
 * is reported as an analytics "reward_click" event. The static rewarded flag is shared by all
 * instances and reset to false whenever a dialog is built.
 */
package com.prinelia.hogaku.view;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.view.LayoutInflater;
import android.view.View;

import analytics.event.core.AnalyticsHelper;

import com.prinelia.hogaku.databinding.PayBaseBinding;
import com.prinelia.hogaku.util.AppUtils;
import com.cydanex.lib.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RewardDialog extends Dialog {
    private Context context;
    private PayBaseBinding binding;
    private static boolean rewarded = false;
    /**
     * Starts true; the binding receives it as isOther, and toggleTip flips it.
     */
    private ObservableBoolean tipVisible = new ObservableBoolean(true);

    public RewardDialog(Context context) {
        super(context);
        initView(context);
    }

    public static boolean isRewarded() {
        return rewarded;
    }

    private void initView(Context context) {
        rewarded = false;
        this.context = context;
        View mainView = LayoutInflater.from(context).inflate(R.layout.dialog_reward, null);
        setContentView(mainView);
        binding = DataBindingUtil.bind(mainView);
        if (binding == null) return;
        binding.setListener(new RewardActions());
        binding.setIsOther(tipVisible);
        binding.etMoney.addTextChangedListener(new DecimalTextWatcher(binding.etMoney));

    }

    public class RewardActions {
        /**
         * Positions 0 to 5 map to 50, 100, 200, 500, 1000 and 2000, and any other position to 233;
         * the value is divided by 100, so position 2 logs "fixed-2.0".
         */
        public void selectFixedAmount(int position) {
            int money = 233;
            switch (position) {
                case 0:
                    money = 50;
                    break;
                case 1:
                    money = 100;
                    break;
                case 2:
                    money = 200;
                    break;
                case 3:
                    money = 500;
                    break;
                case 4:
                    money = 1000;
                    break;
                case 5:
                    money = 2000;
                    break;
            }
            float f = money / 100f;
            AnalyticsHelper.onEvent(context, "reward_click", "fixed-" + f);
        }

        public void toggleTip() {
            tipVisible.set(!tipVisible.get());
            // Passes the tip's new hidden state to toggleSoftInput for the amount field, so the
            // keyboard follows the tip toggle.
            AppUtils.toggleSoftInput(binding.etMoney, !tipVisible.get());
        }

        public void submitCustomAmount() {
            String money = binding.etMoney.getText().toString();
            // Stays 2.33 when the text is empty or not a number, since the parse exception is
            // swallowed.
            float f = 2.33f;
            try {
                f = Float.parseFloat(money);
            } catch (Exception ignored) {
            }

            // Truncates toward zero to two decimals through the float's string form, so 1.239
            // becomes 1.23, not 1.24.
            f = new BigDecimal(String.valueOf(f)).setScale(2, RoundingMode.DOWN).floatValue();
            AnalyticsHelper.onEvent(context, "reward_click", "" + f);

        }
    }
}
