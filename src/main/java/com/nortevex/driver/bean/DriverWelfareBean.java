/*
 * Carries text descriptions of what a customer provides or pays to a driver, such as subsidies,
 * awards, fuel, parking, tolls, return travel, meals, holiday goods and lodging, plus a free-form
 * other entry. Each value is a String read and written through its own getter and setter, with no
 * checks or conversion between them.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class DriverWelfareBean extends BaseBean {

    private static final long serialVersionUID = -553135321967390754L;

    // 货主取消任务司机给违约复约司机的补贴
    private String subsidy_by_break_commit_exp;
    // 货主无条件补偿
    private String award_by_case_exp;
    // 货主给司机配送点的红包奖励和满意度奖励
    private String award_by_distribution_site_exp;
    // 货主给司机推荐新管家的奖励
    private String award_by_expand_exp;
    // 货主提供车辆油卡，司机无需承担油费
    private String cover_fuel_cost_exp;
    // 货主 给司机报销停车费
    private String pay_park_exp;
    // 货主 给司机报销路桥过路费
    private String pay_toll_exp;
    // 货主 给司机报销结束回程的火车/汽车/飞机费
    private String pay_callback_exp;
    // 货主 给司机发放餐补
    private String pay_meal_exp;
    // 货主 给司机发放节假日物资
    private String pay_holiday_exp;
    // 货主 提供住宿
    private String pay_accommodation_exp;
    // 货主 其他
    private String other_weal;

    /**
     * Accessor names keep the field's underscores, so under standard JavaBeans naming
     * getSubsidy_by_break_commit_exp exposes a property named subsidy_by_break_commit_exp,
     * matching the field.
     */
    public String getSubsidy_by_break_commit_exp() {
        return subsidy_by_break_commit_exp;
    }

    public void setSubsidy_by_break_commit_exp(String subsidy_by_break_commit_exp) {
        this.subsidy_by_break_commit_exp = subsidy_by_break_commit_exp;
    }

    public String getAward_by_case_exp() {
        return award_by_case_exp;
    }

    public void setAward_by_case_exp(String award_by_case_exp) {
        this.award_by_case_exp = award_by_case_exp;
    }

    public String getAward_by_distribution_site_exp() {
        return award_by_distribution_site_exp;
    }

    public void setAward_by_distribution_site_exp(String award_by_distribution_site_exp) {
        this.award_by_distribution_site_exp = award_by_distribution_site_exp;
    }

    public String getAward_by_expand_exp() {
        return award_by_expand_exp;
    }

    public void setAward_by_expand_exp(String award_by_expand_exp) {
        this.award_by_expand_exp = award_by_expand_exp;
    }

    public String getCover_fuel_cost_exp() {
        return cover_fuel_cost_exp;
    }

    /**
     * Stores the text as given; whether fuel is covered is held only as this description, not as a
     * flag.
     */
    public void setCover_fuel_cost_exp(String cover_fuel_cost_exp) {
        this.cover_fuel_cost_exp = cover_fuel_cost_exp;
    }

    public String getPay_park_exp() {
        return pay_park_exp;
    }

    /**
     * Parking, toll, return-travel, meal, holiday and lodging entries each have a separate field,
     * so adding another kind of benefit means a new field plus its getter and setter.
     */
    public void setPay_park_exp(String pay_park_exp) {
        this.pay_park_exp = pay_park_exp;
    }

    public String getPay_toll_exp() {
        return pay_toll_exp;
    }

    public void setPay_toll_exp(String pay_toll_exp) {
        this.pay_toll_exp = pay_toll_exp;
    }

    public String getPay_callback_exp() {
        return pay_callback_exp;
    }

    public void setPay_callback_exp(String pay_callback_exp) {
        this.pay_callback_exp = pay_callback_exp;
    }

    public String getPay_meal_exp() {
        return pay_meal_exp;
    }

    public void setPay_meal_exp(String pay_meal_exp) {
        this.pay_meal_exp = pay_meal_exp;
    }

    public String getPay_holiday_exp() {
        return pay_holiday_exp;
    }

    public void setPay_holiday_exp(String pay_holiday_exp) {
        this.pay_holiday_exp = pay_holiday_exp;
    }

    public String getPay_accommodation_exp() {
        return pay_accommodation_exp;
    }

    public void setPay_accommodation_exp(String pay_accommodation_exp) {
        this.pay_accommodation_exp = pay_accommodation_exp;
    }

    public String getOther_weal() {
        return other_weal;
    }

    /**
     * Passing null is accepted and simply restores the initial state.
     */
    public void setOther_weal(String other_weal) {
        this.other_weal = other_weal;
    }

}
