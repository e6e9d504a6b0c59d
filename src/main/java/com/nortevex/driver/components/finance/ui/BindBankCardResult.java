/*
 * Holds the id of a bank card returned after binding that card, behind a plain getter and setter.
 */
package com.nortevex.driver.components.finance.ui;

/**
 * 绑定银行结果
 *
 */
public class BindBankCardResult {

    private String  bankCardId; // 银行卡id

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

}
