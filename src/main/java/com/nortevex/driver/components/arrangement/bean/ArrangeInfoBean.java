/*
 * Holds one driver arrangement as a bean that fastjson fills from JSON: @JSONField maps snake_case
 * keys onto camelCase fields, and unannotated fields bind by their own names. Nearly every member
 * is a plain getter or setter. A few members turn int flags into booleans, swap null lists for
 * empty ones, or cache a millisecond timestamp when a time string is set. makeCompleteDlgAlertInfo
 * combines the price, subsidy, insurance and coupon fields into styled dialog text. The nested
 * Orders type splits itinerary addresses into incomplete and complete lists and uses the same
 * null-to-empty getters.
 */
package com.nortevex.driver.components.arrangement.bean;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.common.bean.BidManagerBean;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.components.task.bean.SubsidyBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Most int flags here are handed out raw. The few boolean helpers use different tests:
 * getIsNeedOrderReceipt and getIsShowAccidentInsurance need exactly 1, isDistributionPointFixed
 * accepts any nonzero value, and isSaasArrangement needs exactly 200. Check which test applies
 * before adding a new helper.
 */
public class ArrangeInfoBean extends BaseBean {

    /**
     * Fixes the Java serialization version id, so instances written under this value only read
     * back while it stays unchanged.
     */
    private static final long serialVersionUID = 3596868005532641366L;

    // 是否显示车辆意外险提示语 0 不显示 1 显示
    @JSONField(name = "buy_accident_insurance")
    private int isShowAccidentInsurance;
    // 当前这次排班，配置的司机保险金额 的提示语
    @JSONField(name = "driver_insurance_money_display")
    private String driverInsuranceMoneyDisplay;
    // 保险类型，0 为无保险
    @JSONField(name = "insurance_type")
    private int insuranceType;
    // 半程协助单开始时间
    @JSONField(name = "check_in_time")
    private String checkInTime;
    /**
     * Millisecond form of checkInTime, with no JSON key of its own. Only setCheckInTime writes it,
     * so it stays 0 until a non-empty string passes through that setter. A later null or empty
     * string leaves the previous value in place.
     */
    private long checkInTimeMS;
    // 半程协助单开始时需展示的信息
    private String reason;
    /** 是否虚拟仓库，0-不是, 1-是 */
    @JSONField(name = "is_virtual_warehouse")
    private int isVirtualWarehouse;
    /**
     * Read back through getIsNeedOrderReceipt, which turns it into a boolean.
     */
    @JSONField(name = "is_need_order_receipt")
    private int isNeedOrderReceipt;
    @JSONField(name = "order_number")
    private int orderNumber;
    @JSONField(name = "order_receipt_number")
    private int orderReceiptNumber;
    /**
     * Never handed out as null, because getAddOrderType substitutes an empty list when the key was
     * absent.
     */
    @JSONField(name = "add_order_type")
    private List<Integer> addOrderType;
    @JSONField(name = "receipt_type")
    private int receiptType;
    @JSONField(name = "order_confirmed")
    private int orderConfirmed;
    private Orders orders;
    /** 是否必须指定订单或空,才能进行事件跟踪/理货 0 不是 1是 */
    @JSONField(name = "is_trans_event_order_must_all_signed_or_empty")
    private int isTransEventOrderMustAllSignedOrEmpty;
    /** 是否有预约排班,0 否1 是 */
    @JSONField(name = "is_have_yuyan_arrangement")
    private int isHaveYuyanArrangement;
    /** 是否必须有订单 0 不是 1 是 */
    @JSONField(name = "is_trans_event_must_have_order")
    private int isTransEventMustHaveOrder;
    /** 是否有手工录入订单记录 0 不是 1 是 */
    @JSONField(name = "has_handwork_record_order")
    private int hasHandworkRecordOrder;
    /** 客户是否允许地址加点,1表示允许。默认不允许（0） */
    @JSONField(name = "is_customer_allow_add_order")
    private int isCustomerAllowAddOrder;
    /** 配送点是否必须手工录入 0 没必须 1 有必须*/
    @JSONField(name = "is_require_add_order_by_handwork")
    private int isRequireAddOrderByHandwork;
    /** 手工录入是否有手机号 0 没有 1 有 */
    @JSONField(name = "has_mobile_in_add_order_content")
    private int hasMobileInAddOrderContent;
    /**
     * Filled from the tandem_task_info key. Unlike addOrderType, its getter returns null when the
     * key is absent.
     */
    @JSONField(name = "tandem_task_info")
    private List<RecommendTaskBean> recommendTasks;
    /** 司机红包id（司机端红包id） */
    @JSONField(name = "bonus_coupon_id")
    private int bonusCouponId;
    private CustomerBean customer;
    private WareHouseBean warehouse;
    /** 当前事件价格 */
    private int dprice;
    /** 事件总费用，含补贴, 物业费等 */
    @JSONField(name = "dprice_total")
    private int dpriceTotal;
    /** 补贴列表 */
    private ArrayList<SubsidyBean> subsidies;
    /** 事件来源 200:saas端 */
    @JSONField(name = "event_source")
    private int eventFrom;
    /** 是否快捷排班,1:快捷排班 */
    @JSONField(name = "is_addition")
    private int isAddition;
    /** 快捷排班序号 */
    @JSONField(name = "addition_seq")
    private int additionSeq;
    /** 配送区域 */
    @JSONField(name = "distribution_area")
    private String distributionArea;
    /** 是否订单小票,0:否,1:是 */
    @JSONField(name = "is_have_pod")
    private int havePod;
    // 任务主键
    @JSONField(name = "task_id")
    private int taskId;
    /** 是否有控温司机端也需要定时上报温度,1:有,0:没 */
    @JSONField(name = "have_temp_ctrl")
    private int haveTempCtrl;
    /** 路线名称 */
    @JSONField(name = "line_name")
    private String lineName;
    /** 工时 */
    @JSONField(name = "work_time")
    private String workTime;
    /** 工时展示 */
    @JSONField(name = "work_time_display")
    private String workTimeDisplay;
    /** 是否有sop日培训，1:有,0:没 */
    @JSONField(name = "have_sop")
    private int haveSop;
    /** 任务工作开始时间 */
    @JSONField(name = "task_work_begin_time")
    private String taskWorkBeginTime;
    /** 事件理货详情id */
    @JSONField(name = "trans_event_id")
    private int transEventId;
    /** 事件详情页是否需要展示质检, 0:不显示，1：显示 */
    @JSONField(name = "inspect_status")
    private int inspectStatus;
    /** 事件状态 */
    @JSONField(name = "event_status")
    private int eventStatus;
    /** 事件类型 */
    @JSONField(name = "event_type")
    private int eventType;
    /** 预计离厂时间 */
    @JSONField(name = "departure_time")
    private String departureTime;
    /**
     * Millisecond form of departureTime, derived only in setDepartureTime under the same rules as
     * checkInTimeMS. It is 0 until a non-empty string is set and stays unchanged when a later
     * string is null or empty.
     */
    private long departureTimeMS;
    /** 完工时间 */
    @JSONField(name = "complete_time")
    private String completeTime;
    /** 司机排班 tms id */
    @JSONField(name = "tms_id")
    private long tmsId;
    /** 事件B类型保险打开时间文字显示 */
    @JSONField(name = "insurance_open_time_display")
    private String insuranceOpenTimeDisplay;
    /** 配送点数量 */
    @JSONField(name = "distribution_point_count")
    private int distributionPointCount;
    /** 事件是否有异常 */
    @JSONField(name = "trans_event_have_exception")
    private int transEventHaveException;
    /** bid 管理 */
    @JSONField(name = "bid_mgr")
    private BidManagerBean bidMgr;
    /** FCC 管理 */
    @JSONField(name = "fcc_mgr")
    private FccManagerBean fccMgr;
    /** 总任务数 */
    @JSONField(name = "waybill_total_count")
    private int waybillTotalCount;
    /**
     * 已完成任务数
     */
    @JSONField(name = "waybill_finish_count")
    private int waybillFinishCount;
    /** 回单事件功能相关信息(支持回单,回单事件,回单明细数量) */
    @JSONField(name = "receipt_info")
    private ReceiptInfoBean receiptInfo;
    /** 订单回单的ID */
    @JSONField(name = "receipt_id")
    private String receiptId;
    /**
     * 回单事件的状态
     * 可选值:初始 配送中 已配送 已回单 已完成 已暂存 已取消
     */
    @JSONField(name = "receipt_status_display")
    private String receiptStatusDisplay;
    // 回单的状态,只有是回单事件,有回单时才有
    @JSONField(name = "receipt_status")
    private int receiptStatus;
    // sop日培训
    @JSONField(name = "sop_training")
    private SOPDailyTrainingBean sopTraining;
    /** 事件状态显示 */
    @JSONField(name = "event_status_display")
    private String eventStatusDisplay;
    /** 任务结束时间 */
    @JSONField(name = "task_work_end_time")
    private String taskWorkEndTime;
    @JSONField(name = "bonus_money_display")
    private String bonusMoneyDisplay;
    /**
     * Their getters return these three order flags unchanged; nothing in this class reads them as
     * booleans.
     */
    @JSONField(name = "force_open_photograph_order")
    private int forceOpenPhotographOrder;
    @JSONField(name = "is_open_scancode_order")
    private int openScanOrder;
    @JSONField(name = "is_open_photograph_order")
    private int openImgOrder;
    /**
     * The field name differs from both its key rescue_info and its type RescueInfo. Its accessors
     * are getRescueInfoBean and setRescueInfoBean.
     */
    @JSONField(name = "rescue_info")
    private RescueInfo rescueInfoBean;

    private TemperatureItemBean temperature;

    /**
     * Kept separate from driverInsuranceMoneyDisplay; makeCompleteDlgAlertInfo reads only the
     * latter.
     */
    @JSONField(name = "driver_insurance_msg")
    private String insuranceMsg;

    // 配送点数上限
    @JSONField(name = "distribution_point_max")
    private int distributionPointMax;

    // 配送点数下限
    @JSONField(name = "distribution_point_min")
    private int distributionPointMin;

    // 配送点数是否固定，非0为固定
    @JSONField(name = "is_distribution_point_fixed")
    private int isDistributionPointFixed;

    private boolean hasRecommendTask;

    private int itineraryCount;

    /**
     * Handed out as a raw int next to completeButtonText; this class applies no test to it.
     */
    @JSONField(name = "is_disable_complete_button")
    private int isDisableCompleteButton;

    @JSONField(name = "complete_button_text")
    private String completeButtonText;

    /**
     * The two work-clothes flags have setters but no getters. Only isNeedWorkClothes reads them,
     * and it needs the first to be 1 and the second to be 0.
     */
    @JSONField(name = "is_show_workclothes")
    private int isShowWorkClothes;

    @JSONField(name = "is_uploaded_workclothes")
    private int isUploadWorkClothes;

    @JSONField(name = "is_uploaded_photograph")
    private int isUploadedPhotograph;

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderReceiptNumber() {
        return orderReceiptNumber;
    }

    public void setOrderReceiptNumber(int orderReceiptNumber) {
        this.orderReceiptNumber = orderReceiptNumber;
    }

    /**
     * Strict test: 1 gives true, while 0, 2 or any other value gives false.
     */
    public boolean getIsNeedOrderReceipt() {
        return isNeedOrderReceipt == 1;
    }

    public void setIsNeedOrderReceipt(int isNeedOrderReceipt) {
        this.isNeedOrderReceipt = isNeedOrderReceipt;
    }

    /**
     * Uses the same strict test as getIsNeedOrderReceipt, so the result is true only for exactly
     * 1.
     */
    public boolean getIsShowAccidentInsurance() {
        return isShowAccidentInsurance == 1;
    }

    public void setIsShowAccidentInsurance(int isShowAccidentInsurance) {
        this.isShowAccidentInsurance = isShowAccidentInsurance;
    }

    public int getTransEventHaveException() {
        return transEventHaveException;
    }

    public void setTransEventHaveException(int transEventHaveException) {
        this.transEventHaveException = transEventHaveException;
    }

    /**
     * Returns the raw 0/1 value rather than a boolean, unlike the two strict getters above.
     */
    public int getIsVirtualWarehouse() {
        return isVirtualWarehouse;
    }

    public void setIsVirtualWarehouse(int isVirtualWarehouse) {
        this.isVirtualWarehouse = isVirtualWarehouse;
    }

    /**
     * When the list is absent, each call builds a new empty ArrayList, so items added to that
     * result are not kept. When present, the stored list itself is returned, so changes to it show
     * up here.
     */
    public List<Integer> getAddOrderType() {
        if (addOrderType == null) {
            return new ArrayList<>();
        }
        return addOrderType;
    }

    public void setAddOrderType(List<Integer> addOrderType) {
        this.addOrderType = addOrderType;
    }

    public int getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    public int getOrderConfirmed() {
        return orderConfirmed;
    }

    public void setOrderConfirmed(int orderConfirmed) {
        this.orderConfirmed = orderConfirmed;
    }

    public Orders getOrders() {
        return orders;
    }

    public void setOrders(Orders orders) {
        this.orders = orders;
    }

    public int getIsTransEventOrderMustAllSignedOrEmpty() {
        return isTransEventOrderMustAllSignedOrEmpty;
    }

    public void setIsTransEventOrderMustAllSignedOrEmpty(int isTransEventOrderMustAllSignedOrEmpty) {
        this.isTransEventOrderMustAllSignedOrEmpty = isTransEventOrderMustAllSignedOrEmpty;
    }

    public int getIsHaveYuyanArrangement() {
        return isHaveYuyanArrangement;
    }

    public void setIsHaveYuyanArrangement(int isHaveYuyanArrangement) {
        this.isHaveYuyanArrangement = isHaveYuyanArrangement;
    }

    public int getIsTransEventMustHaveOrder() {
        return isTransEventMustHaveOrder;
    }

    public void setIsTransEventMustHaveOrder(int isTransEventMustHaveOrder) {
        this.isTransEventMustHaveOrder = isTransEventMustHaveOrder;
    }

    public int getHasHandworkRecordOrder() {
        return hasHandworkRecordOrder;
    }

    public void setHasHandworkRecordOrder(int hasHandworkRecordOrder) {
        this.hasHandworkRecordOrder = hasHandworkRecordOrder;
    }

    public int getIsCustomerAllowAddOrder() {
        return isCustomerAllowAddOrder;
    }

    public void setIsCustomerAllowAddOrder(int isCustomerAllowAddOrder) {
        this.isCustomerAllowAddOrder = isCustomerAllowAddOrder;
    }

    public int getIsRequireAddOrderByHandwork() {
        return isRequireAddOrderByHandwork;
    }

    public void setIsRequireAddOrderByHandwork(int isReguireAddOrderByHandwork) {
        this.isRequireAddOrderByHandwork = isReguireAddOrderByHandwork;
    }

    public int getHasMobileInAddOrderContent() {
        return hasMobileInAddOrderContent;
    }

    public void setHasMobileInAddOrderContent(int hasMobileInAddOrderContent) {
        this.hasMobileInAddOrderContent = hasMobileInAddOrderContent;
    }

    public int getBonusCouponId() {
        return bonusCouponId;
    }

    public void setBonusCouponId(int bonusCouponId) {
        this.bonusCouponId = bonusCouponId;
    }

    public int getEventFrom() {
        return eventFrom;
    }

    /**
     * True only when eventFrom is exactly 200, the value the field comment gives for the saas
     * source; any other code returns false.
     */
    public boolean isSaasArrangement() {
        return eventFrom == 200;
    }

    public void setEventFrom(int eventFrom) {
        this.eventFrom = eventFrom;
    }

    public int getItineraryCount() {
        return itineraryCount;
    }

    public void setItineraryCount(int itineraryCount) {
        this.itineraryCount = itineraryCount;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int task_id) {
        this.taskId = task_id;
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
     * Returns 0 until setCheckInTime receives a non-empty string. The millisecond field has no
     * setter, so that setter is its only source.
     */
    public long getCheckInTimeMS() {
        return checkInTimeMS;
    }

    /**
     * Returns 0 until setDepartureTime receives a non-empty string; like getCheckInTimeMS, it has
     * no matching setter.
     */
    public long getDepartureTimeMS() {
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

    /**
     * Accessors for totalDpriceDisplay, whose declaration and total_dprice_display mapping sit
     * just below them.
     */
    public String getTotalDpriceDisplay() {
        return totalDpriceDisplay;
    }

    public void setTotalDpriceDisplay(String totalDpriceDisplay) {
        this.totalDpriceDisplay = totalDpriceDisplay;
    }

    @JSONField(name = "total_dprice_display")
    private String totalDpriceDisplay;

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
     * Stores the string, then refreshes checkInTimeMS through TimeUtil.dateTimeToTimeStamp only
     * when the string is non-empty. For null or empty input the string is replaced but the cached
     * milliseconds keep their old value. getCheckInTimeMS can then describe a time that
     * getCheckInTime no longer shows.
     */
    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
        if (!TextUtils.isEmpty(checkInTime)) {
            checkInTimeMS = TimeUtil.dateTimeToTimeStamp(checkInTime);
        }
    }

    public String getDepartureTime() {
        return departureTime;
    }

    /**
     * Follows the same pattern as setCheckInTime: departureTimeMS is recomputed only for non-empty
     * input and is otherwise left as it was.
     */
    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
        if (!TextUtils.isEmpty(departureTime)) {
            departureTimeMS = TimeUtil.dateTimeToTimeStamp(departureTime);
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

    /**
     * makeCompleteDlgAlertInfo compares this total with dprice to decide whether the base price
     * line appears.
     */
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

    public SOPDailyTrainingBean getSopTraining() {
        return sopTraining;
    }

    public void setSopTraining(SOPDailyTrainingBean sopTraining) {
        this.sopTraining = sopTraining;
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

    public void setInsuranceOpenTimeDisplay(String insurance_open_time_display) {
        this.insuranceOpenTimeDisplay = insurance_open_time_display;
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

    public int getIsDisableCompleteButton() {
        return isDisableCompleteButton;
    }

    public void setIsDisableCompleteButton(int disableCompleteButton) {
        this.isDisableCompleteButton = disableCompleteButton;
    }

    public String getCompleteButtonText() {
        return completeButtonText;
    }

    public void setCompleteButtonText(String completeButtonText) {
        this.completeButtonText = completeButtonText;
    }

    /**
     * Looser than the 0/1 getters: 1, 2 or -1 all return true, and only 0 returns false.
     */
    public boolean isDistributionPointFixed() {
        return getIsDistributionPointFixed() != 0;
    }

    public int getIsDistributionPointFixed() {
        return isDistributionPointFixed;
    }

    public void setIsDistributionPointFixed(int is_distribution_point_fixed) {
        this.isDistributionPointFixed = is_distribution_point_fixed;
    }

    /**
     * The minimum and maximum are stored independently; nothing here checks that min is at most
     * max or compares distributionPointCount with them.
     */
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

    public boolean isHasRecommendTask() {
        return hasRecommendTask;
    }

    public void setHasRecommendTask(boolean hasRecommendTask) {
        this.hasRecommendTask = hasRecommendTask;
    }

    public String getInsuranceMsg() {
        return insuranceMsg;
    }

    public void setInsuranceMsg(String insuranceMsg) {
        this.insuranceMsg = insuranceMsg;
    }

    public ReceiptInfoBean getReceiptInfo() {
        return receiptInfo;
    }

    public void setReceiptInfo(ReceiptInfoBean receiptInfo) {
        this.receiptInfo = receiptInfo;
    }

    /**
     * All four conditions must hold. Example: isShowWorkClothes 1, isUploadWorkClothes 0,
     * eventStatus 100 and eventType 200 give true. Changing eventType to 300, eventStatus to
     * anything but 100, or isUploadWorkClothes to 1 gives false.
     */
    public boolean isNeedWorkClothes() {
        return isShowWorkClothes == 1 && isUploadWorkClothes == 0 &&
                100 == eventStatus && 300 != eventType;
    }

    public void setIsShowWorkClothes(int isShowWorkClothes) {
        this.isShowWorkClothes = isShowWorkClothes;
    }

    public void setIsUploadWorkClothes(int isUploadWorkClothes) {
        this.isUploadWorkClothes = isUploadWorkClothes;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public String getReceiptStatusDisplay() {
        return receiptStatusDisplay;
    }

    public void setReceiptStatusDisplay(String receiptStatusDisplay) {
        this.receiptStatusDisplay = receiptStatusDisplay;
    }

    public int getReceiptStatus() {
        return receiptStatus;
    }

    public void setReceiptStatus(int receiptStatus) {
        this.receiptStatus = receiptStatus;
    }

    public String getEventStatusDisplay() {
        return eventStatusDisplay;
    }

    public void setEventStatusDisplay(String eventStatusDisplay) {
        this.eventStatusDisplay = eventStatusDisplay;
    }

    public String getTaskWorkEndTime() {
        return taskWorkEndTime;
    }

    public void setTaskWorkEndTime(String taskWorkEndTime) {
        this.taskWorkEndTime = taskWorkEndTime;
    }

    public RescueInfo getRescueInfoBean() {
        return rescueInfoBean;
    }

    public void setRescueInfoBean(RescueInfo rescueInfoBean) {
        this.rescueInfoBean = rescueInfoBean;
    }

    public TemperatureItemBean getTemperature() {
        return temperature;
    }

    public void setTemperature(TemperatureItemBean temperature) {
        this.temperature = temperature;
    }

    public int getOpenScanOrder() {
        return openScanOrder;
    }

    public void setOpenScanOrder(int openScanOrder) {
        this.openScanOrder = openScanOrder;
    }

    public int getOpenImgOrder() {
        return openImgOrder;
    }

    public void setOpenImgOrder(int openImgOrder) {
        this.openImgOrder = openImgOrder;
    }

    public int getForceOpenPhotographOrder() {
        return forceOpenPhotographOrder;
    }

    public void setForceOpenPhotographOrder(int forceOpenPhotographOrder) {
        this.forceOpenPhotographOrder = forceOpenPhotographOrder;
    }

    public int getIsUploadedPhotograph() {
        return isUploadedPhotograph;
    }

    public void setIsUploadedPhotograph(int isUploadedPhotograph) {
        this.isUploadedPhotograph = isUploadedPhotograph;
    }

    /**
     * Returns the stored list as is, including null when tandem_task_info was absent.
     */
    public List<RecommendTaskBean> getRecommendTasks() {
        return recommendTasks;
    }

    public void setRecommendTasks(List<RecommendTaskBean> recommendTasks) {
        this.recommendTasks = recommendTasks;
    }

    /** 红包使用规则 */
    @JSONField(name = "bonus_rules_display")
    private String[] bonusRulesDisplay;


    /**
     * Returns the stored array reference without copying, so edits through the result change the
     * bean. The array is null when the key was absent.
     */
    public String[] getBonusRulesDisplay() {
        return bonusRulesDisplay;
    }

    public void setBonusRulesDisplay(String[] bonusRulesDisplay) {
        this.bonusRulesDisplay = bonusRulesDisplay;
    }

    /**
     * 制作完工时的alert dialog提示内容
     */
    public CharSequence makeCompleteDlgAlertInfo(Context context) {
        // The builder starts empty, so if no branch appends, the dialog text is empty. Sections
        // always appear in this order: base price, one segment per subsidy, then insurance with an
        // optional coupon note.
        SpannableStringBuilder tipContent = new SpannableStringBuilder();
        // 根据是否有补贴,拼装提示语
        // 当前价格
        if (dprice != dpriceTotal) { // 总价和事件价不同才显示
            // The base price appears only when dprice differs from dpriceTotal. For example, 5000
            // and 5000 skip it, while 5000 and 6200 show it. Amounts pass through
            // AppUtil.transformCentToYuan before being formatted into the resource string.
            tipContent.append(context.getString(R.string.check_in_content_base,
                    AppUtil.transformCentToYuan(dprice)));
        }
        // 附加补贴列表
        if (subsidies != null && subsidies.size() > 0) {
            // Each subsidy adds one segment with its name and converted amount, in list order. A
            // null or empty list adds nothing.
            for (SubsidyBean subsidyBean : subsidies) {
                tipContent.append(context.getString(R.string.subsidy_item,
                        subsidyBean.getSubsidyName(), AppUtil.transformCentToYuan(subsidyBean.getDprice())));
            }
        }
        // Any nonzero insuranceType adds the fee text built from driverInsuranceMoneyDisplay. A
        // value of 0 skips both that text and the coupon styling below.
        if (insuranceType != 0) {// 非无保险
            // The formatted fee is kept in a local variable so that its length can locate it in
            // the builder after appending.
            String insurancePrice = context.getString(R.string.format_security_fee,
                    driverInsuranceMoneyDisplay);
            tipContent.append(insurancePrice);
            // 有红包,加删除线
            if (bonusCouponId > 0) {
                // Runs only for a positive bonusCouponId; 0 or a negative value leaves the fee
                // plain. start and end bracket exactly the fee just appended. For example, with 20
                // characters already present and a 6-character fee, the length becomes 26, so
                // start is 20 and end is 26.
                int start = tipContent.length() - insurancePrice.length();
                int end = tipContent.length();
                // The coupon note is appended after end has been captured, so it begins at end.
                // Continuing the example, a 4-character note spans 26 to 30.
                tipContent.append(context.getString(R.string.bonusDisplay));
                // Strikes through only start to end, the fee text. If end had been read after the
                // note was appended, the strike would also cover the note.
                tipContent.setSpan(new StrikethroughSpan(), start, end, 0);
                // Colours the note with R.color.text_tip_highlight from end to the current length,
                // which already includes the note. In the example this colours 26 to 30.
                tipContent.setSpan(new ForegroundColorSpan(
                        context.getResources().getColor(R.color.text_tip_highlight)), end,
                        tipContent.length(), 0);
            }
        }
        // Returns the builder itself, so the strikethrough and colour spans travel with the text
        // to whatever displays it.
        return tipContent;
    }

    /**
     * Groups itinerary addresses into incomplete and complete lists. Neither getter returns null;
     * a missing list is replaced by a new empty one on each call.
     */
    public static class Orders extends BaseBean {

        /**
         * The nested class has its own serialization version id, separate from the outer class's.
         */
        private static final long serialVersionUID = -378768009727011500L;

        private List<ItineraryAddressBean> incomplete;

        private List<ItineraryAddressBean> complete;

        /**
         * When absent, a fresh empty list is returned and additions to it are lost; otherwise the
         * stored list itself is returned.
         */
        public List<ItineraryAddressBean> getIncomplete() {
            if (incomplete == null) {
                return new ArrayList<ItineraryAddressBean>();
            }
            return incomplete;
        }

        public void setIncomplete(List<ItineraryAddressBean> incomplete) {
            this.incomplete = incomplete;
        }

        /**
         * Handles null the same way as getIncomplete, returning a new empty list each time the
         * field is absent.
         */
        public List<ItineraryAddressBean> getComplete() {
            if (complete == null) {
                return new ArrayList<ItineraryAddressBean>();
            }
            return complete;
        }

        public void setComplete(List<ItineraryAddressBean> complete) {
            this.complete = complete;
        }

    }
}
