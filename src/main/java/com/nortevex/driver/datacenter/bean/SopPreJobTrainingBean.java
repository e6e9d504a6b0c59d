/*
 * Carries the data for a training session: customer, type code and display text, start time text,
 * warehouse city, location, address, name, phone and coordinates, plus nested bid and fcc manager
 * beans. fastjson binds each field through @JSONField. Several annotations map camel-case keys
 * onto snake-case fields or the other way round, so the Java name is no guide to the JSON key.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.components.common.bean.BidManagerBean;
import com.nortevex.driver.components.arrangement.bean.FccManagerBean;

/**
 * 发车培训
 */

public class SopPreJobTrainingBean extends BaseBean {

    private static final long serialVersionUID = -4172016076066438005L;

    /**
     * The JSON key is customerName while the field and its accessors use customer_name, the
     * reverse of the snake-to-camel mapping used elsewhere.
     */
    @JSONField(name = "customerName")
    private String customer_name;
    private int type;
    @JSONField(name = "type_display")
    private String typeDisplay;
    @JSONField(name = "start_time_display")
    private String startTimeDisplay;
    /**
     * The warehouse fields read keys wcity, wloc, waddr and wname, and their accessors keep the
     * lower-case w, as in getwCity, so property lookups by name must use that spelling.
     */
    @JSONField(name = "wcity")
    private String wCity;
    @JSONField(name = "wloc")
    private String wLoc;
    @JSONField(name = "waddr")
    private String wAddr;
    @JSONField(name = "wname")
    private String wName;
    @JSONField(name = "wh_mobile")
    private String whMobile;
    //仓库坐标
    @JSONField(name = "wh_jw")
    private double[] whJw;

    @JSONField(name = "bid_mgr")
    private BidManagerBean bidMgr;

    /**
     * These accessors sit above the field they use, which is declared further down with the fccMgr
     * key.
     */
    public FccManagerBean getFcc_mgr() {
        return fcc_mgr;
    }

    public void setFcc_mgr(FccManagerBean fcc_mgr) {
        this.fcc_mgr = fcc_mgr;
    }

    /**
     * Key fccMgr maps to field fcc_mgr, another camel key paired with a snake-case field.
     */
    @JSONField(name = "fccMgr")
    private FccManagerBean fcc_mgr;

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

}
