/*
 * Holds a source entry made of a string id, a domain and a float ratio, with plain accessors and a
 * toString that prints all three fields.
 */
package com.prinelia.hogaku.model;

public class SongSource {

    private String id;
    private String domain;
    private float ratio;


    public String getDomain() {
        return domain;
    }

    public String getId() {
        return id;
    }

    public float getRatio() {
        return ratio;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Prints SongSource{id='..', domain='..', ratio=..}; a null string shows as null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "SongSource{" +
                "id='" + id + '\'' +
                ", domain='" + domain + '\'' +
                ", ratio=" + ratio +
                '}';
    }
}
