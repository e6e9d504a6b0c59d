/*
 * Holds one point of a transport path as parsed from JSON: coordinates, address and time are kept
 * as strings, and two int flags are mapped from snake_case keys. isEmpty decides whether the point
 * has a position by looking only at the two coordinate strings, never at the address or time.
 */
package com.nortevex.driver.components.arrangement.bean.transportpath;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * A point of the transport path; empty when the server has no coordinates for it.
 */
public class PointBean extends BaseBean {

    private String latitude;

    private String longitude;

    private String address;

    private String time;

    /**
     * Read from the JSON key is_check_in; when the key is absent the field keeps the int default
     * of 0, and the same holds for is_online below.
     */
    @JSONField(name = "is_check_in")
    private int isCheckIn;

    @JSONField(name = "is_online")
    private int isOnline;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsCheckIn() {
        return isCheckIn;
    }

    public void setIsCheckIn(int isCheckIn) {
        this.isCheckIn = isCheckIn;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

/**
 * One blank coordinate is enough: latitude "30.1" with an empty or null longitude returns true.
 */
public boolean isEmpty() {
    return android.text.TextUtils.isEmpty(latitude) || android.text.TextUtils.isEmpty(longitude);
}
}
