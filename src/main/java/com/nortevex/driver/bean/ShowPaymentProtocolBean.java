/*
 * Carries one int flag, is_show_protocol, read and written directly; it reads 0 until set, and no
 * code here gives its values meaning.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class ShowPaymentProtocolBean extends BaseBean {

    private static final long serialVersionUID = 4713926616018954343L;
    private int is_show_protocol;

    public int getIs_show_protocol() {
        return is_show_protocol;
    }

    public void setIs_show_protocol(int is_show_protocol) {
        this.is_show_protocol = is_show_protocol;
    }

}
