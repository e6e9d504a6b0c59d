/*
 * Holds a credit limit and the allowed ranges of loan amount and term, parsed by fastjson from
 * snake_case keys. Amounts are doubles and terms are ints, each zero when its key is absent. The
 * id and the daily rate are strings whose getters replace null with an empty string.
 */
package com.nortevex.driver.components.income.bean.FinanceLoan;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class LoanLimitBean extends BaseBean {

    private static final long serialVersionUID = -3507949663816687392L;

    private String did;

    @JSONField(name = "credit_limit")
    private double creditLimit;
    @JSONField(name = "min_loan_money")
    private double minLoanMoney; // 最小借款金额，单位分
    @JSONField(name = "max_loan_day")
    private int maxLoanDay; // 最大借款期限,单位天
    @JSONField(name = "min_loan_day")
    private int minLoanDay; // 最小借款期限,单位天
    @JSONField(name = "max_loan_money")
    private double maxLoanMoney; // 最大借款金额,单位分，
    /**
     * Kept as text, so callers parse it before comparing or multiplying; a missing value comes
     * back from getDayFeeRate as "", which Double.parseDouble rejects with a
     * NumberFormatException.
     */
    @JSONField(name = "day_fee_rate")
    private String dayFeeRate;  // 日利息,精确到万分位，如 0.0003


    /**
     * Returns "" for a missing id so callers can compare or concatenate it without a null check.
     */
    public String getDid() {
        return did == null ? "" : did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public double getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(double creditLimit) {
        this.creditLimit = creditLimit;
    }

    public double getMinLoanMoney() {
        return minLoanMoney;
    }

    public void setMinLoanMoney(double minLoanMoney) {
        this.minLoanMoney = minLoanMoney;
    }

    public int getMaxLoanDay() {
        return maxLoanDay;
    }

    public void setMaxLoanDay(int maxLoanDay) {
        this.maxLoanDay = maxLoanDay;
    }

    public double getMaxLoanMoney() {
        return maxLoanMoney;
    }

    public void setMaxLoanMoney(double maxLoanMoney) {
        this.maxLoanMoney = maxLoanMoney;
    }

    public int getMinLoanDay() {
        return minLoanDay;
    }

    public void setMinLoanDay(int minLoanDay) {
        this.minLoanDay = minLoanDay;
    }

    public String getDayFeeRate() {
        return dayFeeRate == null ? "" : dayFeeRate;
    }

    public void setDayFeeRate(String dayFeeRate) {
        this.dayFeeRate = dayFeeRate;
    }
}
