/*
 * Pairs an integer licence class code with its description text, one permitted vehicle class of a
 * driving licence; code is 0 and desc null when not set.
 */
package com.nortevex.driver.components.personalcenter.bean;

import java.io.Serializable;

/**
 * 驾驶证准驾车型
 */
public class DriverLicenseBean implements Serializable {

    private static final long serialVersionUID = 416524603630441176L;

    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
