/*
 * Holds the full detail of a single task as parsed from JSON by fastjson. Each @JSONField
 * annotation binds a snake_case key to a camelCase field, and unannotated fields such as customer,
 * type, subsidies and reason bind under their own names. Most accessors pass values through
 * unchanged. A few turn 0/1 int flags into booleans, and the two string-list getters substitute an
 * empty list for null. The nested ConflictInfo carries the messages and bid flag for a conflicting
 * task. Fields are independent of each other, and no accessor relies on another having been called
 * first.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Boolean-style flags are kept as ints so JSON 0/1 values map straight in. Only three get boolean
 * accessors (popup commitment cert, temperature control, cost-charge provisions); the rest are
 * read as raw ints.
 */
public class TaskDetailBean extends BaseBean {

    private static final long serialVersionUID = 4819362517488260875L;

    /**
     * Explicitly starts at 0, the same value an int field gets anyway, so a response without
     * task_id leaves taskId at 0.
     */
    @JSONField(name = "task_id")
    private int taskId = 0;

    @JSONField(name = "match_type")
    private int matchType;

    @JSONField(name = "sub_match_type")
    private int subMatchType;

    private CustomerBean customer;

    private int type;

    private List<SubsidyBean> subsidies;

    @JSONField(name = "type_display")
    private String typeDisplay;

    /**
     * Starts as the empty string so getReason returns non-null when the JSON has no reason key; a
     * null can still arrive through setReason.
     */
    private String reason = "";

    @JSONField(name = "schedule_display")
    private String scheduleDisplay;

    @JSONField(name = "work_begin_time")
    private String workBeginTime;

    @JSONField(name = "work_end_time")
    private String workEndTime;

    @JSONField(name = "deliver_time_range")
    private String deliverTimeRange;

    @JSONField(name = "driver_insurance_config")
    private AllRoadSecurityBean driverSecurity;
    @JSONField(name = "driver_vainly_insurance_config")
    private VainlySecurityBean driverVainlySecurity;
    @JSONField(name = "onboard_date")
    private String onboardDate;

    /** 是否忽略限行 （1：是；0 ：否） */
    @JSONField(name = "is_ignore_restrict")
    private int isIgnoreRestrict;

    /**
     * Raw 0/1 int with no boolean accessor, read alongside isIgnoreRestrict above.
     */
    @JSONField(name = "is_traffic_limit_city")
    private int isTrafficLimitCity;

    /**
     * The Java name dpArea differs from its JSON key distribution_area, so renaming the field
     * leaves the wire format alone, while editing the annotation changes which key is read.
     */
    @JSONField(name = "distribution_area")
    private String dpArea;

    /**
     * Min and max point counts arrive as two independent ints, and nothing in this class checks
     * that min is at most max. distributionPointCount further down is a third, separately supplied
     * number.
     */
    @JSONField(name = "distribution_point_max")
    private int distributionPointMax;

    @JSONField(name = "distribution_point_min")
    private int distributionPointMin;

    /**
     * Same pattern as the point range: two ints with no ordering check.
     */
    @JSONField(name = "distance_min")
    private int distanceMin;

    @JSONField(name = "distance_max")
    private int distanceMax;

    /**
     * Per-day price bounds are likewise independent ints in whatever unit the data carries, with
     * no ordering check.
     */
    @JSONField(name = "min_dprice_per_day")
    private int minDpricePerDay;

    @JSONField(name = "max_dprice_per_day")
    private int maxDpricePerDay;

    @JSONField(name = "is_back")
    private int isBack;

    // 司机岗位职责
    @JSONField(name = "driver_posts_info")
    private DriverPostsInfoBean driverPostsInfo;

    // 其他描述
    @JSONField(name = "other_desc")
    private OtherPostsInfoBean otherDesc;

    // 干线
    @JSONField(name = "transport_info")
    private TransportInfoBean transportInfo;

    // 抢单状态
    @JSONField(name = "bid_record")
    private BidRecordBean bidRecord = new BidRecordBean();

    @JSONField(name = "platform_commission_display")
    private String platformCommissionDisplay;

    @JSONField(name = "bonus_money_display")
    private String bonusMoneyDisplay;

    // 跑单规范信息
    @JSONField(name = "sop_info")
    private SopBean sopInfo;

    /**
     * Stored as an int but exposed only through the boolean pair
     * isPopupCommitmentCert/setPopupCommitmentCert, which map 1 to true and true to 1.
     */
    @JSONField(name = "is_popup_commitment_cert")
    private int isPopupCommitmentCert;

    @JSONField(name = "is_have_pod")
    private int isHavePod;

    @JSONField(name = "distribution_point_count")
    private int distributionPointCount;

    @JSONField(name = "driver_accident_insurance_config")
    private AccidentInsuranceBean accidentInsurance;

    @JSONField(name = "warehouse")
    private WareHouseBean wareHouseBean;

    /** 是否有温控 */
    @JSONField(name = "have_temp_ctrl")
    private int haveTempCtrl;

    // 取消抢单提示
    @JSONField(name = "cancel_bid_msg")
    private CancelBidMsgBean cancelBidMsg;

    @JSONField(name = "contract_task_content")
    private String contractTaskContent;

    @JSONField(name = "conflict_info")
    private ConflictInfo conflictInfo;

    @JSONField(name = "secondary_bid")
    private SecondaryBidBean secondaryBid;

    /**
     * Reuses the RescueInfoBean type nested in GrabTaskBean, so changes to that class also change
     * how this field is parsed.
     */
    @JSONField(name = "rescue_info")
    private GrabTaskBean.RescueInfoBean rescueInfo;

    /**
    * 是否有费用收取条款(0:否，1:是)
    */
    @JSONField(name = "is_cost_charge_provisions")
    private int isCostChargeProvisions;

    /**
    *  费用收取明细
    */
    @JSONField(name = "cost_charge_detail")
    private List<String> costChargeDetail;

    /**
     *  配送要求
     */
    @JSONField(name = "deliver_requirement")
    private List<String> deliverRequirement;

    public AccidentInsuranceBean getAccidentInsurance() {
        return accidentInsurance;
    }

    public String getPlatformCommissionDisplay() {
        return platformCommissionDisplay;
    }

    public void setPlatformCommissionDisplay(String platformCommissionDisplay) {
        this.platformCommissionDisplay = platformCommissionDisplay;
    }

    public void setAccidentInsurance(AccidentInsuranceBean accidentInsurance) {
        this.accidentInsurance = accidentInsurance;
    }

    public String getOnboardDate() {
        return onboardDate;
    }

    public void setOnboardDate(String onboardDate) {
        this.onboardDate = onboardDate;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public int getSubMatchType() {
        return subMatchType;
    }

    public void setSubMatchType(int subMatchType) {
        this.subMatchType = subMatchType;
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

    public String getDpArea() {
        return dpArea;
    }

    public void setDpArea(String dpArea) {
        this.dpArea = dpArea;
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

    /**
     * Declared among the accessors rather than with the other fields; its position in the class
     * has no effect on its JSON binding.
     */
    @JSONField(name = "transport_protocol")
    private String transportProtocol;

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

    public OtherPostsInfoBean getOtherDesc() {
        return otherDesc;
    }

    public void setOtherDesc(OtherPostsInfoBean otherDesc) {
        this.otherDesc = otherDesc;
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

    /**
     * True only when the stored value is exactly 1; a value of 2 or -1 reads as false.
     */
    public boolean isPopupCommitmentCert() {
        return isPopupCommitmentCert == 1;
    }

    /**
     * Writes 1 for true and 0 for false, the only values the getter above distinguishes.
     */
    public void setPopupCommitmentCert(boolean isPopupCommitmentCert) {
        this.isPopupCommitmentCert = isPopupCommitmentCert ? 1 : 0;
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

    public int getHaveTempCtrl() {
        return haveTempCtrl;
    }

    public void setHaveTempCtrl(int haveTempCtrl) {
        this.haveTempCtrl = haveTempCtrl;
    }

    /**
     * Unlike the == 1 checks elsewhere in this class, any non-zero value counts here. For example,
     * haveTempCtrl 2 gives true, while getHaveTempCtrl still returns the raw 2.
     */
    public boolean isHaveTempCtrl() {
        return haveTempCtrl != 0;
    }

    public String getContractTaskContent() {
        return contractTaskContent;
    }

    public void setContractTaskContent(String contractTaskContent) {
        this.contractTaskContent = contractTaskContent;
    }

    public ConflictInfo getConflictInfo() {
        return conflictInfo;
    }

    public void setConflictInfo(ConflictInfo conflictInfo) {
        this.conflictInfo = conflictInfo;
    }

    public AllRoadSecurityBean getDriverSecurity() {
        return driverSecurity;
    }

    public void setDriverSecurity(AllRoadSecurityBean driverSecurity) {
        this.driverSecurity = driverSecurity;
    }

    public VainlySecurityBean getDriverVainlySecurity() {
        return driverVainlySecurity;
    }

    public void setDriverVainlySecurity(VainlySecurityBean driverVainlySecurity) {
        this.driverVainlySecurity = driverVainlySecurity;
    }

    public SecondaryBidBean getSecondaryBid() {
        return secondaryBid;
    }

    public void setSecondaryBid(SecondaryBidBean secondaryBid) {
        this.secondaryBid = secondaryBid;
    }

    public GrabTaskBean.RescueInfoBean getRescueInfo() {
        return rescueInfo;
    }

    public void setRescueInfo(GrabTaskBean.RescueInfoBean rescueInfo) {
        this.rescueInfo = rescueInfo;
    }

    public int getIsCostChargeProvisions() {
        return isCostChargeProvisions;
    }

    /**
     * True only for exactly 1, matching the documented 0/1 meaning; getIsCostChargeProvisions
     * above exposes the raw int.
     */
    public boolean isCostChargeProvisions() {
        return isCostChargeProvisions == 1;
    }

    public void setIsCostChargeProvisions(int isCostChargeProvisions) {
        this.isCostChargeProvisions = isCostChargeProvisions;
    }

    /**
     * When the field is null, each call returns a new empty ArrayList that is not stored, so items
     * added to it are lost and the field stays null. Only setCostChargeDetail changes what later
     * calls see. Otherwise the stored list itself is returned.
     */
    public List<String> getCostChargeDetail() {

        if (costChargeDetail == null) {

            return new ArrayList<String>();

        }
        return costChargeDetail;
    }

    public void setCostChargeDetail(List<String> costChargeDetail) {
        this.costChargeDetail = costChargeDetail;
    }

    /**
     * Same null handling as getCostChargeDetail: a throwaway empty list when unset, the stored
     * list otherwise.
     */
    public List<String> getDeliverRequirement() {

        if (deliverRequirement == null) {

            return new ArrayList<String>();

        }
        return deliverRequirement;
    }

    public void setDeliverRequirement(List<String> deliverRequirement) {
        this.deliverRequirement = deliverRequirement;
    }

    /**
     * Static nested and explicitly Serializable, so it can be built without a TaskDetailBean
     * instance. It pairs the current task's messages with the conflicting task's messages, an
     * error text and a bid permission flag.
     */
    public static class ConflictInfo implements Serializable {

        /**
         * Fixed stream version id; changing it makes Java serialization reject ConflictInfo
         * objects written under the old value.
         */
        private static final long serialVersionUID = 2459588540522534382L;

        /** 错误信息字符串集合表示的当前订单详细信息 */
        @JSONField(name = "current_msg")
        private String[] currentMsg;

        /** 错误信息字符串集合表示的冲突订单详细信息 */
        @JSONField(name = "conflict_msg")
        private String[] conflictMsg;

        /** 错误提示信息 */
        @JSONField(name = "err_msg")
        private String errMsg;

        /** 是否可以抢单 - 1 可以, 0 不可 */
        @JSONField(name = "can_bid")
        private int canBid;

        /**
         * Returns the stored array reference, not a copy, so writing into it changes this object;
         * it is null when current_msg was absent.
         */
        public String[] getCurrentMsg() {
            return currentMsg;
        }

        public void setCurrentMsg(String[] currentMsg) {
            this.currentMsg = currentMsg;
        }

        public String[] getConflictMsg() {
            return conflictMsg;
        }

        public void setConflictMsg(String[] conflictMsg) {
            this.conflictMsg = conflictMsg;
        }

        /**
         * Raw int flag; callers compare it themselves, as no boolean helper is provided.
         */
        public int getCanBid() {
            return canBid;
        }

        public void setCanBid(int canBid) {
            this.canBid = canBid;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }
    }

}
