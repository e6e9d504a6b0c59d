package com.fenlavel.logcollect.bean;

import java.io.Serializable;

/**
 * One key/value pair added to a log row; the value must be Serializable (a String, number or boolean).
 */
public class AdditionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    private Object value;

    public AdditionBean() {
    }

    public AdditionBean(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
