/*
 * Holds a bank card name bound by fastjson from the JSON key bank_card_name, with a pinned
 * serialization version.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BankCardBean extends BaseBean {

    private static final long serialVersionUID = -460261515004425570L;

    @JSONField(name = "bank_card_name")
    private String bankCardName;

    public String getBankCardName() {
        return bankCardName;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

}
