/*
 * Describes one optional add-on item by id, name and price, each with a plain getter and setter.
 * The price is a String, so it is shown as received and must be parsed before any sum.
 */
package com.nortevex.driver.components.welfare.purchasecar.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 可选加装设备
 */
public class OptionalEquipmentsBean extends BaseBean {

    private static final long serialVersionUID = 7568063676487439563L;

    private int id;

    private String name;

    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
