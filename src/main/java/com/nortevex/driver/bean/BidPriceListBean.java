/*
 * Models a page of bid prices filled by fastjson. It holds a list of BidPriceItemBean entries, a
 * total count and a black-box switch stored as an int. Each item carries a bid id, display status
 * text, a freight price, driver info and a numeric status, all read and written through plain
 * accessors.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import com.nortevex.driver.common.base.bean.BaseBean;

public class BidPriceListBean extends BaseBean {

    private static final long serialVersionUID = 4836511355541911303L;

    /**
     * Binds to the key "list" and is null when absent; totalCount comes from a separate key and
     * nothing here ties it to the list size.
     */
    private List<BidPriceItemBean> list ; // 报价列表

    @JSONField(name = "total_count")
    private int totalCount; // 报价总数

    /**
     * An int flag, not a boolean; callers decide what each value means.
     */
    @JSONField(name = "enable_bid_black_box")
    private int enableBidBlackBox; // 是否启用报价黑盒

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
     * Static nested class, so it can be built without an outer BidPriceListBean instance.
     */
    public static class BidPriceItemBean extends BaseBean {

        private static final long serialVersionUID = 3883474628295156076L;

        @JSONField(name = "bid_id")
        private int bidId; // 报价id

        /**
         * Starts as an empty string, so a missing status_display key leaves "" rather than null.
         */
        @JSONField(name = "status_display")
        private String statusDisplay = ""; // 显示状态

        private int dprice; // 运费

        /**
         * Null when the driver key is absent.
         */
        private DriverInfoBean driver; // 司机信息

        private int status; // 状态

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
