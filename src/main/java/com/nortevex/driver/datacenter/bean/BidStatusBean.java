/*
 * Holds a bid count and its display text from the keys bid_count and bid_st_display. Unlike the
 * sibling beans, it does not extend BaseBean or pin a serialization version.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BidStatusBean {

    @JSONField(name = "bid_count")
    private int bidCount;

    @JSONField(name = "bid_st_display")
    private String bidStDisplay;

    public int getBidCount() {
        return bidCount;
    }

    public void setBidCount(int mBidCount) {
        this.bidCount = mBidCount;
    }

    public String getBidStDisplay() {
        return bidStDisplay;
    }

    public void setBidStDisplay(String mBidStDisplay) {
        this.bidStDisplay = mBidStDisplay;
    }
}
