/*
 * Carries a bid's insurance details as an Android Parcelable. Fields are filled through setters,
 * flattened in writeToParcel, and rebuilt by the protected Parcel constructor, which
 * SecurityExtraBeanCreator calls through CREATOR. A Parcel stores values by position without
 * names. The write and read sequences must therefore list the same fields in the same order with
 * the same types.
 */
package com.nortevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SecurityExtraBean implements Parcelable {

    private int bidId;

    private int taskId;

    // 客户
    private String customerName;

    // 仓库名称
    private String whName;

    // 线路
    private String lineName;

    // 保险类型
    private int insuranceType;

    // 保险价格
    private String insuranceMoney;

    // 有效期
    private String effectiveTime;

    // 保险信息
    private InsuranceConfig insuranceConfig;

    /**
     * This empty constructor lets a caller build the object through setters before parcelling it.
     */
    public SecurityExtraBean() {

    }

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
     * Android looks up this static field by the name CREATOR to recreate instances. The work is
     * delegated to SecurityExtraBeanCreator in the same package, which can reach the protected
     * constructor.
     */
    public static final Creator<SecurityExtraBean> CREATOR = new SecurityExtraBeanCreator();

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is int, int, three Strings, int, two Strings, then the Parcelable. Adding a
        // write here without a matching read at the same position shifts every later read. Null
        // Strings are written as null and read back as null.
        parcel.writeInt(bidId);
        parcel.writeInt(taskId);
        parcel.writeString(customerName);
        parcel.writeString(whName);
        parcel.writeString(lineName);
        parcel.writeInt(insuranceType);
        parcel.writeString(insuranceMoney);
        parcel.writeString(effectiveTime);
        // The flags argument is passed on so the nested InsuranceConfig is written with the same
        // flags.
        parcel.writeParcelable(insuranceConfig, i);
    }

    protected SecurityExtraBean(Parcel parcel) {
        bidId = parcel.readInt();
        taskId = parcel.readInt();
        customerName = parcel.readString();
        whName = parcel.readString();
        lineName = parcel.readString();
        insuranceType = parcel.readInt();
        insuranceMoney = parcel.readString();
        effectiveTime = parcel.readString();
        // The InsuranceConfig class loader is supplied so the nested object's class can be
        // resolved when reading. A null written earlier comes back as null.
        insuranceConfig = parcel.readParcelable(InsuranceConfig.class.getClassLoader());
    }

}
