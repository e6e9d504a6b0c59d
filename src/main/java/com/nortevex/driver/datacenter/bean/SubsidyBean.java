/*
 * Holds one subsidy: a type code, a name that defaults to an empty string rather than null, a
 * double read from subsidy_sp, and an int dprice that has no JSON name mapping.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class SubsidyBean extends BaseBean {

    private static final long serialVersionUID = 9073803709622670240L;

    private int type;
    @JSONField(name = "subsidy_name")
    private String subsidyName = "";
    @JSONField(name = "subsidy_sp")
    private double subsidySp;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDprice() {
        return dprice;
    }

    public void setDprice(int dprice) {
        this.dprice = dprice;
    }

    public String getSubsidyName() {
        return subsidyName;
    }

    public void setSubsidyName(String subsidyName) {
        this.subsidyName = subsidyName;
    }

    public double getSubsidySp() {
        return subsidySp;
    }

    public void setSubsidySp(double subsidySp) {
        this.subsidySp = subsidySp;
    }

    /**
     * Declared after its accessors; it binds by its own name dprice and stays 0 when the key is
     * absent.
     */
    private int dprice;


}
