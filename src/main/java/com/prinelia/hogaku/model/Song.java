/*
 * Holds one song's data: id, name, singer, tag, about text, a duration string, two counters and a
 * collect flag, and builds display and URL-ready names from singer and name.
 */
package com.prinelia.hogaku.model;

import android.databinding.BaseObservable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Song extends BaseObservable {



    private long id;
    private boolean collect;
    public String getAbout() {
        return about;
    }

    public int getDod() {
        return dod;
    }

    public int getDowns() {
        return downs;
    }

    private int dod;
    private int downs;

    public String getDuration() {
        return duration;
    }

    private String duration;


    public boolean isCollect() {
        return collect;
    }


    private String about;




    public long getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    private String tag;



    public String getName() {
        return name;
    }

    public String getSinger() {
        return singer;
    }

    private String singer;



    private String name;

    public void setAbout(String about) {
        this.about = about;
    }

    /**
     * Only setCollect notifies data-binding observers (property id 15); changes made through the
     * other setters are not pushed to bound views.
     */
    public void setCollect(boolean collect) {
        this.collect = collect;
        notifyPropertyChanged(15);

    }

    public void setDod(int dod) {
        this.dod = dod;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDowns(int downs) {
        this.downs = downs;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Joins singer and name as "singer - name"; a null field appears as the text "null".
     */
    public String getFileName() {
        return singer + " - " + name;
    }

    /**
     * Builds the same "singer - name" text, URL-encodes it as UTF-8, then turns each '+' (the
     * encoder's form of a space; a real '+' becomes %2B) into %20, so "A B - C" becomes
     * "A%20B%20-%20C". If encoding throws, the unencoded text is returned.
     */
    public String getOnlineName() {
        // 处理URL问题
        String s = singer + " - " + name;
        try {
            s = URLEncoder.encode(s, "utf-8");
            s = s.replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s;
    }



}
