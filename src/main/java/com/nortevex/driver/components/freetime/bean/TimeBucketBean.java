/*
 * Stores one selectable time range as start and end strings, display text in content, and a
 * selected flag that setSelected changes in place.
 */
package com.nortevex.driver.components.freetime.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * One of the four time buckets of a day the driver can mark free.
 */
public class TimeBucketBean extends BaseBean {

    private int id;

    private String start;

    private String end;

    private String content;

    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

public TimeBucketBean() {
}

/**
 * Sets every field except id, so a bucket built this way has id 0 until setId is called.
 */
public TimeBucketBean(String start, String end, String content, boolean selected) {
    this.start = start;
    this.end = end;
    this.content = content;
    this.selected = selected;
}
}
