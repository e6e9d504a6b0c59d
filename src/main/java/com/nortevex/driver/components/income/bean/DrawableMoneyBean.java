/*
 * Keeps every amount as a String exactly as received, so no arithmetic happens here and nothing
 * checks that money, fee, drawable and moneyWithoutFee agree. Next to the amounts sit two display
 * texts (the fee rules and a withdraw message), a list of DrawableMoneyLogBean entries, and a list
 * of Reason entries. All members are plain accessors, so any key missing from the JSON leaves its
 * field null.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import java.util.List;

/**
 * Withdraw calculation: amount, fee and the payable amount, with the logs it draws from.
 */
public class DrawableMoneyBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Because these are Strings, callers must parse them before comparing or summing, and a value
     * that is not numeric only fails at that point.
     */
    private String money;
    private String fee;
    /**
     * drawable and moneyWithoutFee are separate values, and neither is derived from the other or
     * from money minus fee.
     */
    private String drawable;
    /**
     * Read from "money_without_fee"; the fields without JSONField use keys matching their accessor
     * names.
     */
    @JSONField(name = "money_without_fee")
    private String moneyWithoutFee;
    @JSONField(name = "rules_of_fee_content")
    private String rulesOfFeeContent;
    @JSONField(name = "withdraw_msg")
    private String withdrawMsg;
    private List<DrawableMoneyLogBean> list;
    /**
     * A list under the key "reason", null when the key is absent and possibly empty otherwise.
     */
    private List<Reason> reason;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getDrawable() {
        return drawable;
    }

    public void setDrawable(String drawable) {
        this.drawable = drawable;
    }

    public String getMoneyWithoutFee() {
        return moneyWithoutFee;
    }

    public void setMoneyWithoutFee(String moneyWithoutFee) {
        this.moneyWithoutFee = moneyWithoutFee;
    }

    public String getRulesOfFeeContent() {
        return rulesOfFeeContent;
    }

    public void setRulesOfFeeContent(String rulesOfFeeContent) {
        this.rulesOfFeeContent = rulesOfFeeContent;
    }

    public String getWithdrawMsg() {
        return withdrawMsg;
    }

    public void setWithdrawMsg(String withdrawMsg) {
        this.withdrawMsg = withdrawMsg;
    }

    public List<DrawableMoneyLogBean> getList() {
        return list;
    }

    public void setList(List<DrawableMoneyLogBean> list) {
        this.list = list;
    }

    public List<Reason> getReason() {
        return reason;
    }

    public void setReason(List<Reason> reason) {
        this.reason = reason;
    }

    /**
     * Holds two strings, q and a, read from JSON keys of the same names; neither is checked or
     * required.
     */
    public static class Reason extends BaseBean {

        private static final long serialVersionUID = 1L;

        private String q;
        private String a;

        public String getQ() {
            return q;
        }

        public void setQ(String q) {
            this.q = q;
        }

        public String getA() {
            return a;
        }

        public void setA(String a) {
            this.a = a;
        }
    }
}
