/*
 * Keeps two separate lists of BFId entries, one for emergency contacts and one for frequent
 * contacts.
 */
package com.nortevex.driver.components.finance.data.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 金融贷款 联系人分类
 *
 */
public class BFRelationship extends BaseBean {

    private static final long serialVersionUID = -5784158005975800685L;

    /**
     * Both lists are stored and returned directly and stay null until their setters are called.
     */
    private List<BFId> emergency;
    private List<BFId> frequent;

    public List<BFId> getEmergency() {
        return emergency;
    }

    public void setEmergency(List<BFId> emergency) {
        this.emergency = emergency;
    }

    public List<BFId> getFrequent() {
        return frequent;
    }

    public void setFrequent(List<BFId> frequent) {
        this.frequent = frequent;
    }
}
