/*
 * Abstract binding base that keeps the cancel button, OK button and feedback text field as public
 * final fields so callers can reach them after inflation.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public abstract class FeedbackBaseBinding extends ViewDataBinding {
    // views
    public final Button btnCancel;
    public final Button btnOk;
    public final EditText etFeedback;

    protected FeedbackBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , Button btCancel
            , Button btOk
            , EditText etFeedback
            , TextView tvFk
            , View viewBg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Field values come from the subclass, which casts each one from its mapped array slot.
        this.btnCancel = btCancel;
        this.btnOk = btOk;
        this.etFeedback = etFeedback;
    }

}
