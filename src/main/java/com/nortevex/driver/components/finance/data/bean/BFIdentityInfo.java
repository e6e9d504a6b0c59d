package com.nortevex.driver.components.finance.data.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * The identity (ID card and driving licence) a loan process is checked against, and the product applied for.
 */
public class BFIdentityInfo extends BaseBean {

    private static final long serialVersionUID = 1L;

    private BFIdCard idCard;
    private BFDriverLicense driverLicense;
    private String productId;

    public BFIdCard getIdCard() {
        return idCard;
    }

    public void setIdCard(BFIdCard idCard) {
        this.idCard = idCard;
    }

    public BFDriverLicense getDriverLicense() {
        return driverLicense;
    }

    public void setDriverLicense(BFDriverLicense driverLicense) {
        this.driverLicense = driverLicense;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
