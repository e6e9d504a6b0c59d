/*
 * Bundles bid and task ids, customer, warehouse and line names, insurance type, amount, validity
 * text and a nested InsuranceConfig so they can travel between Android components as a Parcelable.
 * A Parcel is read back in sequence, so writeToParcel and the Parcel constructor must handle the
 * fields in the same order and with matching types. CREATOR is what Android uses to rebuild
 * instances.
 */
package com.nortevex.driver.datacenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SecurityExtraBean implements Parcelable {

    private int bidId;

    private int taskId;

    private String customerName;

    private String whName;
    //线路
    private String lineName;
    //保险类型
    private int insuranceType;
    //保险金额
    private String insuranceMoney;
    //有效期
    private String effectiveTime;
    //保险配置信息
    private InsuranceConfig insuranceConfig;

    public int getBidId() {
        return bidId;
    }

    public void setBidId(int bidId) {
        this.bidId = bidId;
    }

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

    public InsuranceConfig getInsuranceConfig() {
        return insuranceConfig;
    }

    public void setInsuranceConfig(InsuranceConfig insuranceConfig) {
        this.insuranceConfig = insuranceConfig;
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<SecurityExtraBean> CREATOR = new Creator<SecurityExtraBean>() {

        @Override
        public SecurityExtraBean[] newArray(int size) {

            return new SecurityExtraBean[size];
        }

        @Override
        public SecurityExtraBean createFromParcel(Parcel in) {

            return new SecurityExtraBean(in);
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Write order is two ints, three strings, an int, two strings, then the config. A new
        // field has to be inserted at the same position both here and in the Parcel constructor.
        dest.writeInt(bidId);
        dest.writeInt(taskId);
        dest.writeString(customerName);
        dest.writeString(whName);
        dest.writeString(lineName);
        dest.writeInt(insuranceType);
        dest.writeString(insuranceMoney);
        dest.writeString(effectiveTime);
        // writeParcelable records the config's class name ahead of its data, and a null config is
        // written as a null marker so it reads back as null.
        dest.writeParcelable(insuranceConfig, flags);
    }

    /**
     * No-argument constructor for building the bean in code and filling it through the setters.
     */
    public SecurityExtraBean() {

    }

    protected SecurityExtraBean(Parcel in) {

        bidId = in.readInt();
        taskId = in.readInt();
        customerName = in.readString();
        whName = in.readString();
        lineName = in.readString();
        insuranceType = in.readInt();
        insuranceMoney = in.readString();
        effectiveTime = in.readString();
        // The InsuranceConfig class loader is passed so the nested Parcelable's class can be
        // resolved when it is read back.
        insuranceConfig = in.readParcelable(InsuranceConfig.class.getClassLoader());
    }
}
