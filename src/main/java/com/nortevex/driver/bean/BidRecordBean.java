/*
 * Holds one bid record filled by fastjson, with plain accessors. Several fields start with
 * sentinel values, so a key missing from the JSON stays recognisable: -1 for bdid and status, 0
 * for dprice, and empty text for slogan and statusDisplay.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 报价
 */
public class BidRecordBean extends BaseBean {

    private static final long serialVersionUID = 8144459226984048504L;

    @JSONField(name = "status_display")
    private String statusDisplay = "";

    @JSONField(name = "is_ignore_restrict")
    private int isIgnoreRestrict;

    /**
     * -1 marks that no bid id arrived; the key is "bdid" by field name, unlike the bid_id key used
     * by the other beans in this package.
     */
    private int bdid = -1; // 报价id

    private int dprice = 0; // 运费

    /**
     * -1 likewise marks a status that never arrived, so a received 0 can be told apart from no
     * value.
     */
    private int status = -1; // 状态

    /**
     * Empty text by default, so callers get "" rather than null when slogan is missing.
     */
    private String slogan = ""; // 报价文案

    /**
     * 首趟费率
     */
    @JSONField(name = "first_onboard_rate")
    private double firstOnboardRate;

    /**
     * 是否首趟
     */
    @JSONField(name = "is_first_onboard")
    private int isFirstOnboard;

    public int getBdid() {
        return bdid;
    }

    public void setBdid(int bdid) {
        this.bdid = bdid;
    }

    public int getDprice() {
        return dprice;
    }

    public void setDprice(int dprice) {
        this.dprice = dprice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getStatusDisplay() {
        return statusDisplay;
    }

    public void setStatusDisplay(String statusDisplay) {
        this.statusDisplay = statusDisplay;
    }

    public int getIsIgnoreRestrict() {
        return isIgnoreRestrict;
    }

    public void setIsIgnoreRestrict(int isIgnoreRestrict) {
        this.isIgnoreRestrict = isIgnoreRestrict;
    }

    /**
     * A double from first_onboard_rate; isFirstOnboard is a separate int flag and nothing here
     * applies the rate to dprice.
     */
    public double getFirstOnboardRate() {
        return firstOnboardRate;
    }

    public void setFirstOnboardRate(double firstOnboardRate) {
        this.firstOnboardRate = firstOnboardRate;
    }

    public int getIsFirstOnboard() {
        return isFirstOnboard;
    }

    public void setIsFirstOnboard(int isFirstOnboard) {
        this.isFirstOnboard = isFirstOnboard;
    }

}
