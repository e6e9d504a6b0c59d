/*
 * Shared base for security settings, extended by AllRoadSecurityBean. Example: a price_value of
 * 1500 means 15 yuan.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 司机保障 (保险) 配置的公共部分, price_value 单位分.
 */
public class DriverSecurityBean extends BaseBean {

    private static final long serialVersionUID = 2890347115287264319L;

    private String name;
    @JSONField(name = "price_value")
    private int priceValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPriceValue() {
        return priceValue;
    }

    public void setPriceValue(int priceValue) {
        this.priceValue = priceValue;
    }
}
