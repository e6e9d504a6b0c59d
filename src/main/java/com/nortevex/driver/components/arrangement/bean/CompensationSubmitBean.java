/*
 * Builds the payload for a transport insurance compensation claim: identity and licence photos,
 * four vehicle photos, damage photos, the accident date and time, and the accident location.
 * setData fills it in one call by reading each value from a TransportInsuranceCompensationBean and
 * passing it to grouped setters, and each of those groups can also be set on its own. setData
 * never sets checkInTime, whose getter turns null into an empty string. toString prints the fields
 * that setData sets and expands damageCargoPics through Arrays.toString.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.Arrays;

public class CompensationSubmitBean extends BaseBean {

    private static final long serialVersionUID = -1475259189585966301L;

    private int transEventId;

    private String idCardFrontPic;

    private String idCardBackPic;

    private String drivingLicensePic;

    private String vehicleLicensePic;

    private String carLeftFrontPic;

    private String carRightFrontPic;

    private String carLeftBackPic;

    private String carRightBackPic;

    private String[] damageCargoPics;

    private String damageMoneyProvePic;

    private String accidentDetailPic;

    private String accidentDate;

    private String accidentTime;

    private String province;

    private String city;

    private String district;

    private int provinceCode;

    private int cityCode;

    private int districtCode;

    private String address;

    private String checkInTime;

    public void setTransEventId(int transEventId) {
        this.transEventId = transEventId;
    }

    /**
     * Assigns the four identity and licence photo values together, in the order front ID, back ID,
     * driving licence, vehicle licence.
     */
    public void setBasicInfo(String idCardFrontPic, String idCardBackPic, String drivingLicensePic,
            String vehicleLicensePic) {
        this.idCardFrontPic = idCardFrontPic;
        this.idCardBackPic = idCardBackPic;
        this.drivingLicensePic = drivingLicensePic;
        this.vehicleLicensePic = vehicleLicensePic;
    }

    /**
     * The parameter order (left front, left back, right front, right back) differs from the field
     * declaration order, so positional callers must follow this signature.
     */
    public void setCarInfo(String carLeftFrontPic, String carLeftBackPic, String carRightFrontPic,
            String carRightBackPic) {
        this.carLeftFrontPic = carLeftFrontPic;
        this.carLeftBackPic = carLeftBackPic;
        this.carRightFrontPic = carRightFrontPic;
        this.carRightBackPic = carRightBackPic;
    }

    /**
     * Stores the given array reference itself, so later changes the caller makes to that array are
     * visible here.
     */
    public void setDamagePic(String[] damageCargoPics, String damageMoneyProvePic,
            String accidentDetailPic) {
        this.damageCargoPics = damageCargoPics;
        this.damageMoneyProvePic = damageMoneyProvePic;
        this.accidentDetailPic = accidentDetailPic;
    }

    /**
     * Overwrites the date and the time together; setAccidentDate and setAccidentTime change only
     * one of them.
     */
    public void setTime(String accidentDate, String accidentTime) {
        this.accidentDate = accidentDate;
        this.accidentTime = accidentTime;
    }

    /**
     * Names and numeric codes are stored side by side, with no check that each code matches its
     * name.
     */
    public void setDistrict(String province, String city, String district, int provinceCode,
            int cityCode, int districtCode) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.districtCode = districtCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getTransEventId() {
        return transEventId;
    }

    public String getIdCardFrontPic() {
        return idCardFrontPic;
    }

    public String getIdCardBackPic() {
        return idCardBackPic;
    }

    public String getDrivingLicensePic() {
        return drivingLicensePic;
    }

    public String getVehicleLicensePic() {
        return vehicleLicensePic;
    }

    public String getCarLeftFrontPic() {
        return carLeftFrontPic;
    }

    public String getCarRightFrontPic() {
        return carRightFrontPic;
    }

    public String getCarLeftBackPic() {
        return carLeftBackPic;
    }

    public String getCarRightBackPic() {
        return carRightBackPic;
    }

    public String[] getDamageCargoPics() {
        return damageCargoPics;
    }

    public String getDamageMoneyProvePic() {
        return damageMoneyProvePic;
    }

    public String getAccidentDetailPic() {
        return accidentDetailPic;
    }

    public String getAccidentDate() {
        return accidentDate;
    }

    public void setAccidentDate(String accidentDate) {
        this.accidentDate = accidentDate;
    }

    /**
     * Unlike the other getters, this one never returns null: an unset checkInTime comes back as an
     * empty string.
     */
    public String getCheckInTime() {
        return checkInTime == null ? "" : checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getAccidentTime() {
        return accidentTime;
    }

    public void setAccidentTime(String accidentTime) {
        this.accidentTime = accidentTime;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public int getCityCode() {
        return cityCode;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The source bean must not be null, because each step calls its getters. Every step only
     * assigns fields, so the order of steps does not change the result, and checkInTime keeps
     * whatever value it had before.
     */
    public void setData(int transEventId, TransportInsuranceCompensationBean transportInsuranceCompensationBean) {
        setTransEventId(transEventId);

        setBasicInfo(transportInsuranceCompensationBean.getCitizenidFrontPhoto(),
                transportInsuranceCompensationBean.getCitizenidBackPhoto(),
                transportInsuranceCompensationBean.getDriverLicencePhoto(),
                transportInsuranceCompensationBean.getVehicleLicencePhoto());

        // The source's Behind photos fill this bean's Back slots, passed in the order that
        // setCarInfo's signature requires.
        setCarInfo(transportInsuranceCompensationBean.getVehicleLeftFrontPhoto(),
                transportInsuranceCompensationBean.getVehicleLeftBehindPhoto(),
                transportInsuranceCompensationBean.getVehicleRightFrontPhoto(),
                transportInsuranceCompensationBean.getVehicleRightBehindPhoto());

        setDamagePic(transportInsuranceCompensationBean.getDamageCargoPhotos(),
                transportInsuranceCompensationBean.getDamageAmountPhoto(),
                transportInsuranceCompensationBean.getDamageDescriptionPhoto());

        setTime(transportInsuranceCompensationBean.getDate(), transportInsuranceCompensationBean.getTime());

        setAddress(transportInsuranceCompensationBean.getAddress());

        setDistrict(transportInsuranceCompensationBean.getProvince(),
                transportInsuranceCompensationBean.getCity(),
                transportInsuranceCompensationBean.getDistrict(),
                transportInsuranceCompensationBean.getProvinceCode(),
                transportInsuranceCompensationBean.getCityCode(),
                transportInsuranceCompensationBean.getDistrictCode());
    }

    @Override
    public String toString() {
        // A null string field prints as 'null' inside quotes, and a null damageCargoPics prints as
        // null without quotes.
        return "CompensationSubmitBean{"
                + "transEventId=" + transEventId
                + ", idCardFrontPic='" + idCardFrontPic + '\''
                + ", idCardBackPic='" + idCardBackPic + '\''
                + ", drivingLicensePic='" + drivingLicensePic + '\''
                + ", vehicleLicensePic='" + vehicleLicensePic + '\''
                + ", carLeftFrontPic='" + carLeftFrontPic + '\''
                + ", carRightFrontPic='" + carRightFrontPic + '\''
                + ", carLeftBackPic='" + carLeftBackPic + '\''
                + ", carRightBackPic='" + carRightBackPic + '\''
                + ", damageCargoPics=" + Arrays.toString(damageCargoPics)
                + ", damageMoneyProvePic='" + damageMoneyProvePic + '\''
                + ", accidentDetailPic='" + accidentDetailPic + '\''
                + ", accidentDate='" + accidentDate + '\''
                + ", accidentTime='" + accidentTime + '\''
                + ", province='" + province + '\''
                + ", city='" + city + '\''
                + ", district='" + district + '\''
                + ", provinceCode=" + provinceCode
                + ", cityCode=" + cityCode
                + ", districtCode=" + districtCode
                + ", address='" + address + '\''
                + '}';
    }
}
