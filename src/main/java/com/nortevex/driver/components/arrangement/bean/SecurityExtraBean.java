/*
 * Packs insurance details for one task into an Android Parcel and rebuilds them from it, without
 * any JSON mapping. writeToParcel flattens the eight fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR lets the platform call that constructor
 * when it rebuilds single instances, and newArray sizes arrays of them.
 */
package com.nortevex.driver.components.arrangement.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SecurityExtraBean implements Parcelable {

    /** task_id */
    private int taskId;
    /** 客户名称 */
    private String customerName;
    /** 出发地 */
    private String whName;
    /** 目的地 */
    private String lineName;
    /** 保险类型 */
    private int insuranceType;
    /** 保险金额 */
    private String insuranceMoney;
    /** 保险生效时间 */
    private String effectiveTime;
    /** 是否能取消，0：否，1：是 */
    private int canCancelInsure;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getWhName() {
        return whName;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public int getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(int insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getInsuranceMoney() {
        return insuranceMoney;
    }

    public void setInsuranceMoney(String insuranceMoney) {
        this.insuranceMoney = insuranceMoney;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public int getCanCancelInsure() {
        return canCancelInsure;
    }

    public void setCanCancelInsure(int canCancelInsure) {
        this.canCancelInsure = canCancelInsure;
    }

    /**
     * Returns 0 because no field is a file descriptor, the only case that would need a flag here.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Write order is the format: taskId, three strings, insuranceType, two strings,
     * canCancelInsure. The constructor below must read the same types in the same order, or every
     * later field is read from the wrong slot.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.taskId);
        dest.writeString(this.customerName);
        dest.writeString(this.whName);
        dest.writeString(this.lineName);
        dest.writeInt(this.insuranceType);
        dest.writeString(this.insuranceMoney);
        dest.writeString(this.effectiveTime);
        dest.writeInt(this.canCancelInsure);
    }

    /**
     * Needed by callers that build the bean with setters, because declaring the Parcel constructor
     * removes Java's implicit no-argument one.
     */
    public SecurityExtraBean() {
    }

    /**
     * Any field added to the class must be read here at the same position it is written in
     * writeToParcel. A string written as null comes back from readString as null.
     */
    protected SecurityExtraBean(Parcel in) {
        this.taskId = in.readInt();
        this.customerName = in.readString();
        this.whName = in.readString();
        this.lineName = in.readString();
        this.insuranceType = in.readInt();
        this.insuranceMoney = in.readString();
        this.effectiveTime = in.readString();
        this.canCancelInsure = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, so renaming it
     * breaks reading the bean back.
     */
    public static final Parcelable.Creator<SecurityExtraBean> CREATOR = new Parcelable.Creator<SecurityExtraBean>() {
        @Override public SecurityExtraBean createFromParcel(Parcel source) {
            return new SecurityExtraBean(source);
        }

        @Override public SecurityExtraBean[] newArray(int size) {
            return new SecurityExtraBean[size];
        }
    };
}
