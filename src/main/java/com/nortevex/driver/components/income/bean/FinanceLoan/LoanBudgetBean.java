/*
 * Carries a loan budget as parsed by fastjson, with snake_case JSON keys mapped onto camelCase
 * fields through @JSONField while did binds by its own name. Money and rate fields are doubles
 * that stay 0.0 when their keys are absent. The start date and day count are strings whose getters
 * turn null into an empty string, so callers of those two getters never receive null.
 */
package com.nortevex.driver.components.income.bean.FinanceLoan;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class LoanBudgetBean extends BaseBean {

    private static final long serialVersionUID = 1523595684547022272L;
    private String did;
    @JSONField(name = "start_date")
    private String startDate; // 开始计息日，yyyy-MM-dd:格式
    @JSONField(name = "loan_money")
    private double loanMoney;
    /**
     * Held as a string rather than a number, so callers parse it before any date or fee
     * arithmetic; getLoanDays hands back "" when it is missing.
     */
    @JSONField(name = "loan_days")
    private String loanDays; // 借款天数
    @JSONField(name = "fee_rate")
    private double feeRate; // 服务费费率
    @JSONField(name = "penalty_rate")
    private double penaltyRate;
    @JSONField(name = "loan_fee")
    private double loanFee; // 服务费金额

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public double getLoanMoney() {
        return loanMoney;
    }

    public void setLoanMoney(double loanMoney) {
        this.loanMoney = loanMoney;
    }

    public String getLoanDays() {
        return loanDays == null ? "" : loanDays;
    }

    public void setLoanDays(String loanDays) {
        this.loanDays = loanDays;
    }

    public double getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(double feeRate) {
        this.feeRate = feeRate;
    }

    public double getPenaltyRate() {
        return penaltyRate;
    }

    public void setPenaltyRate(double penaltyRate) {
        this.penaltyRate = penaltyRate;
    }

    public double getLoanFee() {
        return loanFee;
    }

    public void setLoanFee(double loanFee) {
        this.loanFee = loanFee;
    }

    public String getStartDate() {
        return startDate == null ? "" : startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
