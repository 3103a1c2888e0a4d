/*
 * Describes one lyric line: a start time and duration, a translation string, the list of Word
 * items that make it up, and an observable state number.
 */
package com.prinelia.hogaku.model;

import android.databinding.BaseObservable;

import java.util.List;

public class Lyric extends BaseObservable {

    private String translation;

    private int startTime;
    private int duration;

    public int getState() {
        return state;
    }

    /**
     * Only setState notifies data-binding observers (property id 12); the other setters change
     * their fields silently, so bound views do not refresh when timing, translation or words
     * change.
     */
    public void setState(int state) {
        this.state = state;
        notifyPropertyChanged(12);
    }

    private int state;


    public String getTranslation() {
        return translation;
    }

    public List<Word> getWords() {
        return words;
    }

    private List<Word> words;

    public int getDuration() {
        return duration;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setWords(List<Word> words) {
        this.words = words;
    }
}
