package com.prinelia.hogaku.main;

import android.databinding.BaseObservable;

/**
 * A downloaded song file in the list. State: -1 not selecting, 0 not selected, 1 selected; only
 * state changes notify bound views.
 */
public class SongItem extends BaseObservable {

    private String name;
    private String singer;
    private String fileName;
    /**
     * The file size in bytes.
     */
    private long duration;
    /**
     * A new item starts at 0, not selected, rather than -1.
     */
    private int state;

    public String getName() {
        return name;
    }

    public String getSinger() {
        return singer;
    }

    public String getFileName() {
        return fileName;
    }

    public int getState() {
        return state;
    }

    /**
     * Plain setters send no notification; set these before the item is bound, or bound views keep
     * old values.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Notifies property id 12, the id the checkable row binding listens for.
     */
    public void setState(int state) {
        this.state = state;
        notifyPropertyChanged(12);
    }
}
