/*
 * Holds the number and limit of bid cancellations plus two texts, all filled by fastjson and read
 * through plain accessors.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 取消报价 对象
 */
public class CancelBidMsgBean extends BaseBean {

    private static final long serialVersionUID = 1967740599784048374L;

    /**
     * 取消报价 数量
     */
    @JSONField(name = "cancel_bid_count")
    private int cancelBidCount;

    /**
     * 取消报价 上限
     */
    @JSONField(name = "cancel_bid_limit")
    private int cancelBidLimit;

    /**
     * Starts as an empty string, like bidBreach, so a missing key leaves "" rather than null.
     */
    @JSONField(name = "cancel_bid_expts")
    private String cancelBidExpts = "";

    /**
     * 违约说明
     */
    @JSONField(name = "bid_breach")
    private String bidBreach = "";

    /**
     * Count and limit come from separate keys; nothing here compares them, so callers check the
     * count against the limit.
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
