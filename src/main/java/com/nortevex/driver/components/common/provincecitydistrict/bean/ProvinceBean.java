/*
 * Extends CodeValueBean with the province's city list, mapped from the city_list key. The province
 * code is the inherited code, so equality still compares codes.
 */
package com.nortevex.driver.components.common.provincecitydistrict.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 省份及其下的城市
 */
public class ProvinceBean extends CodeValueBean {

    private static final long serialVersionUID = 4476398542150722396L;

    @JSONField(name = "city_list")
    private List<CodeValueBean> cityList;

    /** 省份编码即 code */
    public int getProvinceCode() {
        return getCode();
    }

    /**
     * Writes the inherited code, so this also changes what equals and hashCode compare.
     */
    public void setProvinceCode(int provinceCode) {
        setCode(provinceCode);
    }

    public List<CodeValueBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CodeValueBean> cityList) {
        this.cityList = cityList;
    }
}
