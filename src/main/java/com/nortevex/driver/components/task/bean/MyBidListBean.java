/*
 * Holds one page of the driver's own bids as read from JSON by fastjson. It carries a list of
 * MyBidDto entries, an InsuranceConfig and three server-side counters. @JSONField maps snake_case
 * keys onto camelCase fields, and unannotated fields such as list, customer, status, task,
 * commission, warehouse, city and type bind by their own names. Each MyBidDto nests a MyBidTaskDto
 * for the task it bids on, plus customer, warehouse and bid manager beans. Yes/no flags are kept
 * as ints where 1 means yes; only isCostChargeProvisions() turns one into a boolean.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.arrangement.bean.InsuranceConfig;
import com.nortevex.driver.components.common.bean.BidManagerBean;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 我的投标列表
 */

public class MyBidListBean extends BaseBean {

    private static final long serialVersionUID = -1142459017296729023L;

    /**
     * Bound from the plain "list" key. It stays null when that key is absent, and getList has no
     * null guard, unlike getCostChargeDetail.
     */
    private List<MyBidDto> list;

    @JSONField(name = "insurance_config")
    private InsuranceConfig insuranceConfig;
    
    /**
     * totalCount, selectedCount and evaluatingCount are copied from the JSON as given. Nothing
     * here recomputes them from list, so they need not match list.size().
     */
    @JSONField(name = "total_count")
    private int totalCount;

    @JSONField(name = "selected_count")
    private int selectedCount;

    @JSONField(name = "evaluating_count")
    private int evaluatingCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public int getEvaluatingCount() {
        return evaluatingCount;
    }

    public void setEvaluatingCount(int evaluatingCount) {
        this.evaluatingCount = evaluatingCount;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this bean's
     * contents.
     */
    public List<MyBidDto> getList() {
        return list;
    }

    public void setList(List<MyBidDto> list) {
        this.list = list;
    }

    public InsuranceConfig getInsuranceConfig() {
        return insuranceConfig;
    }

    public void setInsuranceConfig(InsuranceConfig insuranceConfig) {
        this.insuranceConfig = insuranceConfig;
    }

    /**
     *
     * 我的单子
     */
    public static class MyBidDto implements Serializable {
        /**
         * MyBidDto is Serializable. Changing this value makes Java deserialization reject MyBidDto
         * copies written with the old one.
         */
        private static final long serialVersionUID = -4497867749729183969L;
        
        @JSONField(name = "bid_id")
        private int bidId;

        /**
         * Raw int flag. Unlike isCostChargeProvisions, it has no boolean helper, so callers
         * compare the number themselves.
         */
        @JSONField(name = "is_car_team_task")
        private int isCarTeamTask;
        
        /**
         * Text already formatted for display; no arithmetic on prices happens in this class.
         */
        @JSONField(name = "dprice_total_display")
        private String dpriceTotalDisplay;
        
        @JSONField(name = "status_display")
        private String statusDisplay;

        private CustomerBean customer;

        private int status;

        private MyBidTaskDto task;

        private double commission;

        private WareHouseBean warehouse;

        @JSONField(name = "insurance_open_time_display")
        private String insuranceOpenTimeDisplay;

        @JSONField(name = "insurance_type")
        private int insuranceType;

        /**
         * 是否有pod，1:有
         */
        @JSONField(name = "is_have_pod")
        private int isHavePod;
        
        /**
         * 司管对象
         */
        @JSONField(name = "bid_mgr")
        private BidManagerBean bidMgr;
        
        /**
         * 是否开启成本收费 0不开启，1开启
         */
        @JSONField(name = "is_cost_charge_provisions")
        private int isCostChargeProvisions;
        
        /**
         * Despite the display suffix, this is a double rather than a String, so the JSON value
         * must be numeric to fill it.
         */
        @JSONField(name = "dprice_subsidy_total_display")
        private double dpriceSubsidyTotalDisplay;
        
        /**
         * 分点个数
         */
        @JSONField(name = "distribution_point_count")
        private int distributionPointCount;
        
        /**
         * 活动奖金信息（活动名称以及奖金）
         */
        @JSONField(name = "bonus_money_display")
        private String bonusMoneyDisplay;
        
        /**
         * 司机投保金额
         */
        @JSONField(name = "driver_insurance_money")
        private long driverInsuranceMoney;

        @JSONField(name = "can_cancel_insure")
        private int canCancelInsure; // 0-不允许取消,1允许取消

        /**
         * 费用说明信息
         */
        @JSONField(name = "cost_charge_detail")
        private List<String> costChargeDetail;


        /**
         * 多重奖励提示
         */
        @JSONField(name = "multi_bonus_reminder")
        private String multiBonusReminder;


        /**
         * Returns the raw int as received. isCostChargeProvisions below gives the boolean view of
         * the same field.
         */
        public int getIsCostChargeProvisions() {
            return isCostChargeProvisions;
        }
        /**
         * True only when the stored value is exactly 1. For example, 0 gives false, and so does 2
         * or -1.
         */
        public boolean isCostChargeProvisions(){
            return isCostChargeProvisions==1;
        }
        public void setIsCostChargeProvisions(int isCostChargeProvisions) {
            this.isCostChargeProvisions = isCostChargeProvisions;
        }

        /**
         * Never returns null. When the field is null, a new empty ArrayList is built on each call
         * and is not stored, so items added to that returned list are lost. Once a list has been
         * set, the stored list itself is returned.
         */
        public List<String> getCostChargeDetail() {
            if (costChargeDetail == null) {
                return new ArrayList<String>();
            }
            return costChargeDetail;
        }

        /**
         * Accepts null; getCostChargeDetail then hides it behind an empty list.
         */
        public void setCostChargeDetail(List<String> costChargeDetail) {
            this.costChargeDetail = costChargeDetail;
        }

        public int getIsCarTeamTask() {
            return isCarTeamTask;
        }

        public void setIsCarTeamTask(int isCarTeamTask) {
            this.isCarTeamTask = isCarTeamTask;
        }

        public CustomerBean getCustomer() {
            return customer;
        }

        public void setCustomer(CustomerBean customer) {
            this.customer = customer;
        }

        /**
         * Numeric status of the bid; statusDisplay carries its text. This is separate from the
         * status on the nested MyBidTaskDto.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * May be null when the JSON has no "task" object, so check before reading task fields.
         */
        public MyBidTaskDto getTask() {
            return task;
        }

        public void setTask(MyBidTaskDto task) {
            this.task = task;
        }

        public WareHouseBean getWarehouse() {
            return warehouse;
        }

        public void setWarehouse(WareHouseBean warehouse) {
            this.warehouse = warehouse;
        }

        /**
         * Held as a double, so values like 0.1 are binary approximations; format it before showing
         * it.
         */
        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        public String getInsuranceOpenTimeDisplay() {
            return insuranceOpenTimeDisplay;
        }

        public void setInsuranceOpenTimeDisplay(String insuranceOpenTimeDisplay) {
            this.insuranceOpenTimeDisplay = insuranceOpenTimeDisplay;
        }

        public int getInsuranceType() {
            return insuranceType;
        }

        public void setInsuranceType(int insuranceType) {
            this.insuranceType = insuranceType;
        }

        public int getBidId() {
            return bidId;
        }

        public void setBidId(int bidId) {
            this.bidId = bidId;
        }

        public String getDpriceTotalDisplay() {
            return dpriceTotalDisplay;
        }

        public void setDpriceTotalDisplay(String dpriceTotalDisplay) {
            this.dpriceTotalDisplay = dpriceTotalDisplay;
        }

        public String getStatusDisplay() {
            return statusDisplay;
        }

        public void setStatusDisplay(String statusDisplay) {
            this.statusDisplay = statusDisplay;
        }

        public int getIsHavePod() {
            return isHavePod;
        }

        public void setIsHavePod(int isHavePod) {
            this.isHavePod = isHavePod;
        }
        
        public BidManagerBean getBidMgr() {
            return bidMgr;
        }

        public void setBidMgr(BidManagerBean bidMgr) {
            this.bidMgr = bidMgr;
        }

        public double getDpriceSubsidyTotalDisplay() {
            return dpriceSubsidyTotalDisplay;
        }

        public void setDpriceSubsidyTotalDisplay(double dpriceSubsidyTotalDisplay) {
            this.dpriceSubsidyTotalDisplay = dpriceSubsidyTotalDisplay;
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
         * Held as a long, unlike the double commission; the unit is not fixed by this class.
         */
        public long getDriverInsuranceMoney() {
            return driverInsuranceMoney;
        }

        public void setDriverInsuranceMoney(long driverInsuranceMoney) {
            this.driverInsuranceMoney = driverInsuranceMoney;
        }

        /**
         * Follows the 0/1 convention in the field comment, but any int the JSON holds is stored
         * unchecked.
         */
        public int getCanCancelInsure() {
            return canCancelInsure;
        }

        public void setCanCancelInsure(int canCancelInsure) {
            this.canCancelInsure = canCancelInsure;
        }

        public String getMultiBonusReminder() {
            return multiBonusReminder;
        }

        public void setMultiBonusReminder(String multiBonusReminder) {
            this.multiBonusReminder = multiBonusReminder;
        }
    }

    /**
     * 投标任务实体
     */
    public static class MyBidTaskDto extends BaseBean {
        
        /**
         * Keep this unchanged while serialized MyBidTaskDto copies must still be read back.
         */
        private static final long serialVersionUID = -4497867749729183929L;

        /**
         * 任务id
         */
        @JSONField(name = "task_id")
        private int taskId;

        /**
         * 城市
         */
        private String city;

        /**
         * 类型，1点点 2带车
         */
        private int type;

        /**
         * 类型
         */
        @JSONField(name = "type_display")
        private String typeDisplay;
        
        /**
         * 线路
         */
        @JSONField(name = "line_name")
        private String lineName;
        
        /**
         * 配送范围
         */
        @JSONField(name = "distribution_area")
        private String distributionArea;
        
        /**
         * 配送日期 
         */
        @JSONField(name = "onboard_date")
        private String onboardDate;
        
        /**
         * 任务结束时间
         */
        @JSONField(name = "end_date")
        private String taskEndDate;
        
        /**
         * 开始工作时间  eg: 08:00
         */
        @JSONField(name = "work_begin_time")
        private String workBeginTime;
        
        /**
         * 每周工作日
         */
        @JSONField(name = "work_days")
        private String workDays;
        
        /**
         * 岗位合同时长
         */
        @JSONField(name = "task_duration_cycle")
        private String contractTaskDuration;
        
        /**
         * 试用期开始时间
         */
        @JSONField(name = "probation_start")
        private String probationStart;
        
        /**
         * 试用期结束时间
         */
        @JSONField(name = "probation_end")
        private String probationEnd;
        
        /**
         * 已投标人数
         */
        @JSONField(name = "bid_count")
        private int bidCount;
        
        /**
         * 状态 详情见任务状态
         */
        @JSONField(name = "status")
        private int status;
        
        /**
         * Text form of status, bound from "status_display" and stored as given.
         */
        @JSONField(name = "status_display")
        private String statusDisplay;

        /**
         * Returned as the raw string, for example "08:00"; nothing here parses it into a time.
         */
        public String getWorkBeginTime() {
            return workBeginTime;
        }

        public void setWorkBeginTime(String workBeginTime) {
            this.workBeginTime = workBeginTime;
        }

        public String getWorkDays() {
            return workDays;
        }

        public void setWorkDays(String workDays) {
            this.workDays = workDays;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * Returns the raw code, 1 or 2 per the field comment; typeDisplay holds the matching text.
         */
        public int getType() {
            return type;
        }

        public String getTypeDisplay() {
            return typeDisplay;
        }

        public void setTypeDisplay(String typeDisplay) {
            this.typeDisplay = typeDisplay;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public String getDistributionArea() {
            return distributionArea;
        }

        public void setDistributionArea(String distributionArea) {
            this.distributionArea = distributionArea;
        }

        /**
         * Count as reported in the JSON; it is not derived from any list here.
         */
        public int getBidCount() {
            return bidCount;
        }

        public void setBidCount(int bidCount) {
            this.bidCount = bidCount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusDisplay() {
            return statusDisplay;
        }

        public void setStatusDisplay(String statusDisplay) {
            this.statusDisplay = statusDisplay;
        }

        /**
         * Kept as an unparsed string, like the other date fields in this class.
         */
        public String getOnboardDate() {
            return onboardDate;
        }

        public void setOnboardDate(String onboardDate) {
            this.onboardDate = onboardDate;
        }

        /**
         * Reads taskEndDate, the field bound from "end_date". getTaskEndDate returns the same
         * field.
         */
        public String getEndDate() {
            return taskEndDate;
        }

        /**
         * Writes the same field as setTaskEndDate, so whichever is called last wins.
         */
        public void setEndDate(String taskEndDate) {
            this.taskEndDate = taskEndDate;
        }

        public String getContractTaskDuration() {
            return contractTaskDuration;
        }

        public void setContractTaskDuration(String contractTaskDuration) {
            this.contractTaskDuration = contractTaskDuration;
        }

        public String getProbationStart() {
            return probationStart;
        }

        public void setProbationStart(String probationStart) {
            this.probationStart = probationStart;
        }

        public String getProbationEnd() {
            return probationEnd;
        }

        public void setProbationEnd(String probationEnd) {
            this.probationEnd = probationEnd;
        }

        /**
         * Same value as getEndDate; both read taskEndDate.
         */
        public String getTaskEndDate() {
            return taskEndDate;
        }

        public void setTaskEndDate(String taskEndDate) {
            this.taskEndDate = taskEndDate;
        }
    }

}
