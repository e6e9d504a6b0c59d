/*
 * Event carrying the date whose itinerary should be refreshed; the date is fixed at construction
 * and read back through getDate.
 */
package com.nortevex.driver.components.arrangement.event;

import com.nortevex.driver.common.base.BaseEvent;

/**
 * event 刷新事件
 *
 */
public class RefreshArrangeListEvent extends BaseEvent {
    private final String date; // 刷新哪天的行程

    public RefreshArrangeListEvent(String date) {
        super();
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
