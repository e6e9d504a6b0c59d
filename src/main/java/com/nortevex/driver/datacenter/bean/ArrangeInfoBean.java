/*
 * Describes one arranged transport event for a driver, bound from JSON by fastjson through
 * @JSONField key names: ids, status codes, timing, pay, insurance, SOP training and
 * distribution-point limits. Most members are plain accessors. setCheckInTime and setDepartureTime
 * also turn their string into a millisecond field through TimeUtil, so the two MS getters have no
 * setters and depend on those string setters being called. Many yes/no values arrive as int flags.
 * Only the fixed-point flag has a boolean view, isDistributionPointFixed, which counts any
 * non-zero value as true.
 */
package com.nortevex.driver.datacenter.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.util.TimeUtil;

import java.util.ArrayList;
import com.nortevex.driver.components.common.bean.BidManagerBean;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.arrangement.bean.FccManagerBean;
import com.nortevex.driver.components.arrangement.bean.SOPDailyTrainingBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;

public class ArrangeInfoBean extends BaseBean {

    /**
     * Pins the Java serialization version; changing it stops instances serialized before the
     * change from being read back.
     */
    private static final long serialVersionUID = 3596868005532641366L;

    /**
     * Raw int id as received, and 0 when the key is missing.
     */
    @JSONField(name = "bid_id")
    private int bidId;

    /**
     * 作业ID
     */
    @JSONField(name = "task_id")
    private int taskId;

    /**
     * Null when the JSON has no line_name key.
     */
    @JSONField(name = "line_name")
    private String lineName;

    @JSONField(name = "trans_event_id")
    private int transEventId;

    /**
     * inspectStatus, eventStatus and eventType are raw numeric codes; this class gives them no
     * meaning and passes them through unchanged.
     */
    @JSONField(name = "inspect_status")
    private int inspectStatus;

    @JSONField(name = "event_status")
    private int eventStatus;

    @JSONField(name = "event_type")
    private int eventType;

    /**
     * 取消原因
     */
    private String reason;

    /**
     * 作业开始时间
     */
    @JSONField(name = "task_work_begin_time")
    private String taskWorkBeginTime;

    /**
     * 到车时间字符串
     */
    @JSONField(name = "check_in_time")
    private String checkInTime;

    /**
     * 到车时间(ms)
     */
    private long checkInTimeMS;

    /**
     * 离仓时间字符串
     */
    @JSONField(name = "departure_time")
    private String departureTime;

    /**
     * 离仓时间(ms)
     */
    private long departureTimeMS;

    /**
     * 完成时间
     */
    @JSONField(name = "complete_time")
    private String completeTime;

    /**
     * 1为加单事件, 0为普通事件
     */
    @JSONField(name = "is_addition")
    private int isAddition;

    /**
     * 加单次数
     */
    @JSONField(name = "addition_seq")
    private int additionSeq;

    /**
     * 运营管理员
     */
    @JSONField(name = "bid_mgr")
    private BidManagerBean bidMgr;

    /**
     * 车队跟车员
     */
    @JSONField(name = "fcc_mgr")
    private FccManagerBean fccMgr;

    /**
     * 1为首次承运, 0为非首次承运
     */
    @JSONField(name = "is_first_onboard_event")
    private int isFirstOnboardEvent;

    /**
     * 分配范围描述
     */
    @JSONField(name = "distribution_area")
    private String distributionArea;

    /**
     * 将订单组成任务组，该任务的编号
     */
    @JSONField(name = "tms_id")
    private long tmsId;

    /**
     * 是否温控
     */
    @JSONField(name = "have_temp_ctrl")
    private int haveTempCtrl;

    /**
     * workTime and workTimeDisplay are both plain strings; neither is parsed or checked against
     * the other here.
     */
    @JSONField(name = "work_time")
    private String workTime;

    @JSONField(name = "work_time_display")
    private String workTimeDisplay;

    /**
     * 0表示该事件无需进行SOP日常训练
     * 1表示该事件需要司机完成SOP日常训练，并进行训练结果反馈
     */
    @JSONField(name = "have_sop")
    private int haveSop;

    /**
     * 0表示该作业无需工单，1表示该作业需要工单
     */
    @JSONField(name = "is_have_pod")
    private int havePod;

    /**
     * 已完成的运单数,完成是指回单上传成功
     */
    @JSONField(name = "waybill_finish_count")
    private int waybillFinishCount;

    /**
     * 运单总数
     */
    @JSONField(name = "waybill_total_count")
    private int waybillTotalCount;

    /**
     * 司机作业单价
     */
    private int dprice;

    /**
     * 含各项补贴，总司机作业单价
     */
    @JSONField(name = "dprice_total")
    private int dpriceTotal;

    /**
     * 总司机作业单价 字符串
     */
    @JSONField(name = "total_dprice_display")
    private String totalDpriceDisplay;

    /**
     * 是否禁用“完成”按钮
     */
    @JSONField(name = "is_disable_complete_button")
    private int isDisableCompleteButton;

    /**
     * Bound from the key customer, matching the field name, and null when absent.
     */
    private CustomerBean customer;

    /**
     * Bound from the key warehouse, and null when absent.
     */
    private WareHouseBean warehouse;

    /**
     * Typed as ArrayList rather than List, so setSubsidies accepts only ArrayList instances; null
     * when absent.
     */
    private ArrayList<SubsidyBean> subsidies;

    /**
     * 奖励金额
     */
    @JSONField(name = "bonus_money_display")
    private String bonusMoneyDisplay;

    /**
     * 首次到车奖励金额
     */
    @JSONField(name = "first_onboard_price_display")
    private String firstOnboardPriceDisplay;

    /**
     * SOP日常训练
     */
    @JSONField(name = "sop_training")
    private SOPDailyTrainingBean sopTraining;

    /**
     * 该事件需要配送点数量
     */
    @JSONField(name = "distribution_point_count")
    private int distributionPointCount;

    /**
     * 保险开通时间点
     */
    @JSONField(name = "insurance_open_time_display")
    private String insuranceOpenTimeDisplay;

    /**
     * 投保类型
     */
    @JSONField(name = "insurance_type")
    private int insuranceType;

    /**
     * 保险公司收费 字符串
     */
    @JSONField(name = "driver_insurance_money_display")
    private String driverInsuranceMoneyDisplay;

    /**
     * 完成按钮的文案
     */
    @JSONField(name = "complete_button_text")
    private String completeButtonText;

    /**
     * Any non-zero value means fixed, which is how isDistributionPointFixed reads it.
     */
    @JSONField(name = "is_distribution_point_fixed")
    private int isDistributionPointFixed;

    /**
     * Lower bound for the distribution point count as received; nothing here checks it against the
     * maximum or against distributionPointCount.
     */
    @JSONField(name = "distribution_point_min")
    private int distributionPointMin;

    /**
     * Upper bound as received; nothing here ensures it is at least distributionPointMin.
     */
    @JSONField(name = "distribution_point_max")
    private int distributionPointMax;

    /**
     * 工单补录
     */
    @JSONField(name = "receipt_info")
    private ReceiptInfoBean receiptInfo;

    public int getBidId() {
        return bidId;
    }

    public void setBidId(int mBidId) {
        this.bidId = mBidId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int mTaskId) {
        this.taskId = mTaskId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String mLineName) {
        this.lineName = mLineName;
    }

    public int getTransEventId() {
        return transEventId;
    }

    public void setTransEventId(int mTransEventId) {
        this.transEventId = mTransEventId;
    }

    public int getInspectStatus() {
        return inspectStatus;
    }

    public void setInspectStatus(int mInspectStatus) {
        this.inspectStatus = mInspectStatus;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(int mEventStatus) {
        this.eventStatus = mEventStatus;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int mEventType) {
        this.eventType = mEventType;
    }

    /**
     * Derived only. setCheckInTime fills it, and it stays 0 until a non-empty check-in string has
     * been set.
     */
    public long getCheckInTimeMS() {
        return checkInTimeMS;
    }

    /**
     * Derived only. setDepartureTime fills it, and it stays 0 until a non-empty departure string
     * has been set.
     */
    public long getDepartureTimeMS() {
        return departureTimeMS;
    }

    public int getAdditionSeq() {
        return additionSeq;
    }

    public void setAdditionSeq(int mAdditionSeq) {
        this.additionSeq = mAdditionSeq;
    }

    public String getDistributionArea() {
        return distributionArea;
    }

    public void setDistributionArea(String mDistributionArea) {
        this.distributionArea = mDistributionArea;
    }

    /**
     * A long, unlike the int ids above.
     */
    public long getTmsId() {
        return tmsId;
    }

    public void setTmsId(long mTmsId) {
        this.tmsId = mTmsId;
    }

    /**
     * The total and finished waybill counts are stored separately; nothing here checks that the
     * finished count stays within the total.
     */
    public int getWaybillTotalCount() {
        return waybillTotalCount;
    }

    public void setWaybillTotalCount(int mWaybillTotalCount) {
        this.waybillTotalCount = mWaybillTotalCount;
    }

    public int getWaybillFinishCount() {
        return waybillFinishCount;
    }

    public void setWaybillFinishCount(int mWaybillFinishCount) {
        this.waybillFinishCount = mWaybillFinishCount;
    }

    /**
     * The getter follows the field name havePod, not the JSON key is_have_pod.
     */
    public int getHavePod() {
        return havePod;
    }

    public void setHavePod(int mHavePod) {
        this.havePod = mHavePod;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String mReason) {
        this.reason = mReason;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean mCustomer) {
        this.customer = mCustomer;
    }

    public WareHouseBean getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(WareHouseBean mWarehouse) {
        this.warehouse = mWarehouse;
    }

    /**
     * dprice, dpriceTotal, subsidies and totalDpriceDisplay are each stored as received; nothing
     * here works out the total from the base price and subsidies.
     */
    public int getDprice() {
        return dprice;
    }

    public void setDprice(int mDprice) {
        this.dprice = mDprice;
    }

    public String getTotalDpriceDisplay() {
        return totalDpriceDisplay;
    }

    public void setTotalDpriceDisplay(String mTotalDpriceDisplay) {
        this.totalDpriceDisplay = mTotalDpriceDisplay;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this bean.
     */
    public ArrayList<SubsidyBean> getSubsidies() {
        return subsidies;
    }

    public void setSubsidies(ArrayList<SubsidyBean> mSubsidies) {
        this.subsidies = mSubsidies;
    }

    public int getHaveTempCtrl() {
        return haveTempCtrl;
    }

    public void setHaveTempCtrl(int mHaveTempCtrl) {
        this.haveTempCtrl = mHaveTempCtrl;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String mWorkTime) {
        this.workTime = mWorkTime;
    }

    public String getWorkTimeDisplay() {
        return workTimeDisplay;
    }

    public void setWorkTimeDisplay(String mWorkTimeDisplay) {
        this.workTimeDisplay = mWorkTimeDisplay;
    }

    public int getHaveSop() {
        return haveSop;
    }

    public void setHaveSop(int mHaveSop) {
        this.haveSop = mHaveSop;
    }

    public String getTaskWorkBeginTime() {
        return taskWorkBeginTime;
    }

    public void setTaskWorkBeginTime(String mTaskWorkBeginTime) {
        this.taskWorkBeginTime = mTaskWorkBeginTime;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    /**
     * Stores the string as given. It converts to milliseconds only when the value is non-null and
     * non-empty, since TextUtils.isEmpty covers both. A null or empty value therefore leaves
     * checkInTimeMS at its earlier value, 0 on a new object, and the string and its millisecond
     * copy can then disagree.
     */
    public void setCheckInTime(String mCheckInTime) {

        this.checkInTime = mCheckInTime;
        if (!TextUtils.isEmpty(mCheckInTime)) {
            // All parsing is left to TimeUtil.dateTimeToTimeStamp; this bean does no format check
            // of its own.
            checkInTimeMS = TimeUtil.dateTimeToTimeStamp(mCheckInTime);
        }
    }

    public String getDepartureTime() {
        return departureTime;
    }

    /**
     * Same rule as setCheckInTime: departureTimeMS is recomputed only for a non-empty string and
     * is left unchanged otherwise.
     */
    public void setDepartureTime(String mDepartureTime) {
        this.departureTime = mDepartureTime;
        if (!TextUtils.isEmpty(mDepartureTime)) {
            departureTimeMS = TimeUtil.dateTimeToTimeStamp(mDepartureTime);
        }
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String mCompleteTime) {
        this.completeTime = mCompleteTime;
    }

    public int getIsAddition() {
        return isAddition;
    }

    public void setIsAddition(int mIsAddition) {
        this.isAddition = mIsAddition;
    }

    public int getDpriceTotal() {
        return dpriceTotal;
    }

    public void setDpriceTotal(int mDpriceTotal) {
        this.dpriceTotal = mDpriceTotal;
    }

    public BidManagerBean getBidMgr() {
        return bidMgr;
    }

    public void setBidMgr(BidManagerBean mBidMgr) {
        this.bidMgr = mBidMgr;
    }


    public FccManagerBean getFccMgr() {
        return fccMgr;
    }


    public void setFccMgr(FccManagerBean mFccMgr) {
        this.fccMgr = mFccMgr;
    }


    public int getIsFirstOnboardEvent() {
        return isFirstOnboardEvent;
    }


    public void setIsFirstOnboardEvent(int mIsFirstOnboardEvent) {
        this.isFirstOnboardEvent = mIsFirstOnboardEvent;
    }

    public SOPDailyTrainingBean getSopTraining() {
        return sopTraining;
    }

    public void setSopTraining(SOPDailyTrainingBean mSopTraining) {
        this.sopTraining = mSopTraining;
    }

    public String getFirstOnboardPriceDisplay() {
        return firstOnboardPriceDisplay;
    }

    public void setFirstOnboardPriceDisplay(String mFirstOnboardPriceDisplay) {
        this.firstOnboardPriceDisplay = mFirstOnboardPriceDisplay;
    }

    public String getBonusMoneyDisplay() {
        return bonusMoneyDisplay;
    }

    public void setBonusMoneyDisplay(String mBonusMoneyDisplay) {
        this.bonusMoneyDisplay = mBonusMoneyDisplay;
    }

    public int getDistributionPointCount() {
        return distributionPointCount;
    }

    public void setDistributionPointCount(int mDistributionPointCount) {
        this.distributionPointCount = mDistributionPointCount;
    }

    public String getInsuranceOpenTimeDisplay() {
        return insuranceOpenTimeDisplay;
    }

    public void setInsuranceOpenTimeDisplay(String mInsuranceOpenTimeDisplay) {
        this.insuranceOpenTimeDisplay = mInsuranceOpenTimeDisplay;
    }

    public int getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(int mInsuranceType) {
        this.insuranceType = mInsuranceType;
    }

    public String getDriverInsuranceMoneyDisplay() {
        return driverInsuranceMoneyDisplay;
    }

    public void setDriverInsuranceMoneyDisplay(String mDriverInsuranceMoneyDisplay) {
        this.driverInsuranceMoneyDisplay = mDriverInsuranceMoneyDisplay;
    }

    /**
     * Raw int flag with no boolean view, unlike the distribution-point flag.
     */
    public int getIsDisableCompleteButton() {
        return isDisableCompleteButton;
    }

    public void setIsDisableCompleteButton(int mIsDisableCompleteButton) {
        this.isDisableCompleteButton = mIsDisableCompleteButton;
    }

    public String getCompleteButtonText() {
        return completeButtonText;
    }

    public void setCompleteButtonText(String mCompleteButtonText) {
        this.completeButtonText = mCompleteButtonText;
    }

    /**
     * 0 gives false and any other value gives true, so 1, 2 and -1 all count as fixed.
     */
    public boolean isDistributionPointFixed() {
        return getIsDistributionPointFixed() != 0;
    }

    public int getIsDistributionPointFixed() {
        return isDistributionPointFixed;
    }

    public void setIsDistributionPointFixed(int mIsDistributionPointFixed) {
        this.isDistributionPointFixed = mIsDistributionPointFixed;
    }

    public int getDistributionPointMin() {
        return distributionPointMin;
    }

    public void setDistributionPointMin(int mDistributionPointMin) {
        this.distributionPointMin = mDistributionPointMin;
    }

    public int getDistributionPointMax() {
        return distributionPointMax;
    }

    public void setDistributionPointMax(int mDistributionPointMax) {
        this.distributionPointMax = mDistributionPointMax;
    }

    private boolean hasRecommendTask;

    public boolean isHasRecommendTask() {
        return hasRecommendTask;
    }

    public void setHasRecommendTask(boolean mHasRecommendTask) {
        this.hasRecommendTask = mHasRecommendTask;
    }

    /**
     * The key driver_insurance_msg binds to the shorter name insuranceMsg, so the accessors are
     * getInsuranceMsg and setInsuranceMsg.
     */
    @JSONField(name = "driver_insurance_msg")
    private String insuranceMsg;

    public String getInsuranceMsg() {
        return insuranceMsg;
    }

    public void setInsuranceMsg(String mInsuranceMsg) {
        this.insuranceMsg = mInsuranceMsg;
    }

    public ReceiptInfoBean getReceiptInfo() {
        return receiptInfo;
    }

    /**
     * Null when the JSON has no receipt_info.
     */
    public void setReceiptInfo(ReceiptInfoBean value) {
        this.receiptInfo = value;
    }
}
