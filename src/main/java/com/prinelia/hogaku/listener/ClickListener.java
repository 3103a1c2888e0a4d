/*
 * Turns a View click into a call on a ClickHandler with a fixed id, so one handler, such as
 * SongTypeBinding, can tell its buttons apart by that id.
 */
package com.prinelia.hogaku.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final ClickHandler handler;
    final int clickId;

    public ClickListener(ClickHandler handler, int clickId) {
        this.handler = handler;
        this.clickId = clickId;
    }

    @Override
    public void onClick(View view) {
        this.handler.onItemClick(this.clickId, view);
    }

    public interface ClickHandler {
        void onItemClick(int clickId, View view);
    }
}
