/*
 * Wraps the district list returned for one city. Each entry is a CodeValueBean, and the list stays
 * null when the response has no districts key.
 */
package com.nortevex.driver.components.common.provincecitydistrict.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 城市下的区县 (/api/v2/location/get_district_by_cityId)
 */
public class DistrictsListBean extends BaseBean {

    private static final long serialVersionUID = 7764100946335214902L;

    private List<CodeValueBean> districts;

    public List<CodeValueBean> getDistricts() {
        return districts;
    }

    public void setDistricts(List<CodeValueBean> districts) {
        this.districts = districts;
    }
}
