/*
 * Holds wallet figures for the driver, mostly raw amounts paired with preformatted display
 * strings. Fields without annotations keep snake_case names so they line up with their JSON keys.
 * Only ynDeposit and totalAccountDisplay have getters and setters. total_income_money_fen and
 * total_earned are long, so they can hold totals beyond the int range of the other amounts.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class MyAccountInfo extends BaseBean {

    private static final long serialVersionUID = 5359017511993757923L;

    // 总可提现余额 分
    private int withdrawable;

    // 格式化后的总可提现余额string
    private String withdrawable_display;

    private String actual;

    // 不可提现余额
    private int unwithdrawable;

    // 格式化后不可提现余额的字符串
    private String unwithdrawable_display;

    private int trans_balance;

    private String trans_balance_display;

    // 账户余额
    private int account_balance;

    // 格式化奖励余额string
    private String reward_balance_display;

    // 总收入 元
    private String total_income_money;

    // 总收入 分
    private long total_income_money_fen;

    // 不可提现 分
    private int unwithdrawable_display_fen;

    // 可提现 分
    private int withdrawable_display_fen;

    private int audit_money;

    // 总收益
    private long total_earned;

    // 钱包状态
    private int wallet_status;

    // 奖励余额
    private int reward_balance;

    private String deposit;

    // 总账户描述
    @JSONField(name = "total_account_dispaly")
    private String totalAccountDisplay;

    /**
     * yn_deposit decodes into ynDeposit through the annotation, while yn_deposit_display keeps the
     * raw key as its field name.
     */
    @JSONField(name = "yn_deposit")
    private int ynDeposit;

    private String yn_deposit_display;

    public int getYnDeposit() {
        return ynDeposit;
    }

    public void setYnDeposit(int ynDeposit) {
        this.ynDeposit = ynDeposit;
    }

    public String getTotalAccountDisplay() {
        return totalAccountDisplay;
    }

    public void setTotalAccountDisplay(String totalAccountDisplay) {
        this.totalAccountDisplay = totalAccountDisplay;
    }

}
