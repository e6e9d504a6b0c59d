/*
 * Holds a rescue point decoded from JSON. The coordinates come from the unannotated keys longitude
 * and latitude, and the address and contact details from snake_case keys mapped with @JSONField.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class RescueInfo extends BaseBean {
    private static final long serialVersionUID = -6021588600560323471L;

    /** 救援点-经度 */
    private double longitude;

    /** 救援点-纬度 */
    private double latitude;

    /*** 救援点-地址 */
    @JSONField(name = "rescue_position")
    private String rescuePosition;

    /** 救援联系人 */
    @JSONField(name = "rescue_contact_name")
    private String rescueContactName;

    /** 救援联系人-电话 */
    @JSONField(name = "rescue_contact_mobile")
    private String rescueContactMobile;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getRescuePosition() {
        return rescuePosition;
    }

    public void setRescuePosition(String rescuePosition) {
        this.rescuePosition = rescuePosition;
    }

    public String getRescueContactName() {
        return rescueContactName;
    }

    public void setRescueContactName(String rescueContactName) {
        this.rescueContactName = rescueContactName;
    }

    public String getRescueContactMobile() {
        return rescueContactMobile;
    }

    public void setRescueContactMobile(String rescueContactMobile) {
        this.rescueContactMobile = rescueContactMobile;
    }

}
