/*
 * Pairs the user's information with the list of products offered to that user, for carrying both
 * as a single Serializable object.
 */
package com.nortevex.driver.components.finance.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 金融贷款 可用产品和用户信息
 *
 */
public class BFProductAndUserInfo implements Serializable {

    private static final long serialVersionUID = -4993261098403554172L;

    private BFUserInfo userInfo;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it reach
     * this object.
     */
    private List<BFProduct> dclProducts;

    public BFUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(BFUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<BFProduct> getDclProducts() {
        return dclProducts;
    }

    public void setDclProducts(List<BFProduct> dclProducts) {
        this.dclProducts = dclProducts;
    }
}
