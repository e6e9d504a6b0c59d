/*
 * Holds one title and value row, with an int display type and an optional fee label, all matched
 * to JSON keys by field name. type defaults to 0 when its key is missing, which is neither of the
 * two styles the class comment names.
 */
package com.nortevex.driver.components.welfare.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 一行扩展信息: 标题与内容, type 1 着色 2 放大, fee 为附加标签
 */
public class ExtraBean extends BaseBean {

    private static final long serialVersionUID = 6334479191454063070L;

    private String title;

    private String value;

    private int type;

    private String fee;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
