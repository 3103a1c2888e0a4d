/*
 * Keeps an EditText's text a decimal with at most two fractional digits, checked on each change.
 * It trims extra decimals, turns a lone "." into "0.", and cuts text starting with a zero not
 * followed by a point back to "0".
 */
package com.prinelia.hogaku.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalTextWatcher implements TextWatcher {

    private EditText editText;
    private int maxDecimals = 2;
    public DecimalTextWatcher(EditText editText){
        this.editText = editText;
    }
   @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.toString().contains(".")) {
            // Digits after the point are length - 1 - index of '.'; "3.456" gives 5 - 1 - 1 = 3 >
            // 2, so it is cut to "3.45".
            if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > maxDecimals) {
                charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + maxDecimals + 1);
                // setText fires this watcher again with the corrected text; every check then finds
                // nothing to change, which ends the repeat.
                editText.setText(charSequence);
                editText.setSelection(charSequence.length());
            }
        }

        //只输入了 . 时在前面补 0
        if (charSequence.toString().trim().substring(0).equals(".")) {
            charSequence = "0" + charSequence;
            editText.setText(charSequence);
            editText.setSelection(2);
        }

        if (charSequence.toString().startsWith("0")
                && charSequence.toString().trim().length() > 1) {
            // "05" or "012" becomes "0", dropping everything after the zero; "0.5" is kept because
            // its second character is the point.
            if (!charSequence.toString().substring(1, 2).equals(".")) {
                editText.setText(charSequence.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


}
