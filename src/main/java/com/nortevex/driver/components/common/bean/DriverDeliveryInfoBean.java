/*
 * Carries a driver's delivery and conduct counters plus a total score, as returned for the
 * delivery-info request. Most fields use snake_case names with matching accessor names and no
 * annotation, so their binding relies on those names equalling the JSON keys. Three camelCase
 * fields are bound by annotation instead. Any value missing from the JSON stays at Java's zero
 * default.
 */
package com.nortevex.driver.components.common.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class DriverDeliveryInfoBean extends BaseBean {

    /**
     * A fixed serialVersionUID keeps Java serialization from deriving one from the class shape, so
     * editing accessors alone does not change the stream version.
     */
    private static final long serialVersionUID = -1719142190576029766L;

    /**
     * Renaming any of these snake_case fields or their accessors changes the key they bind to.
     */
    private int praise_count;

    private int complain_count;

    private int fire_count;

    /**
     * This is the only double field, so a fractional score survives parsing, unlike the int
     * counters.
     */
    private double total_score;

    private int evaluation_count;

    private int today_urge_count;

    private int tender_black_count;

    private int resigned_count;

    private int breach_count;

    private int leave_count;

    private int bid_selected_count;

    private int finish_count;

    private int car_broke_count;

    private int late_count;

    private int lose_count;

    /**
     * The annotation, not the camelCase field name, binds this field to check_in_count. The same
     * holds for join_calterel_days and bid_count below.
     */
    @JSONField(name = "check_in_count")
    private int checkInCount;

    public int getCheckInCount() {
        return checkInCount;
    }

    public void setCheckInCount(int checkInCount) {
        this.checkInCount = checkInCount;
    }

    @JSONField(name = "join_calterel_days")
    private int joinCalterelDays;

    /**
     * bid_count sits beside bid_selected_count: the first binds through this annotation, the
     * second through its snake_case name.
     */
    @JSONField(name = "bid_count")
    private int bidCount;

    public int getJoinCalterelDays() {
        return joinCalterelDays;
    }

    public void setJoinCalterelDays(int joinCalterelDays) {
        this.joinCalterelDays = joinCalterelDays;
    }

    public int getBidCount() {
        return bidCount;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    /**
     * Accessor names keep the underscores so that the derived property name equals the JSON key;
     * for example, setBid_selected_count maps to bid_selected_count.
     */
    public int getBid_selected_count() {
        return bid_selected_count;
    }

    public void setBid_selected_count(int bid_selected_count) {
        this.bid_selected_count = bid_selected_count;
    }

    public int getFinish_count() {
        return finish_count;
    }

    public void setFinish_count(int finish_count) {
        this.finish_count = finish_count;
    }

    public int getCar_broke_count() {
        return car_broke_count;
    }

    public void setCar_broke_count(int car_broke_count) {
        this.car_broke_count = car_broke_count;
    }

    public int getLate_count() {
        return late_count;
    }

    public void setLate_count(int late_count) {
        this.late_count = late_count;
    }

    public int getLeave_count() {
        return leave_count;
    }

    public void setLeave_count(int leave_count) {
        this.leave_count = leave_count;
    }

    public int getLose_count() {
        return lose_count;
    }

    public void setLose_count(int lose_count) {
        this.lose_count = lose_count;
    }

    public int getResigned_count() {
        return resigned_count;
    }

    public void setResigned_count(int resigned_count) {
        this.resigned_count = resigned_count;
    }

    public int getBreach_count() {
        return breach_count;
    }

    public void setBreach_count(int breach_count) {
        this.breach_count = breach_count;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public int getComplain_count() {
        return complain_count;
    }

    public void setComplain_count(int complain_count) {
        this.complain_count = complain_count;
    }

    public int getFire_count() {
        return fire_count;
    }

    public void setFire_count(int fire_count) {
        this.fire_count = fire_count;
    }

    public int getEvaluation_count() {
        return evaluation_count;
    }

    public void setEvaluation_count(int evaluation_count) {
        this.evaluation_count = evaluation_count;
    }

    public int getToday_urge_count() {
        return today_urge_count;
    }

    public void setToday_urge_count(int today_urge_count) {
        this.today_urge_count = today_urge_count;
    }

    /**
     * Returned as stored, with no average derived here, unlike CustomerBean, which formats one
     * from its own total.
     */
    public double getTotal_score() {
        return total_score;
    }

    public void setTotal_score(double total_score) {
        this.total_score = total_score;
    }

    /**
     * Like every counter here, this has no range check, so zero or negative values pass through as
     * received.
     */
    public int getTender_black_count() {
        return tender_black_count;
    }

    public void setTender_black_count(int tender_black_count) {
        this.tender_black_count = tender_black_count;
    }
}
