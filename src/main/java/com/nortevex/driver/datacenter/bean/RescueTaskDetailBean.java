/*
 * Describes a rescue task for display: detail rows reused from TaskAndBidDetailBean, a contact,
 * task and driver status codes with display text, a fee, a position text and a time string.
 * Coordinates arrive as longitude and latitude strings. getRescueJW parses them once into a
 * longitude-then-latitude array and caches it, falling back to an empty array when parsing fails.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean;

import java.util.List;

public class RescueTaskDetailBean extends BaseBean {

    private static final long serialVersionUID = 4673099036739248544L;

    /**
     * The JSON key is detail_infomation as written, so the annotation must keep matching the
     * server key exactly, whatever the field is called.
     */
    @JSONField(name = "detail_infomation")
    private List<TaskAndBidDetailBean.DetailInfoBean> detailInformation;

    @JSONField(name = "contact_name")
    private String contactName;
    @JSONField(name = "contact_mobile")
    private String contactMobile;
    @JSONField(name = "stask_status")
    private String staskStatus;
    @JSONField(name = "stask_status_display")
    private String staskStatusDisplay;
    @JSONField(name = "driver_status")
    private int driverStatus;
    @JSONField(name = "driver_status_display")
    private String driverStatusDisplay;
    /**
     * The field name differs from its JSON key express_charges, so search by the key when tracing
     * this value from server data.
     */
    @JSONField(name = "express_charges")
    private int rescueTaskFee;
    @JSONField(name = "rescue_position")
    private String rescuePosition;
    /**
     * Read from warehouse_rta and kept as an unparsed string.
     */
    @JSONField(name = "warehouse_rta")
    private String rescueTime;
    @JSONField(name = "rescue_longitude")
    private String rescueLongitude;
    @JSONField(name = "rescue_latitude")
    private String rescueLatitude;

    /**
     * Cache for getRescueJW; it is not mapped from JSON and stays null until the first read.
     */
    private double[] rescueJW;

    public List<TaskAndBidDetailBean.DetailInfoBean> getDetailInformation() {
        return detailInformation;
    }

    public void setDetailInformation(List<TaskAndBidDetailBean.DetailInfoBean> detailInformation) {
        this.detailInformation = detailInformation;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getStaskStatus() {
        return staskStatus;
    }

    public void setStaskStatus(String staskStatus) {
        this.staskStatus = staskStatus;
    }

    public String getStaskStatusDisplay() {
        return staskStatusDisplay;
    }

    public void setStaskStatusDisplay(String staskStatusDisplay) {
        this.staskStatusDisplay = staskStatusDisplay;
    }

    public int getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(int driverStatus) {
        this.driverStatus = driverStatus;
    }

    public String getDriverStatusDisplay() {
        return driverStatusDisplay;
    }

    public void setDriverStatusDisplay(String driverStatusDisplay) {
        this.driverStatusDisplay = driverStatusDisplay;
    }

    public int getRescueTaskFee() {
        return rescueTaskFee;
    }

    public void setRescueTaskFee(int rescueTaskFee) {
        this.rescueTaskFee = rescueTaskFee;
    }

    public String getRescuePosition() {
        return rescuePosition;
    }

    public void setRescuePosition(String rescuePosition) {
        this.rescuePosition = rescuePosition;
    }

    public String getRescueTime() {
        return rescueTime;
    }

    public void setRescueTime(String rescueTime) {
        this.rescueTime = rescueTime;
    }

    public String getRescueLongitude() {
        return rescueLongitude;
    }

    /**
     * Changing the longitude after getRescueJW has run does not refresh the cached array; the same
     * holds for the latitude setter.
     */
    public void setRescueLongitude(String rescueLongitude) {
        this.rescueLongitude = rescueLongitude;
    }

    public String getRescueLatitude() {
        return rescueLatitude;
    }

    public void setRescueLatitude(String rescueLatitude) {
        this.rescueLatitude = rescueLatitude;
    }

    public double[] getRescueJW() {

        // Parsing happens only once: after the first call the stored array, even an empty one, is
        // returned unchanged.
        if (rescueJW == null) {
            try {
                // Index 0 is longitude and index 1 latitude, so "121.5" and "31.2" give {121.5,
                // 31.2}. A null string makes parseDouble throw NullPointerException, which the
                // catch below handles.
                rescueJW = new double[]{Double.parseDouble(rescueLongitude), Double.parseDouble(rescueLatitude)};
            } catch (Exception e) {
                // An empty array marks unusable coordinates, so callers must check its length
                // before reading index 0 or 1.
                rescueJW = new double[0];
                e.printStackTrace();
            }
        }

        return rescueJW;
    }


}
