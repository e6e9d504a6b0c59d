/*
 * Models a bid-list response: three summary counts, a list of bids and an insurance configuration.
 * Each is bound by fastjson from the JSON key named in @JSONField or, where that is absent, from
 * the field name itself. Each MyBidDto describes one bid and nests a MyBidTaskDto for its task,
 * along with customer, warehouse and bid-manager beans defined elsewhere. The classes only store
 * values; money and dates arrive mostly as preformatted strings, and nothing here computes,
 * validates or cross-checks them.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import com.nortevex.driver.components.common.bean.BidManagerBean;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;

public class MyBidListBean {

    /**
     * The three counts are taken as sent and are not derived from list, so nothing here keeps them
     * equal to list.size() or to tallies of each bid's status.
     */
    @JSONField(name = "total_count")
    private int totalCount;

    @JSONField(name = "selected_count")
    private int selectedCount;

    @JSONField(name = "evaluating_count")
    private int evaluatingCount;

    /**
     * No annotation, so the JSON key is "list"; it stays null, not empty, when the key is missing,
     * so callers iterating it should check for null.
     */
    private List<MyBidDto> list;

    /**
     * Reuses the Parcelable InsuranceConfig from the same package, bound from "insurance_config".
     */
    @JSONField(name = "insurance_config")
    private InsuranceConfig insuranceConfig;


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
     * One bid entry. Because it is Serializable, the nested task, customer, warehouse and
     * bid-manager objects must also be serializable at runtime when non-null, or Java
     * serialization throws NotSerializableException.
     */
    public static class MyBidDto implements Serializable {
        private static final long serialVersionUID = -4497867749729183969L;
        /**
         * An int id bound from "bid_id"; a missing key leaves 0, which this class cannot tell
         * apart from a real id of 0.
         */
        @JSONField(name = "bid_id")
        private int bidId;

        @JSONField(name = "dprice_total_display")
        private String dpriceTotalDisplay;

        @JSONField(name = "status_display")
        private String statusDisplay;

        /**
         * An int flag, not a boolean; with no key in the JSON it is 0.
         */
        @JSONField(name = "is_have_pod")
        private int isHavePod;

        /**
         * Bound from "bid_mgr"; stays null when the key is absent, so getBidMgr may return null.
         */
        @JSONField(name = "bid_mgr")
        private BidManagerBean bidMgr;

        /**
         * Bid status code bound from key "status", separate from the task's own status in
         * MyBidTaskDto. statusDisplay is its own string as sent and is not derived from this
         * number here.
         */
        private int status;

        private CustomerBean customer;

        private MyBidTaskDto task;

        private WareHouseBean warehouse;

        /**
         * Bound from key "commission" and kept as a double, so rounding for display is left to the
         * caller.
         */
        private double commission;

        /**
         * Kept as a preformatted string; insuranceType below is a separate int code bound from
         * "insurance_type".
         */
        @JSONField(name = "insurance_open_time_display")
        private String insuranceOpenTimeDisplay;

        @JSONField(name = "insurance_type")
        private int insuranceType;

        @JSONField(name = "is_first_onboard")
        private int isFirstOnboard;

        /**
         * Declared double although its key ends in "_display" and the sibling display fields are
         * strings, so this one reaches callers as a number rather than formatted text.
         */
        @JSONField(name = "dprice_subsidy_total_display")
        private double dpriceSubsidyTotalDisplay;

        @JSONField(name = "first_onboard_price_display")
        private String firstOnboardPriceDisplay;

        /**
         * A double taken as sent; nothing here relates it to firstOnboardPriceDisplay or
         * isFirstOnboard.
         */
        @JSONField(name = "first_onboard_rate")
        private double firstOnboardRate;

        /**
         * An int count taken as sent from "distribution_point_count"; no list of points is stored
         * alongside it.
         */
        @JSONField(name = "distribution_point_count")
        private int distributionPointCount;

        @JSONField(name = "bonus_money_display")
        private String bonusMoneyDisplay;


        public CustomerBean getCustomer() {
            return customer;
        }

        public void setCustomer(CustomerBean customer) {
            this.customer = customer;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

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

        public int getIsFirstOnboard() {
            return isFirstOnboard;
        }

        public void setIsFirstOnboard(int isFirstOnboard) {
            this.isFirstOnboard = isFirstOnboard;
        }

        public String getFirstOnboardPriceDisplay() {
            return firstOnboardPriceDisplay;
        }

        public void setFirstOnboardPriceDisplay(String firstOnboardPriceDisplay) {
            this.firstOnboardPriceDisplay = firstOnboardPriceDisplay;
        }

        public double getFirstOnboardRate() {
            return firstOnboardRate;
        }

        public void setFirstOnboardRate(double firstOnboardRate) {
            this.firstOnboardRate = firstOnboardRate;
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
    }

    /**
     * Task details nested under each bid's "task" key. Dates and times stay as the strings the
     * server sends, so their format is whatever the JSON uses.
     */
    public static class MyBidTaskDto extends BaseBean {
        private static final long serialVersionUID = -4497867749729183929L;

        @JSONField(name = "task_id")
        private int taskId;

        private String city;

        /**
         * Raw int code with its text in typeDisplay; the two are bound independently from "type"
         * and "type_display".
         */
        private int type;

        @JSONField(name = "type_display")
        private String typeDisplay;

        @JSONField(name = "line_name")
        private String lineName;

        @JSONField(name = "distribution_area")
        private String distributionArea;

        /**
         * This per-task count is independent of MyBidListBean's summary counts; nothing here links
         * them.
         */
        @JSONField(name = "bid_count")
        private int bidCount;

        @JSONField(name = "status")
        private int status;

        @JSONField(name = "status_display")
        private String statusDisplay;

        @JSONField(name = "onboard_date")
        private String onboardDate;

        /**
         * Bound from "end_date" but named taskEndDate. Both getEndDate/setEndDate and
         * getTaskEndDate/setTaskEndDate read and write this one field, so a value set through
         * either pair is seen through the other.
         */
        @JSONField(name = "end_date")
        private String taskEndDate;

        /**
         * The Java name differs from the key "task_duration_cycle"; search by the key when tracing
         * the payload.
         */
        @JSONField(name = "task_duration_cycle")
        private String contractTaskDuration;

        /**
         * Probation start and end are two separate strings; nothing checks that the start precedes
         * the end or that both are present.
         */
        @JSONField(name = "probation_start")
        private String probationStart;

        @JSONField(name = "probation_end")
        private String probationEnd;

        @JSONField(name = "work_begin_time")
        private String workBeginTime;

        @JSONField(name = "work_days")
        private String workDays;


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

        public String getOnboardDate() {
            return onboardDate;
        }

        public void setOnboardDate(String onboardDate) {
            this.onboardDate = onboardDate;
        }

        public String getEndDate() {
            return taskEndDate;
        }

        public void setEndDate(String endDate) {
            this.taskEndDate = endDate;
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

        public String getTaskEndDate() {
            return taskEndDate;
        }

        public void setTaskEndDate(String taskEndDate) {
            this.taskEndDate = taskEndDate;
        }
    }
}
