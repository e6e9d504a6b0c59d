/*
 * Binds one arrangement bean into a reused list row. bindData first resets each section's
 * visibility, then fills the header, addresses, price and markers, and passes control to
 * setArrangementItemView. That method sets the action button's text, enabled state and tip, and
 * the progress bar, from the event status and the time windows in the event config. Abnormal
 * statuses and inspection states hide the arrangement block and show the abnormality text in the
 * same place. The tip helper appends to the button text, so it must run after that text is set,
 * and clicks are forwarded to the adapter listener kept on the holder.
 */
package com.nortevex.driver.components.arrangement.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.adapter.ArrangementRecyclerAdapter;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean.EventConfig;
import com.nortevex.driver.components.arrangement.bean.RecommendTaskBean;
import com.nortevex.driver.components.arrangement.bean.SOPDailyTrainingBean;
import com.nortevex.driver.components.arrangement.bean.TemperatureItemBean;
import com.nortevex.driver.components.arrangement.utils.BackgroundRemindUtil;
import com.nortevex.driver.components.arrangement.view.RecommendTaskView;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.List;

/**
 * View holder for one arrangement row; all bound views are looked up once and reused for every
 * item bound later.
 */
@Deprecated
public class ArrangeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivPractise)
    View ivPractise;
    @BindView(R.id.cus_info_layout)
    LinearLayout customerInfoLayout;
    @BindView(R.id.tv_WH_name)
    TextView tvWhName;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.progress)
    ImageView progressView;
    @BindView(R.id.arriveStatus)
    TextView arriveStatusView;
    @BindView(R.id.leaveStatus)
    TextView leaveStatusView;
    @BindView(R.id.finishStatus)
    TextView finishStatusView;
    @BindView(R.id.customerView)
    TextView tvCustomerName;
    @BindView(R.id.llTels)
    LinearLayout llTels;
    @BindView(R.id.view_in_security)
    View viewInSecurity;
    @BindView(R.id.fromTv)
    TextView tvFrom;
    @BindView(R.id.fromView)
    TextView fromView;
    @BindView(R.id.toView)
    TextView toView;
    @BindView(R.id.priceView)
    TextView priceView;
    @BindView(R.id.lineAboveArrangement)
    View lineAboveArrangement;
    @BindView(R.id.checkView)
    TextView checkView;
    @BindView(R.id.checkBalance)
    TextView commissionView;
    @BindView(R.id.arriveCheckView)
    TextView arriveCheckView;
    @BindView(R.id.leaveCheckView)
    TextView leaveCheckView;
    @BindView(R.id.finishCheckView)
    TextView finishCheckView;
    @BindView(R.id.warningView)
    TextView warningView;
    @BindView(R.id.abnormalityLayout)
    LinearLayout abnormalityLayout;
    @BindView(R.id.dividerAbnormality)
    View dividerAbnormalityView;

    @BindView(R.id.arriveTimeText)
    TextView arriveTimeView;
    @BindView(R.id.arriveWhText)
    TextView arriveWhView;
    @BindView(R.id.tvNavigation)
    View tvNavigation;

    @BindView(R.id.arrangementLayout)
    RelativeLayout arrangementLayout;
    @BindView(R.id.priceLayout)
    RelativeLayout priceLayout;
    @BindView(R.id.from_layout)
    RelativeLayout fromLayout;
    @BindView(R.id.to_layout)
    RelativeLayout deliveryToLayout;
    @BindView(R.id.scheduleLayout)
    RelativeLayout scheduleLayout;
    @BindView(R.id.llMore)
    LinearLayout llMore;

    @BindView(R.id.viewDivider)
    View viewDivider;

    // 日常收派件
    @BindView(R.id.dailyTrainingLayout)
    ViewGroup dailyTrainingLayout;
    @BindView(R.id.tvTrainingTime)
    TextView tvTrainingTime;
    @BindView(R.id.task_recommend_view)
    RecommendTaskView recommendTaskView;

    @BindView(R.id.statusLayout)
    View statusLayout;
    @BindView(R.id.tvTrainingType)
    TextView tvTrainingType;
    @BindView(R.id.abnormalityText)
    TextView abnormality;
    /**
     * Temperature and electricity block, shown only for status 800 or 900 with temperature
     * control; clicks on it go to the recorder callback.
     */
    @BindView(R.id.receiptViewLayout)
    RelativeLayout rlTemperature;
    @BindView(R.id.operateTimeLayout)
    View operateTimeLayout;

    @BindView(R.id.tv_Electricity)
    TextView tvElectricity;

    @BindView(R.id.tv_Temperature)
    TextView tvTemperature;

    @BindView(R.id.btnLayout)
    ViewGroup btnLayout;
    @BindView(R.id.contractView)
    TextView contractView;

    /**
     * Taken from the item view at construction and used for strings, colors and dimensions.
     */
    private Context context;
    /**
     * Replaced on every bind; each click handler reads this field when clicked, so it reaches the
     * listener from the latest bind, and the click is ignored while it is null.
     */
    ArrangementRecyclerAdapter.IItemButtonClickListener adapterListener;

    /**
     * Date the list was loaded for, stored by bindData; status 800 compares it with today's date
     * string before starting background reminders.
     */
    private String startDate;


    public ArrangeViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Fills every @BindView field from the item view, so the fields can be used only after the
        // constructor returns.
        ButterKnife.bind(this, itemView);
    }

    /**
     * 排单项是否可见,同时注意影响异常数据的显示隐藏, 异常数据与排单项同一个位置
     */
    private void setArrangementVisible(boolean isVisible) {
        // Showing also hides the abnormality block, because it sits in the same spot; the daily
        // training and temperature blocks are left for the caller to set.
        if (isVisible) { // 显示
            lineAboveArrangement.setVisibility(View.VISIBLE);
            arrangementLayout.setVisibility(View.VISIBLE);
            dividerAbnormalityView.setVisibility(View.GONE);
            abnormalityLayout.setVisibility(View.GONE);

        } else { // 不显示
            lineAboveArrangement.setVisibility(View.GONE);
            arrangementLayout.setVisibility(View.GONE);
            // Daily training and temperature belong to the arrangement block, so they are hidden
            // with it.
            dailyTrainingLayout.setVisibility(View.GONE);
            dividerAbnormalityView.setVisibility(View.VISIBLE);
            abnormalityLayout.setVisibility(View.VISIBLE);
            rlTemperature.setVisibility(View.GONE);

        }
    }

    /**
     * 送货相关信息是否可见
     */
    private void setDeliveryInfoVisible(int visibility) {
        // Addition rows pass GONE; other rows pass VISIBLE, and bindData may then hide the price
        // again on its own.
        customerInfoLayout.setVisibility(visibility);
        fromLayout.setVisibility(visibility);
        deliveryToLayout.setVisibility(visibility);
        priceLayout.setVisibility(visibility);
    }

    private void displayWarnByContent(String content) {
        // A null or empty text hides the warning line, which clears any warning left from the
        // previously bound item.
        if (TextUtils.isEmpty(content)) {
            warningView.setVisibility(View.GONE);
        } else {
            warningView.setText(content);
            warningView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isHelpType(ArrangeInfoBean arrangement) {
        // Event type 300 is the help type: it picks the alternate button and status-bar labels and
        // shows the rescue position instead of the warehouse.
        return arrangement.getEventType() == 300;
    }

    private void setArrangementItemView(EventConfig config, final ArrangeInfoBean arrangement) {

        // Addition arrangements (flag 1) use their own before and after check-in buffers; all
        // other values use the regular ones.
        boolean isAddition = (arrangement.getIsAddition() == 1);
        long checkInBuffer = isAddition ? config.getBeforeCheckInBufferForAddition() : config.getBeforeCheckInBuffer();
        long afterCheckInBuffer = isAddition ? config.getAfterCheckInBufferForAddition() : config.getAfterCheckInBuffer();
        long arrivalExpire = config.getBeginCompleteExpire();
        long leaveExpire = config.getEndCompleteExpire();
        long departureExpire = config.getDepartureExpire();

        // Current time corrected by the server time difference, so the windows below are measured
        // against server time and not the device clock.
        long now = TimeUtil.getServerTimeByDiff();
        long startWorkTimeStamp = TimeUtil.dateTimeToTimeStamp(arrangement.getWorkTime());
        int eventStatus = arrangement.getEventStatus();
        // Check-in window: with a 09:00 work time, a 30 min before buffer and a 15 min after
        // buffer, it runs from 08:30 to 09:15.
        long checkInTimeBegin = startWorkTimeStamp - checkInBuffer;
        long checkInTimeEnd = startWorkTimeStamp + afterCheckInBuffer;

        LogUtil.d("arrangement.getWorkTime() = " + arrangement.getWorkTime());

        setOperateTipView("");

        // Milliseconds since check-in and since departure; statuses 400 and 800 compare these with
        // the config expiry values.
        long fromCheckIn = now - arrangement.getCheckInTimeMS();
        long fromLeave = now - arrangement.getDepartureTimeMS();

        // Reset the temperature block and button background before the switch, so nothing from the
        // last bound item remains; -1 maps to the default background.
        rlTemperature.setVisibility(View.GONE);
        setReceiptBackground(checkView, -1);

        switch (eventStatus) {
            case 100:// 未打卡
                setArrangementVisible(true);
                // Both bounds are strict, so exactly 08:30 or 09:15 in the example above still
                // leaves the button disabled.
                if (now > checkInTimeBegin && now < checkInTimeEnd) {
                    enableView(checkView);
                } else {
                    disableView(checkView);
                    // The text is set again before the tip is appended, because setOperateTipView
                    // adds to whatever text the button currently has.
                    if (isHelpType(arrangement)) {
                        checkView.setText(R.string.txt_foo_arrive);
                    } else {
                        checkView.setText(R.string.arrive);
                    }
                    // Addition tips include the after buffer; regular tips pass 0 for it.
                    if (isAddition) {
                        setOperateTipView(
                                AppUtil.handleCheckInTip(arrangement.getWorkTime(), checkInBuffer, afterCheckInBuffer,
                                        context.getString(R.string.arrival)));
                    } else {
                        setOperateTipView(
                                AppUtil.handleCheckInTip(arrangement.getWorkTime(), checkInBuffer, 0,
                                        context.getString(R.string.arrival)));
                    }
                }
                notArriveStatusBar(arrangement.getEventType());
                break;
            // Status 400: checked in, completion not yet reported.
            case 400:// 未上报
                setArrangementVisible(true);

                // Event type 200 only needs a check-in, so the report button stays disabled with
                // an explanatory label.
                if (arrangement.getEventType() == 200) {
                    disableView(checkView);
                    checkView.setText(R.string.event_practise_only_need_check_in);
                } else {
                    enableView(checkView);
                    // 未上报状态，如果允许无订单打卡，但无订单且未确定，显示{选择单据}
                    if (arrangement.getWaybillTotalCount() < 1 && (arrangement.getIsCustomerAllowAddOrder()
                            == 1)
                            && arrangement.getIsTransEventMustHaveOrder() > 0 && arrangement.getOrderConfirmed()
                            == 0) {
                        checkView.setText(R.string.select_no_kaddr_order);
                    } else {
                        if (isHelpType(arrangement)) {
                            checkView.setText(R.string.report_help_complete);
                        } else {
                            checkView.setText(R.string.report_complete);
                        }

                        // Example: with a 2 h departure expiry and a check-in 3 h ago, fromCheckIn
                        // exceeds it, so the button is disabled and the tip shows the expiry in
                        // hours.
                        if (fromCheckIn > departureExpire) {
                            disableView(checkView);

                            String hour =
                                    String.format(context.getString(R.string.check_found), TimeUtil
                                            .millisecondToHour(departureExpire));
                            setOperateTipView(hour);
                        }
                    }
                }

                checkInStatusBar(arrangement.getEventType());
                break;
            case 900:// 已完成
                setArrangementVisible(true);
                // Disabled first; updateReceiptStatus then enables it and swaps the text and
                // background when the bean has receipt display text.
                disableView(checkView);
                checkView.setText(R.string.txt_complete);
                updateReceiptStatus(checkView, arrangement);
                completeStatusBar(arrangement.getEventType());
                // Temperature control flag 1 shows the temperature block and hides the abnormality
                // divider above it.
                if (arrangement.getHaveTempCtrl() == 1) {
                    rlTemperature.setVisibility(View.VISIBLE);
                    dividerAbnormalityView.setVisibility(View.GONE);
                    setTemperatureData(arrangement);
                }
                break;
            case 800:// 已离开
                setArrangementVisible(true);
                checkView.setText(R.string.dispatch_complete_enable);
                // Completion stays disabled until arrivalExpire has passed since departure, and
                // again once leaveExpire has passed since check-in; for example, with a 10 min
                // arrivalExpire and a departure 5 min ago it is disabled.
                if (fromLeave < arrivalExpire) {
                    disableView(checkView);
                } else if (fromCheckIn > leaveExpire) {
                    disableView(checkView);
                } else {
                    enableView(checkView);
                }
                departStatusBar(arrangement.getEventType());
                if (arrangement.getHaveTempCtrl() == 1) {
                    rlTemperature.setVisibility(View.VISIBLE);
                    dividerAbnormalityView.setVisibility(View.GONE);
                    setTemperatureData(arrangement);
                }
                // 当天的排单初始化后台提醒
                if (TimeUtil.getTodayDateString().equals(startDate)) {
                    BackgroundRemindUtil.initRemindData();
                }
                break;
            // Statuses 700, 200, 250, 500, 600 and 950 each set the abnormality text and then hide
            // the arrangement block with a not-arrived status bar.
            case 700:// 余额不足
                abnormality.setText(context.getString(R.string.arr_status_no_balance, arrangement.getReason()));
                hideArrangementView(arrangement.getEventType());
                break;
            case 200:
                abnormality.setText(R.string.conflict_info);
                hideArrangementView(arrangement.getEventType());
                break;
            case 250:
                abnormality.setText(R.string.not_need_distribution);
                hideArrangementView(arrangement.getEventType());
                break;
            case 500:
                abnormality.setText(R.string.you_has_absent);
                hideArrangementView(arrangement.getEventType());
                break;
            case 600:
                abnormality.setText(R.string.driver_leave);
                hideArrangementView(arrangement.getEventType());
                break;

            case 950:// 取消
                StringBuilder reason = new StringBuilder();
                reason.append(context.getString(R.string.cancel));
                // The reason line is added only when a reason is present; otherwise only the
                // cancel label is shown.
                if (!TextUtils.isEmpty(arrangement.getReason())) {
                    reason.append("\n");
                    reason.append(context.getString(R.string.cancel_reason));
                    reason.append(arrangement.getReason());
                }

                abnormality.setText(reason.toString());
                hideArrangementView(arrangement.getEventType());
                break;

            // Any other status changes nothing beyond the resets made before the switch.
            default:
                break;

        }

    }

    /**
     * Hides the arrangement block, which shows the abnormality block in its place, and resets the
     * progress bar to not-arrived.
     */
    private void hideArrangementView(int eventType) {
        setArrangementVisible(false);
        notArriveStatusBar(eventType);
    }

    /**
     * The four status-bar helpers each pick one progress drawable for their stage; for help-type
     * events they swap in the alternate stage labels.
     */
    private void notArriveStatusBar(int eventType) {
        if (eventType == 300) {
            statusBarSetting(R.drawable.status_progress_not_arrive, R.string.sign,
                    R.string.txt_foo_leave_show,
                    R.string.txt_complete_show);
        }else {
            statusBarSetting(R.drawable.status_progress_not_arrive, R.string.order_time, R.string.depart_wh,
                    R.string.txt_complete_show);
        }
    }

    private void checkInStatusBar(int eventType) {
        if (eventType == 300) {
            statusBarSetting(R.drawable.status_progress_arrived, R.string.txt_foo_arrived,
                    R.string.txt_foo_leave_show,
                    R.string.txt_complete_show);
        }else {
            statusBarSetting(R.drawable.status_progress_arrived, R.string.arrived, R.string.depart_wh,
                    R.string.txt_complete_show);
        }

    }

    private void departStatusBar(int eventType) {
        if (eventType == 300) {
            statusBarSetting(R.drawable.status_progress_departure, R.string.txt_foo_arrived,
                    R.string.txt_foo_leave,
                    R.string.txt_complete_show);
        }else {
            statusBarSetting(R.drawable.status_progress_departure, R.string.arrived, R.string.leave,
                    R.string.txt_complete_show);
        }

    }

    private void completeStatusBar(int eventType) {
        if (eventType == 300) {
            statusBarSetting(R.drawable.status_progress_complete, R.string.txt_foo_arrived,
                    R.string.txt_foo_leave,
                    R.string.finished);
        }else {
            statusBarSetting(R.drawable.status_progress_complete, R.string.arrived, R.string.leave, R.string.finished);
        }
    }

    /**
     * Levels 10, 20 and 30 set both the text colour and the background. Any other level sets the
     * good text colour and clears the background, as a recycled row may carry an alarm one.
     */
    private void setTemperatureViewColor(RelativeLayout rlRoot, TextView tvTemperature, int level) {
        switch (level) {
            case 10:
                tvTemperature.setTextColor(context.getResources().getColor(R.color.color_temperature_warning));
                rlRoot.setBackgroundResource(R.drawable.btn_bac_temperature_warning);
                break;
            case 20:
                tvTemperature.setTextColor(context.getResources().getColor(R.color.color_temperature_serious));
                rlRoot.setBackgroundResource(R.drawable.btn_bac_temperature_serious);
                break;
            case 30:
                tvTemperature.setTextColor(context.getResources().getColor(R.color.white_color));
                rlRoot.setBackgroundResource(R.drawable.btn_bac_temperature_empty);
                break;
            default:
                tvTemperature.setTextColor(context.getResources().getColor(R.color.color_temperature_good));
                rlRoot.setBackgroundResource(0);
                break;
        }
    }

    /**
     * With no temperature item, the placeholder texts are shown and level 30 is applied, giving
     * white text on the empty background.
     */
    private void setTemperatureData(ArrangeInfoBean arrangeInfoBean) {
        TemperatureItemBean temperatureItemBean = arrangeInfoBean.getTemperature();
        if (null != temperatureItemBean) {
            tvTemperature.setText(temperatureItemBean.getTemperature());
            tvElectricity.setText(context.getString(R.string.txt_electricity, temperatureItemBean.getElectricity()));
            setTemperatureViewColor(rlTemperature, tvTemperature, temperatureItemBean.getTemperatureAlarmingLevel());
        } else {
            tvTemperature.setText(R.string.txt_no_temperature);
            tvElectricity.setText(R.string.txt_electricity_empty);
            setTemperatureViewColor(rlTemperature, tvTemperature, 30);
        }
    }

    /**
     * Maps a receipt status to a background and applies it; statuses without a case, such as -1 or
     * 100, get the default background.
     */
    private void setReceiptBackground(TextView tv, int status) {
        int resId = getButtonBackResByReceiptStatus(status);
        tv.setBackgroundResource(resId);
    }

    /**
     * Takes a progress drawable id and three string ids for the arrive, depart and complete
     * labels.
     */
    private void statusBarSetting(int bacId, int arrive, int depart, int compete) {
        progressView.setImageResource(bacId);
        arriveStatusView.setText(arrive);
        leaveStatusView.setText(depart);
        finishStatusView.setText(compete);
    }

    private void enableView(TextView tv) {
        tv.setEnabled(true);
    }

    private void disableView(TextView tv) {
        tv.setEnabled(false);
    }

    private void updateReceiptStatus(TextView tv, ArrangeInfoBean arrangeInfoBean) {
        // Without receipt display text, the button keeps the disabled completed state set by the
        // caller.
        if (TextUtils.isEmpty(arrangeInfoBean.getReceiptStatusDisplay())) {
            return;
        }

        String buttonText = getButtonTextByReceiptStatus(context, arrangeInfoBean.getReceiptStatus());
        tv.setText(buttonText);
        setReceiptBackground(tv, arrangeInfoBean.getReceiptStatus());

        // Enabled so the driver can act on the receipt, although status 900 disabled the button
        // just before.
        enableView(tv);
    }

    /**
     * Statuses 100, 200, 300 and 900 have labels; any other status returns an empty string.
     */
    private String getButtonTextByReceiptStatus(Context context, int status) {
        String buttonText = "";
        switch (status) {
            case 100:
                buttonText = context.getString(R.string.to_return_finish);
                break;
            case 200:
                buttonText = context.getString(R.string.waiting_pay_is_warn);
                break;
            case 300:
                buttonText = context.getString(R.string.waiting_pay_not_warn);
                break;
            case 900:
                buttonText = context.getString(R.string.lbl_receipt_complete);
                break;
        }

        return buttonText;
    }

    private int getButtonBackResByReceiptStatus(int status) {
        int resId = 0;

        switch (status) {
            case 200:
                resId = R.drawable.bg_complete_wait_warn;
                break;
            case 300:
                resId = R.drawable.bg_complete_wait_not_warn;
                break;
            case 900:
                resId = R.drawable.bg_blue_deep_btn;
                break;
            default:
                resId = R.drawable.bg_blue_orange;
                break;
        }

        return resId;
    }

    /**
     * Appends the tip in parentheses after the current button text, in a smaller size and raised
     * slightly; an empty or null tip leaves the button unchanged.
     */
    private void setOperateTipView(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            Editable editable = checkView.getEditableText();
            // The text is not editable unless the view was set up with an editable buffer, so a
            // new builder is filled with a copy of the current text.
            if (editable == null) {
                editable = new SpannableStringBuilder();
                CharSequence cur = checkView.getText();
                if (cur != null) {
                    editable.append(cur);
                }
            }
            // The span starts at the old length, so it covers only the space, parentheses and tip,
            // not the label before them.
            int start = editable.length();
            editable.append(' ').append('(').append(tip).append(')');
            editable.setSpan(new AbsoluteSizeSpan(
                            context.getResources().getDimensionPixelSize(R.dimen.small_text)) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // ascent() is negative, so this raises the text; for an ascent of -20
                            // px the baseline shifts by -5 px.
                            ds.baselineShift = ds.baselineShift + (int) (ds.ascent() * 0.25);
                        }
                    }, start, editable.length(),
                    Editable.SPAN_INCLUSIVE_EXCLUSIVE);
            checkView.setText(editable);
        }
    }

    /**
     * Layout the adapter inflates for rows of this holder.
     */
    public static int getLayoutId() {
        return R.layout.adapter_arrangement;
    }


    /**
     * Each call overwrites everything a previous bind set on this reused row: visibility, texts,
     * the tag and every click listener.
     */
    public void bindData(EventConfig eventConfig, final ArrangeInfoBean arrangement, String startDate,
            ArrangementRecyclerAdapter.IItemButtonClickListener listener) {

        adapterListener = listener;

        this.startDate = startDate;

        // A null bean hides the whole row content and returns before any listener is set.
        if (arrangement == null) {
            customerInfoLayout.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.GONE);
            arriveWhView.setVisibility(View.INVISIBLE);
            btnLayout.setVisibility(View.GONE);
            arriveTimeView.setVisibility(View.GONE);
            dailyTrainingLayout.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            statusLayout.setVisibility(View.GONE);
            ivPractise.setVisibility(View.GONE);
            llMore.setVisibility(View.GONE);
            // This call shows the abnormality block, so the next two lines hide it again for the
            // empty row.
            setArrangementVisible(false);
            dividerAbnormalityView.setVisibility(View.GONE);
            abnormalityLayout.setVisibility(View.GONE);

            return;
        } else {

            // SaaS arrangements have no more menu, no insurance mark and no price.
            if (arrangement.isSaasArrangement()) {
                llMore.setVisibility(View.GONE);
            } else {
                llMore.setVisibility(View.VISIBLE);
            }

            scheduleLayout.setVisibility(View.VISIBLE);
            arriveWhView.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.VISIBLE);
            arriveTimeView.setVisibility(View.VISIBLE);
            dailyTrainingLayout.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            ivPractise.setVisibility(View.GONE);
            // Clears a warning from the previously bound item; it is set again further down only
            // for non-addition rows within the time range.
            displayWarnByContent("");
            enableView(checkView);

            // 不同类型的按钮的显示文字
            if (isHelpType(arrangement)) {
                checkView.setText(R.string.txt_foo_arrive);
            } else {
                checkView.setText(R.string.arrive);
            }
            // The bean is kept as the button's tag.
            checkView.setTag(arrangement);

            boolean isAddition = (arrangement.getIsAddition() == 1);

            long startWorkTimeStamp = TimeUtil.dateTimeToTimeStamp(arrangement.getWorkTime());
            // Only the after buffer is needed here, because checkInTimeEnd is the end of the
            // check-in window passed to the click callback.
            long checkInTimeBuffer =
                    isAddition ? eventConfig.getAfterCheckInBufferForAddition() : eventConfig.getAfterCheckInBuffer();

            final long checkInTimeEnd = startWorkTimeStamp + checkInTimeBuffer;

            long now = TimeUtil.getServerTimeByDiff();
            // A check-in time above zero means the driver has checked in; this picks which
            // interval and which prefix the warning uses.
            boolean isCheckedIn = arrangement.getCheckInTimeMS() > 0;

            WareHouseBean whBean = arrangement.getWarehouse();

            LogUtil.i(arrangement.getTaskWorkBeginTime() + "的运力=" + JSON.toJSONString(arrangement));

            // 有一项数据如果存在，说明是打卡及之后的状态
            if (TextUtils.isEmpty(arrangement.getCheckInTime())
                    && TextUtils.isEmpty(arrangement.getDepartureTime())
                    && TextUtils.isEmpty(arrangement.getCompleteTime())) {

                // 到达、上报、完成时间
                operateTimeLayout.setVisibility(View.GONE);
            } else {

                operateTimeLayout.setVisibility(View.VISIBLE);
                arriveCheckView.setText(TimeUtil.getMonthDayHourMinute(arrangement.getCheckInTime()));
                leaveCheckView.setText(TimeUtil.getMonthDayHourMinute(arrangement.getDepartureTime()));
                finishCheckView.setText(TimeUtil.getMonthDayHourMinute(arrangement.getCompleteTime()));
            }

            tvCustomerName.setText(arrangement.getCustomer().getCustomerName());

            // Help-type rows show the help marker and rescue position in place of the warehouse
            // name and address.
            if (isHelpType(arrangement)) {

                tvWhName.setVisibility(View.GONE);
                tvHelp.setVisibility(View.VISIBLE);
                tvFrom.setText(R.string.to);
                fromView.setText(arrangement.getRescueInfoBean().getRescuePosition());
            } else {

                tvWhName.setVisibility(View.VISIBLE);
                tvWhName.setText(arrangement.getWarehouse().getWhName());
                tvHelp.setVisibility(View.GONE);
                tvFrom.setText(R.string.from_addr);
                fromView.setText(whBean.getWHAddr());
            }

            if (arrangement.isSaasArrangement()) {
                viewInSecurity.setVisibility(View.GONE);
            } else {

                // 保险标记
                if (arrangement.getInsuranceType() != 0) {
                    viewInSecurity.setVisibility(View.VISIBLE);
                } else {
                    viewInSecurity.setVisibility(View.GONE);
                }
            }

            toView.setText(arrangement.getDistributionArea());

            priceView.setText(arrangement.getTotalDpriceDisplay());

            if (StringUtil.haveBonus(arrangement.getBonusMoneyDisplay())) {
                commissionView.setVisibility(View.VISIBLE);
            } else {
                commissionView.setVisibility(View.GONE);
            }

            // A TMS id of 0 means no contract, so the contract button is hidden.
            if (arrangement.getTmsId() == 0) {
                contractView.setVisibility(View.GONE);
            } else {
                contractView.setVisibility(View.VISIBLE);
            }

            // Shows the practice icon for event type 200; it was hidden above for all other types.
            if (arrangement.getEventType() == 200) {
                ivPractise.setVisibility(View.VISIBLE);
            }
            // 排单状态改变显示异常的排单内容
            setArrangementItemView(eventConfig, arrangement);
            // Inspect status 200 or 400 hides the arrangement block and shows the matching label,
            // whatever the event status chose.
            if (arrangement.getInspectStatus() == 200) {
                setArrangementVisible(false);
                abnormality.setText(R.string.mark_on_inspect);
            } else if (arrangement.getInspectStatus() == 400) {
                setArrangementVisible(false);
                abnormality.setText(R.string.mark_on_stop);
            }

            // Addition rows show their sequence number instead of the order time and hide
            // navigation and delivery details.
            if (isAddition) {
                displayWarnByContent("");
                String str = context.getString(R.string.addition_seq, arrangement.getAdditionSeq());
                arriveTimeView.setText(str);
                arriveWhView.setText(R.string.addition_txt);
                tvNavigation.setVisibility(View.GONE);
                setDeliveryInfoVisible(View.GONE);
            } else {
                if (isHelpType(arrangement)) {
                    arriveWhView.setText(R.string.arrived_order_time);
                } else {
                    arriveWhView.setText(R.string.order_time);
                }
                arriveTimeView.setText(arrangement.getTaskWorkBeginTime());

                // 导航
                tvNavigation.setVisibility(View.VISIBLE);
                // Navigation opens with the warehouse longitude, latitude and name read when the
                // click happens.
                tvNavigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (adapterListener != null) {
                            adapterListener.onClickNavi(arrangement.getWarehouse().getWHLongtitude(),
                                    arrangement.getWarehouse().getWHLatitude(), arrangement.getWarehouse().getWhName());
                        }
                    }
                });
                setDeliveryInfoVisible(View.VISIBLE);
                // Price is shown by setDeliveryInfoVisible first, then hidden for C-team drivers
                // and SaaS arrangements.
                if (AppUtil.isCTeamDriver()) {// 隐藏价格
                    priceLayout.setVisibility(View.GONE);
                } else if (arrangement.isSaasArrangement()) {
                    priceLayout.setVisibility(View.GONE);
                }
                // 已到仓库显示相隔的时间
                long fromTime =
                        isCheckedIn ? arrangement.getCheckInTimeMS() - startWorkTimeStamp : now - startWorkTimeStamp;
                // Only values above 59 s and below 100 h show a warning. For example, work at
                // 09:00 and check-in at 09:30 give 1,800,000 ms, so the check-in text plus a 30
                // min duration is shown; anything over 2 h shows the fixed warning text instead.
                if (fromTime > 59 * 1000 && fromTime < 100 * 3600 * 1000) {
                    if (fromTime > 2 * 3600 * 1000) {
                        String str = context.getString(R.string.arr_status_warning);
                        displayWarnByContent(str);
                    } else {
                        String timeStr = TimeUtil.toHourMinute(context, fromTime);
                        if (isCheckedIn) {
                            String str = context.getString(R.string.checkin) + timeStr;
                            displayWarnByContent(str);
                        } else {
                            String str = context.getString(R.string.txt_already_foo) + timeStr;
                            displayWarnByContent(str);
                        }
                    }
                }

                // 日常收派件
                if (!AppUtil.isZero(arrangement.getHaveSop())) {
                    SOPDailyTrainingBean trainingTask = arrangement.getSopTraining();
                    if (trainingTask != null && trainingTask.getStid() > 0) {
                        if (arrangement.getFccMgr() != null && !TextUtils.isEmpty(arrangement.getFccMgr().getNick())) {
                            dailyTrainingLayout.setVisibility(View.VISIBLE);
                            viewDivider.setVisibility(View.VISIBLE);
                            String typeDisplay = trainingTask.getTypeDisplay();
                            // An empty type display falls back to the plain label.
                            if (typeDisplay != null && typeDisplay.length() > 0) {
                                tvTrainingType.setText(trainingTask.getTypeDisplay());
                            } else {
                                tvTrainingType.setText(R.string.txt_sop_plain_show);
                            }
                            tvTrainingTime.setText(trainingTask.getStartTimeDisplay());
                        } else {
                            dailyTrainingLayout.setVisibility(View.GONE);
                            viewDivider.setVisibility(View.GONE);
                        }
                    }
                }
            }


            // 打卡按钮
            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterListener != null) {
                        adapterListener.onClickCheckBtn(arrangement, checkInTimeEnd, 0);
                    }

                }
            });

            // 合同
            contractView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterListener != null) {
                        adapterListener.onContractBtn(arrangement);
                    }
                }
            });

            llTels.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterListener != null) {
                        adapterListener.onTelBtn(arrangement);
                    }
                }
            });

            llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterListener != null) {
                        adapterListener.onMoreBtn(arrangement);
                    }
                }
            });

            // 温度
            rlTemperature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterListener != null) {
                        adapterListener.onRecorderBtn(arrangement);
                    }
                }
            });

            // 推荐的任务
            List<RecommendTaskBean> recommendTasks = arrangement.getRecommendTasks();
            // Only the first recommended task is shown; a null or empty list hides the view.
            if (recommendTasks != null && recommendTasks.size() > 0) {
                recommendTaskView.setVisibility(View.VISIBLE);
                recommendTaskView.setData(recommendTasks.get(0));
            } else {
                recommendTaskView.setVisibility(View.GONE);
            }

        }
    }
}
