/*
 * Carries the driver's account summary: deposit amounts, the withdrawable balance as display text
 * and in fen, total income in both forms, and a freeze flag. Most fields are plain holders with
 * getters and setters; the freeze flag alone is converted on the way in, through an int setter.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import com.alibaba.fastjson.annotation.JSONField;

public class DriverAccountInfoBean extends BaseBean {
    private static final long serialVersionUID = -1715586243589701081L;

    /**
     * 保证金
     */
    private String deposit = "";
    /**
     * 实缴保证金
     */
    private String actual = "";
    /**
     * 可提现金额
     */
    @JSONField(name = "withdrawable_display")
    private String withdrawable = "0.00";
    /**
     * 可提现金额|分
     */
    @JSONField(name = "withdrawable_display_fen")
    private long withdrawableFen = 0;
    /**
     * 累计收入
     */
    @JSONField(name = "total_income_money")
    private String totalIncomeMoneyYuanDisplay;
    /**
     * 累计收入|分钱
     */
    @JSONField(name = "total_income_money_fen")
    private long totalIncomeMoneyFen;
    /**
     * Defaults to false until setIsAccountFreeze runs. No boolean setter exists, so the value is
     * only ever set from the int form.
     */
    private boolean isAccountFreeze;

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public String getWithdrawable() {
        return withdrawable;
    }

    public void setWithdrawable(String withdrawable) {
        this.withdrawable = withdrawable;
    }

    public long getWithdrawableFen() {
        return withdrawableFen;
    }

    public void setWithdrawableFen(long withdrawableFen) {
        this.withdrawableFen = withdrawableFen;
    }
    
    public String getTotalIncomeMoneyYuanDisplay() {
        return totalIncomeMoneyYuanDisplay;
    }

    public void setTotalIncomeMoneyYuanDisplay(String totalIncomeMoneyYuanDisplay) {
        this.totalIncomeMoneyYuanDisplay = totalIncomeMoneyYuanDisplay;
    }
    
    public long getTotalIncomeMoneyFen() {
        return totalIncomeMoneyFen;
    }

    public void setTotalIncomeMoneyFen(long totalIncomeMoneyFen) {
        this.totalIncomeMoneyFen = totalIncomeMoneyFen;
    }

    public boolean isAccountFreeze() {
        return isAccountFreeze;
    }

    /**
     * Reads the "wallet_status" key. A status of 0 sets the flag to true, and any other value,
     * such as 1 or 2, sets it to false.
     */
    @JSONField(name = "wallet_status")
    public void setIsAccountFreeze(int isAccountFreeze) {
        this.isAccountFreeze = (isAccountFreeze == 0);
    }
}
