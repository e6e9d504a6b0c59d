/*
 * Holds one order as read from JSON with fastjson: @JSONField names map snake_case keys onto the
 * camelCase fields, while unannotated fields map under their own names. Nested beans describe the
 * customer, warehouse, subsidies, route and bid details, and numeric flags and display amounts sit
 * beside them. Setters store whatever they receive with no validation. A missing key leaves an
 * int, long or float at 0, an object or list at null, and a few strings at the empty defaults set
 * here.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.common.bean.BidManagerBean;
import com.nortevex.driver.components.arrangement.bean.FccManagerBean;
import com.nortevex.driver.components.task.bean.SubsidyBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;

/**
 * 订单信息
 */
public class ArrangeInfoBean extends BaseBean {

    /**
     * Fixed serialization version id; changing it breaks reading of instances serialized with the
     * old one.
     */
    private static final long serialVersionUID = -4497867749729183968L;

    private CustomerBean customer;

    private WareHouseBean warehouse;

    /**
     * Null, not an empty list, when the input has no subsidies, so callers must check before
     * iterating.
     */
    private List<SubsidyBean> subsidies;

    private int status; // 当前状态

    @JSONField(name = "fcc_mgr")
    private FccManagerBean fccMgr; // 天网线路

    @JSONField(name = "bid_mgr")
    private BidManagerBean bidMgr;

    @JSONField(name = "sop_info")
    private SopBean sopInfo; // sop信息

    /**
     * This and dpriceTotalDisplay are floats, while the later price and money display fields are
     * strings, so these two still need formatting before display.
     */
    @JSONField(name = "dprice_display")
    private float dpriceDisplay;

    @JSONField(name = "dprice_total_display")
    private float dpriceTotalDisplay;

    /**
     * Kept as raw text; nothing here parses or checks its format.
     */
    @JSONField(name = "task_work_begin_time")
    private String taskWorkBeginTime; // 运输时间

    /**
     * Starts as an empty string so an absent key reads as ""; a null passed to the setter still
     * replaces it.
     */
    @JSONField(name = "distribution_area")
    private String distributionArea = ""; // 配送区域

    @JSONField(name = "distribution_direct")
    private String distributionDirect = ""; // 配送方向

    // 0:不回单 1：回单 2:回放单
    @JSONField(name = "task_is_back")
    private int taskIsBack;

    // 0:没追加 1:已追加
    @JSONField(name = "is_addition")
    private int isAddition;

    /**
     * Defaults to an empty string like the distribution fields, so it is non-null unless a setter
     * is given null.
     */
    @JSONField(name = "addition_comment")
    private String additionComment = "";

    // 终点是否有sop
    @JSONField(name = "have_sop")
    private int haveSop;

    // 是否首次接单
    @JSONField(name = "is_first_onboard_event")
    private int isFirstOnboardEvent;

    /**
     * No default, so unlike additionComment this reads null when the key is missing.
     */
    @JSONField(name = "first_onboard_price_display")
    private String firstOnboardPriceDisplay;

    @JSONField(name = "inspect_status")
    private int inspectStatus;

    /**
     * The key is_have_pod differs from the property name havePod, so the annotation is what binds
     * it; removing it would bind the key havePod instead.
     */
    @JSONField(name = "is_have_pod")
    private int havePod;

    // TMS订单编号
    @JSONField(name = "tms_id")
    private long tmsId;

    /** 配送点总数 */
    @JSONField(name = "distribution_point_count")
    private int distributionPointCount;

    @JSONField(name = "bonus_money_display")
    private String bonusMoneyDisplay;

    @JSONField(name = "driver_insurance_money_display")
    private String driverInsuranceMoneyDisplay;

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public WareHouseBean getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(WareHouseBean warehouse) {
        this.warehouse = warehouse;
    }

    /**
     * Returns the held list itself, so changes made through the result alter this bean's
     * subsidies.
     */
    public List<SubsidyBean> getSubsidies() {
        return subsidies;
    }

    public void setSubsidies(List<SubsidyBean> subsidies) {
        this.subsidies = subsidies;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public FccManagerBean getFccMgr() {
        return fccMgr;
    }

    public void setFccMgr(FccManagerBean fccMgr) {
        this.fccMgr = fccMgr;
    }

    public BidManagerBean getBidMgr() {
        return bidMgr;
    }

    public void setBidMgr(BidManagerBean bidMgr) {
        this.bidMgr = bidMgr;
    }

    public SopBean getSopInfo() {
        return sopInfo;
    }

    public void setSopInfo(SopBean sopInfo) {
        this.sopInfo = sopInfo;
    }

    public float getDpriceDisplay() {
        return dpriceDisplay;
    }

    public void setDpriceDisplay(float dpriceDisplay) {
        this.dpriceDisplay = dpriceDisplay;
    }

    public float getDpriceTotalDisplay() {
        return dpriceTotalDisplay;
    }

    public void setDpriceTotalDisplay(float dpriceTotalDisplay) {
        this.dpriceTotalDisplay = dpriceTotalDisplay;
    }

    public String getTaskWorkBeginTime() {
        return taskWorkBeginTime;
    }

    public void setTaskWorkBeginTime(String taskWorkBeginTime) {
        this.taskWorkBeginTime = taskWorkBeginTime;
    }

    public String getDistributionArea() {
        return distributionArea;
    }

    /**
     * Accepts null and overwrites the empty-string default.
     */
    public void setDistributionArea(String distributionArea) {
        this.distributionArea = distributionArea;
    }

    public String getDistributionDirect() {
        return distributionDirect;
    }

    public void setDistributionDirect(String distributionDirect) {
        this.distributionDirect = distributionDirect;
    }

    public int getTaskIsBack() {
        return taskIsBack;
    }

    public void setTaskIsBack(int taskIsBack) {
        this.taskIsBack = taskIsBack;
    }

    public int getIsAddition() {
        return isAddition;
    }

    public void setIsAddition(int isAddition) {
        this.isAddition = isAddition;
    }

    public String getAdditionComment() {
        return additionComment;
    }

    public void setAdditionComment(String additionComment) {
        this.additionComment = additionComment;
    }

    public int getHaveSop() {
        return haveSop;
    }

    public void setHaveSop(int haveSop) {
        this.haveSop = haveSop;
    }

    public int getIsFirstOnboardEvent() {
        return isFirstOnboardEvent;
    }

    public void setIsFirstOnboardEvent(int isFirstOnboardEvent) {
        this.isFirstOnboardEvent = isFirstOnboardEvent;
    }

    public String getFirstOnboardPriceDisplay() {
        return firstOnboardPriceDisplay;
    }

    public void setFirstOnboardPriceDisplay(String firstOnboardPriceDisplay) {
        this.firstOnboardPriceDisplay = firstOnboardPriceDisplay;
    }

    public int getInspectStatus() {
        return inspectStatus;
    }

    public void setInspectStatus(int inspectStatus) {
        this.inspectStatus = inspectStatus;
    }

    public int getHavePod() {
        return havePod;
    }

    public void setHavePod(int havePod) {
        this.havePod = havePod;
    }

    public long getTmsId() {
        return tmsId;
    }

    public void setTmsId(long tmsId) {
        this.tmsId = tmsId;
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

    public String getDriverInsuranceMoneyDisplay() {
        return driverInsuranceMoneyDisplay;
    }

    /**
     * Like the other display strings, stored untouched and null until set.
     */
    public void setDriverInsuranceMoneyDisplay(String driverInsuranceMoneyDisplay) {
        this.driverInsuranceMoneyDisplay = driverInsuranceMoneyDisplay;
    }

}
