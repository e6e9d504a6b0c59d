/*
 * Records a driver's own bid state, bound from JSON by fastjson. bdid and status start at -1,
 * dprice at 0 and the texts at empty strings, so keys missing from the JSON keep these defaults
 * rather than Java's zero and null.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BidRecordBean extends BaseBean {

    private static final long serialVersionUID = 8144459226984048504L;

    /**
     * -1 rather than 0 when no bdid key is received.
     */
    private int bdid = -1;

    private int dprice = 0;

    /**
     * Raw int flag as received.
     */
    @JSONField(name = "is_ignore_restrict")
    private int isIgnoreRestrict;

    private int status = -1;

    @JSONField(name = "status_display")
    private String statusDisplay = "";

    /**
     * Empty rather than null unless explicitly set to null.
     */
    private String slogan = "";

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
}
