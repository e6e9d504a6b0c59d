/*
 * Holds a bid count, a numeric bid status and its display text, each bound by fastjson from a
 * snake_case key.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Extends no base class and does not implement Serializable, unlike the other beans in this
 * package.
 */
public class BidStatusBean {

    @JSONField(name = "bid_count")
    private int bidCount;

    @JSONField(name = "bid_status")
    private int bidStatus;

    @JSONField(name = "bid_st_display")
    private String bidStDisplay;

    public int getBidCount() {
        return bidCount;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    public int getBidStatus() {
        return bidStatus;
    }

    public void setBidStatus(int bidStatus) {
        this.bidStatus = bidStatus;
    }

    public String getBidStDisplay() {
        return bidStDisplay;
    }

    public void setBidStDisplay(String bidStDisplay) {
        this.bidStDisplay = bidStDisplay;
    }

}
