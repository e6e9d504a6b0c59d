/*
 * Data holder for one task's details that fastjson binds to and from JSON, with @JSONField mapping
 * snake_case keys onto camelCase fields and nested beans carrying customer, transport, bidding,
 * SOP, warehouse and subsidy sub-objects. Every value is kept as received and handed back by plain
 * getters and setters. The only logic sits in a few field defaults and in two boolean views over
 * int flags, which read their flags differently: one needs exactly 1, the other accepts any
 * nonzero value.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.task.bean.SubsidyBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;

public class TaskDetailBean extends BaseBean {

    private static final long serialVersionUID = 4819362517488260875L;

    /**
     * Set to 0 explicitly, which is what the bean reports when no task_id key was bound and no
     * setter was called.
     */
    @JSONField(name = "task_id")
    private int taskId = 0;

    private CustomerBean customer;

    private int type;

    @JSONField(name = "type_display")
    private String typeDisplay;

    /**
     * Starts as an empty string rather than null, so reading it before any value is bound yields
     * an empty string; conflictMsg below follows the same rule.
     */
    private String reason = ""; // 无任务原因

    @JSONField(name = "schedule_display")
    private String scheduleDisplay;

    /**
     * Flags such as is_ignore_restrict and is_traffic_limit_city stay raw ints here; their getters
     * return the number unchanged, so what 0, 1 or any other value means is left to the caller.
     */
    @JSONField(name = "is_ignore_restrict")
    private int isIgnoreRestrict;

    @JSONField(name = "is_traffic_limit_city")
    private int isTrafficLimitCity;

    @JSONField(name = "deliver_time_range")
    private String deliverTimeRange;

    /**
     * distanceMin and distanceMax are kept exactly as sent; the bean checks no ordering between
     * them, and an absent key leaves Java's default 0.
     */
    @JSONField(name = "distance_min")
    private int distanceMin;

    @JSONField(name = "distance_max")
    private int distanceMax;

    /**
     * Same handling as the distance pair: the per-day price bounds are raw ints, unvalidated, and
     * 0 when absent.
     */
    @JSONField(name = "min_dprice_per_day")
    private int minDpricePerDay;

    @JSONField(name = "max_dprice_per_day")
    private int maxDpricePerDay;

    @JSONField(name = "conflict_msg")
    private String conflictMsg = "";

    @JSONField(name = "is_back")
    private int isBack;

    @JSONField(name = "work_begin_time")
    private String workBeginTime; // 司机上班的具体时间描述

    @JSONField(name = "work_end_time")
    private String workEndTime; // 司机下班的具体时间描述

    /**
     * Unlike bidRecord, this field gets no empty default, so getSubsidies returns null until a
     * list is bound or set, and callers iterating it must check for null.
     */
    private List<SubsidyBean> subsidies; // 补贴明细

    @JSONField(name = "transport_protocol")
    private String transportProtocol; // 合约

    /**
     * Nested objects such as driverPostsInfo, transportInfo, cancelBidMsg and sopInfo have no
     * default and stay null when their key is absent.
     */
    @JSONField(name = "driver_posts_info")
    private DriverPostsInfoBean driverPostsInfo; // 司机岗位信息

    @JSONField(name = "transport_info")
    private TransportInfoBean transportInfo;

    /**
     * Pre-built so that getBidRecord on a fresh bean returns an object rather than null; this
     * holds only until setBidRecord replaces it, and that setter accepts null.
     */
    @JSONField(name = "bid_record")
    private BidRecordBean bidRecord = new BidRecordBean(); // 司机的竞标动作

    @JSONField(name = "cancel_bid_msg")
    private CancelBidMsgBean cancelBidMsg; // 取消竞标后的提示

    @JSONField(name = "sop_info")
    private SopBean sopInfo;

    @JSONField(name = "driver_fost")
    private int driverFost;

    @JSONField(name = "is_popup_commitment_cert")
    private int isPopupCommitmentCert; // 服务承诺证书弹框，1是，0否

    @JSONField(name = "is_limited_for_first_onboard")
    private int isLimitedForFirstOnboard;

    @JSONField(name = "is_have_pod")
    private int isHavePod; // 是否展示上传回单图片

    @JSONField(name = "distribution_point_count")
    private int distributionPointCount; // 配送点个数

    @JSONField(name = "bonus_money_display")
    private String bonusMoneyDisplay; // 返空里程奖金

    /**
     * The JSON key is "warehouse", while the field and its accessors use the name wareHouseBean.
     */
    @JSONField (name = "warehouse")
    private WareHouseBean wareHouseBean; // 温控数据

    @JSONField(name = "have_temp_ctrl")
    private int haveTempCtrl; // 是否有温控

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeDisplay() {
        return typeDisplay;
    }

    public void setTypeDisplay(String typeDisplay) {
        this.typeDisplay = typeDisplay;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getScheduleDisplay() {
        return scheduleDisplay;
    }

    public void setScheduleDisplay(String scheduleDisplay) {
        this.scheduleDisplay = scheduleDisplay;
    }

    public int getIsIgnoreRestrict() {
        return isIgnoreRestrict;
    }

    public void setIsIgnoreRestrict(int isIgnoreRestrict) {
        this.isIgnoreRestrict = isIgnoreRestrict;
    }

    public int getIsTrafficLimitCity() {
        return isTrafficLimitCity;
    }

    public void setIsTrafficLimitCity(int isTrafficLimitCity) {
        this.isTrafficLimitCity = isTrafficLimitCity;
    }

    public String getDeliverTimeRange() {
        return deliverTimeRange;
    }

    public void setDeliverTimeRange(String deliverTimeRange) {
        this.deliverTimeRange = deliverTimeRange;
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

    public int getMinDpricePerDay() {
        return minDpricePerDay;
    }

    public void setMinDpricePerDay(int minDpricePerDay) {
        this.minDpricePerDay = minDpricePerDay;
    }

    public int getMaxDpricePerDay() {
        return maxDpricePerDay;
    }

    public void setMaxDpricePerDay(int maxDpricePerDay) {
        this.maxDpricePerDay = maxDpricePerDay;
    }

    public String getConflictMsg() {
        return conflictMsg;
    }

    public void setConflictMsg(String conflictMsg) {
        this.conflictMsg = conflictMsg;
    }

    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public List<SubsidyBean> getSubsidies() {
        return subsidies;
    }

    public void setSubsidies(List<SubsidyBean> subsidies) {
        this.subsidies = subsidies;
    }

    public String getWorkBeginTime() {
        return workBeginTime;
    }

    public void setWorkBeginTime(String workBeginTime) {
        this.workBeginTime = workBeginTime;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public String getTransportProtocol() {
        return transportProtocol;
    }

    public void setTransportProtocol(String transportProtocol) {
        this.transportProtocol = transportProtocol;
    }

    public DriverPostsInfoBean getDriverPostsInfo() {
        return driverPostsInfo;
    }

    public void setDriverPostsInfo(DriverPostsInfoBean driverPostsInfo) {
        this.driverPostsInfo = driverPostsInfo;
    }

    public TransportInfoBean getTransportInfo() {
        return transportInfo;
    }

    public void setTransportInfo(TransportInfoBean transportInfo) {
        this.transportInfo = transportInfo;
    }

    public BidRecordBean getBidRecord() {
        return bidRecord;
    }

    public void setBidRecord(BidRecordBean bidRecord) {
        this.bidRecord = bidRecord;
    }

    public CancelBidMsgBean getCancelBidMsg() {
        return cancelBidMsg;
    }

    public void setCancelBidMsg(CancelBidMsgBean cancelBidMsg) {
        this.cancelBidMsg = cancelBidMsg;
    }

    public SopBean getSopInfo() {
        return sopInfo;
    }

    public void setSopInfo(SopBean sopInfo) {
        this.sopInfo = sopInfo;
    }

    public int getDriverFost() {
        return driverFost;
    }

    public void setDriverFost(int driverFost) {
        this.driverFost = driverFost;
    }

    /**
     * Only the exact value 1 counts as true, so a stored 2 reads false here, whereas
     * isHaveTempCtrl would treat 2 as true.
     */
    public boolean isPopupCommitmentCert() {
        return isPopupCommitmentCert == 1;
    }

    /**
     * Writes only 1 or 0, so a value set through this method always reads back the same way from
     * isPopupCommitmentCert.
     */
    public void setPopupCommitmentCert(boolean isPopupCommitmentCert) {
        this.isPopupCommitmentCert = isPopupCommitmentCert ? 1 : 0;
    }

    public int getIsLimitedForFirstOnboard() {
        return isLimitedForFirstOnboard;
    }

    public void setIsLimitedForFirstOnboard(int isLimitedForFirstOnboard) {
        this.isLimitedForFirstOnboard = isLimitedForFirstOnboard;
    }

    public int getIsHavePod() {
        return isHavePod;
    }

    public void setIsHavePod(int isHavePod) {
        this.isHavePod = isHavePod;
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

    public WareHouseBean getWareHouseBean() {
        return wareHouseBean;
    }

    public void setWareHouseBean(WareHouseBean wareHouseBean) {
        this.wareHouseBean = wareHouseBean;
    }

    /**
     * Any nonzero value counts as true, for example 2 or -1; getHaveTempCtrl below exposes the raw
     * number when the exact code matters.
     */
    public boolean isHaveTempCtrl() {
        return haveTempCtrl != 0;
    }

    public int getHaveTempCtrl() {
        return haveTempCtrl;
    }

    public void setHaveTempCtrl(int haveTempCtrl) {
        this.haveTempCtrl = haveTempCtrl;
    }
}
