/*
 * Holds a name and a mobile number. With no @JSONField names, fastjson matches the JSON keys nick
 * and mobile to the properties of the same names.
 */
package com.nortevex.driver.components.common.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 招标经理联系信息
 */
public class BidManagerBean extends BaseBean {

    private static final long serialVersionUID = 2273309519586830964L;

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
