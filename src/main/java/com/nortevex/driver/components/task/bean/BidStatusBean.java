/*
 * Holds two values from the JSON: the number of bidding drivers under bid_count, and a status text
 * under bid_st_display.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class BidStatusBean extends BaseBean {

    private static final long serialVersionUID = -4250357776484773537L;

    /**
     * 竞价司机数
     */
    @JSONField(name = "bid_count")
    private int bidCount;

    /**
     * 竞价状态文案
     */
    @JSONField(name = "bid_st_display")
    private String bidStDisplay;

    public int getBidCount() {
        return bidCount;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    /**
     * Unlike statusDisplay in BidRecordBean, this has no "" default, so it returns null when
     * bid_st_display was absent.
     */
    public String getBidStDisplay() {
        return bidStDisplay;
    }

    public void setBidStDisplay(String bidStDisplay) {
        this.bidStDisplay = bidStDisplay;
    }
}
