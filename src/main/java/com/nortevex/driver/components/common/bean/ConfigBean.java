/*
 * Holds the app configuration as fastjson parses it. Keys named in @JSONField go into typed
 * fields, and every other key reaches processExtra and is kept in switches for getSwitch to read.
 * getConfigBeanValue returns the copy kept in the Session under config_bean, so callers see new
 * values only once a new bean is stored there. Most flags are ints where 1 means on and 0, also
 * the value when a key is missing, means off. Two are booleans.
 */
package com.nortevex.driver.components.common.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.deserializer.ExtraProcessable;
import com.fenlavel.tms.bean.SocketConfigBean;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.datacenter.model.Session;

/**
 * 基础配置信息 (/api/v2/config)
 */
public class ConfigBean extends BaseBean implements ExtraProcessable {

    private static final long serialVersionUID = 3419506281736204217L;

    /** 提现白名单 1是 0否 */
    @JSONField(name = "in_white_list")
    private int inWhiteList;

    /**
     * A 0/1 flag like its neighbours, and 0 when the key is missing.
     */
    @JSONField(name = "is_open_gps_warning")
    private int isOpenGpsWarning;

    /** 强制定位 1是 */
    @JSONField(name = "is_force_location")
    private int isForceLocation;

    /** 定位采集 1是 */
    @JSONField(name = "need_location_collect")
    private int needLocationCollect;

    @JSONField(name = "invite_register_url")
    private String inviteRegisterUrl;

    /**
     * A boolean rather than an int flag, and false when absent.
     */
    @JSONField(name = "is_open_http_dns")
    private boolean openHttpDNS;

    @JSONField(name = "is_open_signed_by_photo")
    private boolean openSignedByPhoto;

    /**
     * This distance and the two intervals below are passed through as the server sends them; no
     * unit is applied here.
     */
    @JSONField(name = "checkin_inaccurate_location_distance")
    private int checkinInaccurateLocationDistance;

    @JSONField(name = "contract_location_interval")
    private int contractLocationInterval;

    @JSONField(name = "locations_upload_interval")
    private int locationsUploadInterval;

    /**
     * A nested object parsed into SocketConfigBean. It is null when the response has no
     * websocket_conf.
     */
    @JSONField(name = "websocket_conf")
    private SocketConfigBean websocketConf;

    /** 自动发车 1开启 */
    @JSONField(name = "auto_departure_flag")
    private int autoDepartureFlag;

    /** 自动发车围栏半径(米) */
    @JSONField(name = "auto_departure_m")
    private int autoDepartureM;

    @JSONField(name = "open_huashenghaoche")
    private int openHuashenghaoche;

    @JSONField(name = "is_allow_view_trace_and_position")
    private int isAllowViewTraceAndPosition;

    @JSONField(name = "has_gps_device_in_car")
    private int hasGpsDeviceInCar;

    /** 其余开关 (is_wutong、is_thunderbird_driver 等) by the name the server gives them */
    private JSONObject switches = new JSONObject();

    /**
     * 最近一次请求成功的配置(ConfigHelper 存于 session 的 config_bean), 未请求过为null
     */
    public static ConfigBean getConfigBeanValue() {
        // The cast assumes that whatever is stored under config_bean is a ConfigBean; any other
        // type throws ClassCastException.
        return (ConfigBean) Session.getSessionObject("config_bean");
    }

    @Override
    public void processExtra(String key, Object value) {
        switches.put(key, value);
    }

    /** The named switch: 1 on, 0 off or not sent. */
    public int getSwitch(String key) {
        // getIntValue returns 0 for a missing key and converts a numeric string such as "1" to 1.
        return switches.getIntValue(key);
    }

    /**
     * The int getters return the parsed values, and an absent key leaves them 0, so callers cannot
     * tell a flag left out from one turned off.
     */
    public int getInWhiteList() {
        return inWhiteList;
    }

    public void setInWhiteList(int inWhiteList) {
        this.inWhiteList = inWhiteList;
    }

    public int getIsOpenGpsWarning() {
        return isOpenGpsWarning;
    }

    public void setIsOpenGpsWarning(int isOpenGpsWarning) {
        this.isOpenGpsWarning = isOpenGpsWarning;
    }

    public int getIsForceLocation() {
        return isForceLocation;
    }

    public void setIsForceLocation(int isForceLocation) {
        this.isForceLocation = isForceLocation;
    }

    public int getNeedLocationCollect() {
        return needLocationCollect;
    }

    public void setNeedLocationCollect(int needLocationCollect) {
        this.needLocationCollect = needLocationCollect;
    }

    public String getInviteRegisterUrl() {
        return inviteRegisterUrl;
    }

    public void setInviteRegisterUrl(String inviteRegisterUrl) {
        this.inviteRegisterUrl = inviteRegisterUrl;
    }

    public boolean isOpenHttpDNS() {
        return openHttpDNS;
    }

    public void setOpenHttpDNS(boolean openHttpDNS) {
        this.openHttpDNS = openHttpDNS;
    }

    public boolean isOpenSignedByPhoto() {
        return openSignedByPhoto;
    }

    public void setOpenSignedByPhoto(boolean openSignedByPhoto) {
        this.openSignedByPhoto = openSignedByPhoto;
    }

    public int getCheckinInaccurateLocationDistance() {
        return checkinInaccurateLocationDistance;
    }

    public void setCheckinInaccurateLocationDistance(int checkinInaccurateLocationDistance) {
        this.checkinInaccurateLocationDistance = checkinInaccurateLocationDistance;
    }

    public int getContractLocationInterval() {
        return contractLocationInterval;
    }

    public void setContractLocationInterval(int contractLocationInterval) {
        this.contractLocationInterval = contractLocationInterval;
    }

    public int getLocationsUploadInterval() {
        return locationsUploadInterval;
    }

    public void setLocationsUploadInterval(int locationsUploadInterval) {
        this.locationsUploadInterval = locationsUploadInterval;
    }

    /**
     * Null when the server left out websocket_conf, so callers check it before use.
     */
    public SocketConfigBean getWebsocketConf() {
        return websocketConf;
    }

    public void setWebsocketConf(SocketConfigBean websocketConf) {
        this.websocketConf = websocketConf;
    }

    /**
     * Only the flag. The fence radius comes from getAutoDepartureM and is 0 when not sent.
     */
    public int getAutoDepartureFlag() {
        return autoDepartureFlag;
    }

    public void setAutoDepartureFlag(int autoDepartureFlag) {
        this.autoDepartureFlag = autoDepartureFlag;
    }

    public int getAutoDepartureM() {
        return autoDepartureM;
    }

    public void setAutoDepartureM(int autoDepartureM) {
        this.autoDepartureM = autoDepartureM;
    }

    public int getOpenHuashenghaoche() {
        return openHuashenghaoche;
    }

    public void setOpenHuashenghaoche(int openHuashenghaoche) {
        this.openHuashenghaoche = openHuashenghaoche;
    }

    public int getIsAllowViewTraceAndPosition() {
        return isAllowViewTraceAndPosition;
    }

    public void setIsAllowViewTraceAndPosition(int isAllowViewTraceAndPosition) {
        this.isAllowViewTraceAndPosition = isAllowViewTraceAndPosition;
    }

    /**
     * Reads 0 both when the server reports no device and when the key is missing.
     */
    public int getHasGpsDeviceInCar() {
        return hasGpsDeviceInCar;
    }

    public void setHasGpsDeviceInCar(int hasGpsDeviceInCar) {
        this.hasGpsDeviceInCar = hasGpsDeviceInCar;
    }
}
