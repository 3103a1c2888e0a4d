package com.prinelia.hogaku.model;

/**
 * One remote config entry, e.g. {"id":"version","val":"12"}; Gson fills the fields.
 */
public class Config {

    /**
     * Filled by Gson, so there are no setters; a key missing from the JSON leaves its field null.
     */
    private String id;
    private String val;

    public String getId() {
        return id;
    }

    public String getVal() {
        return val;
    }
}
