/*
 * Fills a vertical layout with the details of one delivery task or bid, and opens related screens
 * when certain rows are tapped. initView inflates one of two merged layouts, chosen by a type
 * flag, and then binds the annotated fields to those views with xUtils. setData stores a
 * TaskDetailBean and derives a data version from it. It then runs a fixed series of section
 * updaters, which read the stored bean and version and fill or hide rows and whole sections. Two
 * click handlers clear the shouldRefresh flags on TaskDetailActivity and BidDetailActivity before
 * starting another activity, and the customer handler also logs a statistics event. initView must
 * run before setData or either click handler, because the view fields are only bound there.
 */
package com.nortevex.driver.custom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.bean.CustomerBean;
import com.nortevex.driver.components.personalcenter.bean.DDManagerBean;
import com.nortevex.driver.bean.DriverPostsInfoBean;
import com.nortevex.driver.bean.DriverWelfareBean;
import com.nortevex.driver.bean.OtherDescBean;
import com.nortevex.driver.bean.SOPDailyBean;
import com.nortevex.driver.bean.SOPPrejobBean;
import com.nortevex.driver.components.task.bean.SopBean;
import com.nortevex.driver.bean.TaskDetailBean;
import com.nortevex.driver.bean.TransportInfoBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.ui.BidDetailActivity;
import com.nortevex.driver.components.task.ui.DriverClauseActivity;
import com.nortevex.driver.ui.SingleCustomerEvaluationActivity;
import com.nortevex.driver.ui.TaskDetailActivity;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.Util;
import com.nortevex.driver.components.task.view.SopRuleView;
import com.nortevex.driver.util.AppUtil;

/**
 * Custom LinearLayout with no content of its own until initView is called. The same instance can
 * be filled again by calling setData with another bean, because each updater sets the visibility
 * of the rows it owns on every call.
 */
public class TaskDetailView extends LinearLayout {

    // 任务 详情标志
    public static final int TASK_DETAIL = 1;
    // 投标 详情标志
    public static final int BID_DETAIL = 2;

    /** layout*/
    @ViewInject(R.id.task_addition_layout)
    private LinearLayout llTaskAddition;
    @ViewInject(R.id.task_welfare_layout)
    private LinearLayout llTaskWelfare;
    @ViewInject(R.id.sop_rule_layout)
    private RelativeLayout sopRuleLayout;
    @ViewInject(R.id.other_need_sortlayout)
    private RelativeLayout rlOtherNeedSort;
    @ViewInject(R.id.other_need_distribute_layout)
    private RelativeLayout rlOtherNeedDistribute;
    @ViewInject(R.id.other_need_poslayout)
    private RelativeLayout rlOtherNeedPos;
    @ViewInject(R.id.other_need_check_goods_layout)
    private RelativeLayout rlOtherNeedCheckGoods;
    @ViewInject(R.id.other_need_check_goods_handoverlayout)
    private RelativeLayout rlOtherNeedCheckGoodsHandover;
    @ViewInject(R.id.other_need_collect_cash_layout)
    private RelativeLayout rlOtherNeedCollectCash;
    @ViewInject(R.id.other_need_uniformlayout)
    private RelativeLayout rlOtherNeedUniform;
    @ViewInject(R.id.other_need_training_pactlayout)
    private RelativeLayout rlOtherNeedTrainingPact;
    @ViewInject(R.id.task_other_explainlayout)
    private RelativeLayout rlTaskOtherExplain;

    @ViewInject(R.id.lock_layout)
    private RelativeLayout lockLayout;

    @ViewInject(R.id.extinguisher_layout)
    private RelativeLayout extinguisherLayout;

    @ViewInject(R.id.sop_normal_time_layout)
    private RelativeLayout rlSopDailyTime;
    @ViewInject(R.id.sop_prejob_time_layout)
    private RelativeLayout rlSopPrejobTime;

    /** 司机福利*/
    @ViewInject(R.id.welfare_more_dist_timelayout)
    private RelativeLayout rlWelfareMoreDistTime;
    @ViewInject(R.id.welfare_reward_by_piecelayout)
    private RelativeLayout rlWelfareRewardByPiece;
    @ViewInject(R.id.welfare_reward_by_pointlayout)
    private RelativeLayout rlWelfareRewardByPoint;
    @ViewInject(R.id.welfare_reward_expand_businesslayout)
    private RelativeLayout rlWelfareRewardExpandBusiness;
    @ViewInject(R.id.welfare_expense_oillayout)
    private RelativeLayout rlWelfareExpenseOil;
    @ViewInject(R.id.welfare_expense_parking_feeslayout)
    private RelativeLayout rlWelfareExpenseParkingFees;
    @ViewInject(R.id.welfare_expense_road_tollslayout)
    private RelativeLayout rlWelfareExpenseRoadTolls;
    @ViewInject(R.id.welfare_pay_overtimelayout)
    private RelativeLayout rlWelfarePayOverTime;
    @ViewInject(R.id.welfare_pay_foodlayout)
    private RelativeLayout rlWelfarePayFood;
    @ViewInject(R.id.welfare_has_holidaylayout)
    private RelativeLayout rlWelfareHasHoliday;
    @ViewInject(R.id.welfare_provide_staylayout)
    private RelativeLayout rlWelfareProvideStay;
    @ViewInject(R.id.welfare_otherlayout)
    private RelativeLayout rlWelfareOther;

    /**
     * Holds the flag passed to initView. It selects both the inflated layout and which line-info
     * rows and statistics event name are used. Any value other than TASK_DETAIL is handled as a
     * bid.
     */
    private int viewType;
    /**
     * Constructor context kept for the statistics call in toCustomerEvaluationActivity. Other code
     * here reaches the context through getContext().
     */
    private Context context;

    /** views*/
    @ViewInject(R.id.customername)
    private TextView tvCustomerName;
    @ViewInject(R.id.ratingbar)
    private RatingBar scoreRatingbar;
    @ViewInject(R.id.score)
    private TextView tvScore;
    @ViewInject(R.id.successratio)
    private TextView tvSuccessRatio;
    @ViewInject(R.id.city)
    private TextView tvTaskCity;
    @ViewInject(R.id.tasktype)
    private TextView tvTaskType;
    @ViewInject(R.id.taskreason)
    private TextView tvTaskReason;
    @ViewInject(R.id.cartype)
    private TextView tvCarType;
    @ViewInject(R.id.warehouse)
    private TextView tvWareHouse;
    @ViewInject(R.id.linename)
    private TextView tvLineName;
    // 是否返回
    @ViewInject(R.id.isbackwarehouse)
    private TextView tvIsBackWarehouse;
    @ViewInject(R.id.warehouselocation)
    private TextView tvWarehouseLocation;
    @ViewInject(R.id.deliverdistrict)
    private TextView tvDeliverDistrict;
    @ViewInject(R.id.distribution_point_count)
    private TextView tvDistributionPointcount;
    @ViewInject(R.id.distance)
    private TextView tvDistance;
    @ViewInject(R.id.onboard_date)
    private TextView tvOnboardDate;
    @ViewInject(R.id.arrivewarehousetime)
    private TextView tvArriveWarehouseTime;
    @ViewInject(R.id.expectendtime)
    private TextView tvExpectEndTime;
    // 开工前培训
    @ViewInject(R.id.sop_prejob_time)
    private TextView tvSopPrejobTime;
    @ViewInject(R.id.sop_normal_time)
    private TextView tvSopDailyTime;

    // 工作时间
    @ViewInject(R.id.worktime)
    private TextView tvWorkTime;
    // 限行日是否配送
    @ViewInject(R.id.limitday_delivery)
    private TextView tvLimitdayDelivery;

    @ViewInject(R.id.handledegree)
    private TextView tvHandleDegree;
    @ViewInject(R.id.driver_coolie)
    private TextView tvDriverCoolie;
    @ViewInject(R.id.wh_coolie)
    private TextView tvWhCoolie;

    // 是否需要卸货小工
    @ViewInject(R.id.journey_coolie)
    private TextView tvJourneyCoolie;

    // 其它装运要求
    @ViewInject(R.id.othercarry)
    private TextView tvOtherCarry;
    @ViewInject(R.id.otheronboardreq)
    private TextView tvOtherOnboardReq;

    // 清座
    @ViewInject(R.id.isneedclearseat)
    private TextView tvIsNeedClearSeat;
    // 是否维班
    @ViewInject(R.id.isneedweiban)
    private TextView tvIsNeedWeiban;
    // 是否需要推车
    @ViewInject(R.id.isneedtuiche)
    private TextView tvIsNeedTuiche;
    // 是否限制接听电话
    @ViewInject(R.id.phonerequire)
    private TextView tvPhoneRequire;

    // 上岗前是否需要练车
    @ViewInject(R.id.practice)
    private TextView tvIsNeedPractice;

    @ViewInject(R.id.select_driver_time)
    private TextView tvSelectDriverTime;
    @ViewInject(R.id.evaluate_bid_end_time)
    private TextView tvEvaluateBidEndTime;
    @ViewInject(R.id.receive_task_end_time)
    private TextView tvReceiveTaskEndTime;

    @ViewInject(R.id.othercarrylayout)
    private View otherCarryLayout;

    @ViewInject(R.id.otheronboardreqlayout)
    private View otherOnboardReqlayout;

    @ViewInject(R.id.phonerequirelayout)
    private View phoneRequireLayout;

    @ViewInject(R.id.practice_layout)
    private View practiceLayout;

    // 货物类型
    @ViewInject(R.id.goods_type_layout)
    private View goodsTypeLayout;
    @ViewInject(R.id.goods_type)
    private TextView tvGoodsType;
    // 货物体积
    @ViewInject(R.id.goods_volume_layout)
    private View goodsVolumeLayout;
    @ViewInject(R.id.goods_volume)
    private TextView tvGoodsVolume;
    // 货物重量
    @ViewInject(R.id.goods_weight_layout)
    private View goodsWeightLayout;
    @ViewInject(R.id.goods_weight)
    private TextView tvGoodsWeight;
    // 回单情况
    @ViewInject(R.id.need_receipt_layout)
    private View needReceiptLayout;
    @ViewInject(R.id.receipt)
    private TextView tvReceipt;
    // 配送经验
    @ViewInject(R.id.deliverexp)
    private TextView tvDeliverExp;

    @ViewInject(R.id.other_goods_type_layout)
    private View rlOtherGoodsType;
    @ViewInject(R.id.other_goods_type)
    private TextView tvOtherGoodsType;
    @ViewInject(R.id.other_goods_weight_layout)
    private View rlOtherGoodsWeight;
    @ViewInject(R.id.other_goods_weight)
    private TextView tvOtherGoodsWeight;
    @ViewInject(R.id.other_need_check_goods_outstore)
    private TextView tvOtherNeedCheckGoods;
    @ViewInject(R.id.other_need_check_goods_handover)
    private TextView tvOtherNeedCheckGoodsHandover;
    @ViewInject(R.id.other_need_sort)
    private TextView tvOtherNeedSort;
    @ViewInject(R.id.other_need_distribute)
    private TextView tvOtherNeedDistribute;
    @ViewInject(R.id.other_need_pos)
    private TextView tvOtherNeedPos;
    @ViewInject(R.id.other_need_collect_cash)
    private TextView tvOtherNeedCollectCash;
    @ViewInject(R.id.other_need_uniform)
    private TextView tvOtherNeedUniform;
    @ViewInject(R.id.other_need_training_pact)
    private TextView tvOtherNeedTrainingPact;
    @ViewInject(R.id.other_need_practicelayout)
    private View rlOtherNeedPractice;
    @ViewInject(R.id.other_need_practice)
    private TextView tvOtherNeedPractice;
    @ViewInject(R.id.other_rule_punishlayout)
    private View rlOtherRulePunish;
    @ViewInject(R.id.other_rule_punish)
    private TextView tvOtherRulePunish;
    @ViewInject(R.id.task_other_explain)
    private TextView tvTaskOtherExplain;

    //是否需要灭火器
    @ViewInject(R.id.extinguisher)
    private TextView tvIsNeedExtinguisher;
    //是否需要挂锁
    @ViewInject(R.id.lock)
    private TextView tvIsNeedLock;

    @ViewInject(R.id.welfare_more_dist_time)
    private TextView tvWelfareMoreDistTime;
    @ViewInject(R.id.welfare_reward_by_piece)
    private TextView tvWelfareRewardByPiece;
    @ViewInject(R.id.welfare_reward_by_point)
    private TextView tvWelfareRewardByPoint;
    @ViewInject(R.id.welfare_reward_expand_business)
    private TextView tvWelfareRewardExpandBusiness;
    @ViewInject(R.id.welfare_expense_oil)
    private TextView tvWelfareExpenseOil;
    @ViewInject(R.id.welfare_expense_parking_fees)
    private TextView tvWelfareExpenseParkingFees;
    @ViewInject(R.id.welfare_expense_road_tolls)
    private TextView tvWelfareExpenseRoadTolls;
    @ViewInject(R.id.welfare_pay_overtime)
    private TextView tvWelfarePayOverTime;
    @ViewInject(R.id.welfare_pay_food)
    private TextView tvWelfarePayFood;
    @ViewInject(R.id.welfare_has_holiday)
    private TextView tvWelfareHasHoliday;
    @ViewInject(R.id.welfare_provide_stay)
    private TextView tvWelfareProvideStay;
    @ViewInject(R.id.welfare_other)
    private TextView tvWelfareOther;

    @ViewInject(R.id.divider_above_sop_rule)
    private LinearLayout dividerAboveSopRule;
    @ViewInject(R.id.divider_above_task_addition)
    private LinearLayout dividerAboveTaskAddition;
    @ViewInject(R.id.divider_above_task_welfare)
    private LinearLayout dividerAboveTaskWelfare;

    /**
     * Set only by setData: 1 when the bean has no cargo type, 2 otherwise. isNewData tests it to
     * choose between the two row sets in several sections.
     */
    private int dataVersion;

    /**
     * Bean from the latest setData call. Every updater and the customer-evaluation click read it,
     * so a click before setData finds it null.
     */
    private TaskDetailBean taskDetailBean;


    /**
     * Saves the context only. The layout is not inflated here, so the caller must follow up with
     * initView.
     */
    public TaskDetailView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * XML-inflation constructor. Like the single-argument one, it leaves the view empty until
     * initView runs.
     */
    public TaskDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Expects to be called once per instance. A second call would inflate another copy of the
     * layout into this view and re-inject the fields.
     */
    public void initView(int whichView) {
        setOrientation(VERTICAL);
        viewType = whichView;
        // TASK_DETAIL picks the task layout. BID_DETAIL, or any other value, picks the bid layout.
        if (viewType == TASK_DETAIL) {
            LayoutInflater.from(getContext()).inflate(R.layout.merge_task_info_detail,
                    this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.merge_bid_info_detail,
                    this);
        }
        // Must follow the inflate call, because the annotated fields are looked up among the
        // children that were just attached. Before this point every @ViewInject field is null.
        ViewUtils.inject(this);
    }

    /**
     * True only for version 2, which means the bean carried a non-empty cargo type. Example: a
     * cargo type of null or "" gives version 1 and this returns false.
     */
    private boolean isNewData() {
        return dataVersion == 2;
    }

    /**
     * 设置数据
     *
     * @param taskDetailBean
     */
    public void setData(TaskDetailBean taskDetailBean) {
        // Stored before the updaters run, since each of them reads this field instead of taking a
        // parameter.
        this.taskDetailBean = taskDetailBean;
        // TextUtils.isEmpty treats both null and "" as empty. Such beans get the old row set,
        // while any non-empty cargo type switches every section to the new row set.
        if (TextUtils.isEmpty(taskDetailBean.getCargoType())) {
            dataVersion = 1;
        } else {
            dataVersion = 2;
        }
        // The updaters touch separate rows, so their order does not change the result. They all
        // depend on dataVersion already being set above.
        updateUICustomerInfo();
        updateUILineInfo();
        updateUIGoodsAndExpInfo();
        updateUIDriverHandleDesc();
        updateUIOnBoardRequire();

        SopBean sopBean = taskDetailBean.getSop_info();
        // A rule view is built only when the SOP bean exists and its id is positive. An id of 0 or
        // below, or a null bean, falls through to the else branch.
        if (sopBean != null && sopBean.getCsaid() > 0) {
            SopRuleView sopRuleView = new SopRuleView(getContext());
            sopRuleView.setData(sopBean);
            // Clearing first keeps repeated setData calls from stacking several rule views inside
            // the same container.
            sopRuleLayout.removeAllViews();
            sopRuleLayout.addView(sopRuleView);
        } else {
            // When no valid SOP is given, the divider is hidden and any earlier rule view is
            // removed from sopRuleLayout.
            dividerAboveSopRule.setVisibility(View.GONE);
            sopRuleLayout.removeAllViews();
        }
        updateUITaskOtherDesc();
        updateUIDriverWelfare();

        // 接单截止及选司机限时
        tvReceiveTaskEndTime.setText(taskDetailBean.getReceiving_bid_end_time());
        // Both deadline strings are shown as given by the bean, without formatting.
        tvSelectDriverTime.setText(taskDetailBean.getEvaluating_bid_end_time());
        // 调度专员信息
        DDManagerBean ddManagerBean = taskDetailBean.getDd_mgr();
        // The dispatcher's nick name and mobile fill the two placeholders of the
        // evaluate_bid_end_time2 format.
        if (ddManagerBean != null) {
            tvEvaluateBidEndTime.setText(String.format(getContext()
                    .getResources().getString(R.string.evaluate_bid_end_time2), ddManagerBean.getNick(),
                    ddManagerBean.getMobile()));
        } else {
            // Empty strings are still passed so that the format string gets both of its arguments.
            // If an argument were missing, String.format would throw
            // MissingFormatArgumentException.
            tvEvaluateBidEndTime.setText(String.format(getContext()
                    .getResources().getString(R.string.evaluate_bid_end_time2), "", ""));
        }
    }

    /**
     * 客户信息
     */
    private void updateUICustomerInfo() {
        // Fills the customer header and task basics. It reads the customer bean without a null
        // check, unlike the handler that opens the evaluation screen.
        CustomerBean customerBean = taskDetailBean.getCustomer();
        tvCustomerName.setText(customerBean.getCustomer_name());
        // The average is computed once by AppUtil.getAverageScore from the total score and the
        // evaluation count. The same float then feeds both the rating bar and the score text. The
        // evaluation click computes it again the same way for its intent extra.
        float averageScore = AppUtil.getAverageScore(customerBean.getTotal_score(), customerBean.getEvc());
        scoreRatingbar.setRating(averageScore);
        tvScore.setText(String.format(getContext().getString(R.string.customer_score_value),
                averageScore, customerBean.getEvc()));
        // When Util.isFirstTask accepts the ratio string, a fixed first-task label replaces it.
        // Otherwise the raw ratio string is shown.
        tvSuccessRatio.setText(
                Util.isFirstTask(customerBean.getSucceed_ratio()) ? getContext().getString(R.string.first_task) : customerBean.getSucceed_ratio());
        tvTaskCity.setText(taskDetailBean.getCity_display());
        tvTaskType.setText(taskDetailBean.getType_display());
        tvTaskReason.setText(taskDetailBean.getReason());
        tvCarType.setText(taskDetailBean.getCar_display());
    }

    /**
     * 线路信息
     */
    private void updateUILineInfo() {
        // 仓库信息
        WareHouseBean wareHouseBean = taskDetailBean.getWarehouse();
        // The task layout gets return-to-warehouse, address, area, onboard date, schedule and
        // restricted-day rows. The bid layout gets only the warehouse name and line name. The rows
        // below this branch are filled for both types.
        if (viewType == TASK_DETAIL) {
            // AppUtil.isZero on the flag picks "no"; any other value picks "yes". The same rule is
            // used for every yes/no flag in this view.
            tvIsBackWarehouse.setText(
                    AppUtil.isZero(taskDetailBean.getIs_back()) ? R.string.is_back_no
                            : R.string.is_back_yes);
            // Joined with no separator in the order city, location, address. Any spacing must
            // already be inside the parts.
            tvWarehouseLocation.setText(wareHouseBean.getWh_city() + wareHouseBean.getWh_loc()
                    + wareHouseBean.getWh_addr_loc());
            tvDeliverDistrict.setText(taskDetailBean.getDistribution_area());
            tvOnboardDate.setText(taskDetailBean.getOnboard_date());
            tvWorkTime.setText(taskDetailBean.getSchedule_display());
            tvLimitdayDelivery.setText(
                    AppUtil.isZero(taskDetailBean.getIs_ignore_restrict())
                            ? R.string.do_not_delivery
                            : R.string.must_delivery);
        } else {
            tvWareHouse.setText(wareHouseBean.getWh_name());
            tvLineName.setText(taskDetailBean.getLine_name());
        }

        // The minimum and maximum go into the distribution_point format in that order. The same
        // applies to the distance range below.
        tvDistributionPointcount.setText(
                String.format(getContext().getString(R.string.distribution_point),
                        taskDetailBean.getDistribution_point_min(),
                        taskDetailBean.getDistribution_point_max()));
        tvDistance.setText(
                String.format(getContext().getString(R.string.distance_km),
                        taskDetailBean.getDistance_min(),
                        taskDetailBean.getDistance_max()));
        //开工前培训时间
        SOPPrejobBean sopPrejobBean = taskDetailBean.getSop_prejob();
        // The pre-job row is shown only when the bean exists and its dates string has at least one
        // character. Both the null case and the empty case hide the row.
        if (sopPrejobBean != null) {
            if (sopPrejobBean.getSop_prejob_dates().length() > 0) {
                tvSopPrejobTime.setText(sopPrejobBean.getSop_prejob_dates());
                //有开工前培训时间则显示
                rlSopPrejobTime.setVisibility(View.VISIBLE);
            } else {
                rlSopPrejobTime.setVisibility(View.GONE);
            }
        } else {
            rlSopPrejobTime.setVisibility(View.GONE);
        }
        //日常培训开始时间
        SOPDailyBean sopDailyBean = taskDetailBean.getSop_daily_training();
        // Follows the same show-or-hide rule as the pre-job block, using the daily training start
        // time.
        if (sopDailyBean != null) {
            if (sopDailyBean.getSop_daily_training_start_time().length() > 0) {
                tvSopDailyTime.setText(sopDailyBean.getSop_daily_training_start_time());
                //有日常培训开始时间则显示
                rlSopDailyTime.setVisibility(View.VISIBLE);
            } else {
                rlSopDailyTime.setVisibility(View.GONE);
            }
        } else {
            rlSopDailyTime.setVisibility(View.GONE);
        }

        tvArriveWarehouseTime.setText(taskDetailBean.getWork_begin_time());
        // The expect_total_time format gets the work end time first and the delivery time range
        // second.
        tvExpectEndTime.setText(String.format(getResources().getString(R.string.expect_total_time),
                taskDetailBean.getWork_end_time(), taskDetailBean.getDeliver_time_range()));
    }

    /**
     * 货物及配送经验
     */
    private void updateUIGoodsAndExpInfo() {
        // New data shows the goods type, volume, weight and receipt rows and fills them. Old data
        // hides all four. The delivery experience row at the end is filled in both cases.
        if (isNewData()) {
            goodsTypeLayout.setVisibility(View.VISIBLE);
            goodsVolumeLayout.setVisibility(View.VISIBLE);
            goodsWeightLayout.setVisibility(View.VISIBLE);
            needReceiptLayout.setVisibility(View.VISIBLE);

            tvGoodsType.setText(taskDetailBean.getCargoType());
            // Volume and weight each put their minimum and maximum into their own format string.
            tvGoodsVolume.setText(
                    String.format(getContext().getString(R.string.cargo_volume),
                            taskDetailBean.getCargoVolumeMin(),
                            taskDetailBean.getCargoVolumeMax()));
            tvGoodsWeight.setText(
                    String.format(getContext().getString(R.string.cargo_weight),
                            taskDetailBean.getCargoWeightMin(),
                            taskDetailBean.getCargoWeightMax()));

            // Without a receipt the row just reads "no". Otherwise the text starts with the
            // receipt_need label followed by the receipt type display.
            if (!taskDetailBean.isNeedReceipt()) {
                tvReceipt.setText(getContext().getString(R.string.no));
            } else {
                // The text is built in pieces. Example: type display "X", sendee "S", a receipt
                // type of 30 with address "A" and an empty fee payer gives receipt_need+"X", a
                // newline, receipt_sendee+"S", then the formatted address, with no fee line.
                StringBuffer stringBuffer = new StringBuffer(
                        getContext().getString(R.string.receipt_need));
                stringBuffer.append(taskDetailBean.getReceiptTypeDisplay());
                // Address, fee payer and contacts are appended only when a sendee is present. With
                // an empty sendee, the text stops after the type display.
                if (!TextUtils.isEmpty(taskDetailBean.getReceiptSendee())) {
                    // Sendee
                    stringBuffer.append('\n').append(getContext().getString(R.string.receipt_sendee))
                            .append(taskDetailBean.getReceiptSendee());
                    // 回单类型 30 时显示寄送地址及快递费
                    if (taskDetailBean.getReceiptType() == 30) {
                        if (!TextUtils.isEmpty(taskDetailBean.getReceiptAddress())) {
                            stringBuffer.append(
                                    String.format(getContext().getString(R.string.receipt_sendee_address),
                                            taskDetailBean.getReceiptAddress()));
                        }
                        if (!TextUtils.isEmpty(taskDetailBean.getReceiptExpressFeePayerDisplay())) {
                            stringBuffer.append('\n').append(getContext().getString(R.string.receipt_express_fee))
                                    .append(taskDetailBean.getReceiptExpressFeePayerDisplay());
                        }
                    } else {
                        // For any receipt type other than 30, only the contacts are added,
                        // formatted with receipt_sendee_contact and skipped when empty.
                        if (!TextUtils.isEmpty(taskDetailBean.getReceiptContacts())) {
                            stringBuffer.append(
                                    String.format(getContext().getString(R.string.receipt_sendee_contact),
                                            taskDetailBean.getReceiptContacts()));
                        }
                    }

                }
                tvReceipt.setText(stringBuffer);
            }

        } else {
            goodsTypeLayout.setVisibility(View.GONE);
            goodsVolumeLayout.setVisibility(View.GONE);
            goodsWeightLayout.setVisibility(View.GONE);
            needReceiptLayout.setVisibility(View.GONE);
        }

        tvDeliverExp.setText(taskDetailBean.getDeliver_experience());
    }

    /**
     * 司机装运动作描述
     */
    private void updateUIDriverHandleDesc() {
        // When transport info is null, none of these rows are touched, so they keep whatever text
        // and visibility they had before.
        TransportInfoBean transportInfo = taskDetailBean.getTransport_info();
        if (transportInfo != null) {
            StringBuffer stringBuffer = new StringBuffer(
                    transportInfo.getHandling_type_display());
            // The other handling requirement is merged into the handling text only for new data,
            // and only if it is non-empty. It goes on its own line.
            if (isNewData() && !TextUtils.isEmpty(transportInfo.getOther_handling_req())) {
                stringBuffer.append('\n').append(transportInfo.getOther_handling_req());
            }
            tvHandleDegree.setText(stringBuffer);

            // Each yes/no row here follows the isZero rule: a zero flag shows "no" and anything
            // else shows "yes".
            tvDriverCoolie.setText(
                    AppUtil.isZero(transportInfo.getIs_req_xiaogong()) ? R.string.no
                            : R.string.yes);
            tvWhCoolie.setText(
                    AppUtil.isZero(transportInfo.getIs_with_load()) ? R.string.no : R.string.yes);
            tvJourneyCoolie
                    .setText(
                            AppUtil.isZero(transportInfo.getIs_with_unload()) ? R.string.no
                                    : R.string.yes);
            // With new data this row is hidden because the other handling requirement is already
            // appended to the handling text above. With old data it is shown only here.
            if (isNewData()) {
                otherCarryLayout.setVisibility(View.GONE);
            } else {
                otherCarryLayout.setVisibility(View.VISIBLE);
                // For old data the requirement is shown as given, even when it is empty, because
                // this row is not hidden on empty content.
                tvOtherCarry.setText(transportInfo.getOther_handling_req());
            }
        }
    }

    /**
     * 上岗要求
     */
    private void updateUIOnBoardRequire() {
        // When the posts info is null, every onboarding row keeps its previous state.
        DriverPostsInfoBean driverPostsInfo = taskDetailBean.getDriver_posts_info();
        if (driverPostsInfo != null) {
            tvIsNeedClearSeat.setText(
                    AppUtil.isZero(driverPostsInfo.getIs_need_clear_seats()) ? R.string.no
                            : R.string.yes);
            tvIsNeedTuiche.setText(
                    AppUtil.isZero(driverPostsInfo.getIs_need_tuiche()) ? R.string.no
                            : R.string.yes);
            tvIsNeedWeiban.setText(
                    AppUtil.isZero(driverPostsInfo.getIs_with_board()) ? R.string.no : R.string.yes);
            // New data swaps the phone-limit row for the practice, fire-extinguisher and lock
            // rows. Those three come from boolean getters, not from the isZero rule.
            if (isNewData()) {
                phoneRequireLayout.setVisibility(View.GONE);
                practiceLayout.setVisibility(View.VISIBLE);
                extinguisherLayout.setVisibility(View.VISIBLE);
                lockLayout.setVisibility(View.VISIBLE);

                tvIsNeedPractice.setText(driverPostsInfo.isNeedPracticeBeforeOnboard() ? R.string.yes : R.string.no);
                tvIsNeedExtinguisher.setText(driverPostsInfo.isNeedDoubleFireExtinguisher() ? R.string.yes : R.string.no);
                tvIsNeedLock.setText(driverPostsInfo.isNeedLock() ? R.string.yes : R.string.no);
            } else {
                // Old data shows only the phone-limit row and hides the three new-data rows.
                phoneRequireLayout.setVisibility(View.VISIBLE);
                tvPhoneRequire.setText(
                        AppUtil.isZero(driverPostsInfo.getIs_limit_phone()) ? R.string.no : R.string.yes);
                practiceLayout.setVisibility(View.GONE);
                extinguisherLayout.setVisibility(View.GONE);
                lockLayout.setVisibility(View.GONE);
            }
            // A null or empty driver requirement hides its row. Otherwise the row is shown with
            // that text. The returned flag is not read here.
            itemVisiblityByContent(otherOnboardReqlayout, tvOtherOnboardReq,
                    driverPostsInfo.getDriver_req());
        }
    }

    /**
     * 其他任务要求
     */
    private void updateUITaskOtherDesc() {
        // Each of the thirteen optional texts shows its row when it is non-null and hides it when
        // it is null. A non-null empty string still counts as present and shows an empty row,
        // which differs from itemVisiblityByContent.
        OtherDescBean otherDescBean = taskDetailBean.getOther_desc();
        if (otherDescBean != null) {
            // The section and its divider are made visible first, so that a section hidden by an
            // earlier setData comes back when the new bean has content.
            llTaskAddition.setVisibility(View.VISIBLE);
            dividerAboveTaskAddition.setVisibility(View.VISIBLE);
            // Starts as true and is cleared by the first text that is present. It is still true at
            // the end only if all thirteen texts were null.
            boolean isHideAddition = true;
            if (otherDescBean.getCargo() != null) {
                tvOtherGoodsType.setText(otherDescBean.getCargo());
                rlOtherGoodsType.setVisibility(View.VISIBLE);
                isHideAddition = false;
            } else {
                rlOtherGoodsType.setVisibility(View.GONE);
            }
            if (otherDescBean.getCargo_weight_exp() != null) {
                tvOtherGoodsWeight.setText(otherDescBean.getCargo_weight_exp());
                rlOtherGoodsWeight.setVisibility(View.VISIBLE);
                isHideAddition = false;
            } else {
                rlOtherGoodsWeight.setVisibility(View.GONE);
            }
            if (otherDescBean.getCount_on_out_exp() != null) {
                tvOtherNeedCheckGoods.setText(otherDescBean.getCount_on_out_exp());
                rlOtherNeedCheckGoods.setVisibility(View.VISIBLE);
                isHideAddition = false;
            } else {
                rlOtherNeedCheckGoods.setVisibility(View.GONE);
            }
            if (otherDescBean.getCount_on_delivery_exp() != null) {
                tvOtherNeedCheckGoodsHandover.setText(otherDescBean.getCount_on_delivery_exp());
                rlOtherNeedCheckGoodsHandover.setVisibility(View.VISIBLE);
                isHideAddition = false;
            } else {
                rlOtherNeedCheckGoodsHandover.setVisibility(View.GONE);
            }
            if (otherDescBean.getSorting_exp() != null) {
                tvOtherNeedSort.setText(otherDescBean.getSorting_exp());
                rlOtherNeedSort.setVisibility(View.VISIBLE);
                isHideAddition = false;
            } else {
                rlOtherNeedSort.setVisibility(View.GONE);
            }
            if (otherDescBean.getDistribute_exp() != null) {
                tvOtherNeedDistribute.setText(otherDescBean.getDistribute_exp());
                rlOtherNeedDistribute.setVisibility(View.VISIBLE);
                isHideAddition = false;
            } else {
                rlOtherNeedDistribute.setVisibility(View.GONE);
            }
            if (otherDescBean.getCollect_money_by_pos_exp() != null) {
                tvOtherNeedPos.setText(otherDescBean.getCollect_money_by_pos_exp());
                rlOtherNeedPos.setVisibility(View.VISIBLE);
                isHideAddition = false;
            } else {
                rlOtherNeedPos.setVisibility(View.GONE);
            }
            if (otherDescBean.getCollect_cash_exp() != null) {
                tvOtherNeedCollectCash.setText(otherDescBean.getCollect_cash_exp());
                rlOtherNeedCollectCash.setVisibility(View.VISIBLE);
                isHideAddition = false;
            } else {
                rlOtherNeedCollectCash.setVisibility(View.GONE);
            }
            if (otherDescBean.getUniform_exp() != null) {
                tvOtherNeedUniform.setText(otherDescBean.getUniform_exp());
                rlOtherNeedUniform.setVisibility(View.VISIBLE);
                isHideAddition = false;
            } else {
                rlOtherNeedUniform.setVisibility(View.GONE);
            }
            if (otherDescBean.getOnboard_training_exp() != null) {
                tvOtherNeedTrainingPact.setText(otherDescBean.getOnboard_training_exp());
                rlOtherNeedTrainingPact.setVisibility(View.VISIBLE);
                isHideAddition = false;
            } else {
                rlOtherNeedTrainingPact.setVisibility(View.GONE);
            }
            if (otherDescBean.getOne_day_practice_exp() != null) {
                tvOtherNeedPractice.setText(otherDescBean.getOne_day_practice_exp());
                rlOtherNeedPractice.setVisibility(View.VISIBLE);
                isHideAddition = false;
            } else {
                rlOtherNeedPractice.setVisibility(View.GONE);
            }
            if (otherDescBean.getPunish_rules_exp() != null) {
                tvOtherRulePunish.setText(otherDescBean.getPunish_rules_exp());
                rlOtherRulePunish.setVisibility(View.VISIBLE);
                isHideAddition = false;
            } else {
                rlOtherRulePunish.setVisibility(View.GONE);
            }
            if (otherDescBean.getOther_exp() != null) {
                tvTaskOtherExplain.setText(otherDescBean.getOther_exp());
                rlTaskOtherExplain.setVisibility(View.VISIBLE);
                isHideAddition = false;
            } else {
                rlTaskOtherExplain.setVisibility(View.GONE);
            }
            // When every text was null, the whole section and its divider are hidden, not just the
            // individual rows.
            if (isHideAddition) {
                llTaskAddition.setVisibility(View.GONE);
                dividerAboveTaskAddition.setVisibility(View.GONE);
            }
        } else {
            // When there is no description bean, the section and divider are hidden but the
            // individual rows are not reset. They are reset on the next call that brings a bean.
            llTaskAddition.setVisibility(View.GONE);
            dividerAboveTaskAddition.setVisibility(View.GONE);
        }
    }

    /**
     * 司机福利
     */
    private void updateUIDriverWelfare() {
        // Uses the same pattern as updateUITaskOtherDesc across twelve welfare texts. Each
        // non-null text shows its row, and the whole section is hidden when all twelve are null or
        // the bean is null.
        DriverWelfareBean driverWelfareBean = taskDetailBean.getDriver_welfare();
        if (driverWelfareBean != null) {
            // Shown up front so that a section hidden by a previous bean reappears. The
            // isHideWelfare check below decides whether it stays visible.
            llTaskWelfare.setVisibility(View.VISIBLE);
            dividerAboveTaskWelfare.setVisibility(View.VISIBLE);
            boolean isHideWelfare = true;
            if (driverWelfareBean.getSubsidy_by_break_commit_exp() != null) {
                tvWelfareMoreDistTime.setText(driverWelfareBean.getSubsidy_by_break_commit_exp());
                rlWelfareMoreDistTime.setVisibility(View.VISIBLE);
                isHideWelfare = false;
            } else {
                rlWelfareMoreDistTime.setVisibility(View.GONE);
            }
            if (driverWelfareBean.getAward_by_case_exp() != null) {
                tvWelfareRewardByPiece.setText(driverWelfareBean.getAward_by_case_exp());
                rlWelfareRewardByPiece.setVisibility(View.VISIBLE);
                isHideWelfare = false;
            } else {
                rlWelfareRewardByPiece.setVisibility(View.GONE);
            }
            if (driverWelfareBean.getAward_by_distribution_site_exp() != null) {
                tvWelfareRewardByPoint.setText(driverWelfareBean.getAward_by_distribution_site_exp());
                rlWelfareRewardByPoint.setVisibility(View.VISIBLE);
                isHideWelfare = false;
            } else {
                rlWelfareRewardByPoint.setVisibility(View.GONE);
            }
            if (driverWelfareBean.getAward_by_expand_exp() != null) {
                tvWelfareRewardExpandBusiness.setText(driverWelfareBean.getAward_by_expand_exp());
                rlWelfareRewardExpandBusiness.setVisibility(View.VISIBLE);
                isHideWelfare = false;
            } else {
                rlWelfareRewardExpandBusiness.setVisibility(View.GONE);
            }
            if (driverWelfareBean.getCover_fuel_cost_exp() != null) {
                tvWelfareExpenseOil.setText(driverWelfareBean.getCover_fuel_cost_exp());
                rlWelfareExpenseOil.setVisibility(View.VISIBLE);
                isHideWelfare = false;
            } else {
                rlWelfareExpenseOil.setVisibility(View.GONE);
            }
            if (driverWelfareBean.getPay_park_exp() != null) {
                tvWelfareExpenseParkingFees.setText(driverWelfareBean.getPay_park_exp());
                rlWelfareExpenseParkingFees.setVisibility(View.VISIBLE);
                isHideWelfare = false;
            } else {
                rlWelfareExpenseParkingFees.setVisibility(View.GONE);
            }
            if (driverWelfareBean.getPay_toll_exp() != null) {
                tvWelfareExpenseRoadTolls.setText(driverWelfareBean.getPay_toll_exp());
                rlWelfareExpenseRoadTolls.setVisibility(View.VISIBLE);
                isHideWelfare = false;
            } else {
                rlWelfareExpenseRoadTolls.setVisibility(View.GONE);
            }
            if (driverWelfareBean.getPay_callback_exp() != null) {
                tvWelfarePayOverTime.setText(driverWelfareBean.getPay_callback_exp());
                rlWelfarePayOverTime.setVisibility(View.VISIBLE);
                isHideWelfare = false;
            } else {
                rlWelfarePayOverTime.setVisibility(View.GONE);
            }
            if (driverWelfareBean.getPay_meal_exp() != null) {
                tvWelfarePayFood.setText(driverWelfareBean.getPay_meal_exp());
                rlWelfarePayFood.setVisibility(View.VISIBLE);
                isHideWelfare = false;
            } else {
                rlWelfarePayFood.setVisibility(View.GONE);
            }
            if (driverWelfareBean.getPay_holiday_exp() != null) {
                tvWelfareHasHoliday.setText(driverWelfareBean.getPay_holiday_exp());
                rlWelfareHasHoliday.setVisibility(View.VISIBLE);
                isHideWelfare = false;
            } else {
                rlWelfareHasHoliday.setVisibility(View.GONE);
            }
            if (driverWelfareBean.getPay_accommodation_exp() != null) {
                tvWelfareProvideStay.setText(driverWelfareBean.getPay_accommodation_exp());
                rlWelfareProvideStay.setVisibility(View.VISIBLE);
                isHideWelfare = false;
            } else {
                rlWelfareProvideStay.setVisibility(View.GONE);
            }
            if (driverWelfareBean.getOther_weal() != null) {
                tvWelfareOther.setText(driverWelfareBean.getOther_weal());
                rlWelfareOther.setVisibility(View.VISIBLE);
                isHideWelfare = false;
            } else {
                rlWelfareOther.setVisibility(View.GONE);
            }
            // Reached with true only if none of the twelve getters returned a non-null value.
            if (isHideWelfare) {
                llTaskWelfare.setVisibility(View.GONE);
                dividerAboveTaskWelfare.setVisibility(View.GONE);
            }
        } else {
            llTaskWelfare.setVisibility(View.GONE);
            dividerAboveTaskWelfare.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the layout and sets the text when the content is neither null nor empty, and returns
     * true in that case. For null or empty content it hides the layout, leaves the text untouched
     * and returns false.
     */
    private boolean itemVisiblityByContent(View layout, TextView itemText, String content) {
        boolean ret = false;
        if (TextUtils.isEmpty(content)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            itemText.setText(content);
            ret = true;
        }

        return ret;
    }

    /**
     * 司机条款 点击
     *
     * @param v
     */
    @OnClick(R.id.driver_clause_layout)
    private void toDriverClauseActivity(View v) {
        // Both static flags are cleared before the clause screen is started. The evaluation
        // handler clears them in the same way.
        TaskDetailActivity.shouldRefresh = false;
        BidDetailActivity.shouldRefresh = false;
        // The clause type is passed as the integer 1 under the key extra_key_clause_type.
        Intent toClauseIntent = new Intent(getContext(),
                DriverClauseActivity.class);
        // 司机条款
        toClauseIntent.putExtra("extra_key_clause_type", 1);
        // Starts the activity from this view's context.
        getContext().startActivity(toClauseIntent);
    }

    /**
     * 客户评价 点击
     *
     * @param view
     */
    @OnClick(R.id.customerevaluate)
    private void toCustomerEvaluationActivity(View view) {
        // The flags are cleared before the customer is validated, so they are cleared even when
        // the method then returns without navigating.
        TaskDetailActivity.shouldRefresh = false;
        BidDetailActivity.shouldRefresh = false;
        CustomerBean customerBean = taskDetailBean.getCustomer();
        // A null customer or an id of 0 or below stops the method here. No screen opens and no
        // statistics event is sent.
        if (customerBean == null || customerBean.getCustomer_id() <= 0) {
            // 无效客户，不做跳转。
            return;
        }
        // Passes the name, id, evaluation count and average score under the keys customer, cuid,
        // evc and average_score. The average uses the same AppUtil calculation as the header.
        Intent toCustomerEvaluationIntent = new Intent(getContext(), SingleCustomerEvaluationActivity.class);
        toCustomerEvaluationIntent.putExtra("customer", customerBean.getCustomer_name());
        toCustomerEvaluationIntent.putExtra("cuid", customerBean.getCustomer_id());
        toCustomerEvaluationIntent.putExtra("evc", customerBean.getEvc());
        toCustomerEvaluationIntent.putExtra("average_score", AppUtil.getAverageScore(customerBean.getTotal_score(), customerBean.getEvc()));
        getContext().startActivity(toCustomerEvaluationIntent);

        // The event name follows viewType: a task detail logs the task event, and any other type
        // logs the bid event. It is sent only after the activity was started.
        if (viewType == TASK_DETAIL) {
            // 订单(任务)客户评价
            StatisticsEvent.onEvent(context, "taskdetail_customer_evaluation");
        } else {
            // 投标客户评价
            StatisticsEvent.onEvent(context, "biddetail_customer_evaluation");
        }
    }
}
