/*
 * Carries the shared part of each log row as plain serializable fields with getters and setters;
 * no value is checked, formatted or filled in here.
 */
package com.fenlavel.logcollect.bean;

import java.io.Serializable;

/**
 * What every log row carries about the driver, the device and the app.
 */
public class CommonLogBean implements Serializable {

    /**
     * An explicit version keeps serialized rows readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * An int, so it reads 0 until set, while the String fields read null.
     */
    private int uid;
    private String did;
    private String mobile;
    /**
     * Stored as given; this class fixes no time format.
     */
    private String time;
    private String osv;
    private String platform;
    private String version;
    private String device;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOsv() {
        return osv;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
