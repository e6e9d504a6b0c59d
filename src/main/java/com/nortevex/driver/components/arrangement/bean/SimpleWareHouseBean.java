/*
 * Holds a reduced set of warehouse details, either decoded from JSON through the @JSONField keys
 * or copied out of a full WareHouseBean by parseFromWareHouseBean. String fields start as empty
 * strings, so a response missing a key still yields "" from the getter rather than null. The
 * coordinate array has no default and stays null when absent.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;

/**
 * 仓库信息简版
 *
 */
public class SimpleWareHouseBean extends BaseBean {

    private static final long serialVersionUID = 7441995643287965035L;

    /** 自动生成的仓库 id */
    @JSONField(name = "wid")
    private int wid;

    /** 仓库名称 */
    @JSONField(name = "wh_name")
    private String whName = "";

    /** 所属城市 */
    @JSONField(name = "wh_city")
    private String whCity = "";

    /** 交货地点 */
    @JSONField(name = "wh_loc")
    private String whLoc = "";

    /** 详细地址 */
    @JSONField(name = "wh_addr_loc")
    private String whAddrLoc = "";

    /** 地点备注 */
    @JSONField(name = "wh_loc_des")
    private String whLocDes = "";

    /** 联系人 */
    @JSONField(name = "wh_contact")
    private String whContact = "";

    /** 联系方式 */
    @JSONField(name = "wh_mobile")
    private String whMobile = "";

    /** 路线提示 */
    @JSONField(name = "wh_waytip")
    private String whWaytip = "";

    /** 仓库备注 */
    @JSONField(name = "wh_memo")
    private String whMemo = "";

    /** [0,0] */
    @JSONField(name = "wh_jw")
    private double[] whJw;

    /**
     * Explicit no-argument constructor; parseFromWareHouseBean uses it, and JSON decoding can use
     * it too.
     */
    public SimpleWareHouseBean() {

    }

    public int getWid() {
        return wid;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }

    public String getWhName() {
        return whName;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }

    public String getWhCity() {
        return whCity;
    }

    public void setWhCity(String whCity) {
        this.whCity = whCity;
    }

    public String getWhLoc() {
        return whLoc;
    }

    public void setWhLoc(String whLoc) {
        this.whLoc = whLoc;
    }

    public String getWhAddrLoc() {
        return whAddrLoc;
    }

    public void setWhAddrLoc(String whAddrLoc) {
        this.whAddrLoc = whAddrLoc;
    }

    public String getWhLocDes() {
        return whLocDes;
    }

    public void setWhLocDes(String whLocDes) {
        this.whLocDes = whLocDes;
    }

    public String getWhContact() {
        return whContact;
    }

    public void setWhContact(String whContact) {
        this.whContact = whContact;
    }

    public String getWhMobile() {
        return whMobile;
    }

    public void setWhMobile(String whMobile) {
        this.whMobile = whMobile;
    }

    public String getWhWaytip() {
        return whWaytip;
    }

    public void setWhWaytip(String whWaytip) {
        this.whWaytip = whWaytip;
    }

    public String getWhMemo() {
        return whMemo;
    }

    public void setWhMemo(String whMemo) {
        this.whMemo = whMemo;
    }

    public double[] getWhJw() {
        return whJw;
    }

    public void setWhJw(double[] whJw) {
        this.whJw = whJw;
    }

    /**
     * Copies all eleven fields from info one by one into a new bean and returns it. A null info
     * throws NullPointerException on the first getter call.
     */
    public static SimpleWareHouseBean parseFromWareHouseBean(WareHouseBean info) {
        SimpleWareHouseBean bean = new SimpleWareHouseBean();
        // The setters store whatever info returns, so a null string here replaces the "" default
        // and the getter then returns null.
        bean.setWhAddrLoc(info.getWhAddrLoc());
        bean.setWhCity(info.getWhCity());
        bean.setWhContact(info.getWhContact());
        // Stores the array reference that info.getWhJw() returns; nothing here clones it.
        bean.setWhJw(info.getWhJw());
        bean.setWhLoc(info.getWhLoc());
        bean.setWhLocDes(info.getWhLocDes());
        bean.setWhMemo(info.getWhMemo());
        bean.setWhMobile(info.getWhMobile());
        bean.setWhName(info.getWhName());
        bean.setWhWaytip(info.getWhWaytip());
        bean.setWid(info.getWid());

        return bean;
    }

}
