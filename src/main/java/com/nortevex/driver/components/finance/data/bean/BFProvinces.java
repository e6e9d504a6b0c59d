/*
 * Carries the list of provinces as BFCode entries; the list is stored and returned as given and is
 * null until set.
 */
package com.nortevex.driver.components.finance.data.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 金融贷款 省市区
 *
 */

public class BFProvinces extends BaseBean {

    private static final long serialVersionUID = -3941874513844540227L;

    private List<BFCode> provinces;

    public List<BFCode> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<BFCode> provinces) {
        this.provinces = provinces;
    }
}
