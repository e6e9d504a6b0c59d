/*
 * Holds only the id of an accident insurance order, kept as a string and read from the plain key
 * "id".
 */
package com.nortevex.driver.components.welfare.accidentinsurance.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 意外险订单
 */
public class AccidentInsuranceOrderBean extends BaseBean {

    private static final long serialVersionUID = 6150435808281242614L;

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
