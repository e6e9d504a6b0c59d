/*
 * Carries one reservation option read from JSON: an id, a description, the deposit amount and the
 * reserve button text. JSONField maps the JSON key reserve_button onto the reserveButton field.
 */
package com.nortevex.driver.components.welfare.purchasecar.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 预定方式: 说明, 定金(元), 预定按钮文字
 */
public class OptionalDeposit extends BaseBean {

    private static final long serialVersionUID = 3772986330429111812L;

    private int id;

    private String comment;

    /**
     * Kept as a String, so the amount is shown exactly as sent and must be parsed before any
     * arithmetic.
     */
    private String deposit;

    @JSONField(name = "reserve_button")
    private String reserveButton;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getReserveButton() {
        return reserveButton;
    }

    public void setReserveButton(String reserveButton) {
        this.reserveButton = reserveButton;
    }
}
