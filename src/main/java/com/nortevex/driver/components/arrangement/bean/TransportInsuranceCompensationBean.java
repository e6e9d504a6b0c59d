/*
 * Carries a transport insurance claim read from or written to JSON: a nested status with a code
 * and description, photo addresses for the identity card, licences, four vehicle corners and
 * damage evidence, plus the incident date, time and place. Place is kept twice, as province, city
 * and district names and as their int codes, and the class does not keep the two in step. All
 * members are plain accessors, so each field is independent and unchecked.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * A transport insurance claim as the server keeps it, with its review status.
 */
public class TransportInsuranceCompensationBean extends BaseBean {

    private StatusBean status;

    @JSONField(name = "citizenid_front_photo")
    private String citizenidFrontPhoto;

    /**
     * Field and key names differ here: citizenidBackPhoto reads citizenid_behind_photo, so
     * renaming the field keeps the mapping, while editing the key string changes which JSON value
     * lands here.
     */
    @JSONField(name = "citizenid_behind_photo")
    private String citizenidBackPhoto;

    @JSONField(name = "driver_licence_photo")
    private String driverLicencePhoto;

    @JSONField(name = "vehicle_licence_photo")
    private String vehicleLicencePhoto;

    /**
     * The four vehicle photos follow left and right, front and behind in their keys, one string
     * address per corner.
     */
    @JSONField(name = "vehicle_left_front_photo")
    private String vehicleLeftFrontPhoto;

    @JSONField(name = "vehicle_left_behind_photo")
    private String vehicleLeftBehindPhoto;

    @JSONField(name = "vehicle_right_front_photo")
    private String vehicleRightFrontPhoto;

    @JSONField(name = "vehicle_right_behind_photo")
    private String vehicleRightBehindPhoto;

    /**
     * The only multi-photo field: a String array from damage_cargo_photo, null if absent; the
     * getter returns the same array, so changes a caller makes to it reach this bean.
     */
    @JSONField(name = "damage_cargo_photo")
    private String[] damageCargoPhotos;

    @JSONField(name = "damage_amount_photo")
    private String damageAmountPhoto;

    @JSONField(name = "damage_description_photo")
    private String damageDescriptionPhoto;

    /**
     * Date and time are separate strings, with no parsing or combining here.
     */
    private String date;

    private String time;

    private String province;

    private String city;

    /**
     * The field is named district while the JSON key is area; likewise districtCode reads
     * area_code.
     */
    @JSONField(name = "area")
    private String district;

    /**
     * Codes are ints that stay 0 when absent, and they sit beside the name fields rather than
     * being derived from them.
     */
    @JSONField(name = "province_code")
    private int provinceCode;

    @JSONField(name = "city_code")
    private int cityCode;

    @JSONField(name = "area_code")
    private int districtCode;

    private String address;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public String getCitizenidFrontPhoto() {
        return citizenidFrontPhoto;
    }

    public void setCitizenidFrontPhoto(String citizenidFrontPhoto) {
        this.citizenidFrontPhoto = citizenidFrontPhoto;
    }

    public String getCitizenidBackPhoto() {
        return citizenidBackPhoto;
    }

    public void setCitizenidBackPhoto(String citizenidBackPhoto) {
        this.citizenidBackPhoto = citizenidBackPhoto;
    }

    public String getDriverLicencePhoto() {
        return driverLicencePhoto;
    }

    public void setDriverLicencePhoto(String driverLicencePhoto) {
        this.driverLicencePhoto = driverLicencePhoto;
    }

    public String getVehicleLicencePhoto() {
        return vehicleLicencePhoto;
    }

    public void setVehicleLicencePhoto(String vehicleLicencePhoto) {
        this.vehicleLicencePhoto = vehicleLicencePhoto;
    }

    public String getVehicleLeftFrontPhoto() {
        return vehicleLeftFrontPhoto;
    }

    public void setVehicleLeftFrontPhoto(String vehicleLeftFrontPhoto) {
        this.vehicleLeftFrontPhoto = vehicleLeftFrontPhoto;
    }

    public String getVehicleLeftBehindPhoto() {
        return vehicleLeftBehindPhoto;
    }

    public void setVehicleLeftBehindPhoto(String vehicleLeftBehindPhoto) {
        this.vehicleLeftBehindPhoto = vehicleLeftBehindPhoto;
    }

    public String getVehicleRightFrontPhoto() {
        return vehicleRightFrontPhoto;
    }

    public void setVehicleRightFrontPhoto(String vehicleRightFrontPhoto) {
        this.vehicleRightFrontPhoto = vehicleRightFrontPhoto;
    }

    public String getVehicleRightBehindPhoto() {
        return vehicleRightBehindPhoto;
    }

    public void setVehicleRightBehindPhoto(String vehicleRightBehindPhoto) {
        this.vehicleRightBehindPhoto = vehicleRightBehindPhoto;
    }

    public String[] getDamageCargoPhotos() {
        return damageCargoPhotos;
    }

    public void setDamageCargoPhotos(String[] damageCargoPhotos) {
        this.damageCargoPhotos = damageCargoPhotos;
    }

    public String getDamageAmountPhoto() {
        return damageAmountPhoto;
    }

    public void setDamageAmountPhoto(String damageAmountPhoto) {
        this.damageAmountPhoto = damageAmountPhoto;
    }

    public String getDamageDescriptionPhoto() {
        return damageDescriptionPhoto;
    }

    public void setDamageDescriptionPhoto(String damageDescriptionPhoto) {
        this.damageDescriptionPhoto = damageDescriptionPhoto;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(int districtCode) {
        this.districtCode = districtCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Static nested status with an int code and its description text; the code stays 0 when the
     * JSON gives none.
     */
    public static class StatusBean extends BaseBean {

        private int code;

        private String desc;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
