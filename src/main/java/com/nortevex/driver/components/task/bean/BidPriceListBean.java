/*
 * Holds a list of bids as BidPriceItemBean entries, a separate total count and a black-box on/off
 * flag, each filled from the JSON key named in its JSONField annotation. Each entry pairs a bid id
 * and an integer dprice with a DriverInfoBean, a numeric status and display text for that status.
 * Nothing here derives one value from another.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.DriverInfoBean;

import java.util.List;

public class BidPriceListBean extends BaseBean {

    private static final long serialVersionUID = 4836511355541911303L;

    /**
     * With no JSONField annotation this maps to the JSON key list, and it stays null if that key
     * is absent.
     */
    private List<BidPriceItemBean> list;

    /**
     * Kept apart from list, so nothing makes it equal list.size().
     */
    @JSONField(name = "total_count")
    private int totalCount;

    /**
     * 是否开启了黑匣子（1开启，0关闭）
     */
    @JSONField(name = "enable_bid_black_box")
    private int enableBidBlackBox;

    public List<BidPriceItemBean> getList() {
        return list;
    }

    public void setList(List<BidPriceItemBean> list) {
        this.list = list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getEnableBidBlackBox() {
        return enableBidBlackBox;
    }

    public void setEnableBidBlackBox(int enableBidBlackBox) {
        this.enableBidBlackBox = enableBidBlackBox;
    }

    /**
     * Static nested, so entries are created without an outer BidPriceListBean instance.
     */
    public static class BidPriceItemBean extends BaseBean {

        private static final long serialVersionUID = 3883474628295156076L;

        @JSONField(name = "bid_id")
        private int bidId;
        private int dprice;
        private DriverInfoBean driver;
        private int status;

        /**
         * Defaults to the empty string, so an entry whose JSON lacks status_display reads ""
         * rather than null.
         */
        @JSONField(name = "status_display")
        private String statusDisplay = "";

        public int getBidId() {
            return bidId;
        }

        public void setBidId(int bidId) {
            this.bidId = bidId;
        }

        public String getStatusDisplay() {
            return statusDisplay;
        }

        public void setStatusDisplay(String statusDisplay) {
            this.statusDisplay = statusDisplay;
        }

        public int getDprice() {
            return dprice;
        }

        public void setDprice(int dprice) {
            this.dprice = dprice;
        }

        public DriverInfoBean getDriver() {
            return driver;
        }

        public void setDriver(DriverInfoBean driver) {
            this.driver = driver;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

}
