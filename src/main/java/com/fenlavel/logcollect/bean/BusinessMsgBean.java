/*
 * Holds a business log row's message as plain serializable fields with getters and setters;
 * nothing is checked or derived, so each field stays null until set.
 */
package com.fenlavel.logcollect.bean;

import java.io.Serializable;

/**
 * Message of a business log row: the recommendation shown, or the driver it is about.
 */
public class BusinessMsgBean implements Serializable {

    /**
     * An explicit version keeps serialized rows readable after compatible changes to the fields;
     * change it when a change breaks old rows.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The first three fields describe a recommendation and the last four a driver; nothing here
     * ties one group to the other.
     */
    private String recommKey;
    private String page;
    private String taskId;
    private String driverName;
    private String driverMobile;
    private String driverCity;
    private String carType;

    public String getRecommKey() {
        return recommKey;
    }

    public void setRecommKey(String recommKey) {
        this.recommKey = recommKey;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getDriverCity() {
        return driverCity;
    }

    public void setDriverCity(String driverCity) {
        this.driverCity = driverCity;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }
}
