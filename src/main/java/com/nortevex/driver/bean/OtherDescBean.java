/*
 * Groups text descriptions of job requirements: the cargo and its weight, departure and delivery
 * timing, sorting and distribution duties, collecting money by POS or cash, dress code, onboarding
 * training, a first-day ride-along, penalty rules and anything else. Each value is a String passed
 * through its own getter and setter unchanged.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class OtherDescBean extends BaseBean {

    private static final long serialVersionUID = -4047875672373059895L;

    /**
     * No field has an initializer, so getters return null until set. Nothing converts or checks
     * the text, so a weight or amount stays whatever string was stored.
     */
    private String cargo;//货物
    private String cargo_weight_exp;//货物载重
    private String count_on_out_exp;//头天出发
    private String count_on_delivery_exp;//次日上班
    private String sorting_exp;//分拣
    private String distribute_exp;//分配
    private String collect_money_by_pos_exp;//Pos机回款
    private String collect_cash_exp;//收现金
    // 服饰规范
    private String uniform_exp;
    // 入职培训
    private String onboard_training_exp;
    // 首日跟车
    private String one_day_practice_exp;
    // 处罚规则
    private String punish_rules_exp;
    // 其他要求
    private String other_exp;

    /**
     * Accessors keep the snake_case field names, so JavaBeans naming yields properties such as
     * cargo_weight_exp that match the fields exactly.
     */
    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getCargo_weight_exp() {
        return cargo_weight_exp;
    }

    public void setCargo_weight_exp(String cargo_weight_exp) {
        this.cargo_weight_exp = cargo_weight_exp;
    }

    public String getCount_on_out_exp() {
        return count_on_out_exp;
    }

    public void setCount_on_out_exp(String count_on_out_exp) {
        this.count_on_out_exp = count_on_out_exp;
    }

    public String getCount_on_delivery_exp() {
        return count_on_delivery_exp;
    }

    public void setCount_on_delivery_exp(String count_on_delivery_exp) {
        this.count_on_delivery_exp = count_on_delivery_exp;
    }

    public String getSorting_exp() {
        return sorting_exp;
    }

    public void setSorting_exp(String sorting_exp) {
        this.sorting_exp = sorting_exp;
    }

    public String getDistribute_exp() {
        return distribute_exp;
    }

    public void setDistribute_exp(String distribute_exp) {
        this.distribute_exp = distribute_exp;
    }

    public String getCollect_money_by_pos_exp() {
        return collect_money_by_pos_exp;
    }

    /**
     * The POS and cash collection entries are separate strings, so one can be filled while the
     * other stays null.
     */
    public void setCollect_money_by_pos_exp(String collect_money_by_pos_exp) {
        this.collect_money_by_pos_exp = collect_money_by_pos_exp;
    }

    public String getCollect_cash_exp() {
        return collect_cash_exp;
    }

    public void setCollect_cash_exp(String collect_cash_exp) {
        this.collect_cash_exp = collect_cash_exp;
    }

    public String getUniform_exp() {
        return uniform_exp;
    }

    public void setUniform_exp(String uniform_exp) {
        this.uniform_exp = uniform_exp;
    }

    public String getOnboard_training_exp() {
        return onboard_training_exp;
    }

    public void setOnboard_training_exp(String onboard_training_exp) {
        this.onboard_training_exp = onboard_training_exp;
    }

    public String getOne_day_practice_exp() {
        return one_day_practice_exp;
    }

    public void setOne_day_practice_exp(String one_day_practice_exp) {
        this.one_day_practice_exp = one_day_practice_exp;
    }

    public String getPunish_rules_exp() {
        return punish_rules_exp;
    }

    /**
     * Penalty rules are free text here, and no structure or ordering of rules is kept.
     */
    public void setPunish_rules_exp(String punish_rules_exp) {
        this.punish_rules_exp = punish_rules_exp;
    }

    public String getOther_exp() {
        return other_exp;
    }

    /**
     * other_exp holds anything outside the named requirements. Passing null is accepted and
     * restores the initial state.
     */
    public void setOther_exp(String other_exp) {
        this.other_exp = other_exp;
    }

}
