/*
 * Holds a list of sentences, each pairing original text with its translation.
 */
package com.prinelia.hogaku.model;

import java.util.List;

public class GTrans {

    public List<Sentence> sentences;

    public class Sentence {
        public String orig;
        public String trans;
    }
}
