/*
 * Holds the driver's account balances, filled by fastjson from one JSON object. Most amounts
 * arrive twice: once as a display string and once as a whole number of fen, under keys that differ
 * only by the _fen suffix. The fields deposit and actual have no @JSONField, so they bind by their
 * own names. The class only stores values. Nothing keeps the string and fen forms in step, so
 * setting one leaves the other as it was.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * Account balances; amounts come as yuan display strings and as fen.
 */
public class DriverAccountInfoBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * These two fields have no annotation, so fastjson fills them from keys named exactly deposit
     * and actual.
     */
    private String deposit;
    private String actual;
    @JSONField(name = "total_account_display")
    private String totalAccountDisplay;
    @JSONField(name = "withdrawable_display")
    private String withdrawableDisplay;
    /**
     * Whole fen held in a long, where 1 yuan is 100 fen. A consistent pair would be a display of
     * 12.50 and a value of 1250 here. This class does not check that the two agree.
     */
    @JSONField(name = "withdrawable_display_fen")
    private long withdrawableDisplayFen;
    @JSONField(name = "unwithdrawable_display")
    private String unwithdrawableDisplay;
    @JSONField(name = "withdraw_freight_display")
    private String withdrawFreightDisplay;
    @JSONField(name = "withdraw_freight_display_fen")
    private long withdrawFreightDisplayFen;
    @JSONField(name = "withdraw_bonus_display")
    private String withdrawBonusDisplay;
    @JSONField(name = "withdraw_bonus_display_fen")
    private long withdrawBonusDisplayFen;
    /**
     * Total income arrives only in fen, with no matching display string, so any text for it has to
     * be formatted by the caller.
     */
    @JSONField(name = "total_income_money_fen")
    private long totalIncomeMoneyFen;
    @JSONField(name = "yn_deposit_display")
    private String ynDepositDisplay;
    // in fen
    @JSONField(name = "account_balance")
    private double accountBalance;
    // 0: frozen
    @JSONField(name = "wallet_status")
    private int walletStatus;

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

    public String getTotalAccountDisplay() {
        return totalAccountDisplay;
    }

    public void setTotalAccountDisplay(String totalAccountDisplay) {
        this.totalAccountDisplay = totalAccountDisplay;
    }

    public String getWithdrawableDisplay() {
        return withdrawableDisplay;
    }

    public void setWithdrawableDisplay(String withdrawableDisplay) {
        this.withdrawableDisplay = withdrawableDisplay;
    }

    public long getWithdrawableDisplayFen() {
        return withdrawableDisplayFen;
    }

    public void setWithdrawableDisplayFen(long withdrawableDisplayFen) {
        this.withdrawableDisplayFen = withdrawableDisplayFen;
    }

    public String getUnwithdrawableDisplay() {
        return unwithdrawableDisplay;
    }

    public void setUnwithdrawableDisplay(String unwithdrawableDisplay) {
        this.unwithdrawableDisplay = unwithdrawableDisplay;
    }

    public String getWithdrawFreightDisplay() {
        return withdrawFreightDisplay;
    }

    public void setWithdrawFreightDisplay(String withdrawFreightDisplay) {
        this.withdrawFreightDisplay = withdrawFreightDisplay;
    }

    public long getWithdrawFreightDisplayFen() {
        return withdrawFreightDisplayFen;
    }

    public void setWithdrawFreightDisplayFen(long withdrawFreightDisplayFen) {
        this.withdrawFreightDisplayFen = withdrawFreightDisplayFen;
    }

    public String getWithdrawBonusDisplay() {
        return withdrawBonusDisplay;
    }

    public void setWithdrawBonusDisplay(String withdrawBonusDisplay) {
        this.withdrawBonusDisplay = withdrawBonusDisplay;
    }

    public long getWithdrawBonusDisplayFen() {
        return withdrawBonusDisplayFen;
    }

    public void setWithdrawBonusDisplayFen(long withdrawBonusDisplayFen) {
        this.withdrawBonusDisplayFen = withdrawBonusDisplayFen;
    }

    public long getTotalIncomeMoneyFen() {
        return totalIncomeMoneyFen;
    }

    public void setTotalIncomeMoneyFen(long totalIncomeMoneyFen) {
        this.totalIncomeMoneyFen = totalIncomeMoneyFen;
    }

    public String getYnDepositDisplay() {
        return ynDepositDisplay;
    }

    public void setYnDepositDisplay(String ynDepositDisplay) {
        this.ynDepositDisplay = ynDepositDisplay;
    }

    /**
     * This amount is in fen like the long fields, but it is stored as a double. A value such as
     * 1250.0 must be rounded before it is added to or compared with them.
     */
    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    /**
     * Only 0 has a meaning given here, which is frozen. No other status values are defined in this
     * class, and a missing key also reads as 0.
     */
    public int getWalletStatus() {
        return walletStatus;
    }

    public void setWalletStatus(int walletStatus) {
        this.walletStatus = walletStatus;
    }
}
