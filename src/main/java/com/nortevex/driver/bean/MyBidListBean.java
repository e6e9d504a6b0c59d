/*
 * Holds one parsed bid-list response: three summary counts, a list of bid entries and one
 * insurance configuration for the whole response. fastjson fills each field from the key named in
 * its @JSONField annotation, or from the property name where there is none. Nested JSON objects
 * become MyBidDto and MyBidTaskDto instances. Each bid entry links to its task, customer,
 * warehouse, subsidies and bid manager. No method computes anything; every accessor reads or
 * writes exactly one field.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.common.bean.BidManagerBean;
import com.nortevex.driver.components.task.bean.SubsidyBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;

/**
 * The three counts are taken as sent and are never derived from list, so nothing in this class
 * keeps them equal to list.size() or consistent with each other.
 */
public class MyBidListBean {

    // 全部（共多少条投标记录）
    @JSONField(name = "total_count")
    private int totalCount;

    // 中标（共多少条）
    @JSONField(name = "selected_count")
    private int selectedCount;

    // 投标评估中（共多少条）
    @JSONField(name = "evaluating_count")
    private int evaluatingCount;

    private List<MyBidDto> list;

    /**
     * Insurance settings are held once for the whole response rather than per bid entry.
     * SecurityExtraBean carries the same InsuranceConfig type.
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

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it is visible
     * through this bean.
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
     * One bid entry. Because it implements Serializable directly, it can be passed wherever a
     * Serializable is accepted. The fixed serialVersionUID lets an earlier serialized instance
     * still read back after compatible field changes.
     */
    public static class MyBidDto implements Serializable {

        private static final long serialVersionUID = -4497867749729183969L;

        @JSONField(name = "bid_id")
        private int bidId;

        /**
         * dpriceTotal is a plain int as received, and its text form arrives separately in
         * dpriceTotalDisplay. Nothing here converts one into the other, so the two can disagree if
         * only one is set.
         */
        @JSONField(name = "dprice_total")
        private int dpriceTotal;

        @JSONField(name = "dprice_total_display")
        private String dpriceTotalDisplay;

        @JSONField(name = "status_display")
        private String statusDisplay;

        /**
         * isHavePod is an int flag rather than a boolean, as is isFirstOnboard. A missing key
         * leaves the Java default 0.
         */
        @JSONField(name = "is_have_pod")
        private int isHavePod;

        /**
         * Java serialization of MyBidDto also writes this field, along with customer, subsidies,
         * warehouse and task. Each of those objects must therefore be serializable or null,
         * otherwise writing throws NotSerializableException.
         */
        @JSONField(name = "bid_mgr")
        private BidManagerBean bidMgr;

        /**
         * The annotation value must match the JSON key exactly. The Java name can change freely,
         * but changing the string stops the field from being filled.
         */
        @JSONField(name = "driver_fost")
        private int driverFost;

        @JSONField(name = "is_first_onboard")
        private int isFirstOnboard;

        @JSONField(name = "first_onboard_price_display")
        private String firstOnboardPriceDisplay;

        /**
         * firstOnboardRate, dpriceDisplay and dpriceSubsidyTotalDisplay are doubles, unlike the
         * String *Display fields around them. Any text formatting of these values is left to the
         * caller.
         */
        @JSONField(name = "first_onboard_rate")
        private double firstOnboardRate;

        @JSONField(name = "dprice_display")
        private double dpriceDisplay;

        @JSONField(name = "dprice_subsidy_total_display")
        private double dpriceSubsidyTotalDisplay;

        private CustomerBean customer;

        /**
         * This is the numeric bid status, and statusDisplay holds its text. The two are set
         * independently and are not checked against each other.
         */
        private int status;

        @JSONField(name = "distribution_point_count")
        private int distributionPointCount;

        @JSONField(name = "insurance_open_time_display")
        private String insuranceOpenTimeDisplay;

        /**
         * insuranceType and driverInsuranceMoneyDisplay have the same types as insuranceType and
         * insuranceMoney in SecurityExtraBean.
         */
        @JSONField(name = "insurance_type")
        private int insuranceType;

        private double commission;

        @JSONField(name = "driver_insurance_money_display")
        private String driverInsuranceMoneyDisplay;

        @JSONField(name = "bonus_money_display")
        private String bonusMoneyDisplay;

        private List<SubsidyBean> subsidies;

        private WareHouseBean warehouse;

        /**
         * This is the task the bid belongs to. MyBidTaskDto has its own status and status_display,
         * which are separate from this entry's status and statusDisplay.
         */
        private MyBidTaskDto task;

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

        public List<SubsidyBean> getSubsidies() {
            return subsidies;
        }

        public void setSubsidies(List<SubsidyBean> subsidies) {
            this.subsidies = subsidies;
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

        public String getDriverInsuranceMoneyDisplay() {
            return driverInsuranceMoneyDisplay;
        }

        public void setDriverInsuranceMoneyDisplay(String driverInsuranceMoneyDisplay) {
            this.driverInsuranceMoneyDisplay = driverInsuranceMoneyDisplay;
        }

        public int getBidId() {
            return bidId;
        }

        public void setBidId(int bidId) {
            this.bidId = bidId;
        }

        public int getDpriceTotal() {
            return dpriceTotal;
        }

        public void setDpriceTotal(int dpriceTotal) {
            this.dpriceTotal = dpriceTotal;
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

        public int getDriverFost() {
            return driverFost;
        }

        public void setDriverFost(int driverFost) {
            this.driverFost = driverFost;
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

        public double getDpriceDisplay() {
            return dpriceDisplay;
        }

        public void setDpriceDisplay(double dpriceDisplay) {
            this.dpriceDisplay = dpriceDisplay;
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

    public static class MyBidTaskDto extends BaseBean {

        private static final long serialVersionUID = -4497867749729183929L;
        private int task_id;
        private String city;
        private int type;
        private String line_name;
        private String distribution_area;
        private int bid_count;
        private int view_count;
        /**
         * The task's own status is distinct from the enclosing MyBidDto status.
         */
        private int status;
        private String type_display;
        private String status_display;
        /**
         * Dates are kept as the received Strings with no parsing or validation here, so format
         * handling belongs to the caller.
         */
        private String onboard_date;
        private String end_date;
        private String work_begin_time;
        /**
         * work_days and work_begin_time are also plain Strings, and this class checks no format
         * for them.
         */
        private String work_days;

        public String getWork_begin_time() {
            return work_begin_time;
        }

        public void setWork_begin_time(String work_begin_time) {
            this.work_begin_time = work_begin_time;
        }

        public String getWork_days() {
            return work_days;
        }

        public void setWork_days(String work_days) {
            this.work_days = work_days;
        }

        public int getTask_id() {
            return task_id;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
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

        public String getType_display() {
            return type_display;
        }

        public void setType_display(String type_display) {
            this.type_display = type_display;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLine_name() {
            return line_name;
        }

        public void setLine_name(String line_name) {
            this.line_name = line_name;
        }

        public String getDistribution_area() {
            return distribution_area;
        }

        public void setDistribution_area(String distribution_area) {
            this.distribution_area = distribution_area;
        }

        public int getBid_count() {
            return bid_count;
        }

        public void setBid_count(int bid_count) {
            this.bid_count = bid_count;
        }

        public int getView_count() {
            return view_count;
        }

        public void setView_count(int view_count) {
            this.view_count = view_count;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_display() {
            return status_display;
        }

        public void setStatus_display(String status_display) {
            this.status_display = status_display;
        }

        public String getOnboard_date() {
            return onboard_date;
        }

        public void setOnboard_date(String onboard_date) {
            this.onboard_date = onboard_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }
    }

}
