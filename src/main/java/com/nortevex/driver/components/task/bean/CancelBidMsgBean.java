/*
 * Carries the cancel-bid state: a cancel count, its limit, the text for going over the limit and
 * an explanation text. Both strings default to "", so absent keys yield empty text instead of
 * null.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class CancelBidMsgBean extends BaseBean {

    private static final long serialVersionUID = 1967740599784048374L;

    /**
     *  取消竞价次数
     */
    @JSONField(name = "cancel_bid_count")
    private int cancelBidCount;

    /**
     * 取消竞价可取消次数上限
     */
    @JSONField(name = "cancel_bid_limit")
    private int cancelBidLimit;

    /**
     * 取消竞价超限文案
     */
    @JSONField(name = "cancel_bid_expts")
    private String cancelBidExpts ="";

    /**
     * 不准备接单、取消权限说明等
     */
    @JSONField(name = "bid_breach")
    private String bidBreach ="";

    /**
     * Nothing here compares this count with cancelBidLimit, and both are stored exactly as
     * received.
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
     * Returns "" rather than null when cancel_bid_expts was absent from the JSON.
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
