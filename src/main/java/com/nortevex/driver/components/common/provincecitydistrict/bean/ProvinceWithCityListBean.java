/*
 * Top-level response wrapper: list holds the provinces, each with its own city list. No sorting or
 * checks are done here.
 */
package com.nortevex.driver.components.common.provincecitydistrict.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 省市列表 (/api/v2/location/get_province_and_city)
 */
public class ProvinceWithCityListBean extends BaseBean {

    private static final long serialVersionUID = -1384190335796420867L;

    private List<ProvinceBean> list;

    public List<ProvinceBean> getList() {
        return list;
    }

    public void setList(List<ProvinceBean> list) {
        this.list = list;
    }
}
