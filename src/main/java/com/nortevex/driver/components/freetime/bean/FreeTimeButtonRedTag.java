/*
 * Response bean for the red-point request; fastjson maps the server's red_point field into
 * visable, which is an int rather than a boolean.
 */
package com.nortevex.driver.components.freetime.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class FreeTimeButtonRedTag extends BaseBean {

    private static final long serialVersionUID = 4147413142178457735L;

    /** 是否显示红点 */
    @JSONField(name = "red_point")
    private int visable;

    public int getVisable() {
        return visable;
    }

    public void setVisable(int visable) {
        this.visable = visable;
    }

}
