/*
 * Holds one navigation destination: a place name, an address, a contact person and phone, and a
 * position kept as latitude and longitude strings. Fastjson maps destination_name and contact_name
 * onto the camel-case fields, while the other fields use their own names as keys. The empty
 * constructor with its setters fills the fields one at a time; the six-argument constructor sets
 * them all at once.
 */
package com.nortevex.driver.components.map.components.navi;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class DestinationBean extends BaseBean {

    @JSONField(name = "destination_name")
    private String destinationName;

    private String address;

    @JSONField(name = "contact_name")
    private String contactName;

    private String mobile;

    /**
     * Coordinates are text, so they must be parsed to numbers before being placed on a map, and
     * empty or malformed text has to be handled there.
     */
    private String latitude;

    private String longitude;

    public DestinationBean() {
    }

    /**
     * Argument order differs from field order: latitude and longitude come before contactName and
     * mobile, so positional calls must follow this order.
     */
    public DestinationBean(String destinationName, String address, String latitude, String longitude,
                           String contactName, String mobile) {
        this.destinationName = destinationName;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.contactName = contactName;
        this.mobile = mobile;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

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
}
