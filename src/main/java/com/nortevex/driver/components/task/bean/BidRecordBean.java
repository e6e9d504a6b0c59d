/*
 * Carries one bid record: a bid id, a double dprice, a status and its display text, a slogan, and
 * two integer flags. Defaults of -1 for bdid and status and "" for the strings let callers tell a
 * missing value from one the JSON supplied.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 用于处理竞价出现异常的情况返回的竞价记录.
 *
 */
public class BidRecordBean extends BaseBean {

    private static final long serialVersionUID = 8144459226984048504L;

    /**
     * -1 marks that no bid id was given, and any value from the JSON replaces it.
     */
    private int bdid = -1;
    /**
     * Here dprice is a double, while BidPriceItemBean keeps dprice as an int.
     */
    private double dprice = 0.0;
    private int status = -1;
    /**
     *争抢已过时间文案:已超过竞价时间
     */
    @JSONField(name = "status_display")
    private String statusDisplay = "";

    /**
     * Defaults to "" like statusDisplay, so it is never null unless setSlogan(null) is called.
     */
    private String slogan = "";

    /**
     * The field name differs from the JSON key, and the key driver_vainly_have_driver_insurance is
     * what is read and written.
     */
    @JSONField(name = "driver_vainly_have_driver_insurance")
    private int isHaveVainlyInsurance;

    /**
     * 是否受距离限制（1不受0受）
     */
    @JSONField(name = "is_ignore_restrict")
    private int isIgnoreRestrict;

    public int getIsHaveVainlyInsurance() {
        return isHaveVainlyInsurance;
    }

    public void setIsHaveVainlyInsurance(int isHaveVainlyInsurance) {
        this.isHaveVainlyInsurance = isHaveVainlyInsurance;
    }

    public int getBdid() {
        return bdid;
    }

    public void setBdid(int bdid) {
        this.bdid = bdid;
    }

    public double getDprice() {
        return dprice;
    }

    public void setDprice(double dprice) {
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
