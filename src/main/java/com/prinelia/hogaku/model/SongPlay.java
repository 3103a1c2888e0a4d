/*
 * Tracks a playback state and a position as an observable object; changing the state notifies
 * bound views with property id 12, while position changes are silent.
 */
package com.prinelia.hogaku.model;

import android.databinding.BaseObservable;

public class SongPlay extends BaseObservable {

    // 记录当前Song的状态
    private int state;
    private int position;

    public SongPlay() {

    }

    public int getPosition() {
        return position;
    }

    public int getState() {
        return state;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setState(int state) {
        this.state = state;
        notifyPropertyChanged(12);
    }
}
