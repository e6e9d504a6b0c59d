/*
 * Extends DriverSecurityBean with two int flags mapped from is_display and is_default, plus a
 * total insured amount held as a long.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class VainlySecurityBean extends DriverSecurityBean {

    private static final long serialVersionUID = 4836211355541911303L;

    /**
     * 是否显示
     */
    @JSONField(name = "is_display")
    private int isDisplay;

    /**
     * 是否默认选中
     */
    @JSONField(name = "is_default")
    private int isDefault;

    /**
     * 总保额
     */
    private long total_insured_amount;

    public int getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public long getTotal_insured_amount() {
        return total_insured_amount;
    }

    public void setTotal_insured_amount(long total_insured_amount) {
        this.total_insured_amount = total_insured_amount;
    }
}
