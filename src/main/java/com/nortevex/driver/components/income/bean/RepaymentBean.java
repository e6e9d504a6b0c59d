/*
 * Holds a repayment result parsed by fastjson: the amount consumed, an enough-funds flag, the
 * currency and fee amounts used with their display strings, and a message. Every String getter
 * here turns null into an empty string, while the int and double fields fall back to zero when
 * their keys are absent.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class RepaymentBean extends BaseBean {

    private static final long serialVersionUID = -2943742515790541325L;
    private String did;
    /**
     * Unlike the using amounts, the consumed amount arrives as a string, so it is not directly
     * usable in arithmetic.
     */
    @JSONField(name = "consume_money")
    private String consumeMoney;
    /**
     * An int rather than a boolean, so callers test its value; a missing is_enough key leaves it
     * at 0.
     */
    @JSONField(name = "is_enough")
    private int isEnough;
    @JSONField(name = "using_money")
    private double usingMoney; // 使用车货币，单位分
    @JSONField(name = "using_money_display")
    private String usingMoneyDisplay;
    @JSONField(name = "using_fee")
    private double usingFee; // 使用的手续费，单位分
    @JSONField(name = "using_fee_display")
    private String usingFeeDisplay;
    private String message;

    public String getDid() {
        return did == null ? "" : did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getConsumeMoney() {
        return consumeMoney == null ? "" : consumeMoney;
    }

    public void setConsumeMoney(String consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public int getIsEnough() {
        return isEnough;
    }

    public void setIsEnough(int isEnough) {
        this.isEnough = isEnough;
    }

    public double getUsingMoney() {
        return usingMoney;
    }

    public void setUsingMoney(double usingMoney) {
        this.usingMoney = usingMoney;
    }

    public String getUsingMoneyDisplay() {
        return usingMoneyDisplay == null ? "" : usingMoneyDisplay;
    }

    public void setUsingMoneyDisplay(String usingMoneyDisplay) {
        this.usingMoneyDisplay = usingMoneyDisplay;
    }

    public double getUsingFee() {
        return usingFee;
    }

    public void setUsingFee(double usingFee) {
        this.usingFee = usingFee;
    }

    public String getUsingFeeDisplay() {
        return usingFeeDisplay == null ? "" : usingFeeDisplay;
    }

    public void setUsingFeeDisplay(String usingFeeDisplay) {
        this.usingFeeDisplay = usingFeeDisplay;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
