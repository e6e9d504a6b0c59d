/*
 * Models a list of bids with their prices, bound from JSON by fastjson: the items, a total count
 * and an int flag for enable_bid_black_box. Each BidPriceItemBean pairs a bid id and price with
 * the bidding driver's DriverInfoBean and a status code with its display text.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import com.nortevex.driver.components.personalcenter.bean.DriverInfoBean;

public class BidPriceListBean extends BaseBean {
    private static final long serialVersionUID = 4836511355541911303L;

    /**
     * Items of this response only; totalCount is stored separately and is not derived from this
     * list's size.
     */
    private List<BidPriceItemBean> list;

    @JSONField(name = "total_count")
    private int totalCount;

    /**
     * Raw int flag as received, with no boolean view.
     */
    @JSONField(name = "enable_bid_black_box")
    private int enableBidBlackBox;

    public List<BidPriceItemBean> getList() {
        return list;
    }

    public void setList(List<BidPriceItemBean> mList) {
        this.list = mList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int mTotalCount) {
        this.totalCount = mTotalCount;
    }

    public int getEnableBidBlackBox() {
        return enableBidBlackBox;
    }

    public void setEnableBidBlackBox(int mEnableBidBlackBox) {
        this.enableBidBlackBox = mEnableBidBlackBox;
    }

    public static class BidPriceItemBean extends BaseBean {

        private static final long serialVersionUID = 3883474628295156076L;

        @JSONField(name = "bid_id")
        private int bidId;

        private int dprice;

        /**
         * The driver's details, nested as a DriverInfoBean; null when absent.
         */
        private DriverInfoBean driver;

        /**
         * Raw status code, with its text carried in statusDisplay.
         */
        private int status;

        /**
         * Starts as an empty string, so it stays non-null unless the JSON or a caller sets null.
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
