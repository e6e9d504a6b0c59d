/*
 * Maps the login response body onto Java fields. The JSONField names bind snake_case keys such as
 * session_id and driver_infos to camelCase fields. The outer bean carries the session id, the tab
 * codes the home page may show and one nested DriverInfo with the driver's profile. Every member
 * is a plain getter or setter with no checks.
 */
package com.nortevex.driver.components.common.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 登录返回 (/api/v2/driver/login, 整个响应体)
 */
public class UserInfoBean extends BaseBean {

    private static final long serialVersionUID = 6042790836143511257L;

    @JSONField(name = "session_id")
    private String sessionId;

    /**
     * Despite the plural key, this is parsed as a single DriverInfo object, not a list.
     */
    @JSONField(name = "driver_infos")
    private DriverInfo driverInfos;

    /** 首页可显示的tab: 1000任务大厅 2000排班 3000福利 4000收益 5000我的; 为null时全部显示 */
    @JSONField(name = "show_tabs")
    private int[] showTabs;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public DriverInfo getDriverInfos() {
        return driverInfos;
    }

    public void setDriverInfos(DriverInfo driverInfos) {
        this.driverInfos = driverInfos;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made by a caller show up in this
     * bean.
     */
    public int[] getShowTabs() {
        return showTabs;
    }

    public void setShowTabs(int[] showTabs) {
        this.showTabs = showTabs;
    }

    /**
     * Nested profile of the logged-in driver. It implements Serializable itself so that Java
     * serialization can write it together with the enclosing bean.
     */
    public static class DriverInfo implements Serializable {

        private static final long serialVersionUID = -5207335196398520781L;

        /**
         * Like the other int fields here, this stays 0 when the response omits the key.
         */
        private int did;

        private String name;

        @JSONField(name = "car_number")
        private String carNumber;

        private String city;

        @JSONField(name = "train_id")
        private String trainId;

        private String avatar;

        /** 1 自有司机 */
        @JSONField(name = "is_yn_driver")
        private int isYNDriver;

        /** 所属车队, 大于0为车队司机 */
        @JSONField(name = "cteam_id")
        private int cteamId;

        public int getDid() {
            return did;
        }

        public void setDid(int did) {
            this.did = did;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getTrainId() {
            return trainId;
        }

        public void setTrainId(String trainId) {
            this.trainId = trainId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIsYNDriver() {
            return isYNDriver;
        }

        public void setIsYNDriver(int isYNDriver) {
            this.isYNDriver = isYNDriver;
        }

        public int getCteamId() {
            return cteamId;
        }

        public void setCteamId(int cteamId) {
            this.cteamId = cteamId;
        }
    }
}
