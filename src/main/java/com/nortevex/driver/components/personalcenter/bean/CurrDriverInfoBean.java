/*
 * Holds the current driver's profile as a plain data bean: identity and contact details, vehicle
 * data, document photos, review statuses, review memos and preformatted date strings. Most fields
 * carry a fastjson @JSONField annotation that maps a snake_case JSON key onto a camelCase field.
 * Fields without the annotation use their own field name as the key. Nearly every member is a bare
 * getter or setter. The one exception is setCar, which stores the raw car text and also derives
 * carId from it, so the two fields are coupled through that setter.
 */
package com.nortevex.driver.components.personalcenter.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * Extends BaseBean. Beyond that base, every field here is plain state with no validation except
 * the car-to-carId parse in setCar.
 */
public class CurrDriverInfoBean extends BaseBean {

    /**
     * Fixed serialization id for Java serialization. If it changes, instances serialized earlier
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -17312746392048526L;

    private String name;
    private String mobile;
    private int gender;
    private String dlnum;
    /**
     * Filled from the "avatar_s" key, not "avatar". The getter returns null when no image object
     * was set.
     */
    @JSONField(name = "avatar_s")
    private ImageBean avatar;
    /**
     * Raw car text, kept exactly as given. setCar parses it into carId, so assign it through
     * setCar rather than directly, or carId goes stale.
     */
    private String car;

    /**
     * Starts at -1 and setCar sets it back to -1 whenever car cannot be read as an int. -1
     * therefore also covers an empty car, a missing car and a literal "-1".
     */
    private int carId = -1;

    /**
     * age, and the other unannotated ints gender and did, default to 0. An absent value cannot be
     * told apart from a real 0.
     */
    private int age;
    @JSONField(name = "driver_licence_name")
    private String driverLicenceName;

    /**
     * Raw int read from key is_vehicle_data_complete. The getter returns it unchanged with no
     * mapping to a boolean.
     */
    @JSONField(name = "is_vehicle_data_complete")
    private int isNeedVehicleAuth;
    /**
     * Raw int read from key is_base_data_complete. It is returned unchanged by
     * getIsNeedBaseDataAuth.
     */
    @JSONField(name = "is_base_data_complete")
    private int isNeedBaseDataAuth;
    /**
     * Raw int from driver_certified_status. It defaults to 0 when the key is absent.
     */
    @JSONField(name = "driver_certified_status")
    private int certifiedStatus;

    /**
     * Raw int read from key is_sign_energy_vehicle and returned unchanged by getHaveCar.
     */
    @JSONField(name = "is_sign_energy_vehicle")
    private int haveCar;

    /**
     * addr, city and district have no annotation, so their keys match the field names.
     */
    private String addr;
    private String city;
    private String district;
    // 工作经验
    private String exp;
    @JSONField(name = "car_num")
    private String carNum;
    @JSONField(name = "phone_conf")
    private String phoneConf;
    @JSONField(name = "car_info")
    private String carInfo;

    /**
     * 自我介绍
     */
    @JSONField(name = "a_info")
    private String selfIntroduction;

    /**
     * 该车主所属dd_manager da_id
     */
    private int did;

    /**
     * No annotation, so the JSON key is "citizenid", all lowercase.
     */
    private String citizenid;

    /**
     * 是否忽略车辆日期限制
     */
    @JSONField(name = "ignore_restrict")
    private boolean ignoreRestrict;

    /**
     * 车辆商业险 备注信息
     */
    @JSONField(name = "commercial_insurance_memo")
    private String commercialInsuranceMemo;
    /**
     * 安全生产合格证 备注信息
     */
    @JSONField(name = "pass_certificate_memo")
    private String passCertificateMemo;

    /**
     * 身份证正面照
     */
    @JSONField(name = "citizen_id_front_image_s")
    private ImageBean citizenIdFrontImage;

    /**
     * 身份证反面照
     */
    @JSONField(name = "citizen_id_back_image_s")
    private ImageBean citizenIdBackImage;

    /**
     * 手持身份证照片
     */
    @JSONField(name = "handled_citizen_id_image_s")
    private ImageBean handledCitizenIdImage;

    /**
     * 驾驶证照片
     */
    @JSONField(name = "driver_licence_image_s")
    private ImageBean driverLicenceImage;

    /**
     * 车辆行驶证照片
     */
    @JSONField(name = "vehicle_licence_image_s")
    private ImageBean vehicleLicenceImage;

    /**
     * 车辆正面照
     */
    @JSONField(name = "vehicle_positive_image_s")
    private ImageBean vehiclePositiveImage;

    /**
     * 车辆侧面照
     */
    @JSONField(name = "vehicle_side_image_s")
    private ImageBean vehicleSideImage;

    /**
     * 车内一体照
     */
    @JSONField(name = "vehicle_inside_image_s")
    private ImageBean vehicleInsideImage;

    /**
     * 车辆强制险
     */
    @JSONField(name = "strong_risk_image_s")
    private ImageBean strongRiskImage;

    /**
     * 车辆商业险
     */
    @JSONField(name = "commercial_insurance_image_s")
    private ImageBean commercialInsuranceImage;

    /**
     * 安全生产合格证
     */
    @JSONField(name = "pass_certificate_image_s")
    private ImageBean passCertificateImage;
    /**
     * 危险化学品经营许可证照片
     */
    @JSONField(name = "road_transport_certificate_image_s")
    private ImageBean roadTransportCertificateImage;

    /**
     * 道路运输经营许可证缩略图
     */
    @JSONField(name = "road_transport_image_s")
    private ImageBean roadTransportImage;
    /**
     * 运营保证书缩略图
     */
    @JSONField(name = "commitment_img_s")
    private ImageBean commitmentImg;

    /**
     * 运营保证书是否审核通过
     */
    @JSONField(name = "commitment_approve")
    private boolean commitmentApprove;
    /**
     * 健康证
     */
    @JSONField(name = "health_certificate_image_s")
    private ImageBean healthCertificateImage;

    /**
     * 健康证认证状态
     */
    @JSONField(name = "health_certificate_approve")
    private int healthCertificateApprove = -1;

    /**
     * 车辆商业险认证状态
     */
    @JSONField(name = "commercial_insurance_approve")
    private int commercialInsuranceApprove = -1;
    /**
     * 安全生产合格证审核状态
     */
    @JSONField(name = "pass_certificate_approve")

    private int passCertificateApprove = -1;
    /**
     * 危险化学品经营许可证审核状态
     */
    @JSONField(name = "road_transport_certificate_approve")
    private int roadTransportCertificateApprove = -1;

    /**
     * Plain memo text from road_transport_memo. Nothing in this class fills or checks it.
     */
    @JSONField(name = "road_transport_memo")
    private String roadTransportMemo;

    /**
     * Like the other approve ints declared above it, this starts at -1 rather than 0. It stays -1
     * until a value is set, so "never set" differs from a status of 0.
     */
    @JSONField(name = "road_transport_approve")
    private int roadTransportApprove = -1;

    /**
     * 车辆信息审核状态
     */
    @JSONField(name = "vehicle_group_approve")
    private int vehicleGroupApprove = -1;

    /**
     * 个人信息审核状态
     */
    @JSONField(name = "citizen_group_approve")
    private int citizenGroupApprove = -1;

    /**
     * This field and the nine *_display strings after it hold date text ready to show. None is
     * parsed or formatted here, and each stays null until set.
     */
    @JSONField(name = "pass_certificate_time_display")
    private String passCertificateTimeDisplay;

    @JSONField(name = "road_transport_time_display")
    private String roadTransportTimeDisplay;

    @JSONField(name = "commercial_insurance_time_display")
    private String commercialInsuranceTimeDisplay;

    @JSONField(name = "strong_risk_time_display")
    private String strongRiskTimeDisplay;

    @JSONField(name = "driver_licence_time_display")
    private String driverLicenceTimeDisplay;

    @JSONField(name = "vehicle_licence_time_display")
    private String vehicleLicenceTimeDisplay;

    @JSONField(name = "road_transport_certificate_time_display")
    private String roadTransportCertificateTimeDisplay;

    @JSONField(name = "health_certificate_check_date_display")
    private String healthCertificateCheckDateDisplay;

    @JSONField(name = "citizen_id_time_display")
    private String citizenIdTimeDisplay;

    @JSONField(name = "health_certificate_time_display")
    private String healthCertificateTimeDisplay;

    /**
     * 个人信息审核备注
     */
    @JSONField(name = "citizen_group_memo")
    private String citizenGroupMemo;

    /**
     * 车辆信息审核备注
     */
    @JSONField(name = "vehicle_group_memo")
    private String vehicleGroupMemo;

    /**
     * Raw int from resume_type. It defaults to 0.
     */
    @JSONField(name = "resume_type")
    private int resumeType;

    /**
     * 初次领取登记日期
     */
    @JSONField(name = "car_reg_date")
    private String carRegDate;

    /**
     * 所属调度经理
     */
    @JSONField(name = "dd_mgr")
    private DDManagerBean ddMgr;

    /**
     * 车辆类型显示
     */
    @JSONField(name = "car_type_display")
    private String carTypeDisplay;

    /**
     * 派单热线
     */
    private List<String> tels;

    /**
     * Filled from addr_jw as a double array. No length is checked here, so readers must not assume
     * two elements, or that the array is present at all.
     */
    @JSONField(name = "addr_jw")
    private double[] addrJw;

    /**
     * 停运提示信息
     */
    @JSONField(name = "notice")
    private String notice;

    /**
     * 危险化学品经营许可证 停运提示信息
     */
    @JSONField(name = "road_transport_certificate_memo")
    private String roadTransportCertificateMemo;

    /**
     * 健康证 停运提示信息
     */
    @JSONField(name = "health_certificate_memo")
    private String healthCertificateMemo;

    /**
     * Raw int from yn_deposit. It defaults to 0 when absent.
     */
    @JSONField(name = "yn_deposit")
    private int ynDeposit;

    public String getName() {
        return this.name;
    }

    /**
     * Unlike setCar, this and the other setters only assign. None of them touch other fields.
     */
    public void setName(String v) {
        this.name = v;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String v) {
        this.mobile = v;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int v) {
        this.gender = v;
    }

    public String getDlnum() {
        return this.dlnum;
    }

    public void setDlnum(String v) {
        this.dlnum = v;
    }

    public ImageBean getAvatar() {
        return this.avatar;
    }

    public void setAvatar(ImageBean v) {
        this.avatar = v;
    }

    public String getCar() {
        return this.car;
    }

    /**
     * Stores the text first, so getCar returns it even when parsing fails. Then it derives carId.
     * Examples: "42" gives 42; "-7" gives -7; null, "" and the four-letter text "null" give -1.
     * Text that Integer.valueOf rejects, such as " 42" with a space, "12.5" or "3000000000"
     * (beyond int range), also ends with carId -1.
     */
    public void setCar(String v) {
        this.car = v;
        // TextUtils.isEmpty treats null as empty, so a null car never reaches equals and cannot
        // throw. The "null" comparison is case-sensitive, but "NULL" still ends at -1 through the
        // parse failure.
        if (!TextUtils.isEmpty(v) && !v.equals("null")) {
            try {
                // Integer.valueOf does not trim whitespace, and it throws NumberFormatException on
                // any non-integer text. The result is unboxed into the int setter.
                setCarId(Integer.valueOf(v));
            } catch (Exception e) {
                // The exception is handed to LogUtil.e and not rethrown. Callers of setCar never
                // see the failure, only carId -1.
                LogUtil.e(e);
                setCarId(-1);
            }
        } else {
            // Resets carId here as well. Without this, a car cleared to null or "" would leave the
            // carId parsed from an earlier value.
            setCarId(-1);
        }
    }

    /**
     * Returns the value last written by setCar or setCarId, whichever ran later.
     */
    public int getCarId() {
        return this.carId;
    }

    /**
     * Writes carId directly without touching car. A later setCar overwrites this value, and
     * calling this after setCar makes carId disagree with getCar.
     */
    public void setCarId(int v) {
        this.carId = v;
    }

    public int getAge() {
        return this.age;
    }

    public void setAge(int v) {
        this.age = v;
    }

    public String getDriverLicenceName() {
        return driverLicenceName;
    }

    public void setDriverLicenceName(String driverLicenceName) {
        this.driverLicenceName = driverLicenceName;
    }

    public String getAddr() {
        return this.addr;
    }

    public void setAddr(String v) {
        this.addr = v;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String v) {
        this.city = v;
    }

    public String getDistrict() {
        return this.district;
    }

    public void setDistrict(String v) {
        this.district = v;
    }

    public String getExp() {
        return this.exp;
    }

    public void setExp(String v) {
        this.exp = v;
    }

    public String getPhoneConf() {
        return this.phoneConf;
    }

    public void setPhoneConf(String v) {
        this.phoneConf = v;
    }

    public String getCarNum() {
        return this.carNum;
    }

    public void setCarNum(String v) {
        this.carNum = v;
    }

    public String getCarInfo() {
        return this.carInfo;
    }

    public void setCarInfo(String v) {
        this.carInfo = v;
    }

    public String getSelfIntroduction() {
        return this.selfIntroduction;
    }

    public void setSelfIntroduction(String v) {
        this.selfIntroduction = v;
    }

    public int getDid() {
        return this.did;
    }

    public void setDid(int v) {
        this.did = v;
    }

    public String getCitizenid() {
        return this.citizenid;
    }

    public void setCitizenid(String v) {
        this.citizenid = v;
    }

    /**
     * Boolean getter named with "is". The JSON key is ignore_restrict.
     */
    public boolean isIgnoreRestrict() {
        return ignoreRestrict;
    }

    public void setIgnoreRestrict(boolean v) {
        this.ignoreRestrict = v;
    }

    public String getCommercialInsuranceMemo() {
        return this.commercialInsuranceMemo;
    }

    public void setCommercialInsuranceMemo(String v) {
        this.commercialInsuranceMemo = v;
    }

    public String getPassCertificateMemo() {
        return this.passCertificateMemo;
    }

    public void setPassCertificateMemo(String v) {
        this.passCertificateMemo = v;
    }

    /**
     * This getter and the other image getters return the stored ImageBean reference, or null when
     * the key was absent.
     */
    public ImageBean getCitizenIdFrontImage() {
        return this.citizenIdFrontImage;
    }

    public void setCitizenIdFrontImage(ImageBean v) {
        this.citizenIdFrontImage = v;
    }

    public ImageBean getCitizenIdBackImage() {
        return this.citizenIdBackImage;
    }

    public void setCitizenIdBackImage(ImageBean v) {
        this.citizenIdBackImage = v;
    }

    public ImageBean getHandledCitizenIdImage() {
        return this.handledCitizenIdImage;
    }

    public void setHandledCitizenIdImage(ImageBean v) {
        this.handledCitizenIdImage = v;
    }

    public ImageBean getDriverLicenceImage() {
        return this.driverLicenceImage;
    }

    public void setDriverLicenceImage(ImageBean v) {
        this.driverLicenceImage = v;
    }

    public ImageBean getVehicleLicenceImage() {
        return this.vehicleLicenceImage;
    }

    public void setVehicleLicenceImage(ImageBean v) {
        this.vehicleLicenceImage = v;
    }

    public ImageBean getVehiclePositiveImage() {
        return this.vehiclePositiveImage;
    }

    public void setVehiclePositiveImage(ImageBean v) {
        this.vehiclePositiveImage = v;
    }

    public ImageBean getVehicleSideImage() {
        return this.vehicleSideImage;
    }

    public void setVehicleSideImage(ImageBean v) {
        this.vehicleSideImage = v;
    }

    public ImageBean getVehicleInsideImage() {
        return this.vehicleInsideImage;
    }

    public void setVehicleInsideImage(ImageBean v) {
        this.vehicleInsideImage = v;
    }

    public ImageBean getStrongRiskImage() {
        return this.strongRiskImage;
    }

    public void setStrongRiskImage(ImageBean v) {
        this.strongRiskImage = v;
    }

    public ImageBean getCommercialInsuranceImage() {
        return this.commercialInsuranceImage;
    }

    public void setCommercialInsuranceImage(ImageBean v) {
        this.commercialInsuranceImage = v;
    }

    public ImageBean getPassCertificateImage() {
        return this.passCertificateImage;
    }

    public void setPassCertificateImage(ImageBean v) {
        this.passCertificateImage = v;
    }

    public ImageBean getRoadTransportCertificateImage() {
        return roadTransportCertificateImage;
    }

    public void setRoadTransportCertificateImage(ImageBean v) {
        this.roadTransportCertificateImage = v;
    }

    public ImageBean getRoadTransportImage() {
        return this.roadTransportImage;
    }

    public void setRoadTransportImage(ImageBean v) {
        this.roadTransportImage = v;
    }

    public ImageBean getCommitmentImg() {
        return this.commitmentImg;
    }

    public void setCommitmentImg(ImageBean v) {
        this.commitmentImg = v;
    }

    public ImageBean getHealthCertificateImage() {
        return this.healthCertificateImage;
    }

    public void setHealthCertificateImage(ImageBean v) {
        this.healthCertificateImage = v;
    }

    /**
     * Returns -1 until a health certificate status is set. The same holds for
     * getCommercialInsuranceApprove, getPassCertificateApprove and
     * getRoadTransportCertificateApprove below.
     */
    public int getHealthCertificateApprove() {
        return this.healthCertificateApprove;
    }

    public void setHealthCertificateApprove(int v) {
        this.healthCertificateApprove = v;
    }

    public int getCommercialInsuranceApprove() {
        return this.commercialInsuranceApprove;
    }

    public void setCommercialInsuranceApprove(int v) {
        this.commercialInsuranceApprove = v;
    }

    public int getPassCertificateApprove() {
        return this.passCertificateApprove;
    }

    public void setPassCertificateApprove(int v) {
        this.passCertificateApprove = v;
    }

    public int getRoadTransportCertificateApprove() {
        return roadTransportCertificateApprove;
    }

    public void setRoadTransportCertificateApprove(int v) {
        this.roadTransportCertificateApprove = v;
    }

    public String getRoadTransportMemo() {
        return this.roadTransportMemo;
    }

    public void setRoadTransportMemo(String v) {
        this.roadTransportMemo = v;
    }

    /**
     * Returns -1 until road_transport_approve is set.
     */
    public int getRoadTransportApprove() {
        return this.roadTransportApprove;
    }

    public void setRoadTransportApprove(int v) {
        this.roadTransportApprove = v;
    }

    /**
     * Returns -1 until vehicle_group_approve is set.
     */
    public int getVehicleGroupApprove() {
        return this.vehicleGroupApprove;
    }

    public void setVehicleGroupApprove(int v) {
        this.vehicleGroupApprove = v;
    }

    /**
     * Returns -1 until citizen_group_approve is set.
     */
    public int getCitizenGroupApprove() {
        return this.citizenGroupApprove;
    }

    public void setCitizenGroupApprove(int v) {
        this.citizenGroupApprove = v;
    }

    public String getPassCertificateTimeDisplay() {
        return this.passCertificateTimeDisplay;
    }

    public void setPassCertificateTimeDisplay(String v) {
        this.passCertificateTimeDisplay = v;
    }

    public String getRoadTransportTimeDisplay() {
        return this.roadTransportTimeDisplay;
    }

    public void setRoadTransportTimeDisplay(String v) {
        this.roadTransportTimeDisplay = v;
    }

    public String getCommercialInsuranceTimeDisplay() {
        return this.commercialInsuranceTimeDisplay;
    }

    public void setCommercialInsuranceTimeDisplay(String v) {
        this.commercialInsuranceTimeDisplay = v;
    }

    public String getStrongRiskTimeDisplay() {
        return this.strongRiskTimeDisplay;
    }

    public void setStrongRiskTimeDisplay(String v) {
        this.strongRiskTimeDisplay = v;
    }

    public String getDriverLicenceTimeDisplay() {
        return this.driverLicenceTimeDisplay;
    }

    public void setDriverLicenceTimeDisplay(String v) {
        this.driverLicenceTimeDisplay = v;
    }

    public String getVehicleLicenceTimeDisplay() {
        return this.vehicleLicenceTimeDisplay;
    }

    public void setVehicleLicenceTimeDisplay(String v) {
        this.vehicleLicenceTimeDisplay = v;
    }

    public String getRoadTransportCertificateTimeDisplay() {
        return roadTransportCertificateTimeDisplay;
    }

    public void setRoadTransportCertificateTimeDisplay(String v) {
        this.roadTransportCertificateTimeDisplay = v;
    }

    public String getHealthCertificateCheckDateDisplay() {
        return this.healthCertificateCheckDateDisplay;
    }

    public void setHealthCertificateCheckDateDisplay(
            String v) {
        this.healthCertificateCheckDateDisplay = v;
    }

    public String getCitizenIdTimeDisplay() {
        return this.citizenIdTimeDisplay;
    }

    public void setCitizenIdTimeDisplay(String v) {
        this.citizenIdTimeDisplay = v;
    }

    public String getHealthCertificateTimeDisplay() {
        return this.healthCertificateTimeDisplay;
    }

    public void setHealthCertificateTimeDisplay(String v) {
        this.healthCertificateTimeDisplay = v;
    }

    public String getCitizenGroupMemo() {
        return this.citizenGroupMemo;
    }

    public void setCitizenGroupMemo(String v) {
        this.citizenGroupMemo = v;
    }

    public String getVehicleGroupMemo() {
        return this.vehicleGroupMemo;
    }

    public void setVehicleGroupMemo(String v) {
        this.vehicleGroupMemo = v;
    }

    /**
     * The commitment status is a boolean, unlike the int approve fields. It defaults to false,
     * with no separate "not set" value.
     */
    public boolean isCommitmentApprove() {
        return commitmentApprove;
    }

    public void setCommitmentApprove(boolean v) {
        this.commitmentApprove = v;
    }

    public int getResumeType() {
        return resumeType;
    }

    public void setResumeType(int v) {
        this.resumeType = v;
    }

    public String getCarRegDate() {
        return this.carRegDate;
    }

    public void setCarRegDate(String v) {
        this.carRegDate = v;
    }

    /**
     * Returns the nested DDManagerBean read from dd_mgr, or null when the key was absent.
     */
    public DDManagerBean getDdMgr() {
        return this.ddMgr;
    }

    public void setDdMgr(DDManagerBean v) {
        this.ddMgr = v;
    }

    public String getCarTypeDisplay() {
        return this.carTypeDisplay;
    }

    public void setCarTypeDisplay(String v) {
        this.carTypeDisplay = v;
    }

    /**
     * Returns the stored list itself, not a copy. Changes a caller makes to it are visible through
     * this bean. It may be null.
     */
    public List<String> getTels() {
        return this.tels;
    }

    public void setTels(List<String> v) {
        this.tels = v;
    }

    /**
     * Returns the stored array itself, so writes into it change the bean's coordinates. It may be
     * null.
     */
    public double[] getAddrJw() {
        return this.addrJw;
    }

    public void setAddrJw(double[] v) {
        this.addrJw = v;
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

    public void setRoadTransportCertificateMemo(
            String v) {
        this.roadTransportCertificateMemo = v;
    }

    public String getHealthCertificateMemo() {
        return healthCertificateMemo;
    }

    public void setHealthCertificateMemo(String v) {
        this.healthCertificateMemo = v;
    }

    /**
     * Returns the int from is_vehicle_data_complete exactly as stored.
     */
    public int getIsNeedVehicleAuth() {
        return isNeedVehicleAuth;
    }

    public void setIsNeedVehicleAuth(int isNeedVehicleAuth) {
        this.isNeedVehicleAuth = isNeedVehicleAuth;
    }

    /**
     * Returns the int from is_base_data_complete exactly as stored.
     */
    public int getIsNeedBaseDataAuth() {
        return isNeedBaseDataAuth;
    }

    public void setIsNeedBaseDataAuth(int isNeedBaseDataAuth) {
        this.isNeedBaseDataAuth = isNeedBaseDataAuth;
    }

    public int getCertifiedStatus() {
        return certifiedStatus;
    }

    public void setCertifiedStatus(int certifiedStatus) {
        this.certifiedStatus = certifiedStatus;
    }

    /**
     * Returns the int from is_sign_energy_vehicle exactly as stored.
     */
    public int getHaveCar() {
        return haveCar;
    }

    public void setHaveCar(int haveCar) {
        this.haveCar = haveCar;
    }

    /**
     * Declared after the methods, but it is mapped like any other field. Key driver_licence_level
     * is read as a nested DriverLicenseBean object, and it is null when absent.
     */
    @JSONField(name = "driver_licence_level")
    private DriverLicenseBean driverLicenseBean;

    public DriverLicenseBean getDriverLicenseBean() {
        return driverLicenseBean;
    }

    public void setDriverLicenseBean(DriverLicenseBean driverLicenseBean) {
        this.driverLicenseBean = driverLicenseBean;
    }

    /**
     * 车主姓名
     */
    @JSONField(name = "vehicle_licence_owner")
    private String vehicleLicenceOwner;
    /**
     * 车辆型号
     */
    @JSONField(name = "vehicle_licence_model")
    private String vehicleLicenceModel;
    /**
     * 车架号
     */
    @JSONField(name = "vehicle_licence_VIN")
    private String vehicleLicenceVIN;
    /**
     * 发动机号
     */
    @JSONField(name = "vehicle_licence_engine_NO")
    private String vehicleLicenceEngineNO;

    /**
     * This getter and the three after it expose the vehicle licence text fields. Their keys are
     * spelled with uppercase parts such as vehicle_licence_VIN and vehicle_licence_engine_NO, so
     * renaming an annotation changes which key fills the field.
     */
    public String getVehicleLicenceOwner() {
        return vehicleLicenceOwner;
    }

    public void setVehicleLicenceOwner(String vehicleLicenceOwner) {
        this.vehicleLicenceOwner = vehicleLicenceOwner;
    }

    public String getVehicleLicenceModel() {
        return vehicleLicenceModel;
    }

    public void setVehicleLicenceModel(String vehicleLicenceModel) {
        this.vehicleLicenceModel = vehicleLicenceModel;
    }

    public String getVehicleLicenceVIN() {
        return vehicleLicenceVIN;
    }

    public void setVehicleLicenceVIN(String vehicleLicenceVIN) {
        this.vehicleLicenceVIN = vehicleLicenceVIN;
    }

    public String getVehicleLicenceEngineNO() {
        return vehicleLicenceEngineNO;
    }

    public void setVehicleLicenceEngineNO(String vehicleLicenceEngineNO) {
        this.vehicleLicenceEngineNO = vehicleLicenceEngineNO;
    }

    /**
     * Returns the int from yn_deposit, which is 0 when the key was absent.
     */
    public int getYnDeposit() {
        return ynDeposit;
    }

    public void setYnDeposit(int ynDeposit) {
        this.ynDeposit = ynDeposit;
    }
}
