/*
 * Holds the current driver's profile as fastjson parses it from a JSON response: identity and
 * contact details, address data, vehicle data, uploaded document images, per-document approval
 * codes with their memos, and date strings ready for display. Each @JSONField annotation maps a
 * snake_case JSON key onto a camelCase field, and fields without one are matched by their own
 * name. The class has no logic of its own: values are filled in during parsing and read back
 * through the matching getters. Fields missing from the JSON keep their Java defaults, which for
 * the approval codes is -1 rather than 0.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.DDManagerBean;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;

public class CurrDriverInfoBean extends BaseBean {

    /**
     * Pins the serialization version id; if instances are serialized, changing this value makes
     * previously stored forms unreadable.
     */
    private static final long serialVersionUID = -17312746392048526L;
    /**
     * Driver id as an int; with no did key in the JSON it stays 0, so a real 0 cannot be told
     * apart from a missing id.
     */
    private int did;
    private String name;
    private String mobile;
    /**
     * Gender arrives as a bare int code with no mapping in this class; a missing key leaves it 0.
     */
    private int gender;
    private String exp;
    private String dlnum;
    /**
     * Read from the car_info key; the annotation is what lets the snake_case key reach this
     * camelCase field, so changing the name here stops that value from being parsed.
     */
    @JSONField(name = "car_info")
    private String carInfo;
    private String city;
    private String district;
    private String addr;
    /**
     * No annotation, so the JSON key must be spelled exactly citizenid.
     */
    private String citizenid;
    private int age;
    /**
     * Filled from the JSON array under addr_jw; nothing checks its length, so readers must not
     * assume a fixed number of entries, and it is null when the key is absent.
     */
    @JSONField(name = "addr_jw")
    private double addrJw[];
    /**
     * The avatar_s key carries an object that is parsed into ImageBean, not a plain string like
     * several image fields further down.
     */
    @JSONField(name = "avatar_s")
    private ImageBean avatar;

    @JSONField(name = "car_num")
    private String carNum;
    /**
     * The annotation repeats the field name, so it adds nothing to the mapping; without it the key
     * would still be notice.
     */
    @JSONField(name = "notice")
    private String notice;

    /**
     * Plain int with no annotation, parsed from the key car; 0 when absent.
     */
    private int car;

    /**
     * Raw int code from resume_type, kept without interpretation.
     */
    @JSONField(name = "resume_type")
    private int resumeType;

    /**
     * Holds the int under is_vehicle_data_complete, exposed through getIsNeedVehicleAuth; 0 when
     * the key is missing.
     */
    @JSONField(name = "is_vehicle_data_complete")
    private int isNeedVehicleAuth;

    /**
     * Holds the int under is_base_data_complete, exposed through getIsNeedBaseDataAuth; 0 when the
     * key is missing.
     */
    @JSONField(name = "is_base_data_complete")
    private int isNeedBaseDataAuth;
    /**
     * A boolean, unlike the int approval codes further down, so a missing key leaves it false
     * rather than -1.
     */
    @JSONField(name = "commitment_approve")
    private boolean commitmentApprove;
    @JSONField(name = "commitment_img")
    private String commitmentImg;
    /**
     * Nested object from certify_skills; null when the key is absent, so callers must check it
     * before reading from it.
     */
    @JSONField(name = "certify_skills")
    private CertifySkillsBean certifySkills;
    /**
     * The a_info key feeds the text returned by getSelfIntroduction.
     */
    @JSONField(name = "a_info")
    private String selfIntroduction;

    @JSONField(name = "driver_licence_image")
    private String driverLicenceImage;
    /**
     * Display string from driver_licence_time_display, stored exactly as the response sends it.
     */
    @JSONField(name = "driver_licence_time_display")
    private String driverLicenceTimeDisplay;
    @JSONField(name = "car_type_display")
    private String carTypeDisplay;

    /**
     * Nested DDManagerBean from dd_mgr; null if the response omits it.
     */
    @JSONField(name = "dd_mgr")
    private DDManagerBean ddMgr;

    /**
     * The registration date stays a string as sent; no date parsing happens in this class.
     */
    @JSONField(name = "car_reg_date")
    private String carRegDate;
    @JSONField(name = "phone_conf")
    private String phoneConf;
    /**
     * Boolean from ignore_restrict, read back through isIgnoreRestrict; false when absent.
     */
    @JSONField(name = "ignore_restrict")
    private boolean ignoreRestrict;
    @JSONField(name = "commercial_insurance_memo")
    private String commercialInsuranceMemo;
    @JSONField(name = "pass_certificate_memo")
    private String passCertificateMemo;
    @JSONField(name = "road_transport_memo")
    private String roadTransportMemo;
    @JSONField(name = "citizen_id_front_image")
    private String citizenIdFrontImage;
    @JSONField(name = "citizen_id_back_image")
    private String citizenIdBackImage;
    @JSONField(name = "handled_citizen_id_image")
    private String handledCitizenIdImage;
    /**
     * Keys ending in _s carry objects, so these vehicle image fields and strongRiskImage are
     * ImageBean instances, while the certificate images further down are plain strings.
     */
    @JSONField(name = "vehicle_licence_image_s")
    private ImageBean vehicleLicenceImage;
    @JSONField(name = "vehicle_positive_image_s")
    private ImageBean vehiclePositiveImage;
    /** 侧面 **/
    @JSONField(name = "vehicle_side_image_s")
    private ImageBean vehicleSideImage;
    /** 车内 **/
    @JSONField(name = "vehicle_inside_image_s")
    private ImageBean vehicleInsideImage;
    /** 强制险 **/
    @JSONField(name = "strong_risk_image_s")
    private ImageBean strongRiskImage;
    /** 商业保险 **/
    @JSONField(name = "commercial_insurance_image")
    private String commercialInsuranceImage;
    /**
     * Plain string from pass_certificate_image; unlike the _s fields it is not parsed into
     * ImageBean.
     */
    @JSONField(name = "pass_certificate_image")
    private String passCertificateImage;
    /** 道路运输证 **/
    @JSONField(name = "road_transport_certificate_image")
    private String roadTransportCertificateImage;
    /**
     * road_transport_image and road_transport_certificate_image are separate keys with their own
     * approval codes and memos, so both fields must be kept when either one is edited.
     */
    @JSONField(name = "road_transport_image")
    private String roadTransportImage;
    /** 健康证 **/
    @JSONField(name = "health_certificate_image")
    private String healthCertificateImage;

    /**
     * Each approval code starts at -1 so a response without the key stays distinguishable from one
     * that sends 0: JSON lacking commercial_insurance_approve leaves
     * getCommercialInsuranceApprove() at -1, while a value of 0 in the JSON yields 0. Removing the
     * initializer would make those two cases identical.
     */
    @JSONField(name = "commercial_insurance_approve")
    private int commercialInsuranceApprove = -1;
    @JSONField(name = "pass_certificate_approve")
    private int passCertificateApprove = -1;
    @JSONField(name = "road_transport_certificate_approve")
    private int roadTransportCertificateApprove = -1;
    @JSONField(name = "road_transport_approve")
    private int roadTransportApprove = -1;
    @JSONField(name = "health_certificate_approve")
    private int healthCertificateApprove = -1;
    /**
     * The group codes for vehicle and citizen data use the same -1 default as the per-document
     * codes above.
     */
    @JSONField(name = "vehicle_group_approve")
    private int vehicleGroupApprove = -1;
    @JSONField(name = "citizen_group_approve")
    private int citizenGroupApprove = -1;

    /**
     * Memo strings pair with the approval codes by key prefix; they stay null when the response
     * carries no memo.
     */
    @JSONField(name = "road_transport_certificate_memo")
    private String roadTransportCertificateMemo;
    @JSONField(name = "health_certificate_memo")
    private String healthCertificateMemo;
    /**
     * List of strings from the key tels; null, not empty, when the key is absent.
     */
    private List<String> tels;

    /**
     * The *_time_display fields are strings ready for display; they are never parsed into dates
     * here, so they are shown as received.
     */
    @JSONField(name = "pass_certificate_time_display")
    private String passCertificateTimeDisplay;
    @JSONField(name = "road_transport_time_display")
    private String roadTransportTimeDisplay;
    @JSONField(name = "commercial_insurance_time_display")
    private String commercialInsuranceTimeDisplay;
    @JSONField(name = "strong_risk_time_display")
    private String strongRiskTimeDisplay;
    @JSONField(name = "vehicle_licence_time_display")
    private String vehicleLicenceTimeDisplay;
    @JSONField(name = "citizen_id_time_display")
    private String citizenIdTimeDisplay;
    /**
     * The health certificate has both a check-date display string and a time display string, read
     * from two different keys.
     */
    @JSONField(name = "health_certificate_check_date_display")
    private String healthCertificateCheckDateDisplay;
    @JSONField(name = "health_certificate_time_display")
    private String healthCertificateTimeDisplay;
    @JSONField(name = "road_transport_certificate_time_display")
    private String roadTransportCertificateTimeDisplay;
    /**
     * Memos for the citizen and vehicle groups, matched with citizenGroupApprove and
     * vehicleGroupApprove by key prefix.
     */
    @JSONField(name = "citizen_group_memo")
    private String citizenGroupMemo;
    @JSONField(name = "vehicle_group_memo")
    private String vehicleGroupMemo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getDlnum() {
        return dlnum;
    }

    public void setDlnum(String dlnum) {
        this.dlnum = dlnum;
    }

    /**
     * Returns the stored ImageBean itself, so changes made through it alter this bean.
     */
    public ImageBean getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public int getCar() {
        return car;
    }

    public void setCar(int car) {
        this.car = car;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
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

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getPhoneConf() {
        return phoneConf;
    }

    public void setPhoneConf(String phoneConf) {
        this.phoneConf = phoneConf;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public void setSelfIntroduction(String selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }

    /**
     * Returns 0 when the response carried no did.
     */
    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getCitizenid() {
        return citizenid;
    }

    public void setCitizenid(String citizenid) {
        this.citizenid = citizenid;
    }

    /**
     * Boolean accessors use the is prefix, the bean naming convention that maps this getter to the
     * ignoreRestrict property.
     */
    public boolean isIgnoreRestrict() {
        return ignoreRestrict;
    }

    public void setIgnoreRestrict(boolean ignoreRestrict) {
        this.ignoreRestrict = ignoreRestrict;
    }

    public String getCommercialInsuranceMemo() {
        return commercialInsuranceMemo;
    }

    public void setCommercialInsuranceMemo(String commercialInsuranceMemo) {
        this.commercialInsuranceMemo = commercialInsuranceMemo;
    }

    public String getPassCertificateMemo() {
        return passCertificateMemo;
    }

    public void setPassCertificateMemo(String passCertificateMemo) {
        this.passCertificateMemo = passCertificateMemo;
    }

    public String getCitizenIdFrontImage() {
        return citizenIdFrontImage;
    }

    public void setCitizenIdFrontImage(String citizenIdFrontImage) {
        this.citizenIdFrontImage = citizenIdFrontImage;
    }

    public String getCitizenIdBackImage() {
        return citizenIdBackImage;
    }

    public void setCitizenIdBackImage(String citizenIdBackImage) {
        this.citizenIdBackImage = citizenIdBackImage;
    }

    public String getHandledCitizenIdImage() {
        return handledCitizenIdImage;
    }

    public void setHandledCitizenIdImage(String handledCitizenIdImage) {
        this.handledCitizenIdImage = handledCitizenIdImage;
    }

    public String getHealthCertificateImage() {
        return healthCertificateImage;
    }

    public void setHealthCertificateImage(String healthCertificateImage) {
        this.healthCertificateImage = healthCertificateImage;
    }

    public String getDriverLicenceImage() {
        return driverLicenceImage;
    }

    public void setDriverLicenceImage(String driverLicenceImage) {
        this.driverLicenceImage = driverLicenceImage;
    }

    public ImageBean getVehicleLicenceImage() {
        return vehicleLicenceImage;
    }

    public void setVehicleLicenceImage(ImageBean vehicleLicenceImage) {
        this.vehicleLicenceImage = vehicleLicenceImage;
    }

    public ImageBean getVehiclePositiveImage() {
        return vehiclePositiveImage;
    }

    public void setVehiclePositiveImage(ImageBean vehiclePositiveImage) {
        this.vehiclePositiveImage = vehiclePositiveImage;
    }

    public ImageBean getVehicleSideImage() {
        return vehicleSideImage;
    }

    public void setVehicleSideImage(ImageBean vehicleSideImage) {
        this.vehicleSideImage = vehicleSideImage;
    }

    public ImageBean getVehicleInsideImage() {
        return vehicleInsideImage;
    }

    public void setVehicleInsideImage(ImageBean vehicleInsideImage) {
        this.vehicleInsideImage = vehicleInsideImage;
    }

    public ImageBean getStrongRiskImage() {
        return strongRiskImage;
    }

    public void setStrongRiskImage(ImageBean strongRiskImage) {
        this.strongRiskImage = strongRiskImage;
    }

    public String getCommercialInsuranceImage() {
        return commercialInsuranceImage;
    }

    public void setCommercialInsuranceImage(String commercialInsuranceImage) {
        this.commercialInsuranceImage = commercialInsuranceImage;
    }

    public String getPassCertificateImage() {
        return passCertificateImage;
    }

    public void setPassCertificateImage(String passCertificateImage) {
        this.passCertificateImage = passCertificateImage;
    }

    public String getRoadTransportCertificateImage() {
        return roadTransportCertificateImage;
    }

    public void setRoadTransportCertificateImage(String roadTransportCertificateImage) {
        this.roadTransportCertificateImage = roadTransportCertificateImage;
    }

    public String getRoadTransportImage() {
        return roadTransportImage;
    }

    public void setRoadTransportImage(String roadTransportImage) {
        this.roadTransportImage = roadTransportImage;
    }

    /**
     * Accepts any int without a range check, so a caller can also set -1 back.
     */
    public int getHealthCertificateApprove() {
        return healthCertificateApprove;
    }

    public void setHealthCertificateApprove(int healthCertificateApprove) {
        this.healthCertificateApprove = healthCertificateApprove;
    }

    public String getCommitmentImg() {
        return commitmentImg;
    }

    public void setCommitmentImg(String commitmentImg) {
        this.commitmentImg = commitmentImg;
    }

    public int getCommercialInsuranceApprove() {
        return commercialInsuranceApprove;
    }

    public void setCommercialInsuranceApprove(int commercialInsuranceApprove) {
        this.commercialInsuranceApprove = commercialInsuranceApprove;
    }

    public int getPassCertificateApprove() {
        return passCertificateApprove;
    }

    public void setPassCertificateApprove(int passCertificateApprove) {
        this.passCertificateApprove = passCertificateApprove;
    }

    public int getRoadTransportCertificateApprove() {
        return roadTransportCertificateApprove;
    }

    public void setRoadTransportCertificateApprove(int roadTransportCertificateApprove) {
        this.roadTransportCertificateApprove = roadTransportCertificateApprove;
    }

    public String getRoadTransportMemo() {
        return roadTransportMemo;
    }

    public void setRoadTransportMemo(String roadTransportMemo) {
        this.roadTransportMemo = roadTransportMemo;
    }

    public int getRoadTransportApprove() {
        return roadTransportApprove;
    }

    public void setRoadTransportApprove(int roadTransportApprove) {
        this.roadTransportApprove = roadTransportApprove;
    }

    public int getVehicleGroupApprove() {
        return vehicleGroupApprove;
    }

    public void setVehicleGroupApprove(int vehicleGroupApprove) {
        this.vehicleGroupApprove = vehicleGroupApprove;
    }

    public int getCitizenGroupApprove() {
        return citizenGroupApprove;
    }

    public void setCitizenGroupApprove(int citizenGroupApprove) {
        this.citizenGroupApprove = citizenGroupApprove;
    }

    public String getPassCertificateTimeDisplay() {
        return passCertificateTimeDisplay;
    }

    public void setPassCertificateTimeDisplay(String passCertificateTimeDisplay) {
        this.passCertificateTimeDisplay = passCertificateTimeDisplay;
    }

    public String getRoadTransportTimeDisplay() {
        return roadTransportTimeDisplay;
    }

    public void setRoadTransportTimeDisplay(String roadTransportTimeDisplay) {
        this.roadTransportTimeDisplay = roadTransportTimeDisplay;
    }

    public String getCommercialInsuranceTimeDisplay() {
        return commercialInsuranceTimeDisplay;
    }

    public void setCommercialInsuranceTimeDisplay(String commercialInsuranceTimeDisplay) {
        this.commercialInsuranceTimeDisplay = commercialInsuranceTimeDisplay;
    }

    public String getStrongRiskTimeDisplay() {
        return strongRiskTimeDisplay;
    }

    public void setStrongRiskTimeDisplay(String strongRiskTimeDisplay) {
        this.strongRiskTimeDisplay = strongRiskTimeDisplay;
    }

    public String getDriverLicenceTimeDisplay() {
        return driverLicenceTimeDisplay;
    }

    public void setDriverLicenceTimeDisplay(String driverLicenceTimeDisplay) {
        this.driverLicenceTimeDisplay = driverLicenceTimeDisplay;
    }

    public String getVehicleLicenceTimeDisplay() {
        return vehicleLicenceTimeDisplay;
    }

    public void setVehicleLicenceTimeDisplay(String vehicleLicenceTimeDisplay) {
        this.vehicleLicenceTimeDisplay = vehicleLicenceTimeDisplay;
    }

    public String getRoadTransportCertificateTimeDisplay() {
        return roadTransportCertificateTimeDisplay;
    }

    public void setRoadTransportCertificateTimeDisplay(String roadTransportCertificateTimeDisplay) {
        this.roadTransportCertificateTimeDisplay = roadTransportCertificateTimeDisplay;
    }

    public String getHealthCertificateCheckDateDisplay() {
        return healthCertificateCheckDateDisplay;
    }

    public void setHealthCertificateCheckDateDisplay(String healthCertificateCheckDateDisplay) {
        this.healthCertificateCheckDateDisplay = healthCertificateCheckDateDisplay;
    }

    public String getCitizenIdTimeDisplay() {
        return citizenIdTimeDisplay;
    }

    public void setCitizenIdTimeDisplay(String citizenIdTimeDisplay) {
        this.citizenIdTimeDisplay = citizenIdTimeDisplay;
    }

    public String getHealthCertificateTimeDisplay() {
        return healthCertificateTimeDisplay;
    }

    public void setHealthCertificateTimeDisplay(String healthCertificateTimeDisplay) {
        this.healthCertificateTimeDisplay = healthCertificateTimeDisplay;
    }

    public String getCitizenGroupMemo() {
        return citizenGroupMemo;
    }

    public void setCitizenGroupMemo(String citizenGroupMemo) {
        this.citizenGroupMemo = citizenGroupMemo;
    }

    public String getVehicleGroupMemo() {
        return vehicleGroupMemo;
    }

    public void setVehicleGroupMemo(String vehicleGroupMemo) {
        this.vehicleGroupMemo = vehicleGroupMemo;
    }

    /**
     * Returns false when commitment_approve was absent from the response.
     */
    public boolean isCommitmentApprove() {
        return commitmentApprove;
    }

    public void setCommitmentApprove(boolean commitmentApprove) {
        this.commitmentApprove = commitmentApprove;
    }

    public int getResumeType() {
        return resumeType;
    }

    public void setResumeType(int resumeType) {
        this.resumeType = resumeType;
    }

    public String getCarRegDate() {
        return carRegDate;
    }

    public void setCarRegDate(String carRegDate) {
        this.carRegDate = carRegDate;
    }

    /**
     * May return null when dd_mgr was missing from the response.
     */
    public DDManagerBean getDdMgr() {
        return ddMgr;
    }

    public void setDdMgr(DDManagerBean ddMgr) {
        this.ddMgr = ddMgr;
    }

    public String getCarTypeDisplay() {
        return carTypeDisplay;
    }

    public void setCarTypeDisplay(String carTypeDisplay) {
        this.carTypeDisplay = carTypeDisplay;
    }

    /**
     * May return null when certify_skills was missing from the response.
     */
    public CertifySkillsBean getCertifySkills() {
        return certifySkills;
    }

    public void setCertifySkills(CertifySkillsBean certifySkills) {
        this.certifySkills = certifySkills;
    }

    /**
     * Returns the list object held by the bean, not a copy, and may return null.
     */
    public List<String> getTels() {
        return tels;
    }

    public void setTels(List<String> tels) {
        this.tels = tels;
    }

    /**
     * Returns the stored array itself; writing into it changes this bean's addrJw contents.
     */
    public double[] getAddrJw() {
        return addrJw;
    }

    /**
     * Keeps the caller's array reference, so later writes to that array show through getAddrJw.
     */
    public void setAddrJw(double[] addrJw) {
        this.addrJw = addrJw;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getRoadTransportCertificateMemo() {
        return roadTransportCertificateMemo;
    }

    public void setRoadTransportCertificateMemo(String roadTransportCertificateMemo) {
        this.roadTransportCertificateMemo = roadTransportCertificateMemo;
    }

    public String getHealthCertificateMemo() {
        return healthCertificateMemo;
    }

    public void setHealthCertificateMemo(String healthCertificateMemo) {
        this.healthCertificateMemo = healthCertificateMemo;
    }

    /**
     * Returns the int read from is_vehicle_data_complete.
     */
    public int getIsNeedVehicleAuth() {
        return isNeedVehicleAuth;
    }

    public void setIsNeedVehicleAuth(int isNeedVehicleAuth) {
        this.isNeedVehicleAuth = isNeedVehicleAuth;
    }

    /**
     * Returns the int read from is_base_data_complete.
     */
    public int getIsNeedBaseDataAuth() {
        return isNeedBaseDataAuth;
    }

    public void setIsNeedBaseDataAuth(int isNeedBaseDataAuth) {
        this.isNeedBaseDataAuth = isNeedBaseDataAuth;
    }
}
