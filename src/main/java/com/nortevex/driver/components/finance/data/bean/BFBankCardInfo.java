/*
 * The bank card a loan process names, read through BFProcessInfo.getBankCard, with the bank name
 * and card number as text.
 */
package com.nortevex.driver.components.finance.data.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class BFBankCardInfo extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String bankName;
    /**
     * Kept as a String, so leading zeros and length stay as the host sends them.
     */
    private String bankCardNumber;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }
}
