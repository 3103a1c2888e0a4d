/*
 * Abstract base for a dialog binding with no bound variables: it exposes a title, a QR image, a
 * tip text and the save and wx buttons as public final fields, and the subclass maps each of these
 * views out of the inflated layout and passes it in.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ShareDialogBinding extends ViewDataBinding {
    public final Button saveButton;
    public final Button wxButton;
    public final ImageView qrImage;
    public final TextView title;
    public final TextView tipText;

    /**
     * Parameter order must match the subclass's bindings indices: save 3, wx 4, qr 2, title 1, tip
     * 5.
     */
    protected ShareDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button saveButton, Button wxButton, ImageView qrImage, TextView title, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.wxButton = wxButton;
        this.qrImage = qrImage;
        this.title = title;
        this.tipText = tipText;
    }
}
