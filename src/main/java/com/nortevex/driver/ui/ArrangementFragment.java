/*
 * Shows a driver's arrangement list for one date at a time and submits check-in, departure and
 * completion for its tasks. Every date change (previous day, next day, today, calendar pick) ends
 * in getLastestData, which fetches that date's list, drops replies for a date no longer shown,
 * renders through initView, and stores per driver and date whether any task had status 400 or 800.
 * That stored flag decides, on creation and on resume, whether yesterday is shown instead of
 * today. A status change flows confirmCheckIn → optional completion dialog or dispatch-point
 * screen → beginCheckIn (location, or the photo screen) → driverCheckIn, which posts the change
 * and reloads the list. The fields isOperating and requestingArrangementInfo, plus the remembered
 * disabled view, keep a second tap from starting another request while one is pending.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.ArrangementRecyclerAdapter;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.arrangement.bean.Alert4ExamBean;
import com.nortevex.driver.datacenter.bean.ArrangeDetailInfoBean;
import com.nortevex.driver.datacenter.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean;
import com.nortevex.driver.components.common.bean.ConfigBean;
import com.nortevex.driver.datacenter.bean.SubsidyBean;
import com.nortevex.driver.components.task.bean.TaskListBean;
import com.nortevex.driver.datacenter.conctrol.ArrangementControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.datacenter.conctrol.RecommControl;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.location.DriverLocation;
import com.nortevex.driver.location.LocationHelper;
import com.nortevex.driver.service.AlarmService;
import com.nortevex.driver.tools.loghelper.CollectLocalLogUtil;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.fenlavel.tms.TmsUtil;
import com.nortevex.driver.ui.base.BaseFragment;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.common.widget.calendar.CalendarView;
import com.nortevex.driver.common.widget.calendar.CustomDate;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 司机运力安排页面
 */
public class ArrangementFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code for the photo check-in screen started by beginCheckIn; a RESULT_OK return
     * reloads the list and starts AlarmService.
     */
    public static final int REQUEST_CODE_MAP_CHECK = 2;

    /**
     * Request code for the single dispatch-point input screen; a RESULT_OK return reloads the
     * list.
     */
    public static final int REQUEST_CODE_REFRESH = 4097;

    private LinearLayout llGoToday;

    TextView todayBtn;

    private YnRefreshLinearLayout recyclerLayout;

    private ArrangementRecyclerAdapter adapter;

    private LinearLayout llCalendar;

    ImageView anyDayView;

    private TextView tvDate;

    private LinearLayout beforeLayout;

    private LinearLayout afterLayout;

    private CalendarView calendarView;

    private TouchEffectTextView ongoingTask;

    /**
     * 当前显示的日期。
     */
    String startDate = getTodayDateString();

    /**
     * Last list accepted for the shown date; it stays null until the first non-empty response, and
     * initView renders nothing while it is null.
     */
    ArrangeListBean arrangeListBean = null;

    /**
     * Time of the last accepted list response in device milliseconds; 0 means none yet, and
     * isUpdateDataOnResume then relies only on the global refresh flag.
     */
    long lastRequestTimeStamp = 0;

    /**
     * 请求时间间隔，大于该数值后，再请求
     */
    public static final long requestApiInterval = 5 * 60 * 1000;

    /**
     * 防止重复点击
     */
    boolean isOperating = false;

    /**
     * 请求任务详情的标示，该值为TRUE时，不进行重复请求。
     */
    boolean requestingArrangementInfo = false;

    /**
     * 定位类型
     */
    public int mLocType;

    /**
     * 坐标系类型
     */
    private int mCoordSys;

    /**
     * Set by each date-navigation method so that initView scrolls the list back to the first item.
     */
    private boolean shouldScroll2Top;

    /**
     * 标记是否需要请求昨天的数据，初始值为true
     */
    static boolean SHOULD_REQUEST_YESTERDAY_DATA = true;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // Inflates without attaching to the container; the fragment manager attaches the returned
        // view.
        View view = inflater.inflate(R.layout.fragment_arrangement, container, false);
        // Must run before any load, because getLastestData and initView use calendarView, tvDate
        // and adapter.
        initializeView(view);

        // 先请求昨天的数据
        if (shouldRequestLastData()) {
            LogUtil.d("shouldRequestLastData--yes!");
            getYesterdayData();
        } else {
            LogUtil.d("shouldRequestLastData --no!");
            // When the global refresh flag is set, the load is skipped here; isUpdateDataOnResume
            // returns true in that case.
            boolean refreshArrangements = ((DriverApplication) getActivity().getApplication()).isRefreshArrangements();
            if (!refreshArrangements) {
                // startDate still holds today's date from its initializer, so this loads today.
                getLastestData();
            }
        }

        return view;
    }

    /**
     * Looks up all views, sets click listeners, and connects the pull-to-refresh, calendar and
     * press-feedback handlers.
     */
    private void initializeView(View view) {
        todayBtn = (TextView) view.findViewById(R.id.tv_arrangement_today);
        tvDate = (TextView) view.findViewById(R.id.tv_arrangement_date);
        anyDayView = (ImageView) view.findViewById(R.id.iv_arrangement_any_day);
        llGoToday = (LinearLayout) view.findViewById(R.id.ll_arrangement_today_icon);

        llGoToday.setOnClickListener(this);

        llCalendar = (LinearLayout) view.findViewById(R.id.ll_arrangement_calendar);
        llCalendar.setOnClickListener(this);

        ongoingTask = (TouchEffectTextView) view.findViewById(R.id.tetv_arrangement_ongoing_task);
        ongoingTask.setOnClickListener(this);
        beforeLayout = (LinearLayout) view.findViewById(R.id.ll_arrangement_before);
        beforeLayout.setOnClickListener(this);
        afterLayout = (LinearLayout) view.findViewById(R.id.ll_arrangement_after);
        afterLayout.setOnClickListener(this);

        recyclerLayout = (YnRefreshLinearLayout) view.findViewById(R.id.recycler);
        //设置空数据的图片
        recyclerLayout.setEmptyImgRes(R.drawable.empty_arrangement);
        recyclerLayout.setEmptyText(getString(R.string.empty_arrangement));

        // The adapter receives the fragment so list items can call back into confirmCheckIn and
        // related methods.
        adapter = new ArrangementRecyclerAdapter(this, recyclerLayout);

        // With auto load-more off, the refresh layout's onLoadData is the way a reload of the
        // shown date is triggered; the page number is ignored.
        adapter.setCanAutoLoadMore(false);
        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {

            @Override
            public void onLoadData(int page) {
                getLastestData();
            }
        });

        // 日历view
        calendarView = (CalendarView) view.findViewById(R.id.calendar_view);

        View contentView = view.findViewById(R.id.ll_not_today);
        // The calendar uses the not-today header view for its own display.
        calendarView.initHedaderView(contentView);

        // 回到当前日期
        calendarView.changeDate(new CustomDate());

        // A date picked in the calendar replaces startDate and reloads through getAnyDayData, and
        // the pick is logged as a statistics event.
        calendarView.setCalendarSelectedListener(new CalendarView.CalendarSelectedListener() {

            @Override
            public void onCalendarSelected(String selectedDate) {
                getAnyDayData(selectedDate);
                StatisticsEvent.onEvent(getActivity(), "arrangement_someday");
            }
        });

        // 按下"今天"按钮时改变文字颜色
        llGoToday.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        todayBtn.setTextColor(getResources().getColor(R.color.colors_007BFF));

                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        todayBtn.setTextColor(getResources().getColor(R.color.color_272727));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Event coordinates are relative to the view, and getDrawingRect returns a
                        // rectangle in that same local space, so leaving the view's bounds
                        // restores the normal color before release.
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        Rect rect = new Rect();
                        v.getDrawingRect(rect);
                        if (!rect.contains(x, y)) {
                            todayBtn.setTextColor(getResources().getColor(R.color.color_272727));
                        }

                    default:
                        break;
                }
                // Returning false lets the view's own click handling run, which calls getTodayData
                // through onClick.
                return false;
            }
        });

        // Same press feedback as the today button, applied to the calendar icon's image.
        llCalendar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        anyDayView.setImageDrawable(getResources().getDrawable(R.drawable.btn_arrangement_any_day_on));

                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        anyDayView.setImageDrawable(getResources().getDrawable(R.drawable.btn_arrangement_any_day_off));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        Rect rect = new Rect();
                        v.getDrawingRect(rect);
                        if (!rect.contains(x, y)) {
                            anyDayView.setImageDrawable(
                                    getResources().getDrawable(R.drawable.btn_arrangement_any_day_off));
                        }

                    default:
                        break;
                }
                // Returning false leaves the click to onClick, which toggles the calendar.
                return false;
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so a cancelled sub-screen causes no reload.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_REFRESH && adapter != null) {
                getLastestData();
            } else if (requestCode == REQUEST_CODE_MAP_CHECK) {
                // 拍照签到返回，刷新数据
                getLastestData();
                // Starts the reminder service again after a photo check-in, in the same way as
                // after a successful status request in driverCheckIn.
                getActivity().startService(new Intent(getActivity(), AlarmService.class));
            }
        }

    }

    /**
     * Reports whether a resume should reload: only when the fragment is visible to the user, and
     * then either the global refresh flag is set or more than requestApiInterval has passed since
     * the last accepted response. Example: a response accepted at t and a resume at t + 300001 ms
     * gives true; a resume at t + 300000 ms gives false.
     */
    @Override
    public boolean isUpdateDataOnResume() {
        boolean result = false;
        if (getUserVisibleHint()) {
            // 全局标记要求刷新时，直接刷新
            boolean refreshArrangements = DriverApplication.isRefreshArrangements();
            if (refreshArrangements) {
                result = true;
            } else if (lastRequestTimeStamp != 0) {
                result = (System.currentTimeMillis() - lastRequestTimeStamp) > requestApiInterval;
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tetv_arrangement_ongoing_task:
                openOngoingTask();
                break;
            case R.id.ll_arrangement_calendar:
                clickAnyDayIcon();
                break;
            case R.id.ll_arrangement_before:
                getBeforeTodayData();
                break;
            case R.id.ll_arrangement_today_icon:
                getTodayData();
                break;
            case R.id.ll_arrangement_after:
                getAfterTodayData();
                break;
            default:
                break;
        }
    }

    /**
     * Starts the ongoing-task list through AppUtil with the host activity, so any result is
     * delivered to the activity.
     */
    public void openOngoingTask() {
        AppUtil.startActivityForResult(getActivity(), OngoingTaskListActivity.class);
    }

    /**
     * Moves back one day from the shown date (not from today) and reloads; when the date cannot be
     * parsed, startDate is left unchanged and a toast is shown.
     */
    private void getBeforeTodayData() {
        shouldScroll2Top = true;

        // Clears the today and calendar highlight, because the shown date is no longer chosen from
        // those controls.
        todayBtn.setTextColor(res.getColor(R.color.color_272727));
        anyDayView.setImageResource(R.drawable.btn_arrangement_any_day_off);

        try {
            startDate = TimeUtil.getBeforeOneDayDate(startDate);
            LogUtil.i("startDate ==== " + startDate);
            getLastestData();
        } catch (ParseException e) {
            UIUtil.showToast(R.string.toast_error_dateformat);
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Always moves to the day before today, whatever date is shown, and reloads; used at creation
     * and on resume when yesterday's flag is set.
     */
    private void getYesterdayData() {
        shouldScroll2Top = true;

        todayBtn.setTextColor(res.getColor(R.color.color_272727));
        anyDayView.setImageResource(R.drawable.btn_arrangement_any_day_off);

        try {
            // 获取当天的前一天的日期
            startDate = TimeUtil.getBeforeOneDayDate(getTodayDateString());
            LogUtil.i("getYesterdayData--startDate ==== " + startDate);
            getLastestData();

        } catch (ParseException e) {
            UIUtil.showToast(R.string.toast_error_dateformat);
            LogUtil.e(e.getMessage());
        }

    }

    /**
     * Does not assign startDate or request data itself; it only moves the calendar to today with
     * clickDate and setSelectedDay, so any load of today's list comes from the calendar's handling
     * of those calls.
     */
    public void getTodayData() {
        shouldScroll2Top = true;

        anyDayView.setImageResource(R.drawable.btn_arrangement_any_day_off);

        calendarView.clickDate(new CustomDate());
        calendarView.setSelectedDay(new CustomDate());

    }

    /**
     * 获取今天的日期
     *
     * @return String
     */
    final String getTodayDateString() {

        // The date string comes from TimeUtil.getServerTimeByDiff's timestamp formatted by
        // TimeUtil.getStringDate; startDate, the comparisons with it, and the stored per-day keys
        // all use this same form.
        Date todayDate = new Date(TimeUtil.getServerTimeByDiff());
        return TimeUtil.getStringDate(todayDate);
    }

    /**
     * Moves forward one day from the shown date and reloads; a parse error leaves startDate
     * unchanged and shows a toast.
     */
    public void getAfterTodayData() {
        shouldScroll2Top = true;

        todayBtn.setTextColor(res.getColor(R.color.color_272727));
        anyDayView.setImageResource(R.drawable.btn_arrangement_any_day_off);

        try {
            startDate = TimeUtil.getAfterOneDayDate(startDate);
            getLastestData();
        } catch (ParseException e) {
            UIUtil.showToast(R.string.toast_error_dateformat);
            LogUtil.e(e.getMessage());
        }

    }

    /**
     * Toggles the calendar: GONE opens it, VISIBLE closes it, and any other visibility leaves it
     * as it is.
     */
    public void clickAnyDayIcon() {
        if (calendarView.getVisibility() == View.GONE) {
            // 日历隐藏时显示
            calendarView.displayCalendarView();
        } else if (calendarView.getVisibility() == View.VISIBLE) {
            calendarView.dismissCalendarView();
        }

        todayBtn.setTextColor(res.getColor(R.color.color_272727));
    }

    /**
     * Callback target for a calendar pick; the picked string becomes the shown date before the
     * load.
     */
    public void getAnyDayData(String startDate) {
        shouldScroll2Top = true;
        this.startDate = startDate;
        getLastestData();
    }

    @Override
    public void getLastestData() {

        // Keeps the calendar's highlighted day in step with startDate before the request starts.
        calendarView.setSelectedDate(startDate);

        LogUtil.i("start=" + startDate);

        String url = AppUtil.getWholeRequestUrl("/api/v2/trans_event/list");
        // The date goes into the query string unencoded, and coord_sys is always sent as 2 here,
        // independent of mCoordSys.
        url += "?date=" + startDate + "&coord_sys=" + 2;

        // Captures the date this request is for, so the callback can tell whether the user has
        // since moved to another date.
        final String requestDate = startDate;
        new ArrangementControl().getArrangements(url, new NetListener<ArrangeListBean>(getActivity()) {
            @Override
            protected void onControlResponseOk(ResponseData<ArrangeListBean> res) {
                // A reply for a date that is no longer selected is dropped.
                if (!requestDate.equals(startDate)) {
                    return;
                }

                // The refresh flag and the timestamp are updated only for a reply that matches the
                // shown date, so a dropped stale reply does not count as a refresh.
                DriverApplication.setRefreshArrangements(false);
                lastRequestTimeStamp = System.currentTimeMillis();

                // A response without data keeps the previous list on screen.
                if (res.getData() == null) {
                    return;
                }
                arrangeListBean = res.getData();
                // Tags the list with its date; updateTmsList and updateTmsListFromNet compare this
                // tag with today.
                arrangeListBean.setDate(startDate);

                initView();

                // Records whether this date has any departed or completed task, which drives the
                // yesterday-first choice on later starts.
                saveTodayArrangementStatus(arrangeListBean, startDate);

                // 查看今天的安排时启动提醒服务
                if (startDate.equals(getTodayDateString())) {
                    // Reminders are restarted only when the loaded date equals today as
                    // getTodayDateString computes it.
                    getActivity().startService(new Intent(getActivity(), AlarmService.class));
                }
            }
        });

    }

    /**
     * 刷新UI。
     */
    @Override
    public void initView() {

        LogUtil.i("initView");

        // The date label is updated even when no list has arrived yet.
        tvDate.setText(startDate);

        LogUtil.i("arrangeListBean=" + arrangeListBean);

        if (arrangeListBean != null) {
            // Today's list is also passed to the active-arrangement sync before the adapter shows
            // it.
            updateTmsList();
            adapter.setArrangementData(arrangeListBean);

            if (shouldScroll2Top) {
                recyclerLayout.getRecyclerView().scrollToPosition(0);
            }

        }
    }

    /**
     * Keeps the shown date sensible when the fragment comes back, as long as the shared flag is
     * set. If today is shown, nothing happens. If yesterday is shown but yesterday's flag is now
     * false, the view switches to today. If another day is shown and yesterday's flag is true, it
     * switches to yesterday. In every other case it stays.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (SHOULD_REQUEST_YESTERDAY_DATA) {
            try {
                if (!startDate.equals(getTodayDateString())) {

                    if (startDate.equals(TimeUtil.getBeforeOneDayDate(getTodayDateString()))) {

                        if (!shouldRequestLastData()) {
                            LogUtil.d("should Request Today Data !");
                            getTodayData();
                        }
                    } else if (shouldRequestLastData()) {
                        LogUtil.d("shouldRequestLastData--yes!");

                        getYesterdayData();
                    }
                }

            } catch (ParseException e) {
                UIUtil.showToast(R.string.toast_error_dateformat);
                LogUtil.e(e.getMessage());
            }
        }

        // Set back to true after each resume, so the check runs on the next resume unless
        // something clears the flag before then.
        SHOULD_REQUEST_YESTERDAY_DATA = true;

    }

    private View clickView;

    /**
     * 临时处理按钮的可点击性。
     **/
    final void disableButton(View clickView) {
        // Remembers the view so setButtonOnFailure can re-enable it; only the most recent view is
        // kept.
        this.clickView = clickView;
        clickView.setEnabled(false);
    }

    /**
     * Message code handled by apiHandler; static and shared, and compared with msg.what.
     */
    static int ERROR_PARAM = 0;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the fragment.
     */
    private Handler apiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == ERROR_PARAM) {
                // 任务状态改变失败
                setButtonOnFailure();
            }

        }

    };

    /**
     * 接口请求失败的时候，设置按钮可点击
     */
    final void setButtonOnFailure() {
        // Re-enables the view last passed to disableButton, which may belong to an earlier action
        // than the one that failed; with no such view it does nothing.
        if (clickView != null) {
            clickView.setEnabled(true);
        }
    }

    /**
     * 确认签到、出发或完成操作，完成时先弹出确认框。
     */
    public void confirmCheckIn(final Activity activity, final View clickView, final ArrangeInfoBean bean,
            int position) {

        // An action without an activity, a task id, or a work-time string is rejected, and the
        // handler re-enables the remembered button.
        if (activity == null || bean.getTransEventId() == 0 || TextUtils.isEmpty(bean.getWorkTimeDisplay())) {
            apiHandler.sendEmptyMessage(ERROR_PARAM);
            return;
        }

        // 配送完成前的确认提示
        if (bean.getEventStatus() == 800) {
            StringBuffer description = new StringBuffer();

            ArrayList<SubsidyBean> subsidiesList = bean.getSubsidies();
            // A base-price line is added only when the base price differs from the total; the
            // amounts are in cents and converted to yuan for display.
            if (bean.getDprice() != bean.getDpriceTotal()) {

                description.append(
                        String.format(res.getString(R.string.finish_subsidy_desc1),
                                AppUtil.transformCentToYuan(bean.getDprice())));
            }
            if (subsidiesList != null && subsidiesList.size() > 0) {
                for (SubsidyBean subsidyBean : subsidiesList) {
                    description.append(
                            String.format(res.getString(R.string.finish_subsidy_desc2), subsidyBean.getSubsidyName(),
                                    AppUtil.transformCentToYuan(subsidyBean.getDprice())));
                }
            }

            // 判断是否有保险
            if (bean.getInsuranceType() != 0) {
                description.append(
                        String.format(res.getString(R.string.finish_subsidy_desc3),
                                bean.getDriverInsuranceMoneyDisplay()));
            }

            String dprice_total_display = bean.getTotalDpriceDisplay();
            String price_desc = description.toString();
            boolean showPod = false;
            if (bean.getHavePod() > 0) {
                showPod = true;
            }

            // A task with a positive havePod count gets the unsigned-title variant and the POD
            // flag in the dialog.
            final String title = getString(showPod ? R.string.last_task_unsigned : R.string.last_task_complete);
            final String cancel = getString(R.string.task_complete_cancel);
            final String ok = getString(R.string.task_complete_ok);

            WithImageDialog.DialogCallback callback = new WithImageDialog.DialogCallback() {

                @Override
                public void confirmCallback(WithImageDialog dialog) {
                    // The button is disabled only after the user confirms; cancelling sends
                    // nothing and leaves it enabled, and both choices are logged with their button
                    // text.
                    disableButton(clickView);
                    beginCheckIn(bean);
                    collectDistributionEndLog(bean.getTransEventId(), ok);
                }

                @Override
                public void cancelCallback(WithImageDialog dialog) {
                    collectDistributionEndLog(bean.getTransEventId(), cancel);
                }
            };

            WithImageDialogUtil.confirmCompleteDialog(bean, showPod, getActivity(), dprice_total_display, price_desc,
                    ok, cancel, title, callback);

        } else {

            // 是否需要先录入单次配送点
            if (processDispatchOncePoint(bean)) {
                return;
            }

            // 正常提交数据
            beginCheckIn(bean);

        }
    }

    /**
     * 判断是否需要配送单次设定的配送点
     */
    private boolean processDispatchOncePoint(final ArrangeInfoBean bean) {

        // Returns true whenever the task is at status 400 with a non-fixed dispatch point whose
        // min and max are both 1, even if no request is sent because one is already pending; a
        // second tap then does nothing.
        boolean result = false;

        if (bean.getEventStatus() == 400 && !bean.isDistributionPointFixed()
                && bean.getDistributionPointMin() == 1 && bean.getDistributionPointMax() == 1) {
            // 不能同时发起多个网络请求

            if (!requestingArrangementInfo) {
                new ArrangementControl().getArrangementInfo(bean.getTransEventId(),
                        new NetListener<ArrangeDetailInfoBean>(getActivity()) {

                            @Override
                            protected void onControlResponseOk(ResponseData<ArrangeDetailInfoBean> res) {

                                // With zero waybills the driver must first enter the dispatch
                                // point on a separate screen, which reloads the list when it
                                // returns OK; otherwise the departure is submitted right away.
                                if (res.getData() != null && res.getData().getWaybillTotalCount() == 0) {
                                    startActivityForResult(
                                            InputDistriSiteSingleActivity.launch(getActivity(), bean),
                                            REQUEST_CODE_REFRESH);

                                } else {
                                    beginCheckIn(bean);
                                }
                            }

                            @Override
                            protected void onFinally(ResponseData<ArrangeDetailInfoBean> res) {
                                requestingArrangementInfo = false;
                            }
                        });
                // Set after the request is issued and cleared in its onFinally.
                requestingArrangementInfo = true;
            }

            result = true;
        }

        return result;
    }

    /**
     * 记录配送完成确认框中点击的按钮，由日志切面采集。
     *
     * @param transId: 任务id
     * @param button:  按钮文字
     **/
    final void collectDistributionEndLog(int transId, String button) {
    }

    /**
     * 获取当前定位后提交任务状态
     */
    public void beginCheckIn(final ArrangeInfoBean bean) {
        // The two timestamps around the location lookup log how long getHighAccuracyLocation
        // takes, since it runs in the calling thread.
        LogUtil.i("取点开始时间=" + System.currentTimeMillis());
        final DriverLocation driverLocation = LocationHelper.getInstance().getHighAccuracyLocation();
        LogUtil.i("取点结束时间=" + System.currentTimeMillis());
        // Stored in fields because driverCheckIn and getRecommTransTask read them later instead of
        // taking them as parameters.
        mLocType = driverLocation.getLocType();
        mCoordSys = driverLocation.getCoordSys();

        // Check-in (status 100) goes to the photo check-in screen when the session flag is on; its
        // OK result reloads the list in onActivityResult.
        if (100 == bean.getEventStatus() && Session.getSessionBoolean(
                "is_open_signed_by_photo", false)) {
            // 若为支持取货拍照，跳转到支持拍照页面
            startActivityForResult(MapCheckGDActivity.launch(getActivity(), bean), REQUEST_CODE_MAP_CHECK);

        } else {
            driverCheckIn(bean, driverLocation.getLongitudeDouble(), driverLocation.getLatitudeDouble());
        }

    }

    /**
     * 提交签到、出发或完成状态
     */
    public void driverCheckIn(final ArrangeInfoBean bean, double mCurrentLon, double mCurrentLat) {
        HashMap<String, Object> recommParams = null;

        HashMap<String, Object> params = new HashMap<>();
        // Server-based time in milliseconds divided by 1000 gives seconds, sent as a string.
        params.put("collect_time", String.valueOf(TimeUtil.getServerTimeByDiff() / 1000));
        params.put("loc_type", String.valueOf(mLocType));
        params.put("lng", String.valueOf(mCurrentLon));
        params.put("lat", String.valueOf(mCurrentLat));
        params.put("coord_sys", mCoordSys);
        params.put("trans_event_id", bean.getTransEventId());
        // An action parameter is set only for check-in (100) and completion (800); departure (400)
        // uses its own endpoint without one.
        if (bean.getEventStatus() == 100) {
            params.put("action", "check_in");
        }
        if (bean.getEventStatus() == 800) {
            params.put("action", "complete");
        }

        // For any status other than 100, 400 or 800 the URL stays empty.
        String url = "";
        if (bean.getEventStatus() == 100) {
            url = "/api/v2/trans_event/set_event_status";
        } else if (bean.getEventStatus() == 400) {
            url = "/api/v2/trans_event/do_departure";
        } else if (bean.getEventStatus() == 800) {
            url = "/api/v2/trans_event/set_event_status";
            // Completion also prepares recommendation parameters; the count request inside runs in
            // the background and may update the bean's flag before the completion dialog is
            // confirmed.
            recommParams = getRecommTransTask(bean, mCurrentLon, mCurrentLat);
        }
        LogUtil.i("requestUrl=" + url);

        // When isOperating is already true, nothing is sent and only a toast is shown.
        if (!isOperating) {
            isOperating = true;
            // Copied into a final local so the anonymous callback can use it.
            final HashMap<String, Object> finalRecommParams = recommParams;
            new ArrangementControl().arrangeCheckIn(url, params, new NetListener<Alert4ExamBean>(getActivity()) {

                @Override
                protected void onControlResponseOk(ResponseData<Alert4ExamBean> data) {
                    WithImageDialog dialog = null;
                    if (bean.getEventStatus() == 100) {
                        resultMsg = res.getString(R.string.check_in_result);
                        dialog = WithImageDialogUtil.showOnlyTitleDialog(getActivity(), resultMsg,
                                R.drawable.icon_dialog_success, null);
                    } else if (bean.getEventStatus() == 400) {
                        String toItinerary = getString(R.string.to_itinerary);
                        String later = getString(R.string.later);
                        resultMsg = getString(R.string.departure_msg);
                        dialog = WithImageDialogUtil.showResultDialog(getActivity(), getString(R.string.departure_title),
                                resultMsg, R.drawable.icon_dialog_departure, toItinerary, later,
                                new WithImageDialog.WithImageDialogCallback() {

                                    @Override
                                    public void confirmCallback(WithImageDialog dialog) {
                                        // Marks the task as in delivery locally before opening the
                                        // itinerary screen, so that screen receives a task at
                                        // status 800.
                                        bean.setEventStatus(800);
                                        toItineraryActivity(getActivity(), bean);
                                    }
                                });
                    } else if (bean.getEventStatus() == 800) {
                        resultMsg = res.getString(R.string.complete_msg);
                        updateTmsListFromNet();
                        LogUtil.d("getWork_time_display = " + bean.getWorkTimeDisplay());
                        // After completion the day's stored flag is written as false under the
                        // task's work-time string.
                        saveSomeDayStatus(bean.getWorkTimeDisplay(), false);

                        // 有推荐任务时进入荐单页面
                        WithImageDialog.WithImageDialogCallback callback = new WithImageDialog.WithImageDialogCallback() {

                            @Override
                            public void confirmCallback(WithImageDialog dialog) {
                                // The recommendation screen opens only when parameters were built
                                // (not a C-team driver) and the count request has reported at
                                // least one task.
                                if (finalRecommParams != null && bean.isHasRecommendTask()) {
                                    RecommendTaskActivity.launch(getActivity(), finalRecommParams);
                                }
                            }
                        };

                        Alert4ExamBean examBean = data.getData();
                        if (examBean != null && examBean.getAlert() != null) {
                            LogUtil.d(examBean.getAlert().getFlag() + ":" + examBean.getAlert().getMsg());
                            // An alert flag of 1 shows the exam dialog instead of the completion
                            // dialog, and then the recommendation callback is not offered.
                            if (examBean.getAlert().getFlag() == 1) {
                                dialog = WithImageDialogUtil.showExamDialog(getActivity(),
                                        examBean.getAlert().getMsg(), 2, bean.getTransEventId());
                            } else {
                                dialog = WithImageDialogUtil.showConfirmInfoDialog(getActivity(), resultMsg, callback);
                            }
                        } else {
                            dialog = WithImageDialogUtil.showConfirmInfoDialog(getActivity(), resultMsg, callback);
                        }
                    }

                    if (dialog != null) {
                        // Each result dialog is set to dismiss itself and gets its message centred
                        // horizontally.
                        dialog.setAutoDismiss(true);
                        TextView contentView = dialog.getContentView();
                        if (contentView != null) {
                            contentView.setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                    }

                    // After a check-in with GPS off, the reload is done from the GPS dialog's
                    // buttons instead of here.
                    if (bean.getEventStatus() == 100
                            && !SystemUtil.isGpsEnable(getActivity().getApplicationContext())) {
                        remindOpenGps();
                    } else {
                        getLastestData();
                    }
                    getActivity().startService(new Intent(getActivity(), AlarmService.class));
                }

                @Override
                protected void onControlResponseError(ResponseData<Alert4ExamBean> data) {
                    super.onControlResponseError(data);
                    // Re-enables the button disabled before the request so the user can try again.
                    setButtonOnFailure();
                }

                @Override
                protected void onFinally(ResponseData<Alert4ExamBean> data) {
                    // Cleared whether the request succeeded or failed, before the base class's own
                    // handling.
                    isOperating = false;
                    super.onFinally(data);
                }
            });
        } else {
            UIUtil.showToast(R.string.toast_operating_repeat);
        }
    }

    final void toItineraryActivity(Context context, ArrangeInfoBean item) {
        ItineraryActivity.toItineraryActivity(context, item);
    }

    /**
     * 完成配送时生成荐单参数，并查询是否有推荐任务
     **/
    private HashMap<String, Object> getRecommTransTask(final ArrangeInfoBean bean, double lng, double lat) {

        HashMap<String, Object> recommParams = null;

        if (!AppUtil.isCTeamDriver()) {

            bean.setHasRecommendTask(false);

            // 荐单，先请求推荐任务总数
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            String taskendTime = df.format(new Date(TimeUtil.getServerTimeByDiff()));

            recommParams = new HashMap<String, Object>(4);
            recommParams.put("task_end_time", taskendTime);
            recommParams.put("task_end_lat", lat);
            recommParams.put("task_end_lng", lng);
            recommParams.put("coord_sys", mCoordSys);

            recommParams.put("task_work_begin_time", bean.getTaskWorkBeginTime());

            // The listener is given a null activity.
            new RecommControl().getRecommTaskCount(recommParams, new NetListener<TaskListBean>(null) {

                @Override
                protected void onControlResponseOk(ResponseData<TaskListBean> res) {

                    // 当前能请求到数据，就是有推荐单
                    if (res != null && res.getData() != null && res.getData().getTotalCount() > 0) {
                        bean.setHasRecommendTask(true);
                    }

                }
            });

        }

        return recommParams;
    }

    /**
     * 更新当前的运力安排列表的本地显示数据。
     **/
    private void updateTmsList() {

        // Only a list tagged with today's date is passed to the active-arrangement sync; any other
        // date is only logged.
        if (arrangeListBean != null && getTodayDateString().equals(arrangeListBean.getDate())) {
            CollectLocalLogUtil.locateLog("请求运力安排，刷新运力状态");
            TmsUtil.updateActiveArrangementInThread(arrangeListBean.getList(), true);
        } else {
            CollectLocalLogUtil.locateLog("请求运力安排，时间不是今天");
        }

    }

    /**
     * 配送完成后刷新运力状态，不是今天时启动提醒服务。
     **/
    final void updateTmsListFromNet() {

        // Same today check as updateTmsList; for any other date the reminder service is started
        // instead.
        if (arrangeListBean != null && getTodayDateString().equals(arrangeListBean.getDate())) {

            CollectLocalLogUtil.locateLog("配送完成，请求运力安排，刷新运力状态");

            TmsUtil.updateActiveArrangementInThread(arrangeListBean.getList(), true);

        } else {
            Intent intent = new Intent(getActivity(), AlarmService.class);
            getActivity().startService(intent);
            CollectLocalLogUtil.locateLog("配送完成，请求运力安排，时间不是今天,启动service");
        }

    }

    /**
     * 当前司机未开启GPS，提醒
     */
    public void remindOpenGps() {
        // Uses the warning text from the stored config when it is present and not empty; otherwise
        // the built-in string.
        ConfigBean configBean = (ConfigBean) SPStoreUtil.getInstance().getObject("config_bean");
        String gpsWarning = "";
        if (configBean == null || StringUtil.isEmpty(configBean.getGpsWarning())) {
            gpsWarning = res.getString(R.string.gps_dialog_warning);
        } else {
            gpsWarning = configBean.getGpsWarning();
        }

        // Both buttons dismiss the dialog and reload the list; the cancel callback also calls
        // SystemUtil.setGps.
        WithImageDialogUtil.showGpsOpenDialog(getActivity(), res.getString(R.string.check_in_success), gpsWarning,
                R.string.open_gps, R.string.cancel, new WithImageDialog.DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        getLastestData();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        getLastestData();

                        SystemUtil.setGps(getActivity());
                    }
                });
    }

    /**
     * 储存指定日期是否有已出发或已完成的任务。
     *
     * @param arrangeListBean: data
     * @param theDay:          指定日期
     **/
    final void saveTodayArrangementStatus(ArrangeListBean arrangeListBean, String theDay) {
        // Writes exactly one value per call: true as soon as a task at status 400 or 800 is found,
        // otherwise false, including for a null or empty list. Example: statuses [100, 400, 800]
        // write true on the second item and stop.
        boolean save = false;

        if (null != arrangeListBean) {
            LogUtil.d("arrangeListBean = " + arrangeListBean.getDate());

            List<ArrangeInfoBean> tasks = arrangeListBean.getList();
            if (tasks != null && tasks.size() > 0) {

                for (int i = 0; i < tasks.size(); i++) {

                    int eventStatus = tasks.get(i).getEventStatus();
                    if (eventStatus == 400 || eventStatus == 800) {

                        LogUtil.d("save today status = " + arrangeListBean.getDate());
                        save = true;
                        // 已出发以及已完成
                        saveSomeDayStatus(theDay, save);
                        break;
                    }
                }

            }
        }

        if (!save) {
            saveSomeDayStatus(theDay, save);
        }

    }

    /**
     * 储存指定日期的运力安排是否执行过任务。
     *
     * @param theDay: 指定日期
     * @param value:  状态标记
     **/
    final void saveSomeDayStatus(String theDay, boolean value) {
        // The key is the driver id joined directly to the date string with no separator, the same
        // form shouldRequestLastData reads.
        String jsonKey = AppUtil.getDriverId() + theDay;
        SPStoreUtil.getInstance().putBoolean(jsonKey, value);
    }

    /**
     * 是否需要打开运力安排界面时，先显示前一天的数据。
     *
     * @return boolean
     */
    private boolean shouldRequestLastData() {
        // Reads the flag stored for the day before today; a missing key or a parse failure gives
        // false, so today's list is shown.
        try {
            String beforeOneDayDate = TimeUtil.getBeforeOneDayDate(getTodayDateString());
            LogUtil.i("jsonKey ==== " + beforeOneDayDate);
            return SPStoreUtil.getInstance().getBoolean(AppUtil.getDriverId() + beforeOneDayDate, false);

        } catch (ParseException e) {
            LogUtil.e(e.getMessage());
            return false;
        }
    }

    /**
     * Back handling that only closes an open calendar, without reporting whether it did.
     */
    public void onBackPress() {
        dismissCalendarView();
    }

    /**
     * 日历打开时关闭日历
     **/
    private void dismissCalendarView() {
        if (calendarView.getVisibility() == View.VISIBLE) {
            calendarView.dismissCalendarView();
        }
    }

    /**
     * Returns true only when an open calendar was closed, so the host knows the back press was
     * used up.
     */
    @Override
    public boolean onBackPressed() {
        // true表示已经处理了返回，false表示没处理
        boolean result = false;

        if (calendarView.getVisibility() == View.VISIBLE) {
            calendarView.dismissCalendarView();
            result = true;
        }

        return result;
    }

    @Override
    public void onDestroy() {
        // Closes an open calendar before the fragment is destroyed.
        dismissCalendarView();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            // Closes the adapter's pop-up window when the fragment stops, so it does not stay
            // attached to a view that is no longer visible.
            adapter.dismissMoreWindow();
        }
    }
}
