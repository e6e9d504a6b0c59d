/*
 * Holds one record decoded from JSON: a type with its display text, a start time, and an address
 * split into city, location and street parts. It also carries an unloading phone and coordinates,
 * plus nested contact beans for the FCC and bid managers. Most keys are snake_case, but fcc_mgr
 * and customer_name are mapped from the camelCase keys fccMgr and customerName, the opposite way
 * round to the rest. getSopAddr joins the three address parts into one builder.
 */
package com.nortevex.driver.components.arrangement.bean;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.common.bean.BidManagerBean;

public class SopPreJobTrainingBean extends BaseBean {
    private static final long serialVersionUID = -4172016076066438005L;
    private int type;
    @JSONField(name = "start_time_display")
    private String startTimeDisplay;
    /**
     * These JSON keys have no underscore (wcity, wloc, waddr, wname), while the getters are named
     * getwCity and so on. If a field is renamed, keep the annotation so it still matches its key.
     */
    @JSONField(name = "wcity")
    private String wCity;
    @JSONField(name = "wloc")
    private String wLoc;
    @JSONField(name = "waddr")
    private String wAddr;
    @JSONField(name = "wname")
    private String wName;
    /**
     * 卸货联系方式
     */
    @JSONField(name = "wh_mobile")
    private String whMobile;
    /**
     * 营业联系人
     */
    @JSONField(name = "fccMgr")
    private FccManagerBean fcc_mgr;
    /**
     * 卸货经纬度
     */
    @JSONField(name = "wh_jw")
    private double[] whJw;
    @JSONField(name = "customerName")
    private String customer_name;
    /** 竞价经理信息 */
    @JSONField(name = "bid_mgr")
    private BidManagerBean bidMgr;

    /**
     * 装货类型
     */
    @JSONField(name = "type_display")
    private String typeDisplay;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public FccManagerBean getFcc_mgr() {
        return fcc_mgr;
    }

    public void setFcc_mgr(FccManagerBean fcc_mgr) {
        this.fcc_mgr = fcc_mgr;
    }

    public String getTypeDisplay() {
        return typeDisplay;
    }

    public void setTypeDisplay(String typeDisplay) {
        this.typeDisplay = typeDisplay;
    }

    public String getStartTimeDisplay() {
        return startTimeDisplay;
    }

    public void setStartTimeDisplay(String startTimeDisplay) {
        this.startTimeDisplay = startTimeDisplay;
    }

    public String getwCity() {
        return wCity;
    }

    public void setwCity(String wCity) {
        this.wCity = wCity;
    }

    public String getwLoc() {
        return wLoc;
    }

    public void setwLoc(String wLoc) {
        this.wLoc = wLoc;
    }

    public String getwAddr() {
        return wAddr;
    }

    public void setwAddr(String wAddr) {
        this.wAddr = wAddr;
    }

    public String getwName() {
        return wName;
    }

    public void setwName(String wName) {
        this.wName = wName;
    }

    public String getWhMobile() {
        return whMobile;
    }

    public void setWhMobile(String whMobile) {
        this.whMobile = whMobile;
    }

    public double[] getWhJw() {
        return whJw;
    }

    public void setWhJw(double[] whJw) {
        this.whJw = whJw;
    }

    public BidManagerBean getBidMgr() {
        return bidMgr;
    }

    public void setBidMgr(BidManagerBean bidMgr) {
        this.bidMgr = bidMgr;
    }

    /**
     * Appends city, location and address with no separator, so "A", "B" and "C" give "ABC", and a
     * null part appears as the text "null". Each call returns a fresh builder, never null, so
     * callers may append to it without affecting the bean.
     */
    @NonNull public StringBuilder getSopAddr() {
        return new StringBuilder().append(wCity).append(wLoc).append(wAddr);
    }
}
