/*
 * Holds a bank card name that fastjson reads from the key bank_card_name, with plain accessors.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 银行卡
 */
public class BankCardBean extends BaseBean {

    /**
     * Changing this stream version breaks reading instances serialized before.
     */
    private static final long serialVersionUID = -460261515004425570L;

    /**
     * 银行卡名称
     */
    @JSONField(name = "bank_card_name")
    private String bankCardName;

    public String getBankCardName() {
        return bankCardName;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

}
