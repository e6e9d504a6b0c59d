/*
 * Carries the nickname and mobile number of the driver's dispatch manager as two plain strings,
 * with no checks on either; each stays null if not set.
 */
package com.nortevex.driver.components.personalcenter.bean;

import java.io.Serializable;

/**
 * 所属调度经理
 */
public class DDManagerBean implements Serializable {

    private static final long serialVersionUID = 7277924417232447163L;

    private String nick;
    private String mobile;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
