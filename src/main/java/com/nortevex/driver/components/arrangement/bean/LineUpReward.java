/*
 * Holds one queue reward read from JSON: a name, a money display text and a description, all kept
 * as strings and shown as they come.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * A reward for drivers who queue, shown in the completion dialog.
 */
public class LineUpReward extends BaseBean {

    private String name;

    /**
     * Filled from the JSON key money_display; the amount stays preformatted text, so nothing here
     * parses or sums it.
     */
    @JSONField(name = "money_display")
    private String moneyDisplay;

    private String desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoneyDisplay() {
        return moneyDisplay;
    }

    public void setMoneyDisplay(String moneyDisplay) {
        this.moneyDisplay = moneyDisplay;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
