package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class SubsidyBean extends BaseBean {

    private static final long serialVersionUID = 9073803709622670240L;
    
    /** 补贴编号 */
    private int type;
    /** 补贴金额 */
    private int dprice;
    
    /** 补贴名称 */
    @JSONField(name = "subsidy_name")
    private String subsidyName = "";
    
    /** 补贴上浮系数 */
    @JSONField(name = "subsidy_sp")
    private double subsidySp;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Amount as an int; it is never combined with subsidySp in this class.
     */
    public int getDprice() {
        return dprice;
    }

    public void setDprice(int dprice) {
        this.dprice = dprice;
    }

    public String getSubsidyName() {
        return subsidyName;
    }

    /**
     * Accepts null, which replaces the initial non-null value.
     */
    public void setSubsidyName(String subsidyName) {
        this.subsidyName = subsidyName;
    }

    /**
     * Double factor stored as received; nothing here applies it to dprice.
     */
    public double getSubsidySp() {
        return subsidySp;
    }

    public void setSubsidySp(double subsidySp) {
        this.subsidySp = subsidySp;
    }
    
}
