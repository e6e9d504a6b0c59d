/*
 * Builds and binds the row view for one scheduled job, or for the no-schedule placeholder row, in
 * a day's schedule list. CellAdapter creates one instance per recycled row view and calls setData
 * on every bind, so setData resets most views before setting them again. setData fills the static
 * fields first. It then hands the status-driven parts (action button, progress image, status
 * labels, capacity or warning area) to setArrangementItemView. After that, the inspect status and
 * the additional-order flag can override what that method chose. Taps go back to the hosting
 * activity or to the adapter's navigation and more-actions handlers.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nortevex.driver.R;
import com.nortevex.driver.bean.ArrangeListBean.ArrangeInfo;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean.EventConfig;
import com.nortevex.driver.components.arrangement.bean.SOPDailyTrainingBean;
import com.nortevex.driver.bean.SecurityExtraBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.loghelper.CollectUserBehaviorUtil;
import com.nortevex.driver.ui.ArrangementActivity;
import com.nortevex.driver.components.arrangement.ui.ItineraryActivity;
import com.nortevex.driver.ui.PodStepOneActivity;
import com.nortevex.driver.ui.SecurityPromoteActivity;
import com.nortevex.driver.components.arrangement.ui.TemperatureMonitorActivity;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.DateTimeUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.common.utils.FileUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SecurityPromoteUtil;
import com.nortevex.driver.util.TaskUtil;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.util.TimeUtil;

/**
 * Holds direct references to the inflated row's child views, so a recycled row is rebound without
 * looking its children up again.
 */
class ArrangementHolder {  //对应排班一天的列表中的每一项job

    /**
     * Owning adapter. It supplies the navigation handler, the shared more-actions popup, the
     * activity used for phone dialogs and touch tracking, and the day data whose insurance config
     * feeds the security promotion.
     */
    final CellAdapter cellAdapter;
    /**
     * Hosting activity, used for resources, launching screens, dialogs, and the check-in and
     * data-refresh calls.
     */
    ArrangementActivity con;

    private LinearLayout arrangementContentLayout; //本条排班事件的总视图
    private RelativeLayout arrangementScheduleLayout; //排班本身视图
    private Resources res;

    /* 没有排班内容时的视图 */
    private TextView tvNoPlan;

    /* 风险提示 */
    private TextView tvWarning;

    /* 时间，仓库，类型 */
    private TextView tvArrangeWhName;
    private TextView tvArrangeTimeReported;
    private TextView tvArrangeFrom;
    private TextView tvArrangeTo;
    private TextView tvPrice;
    private TextView tvBonusPrice;
    private View ivPractise;
    private RelativeLayout firstRewardLayout;

    /**
     * Shows the first-onboard price text. Its visibility is controlled through firstRewardLayout,
     * not on this view.
     */
    private TextView liberabi;

    /* 一天里面事件进度 */
    private ImageView statusProgress;
    private TextView tvStatusAtodep;
    private TextView tvStatusDepTwh;
    private TextView tvStatusTwhTdone;

    /**
     * Row of recorded check-in, departure and complete times; setData hides it when all three are
     * empty.
     */
    private RelativeLayout llOperateTime;

    private LinearLayout llStatus;
    private TextView tvStatusAtoCheck;
    private TextView tvStatusDepCheck;
    private TextView tvStatusDoneCheck;

    /*按钮操作区域*/
    private LinearLayout llOperate;  //操作按钮底层layout
    private TextView tvOperateCheckIn;  //到仓库时间 按钮
    private TextView tvPod;
    private TextView tvOperateContract; //合同按钮
    private ImageView ivIsHavePod;

    /*提示信息*/
    private TextView tvInfoName;  //客户名称
    private TextView tvInfoWhName;  //仓库名称
    private LinearLayout llInfoCall;  //电话按钮层
    private LinearLayout rlInfoNavigation;

    /* sop日常培训 */
    private LinearLayout dailyTrainingLayout;
    private TextView tvTrainingType;
    private TextView tvTrainingTime;

    private View viewDivider;

    private LinearLayout llInfo;  //客户信息layout
    private RelativeLayout rlStartPlace;  //出发地RelativeLayout
    private RelativeLayout rlStopPlace;  //目的地
    private RelativeLayout rlPrice;
    private View tvUnderDistribution; //运力区域上方的分割线
    private RelativeLayout arrangementLayout; //运力区域

    private TextView tvAbnormal;
    private TextView tvAbnormalType;
    private LinearLayout warnLayout;
    private View dividerAbnormalityView;

    private LinearLayout llArrangeInviolateTop;
    private View viewLineTop;

    private RelativeLayout rlTemp;

    /**
     * Inflates the row layout once and caches every child view; the numeric IDs are used as given.
     * Nothing is bound until setData runs.
     */
    public ArrangementHolder(CellAdapter cellAdapter, ArrangementActivity con) {
        this.cellAdapter = cellAdapter;
        this.con = con;
        res = con.getResources();
        LayoutInflater inflater = (LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arrangementContentLayout = (LinearLayout)inflater.inflate(R.layout.schedule_item, null);
        arrangementScheduleLayout = (RelativeLayout)arrangementContentLayout.findViewById(2131493906);
        /* 没有排班时的tv */
        tvNoPlan = (TextView)arrangementContentLayout.findViewById(R.id.tv_no_plan);
        tvWarning = (TextView)arrangementContentLayout.findViewById(R.id.tv_time_warning);
        tvArrangeWhName = (TextView)arrangementContentLayout.findViewById(R.id.time_and_resource);
        tvArrangeTimeReported = (TextView)arrangementContentLayout.findViewById(R.id.arrangement_report);
        tvArrangeFrom = (TextView)arrangementContentLayout.findViewById(R.id.arrange_from);
        tvArrangeTo = (TextView)arrangementContentLayout.findViewById(R.id.arrange_to);
        tvPrice = (TextView)arrangementContentLayout.findViewById(R.id.arrange_price_all);  //总价格
        tvBonusPrice = (TextView)arrangementContentLayout.findViewById(R.id.arrange_price_bonus);
        ivPractise = (View)arrangementContentLayout.findViewById(R.id.arrange_practice);
        firstRewardLayout = (RelativeLayout)arrangementContentLayout.findViewById(R.id.arrangement_my_first_reward_layout);

        liberabi = (TextView)arrangementContentLayout.findViewById(R.id.arrangement_my_first_reward);

        statusProgress = (ImageView)arrangementContentLayout.findViewById(R.id.arrange_status_progress);
        tvStatusAtodep = (TextView)arrangementContentLayout.findViewById(R.id.arrange_status_atodep);
        tvStatusDepTwh = (TextView)arrangementContentLayout.findViewById(R.id.arrange_status_deptwh);
        tvStatusTwhTdone = (TextView)arrangementContentLayout.findViewById(R.id.arrange_status_twhdone);

        llOperateTime = (RelativeLayout)arrangementContentLayout.findViewById(R.id.ll_operate_time);

        llStatus = (LinearLayout)arrangementContentLayout.findViewById(R.id.ll_status);
        tvStatusAtoCheck = (TextView)arrangementContentLayout.findViewById(R.id.arrangement_status_arrive_check);
        tvStatusDepCheck = (TextView)arrangementContentLayout.findViewById(R.id.arrangement_status_leave_check);
        tvStatusDoneCheck = (TextView)arrangementContentLayout.findViewById(R.id.arrangement_status_finish_check);

        ivIsHavePod = (ImageView)arrangementContentLayout.findViewById(R.id.iv_have_pod);
        llOperate = (LinearLayout)arrangementContentLayout.findViewById(R.id.ll_operate);
        tvOperateCheckIn = (TextView)arrangementContentLayout.findViewById(R.id.tv_operate_checkin);
        tvPod = (TextView)arrangementContentLayout.findViewById(R.id.tv_operate_pod);
        tvOperateContract = (TextView)arrangementContentLayout.findViewById(R.id.tv_operate_contract);
        tvInfoName = (TextView)arrangementContentLayout.findViewById(R.id.tv_name);
        tvInfoWhName = (TextView)arrangementContentLayout.findViewById(R.id.tv_warehouse_name);
        llInfoCall = (LinearLayout)arrangementContentLayout.findViewById(R.id.ll_schedule_call);
        rlInfoNavigation = (LinearLayout)arrangementContentLayout.findViewById(R.id.rl_schedule_more);

        dailyTrainingLayout = (LinearLayout)arrangementContentLayout.findViewById(2131493900);
        tvTrainingType = (TextView)arrangementContentLayout.findViewById(2131493903);
        tvTrainingTime = (TextView)arrangementContentLayout.findViewById(2131493901);

        viewDivider = (View)arrangementContentLayout.findViewById(R.id.view_divider);

        llInfo = (LinearLayout)arrangementContentLayout.findViewById(R.id.rl_bg_info);
        rlStartPlace = (RelativeLayout)arrangementContentLayout.findViewById(R.id.rl_arrange_start_location);
        rlStopPlace = (RelativeLayout)arrangementContentLayout.findViewById(R.id.rl_arrange_end_location);
        rlPrice = (RelativeLayout)arrangementContentLayout.findViewById(R.id.rl_arrange_price);
        tvUnderDistribution = arrangementContentLayout.findViewById(R.id.view_under_distribution);
        arrangementLayout = (RelativeLayout)arrangementContentLayout.findViewById(2131493905);

        llArrangeInviolateTop = (LinearLayout)arrangementContentLayout.findViewById(R.id.ll_arrange_inviolate_top);
        viewLineTop = (View)arrangementContentLayout.findViewById(R.id.view_line_top);

        tvAbnormal = (TextView)arrangementContentLayout.findViewById(R.id.tv_abnormal_text);
        warnLayout = (LinearLayout)arrangementContentLayout.findViewById(R.id.rl_arrangement_abnormality);
        dividerAbnormalityView = arrangementContentLayout.findViewById(2131493895);
        tvAbnormalType = (TextView)arrangementContentLayout.findViewById(R.id.tv_arrange_additional);

        rlTemp = (RelativeLayout)arrangementContentLayout.findViewById(R.id.rl_temp);

    }

    /**
     * Shows or hides customer info, start place, end place and price together. When
     * AppUtil.isCTeamDriver() is true, the price row is set to GONE whatever visibility is passed.
     */
    private void setDeliveryInfoVisible(int visibility) {
        // 追加单时隐藏配送信息
        llInfo.setVisibility(visibility);
        rlStartPlace.setVisibility(visibility);
        rlStopPlace.setVisibility(visibility);
        if (AppUtil.isCTeamDriver()) {
            rlPrice.setVisibility(View.GONE);
        } else {
            rlPrice.setVisibility(visibility);
        }
    }

    /**
     * Switches between the capacity area (true) and the warning area with its divider (false), so
     * this method never shows both. Both branches hide rlTemp, so a caller that wants rlTemp must
     * show it afterwards, as the 800 and 900 cases do. Only the false branch also hides the daily
     * training block.
     */
    private void setArrangementVisible(boolean isVisible, WareHouseBean warehouse, int transEventId) {
        // 运力区域与异常提示区域互斥显示
        if (isVisible) {
            tvUnderDistribution.setVisibility(View.VISIBLE);
            arrangementLayout.setVisibility(View.VISIBLE);
            dividerAbnormalityView.setVisibility(View.GONE);
            warnLayout.setVisibility(View.GONE);
            rlTemp.setVisibility(View.GONE);
        } else {
            tvUnderDistribution.setVisibility(View.GONE);
            arrangementLayout.setVisibility(View.GONE);
            dailyTrainingLayout.setVisibility(View.GONE);
            dividerAbnormalityView.setVisibility(View.VISIBLE);
            warnLayout.setVisibility(View.VISIBLE);
            rlTemp.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the same root view every time; the adapter stores its StateHolder as this view's
     * tag.
     */
    public View getView() {
        return arrangementContentLayout;
    }

    /**
     * 
     * @Title: displayWarnByContent
     * @Description: 显示风险提示，内容为空时隐藏
     * @param content
     */
    public void displayWarnByContent(String content) {
        if (TextUtils.isEmpty(content)) {
            tvWarning.setVisibility(View.GONE);
        } else {
            tvWarning.setText(content);
            tvWarning.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds one job. arrange is null for the placeholder row the adapter adds when a day has no
     * jobs. config supplies the check-in, departure and completion windows in milliseconds.
     * position is the adapter index and only decides whether the top block is shown.
     */
    public void setData(EventConfig config, final ArrangeInfo arrange, final int position) {
        final CellAdapter cellAdapter = this.cellAdapter;
        // Placeholder row: show the no-plan text, hide everything job-specific, and return before
        // any listener is set.
        if (arrange == null) {
            tvNoPlan.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.GONE);
            arrangementScheduleLayout.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the label still takes its space in the layout.
            tvArrangeWhName.setVisibility(View.INVISIBLE);
            llOperate.setVisibility(View.GONE);
            tvArrangeTimeReported.setVisibility(View.GONE);
            dailyTrainingLayout.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            llStatus.setVisibility(View.GONE);
            llArrangeInviolateTop.setVisibility(View.GONE);
            viewLineTop.setVisibility(View.GONE);
            ivPractise.setVisibility(View.GONE);
            tvAbnormalType.setVisibility(View.INVISIBLE);
            // Leaves the warning area visible and hides the capacity area and rlTemp.
            setArrangementVisible(false, null, 0);
            return;
        } else {
            // A real job: undo whatever the placeholder branch or an earlier job hid, because this
            // holder is reused across positions.
            tvNoPlan.setVisibility(View.GONE);
            arrangementScheduleLayout.setVisibility(View.VISIBLE);
            tvArrangeWhName.setVisibility(View.VISIBLE);
            llOperate.setVisibility(View.VISIBLE);
            tvArrangeTimeReported.setVisibility(View.VISIBLE);
            dailyTrainingLayout.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            llStatus.setVisibility(View.VISIBLE);
            ivPractise.setVisibility(View.GONE);

            // 隐藏风险提示
            displayWarnByContent("");

            /*
             * 初始化操作，将图标恢复到最初状态
             * - 后续再对图标做更动
             */

            enableView(tvOperateCheckIn);
            // A previous bind may have left disabled colours, another label or an appended tip on
            // this button. Resetting it here gives setArrangementItemView a known start, and the
            // enabled case for status 100 relies on this label.
            tvOperateCheckIn.setText(R.string.check_in);
            tvOperateCheckIn.setTag(arrange);
            int isAdditional = arrange.getIsAddition();

            // afterCheckIn is an absolute deadline: the work time plus the additional-order buffer
            // or the normal buffer. Example: a work time of 09:00 with a 30-minute buffer gives
            // 09:30. A check-in tap after that, while the status is still 100, opens the expiry
            // dialog instead.
            final long workTime = TimeUtil.dateTimeToTimeStamp(arrange.getWorkTime());
            final long afterCheckIn;
            if (isAdditional == 1) {
                afterCheckIn = workTime + config.getAfterCheckInBufferForAddition();
            } else {
                afterCheckIn = workTime + config.getAfterCheckInBuffer();
            }

            // Read once per bind, so the lateness text below reflects the moment of binding, not
            // later display.
            long currentTime = TimeUtil.getServerTimeByDiff();
            final WareHouseBean warehouse = arrange.getWarehouse();

            LogUtil.i(arrange.getTaskWorkBeginTime() + "的运力=" + JSON.toJSONString(arrange));
            // 操作过程中,附加Info
            if(TextUtils.isEmpty(arrange.getCheckInTime()) && TextUtils.isEmpty(arrange.getDepartureTime()) && TextUtils.isEmpty(arrange.getCompleteTime())){
                // No times recorded yet, so the time row takes no space.
                llOperateTime.setVisibility(View.GONE);
            }else{
                llOperateTime.setVisibility(View.VISIBLE);
            }
            tvStatusAtoCheck.setText(DateTimeUtil.getMonthDayHourMinute(arrange.getCheckInTime()));
            tvStatusDepCheck.setText(DateTimeUtil.getMonthDayHourMinute(arrange.getDepartureTime()));
            tvStatusDoneCheck.setText(DateTimeUtil.getMonthDayHourMinute(arrange.getCompleteTime()));

            tvInfoName.setText(arrange.getCustomer().getCustomerName());
            tvInfoWhName.setText(arrange.getWarehouse().getWhName());
            // Puts an end-side drawable on the warehouse name when insuranceType is non-zero.
            // Otherwise it passes 0, which clears a drawable left by an earlier bind of this row.
            tvInfoWhName.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrange.getInsuranceType() != 0 ? R.drawable.ic_stripred : 0, 0);

            // Departure text: city, location and address joined with no separator, followed by a
            // bracketed label that acts as a link.
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(warehouse.getWhCity()).append(warehouse.getWhLoc()).append(warehouse.getWhAddrLoc());
            ClickableSpan cs = new ClickableSpan() {
                @Override
                public void onClick(View arg0) {
                    cellAdapter.navigationClick(arrange.getWarehouse(), arrange.getTransEventId());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            // start marks the end of the address, so only the appended ' [..]' label carries the
            // ClickableSpan. Example: a 20-character address spans index 20 to the new length;
            // tapping it calls the adapter's navigationClick.
            int start = sb.length();
            sb.append(' ').append('[').append(res.getString(R.string.see)).append(']');
            sb.setSpan(cs, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvArrangeFrom.setText(sb);
            // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan,
            // so the label would not open navigation.
            tvArrangeFrom.setMovementMethod(LinkMovementMethod.getInstance());

            tvArrangeTo.setText(arrange.getDistributionArea());
            tvPrice.setText(arrange.getTotalDpriceDisplay());

            // 有奖金时显示
            if (TaskUtil.haveBonus(arrange.getBonusMoneyDisplay())) {
                // Shown when TaskUtil.haveBonus accepts the bonus display string; only visibility
                // is decided here.
                tvBonusPrice.setVisibility(View.VISIBLE);
            } else {
                tvBonusPrice.setVisibility(View.GONE);
            }

            liberabi.setText(arrange.getFirstOnboardPriceDisplay());
            // 只有首单奖励运单的时候，才显示
            if (arrange.getIsFirstOnboardEvent() == 1) {
                // A first-onboard job (flag 1) shows its reward block, except when
                // AppUtil.isCTeamDriver() is true.
                if (AppUtil.isCTeamDriver()) {
                    firstRewardLayout.setVisibility(View.GONE);
                } else {
                    firstRewardLayout.setVisibility(View.VISIBLE);
                }
            } else {
                firstRewardLayout.setVisibility(View.GONE);
            }

            // 回单
            LogUtil.i("arrangement.getIs_have_pod()=" + arrange.getHavePod());
            // Jobs with havePod 1 get the POD button and marker. The button is enabled only in
            // status 800 and is disabled in 900 and in every other status.
            if (arrange.getHavePod() == 1) {
                tvPod.setVisibility(View.VISIBLE);
                ivIsHavePod.setVisibility(View.VISIBLE);

                // 只有已离开状态可以点击回单
                if (arrange.getEventStatus() == 900) {
                    disableView(tvPod);
                } else if (arrange.getEventStatus() == 800) {
                    enableView(tvPod);
                } else {
                    disableView(tvPod);
                }
            } else {
                // 不可见， 不占位置
                tvPod.setVisibility(View.GONE);
                ivIsHavePod.setVisibility(View.GONE);
            }

            // The contract button is hidden when tmsId is 0.
            if(arrange.getTmsId() == 0){
                tvOperateContract.setVisibility(View.GONE); //合同
            }else {
                tvOperateContract.setVisibility(View.VISIBLE); //合同
            }

            // 是否实习运单
            if (arrange.getEventType() == 200) {
                // The practise mark was reset to GONE above, so only eventType 200 shows it.
                ivPractise.setVisibility(View.VISIBLE);
            }

            // 根据状态。统一设置时间和对应图标
            setArrangementItemView(config, arrange);
            // 异常处理上（200  LRO延迟到位，400  LRO延迟离开）
            if(arrange.getInspectStatus() == 200){ // 延迟到位
                // This runs after setArrangementItemView on purpose. Inspect status 200 or 400
                // replaces the area the event status chose with the warning area and its
                // late-arrival or delayed-leave text. Any other inspect status leaves that choice
                // unchanged.
                setArrangementVisible(false, warehouse, arrange.getTransEventId());
                tvAbnormal.setText(R.string.late_arrive_tip);
            }else if(arrange.getInspectStatus() == 400) {
                setArrangementVisible(false, warehouse, arrange.getTransEventId());
                tvAbnormal.setText(R.string.delay_leave_tip);
            }

            // Additional orders (isAddition 1) show a sequence label instead of a start time, hide
            // the delivery details and keep the warning cleared. Normal jobs show the start time
            // and delivery details, and may get a lateness warning and an SOP training block.
            if (isAdditional == 1) {
                //时间
                displayWarnByContent("");

                tvArrangeTimeReported.setText(String.format(res.getString(R.string.additional_order), arrange.getAdditionSeq()));
                tvArrangeWhName.setText(R.string.arrange_resource_add);
                // 追加单时候，显示
                tvAbnormalType.setText(String.format(res.getString(R.string.additional_order), arrange.getAdditionSeq()));
                tvAbnormalType.setVisibility(View.VISIBLE);
                llArrangeInviolateTop.setVisibility(View.GONE);
                viewLineTop.setVisibility(View.VISIBLE);
                setDeliveryInfoVisible(View.GONE);
            } else {
                //时间
                tvArrangeTimeReported.setText(arrange.getTaskWorkBeginTime());
                tvArrangeWhName.setText(R.string.time_to_arrive);

                setDeliveryInfoVisible(View.VISIBLE);
                tvAbnormalType.setVisibility(View.INVISIBLE);

                // Position 0 is the date row, so position 1 is the row straight after it. That row
                // is a job only when no SOP pre-job rows come before it. Position 1 hides the top
                // block; every other job row shows it, and viewLineTop is hidden in both cases.
                if (position == 1) { // 紧跟日期的第一条
                    llArrangeInviolateTop.setVisibility(View.GONE);
                    viewLineTop.setVisibility(View.GONE);
                } else {
                    llArrangeInviolateTop.setVisibility(View.VISIBLE);
                    viewLineTop.setVisibility(View.GONE);
                }

                // 超过一分钟显示迟到提示
                boolean checkedIn = arrange.getCheckInTimeMS() > 0;

                // 排班参考时间
                long confirmTime;
                // Lateness is measured up to the check-in time once the job is checked in, and up
                // to now otherwise, so an unchecked job's delay grows with each rebind.
                if (checkedIn) {
                    confirmTime = arrange.getCheckInTimeMS();
                } else {
                    confirmTime = currentTime;
                }

                // A delay of more than one minute shows a warning. Example: work time 09:00, no
                // check-in, now 09:05 gives 300000 ms, so the delay label followed by
                // TimeUtil.toHourMinute of that value is shown. Past 7200000 ms (two hours), the
                // close-to-expire text replaces it, whether or not the job is checked in.
                long delayTime = confirmTime - workTime;
                if (delayTime > 60000L) {
                    String label;
                    if (delayTime > 7200000L) { // 超过两小时
                        label = res.getString(R.string.arrange_warn_close_to_expire);
                    } else {
                        String delay = TimeUtil.toHourMinute(con, delayTime);
                        if (checkedIn) {
                            label = res.getString(R.string.arrange_warn_late) + delay;
                        } else {
                            label = res.getString(R.string.arrange_warn_delay) + delay;
                        }
                    }
                    displayWarnByContent(label);
                }
                // 有sop培训时
                if (!AppUtil.isZero(arrange.getHaveSop())) {
                    // The training block stays GONE from the reset above unless a bean with a
                    // positive stid exists.
                    SOPDailyTrainingBean sOPDailyTrainingBean = arrange.getSopTraining();
                    if (sOPDailyTrainingBean != null && sOPDailyTrainingBean.getStid() > 0) {
                        // 判断是否有FCC, 没有客服就不展示sop岗前培训入口
                        if (arrange.getFccMgr() != null && !TextUtils.isEmpty(arrange.getFccMgr().getNick())) {
                            // Shown only when haveSop is non-zero, stid is greater than 0 and the
                            // FCC nick is non-empty.
                            dailyTrainingLayout.setVisibility(View.VISIBLE);
                            viewDivider.setVisibility(View.VISIBLE);
                            //类型
                            if (sOPDailyTrainingBean.getTypeDisplay() != null && sOPDailyTrainingBean.getTypeDisplay().length() > 0) {
                                tvTrainingType.setText(sOPDailyTrainingBean.getTypeDisplay());
                            } else {
                                tvTrainingType.setText(res.getString(R.string.operation_task_in_prepare));
                            }
                            tvTrainingTime.setText(sOPDailyTrainingBean.getStartTimeDisplay());
                        } else {
                            dailyTrainingLayout.setVisibility(View.GONE);
                            viewDivider.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // A check-in tap is resolved at click time in this order: security promotion, then the
            // expiry dialog, then normal check-in.
            tvOperateCheckIn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Status 100 with insuranceType 0 opens the security promotion when
                    // SecurityPromoteUtil allows it. The fields copied below describe the job for
                    // that screen.
                    if (arrange.getEventStatus() == 100 && arrange.getInsuranceType() == 0 && SecurityPromoteUtil.canShowPromote()) {
                        SecurityExtraBean securityExtraBean = new SecurityExtraBean();
                        securityExtraBean.setBidId(arrange.getBidId());
                        securityExtraBean.setTaskId(arrange.getTaskId());
                        securityExtraBean.setCustomerName(arrange.getCustomer().getCustomerName());
                        securityExtraBean.setWhName(arrange.getWarehouse().getWhName());
                        securityExtraBean.setLineName(arrange.getLineName());
                        securityExtraBean.setInsuranceType(arrange.getInsuranceType());
                        securityExtraBean.setEffectiveTime(arrange.getInsuranceOpenTimeDisplay());
                        securityExtraBean.setInsuranceMoney(arrange.getDriverInsuranceMoneyDisplay());

                        // When the adapter's allArrange is null, no insurance config is passed.
                        securityExtraBean.setInsuranceConfig(cellAdapter.allArrange == null ? null : cellAdapter.allArrange.getInsuranceConfig());

                        SecurityPromoteActivity.launchForResult(con, 4097, securityExtraBean);
                    } else if (arrange.getEventStatus() == 100 && TimeUtil.getServerTimeByDiff() > afterCheckIn) {
                        // Still status 100 but past the afterCheckIn deadline. Confirming
                        // dismisses the dialog and asks the activity to reload its data;
                        // cancelling only dismisses.
                        DialogUtil.showConfirmInfoDialog(con, con.getString(R.string.close_to_expire), new InfoDialog.DialogCallback() {

                            @Override
                            public void confirmCallback(InfoDialog dialog) {
                                dialog.dismiss();
                                con.getLastestData();
                            }

                            @Override
                            public void cancelCallback(InfoDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // Every other case, including any status other than 100, goes to the
                        // activity's own check-in handling with the view, job and position.
                        con.confirmCheckIn(con, v, arrange, position);
                    }
                }
            });
            // 点击合同
            tvOperateContract.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ItineraryActivity.toItineraryActivity(con, arrange);
                    // Logs the contract tap against the job's transEventId.
                    CollectUserBehaviorUtil.collectArrangementLog(con, "Capacity_OrderSign", arrange.getTransEventId());
                }
            });

            // 回单
            tvPod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the POD upload screen with the job, its event ID, and a camera config
                    // that carries a title, two tips, the save directory and take-picture mode 0.
                    Intent uploadIntent = new Intent(con, PodStepOneActivity.class);
                    uploadIntent.putExtra("arrangement", arrange);
                    uploadIntent.putExtra("trans_event_id", arrange.getTransEventId());

                    CameraUIConfig cameraUIConfig = new CameraUIConfig();

                    cameraUIConfig.setTitle(con.getResources().getString(R.string.request_upload_pod));
                    cameraUIConfig.setTopTip(con.getResources().getString(R.string.at_least_one_top_tip));
                    cameraUIConfig.setBottomTip(con.getResources().getString(R.string.at_least_one_bottom_tip));
                    cameraUIConfig.setImgSavePath(FileUtil.APP_DSK_DIR);
                    cameraUIConfig.setTakePicMode(0);

                    uploadIntent.putExtra("camera_ui_config", cameraUIConfig);
                    AppUtil.startActivityWithIntent(con, uploadIntent);
                }
            });

            // 电话
            llInfoCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showArrangementTelsInfoDialog(cellAdapter.con, arrange);
                    CollectUserBehaviorUtil.collectViewTels(cellAdapter.con, arrange.getTransEventId());
                }
            });

            rlInfoNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the adapter's shared more-actions popup, anchored at this view.
                    cellAdapter.showMoreAction(v, arrange);
                }
            });

            rlTemp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes tmsId and the customer ID to the temperature screen.
                    Intent tempIntent = new Intent(con, TemperatureMonitorActivity.class);
                    tempIntent.putExtra("tms_id", arrange.getTmsId());
                    tempIntent.putExtra("cuid", arrange.getCustomer().getCustomerId());
                    con.startActivity(tempIntent);
                }
            });

            // Gives rlTemp a pressed look: grey on down, white on up, and white again when a move
            // comes close to an edge.
            rlTemp.setOnTouchListener(new View.OnTouchListener() {

                // Y of the latest ACTION_DOWN, kept per listener; a new listener is created on
                // each bind.
                int lastY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            lastY = (int)event.getY(); // 按下的坐标
                            // Tells the activity which view is currently pressed.
                            cellAdapter.con.setTouchView(v);
                            v.setBackgroundColor(res.getColor(R.color.white_d8d8d8));
                            break;
                        case MotionEvent.ACTION_UP:
                            v.setBackgroundColor(res.getColor(R.color.white));
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int tempY = (int)event.getY();

                            Rect r = new Rect();
                            v.getDrawingRect(r);
                            // Compares the Y coordinate within the view against its drawing rect.
                            // If the press began in the top half, a move within 15 px of the top
                            // resets the colour. A move within 15 px of the bottom always resets
                            // it. If the press began in the bottom half, a move within 60 px of
                            // the top also resets it. Example: rect 0 to 100, press at 30, move to
                            // 10 gives 10, so the colour turns white.
                            if((lastY < (r.bottom/2) && Math.abs(tempY - r.top) <= 15) || Math.abs(r.bottom - tempY) <= 15 || lastY > (r.bottom / 2) && (Math.abs(tempY - r.top) <= 60 || Math.abs(r.bottom - tempY) <= 15)){
                                v.setBackgroundColor(res.getColor(R.color.white)); // 设置正常颜色
                            }
                            break;
                    }
                    // Returning false lets the view's own handling continue, so the click listener
                    // above still fires.
                    return false;
                }
            });

            // 点击无效果
            clickDoNothing(statusProgress);
            // The root is included, so taps on blank parts of the row do nothing.
            clickDoNothing(llStatus);
            clickDoNothing(llOperateTime);
            clickDoNothing(arrangementContentLayout);

            // Returns false so touches go on to the root's normal handling, including its empty
            // click listener.
            arrangementContentLayout.setOnTouchListener(new View.OnTouchListener() {
                // 不消费触摸事件
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    return false;
                }
            });

        }
    }

    /**
     * 点击无效果
     * @param view
     */
    public void clickDoNothing(View view) {
        // Setting any listener makes the view clickable, so it takes the tap instead of passing it
        // to a parent or to the list's item click.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }

        });
    }

    /**
     * view设置可点击
     * @param tv
     */
    public void enableView(TextView tv) {
        // Active style: enabled, normal background, white text. This and disableView each set all
        // three properties, so switching between them leaves no mixed state.
        tv.setEnabled(true);
        tv.setBackgroundResource(R.drawable.onduty_normal);
        tv.setTextColor(Color.WHITE);
    }

    /**
     * view设置不可点击
     * @param tv
     */
    public void disableView(TextView tv) {
        // Inactive style: disabled, yellow text on the orange background.
        tv.setEnabled(false);
        tv.setTextColor(res.getColor(R.color.yellow));
        tv.setBackgroundResource(R.drawable.button_orange);
    }

    /**
     * 
     * @Title: setTvOperateTip
     * @Description: 在操作按钮文字后追加括号提示
     * @param op
     */
    public void setOperateTipView(String op) {
        // Appends '(op)' to the check-in button's current text, and does nothing when op is null
        // or empty. Text A with op B becomes A(B). A second call appends again, so callers set the
        // label first.
        if (!TextUtils.isEmpty(op)) {
            // getEditableText returns null unless the TextView holds editable text; in that case
            // the current text is copied into a new SpannableStringBuilder.
            Editable editable = tvOperateCheckIn.getEditableText();
            if (editable == null) {
                editable = new SpannableStringBuilder();
                CharSequence orign = tvOperateCheckIn.getText();
                if (orign != null) {
                    editable.append(orign);
                }
            }
            editable.append('(').append(op).append(')');
            tvOperateCheckIn.setText(editable);
        }
    }

    /**
     * 
     * @Title: setTime
     * @Description: 根据运力状态设置操作按钮、进度图标和状态文字
     * @param config
     * @param arrange
     */
    private void setArrangementItemView(EventConfig config, final ArrangeInfo arrange) {

        // Applies the event status: which area to show (capacity or warning), the action button's
        // label, enabled state and tip, the progress image, and the three status labels. All times
        // are in milliseconds, and additional orders (isAddition 1) use their own check-in
        // buffers.
        int isAdditional = arrange.getIsAddition();
        long beforeCheckIn;
        if (isAdditional == 1) {
            beforeCheckIn = config.getBeforeCheckInBufferForAddition();
        } else {
            beforeCheckIn = config.getBeforeCheckInBuffer();
        }

        long afterCheckIn;
        if (isAdditional == 1) {
            afterCheckIn = config.getAfterCheckInBufferForAddition();
        } else {
            afterCheckIn = config.getAfterCheckInBuffer();
        }

        long beginComplete = config.getBeginCompleteExpire();
        long endComplete = config.getEndCompleteExpire();
        long departureExpire = config.getDepartureExpire();

        final long currentTime = TimeUtil.getServerTimeByDiff();
        WareHouseBean warehouse = arrange.getWarehouse();

        long workTime = TimeUtil.dateTimeToTimeStamp(arrange.getWorkTime());
        int status = arrange.getEventStatus();

        // Check-in window around the work time. Example: work time 10:00 with a 60-minute
        // before-buffer and a 30-minute after-buffer gives 09:00 and 10:30. The button is enabled
        // only strictly between those two times.
        long arriveMin = workTime - beforeCheckIn;
        long arriveMax = workTime + afterCheckIn; // 到仓按钮过期时间

        // workTime毫秒级
        LogUtil.d("arrangement.getWork_time() = " + arrange.getWorkTime());

        setOperateTipView("");
        switch (status) {
            case 100: // 待check-in
                setArrangementVisible(true, warehouse, arrange.getTransEventId());
                if (currentTime > arriveMin && currentTime < arriveMax) {
                    enableView(tvOperateCheckIn);
                } else {
                    disableView(tvOperateCheckIn);
                    // Outside the window the label is set again before the tip is appended, so the
                    // tip lands on a clean check-in label.
                    tvOperateCheckIn.setText(R.string.check_in);
                    setOperateTipView(AppUtil.handleCheckInTip(arrange.getWorkTime(), beforeCheckIn, 0, res.getString(R.string.check_in_tip)));
                }

                statusProgress.setImageResource(R.drawable.alloate);
                tvStatusAtodep.setText(R.string.time_to_arrive);
                tvStatusDepTwh.setText(R.string.time_to_leave);
                tvStatusTwhTdone.setText(R.string.time_to_complete);
                break;
            // Statuses 200, 250, 500 and 600 show the warning area, each with its own fixed string
            // resource; 700 formats its string with the reason. All of them keep the
            // not-yet-arrived progress image and labels.
            case 200:
                setArrangementVisible(false, warehouse, arrange.getTransEventId());
                tvAbnormal.setText(2131230969);
                statusProgress.setImageResource(R.drawable.alloate);
                tvStatusAtodep.setText(R.string.time_to_arrive);
                tvStatusDepTwh.setText(R.string.time_to_leave);
                tvStatusTwhTdone.setText(R.string.time_to_complete);
                break;
            case 250:
                setArrangementVisible(false, warehouse, arrange.getTransEventId());
                tvAbnormal.setText(2131231440);
                statusProgress.setImageResource(R.drawable.alloate);
                tvStatusAtodep.setText(R.string.time_to_arrive);
                tvStatusDepTwh.setText(R.string.time_to_leave);
                tvStatusTwhTdone.setText(R.string.time_to_complete);
                break;
            case 400: // 进行中
                setArrangementVisible(true, warehouse, arrange.getTransEventId());
                // For eventType 200 the leave action is replaced by a disabled label. Otherwise
                // leave stays enabled until more than departureExpire has passed since check-in.
                // Example: check-in 120 minutes ago with a 90-minute expiry gives 120 > 90, so the
                // button is disabled with the deadline tip.
                if (arrange.getEventType() == 200){
                    disableView(tvOperateCheckIn);
                    tvOperateCheckIn.setText(R.string.stu_event_complete_before_start);
                }else {
                    enableView(tvOperateCheckIn);
                    tvOperateCheckIn.setText(R.string.leave);
                    // 超出时间按钮置灰
                    long checkInDeadline = currentTime - arrange.getCheckInTimeMS();
                    if (checkInDeadline > departureExpire) {
                        disableView(tvOperateCheckIn);
                        setOperateTipView(String.format(res.getString(R.string.beyond_deadline), TimeUtil.millisecondToHour(departureExpire)));
                    }
                }
                statusProgress.setImageResource(R.drawable.working);
                tvStatusAtodep.setText(R.string.arriver);
                tvStatusDepTwh.setText(R.string.time_to_leave);
                tvStatusTwhTdone.setText(R.string.time_to_complete);
                break;
            case 500:
                setArrangementVisible(false, warehouse, arrange.getTransEventId());
                tvAbnormal.setText(2131232004);
                statusProgress.setImageResource(R.drawable.alloate);
                tvStatusAtodep.setText(R.string.time_to_arrive);
                tvStatusDepTwh.setText(R.string.time_to_leave);
                tvStatusTwhTdone.setText(R.string.time_to_complete);
                break;
            case 600:
                setArrangementVisible(false, warehouse, arrange.getTransEventId());
                tvAbnormal.setText(2131231077);
                statusProgress.setImageResource(R.drawable.alloate);
                tvStatusAtodep.setText(R.string.time_to_arrive);
                tvStatusDepTwh.setText(R.string.time_to_leave);
                tvStatusTwhTdone.setText(R.string.time_to_complete);
                break;
            case 700:
                setArrangementVisible(false, warehouse, arrange.getTransEventId());
                tvAbnormal.setText(con.getString(2131230990, arrange.getReason()));
                statusProgress.setImageResource(R.drawable.alloate);
                tvStatusAtodep.setText(R.string.time_to_arrive);
                tvStatusDepTwh.setText(R.string.time_to_leave);
                tvStatusTwhTdone.setText(R.string.time_to_complete);
                break;
            case 800: // 已离开
                setArrangementVisible(true, warehouse, arrange.getTransEventId());
                tvOperateCheckIn.setText(R.string.completed);
                // 判断是否在完成时间范围内
                long intervalCompleteTime = currentTime - arrange.getDepartureTimeMS();
                if (intervalCompleteTime < beginComplete) {
                    disableView(tvOperateCheckIn);
                    setOperateTipView(String.format(res.getString(R.string.only_to_dest_complete), TimeUtil.millisecondToHour(beginComplete)));
                } else {
                    // 超时
                    long intervalLeaveTime = currentTime - arrange.getCheckInTimeMS();
                    if (intervalLeaveTime > endComplete) {
                        disableView(tvOperateCheckIn);

                        setOperateTipView(String.format(res.getString(R.string.beyond_deadline), TimeUtil.millisecondToHour(endComplete)));
                    } else {
                        enableView(tvOperateCheckIn);
                    }
                }
                statusProgress.setImageResource(R.drawable.working_done);
                tvStatusAtodep.setText(R.string.arriver);
                tvStatusDepTwh.setText(R.string.leaver);
                tvStatusTwhTdone.setText(R.string.time_to_complete);
                // setArrangementVisible has just hidden rlTemp, so haveTempCtrl 1 alone decides
                // whether it shows again.
                if (arrange.getHaveTempCtrl() == 1) {
                    rlTemp.setVisibility(View.VISIBLE);
                } else {
                    rlTemp.setVisibility(View.GONE);
                }
                break;
            case 900: // 完成
                setArrangementVisible(true, warehouse, arrange.getTransEventId());
                disableView(tvOperateCheckIn);
                tvOperateCheckIn.setText(R.string.already_complete);
                statusProgress.setImageResource(2130837511);
                tvStatusAtodep.setText(R.string.arriver);
                tvStatusDepTwh.setText(R.string.leaver);
                tvStatusTwhTdone.setText(2131230756);
                if (arrange.getHaveTempCtrl() == 1) {
                    rlTemp.setVisibility(View.VISIBLE);
                } else {
                    rlTemp.setVisibility(View.GONE);
                }
                break;
            case 950: // 取消
                setArrangementVisible(false, warehouse, arrange.getTransEventId());
                // Cancelled: the complaint prompt, plus a second line with the reason when one
                // exists.
                StringBuffer cancelBuffer = new StringBuffer();
                cancelBuffer.append(res.getString(R.string.click_if_want_complaint));
                if(!TextUtils.isEmpty(arrange.getReason())){
                    cancelBuffer.append("\n").append(res.getString(R.string.reason)).append(arrange.getReason());
                }
                tvAbnormal.setText(cancelBuffer.toString());

                statusProgress.setImageResource(R.drawable.alloate);
                tvStatusAtodep.setText(R.string.time_to_arrive);
                tvStatusDepTwh.setText(R.string.time_to_leave);
                tvStatusTwhTdone.setText(R.string.time_to_complete);
                break;
            // Any other status leaves the views as setData left them.
            default:
                break;
        }
    }

}
