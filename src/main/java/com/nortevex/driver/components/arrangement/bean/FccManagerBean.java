/*
 * Carries a manager's nick and mobile as plain strings; with no JSONField annotations, fastjson
 * matches the JSON keys to the property names nick and mobile as written.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * The fleet manager of an arrangement.
 */
public class FccManagerBean extends BaseBean {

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
