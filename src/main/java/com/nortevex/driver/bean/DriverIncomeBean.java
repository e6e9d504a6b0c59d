/*
 * Models a driver income leaderboard as three nested types. ResultBean wraps the "result" object.
 * DriverIncomeListBean holds the prompt text, the ranking period and the "docs" array of entries.
 * Each DriverIncomeBean is one row with rank, name, weekly income text and car model. Rows expose
 * getters only, with no setters to call.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 司机个人收入榜
 */
public class DriverIncomeBean extends BaseBean {
    private static final long serialVersionUID = -4893687702494363205L;

    /**
     * 排名
     */
    @JSONField(name = "income")
    private int ranking;

    /**
     * 司机姓名主显
     */
    @JSONField(name = "driver_name")
    private String driverName;

    /**
     * 周收入（元）
     */
    @JSONField(name = "money_display")
    private String incomeWeekly;

    /**
     * 车型
     */
    @JSONField(name = "car_display")
    private String carModel;

    public String getIncomeWeekly() {
        return incomeWeekly;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getDriverName() {
        return driverName;
    }

    /**
     * Returns the value bound from the JSON key "income". The row carries no income number apart
     * from the weekly income text.
     */
    public int getRanking() {
        return ranking;
    }

    /**
     * 司机个人收入榜列表
     */
    public static class DriverIncomeListBean extends BaseBean {
        private static final long serialVersionUID = 5415054996037786579L;

        /**
         * 提示语
         */
        @JSONField(name = "contents")
        private String title = "";
        /**
         * 榜单周期
         */
        @JSONField(name = "time")
        private String rankCircle = "";
        /**
         * 和后台使用的不同（list）
         */
        @JSONField(name = "docs")
        private List<DriverIncomeBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRankCircle() {
            return rankCircle;
        }

        public void setRankCircle(String rankCircle) {
            this.rankCircle = rankCircle;
        }

        /**
         * Entries come from the "docs" key. The list is null, not empty, when that key is absent,
         * because the field has no initial value.
         */
        public List<DriverIncomeBean> getList() {
            return list;
        }

        public void setList(List<DriverIncomeBean> list) {
            this.list = list;
        }

    }

    public static class ResultBean extends BaseBean {
        private static final long serialVersionUID = 5129903152871459209L;

        /**
         * Wrapper for the "result" object; getResult returns null when the response lacks that
         * key.
         */
        @JSONField(name = "result")
        private DriverIncomeListBean result;

        public DriverIncomeListBean getResult() {
            return result;
        }

        public void setResult(DriverIncomeListBean result) {
            this.result = result;
        }

    }

}
