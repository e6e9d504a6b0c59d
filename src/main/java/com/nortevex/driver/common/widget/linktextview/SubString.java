/*
 * Holds a start and an end index into a text. The no-argument constructor leaves both at 0, and
 * the setters take any values without checking their order.
 */
package com.nortevex.driver.common.widget.linktextview;

/**
 * A range [start, end) of a text.
 */
public class SubString {

    private int start;

    private int end;

    public SubString() {
    }

    public SubString(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
