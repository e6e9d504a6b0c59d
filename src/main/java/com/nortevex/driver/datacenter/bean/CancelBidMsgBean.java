/*
 * Carries a driver's cancel-bid state decoded from JSON through the fastjson key names on each
 * field: the number of cancellations used, the allowed maximum, and two message strings.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 取消抢单消息bean
 * 
 */
public class CancelBidMsgBean extends BaseBean {

    private static final long serialVersionUID = 1967740599784048374L;

    // 已取消的次数
    @JSONField(name = "cancel_bid_count")
    private int cancelBidCount;

    // 允许的最大取消次数
    @JSONField(name = "cancel_bid_limit")
    private int cancelBidLimit;

    // 取消抢单消息
    @JSONField(name = "cancel_bid_expts")
    private String cancelBidExpts = "";

    // 违约信息
    @JSONField(name = "bid_breach")
    private String bidBreach = "";

    /**
     * Nothing in this bean compares this count with cancelBidLimit; both are plain values, 0 until
     * set.
     */
    public int getCancelBidCount() {
        return cancelBidCount;
    }

    public void setCancelBidCount(int cancelBidCount) {
        this.cancelBidCount = cancelBidCount;
    }

    public int getCancelBidLimit() {
        return cancelBidLimit;
    }

    public void setCancelBidLimit(int cancelBidLimit) {
        this.cancelBidLimit = cancelBidLimit;
    }

    /**
     * Both message strings start as "", so getters return an empty string rather than null unless
     * a setter stores null.
     */
    public String getCancelBidExpts() {
        return cancelBidExpts;
    }

    public void setCancelBidExpts(String cancelBidExpts) {
        this.cancelBidExpts = cancelBidExpts;
    }

    public String getBidBreach() {
        return bidBreach;
    }

    public void setBidBreach(String bidBreach) {
        this.bidBreach = bidBreach;
    }
}
