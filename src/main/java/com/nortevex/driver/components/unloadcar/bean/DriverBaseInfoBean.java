/*
 * Wraps two nested objects from one response, the driver's base_info and the dd_info contact, each
 * parsed into its own static entity through fastjson setters.
 */
package com.nortevex.driver.components.unloadcar.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * The driver's base data and the dispatcher to call.
 */
public class DriverBaseInfoBean extends BaseBean {

    /**
     * Stays null when the response lacks base_info, so callers must check it before reading the
     * driver or city fields.
     */
    @JSONField(name = "base_info")
    private BaseInfoEntity baseInfo;

    /**
     * Stays null when dd_info is absent, which leaves no nick or mobile to show.
     */
    @JSONField(name = "dd_info")
    private DdInfoEntity ddInfo;

    public BaseInfoEntity getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoEntity baseInfo) {
        this.baseInfo = baseInfo;
    }

    public DdInfoEntity getDdInfo() {
        return ddInfo;
    }

    public void setDdInfo(DdInfoEntity ddInfo) {
        this.ddInfo = ddInfo;
    }

    /**
     * Holds the driver id, the city id, the city and district names and an address, and the two
     * ids default to 0 when their keys are missing.
     */
    public static class BaseInfoEntity extends BaseBean {

        /**
         * The snake_case keys driver_id, city_id, city_name and district_name map onto camelCase
         * fields through JSONField.
         */
        @JSONField(name = "driver_id")
        private int driverId;

        @JSONField(name = "city_id")
        private int cityId;

        @JSONField(name = "city_name")
        private String cityName;

        @JSONField(name = "district_name")
        private String districtName;

        /**
         * Has no annotation, so the JSON key is address itself.
         */
        private String address;

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * Holds only a nick and a mobile string, both read by their own names from dd_info.
     */
    public static class DdInfoEntity extends BaseBean {

        private String nick;

        private String mobile;

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
