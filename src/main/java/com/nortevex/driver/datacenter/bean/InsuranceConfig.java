/*
 * Carries insurance names, fees and related settings, filled by fastjson from JSON and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the eleven fields in the same order and with the same types, ten strings and then one int,
 * because a Parcel is read back purely by position. CREATOR is what Android uses to rebuild
 * instances from a Parcel.
 */
package com.nortevex.driver.datacenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class InsuranceConfig  implements Parcelable {
    /**
     * insurance_name : 交强险
     * insurance_fee : 0
     * hotline : 0
     * cargo_insurance_name : 货运险
     * cargo_insurance_fee : 0
     * accident_disability_insurance_name : 意外残疾险
     * accident_disability_insurance_fee : 0
     * accident_medical_insurance_name : 意外医疗险
     * accident_medical_insurance_fee : 0
     * comments : 0
     */

    @JSONField(name = "insurance_name")
    private String insuranceName;
    /**
     * Fees are kept as the strings the JSON carries, so no parsing or arithmetic happens here and
     * a value such as "0" is stored verbatim.
     */
    @JSONField(name = "insurance_fee")
    private String insuranceFee;
    private String hotline;
    @JSONField(name = "cargo_insurance_name")
    private String cargoInsuranceName;
    @JSONField(name = "cargo_insurance_fee")
    private String cargoInsuranceFee;
    @JSONField(name = "accident_disability_insurance_name")
    private String accidentDisabilityInsuranceName;
    @JSONField(name = "accident_disability_insurance_fee")
    private String accidentDisabilityInsuranceFee;
    @JSONField(name = "accident_medical_insurance_name")
    private String accidentMedicalInsuranceName;
    @JSONField(name = "accident_medical_insurance_fee")
    private String accidentMedicalInsuranceFee;
    private String comments;

    /**
     * The only int field; the parcel code writes it with writeInt after the ten strings, and the
     * read side must take it from that same slot.
     */
    @JSONField(name = "disable_cancel_driver_insurance")
    private int disableCancelDriverInsurance; // 是否可关闭专车险： 0： 可以， 1： 不可以

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsuranceFee() {
        return insuranceFee;
    }

    public void setInsuranceFee(String insuranceFee) {
        this.insuranceFee = insuranceFee;
    }

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public String getCargoInsuranceName() {
        return cargoInsuranceName;
    }

    public void setCargoInsuranceName(String cargoInsuranceName) {
        this.cargoInsuranceName = cargoInsuranceName;
    }

    public String getCargoInsuranceFee() {
        return cargoInsuranceFee;
    }

    public void setCargoInsuranceFee(String cargoInsuranceFee) {
        this.cargoInsuranceFee = cargoInsuranceFee;
    }

    public String getAccidentDisabilityInsuranceName() {
        return accidentDisabilityInsuranceName;
    }

    public void setAccidentDisabilityInsuranceName(String accidentDisabilityInsuranceName) {
        this.accidentDisabilityInsuranceName = accidentDisabilityInsuranceName;
    }

    public String getAccidentDisabilityInsuranceFee() {
        return accidentDisabilityInsuranceFee;
    }

    public void setAccidentDisabilityInsuranceFee(String accidentDisabilityInsuranceFee) {
        this.accidentDisabilityInsuranceFee = accidentDisabilityInsuranceFee;
    }

    public String getAccidentMedicalInsuranceName() {
        return accidentMedicalInsuranceName;
    }

    public void setAccidentMedicalInsuranceName(String accidentMedicalInsuranceName) {
        this.accidentMedicalInsuranceName = accidentMedicalInsuranceName;
    }

    public String getAccidentMedicalInsuranceFee() {
        return accidentMedicalInsuranceFee;
    }

    public void setAccidentMedicalInsuranceFee(String accidentMedicalInsuranceFee) {
        this.accidentMedicalInsuranceFee = accidentMedicalInsuranceFee;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getDisableCancelDriverInsurance() {
        return disableCancelDriverInsurance;
    }

    public void setDisableCancelDriverInsurance(int disableCancelDriverInsurance) {
        this.disableCancelDriverInsurance = disableCancelDriverInsurance;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only case that needs a
     * non-zero flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in declaration order, and flags is ignored because every field is a String or
     * an int. Parcel.writeString accepts null, so unset fields come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.insuranceName);
        dest.writeString(this.insuranceFee);
        dest.writeString(this.hotline);
        dest.writeString(this.cargoInsuranceName);
        dest.writeString(this.cargoInsuranceFee);
        dest.writeString(this.accidentDisabilityInsuranceName);
        dest.writeString(this.accidentDisabilityInsuranceFee);
        dest.writeString(this.accidentMedicalInsuranceName);
        dest.writeString(this.accidentMedicalInsuranceFee);
        dest.writeString(this.comments);
        dest.writeInt(this.disableCancelDriverInsurance);
    }

    /**
     * Public no-arg constructor, which fastjson uses to create an instance before filling fields;
     * declaring the Parcel constructor removed the implicit one.
     */
    public InsuranceConfig() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Adding a field means
     * inserting the matching write and read at the same position in both, or every later value
     * shifts into the wrong field.
     */
    protected InsuranceConfig(Parcel in) {
        this.insuranceName = in.readString();
        this.insuranceFee = in.readString();
        this.hotline = in.readString();
        this.cargoInsuranceName = in.readString();
        this.cargoInsuranceFee = in.readString();
        this.accidentDisabilityInsuranceName = in.readString();
        this.accidentDisabilityInsuranceFee = in.readString();
        this.accidentMedicalInsuranceName = in.readString();
        this.accidentMedicalInsuranceFee = in.readString();
        this.comments = in.readString();
        this.disableCancelDriverInsurance = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild one object and newArray to allocate a typed array;
     * the field must be public static and named CREATOR for the framework to find it.
     */
    public static final Parcelable.Creator<InsuranceConfig> CREATOR = new Parcelable.Creator<InsuranceConfig>() {
        @Override
        public InsuranceConfig createFromParcel(Parcel source) {
            return new InsuranceConfig(source);
        }

        @Override
        public InsuranceConfig[] newArray(int size) {
            return new InsuranceConfig[size];
        }
    };
}
