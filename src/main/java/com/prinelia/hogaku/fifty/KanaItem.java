/*
 * Holds one kana entry, with its hiragana, katakana and romaji text, plus a selected flag that the
 * grid and the pager both bind to.
 */
package com.prinelia.hogaku.fifty;

import android.databinding.BaseObservable;

public class KanaItem extends BaseObservable {

    private String hiragana;
    private String romaji;
    private String katakana;
    private boolean selected;

    public String getKatakana() {
        return katakana;
    }

    public String getHiragana() {
        return hiragana;
    }

    public String getRomaji() {
        return romaji;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setKatakana(String katakana) {
        this.katakana = katakana;
    }

    public void setHiragana(String hiragana) {
        this.hiragana = hiragana;
    }

    public void setRomaji(String romaji) {
        this.romaji = romaji;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // This is the only setter that notifies observers, passing the fixed id 4, so bound views
        // redraw when the selection changes. Text changed after binding is not pushed to views.
        notifyPropertyChanged(4);
    }
}
