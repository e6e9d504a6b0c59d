/*
 * Wraps the driver's license list, which fastjson reads from the licence key into the field info;
 * the list stays null when the key is absent, and the getter returns it uncopied.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 司机证照合集
 */
public class DriverLicensesBean extends BaseBean {

    private static final long serialVersionUID = 5486886193375117142L;

    /**
     * 证书
     */
    @JSONField(name = "licence")
    private List<DriverLicenseBean> info;

    public List<DriverLicenseBean> getInfo() {
        return info;
    }

    public void setInfo(List<DriverLicenseBean> info) {
        this.info = info;
    }

}
