/*
 * Holds the bound bank card as plain strings. Each field is mapped by @JSONField from a server key
 * whose name differs from the field, for example bank_pr for province.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * The driver's bound bank card.
 */
public class DriverBankCardInfo extends BaseBean {

    private static final long serialVersionUID = 1L;

    @JSONField(name = "bank_pr")
    private String province;
    @JSONField(name = "bank_city")
    private String city;
    /**
     * Kept as a String, so leading zeros and long digit runs survive exactly as received. No
     * masking or formatting happens here.
     */
    @JSONField(name = "bank_card_num")
    private String cardNumber;
    @JSONField(name = "opening_bank")
    private String openingBank;
    /**
     * The JSON key cardholder maps to the field cardHolder. Only the Java side uses the capital H.
     */
    @JSONField(name = "cardholder")
    private String cardHolder;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }
}
