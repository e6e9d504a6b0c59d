package com.nortevex.driver.components.finance.data.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * A province, city or region of the loan host's address tree.
 */
public class BFCode extends BaseBean {

    private static final long serialVersionUID = 1L;

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
