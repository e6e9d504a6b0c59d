/*
 * Represents one stop with its contact details, address and guide, arrival window, check-in times,
 * coordinates, pickup and cash-on-delivery flags, cargo price, and sign-off result. All values
 * come in through a single constructor, and only the sign status, reject reason and sign time can
 * be changed afterwards. The constructor also derives isOpened from the order status, or from the
 * point status when no positive order status is given.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class DistributionPoint extends BaseBean {
    private static final long serialVersionUID = 4842021647414786420L;

    private int id;
    private String seq;
    private String name;
    private String contact;
    private String contactPhone;
    private String contactBackupPhone;
    private String address;
    private String guide;
    private String arriveStartTime;
    private String arriveEndTime;
    private long arriveCheckInTime;
    private long leaveCheckInTime;
    private long finishCheckInTime;
    /**
     * None of the times or coordinates is validated, and latitude and longitude stay as strings
     * exactly as passed.
     */
    private String latitude;
    private String longitude;
    private int isPick;
    private int isCod;
    // 单位：分
    private long cargoPrice;
    private String signMethod;
    private String note;
    // 0:普通点 1:中转仓库
    private int isWareHouse;
    private int isImportant;
    private int status;
    private int orderStatus;
    private String whBackupPhone;
    // 点状态 0未签收，1拒签，3已签收
    private int signStatus;
    private String rejectReason;
    private long signTime;
    /**
     * This field is public and mutable, so callers can toggle it directly. Its initializer value
     * of true is always replaced, because both constructor branches assign it.
     */
    public boolean isOpened = true;

    public DistributionPoint(int id, String seq, String name, String contact,
            String contactPhone, String contactBackupPhone, String address,
            String guide, String arriveStartTime, String arriveEndTime,
            long arriveCheckInTime, long leaveCheckInTime, long finishCheckInTime,
            String latitude, String longitude, int isPick, int isCod,
            long cargoPrice, String signMethod, String note, int isWareHouse, int important, int status,
            int orderStatus, String whBackupPhone, int signResult, String signReason, long signTime) {
        this.id = id;
        this.seq = seq;
        this.name = name;
        this.contact = contact;
        this.contactPhone = contactPhone;
        this.contactBackupPhone = contactBackupPhone;
        this.address = address;
        this.guide = guide;
        this.arriveStartTime = arriveStartTime;
        this.arriveEndTime = arriveEndTime;
        this.arriveCheckInTime = arriveCheckInTime;
        this.leaveCheckInTime = leaveCheckInTime;
        this.finishCheckInTime = finishCheckInTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isPick = isPick;
        this.isCod = isCod;
        this.cargoPrice = cargoPrice;
        this.signMethod = signMethod;
        this.note = note;
        this.isWareHouse = isWareHouse;
        // Several parameters are renamed on the way in: important becomes isImportant, signResult
        // becomes signStatus and signReason becomes rejectReason.
        this.isImportant = important;
        this.status = status;
        this.orderStatus = orderStatus;
        this.whBackupPhone = whBackupPhone;
        this.signStatus = signResult;
        this.rejectReason = signReason;
        this.signTime = signTime;

        // collapsed for order status 500, or without an order status for point status 11 or 20
        if (orderStatus > 0) {
            isOpened = (getOrderStatus() != 500);
        } else {
            // The getters here return the fields assigned above, so those assignments must stay
            // before this check.
            isOpened = (getStatus() == 11
                    || getStatus() == 20) ? false : true;
        }

    }

    public int getId() {
        return id;
    }

    public String getSeq() {
        return seq;
    }

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactBackupPhone() {
        return contactBackupPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getGuide() {
        return guide;
    }

    public String getArriveStartTime() {
        return arriveStartTime;
    }

    public String getArriveEndTime() {
        return arriveEndTime;
    }

    public long getArriveCheckInTime() {
        return arriveCheckInTime;
    }

    public long getLeaveCheckInTime() {
        return leaveCheckInTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getIsPick() {
        return isPick;
    }

    public int getIsCod() {
        return isCod;
    }

    public long getCargoPrice() {
        return cargoPrice;
    }

    public String getSignMethod() {
        return signMethod;
    }

    public String getNote() {
        return note;
    }

    public int getStatus() {
        return status;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getIsWareHouse() {
        return isWareHouse;
    }

    public long getFinishCheckInTime() {
        return finishCheckInTime;
    }

    public int getIsImportant() {
        return isImportant;
    }

    public String getWhBackupPhone() {
        return whBackupPhone;
    }

    public int getSignStatus() {
        return signStatus;
    }

    /**
     * Unlike the other fields, the sign status, reject reason and sign time have setters, so a
     * sign result can be recorded after construction. Changing them does not recompute isOpened.
     */
    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }
}
