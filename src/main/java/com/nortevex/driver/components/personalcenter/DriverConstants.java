/*
 * Groups string keys for driver and vehicle certification data by document: licences, identity
 * card, road transport permits, insurance, vehicle photos, pass and health certificates. As
 * interface fields they are implicitly public static final, so implementing classes can use them
 * unqualified. Most groups follow one shape of image, time display, start time, end time, approve
 * and memo keys, though several omit some. Code reading a constant receives its value, not its
 * name.
 */
package com.nortevex.driver.components.personalcenter;

/**
 * 认证常量类
 */
public interface DriverConstants {

    /*** 行驶证 ***/
    String VEHICLE_LICENCE_IMAGE = "vehicle_licence_image";
    /**
     * Approval and memo for this group use VEHICLE_GROUP_ keys, whose values carry the word group,
     * rather than a VEHICLE_LICENCE_ prefix.
     */
    String VEHICLE_LICENCE_VIN = "vehicle_licence_VIN";
    String VEHICLE_LICENCE_ENGINE_NO = "vehicle_licence_engine_NO";
    String VEHICLE_LICENCE_OWNER = "vehicle_licence_owner";
    String VEHICLE_LICENCE_MODEL = "vehicle_licence_model";
    String VEHICLE_LICENCE_TIME_DISPLAY = "vehicle_licence_time_display";
    String VEHICLE_LICENCE_START_TIME = "vehicle_licence_start_time";
    String VEHICLE_LICENCE_END_TIME = "vehicle_licence_end_time";
    String VEHICLE_GROUP_APPROVE = "vehicle_group_approve";
    String VEHICLE_GROUP_MEMO = "vehicle_group_memo";

    /*** 司机信息 ***/
    String DRIVER_LICENCE_IMAGE = "driver_licence_image";
    /**
     * The constant name spells LICENSE, but its value keeps the driver_licence_ prefix shared by
     * the rest of the group.
     */
    String DRIVER_LICENSE_TIME_DISPLAY = "driver_licence_time_display";
    String DRIVER_LICENCE_START_TIME = "driver_licence_start_time";
    String DRIVER_LICENCE_END_TIME = "driver_licence_end_time";
    String CITIZEN_ID_FRONT_IMAGE = "citizen_id_front_image";
    String CITIZEN_ID_BACK_IMAGE = "citizen_id_back_image";
    String HANDLED_CITIZEN_ID_IMAGE = "handled_citizen_id_image";
    String CITIZEN_ID_TIME_DISPLAY = "citizen_id_time_display";
    String CITIZEN_ID_START_TIME = "citizen_id_start_time";
    String CITIZEN_ID_END_TIME = "citizen_id_end_time";
    /**
     * Like the vehicle group, identity card approval and memo use group-named keys.
     */
    String CITIZEN_GROUP_APPROVE = "citizen_group_approve";
    String CITIZEN_GROUP_MEMO = "citizen_group_memo";

    /*** 道路运输证 ***/
    String ROAD_TRANSPORT_IMAGE = "road_transport_image";
    String ROAD_TRANSPORT_TIME_DISPLAY = "road_transport_time_display";
    String ROAD_TRANSPORT_START_TIME = "road_transport_start_time";
    String ROAD_TRANSPORT_END_TIME = "road_transport_end_time";
    String ROAD_TRANSPORT_APPROVE = "road_transport_approve";
    String ROAD_TRANSPORT_MEMO = "road_transport_memo";

    /*** 道路运输经营许可证 ***/
    String ROAD_TRANSPORT_CERTIFICATE_IMAGE = "road_transport_certificate_image";
    /**
     * Same six-key shape as the road transport group above, with a road_transport_certificate_
     * prefix.
     */
    String ROAD_TRANSPORT_CERTIFICATE_TIME_DISPLAY = "road_transport_certificate_time_display";
    String ROAD_TRANSPORT_CERTIFICATE_START_TIME = "road_transport_certificate_start_time";
    String ROAD_TRANSPORT_CERTIFICATE_END_TIME = "road_transport_certificate_end_time";
    String ROAD_TRANSPORT_CERTIFICATE_APPROVE = "road_transport_certificate_approve";
    String ROAD_TRANSPORT_CERTIFICATE_MEMO = "road_transport_certificate_memo";

    /*** 强制险 ***/
    String STRONG_RISK_IMAGE = "strong_risk_image";
    /**
     * Compulsory insurance has only image and time keys; it defines no approve or memo key.
     */
    String STRONG_RISK_TIME_DISPLAY = "strong_risk_time_display";
    String STRONG_RISK_START_TIME = "strong_risk_start_time";
    String STRONG_RISK_END_TIME = "strong_risk_end_time";

    /*** 商业险 ***/
    String COMMERCIALINSURANCE_IMAGE = "commercial_insurance_image";
    /**
     * Image and time constants are named COMMERCIALINSURANCE without an underscore, while memo and
     * approve use COMMERCIAL_INSURANCE; all values contain commercial_insurance.
     */
    String COMMERCIAL_INSURANCE_MEMO = "commercial_insurance_memo";
    String COMMERCIALINSURANCE_TIME_DISPLAY = "commercial_insurance_time_display";
    String COMMERCIALINSURANCE_START_TIME = "commercial_insurance_start_time";
    String COMMERCIALINSURANCE_END_TIME = "commercial_insurance_end_time";
    String COMMERCIAL_INSURANCE_APPROVE = "commercial_insurance_approve";

    /*** 车辆照片 ***/
    String VEHICLE_SIDE_IMAGE = "vehicle_side_image";
    /**
     * Vehicle photos have image keys only, with no time, approve or memo keys.
     */
    String VEHICLE_POSITIVE_IMAGE = "vehicle_positive_image";
    String VEHICLE_INSIDE_IMAGE = "vehicle_inside_image";

    /*** 通行证 ***/
    String PASS_CERTIFICATE_MEMO = "pass_certificate_memo";
    String PASS_CERTIFICATE_IMAGE = "pass_certificate_image";
    String PASS_CERTIFICATE_APPROVE = "pass_certificate_approve";
    String PASS_CERTIFICATE_START_TIME = "pass_certificate_start_time";
    String PASS_CERTIFICATE_END_TIME = "pass_certificate_end_time";
    String PASS_CERTIFICATE_TIME_DISPLAY = "pass_certificate_time_display";

    /*** 健康证 ***/
    String HEALTH_CERT_MEMO = "health_certificate_memo";
    /**
     * Names abbreviate CERT while values spell health_certificate; this group has an end time but
     * no start time key.
     */
    String HEALTH_CERT_IMAGE = "health_certificate_image";
    String HEALTH_CERT_APPROVE = "health_certificate_approve";
    String HEALTH_CERT_END_TIME = "health_certificate_end_time";
    String HEALTH_CERT_TIME_DISPLAY = "health_certificate_time_display";
}
