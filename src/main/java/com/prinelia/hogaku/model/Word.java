/*
 * Holds one word of a lyric line: its written form, its pronunciation and its romaji.
 */
package com.prinelia.hogaku.model;

public class Word {

    private String pronounce;

    public String getPronounce() {
        return pronounce;
    }

    public String getRomaji() {
        return romaji;
    }

    public String getWritten() {
        return written;
    }

    private String romaji;
    private String written;

    public Word(String wr, String ron) {
        written = wr;
        pronounce = ron;
    }

    /**
     * Leaves pronounce null; neither constructor sets romaji, so it stays null until setRomaji is
     * called.
     */
    public Word(String wr) {
        written = wr;
    }

    public void setPronounce(String pronounce) {
        this.pronounce = pronounce;
    }

    public void setRomaji(String romaji) {
        this.romaji = romaji;
    }

    public void setWritten(String written) {
        this.written = written;
    }

}
