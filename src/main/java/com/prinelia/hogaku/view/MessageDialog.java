/*
 * Builds a simple message dialog through chained setters that each return the dialog itself. The
 * title and content views are looked up once at construction and made visible only when their
 * setter is called; each button is looked up when its setter runs.
 */
package com.prinelia.hogaku.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cydanex.lib.R;

public class MessageDialog extends Dialog {

    private TextView titleView;
    private TextView contentView;
    private Button okButton;
    private Button cancelButton;

    public MessageDialog(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        setContentView(R.layout.dialog_message);
        titleView = findViewById(com.cydanex.lib.R.id.tv_title);
        contentView = findViewById(com.cydanex.lib.R.id.tv_content);
    }

    public MessageDialog setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }


    /**
     * A null or empty label keeps the layout's text; a click passes this dialog to the listener's
     * onCancel and does not dismiss it, so closing is up to the listener.
     */
    public MessageDialog setOkButton(String okText, final OnCancelListener onCancelListener) {
        okButton = findViewById(com.cydanex.lib.R.id.bt_ok);
        if (okText != null && okText.length() > 0) {
            okButton.setText(okText);
        }
        okButton.setOnClickListener(view -> onCancelListener.onCancel(MessageDialog.this));
        return this;
    }

    public MessageDialog setContent(String content) {
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(content);
        return this;
    }

    /**
     * Works like setOkButton but also makes the cancel button visible.
     */
    public MessageDialog setCancelButton(String cancelText, final OnCancelListener onCancelListener) {
        cancelButton = findViewById(com.cydanex.lib.R.id.bt_cancel);
        cancelButton.setVisibility(View.VISIBLE);
        if (cancelText != null && cancelText.length() > 0) {
            cancelButton.setText(cancelText);
        }
        cancelButton.setOnClickListener(view -> onCancelListener.onCancel(MessageDialog.this));
        return this;
    }


    /**
     * Controls whether the back key can cancel the dialog, returning the dialog for chaining.
     */
    public MessageDialog setDismissable(boolean isDismissable) {
        super.setCancelable(isDismissable);
        return this;
    }


}
