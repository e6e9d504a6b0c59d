/*
 * A string label and value pair with an int type; the two-argument constructor leaves type at 0.
 */
package com.nortevex.driver.components.income.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * One label and value row; type marks rows the screen treats specially.
 */
public class KeyValueBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String key;
    private String val;
    /**
     * Stays 0 unless set, including after the two-argument constructor.
     */
    private int type;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The no-argument constructor lets the JSON parser create an instance before it calls the
     * setters.
     */
    public KeyValueBean() {
    }

    public KeyValueBean(String key, String val) {
        this.key = key;
        this.val = val;
    }
}
