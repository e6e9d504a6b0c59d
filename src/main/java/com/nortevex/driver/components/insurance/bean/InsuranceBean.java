/*
 * Holds one insurance type as a code with its display text; InsuranceConfig's list carries these
 * to the insurance screen.
 */
package com.nortevex.driver.components.insurance.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class InsuranceBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
