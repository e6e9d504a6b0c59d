/*
 * Holds one set of insurance names, fees, a hotline and comments as strings, filled from JSON by
 * fastjson through the snake_case keys in the @JSONField annotations and passed between Android
 * components as a Parcelable. writeToParcel flattens the ten strings in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The getters and
 * setters only store and return values; no fee is parsed or checked here.
 */
package com.nortevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Fees are kept as the raw strings received, so any arithmetic on them has to parse them first.
 */
public class InsuranceConfig implements Parcelable {

    @JSONField(name = "insurance_name")
    private String insuranceName;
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

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format: the Parcel constructor must read the same ten
        // strings in the same sequence, so adding or reordering a field means changing both
        // places, or every later field shifts by one.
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
    }

    /**
     * The no-argument constructor lets JSON parsing create the object; every field starts as null.
     */
    public InsuranceConfig() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a null written by
     * writeString comes back as null.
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
    }

    /**
     * Android looks up this static CREATOR field when unparcelling; createFromParcel delegates to
     * the Parcel constructor and newArray only allocates an empty array of the requested size.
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
