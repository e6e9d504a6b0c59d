/*
 * Orders SortModel items by their sort letters, with "@" placed before every other letter and "#"
 * after every other letter.
 */
package com.nortevex.driver.common.widget.sortlist;

import java.util.Comparator;

/**
 * 按首字母排序比较类
 */
public class PinyinComparator implements Comparator<SortModel> {

    public PinyinComparator() {
    }

    @Override
    public int compare(SortModel o1, SortModel o2) {
        // For example, "@" against "A" gives -1 and "#" against "Z" gives 1, while other letters
        // use String.compareTo.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
