/*
 * Shows a dialog with a feedback text field and cancel and OK buttons. OK checks the text length:
 * an empty text or one over 100 characters shows a toast and keeps the dialog open; otherwise the
 * text is sent as an analytics "feedback" event, prefixed with the device id and '-', and the
 * dialog closes.
 */
package com.prinelia.hogaku.view;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import analytics.event.core.AnalyticsHelper;

import com.prinelia.hogaku.databinding.FeedbackBaseBinding;
import com.prinelia.hogaku.util.AppUtil;
import com.prinelia.hogaku.util.AppUtils;
import com.cydanex.lib.R;

public class FeedbackDialog extends Dialog {

    private FeedbackBaseBinding binding;


    public FeedbackDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View mainView = LayoutInflater.from(context).inflate(R.layout.dialog_feedback, null);
        setContentView(mainView);
        binding = DataBindingUtil.bind(mainView);
        // If binding fails, no click handlers are set, so both buttons do nothing.
        if (binding == null) return;
        binding.btnCancel.setOnClickListener(view -> dismiss());
        binding.btnOk.setOnClickListener(view -> {
            String suggestion = binding.etFeedback.getText().toString();
            if (suggestion.length() > 100) {
                AppUtils.showToast("太多啦,提建议的方式简单点");
            } else if (suggestion.length() == 0) {
                AppUtils.showToast("还没输入内容哦");
            } else {
                AnalyticsHelper.onEvent(context, "feedback", AppUtil.getDeviceId(context) + "-" + suggestion);
                AppUtils.showToast("提交成功 感谢");
                dismiss();
            }
        });
    }



}
