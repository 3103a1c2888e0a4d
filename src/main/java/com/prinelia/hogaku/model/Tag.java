package com.prinelia.hogaku.model;

/**
 * A song category: name is the key matched against a song's tag, imgName the drawable name and
 * cname the caption shown.
 */
public class Tag {

    private String name;
    /**
     * Must equal a drawable resource name; a name with no matching drawable is not caught at
     * compile time.
     */
    private String imgName;
    private String cname;

    public String getName() {
        return name;
    }

    public String getImgName() {
        return imgName;
    }

    public String getCname() {
        return cname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
