/*
 * Holds one page of a task list parsed from JSON by fastjson: a recommendation key, the doohickey
 * string, the items and a server-side total. Each TaskItem is a lighter summary of a task than the
 * detail bean. It sends ranges as min and max pairs and carries nested customer, bid status and
 * warehouse beans. totalCount is taken as received, independent of list.size(), so it can exceed
 * the number of items on this page. Unlike the detail bean, neither class here extends BaseBean.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.task.bean.SubsidyByCarTypeBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;

public class TaskListBean {

    @JSONField(name = "recomm_key")
    private String recommKey;

    /**
     * Starts as the empty string, so getDoohickey is non-null when the JSON omits the key; with no
     * JSONField it binds by its own name.
     */
    private String doohickey = "";

    /**
     * Null, not empty, when the JSON has no list key, so callers must check before iterating.
     */
    private List<TaskItem> list;

    /**
     * Count reported by the server, not derived from list, so an empty page can still carry a
     * nonzero total.
     */
    @JSONField(name = "total_count")
    private int totalCount;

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

    /**
     * One entry of list. No field has a default, so every missing key leaves 0 or null.
     */
    public static class TaskItem {

        @JSONField(name = "task_id")
        private int taskId;

        private CustomerBean customer;

        /**
         * Bid state for this item, held as a BidStatusBean, which is a different type from the
         * BidRecordBean used by the detail bean.
         */
        private BidStatusBean bid;

        @JSONField(name = "distribution_area")
        private String distributionArea;

        /**
         * Binds by field name alone to the same warehouse key that the detail bean maps with an
         * explicit JSONField.
         */
        private WareHouseBean warehouse;
        private int type;

        @JSONField(name = "work_time")
        private String workTime;

        @JSONField(name = "work_begin_time")
        private String workBeginTime;

        /**
         * Point counts and distances each arrive as a min and max pair of ints with nothing
         * checked between them; distributionPointCount is a separate single value.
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
         * Per-car-type subsidies, left null when car_subsidy is absent.
         */
        @JSONField(name = "car_subsidy")
        private List<SubsidyByCarTypeBean> carSubsidy;

        @JSONField(name = "type_display")
        private String typeDisplay;

        /**
         * The Java name drops the _cycle suffix of its JSON key, so search for task_duration_cycle
         * when tracing this value back to the server field.
         */
        @JSONField(name = "task_duration_cycle")
        private String taskDuration;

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
    }
}
