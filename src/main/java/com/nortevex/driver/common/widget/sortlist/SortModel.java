package com.nortevex.driver.common.widget.sortlist;

/**
 * An entry of a list sorted by the first letter of its name's pinyin.
 */
public class SortModel {

    private int id;

    private String name;

    /** The letter it is filed under: "A" to "Z", or "#". */
    private String sortLetters;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
