/*
 * Reply of identityAuthThenCreate: the ids given to the checked ID card and licence, which
 * createProcess and getIdentityInfo take as idCardId and driverLicenseId.
 */
package com.nortevex.driver.components.finance.data.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class BFAuthResult extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String idCardId;
    private String driverLicenseId;

    public String getIdCardId() {
        return idCardId;
    }

    public void setIdCardId(String idCardId) {
        this.idCardId = idCardId;
    }

    public String getDriverLicenseId() {
        return driverLicenseId;
    }

    public void setDriverLicenseId(String driverLicenseId) {
        this.driverLicenseId = driverLicenseId;
    }
}
