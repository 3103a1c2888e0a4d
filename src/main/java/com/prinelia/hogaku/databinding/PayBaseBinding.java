package com.prinelia.hogaku.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prinelia.hogaku.view.RewardDialog.RewardActions;

/**
 * Holds the reward dialog's six amount buttons, toggle, submit button and amount field, plus the
 * isOther flag and the actions listener.
 */
public abstract class PayBaseBinding extends ViewDataBinding {
    // views
    public final Button btnNum0;
    public final Button btnNum1;
    public final Button btnNum2;
    public final Button btnNum3;
    public final Button btnNum4;
    public final Button btnNum5;
    public final Button btnToggle;
    public final Button btnSubmit;
    public final EditText etMoney;
    /**
     * When true the fixed amount buttons are shown; when false the custom amount view is shown.
     */
    protected ObservableBoolean mIsOther;
    protected RewardActions mListener;

    protected PayBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , Button btnNum0
            , Button btnNum1
            , Button btnNum2
            , Button btnNum3
            , Button btnNum4
            , Button btnNum5
            , Button btnToggle
            , Button btnSubmit
            , EditText etMoney
            , TextView tvReward
            , TextView tvRmb
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNum0 = btnNum0;
        this.btnNum1 = btnNum1;
        this.btnNum2 = btnNum2;
        this.btnNum3 = btnNum3;
        this.btnNum4 = btnNum4;
        this.btnNum5 = btnNum5;
        this.btnToggle = btnToggle;
        this.btnSubmit = btnSubmit;
        this.etMoney = etMoney;
    }

    public abstract void setListener(RewardActions Listener);

    public abstract void setIsOther(ObservableBoolean isOther);
}
