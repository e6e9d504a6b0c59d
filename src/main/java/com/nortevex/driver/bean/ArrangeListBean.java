/*
 * Models a list response that fastjson fills from JSON. @JSONField names bind snake_case keys to
 * camelCase fields, and unannotated fields bind by their own names. The outer bean carries a date,
 * a waiting count, event and insurance configuration, SOP pre-job trainings and a list of
 * ArrangeInfo entries. Each ArrangeInfo is one order entry. Its check-in and departure setters
 * also derive millisecond timestamps through TimeUtil, and that is the only way those two values
 * change. EventConfig carries check-in buffer and expiry values as longs.
 */
package com.nortevex.driver.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.common.bean.BidManagerBean;
import com.nortevex.driver.components.arrangement.bean.FccManagerBean;
import com.nortevex.driver.components.arrangement.bean.SOPDailyTrainingBean;
import com.nortevex.driver.components.task.bean.SubsidyBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.util.TimeUtil;

/**
 * 可接订单列表
 */
public class ArrangeListBean extends BaseBean {

    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7411183042857338408L;

    private String date;

    /**
     * 等待状态的工单数
     */
    @JSONField(name = "wait_count")
    private int waitCount;

    /**
     * 平台配置
     */
    @JSONField(name = "event_config")
    private EventConfig eventConfig;

    /**
     * 保险配置
     */
    @JSONField(name = "insurance_config")
    private InsuranceConfig insuranceConfig;

    /**
     * 司机SOP岗前培训
     */
    @JSONField(name = "sop_prejob_trainings")
    private List<SopPreJobTrainingBean> sopPrejobTrainings;

    /**
     * Binds to the key "list" and stays null when the key is absent, so callers need a null check
     * before iterating.
     */
    private List<ArrangeInfo> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }

    /**
     * Null when the response has no event_config key; every EventConfig value is read through this
     * object.
     */
    public EventConfig getEventConfig() {
        return eventConfig;
    }

    public void setEventConfig(EventConfig eventConfig) {
        this.eventConfig = eventConfig;
    }

    /**
     * Null when the response has no insurance_config key.
     */
    public InsuranceConfig getInsuranceConfig() {
        return insuranceConfig;
    }

    public void setInsuranceConfig(InsuranceConfig insuranceConfig) {
        this.insuranceConfig = insuranceConfig;
    }

    /**
     * Null when sop_prejob_trainings is absent; an empty JSON array gives an empty list instead.
     */
    public List<SopPreJobTrainingBean> getSopPrejobTrainings() {
        return sopPrejobTrainings;
    }

    public void setSopPrejobTrainings(List<SopPreJobTrainingBean> sopPrejobTrainings) {
        this.sopPrejobTrainings = sopPrejobTrainings;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * bean.
     */
    public List<ArrangeInfo> getList() {
        return list;
    }

    public void setList(List<ArrangeInfo> list) {
        this.list = list;
    }

    /**
     * One order entry. It implements Serializable directly instead of extending BaseBean, so it
     * can be written inside the outer bean's serialized form. Every non-transient field type it
     * holds must also be serializable for that write to succeed.
     */
    public static class ArrangeInfo implements Serializable {

        /**
         * Stream version for this nested class, kept separate from the outer bean's; changing it
         * breaks reading entries serialized before.
         */
        private static final long serialVersionUID = 3596868005532641366L;

        /**
         * Raw check-in text from check_in_time; its millisecond form lives in checkInTimeMS and is
         * refreshed only by setCheckInTime.
         */
        @JSONField(name = "check_in_time")
        private String checkInTime; /* 到店时间 */

        /**
         * Has no JSON annotation and no setter. It is 0 by default and is written only inside
         * setCheckInTime, and only when the text is non-empty.
         */
        private long checkInTimeMS; /* 到店时间(毫秒) */

        @JSONField(name = "departure_time")
        private String departureTime; /* 离店时间 */

        /**
         * Same rule as checkInTimeMS, written only inside setDepartureTime.
         */
        private long departureTimeMS; /* 离店时间(毫秒) */

        /**
         * Unlike the two times above, no millisecond form is derived for the completion time.
         */
        @JSONField(name = "complete_time")
        private String completeTime; /* 完成时间 */

        /**
         * Stays 0 when bid_id is absent, which cannot be told apart from a real id of 0.
         */
        @JSONField(name = "bid_id")
        private int bidId; // 报价Id

        /**
         * Nested customer and warehouse beans; each is null when its key is absent.
         */
        private CustomerBean customer; // 客户

        private WareHouseBean warehouse; // 仓库

        /**
         * Held as a long, unlike the int ids beside it; narrowing it to int would lose values
         * above 2147483647.
         */
        @JSONField(name = "tms_id")
        private long tmsId; // 运单号

        @JSONField(name = "task_id")
        private int taskId; // 任务id

        @JSONField(name = "event_type")
        private int eventType;

        @JSONField(name = "trans_event_id")
        private int transEventId; // 运单事件ID

        @JSONField(name = "addition_seq")
        private int additionSeq;

        @JSONField(name = "line_name")
        private String lineName; // 线路

        @JSONField(name = "event_status")
        private int eventStatus;

        /**
         * waybill_total_count and waybill_finish_count are separate keys; nothing here checks that
         * the finished count stays within the total.
         */
        @JSONField(name = "waybill_total_count")
        private int waybillTotalCount;

        @JSONField(name = "waybill_finish_count")
        private int waybillFinishCount;

        /**
         * The Java name drops the is_ prefix of the key is_have_pod, so the binding rests entirely
         * on this annotation.
         */
        @JSONField(name = "is_have_pod")
        private int havePod;

        @JSONField(name = "distribution_area")
        private String distributionArea;

        /**
         * This flag, like haveSop, isAddition and isFirstOnboardEvent, is an int rather than a
         * boolean; the JSON number is kept as sent and callers compare it themselves.
         */
        @JSONField(name = "have_temp_ctrl")
        private int haveTempCtrl; // 是否温控车

        @JSONField(name = "inspect_status")
        private int inspectStatus; // 预检状态

        @JSONField(name = "have_sop")
        private int haveSop; /* 是否有sop培训 */

        /**
         * Kept as text like workTime; no millisecond form is derived for it.
         */
        @JSONField(name = "task_work_begin_time")
        private String taskWorkBeginTime; /* 上班时间 */

        /**
         * workTime and workTimeDisplay come from separate keys; the display text is taken as sent,
         * not formatted from workTime here.
         */
        @JSONField(name = "work_time")
        private String workTime;

        @JSONField(name = "work_time_display")
        private String workTimeDisplay;

        @JSONField(name = "is_addition")
        private int isAddition;

        /**
         * dpriceTotal and dprice come from separate keys; neither is computed from the other in
         * this class.
         */
        @JSONField(name = "dprice_total")
        private int dpriceTotal; /* 总运费 */

        private int dprice; /* 运费 */

        /**
         * Display text stored as sent; it is not derived from dpriceTotal.
         */
        @JSONField(name = "total_dprice_display")
        private String totalDpriceDisplay;

        /**
         * Declared as ArrayList rather than List, so the getter and setter expose and require that
         * concrete type.
         */
        private ArrayList<SubsidyBean> subsidies;

        private String reason; // 原因

        private boolean hasRecommendTask;

        /**
         * Defaults to 0 when distribution_point_count is absent.
         */
        @JSONField(name = "distribution_point_count")
        private int distributionPointCount; /* 配送点数量 */

        @JSONField(name = "is_first_onboard_event")
        private int isFirstOnboardEvent; /* 是否首趟工单 */

        /**
         * The display strings here and below are stored as sent and are null when their keys are
         * absent.
         */
        @JSONField(name = "first_onboard_price_display")
        private String firstOnboardPriceDisplay;

        @JSONField(name = "bonus_money_display")
        private String bonusMoneyDisplay;

        @JSONField(name = "insurance_open_time_display")
        private String insuranceOpenTimeDisplay;

        /**
         * The nested training, bid manager and fcc manager beans are each null when their key is
         * absent.
         */
        @JSONField(name = "sop_training")
        private SOPDailyTrainingBean sopTraining;

        @JSONField(name = "bid_mgr")
        private BidManagerBean bidMgr;

        @JSONField(name = "fcc_mgr")
        private FccManagerBean fccMgr;

        @JSONField(name = "insurance_type")
        private int insuranceType; /* 保险类型 */

        @JSONField(name = "driver_insurance_money_display")
        private String driverInsuranceMoneyDisplay;

        /**
         * Raw value behind isForceOrder(), which treats only 1 as true.
         */
        @JSONField(name = "is_force_order")
        private int isForceOrder; /* 1强制下单 */

        public int getBidId() {
            return bidId;
        }

        public void setBidId(int bidId) {
            this.bidId = bidId;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public int getTransEventId() {
            return transEventId;
        }

        public void setTransEventId(int transEventId) {
            this.transEventId = transEventId;
        }

        public int getInspectStatus() {
            return inspectStatus;
        }

        public void setInspectStatus(int inspectStatus) {
            this.inspectStatus = inspectStatus;
        }

        public int getEventStatus() {
            return eventStatus;
        }

        public void setEventStatus(int eventStatus) {
            this.eventStatus = eventStatus;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        /**
         * 获取到店时间(毫秒)
         */
        public long getCheckInTimeMS() {
            // Is 0 until setCheckInTime has received non-empty text. A later null or empty
            // check-in time leaves the previous value here, so it can disagree with
            // getCheckInTime.
            return checkInTimeMS;
        }

        /**
         * 获取离店时间(毫秒)
         */
        public long getDepartureTimeMS() {
            // Same as getCheckInTimeMS: 0 until setDepartureTime gets non-empty text, and kept
            // unchanged when later text is null or empty.
            return departureTimeMS;
        }

        public int getAdditionSeq() {
            return additionSeq;
        }

        public void setAdditionSeq(int additionSeq) {
            this.additionSeq = additionSeq;
        }

        public String getDistributionArea() {
            return distributionArea;
        }

        public void setDistributionArea(String distributionArea) {
            this.distributionArea = distributionArea;
        }

        public long getTmsId() {
            return tmsId;
        }

        public void setTmsId(long tmsId) {
            this.tmsId = tmsId;
        }

        public int getWaybillTotalCount() {
            return waybillTotalCount;
        }

        public void setWaybillTotalCount(int waybillTotalCount) {
            this.waybillTotalCount = waybillTotalCount;
        }

        public int getWaybillFinishCount() {
            return waybillFinishCount;
        }

        public void setWaybillFinishCount(int waybillFinishCount) {
            this.waybillFinishCount = waybillFinishCount;
        }

        public int getHavePod() {
            return havePod;
        }

        public void setHavePod(int havePod) {
            this.havePod = havePod;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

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

        public int getDprice() {
            return dprice;
        }

        public void setDprice(int dprice) {
            this.dprice = dprice;
        }

        public String getTotalDpriceDisplay() {
            return totalDpriceDisplay;
        }

        public void setTotalDpriceDisplay(String totalDpriceDisplay) {
            this.totalDpriceDisplay = totalDpriceDisplay;
        }

        /**
         * Returns the stored ArrayList itself, so edits made by callers change this entry.
         */
        public ArrayList<SubsidyBean> getSubsidies() {
            return subsidies;
        }

        public void setSubsidies(ArrayList<SubsidyBean> subsidies) {
            this.subsidies = subsidies;
        }

        public int getHaveTempCtrl() {
            return haveTempCtrl;
        }

        public void setHaveTempCtrl(int haveTempCtrl) {
            this.haveTempCtrl = haveTempCtrl;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public String getWorkTimeDisplay() {
            return workTimeDisplay;
        }

        public void setWorkTimeDisplay(String workTimeDisplay) {
            this.workTimeDisplay = workTimeDisplay;
        }

        public int getHaveSop() {
            return haveSop;
        }

        public void setHaveSop(int haveSop) {
            this.haveSop = haveSop;
        }

        public String getTaskWorkBeginTime() {
            return taskWorkBeginTime;
        }

        public void setTaskWorkBeginTime(String taskWorkBeginTime) {
            this.taskWorkBeginTime = taskWorkBeginTime;
        }


        public String getCheckInTime() {
            return checkInTime;
        }

        /**
         * Stores the text first, then derives checkInTimeMS from it in the same call, so the two
         * match whenever the text is non-empty.
         */
        public void setCheckInTime(String checkInTime) {
            this.checkInTime = checkInTime;

            // This guard keeps null or empty text away from TimeUtil.dateTimeToTimeStamp.
            if (!TextUtils.isEmpty(checkInTime)) {
                // The stored number is whatever TimeUtil.dateTimeToTimeStamp returns for this
                // text; that method sets which text formats are accepted.
                this.checkInTimeMS = TimeUtil.dateTimeToTimeStamp(checkInTime);
            }
        }

        public String getDepartureTime() {
            return departureTime;
        }

        /**
         * Same two-step rule as setCheckInTime, for the departure text and departureTimeMS.
         */
        public void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;

            // This guard keeps null or empty text away from TimeUtil.dateTimeToTimeStamp.
            if (!TextUtils.isEmpty(departureTime)) {
                this.departureTimeMS = TimeUtil.dateTimeToTimeStamp(departureTime);
            }
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public int getIsAddition() {
            return isAddition;
        }

        public void setIsAddition(int isAddition) {
            this.isAddition = isAddition;
        }

        public int getDpriceTotal() {
            return dpriceTotal;
        }

        public void setDpriceTotal(int dpriceTotal) {
            this.dpriceTotal = dpriceTotal;
        }

        public BidManagerBean getBidMgr() {
            return bidMgr;
        }

        public void setBidMgr(BidManagerBean bidMgr) {
            this.bidMgr = bidMgr;
        }

        public FccManagerBean getFccMgr() {
            return fccMgr;
        }

        public void setFccMgr(FccManagerBean fccMgr) {
            this.fccMgr = fccMgr;
        }

        public int getIsFirstOnboardEvent() {
            return isFirstOnboardEvent;
        }

        public void setIsFirstOnboardEvent(int isFirstOnboardEvent) {
            this.isFirstOnboardEvent = isFirstOnboardEvent;
        }

        public SOPDailyTrainingBean getSopTraining() {
            return sopTraining;
        }

        public void setSopTraining(SOPDailyTrainingBean sopTraining) {
            this.sopTraining = sopTraining;
        }

        public String getFirstOnboardPriceDisplay() {
            return firstOnboardPriceDisplay;
        }

        public void setFirstOnboardPriceDisplay(String firstOnboardPriceDisplay) {
            this.firstOnboardPriceDisplay = firstOnboardPriceDisplay;
        }

        public String getBonusMoneyDisplay() {
            return bonusMoneyDisplay;
        }

        public void setBonusMoneyDisplay(String bonusMoneyDisplay) {
            this.bonusMoneyDisplay = bonusMoneyDisplay;
        }

        public int getDistributionPointCount() {
            return distributionPointCount;
        }

        public void setDistributionPointCount(int distributionPointCount) {
            this.distributionPointCount = distributionPointCount;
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

        public int getIsForceOrder() {
            return isForceOrder;
        }

        public void setIsForceOrder(int isForceOrder) {
            this.isForceOrder = isForceOrder;
        }

        /**
         * 是否强制下单
         */
        public boolean isForceOrder() {
            // Strict equality: a stored 1 gives true, while 0, 2 or a negative value give false.
            // An absent key also gives false, because the int defaults to 0.
            return getIsForceOrder() == 1;
        }

        public boolean isHasRecommendTask() {
            return hasRecommendTask;
        }

        public void setHasRecommendTask(boolean hasRecommendTask) {
            this.hasRecommendTask = hasRecommendTask;
        }

    }

    /**
     * 平台配置
     */
    public static class EventConfig extends BaseBean {

        /**
         * Stream version for this nested config class; changing it breaks reading instances
         * serialized before.
         */
        private static final long serialVersionUID = -2974583564248169719L;

        /**
         * The buffers come in two pairs: before and after check-in, and the same pair with a
         * _for_addition key suffix. All default to 0 when their key is absent.
         */
        @JSONField(name = "before_check_in_buffer")
        private long beforeCheckInBuffer;

        @JSONField(name = "after_check_in_buffer")
        private long afterCheckInBuffer;

        @JSONField(name = "before_check_in_buffer_for_addition")
        private long beforeCheckInBufferForAddition;

        @JSONField(name = "after_check_in_buffer_for_addition")
        private long afterCheckInBufferForAddition;

        /**
         * Three expiry values: departure, plus begin and end of completion. They are stored as
         * received, with no check that begin comes before end.
         */
        @JSONField(name = "departure_expire")
        private long departureExpire;

        @JSONField(name = "begin_complete_expire")
        private long beginCompleteExpire;

        @JSONField(name = "end_complete_expire")
        private long endCompleteExpire;

        public long getBeforeCheckInBuffer() {
            return beforeCheckInBuffer;
        }

        public void setBeforeCheckInBuffer(long beforeCheckInBuffer) {
            this.beforeCheckInBuffer = beforeCheckInBuffer;
        }

        public long getAfterCheckInBuffer() {
            return afterCheckInBuffer;
        }

        public void setAfterCheckInBuffer(long afterCheckInBuffer) {
            this.afterCheckInBuffer = afterCheckInBuffer;
        }

        public long getBeforeCheckInBufferForAddition() {
            return beforeCheckInBufferForAddition;
        }

        public void setBeforeCheckInBufferForAddition(long beforeCheckInBufferForAddition) {
            this.beforeCheckInBufferForAddition = beforeCheckInBufferForAddition;
        }

        public long getAfterCheckInBufferForAddition() {
            return afterCheckInBufferForAddition;
        }

        public void setAfterCheckInBufferForAddition(long afterCheckInBufferForAddition) {
            this.afterCheckInBufferForAddition = afterCheckInBufferForAddition;
        }

        public long getDepartureExpire() {
            return departureExpire;
        }

        public void setDepartureExpire(long departureExpire) {
            this.departureExpire = departureExpire;
        }

        public long getBeginCompleteExpire() {
            return beginCompleteExpire;
        }

        public void setBeginCompleteExpire(long beginCompleteExpire) {
            this.beginCompleteExpire = beginCompleteExpire;
        }

        public long getEndCompleteExpire() {
            return endCompleteExpire;
        }

        public void setEndCompleteExpire(long endCompleteExpire) {
            this.endCompleteExpire = endCompleteExpire;
        }

    }
}
