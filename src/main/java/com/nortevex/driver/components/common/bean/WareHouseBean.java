/*
 * Describes one warehouse as returned by the server, with JSONField names binding the wh_* keys to
 * fields. Most string fields start as empty strings rather than null, which lets getWHAddr join
 * city, location and address without checks. The coordinate pair in whJw is split into longitude
 * and latitude by two guarded getters that fall back to 0. Backup contacts arrive as an array of
 * the nested BackupContact type.
 */
package com.nortevex.driver.components.common.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 仓库信息, 字段同 SimpleWareHouseBean
 */
public class WareHouseBean extends BaseBean {

    private static final long serialVersionUID = -6912860437795517120L;

    @JSONField(name = "wid")
    private int wid;

    @JSONField(name = "wh_name")
    private String whName = "";

    @JSONField(name = "wh_city")
    private String whCity = "";

    @JSONField(name = "wh_loc")
    private String whLoc = "";

    @JSONField(name = "wh_addr_loc")
    private String whAddrLoc = "";

    @JSONField(name = "wh_loc_des")
    private String whLocDes = "";

    @JSONField(name = "wh_contact")
    private String whContact = "";

    @JSONField(name = "wh_mobile")
    private String whMobile = "";

    @JSONField(name = "wh_waytip")
    private String whWaytip = "";

    @JSONField(name = "wh_memo")
    private String whMemo = "";

    /** [经度, 纬度] */
    @JSONField(name = "wh_jw")
    private double[] whJw;

    /** 备用联系人 */
    @JSONField(name = "backup_name_and_tels")
    private BackupContact[] backupNameAndTels;

    /** 城市 + 交货地点 + 详细地址 */
    public String getWHAddr() {
        // Joins the parts with no separator: city "A", location "B" and address "C" give "ABC". A
        // null set through a setter would appear as the text "null".
        return whCity + whLoc + whAddrLoc;
    }

    public double getWHLongtitude() {
        // Reads index 0 only when the array has exactly two entries. A null, empty or three-entry
        // array gives 0, so a caller cannot tell a missing position from a real 0.
        return whJw != null && whJw.length == 2 ? whJw[0] : 0;
    }

    public double getWHLatitude() {
        // Uses the same guard as the longitude getter but reads index 1: [121.5, 31.2] yields
        // 31.2.
        return whJw != null && whJw.length == 2 ? whJw[1] : 0;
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

    /**
     * Returns the stored array itself, so a caller that changes it also changes this bean.
     */
    public double[] getWhJw() {
        return whJw;
    }

    public void setWhJw(double[] whJw) {
        this.whJw = whJw;
    }

    public BackupContact[] getBackupNameAndTels() {
        return backupNameAndTels;
    }

    public void setBackupNameAndTels(BackupContact[] backupNameAndTels) {
        this.backupNameAndTels = backupNameAndTels;
    }

    /**
     * One backup contact; tels is kept as a single string and is not split here.
     */
    public static class BackupContact implements Serializable {

        private static final long serialVersionUID = 1602771937466253158L;

        private String name;

        private String tels;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTels() {
            return tels;
        }

        public void setTels(String tels) {
            this.tels = tels;
        }
    }
}
