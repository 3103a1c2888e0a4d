package com.prinelia.hogaku.model;

import static org.junit.Assert.assertEquals;

import com.prinelia.hogaku.AppTest;

import org.junit.Test;

/** Song.getOnlineName: the file name as it appears in a download address. */
public class SongTest extends AppTest {

    @Test
    public void onlineNameEncodesSpacesAsPercent20AndKeepsPlusDistinct() {
        Song song = new Song();
        song.setSinger("水野 ほたる");
        song.setName("A+B&C");
        // Singer and name are joined by " - ". Spaces become %20 rather than "+", so a literal "+"
        // stays distinguishable as %2B, and "&" becomes %26.
        assertEquals("%E6%B0%B4%E9%87%8E%20%E3%81%BB%E3%81%9F%E3%82%8B%20-%20A%2BB%26C", song.getOnlineName());
    }
}
