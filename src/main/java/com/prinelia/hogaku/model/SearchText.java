package com.prinelia.hogaku.model;

/**
 * One row of the SearchText table: an autoincrement id and a unique search string. Id 0 means
 * not saved yet, so the insert assigns a new id.
 */
public class SearchText {

    private long id;
    private String text;

    /**
     * Only the text is given; id stays 0 until the row is stored and setId records the new one.
     */
    public SearchText(String text) {
        this.text = text;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }
}
