package com.nortevex.driver.components.finance.data.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * One option of a list the loan host gives (id and name).
 */
public class BFId extends BaseBean {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
