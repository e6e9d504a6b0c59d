package com.nortevex.driver.common.widget.sortlist;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into pinyin, for sorting by letter.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * The pinyin of the text in lower case without tones or spaces, e.g. "重庆" gives "chongqing";
     * other characters stay as they are.
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        return transliterator.transliterate(chs).replace(" ", "").toLowerCase();
    }
}
