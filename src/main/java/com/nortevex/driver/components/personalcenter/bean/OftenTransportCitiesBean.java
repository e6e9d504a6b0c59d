/*
 * Models the cities a driver often runs to, as a list of CityBean entries. Each entry has a
 * province code and name, a city code, a separate city id, the city name and a list of
 * DistrictBean districts. The data form a tree (reply, then cities, then districts), and each
 * level is null when its key is missing. All snake_case keys are bound through @JSONField.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 常跑城市
 */
public class OftenTransportCitiesBean extends BaseBean {

    private static final long serialVersionUID = 1269476328210439142L;

    private List<CityBean> list;

    public List<CityBean> getList() {
        return list;
    }

    public void setList(List<CityBean> list) {
        this.list = list;
    }

    public static class CityBean implements Serializable {

        private static final long serialVersionUID = 846207400799256647L;

        @JSONField(name = "province_code")
        private int provinceCode;
        @JSONField(name = "province_name")
        private String provinceName;
        /**
         * cityCode and cityId come from two separate keys, "city_code" and "city_id"; nothing here
         * relates them, so a lookup must use the one its counterpart expects.
         */
        @JSONField(name = "city_code")
        private int cityCode;
        @JSONField(name = "city_id")
        private int cityId;
        @JSONField(name = "city_name")
        private String cityName;
        /**
         * Has no annotation and matches the "districts" key by name. It may be null or empty, so
         * code that iterates it handles both.
         */
        private List<DistrictBean> districts;

        public int getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(int provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public int getCityCode() {
            return cityCode;
        }

        public void setCityCode(int cityCode) {
            this.cityCode = cityCode;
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

        public List<DistrictBean> getDistricts() {
            return districts;
        }

        public void setDistricts(List<DistrictBean> districts) {
            this.districts = districts;
        }
    }

    /**
     * Nested in the outer class rather than inside CityBean, so other code refers to it as
     * OftenTransportCitiesBean.DistrictBean. It holds a district's integer code and name.
     */
    public static class DistrictBean implements Serializable {

        private static final long serialVersionUID = 5107661970955079189L;

        @JSONField(name = "district_code")
        private int districtCode;
        @JSONField(name = "district_name")
        private String districtName;

        public int getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(int districtCode) {
            this.districtCode = districtCode;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }
    }
}
