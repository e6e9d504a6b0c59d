/*
 * Holds one task-list response as parsed by fastjson: a list of TaskItem summaries with a total
 * count, the recomm_key string, a pop-display int flag and the doohickey string. Each TaskItem is
 * a lighter per-task record. It shares several JSON keys with TaskDetailBean (task_id,
 * distribution_area, point and distance ranges, is_back) and adds list-only ones such as
 * work_time, use_time and car_subsidy. Every accessor passes its value through unchanged, so null
 * handling is left to callers.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;

import java.util.List;

public class TaskListBean extends BaseBean {

    private static final long serialVersionUID = 6237611715285821619L;

    @JSONField(name = "recomm_key")
    private String recommKey;

    /**
     * No annotation, so it binds to the JSON key "doohickey". It starts as the empty string, so
     * getDoohickey is non-null when that key is absent.
     */
    private String doohickey = "";

    /**
     * Binds to the key "list" and stays null when the response has none. getList returns it as is,
     * unlike the empty-list fallback in TaskDetailBean's list getters.
     */
    private List<TaskItem> list;

    /**
     * Read from the response, not computed. Nothing here keeps it equal to list.size(), so the two
     * can differ.
     */
    @JSONField(name = "total_count")
    private int totalCount;

    /**
     * Raw int flag with no boolean accessor.
     */
    @JSONField(name = "is_pop_display")
    private int isPopDisplay;

    public String getRecommKey() {
        return recommKey;
    }

    public void setRecommKey(String recommKey) {
        this.recommKey = recommKey;
    }

    public String getDoohickey() {
        return doohickey;
    }

    public void setDoohickey(String doohickey) {
        this.doohickey = doohickey;
    }

    public List<TaskItem> getList() {
        return list;
    }

    public void setList(List<TaskItem> list) {
        this.list = list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getIsPopDisplay() {
        return isPopDisplay;
    }

    public void setIsPopDisplay(int isPopDisplay) {
        this.isPopDisplay = isPopDisplay;
    }

    /**
     * Static nested, so it can be created without a TaskListBean instance; each element of list is
     * one of these.
     */
    public static class TaskItem extends BaseBean {

        private static final long serialVersionUID = 4943588072337237063L;

        /**
         * Unannotated, so type, customer, bid and warehouse bind under their field names.
         */
        private int type;

        private CustomerBean customer;

        private BidStatusBean bid;// 抢单状态

        /**
         * No initializer here, but as an int it still starts at 0 when task_id is missing, the
         * same as in TaskDetailBean.
         */
        @JSONField(name = "task_id")
        private int taskId;

        private WareHouseBean warehouse;

        @JSONField(name = "distribution_area")
        private String distributionArea;

        /**
         * work_time and work_begin_time are separate strings; neither is derived from the other.
         */
        @JSONField(name = "work_time")
        private String workTime;

        @JSONField(name = "work_begin_time")
        private String workBeginTime;

        /**
         * These range fields mirror TaskDetailBean's: independent ints with no min-max check.
         */
        @JSONField(name = "distribution_point_min")
        private int distributionPointMin;

        @JSONField(name = "distribution_point_max")
        private int distributionPointMax;

        @JSONField(name = "distance_min")
        private int distanceMin;

        @JSONField(name = "distance_max")
        private int distanceMax;

        @JSONField(name = "use_time")
        private String useTime;

        @JSONField(name = "distribution_point_count")
        private int distributionPointCount;

        @JSONField(name = "bonus_money_display")
        private String bonusMoneyDisplay;

        /**
         * Holds SubsidyByCarTypeBean elements, not the SubsidyBean type TaskDetailBean uses, so
         * the two beans cannot share a subsidy list.
         */
        @JSONField(name = "car_subsidy")
        private List<SubsidyByCarTypeBean> carSubsidy;

        @JSONField(name = "type_display")
        private String typeDisplay;

        /**
         * The Java name taskDuration differs from the key task_duration_cycle; the annotation, not
         * the field name, decides which key is read.
         */
        @JSONField(name = "task_duration_cycle")
        private String taskDuration;

        @JSONField(name = "arrival_warehouse_time")
        private String arrivalWarehouseTime;

        @JSONField(name = "is_back")
        private int isBack;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public CustomerBean getCustomer() {
            return customer;
        }

        public void setCustomer(CustomerBean customer) {
            this.customer = customer;
        }

        public BidStatusBean getBid() {
            return bid;
        }

        public void setBid(BidStatusBean bid) {
            this.bid = bid;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public WareHouseBean getWarehouse() {
            return warehouse;
        }

        public void setWarehouse(WareHouseBean warehouse) {
            this.warehouse = warehouse;
        }

        public String getDistributionArea() {
            return distributionArea;
        }

        public void setDistributionArea(String distributionArea) {
            this.distributionArea = distributionArea;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public String getWorkBeginTime() {
            return workBeginTime;
        }

        public void setWorkBeginTime(String workBeginTime) {
            this.workBeginTime = workBeginTime;
        }

        public int getDistributionPointMin() {
            return distributionPointMin;
        }

        public void setDistributionPointMin(int distributionPointMin) {
            this.distributionPointMin = distributionPointMin;
        }

        public int getDistributionPointMax() {
            return distributionPointMax;
        }

        public void setDistributionPointMax(int distributionPointMax) {
            this.distributionPointMax = distributionPointMax;
        }

        public int getDistanceMin() {
            return distanceMin;
        }

        public void setDistanceMin(int distanceMin) {
            this.distanceMin = distanceMin;
        }

        public int getDistanceMax() {
            return distanceMax;
        }

        public void setDistanceMax(int distanceMax) {
            this.distanceMax = distanceMax;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public int getDistributionPointCount() {
            return distributionPointCount;
        }

        public void setDistributionPointCount(int distributionPointCount) {
            this.distributionPointCount = distributionPointCount;
        }

        public String getBonusMoneyDisplay() {
            return bonusMoneyDisplay;
        }

        public void setBonusMoneyDisplay(String bonusMoneyDisplay) {
            this.bonusMoneyDisplay = bonusMoneyDisplay;
        }

        /**
         * Returns the stored list or null; there is no empty-list fallback.
         */
        public List<SubsidyByCarTypeBean> getCarSubsidy() {
            return carSubsidy;
        }

        public void setCarSubsidy(List<SubsidyByCarTypeBean> carSubsidy) {
            this.carSubsidy = carSubsidy;
        }

        public String getTypeDisplay() {
            return typeDisplay;
        }

        public void setTypeDisplay(String typeDisplay) {
            this.typeDisplay = typeDisplay;
        }

        public String getTaskDuration() {
            return taskDuration;
        }

        public void setTaskDuration(String taskDuration) {
            this.taskDuration = taskDuration;
        }

        public String getArrivalWarehouseTime() {
            return arrivalWarehouseTime;
        }

        public void setArrivalWarehouseTime(String arrivalWarehouseTime) {
            this.arrivalWarehouseTime = arrivalWarehouseTime;
        }

        public int getIsBack() {
            return isBack;
        }

        public void setIsBack(int isBack) {
            this.isBack = isBack;
        }
    }
}
