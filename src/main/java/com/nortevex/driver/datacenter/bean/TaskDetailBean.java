/*
 * Holds the full detail of one task as parsed from JSON by fastjson. Each @JSONField maps a
 * snake_case key onto a camelCase field, and plain getters and setters expose the fields. Most
 * flags arrive as ints, and two of them get boolean accessors that disagree on which values count
 * as true. Nested objects such as the customer, bid record and warehouse are held as separate bean
 * types, and conflict details come in the nested ConflictInfo class. Only three fields start with
 * a non-null default, so the rest read as 0 or null when the JSON leaves them out.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.task.bean.DriverPostsInfoBean;
import com.nortevex.driver.components.task.bean.TransportInfoBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;

public class TaskDetailBean extends BaseBean {

    /**
     * Kept fixed so that Java serialization keeps matching instances written earlier; changing it
     * makes reading those back fail.
     */
    private static final long serialVersionUID = 4819362517488260875L;

    /**
     * Starts at 0, so a detail parsed without task_id reports id 0 rather than failing.
     */
    @JSONField(name = "task_id")
    private int taskId = 0;

    private CustomerBean customer;

    private int type;

    @JSONField(name = "type_display")
    private String typeDisplay;

    /**
     * Defaults to the empty string, so getReason returns "" instead of null when the JSON has no
     * reason key; setReason(null) still makes it null.
     */
    private String reason = "";

    @JSONField(name = "schedule_display")
    private String scheduleDisplay;

    /**
     * Kept as the raw int received and exposed only through int accessors, so each caller decides
     * what a nonzero value means.
     */
    @JSONField(name = "is_ignore_restrict")
    private int isIgnoreRestrict;

    @JSONField(name = "is_traffic_limit_city")
    private int isTrafficLimitCity;

    @JSONField(name = "deliver_time_range")
    private String deliverTimeRange;

    /**
     * distanceMin and distanceMax form a range held as two independent ints; nothing here relates
     * one to the other.
     */
    @JSONField(name = "distance_min")
    private int distanceMin;

    @JSONField(name = "distance_max")
    private int distanceMax;

    /**
     * The daily price bounds follow the same pattern as the distance range: two independent ints
     * with no relation enforced here.
     */
    @JSONField(name = "min_dprice_per_day")
    private int minDpricePerDay;

    @JSONField(name = "max_dprice_per_day")
    private int maxDpricePerDay;

    @JSONField(name = "is_back")
    private int isBack;

    @JSONField(name = "work_begin_time")
    private String workBeginTime;

    @JSONField(name = "work_end_time")
    private String workEndTime;

    @JSONField(name = "transport_protocol")
    private String transportProtocol;

    /**
     * Has no JSONField, so it binds by its own name; it stays null when the key is absent, so
     * callers must null-check before iterating.
     */
    private List<SubsidyBean> subsidies;

    @JSONField(name = "driver_posts_info")
    private DriverPostsInfoBean driverPostsInfo;

    @JSONField(name = "transport_info")
    private TransportInfoBean transportInfo;

    /**
     * Pre-created so getBidRecord is non-null for a detail parsed without bid_record;
     * setBidRecord(null) can still clear it.
     */
    @JSONField(name = "bid_record")
    private BidRecordBean bidRecord = new BidRecordBean();

    @JSONField(name = "cancel_bid_msg")
    private CancelBidMsgBean cancelBidMsg;

    @JSONField(name = "sop_info")
    private SopBean sopInfo;

    /**
     * Stored as an int but reached only through a boolean getter and setter; see
     * isPopupCommitmentCert for which values read as true.
     */
    @JSONField(name = "is_popup_commitment_cert")
    private int isPopupCommitmentCert;

    @JSONField(name = "is_have_pod")
    private int isHavePod;

    @JSONField(name = "distribution_point_count")
    private int distributionPointCount;

    @JSONField(name = "bonus_money_display")
    private String bonusMoneyDisplay;

    /**
     * Bound to the JSON key warehouse even though the Java field is named wareHouseBean, which is
     * why its accessors carry the longer name.
     */
    @JSONField(name = "warehouse")
    private WareHouseBean wareHouseBean;

    /**
     * Read back as a boolean but written as an int; see isHaveTempCtrl for how the int is
     * interpreted.
     */
    @JSONField(name = "have_temp_ctrl")
    private int haveTempCtrl;

    @JSONField(name = "contract_task_content")
    private String contractTaskContent;

    /**
     * Stays null when the JSON carries no conflict_info, so callers must check it before reading
     * canBid or the messages.
     */
    @JSONField(name = "conflict_info")
    private ConflictInfo conflictInfo;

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

    /**
     * True only when the stored value is exactly 1; 0, 2 or -1 all read as false, which is
     * stricter than isHaveTempCtrl.
     */
    public boolean isPopupCommitmentCert() {
        return isPopupCommitmentCert == 1;
    }

    /**
     * Writes 1 for true and 0 for false, so a value set here always reads back unchanged through
     * isPopupCommitmentCert.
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

    /**
     * Any nonzero value counts as true, so setHaveTempCtrl(2) or a received -1 both read true,
     * unlike isPopupCommitmentCert, which needs exactly 1.
     */
    public boolean isHaveTempCtrl() {
        return haveTempCtrl != 0;
    }

    public void setHaveTempCtrl(int haveTempCtrl) {
        this.haveTempCtrl = haveTempCtrl;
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

    /**
     * Implements Serializable itself because it does not extend BaseBean. It holds the two message
     * arrays, the can_bid int and the error message from conflict_info.
     */
    public static class ConflictInfo implements Serializable {
        /**
         * The arrays are stored and returned as the same reference, so editing an array got from
         * getCurrentMsg or getConflictMsg changes this object's state.
         */
        @JSONField(name = "current_msg")
        private String[] currentMsg;

        @JSONField(name = "conflict_msg")
        private String[] conflictMsg;

        /**
         * Raw int from can_bid with no boolean accessor; a missing key leaves it at 0.
         */
        @JSONField(name = "can_bid")
        private int canBid;

        @JSONField(name = "err_msg")
        private String errMsg;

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
