/*
 * Shows a driver's delivery list for one chosen date and runs the check-in, departure and
 * completion actions on its entries. A date change from the previous/next buttons, the calendar,
 * pull-to-refresh or a returning child screen sets startDate, and getLastestData then fetches that
 * date's list. The response goes to initView for display and to saveTodayArrangementStatus, which
 * stores a per-driver, per-date flag; shouldRequestLastData later reads yesterday's flag to decide
 * whether to open on yesterday. confirmCheckIn may show a fee dialog before beginCheckIn gets a
 * location and driverCheckIn posts the action. isOperateSuccess guards the action flow against
 * repeat submissions, and clickView and buttonText let setButtonOnFailure restore the pressed
 * button.
 */
package com.nortevex.driver.ui;

import com.nortevex.driver.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.adapter.CellAdapter;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.bean.ArrangeListBean;
import com.nortevex.driver.bean.ArrangeListBean.ArrangeInfo;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.task.bean.SubsidyBean;
import com.nortevex.driver.components.task.bean.TaskListBean;
import com.nortevex.driver.control.net.ArrangementControl;
import com.nortevex.driver.control.net.NetListener;
import com.nortevex.driver.datacenter.conctrol.RecommControl;
import com.nortevex.driver.common.widget.calendar.CalendarView;
import com.nortevex.driver.common.widget.calendar.CustomDate;
import com.nortevex.driver.custom.dialog.InfoDialog;
import com.nortevex.driver.custom.dialog.InfoDialog.DialogCallback;
import com.nortevex.driver.custom.dialog.InfoDialog.InfoDialogCallback;
import com.fenlavel.location.DriverLocation;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.loghelper.CollectUserBehaviorUtil;
import com.nortevex.driver.model.Session;
import com.nortevex.driver.service.AlarmService;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh;
import com.nortevex.driver.ui.view.pullrefresh.RefreshListView.SimpleRefreshListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;
import com.fenlavel.tms.TmsUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import com.nortevex.driver.components.arrangement.ui.FeedBack2CustomerActivity;
import com.nortevex.driver.util.TimeUtil;

/**
 * One screen of the main UI. Back presses are passed to MainActivity.instance, and the data reload
 * on resume is decided through isUpdateDataOnResume and getLastestData, which override
 * ActivityBase.
 */
public class ArrangementActivity extends ActivityBase {


    /** 返回后需要刷新列表的请求码 */
    public static final int REQUEST_CODE_REFRESH = 0x1001;

    /**
     * Used by isUpdateDataOnResume: 300000 ms is 5 × 60 × 1000, so a list older than five minutes
     * counts as stale.
     */
    public static final long requestApiInterval = 300000L;// 请求配送表时间间隔为5分钟
    // 是否需要请求 昨天订单数据；
    public static boolean SHOULD_REQUEST_YESTERDAY_DATA = true;

    /** 参数错误 */
    static int ERROR_PARAM = 0;

    /**
     * Pull-to-refresh wrapper; the ListView it wraps is cast and used directly as absCellListView
     * and in the scroll listener set in onCreate.
     */
    @ViewInject(2131494060)
    IRefresh cellListView;
    private AbsListView absCellListView;

    @ViewInject(2131494064)
    ImageView anyDayView;
    @ViewInject(2131494072)
    TextView todayBtn;
    /**
     * Row view handed in through setTouchView; its background is reset to gray_fa when scrolling
     * starts or a new load begins, so a highlighted row does not stay highlighted.
     */
    View touchView;

    @ViewInject(2131494068)
    private TextView tvDate;
    @ViewInject(R.id.any_day_icon_small)
    private LinearLayout llCalendar;
    @ViewInject(R.id.ll_go_today)
    private LinearLayout llGoToday;
    @ViewInject(2131493138)
    private TextView noDataTip;
    @ViewInject(R.id.calendar_view)
    private CalendarView mCalendarView;
    /**
     * Location type from the last real location fix; driverCheckIn sends it as loc_type, so
     * beginCheckIn must set it before calling driverCheckIn.
     */
    public int mLocType;

    /** "待收货"信息 */
    @ViewInject(2131493579)
    private TextView waitCountView;

    /**
     * Label of the button disabled by disableButton, kept so setButtonOnFailure can put it back.
     */
    private String buttonText = "";

    /**
     * List position restored after the adapter is refreshed in initView; date changes reset it to
     * 0 (top), and confirmCheckIn sets it to one past the acted-on row.
     */
    private int currentSelection = 0;

    // arrangement适配器
    private CellAdapter cellAdapter = null;

    // 排单业务实体类
    ArrangeListBean arrangeListBean = null;
    // 当前日期
    String startDate = getTodayDateString();
    // 最近一次请求接口的时间戳
    long lastRequestTimeStamp = 0;
    // 操作触发标记:签到、签离、确认完成（避免同一操作多次触发）
    boolean isOperateSuccess = true;
    /**
     * Only button currently disabled during an action; null until disableButton has run once.
     */
    private View clickView;

    /**
     * 参数错误时恢复按钮状态
     */
    private Handler apiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // confirmCheckIn posts ERROR_PARAM here instead of calling setButtonOnFailure
            // directly, so the restore runs later on the looper of the thread that created this
            // handler.
            if (msg.what == ERROR_PARAM) {
                // 参数异常,恢复按钮状态
                setButtonOnFailure();
            }
        }
    };

    /**
     * Setup order matters: the layout must be set before ViewUtils.inject fills the annotated
     * fields, and initializeView uses those fields before any data request is made.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.arrangement_activity);

        ViewUtils.inject(this);
        // 初始化UI
        initializeView();

        // 加载数据
        if (shouldRequestLastData()) {
            LogUtil.d("shouldRequestLastData--yes!");
            getYesterdayData();
        } else {

            LogUtil.d("shouldRequestLastData --no!");
            DriverApplication application = (DriverApplication) getApplication();

            // When the application-wide refresh flag is set, no request is sent here;
            // isUpdateDataOnResume returns true for the same flag, and the success callback in
            // getLastestData clears it.
            if (!DriverApplication.isRefreshArrangements()) {// 不需要强制刷新
                getLastestData();// 获取最新配送单列表数据
            }
        }

        ((ListView) cellListView.getRefreshWrappedView())
                .setOnScrollListener(new OnScrollListener() {

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem,
                                         int visibleItemCount, int totalItemCount) {

                    }

                    @Override
                    public void onScrollStateChanged(AbsListView view,
                                                     int scrollState) {
                        // 滑动状态变化时将touchView的背景置为正常
                        if (touchView != null) {
                            // Any change in scroll state, including the start of a fling, clears
                            // the row highlight.
                            touchView
                                    .setBackgroundColor(res.getColor(R.color.gray_fa));
                        }
                    }
                });
    }

    /**
     * 初始化主页面ui视图
     */
    private void initializeView() {

        // 初始化刷新ListView
        cellListView.setRefreshMode(1);
        // A pull-down keeps the current startDate and only sets scrollDirection before reloading
        // that same date.
        cellListView.setOnRefreshListener(new SimpleRefreshListener() {

            @Override
            public void onRefresh(IRefresh refreshView) {
                // 标记刷新动作为下拉刷新
                scrollDirection = "up_to_down";
                // 获取最新配送单数据
                getLastestData();
            }
        });
        // Cached as an AbsListView so initView can call setSelection after the adapter's data
        // changes.
        absCellListView = (AbsListView) cellListView.getRefreshWrappedView();
        absCellListView.setCacheColorHint(getResources().getColor(
                R.color.white_ffffff));
        absCellListView.setSelector(R.drawable.home_red_bg);
        absCellListView.setBackgroundResource(R.drawable.home_red_bg);

        // Overwrites the injected field with the same view id, then initialises the calendar with
        // this activity.
        mCalendarView = (CalendarView) findViewById(R.id.calendar_view);
        mCalendarView.initView(this);
        // 自定义日历实现
        mCalendarView
                .setCalendarSelectedListener(new CalendarView.CalendarSelectedListener() {
                    // A picked date runs the same path as the day buttons: getAnyDayData resets
                    // the scroll position, sets startDate and fetches.
                    @Override
                    public void onCalendarSelected(String date) {
                        getAnyDayData(date);
                        StatisticsEvent.onEvent(ArrangementActivity.this,
                                "arrangement_someday");
                        CollectUserBehaviorUtil.collectTimeOperationLog(ArrangementActivity.this,
                                "时间选择");
                    }
                });

        // Gives press feedback for the "today" control: red_fc3d58 while pressed, common_red on
        // release, cancel, or when a move leaves the view's bounds.
        llGoToday.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        todayBtn.setTextColor(getResources().getColor(
                                R.color.red_fc3d58));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        todayBtn.setTextColor(getResources().getColor(
                                R.color.common_red));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        Rect rect = new Rect();
                        v.getDrawingRect(rect);
                        // getDrawingRect gives the view's own bounds and the event coordinates are
                        // relative to the view, so this tests whether the finger has slid off the
                        // control.
                        if (!rect.contains(x, y)) {
                            todayBtn.setTextColor(getResources().getColor(
                                    R.color.common_red));
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the click still reaches the
                // @OnClick handler for the same view.
                return false;
            }
        });

        // Same press-feedback pattern for the calendar icon: the pressed drawable on down, the
        // gray drawable on up, cancel or a move outside.
        llCalendar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        anyDayView.setImageDrawable(getResources().getDrawable(
                                R.drawable.home_calendar_small_press));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        anyDayView.setImageDrawable(getResources().getDrawable(
                                R.drawable.home_calendar_small_gray));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        Rect rect = new Rect();
                        v.getDrawingRect(rect);
                        if (!rect.contains(x, y)) {
                            anyDayView.setImageDrawable(getResources()
                                    .getDrawable(
                                            R.drawable.home_calendar_small_gray));
                        }
                        break;
                }
                // Unconsumed here as well, so clickAnyDayIcon still receives the tap.
                return false;
            }
        });



    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a child screen that finishes with RESULT_OK for REQUEST_CODE_REFRESH triggers a
        // reload; any other result leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_REFRESH) {

            // 获取最新配送单数据
            getLastestData();
        }
    }

    /**
     * 判断是否马上更新数据
     */
    @Override
    public boolean isUpdateDataOnResume() {


        DriverApplication application = (DriverApplication) getApplication();

        // && binds tighter than ||, so this is true if the application refresh flag is set, or if
        // a request has already succeeded and is older than five minutes. Example: last success at
        // t and now t + 301000 ms gives 301000 > 300000, so true. With lastRequestTimeStamp still
        // 0 (no success yet), only the flag can make it true.
        return DriverApplication.isRefreshArrangements()
                || lastRequestTimeStamp != 0L
                && System.currentTimeMillis() - lastRequestTimeStamp > requestApiInterval;

    }

    /**
     * 打开进行中的任务
     */
    @OnClick(R.id.ll_ongoing_task)
    public void openOngoingTask(View view) {
        // Opened for a result, so finishing it with RESULT_OK and REQUEST_CODE_REFRESH would
        // reload the list through onActivityResult.
        AppUtil.startActivityForResult(ArrangementActivity.this,
                OngoingTaskListActivity.class);
        //进行中任务统计
        CollectUserBehaviorUtil.collectLocation(this, "Capacity_Run");
    }

    /**
     * 跳转订单反馈页面
     */
    @OnClick(R.id.ll_thumbs_up)
    public void gotoFeedBack2Customer(View view) {
        // Opened for a result in the same way as the ongoing-task screen.
        AppUtil.startActivityForResult(ArrangementActivity.this, FeedBack2CustomerActivity.class);
    }

    /**
     * 点击前一天的日期
     * @param view
     */
    @OnClick(R.id.ll_before_today)
    public void getBeforeTodayData(View view) {
        // Does the move to the previous day and then records the "前一天" time operation.
        getBeforeTodayData();
        CollectUserBehaviorUtil.collectTimeOperationLog(this, "前一天");
    }

    /**
     * 获取前一天的日期
     */
    private void getBeforeTodayData() {

        // Resets the scroll target to the top and the today/calendar controls to their idle look
        // before the new date is loaded.
        currentSelection = 0;
        todayBtn.setTextColor(res.getColor(R.color.common_red));
        anyDayView.setImageResource(R.drawable.home_calendar_small_gray);
        // 获取前一天的数据
        try {
            // Steps back one day from the date currently shown, not from today, so repeated taps
            // keep moving backwards.
            startDate = TimeUtil.getBeforeOneDayDate(startDate);
            LogUtil.i("startDate ==== " + startDate);
            getLastestData();
        } catch (ParseException e) {
            UIUtil.showToast(R.string.toast_time_error);
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * 获取昨天的日期
     */
    private void getYesterdayData() {
        // Same reset as getBeforeTodayData, but the target is always the day before today,
        // whatever date is shown.
        currentSelection = 0;
        todayBtn.setTextColor(res.getColor(R.color.common_red));
        anyDayView.setImageResource(R.drawable.home_calendar_small_gray);
        // 获取昨天的数据
        try {
            // A ParseException from TimeUtil leaves startDate unchanged and shows a toast; no
            // request is sent.
            startDate = TimeUtil.getBeforeOneDayDate(getTodayDateString());
            LogUtil.i("getYesterdayData--startDate ==== " + startDate);
            getLastestData();
        } catch (ParseException e) {
            UIUtil.showToast(R.string.toast_time_error);
            LogUtil.e(e.getMessage());
        }

    }

    /**
     * 点击今天按钮 事件绑定函数
     * 
     * @param view
     */
    @OnClick(R.id.ll_go_today)
    public void clickTodayView(View view) {
        // No request is made directly; the reload goes through getTodayData.
        getTodayData();
    }

    /**
     * 获取今天数据
     */
    public void getTodayData() {
        // Sends no request itself; it moves the calendar view's selection to today with clickDate
        // and setSelectedDay, and any reload depends on what clickDate does with the listener
        // registered in initializeView.
        currentSelection = 0;
        anyDayView.setImageResource(R.drawable.home_calendar_small_gray);
        // A new CustomDate is built for each call.
        mCalendarView.clickDate(new CustomDate());
        mCalendarView.setSelectedDay(new CustomDate());
        //今天统计
        CollectUserBehaviorUtil.collectTimeOperationLog(this, "回到今天");
    }



    /**
     * 获取当前日期
     */
    private String getTodayDateString() {

        // Builds the date from TimeUtil.getServerTimeByDiff and formats it with
        // TimeUtil.getStringDate. Comparisons elsewhere with startDate and bean dates only work
        // because all of them use this same string format.
        long serverTimeByDiff = TimeUtil.getServerTimeByDiff();
        Date todayDate = new Date(serverTimeByDiff);
        String startDate = TimeUtil.getStringDate(todayDate); // 获取当前日期字符串

        return startDate;
    }

    /**
     * 点击下一天 事件绑定函数
     * 
     * @param view
     */
    @OnClick(R.id.ll_after_today)
    public void getAfterTodayData(View view) {

        // Same reset as the previous-day path, then one day forward from the date currently shown.
        currentSelection = 0;
        todayBtn.setTextColor(res.getColor(R.color.common_red));
        anyDayView.setImageResource(R.drawable.home_calendar_small_gray);
        // 获取后一天的数据
        try {

            // On a ParseException the toast is shown, and both the request and the "后一天" log are
            // skipped.
            startDate = TimeUtil.getAfterOneDayDate(startDate);


            getLastestData();
            // 跟踪"下一天"点击事件
            CollectUserBehaviorUtil.collectTimeOperationLog(this, "后一天");


        } catch (ParseException e) {

            UIUtil.showToast(R.string.toast_time_error);
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * 点击近日Icon 事件绑定函数
     * 
     * @param view
     */
    @OnClick(R.id.any_day_icon_small)
    public void clickAnyDayIcon(View view) {

        // Toggles the calendar: GONE shows it, VISIBLE hides it; any other visibility (INVISIBLE)
        // is left unchanged.
        if (mCalendarView.getVisibility() == View.GONE) {
            mCalendarView.displayCalendarView();
        } else if (mCalendarView.getVisibility() == View.VISIBLE) {
            mCalendarView.dismissCalendarView();
        }

        // Returns the "today" label to its normal colour in case a press left it highlighted.
        todayBtn.setTextColor(res.getColor(R.color.common_red));

    }

    /**
     * 获取指定日期的配送单
     * 
     * @param strDate 日期字符串
     */
    public void getAnyDayData(String strDate) {

        // The date string is used as given; it becomes the date query parameter and the key used
        // by saveTodayArrangementStatus.
        currentSelection = 0;
        startDate = strDate;
        getLastestData();
    }

    /**
     * 根据当前日期，获取配送单列表数据
     */
    @Override
    public void getLastestData() {
        // 将touchView的背景置为正常
        if (touchView != null) {
            // Clears the row highlight before loading, so it does not carry over to a different
            // day's rows.
            touchView.setBackgroundColor(res.getColor(R.color.gray_fa));
        }
        // 没有网络时不发送请求，显示无网络提示
        if (!AppUtil.isNetWorkConnected(this)) {
            // Offline: the pull-to-refresh spinner is stopped and the empty tip shows the
            // no-network text in place of the list. arrangeListBean keeps its old value.
            cellListView.onRefreshFinish();

            // 置没数据提醒文字可见
            noDataTip.setVisibility(View.VISIBLE);
            noDataTip.setText(R.string.empty_list_content_nonet);
            cellListView.setVisibilityCustom(View.GONE);
        } else {
            // Empties the current rows before the request so the previous date's entries are not
            // shown while loading.
            if (cellAdapter != null) {
                cellAdapter.setAllArrange(null);
                cellAdapter.notifyDataSetChanged();
            }
            LogUtil.i("start=" + startDate);
            // 拼接接口地址
            String url = AppUtil
                    .getWholeRequestUrl("/api/v2/trans_event/list")
                    + "?date=" + startDate;
            // The date goes in as the only query parameter, e.g. "...?date=" followed by
            // startDate.
            new ArrangementControl().getArrangements(url,
                    new NetListener<ArrangeListBean>(this) {

                        @Override
                        protected void onControlResponseOk(
                                ResponseData<ArrangeListBean> result) {

                            DriverApplication application = (DriverApplication) getApplication();
                            // A success clears the forced-refresh flag and stamps
                            // lastRequestTimeStamp, which starts the five-minute window checked in
                            // isUpdateDataOnResume.
                            DriverApplication.setRefreshArrangements(false); // 重置刷新订单标识
                            lastRequestTimeStamp = System.currentTimeMillis();
                            // 响应数据处理，刷新ui视图
                            arrangeListBean = result.getData();
                            // The bean is tagged with the requested date so updateTmsList and
                            // updateTmsListFromNet can tell whether it is today's list.
                            if (arrangeListBean != null) {
                                arrangeListBean.setDate(startDate);
                            }
                            initView();
                            // Runs after initView on every success, so a null bean also writes
                            // false for this date.
                            saveTodayArrangementStatus(arrangeListBean,
                                    startDate);
                        }

                        @Override
                        protected void onFinally(ResponseData<ArrangeListBean> rd) {
                            super.onFinally(rd);
                            // Runs whether the response succeeded or failed, so the refresh
                            // spinner always stops.
                            cellListView.onRefreshFinish();
                        }
                    });
        }

    }

    /**
     * 刷新主页面UI视图
     */
    @Override
    public void initView() {
        LogUtil.i("initView");
        // The header always shows startDate, even when the request returned no data.
        tvDate.setText(startDate);


        // A positive wait count is shown in brackets, e.g. 3 becomes "(3)"; zero or a missing bean
        // clears the text.
        if (arrangeListBean != null && arrangeListBean.getWaitCount() > 0) {

            waitCountView.setText("(" + arrangeListBean.getWaitCount() + ")");

        } else {
            waitCountView.setText("");
        }

        LogUtil.i("arrangeListBean=" + arrangeListBean);

        // A null bean shows the "no task" tip and hides the list. A non-null bean with an empty
        // list still shows the list.
        if (arrangeListBean == null) {
            // 置没数据提醒文字可见
            noDataTip.setVisibility(View.VISIBLE);
            cellListView.setVisibilityCustom(View.GONE);
            noDataTip.setText(R.string.no_task_to_do);
        } else {
            // 隐藏没数据提醒文字
            noDataTip.setVisibility(View.GONE);
            cellListView.setVisibilityCustom(View.VISIBLE);

            updateTmsList();

            // The adapter is created once and reused; later loads swap its data, notify it and
            // scroll back to currentSelection.
            if (cellAdapter == null) {
                cellAdapter = new CellAdapter(this, arrangeListBean);
                cellListView.setAdapterCustom(cellAdapter);
            } else {
                cellAdapter.setAllArrange(arrangeListBean);
                cellAdapter.notifyDataSetChanged();
                // Only runs on reuse, so the first load starts at the top no matter what
                // currentSelection holds.
                absCellListView.setSelection(currentSelection);
            }

            // A translate of 0 to 1 pixel on the Y axis, started on the refresh view after each
            // display.
            Animation animation = new TranslateAnimation(0, 0, 0, 1);
            cellListView.getRefreshView().startAnimation(animation);
            LogUtil.i("position1=" + currentSelection);
        }
    }

    /**
     * 页面恢复时，检查是否需要切换到昨天或今天的数据
     */
    @Override
    protected void onResume() {
        // After the base class has resumed, this may switch the shown date between yesterday and
        // today, depending on yesterday's stored flag.
        super.onResume();

        // Code that sets SHOULD_REQUEST_YESTERDAY_DATA to false skips this check for exactly one
        // resume, because it is set back to true at the end.
        if(SHOULD_REQUEST_YESTERDAY_DATA){
            //当前显示的不是今天的数据时，根据昨天的状态决定获取昨天或今天的数据
            try {
                // Nothing happens while today is shown; the rules below apply only to another
                // date.
                if(!startDate.equals(getTodayDateString())){

                    // 是否需要获取昨天的数据
                    if(startDate.equals(TimeUtil.getBeforeOneDayDate(getTodayDateString()))){
                        // Shown date is yesterday and yesterday's flag is false: go to today. If
                        // the flag is true, stay on yesterday.
                        if(!shouldRequestLastData())
                        {
                            LogUtil.d("should Request Today Data !");
                            getTodayData();
                        }

                    }else {
                        // Shown date is neither today nor yesterday and yesterday's flag is true:
                        // go to yesterday. If the flag is false, the chosen date is kept.
                        if(shouldRequestLastData()){
                            LogUtil.d("shouldRequestLastData--yes!");
                            getYesterdayData();
                        }
                    }


                }
            } catch (ParseException e) {
                UIUtil.showToast(R.string.toast_time_error);
                LogUtil.e(e.getMessage());
            }

        }
        // 恢复初始值
        SHOULD_REQUEST_YESTERDAY_DATA = true;

    }

    // 按钮禁用函数
    public void disableButton(View view) {
        // Only one button is tracked at a time, and a second call replaces the first. The view
        // must be a TextView. Its text is saved so setButtonOnFailure can put it back.
        // While a previous operation is still pending, the tracked button is kept.
        if (!isOperateSuccess) {
            return;
        }
        this.clickView = view;
        this.clickView.setEnabled(false);
        buttonText = ((TextView) view).getText().toString();
        ((TextView) view).setText(2131230919);
        ((TextView) this.clickView).setTextColor(Color.WHITE);
    }

    // 还原按钮状态函数
    public void setButtonOnFailure() {
        // Does nothing before the first disableButton call. Restores the saved label and
        // re-enables the button.
        if (this.clickView != null) {
            this.clickView.setEnabled(true);
            ((TextView) this.clickView).setText(buttonText);
            ((TextView) this.clickView).setTextColor(Color.WHITE);
        }
    }

    /**
     * 点击"签到/签离/确认完成"按钮处理逻辑
     *
     * @param activity
     */
    public void confirmCheckIn(final Activity activity, final View view,
                               final ArrangeInfo info, int position) {
        // Rejects a missing activity, a zero trans event id or an empty work-time display; the
        // button is restored through apiHandler. info itself must be non-null, or getTransEventId
        // throws.
        if (activity == null || info.getTransEventId() == 0
                || TextUtils.isEmpty(info.getWorkTimeDisplay())) {
            // 配送单数据有问题，恢复按钮状态
            apiHandler.sendEmptyMessage(ERROR_PARAM);
            return;
        }
        // Set before the dialogs and requests, so the reload after the action puts the list back
        // near the acted-on row.
        currentSelection = position + 1;
        // Only status 800 goes through the fee confirmation dialog; every other status starts the
        // action directly through beginCheckIn.
        if (info.getEventStatus() == 800) {
            StringBuffer stbBuffer = new StringBuffer();
            // 配送费用
            ArrayList<SubsidyBean> mSubsidies = info.getSubsidies();
            // The base fee line is added only when the base price differs from the total, i.e.
            // when extra amounts make up the difference.
            if (info.getDprice() != info.getDpriceTotal()) {
                // 合计金额与基本配送费用不相等，重新拼接一次
                String strDistrubution = res
                        .getString(R.string.distribution_fee);
                stbBuffer.append(String.format(strDistrubution,
                        AppUtil.transformCentToYuan(info.getDprice())));
            }
            // One formatted line per subsidy, in list order; a null or empty list adds nothing.
            if (mSubsidies != null && mSubsidies.size() > 0) {
                // 有补贴情况下，才重新拼接补贴金额
                for (SubsidyBean mSubsidyBean : mSubsidies) {
                    String strMsg = String.format(res
                                    .getString(R.string.sub_sidy), mSubsidyBean.getSubsidyName(),
                            AppUtil.transformCentToYuan(mSubsidyBean.getDprice()));
                    stbBuffer.append(strMsg);
                }
            }
            // The insurance line is added for any non-zero insurance type, using the server's
            // display string for the amount.
            if (info.getInsuranceType() != 0) {
                // 重新拼接保险金额
                String strMsg = String
                        .format(res.getString(R.string.insurance_tip_dialog),
                                info.getDriverInsuranceMoneyDisplay());
                stbBuffer.append(strMsg);
            }

            String strDistribution = info.getTotalDpriceDisplay();
            String strSubsidy = stbBuffer.toString();
            String strWait_reward = "";
            // The waiting-reward text stays empty unless the parsed display amount is positive;
            // e.g. "12.5" becomes "12.5" followed by the yuan string.
            if(Double.parseDouble(info.getFirstOnboardPriceDisplay()) > 0){
                strWait_reward =  info.getFirstOnboardPriceDisplay()
                        + res.getString(R.string.yuan);
            }
            // The total shown combines the total fee display with the first-onboard price display
            // through AppUtil.getTotalAndReward, with the yuan suffix added.
            String strTotal = AppUtil.getTotalAndReward(String.valueOf(info.getTotalDpriceDisplay()),
                    info.getFirstOnboardPriceDisplay()) + res.getString(R.string.yuan);
            // A positive POD count selects the with-POD texts in DialogUtil and in the all-signed
            // tip below.
            boolean have_pod = (info.getHavePod() > 0);

            // A tmsId of zero or less gets the plain confirm dialog; a positive tmsId chooses the
            // dialog from the waybill counts.
            InfoDialog dialog;

            // 非tms运单与tms运单弹出不同的确认框
            if (info.getTmsId() <= 0) {

                final String negativeBtnText = getString(R.string.com_cancel);
                final String positiveBtnText = getString(R.string.ok);

                // The plain dialog has no extra tip text (null). Confirm disables the button and
                // starts the action; cancel only logs.
                dialog = DialogUtil.confirmCompleteDialog(info,  have_pod, this,
                        strDistribution, strSubsidy, strWait_reward,
                        strTotal, positiveBtnText, negativeBtnText, null,
                        new InfoDialogCallback() {

                            @Override
                            public void confirmCallback(InfoDialog dialog) {
                                disableButton(view);
                                beginCheckIn(info);
                                //三点取货派单、进行中任务 统计
                                CollectUserBehaviorUtil.collectDistributionEndLog(ArrangementActivity.this,
                                        info.getTransEventId(), positiveBtnText);
                            }

                            @Override
                            public void cancelCallback(InfoDialog dialog) {
                                //三点取货派单、进行中任务 统计
                                CollectUserBehaviorUtil.collectDistributionEndLog(ArrangementActivity.this,
                                        info.getTransEventId(), negativeBtnText);
                            }
                        });

            } else {
                //订单总数
                int orderCount = info.getWaybillTotalCount();
                //已签收订单数
                int signOrderCount = info.getWaybillFinishCount();
                //订单总数和已签收数都大于0
                if (orderCount > 0 && signOrderCount > 0) {
                    // Both counts must be positive to reach here. Equal counts (e.g. 5 of 5
                    // signed) give the finish-confirm text; the else branch covers partly signed
                    // lists.
                    if (signOrderCount == orderCount) {// 订单已全部签收
                        //确认完成提示文字
                        final String totalFinish = getString(have_pod ?
                                R.string.tip_dialog_finsh_btn_confim:R.string.tip_dialog_finsh_btn_confim_without_pod);
                        //取消按钮文字
                        final String negativeBtnText = getString(R.string.com_cancel);
                        //确认按钮文字
                        final String positiveBtnText = getString(R.string.ok);

                        dialog = DialogUtil.confirmCompleteDialog(info, have_pod, this,
                                strDistribution, strSubsidy, strWait_reward,
                                strTotal, positiveBtnText, negativeBtnText, totalFinish,
                                new InfoDialogCallback() {

                                    @Override
                                    public void confirmCallback(InfoDialog dialog) {
                                        disableButton(view);
                                        beginCheckIn(info);
                                        //三点取货派单、进行中任务 统计
                                        CollectUserBehaviorUtil.collectDistributionEndLog(ArrangementActivity.this,
                                                info.getTransEventId(), positiveBtnText);
                                    }

                                    @Override
                                    public void cancelCallback(InfoDialog dialog) {
                                        super.cancelCallback(dialog);
                                        //三点取货派单、进行中任务 统计
                                        CollectUserBehaviorUtil.collectDistributionEndLog(ArrangementActivity.this,
                                                info.getTransEventId(), negativeBtnText);
                                    }
                                });
                    } else {// 还有未签收的订单，提示未签收数量

                        // The tip is formatted with the unsigned count, e.g. 5 total and 3 signed
                        // gives 2. Confirm still completes; cancel opens the itinerary instead.
                        final String info_tip = getString(R.string.submit_fail_tip_dialog,
                                orderCount - signOrderCount);
                        //取消按钮文字
                        final String negativeBtnText = getString(R.string.continue_ongoing_finish);
                        //确认按钮文字
                        final String positiveBtnText = getString(R.string.ok);

                        dialog = DialogUtil.confirmCompleteDialog(info,
                                have_pod,
                                this, strDistribution, strSubsidy, strWait_reward, strTotal,
                                positiveBtnText, negativeBtnText, info_tip,
                                new InfoDialogCallback() {

                                    @Override
                                    public void confirmCallback(InfoDialog dialog) {
                                        disableButton(view);
                                        beginCheckIn(info);
                                        //三点取货派单、进行中任务 统计
                                        CollectUserBehaviorUtil.collectDistributionEndLog(ArrangementActivity.this,
                                                info.getTransEventId(), positiveBtnText);
                                    }

                                    @Override
                                    public void cancelCallback(InfoDialog dialog) {
                                        // 跳转至行程页面
                                        ItineraryActivity.toItineraryActivity(
                                                ArrangementActivity.this, info);
                                        //三点取货派单、进行中任务 统计
                                        CollectUserBehaviorUtil.collectDistributionEndLog(ArrangementActivity.this,
                                                info.getTransEventId(), negativeBtnText);
                                    }
                                });
                        // Recolours the negative button, which here leads to the itinerary rather
                        // than just closing.
                        dialog.setNegativeButtonTextColor(R.color.blue_2e99ee);

                    }
                } else {
                    //forceorder订单只显示一个按钮
                    if (info.isForceOrder()) {
                        // Reached when either count is zero, e.g. 4 waybills with 0 signed. Force
                        // orders get one button that only opens the itinerary, so completion
                        // cannot be confirmed from here.
                        final String info_tip = getString(R.string.tip_dialog_change_tip_force_order);
                        //到行程页面看看
                        final String positiveBtnText = getString(R.string.continue_ongoing_finish);

                        dialog = DialogUtil.confirmCompleteDialog(info,
                                have_pod,
                                this, strDistribution, strSubsidy, strWait_reward, strTotal,
                                positiveBtnText, null, info_tip,
                                new InfoDialogCallback() {

                                    @Override
                                    public void confirmCallback(InfoDialog dialog) {
                                        // 跳转至行程页面
                                        ItineraryActivity.toItineraryActivity(
                                                ArrangementActivity.this, info);
                                        //三点取货派单、进行中任务 统计
                                        CollectUserBehaviorUtil.collectDistributionEndLog(ArrangementActivity.this,
                                                info.getTransEventId(), positiveBtnText);
                                    }
                                });
                        // Switches the dialog to its single-button layout with the itinerary
                        // label; no negative text was passed above.
                        dialog.setOneButton(positiveBtnText);
                    } else {
                        // A non-force order with a zero count may still be completed on confirm;
                        // cancel opens the itinerary.
                        final String info_tip = getString(R.string.tip_dialog_change_tip_without_order);
                        //取消按钮文字
                        final String negativeBtnText = getString(R.string.continue_ongoing_finish);
                        //确认按钮文字
                        final String positiveBtnText = getString(R.string.ok);

                        dialog = DialogUtil.confirmCompleteDialog(info, have_pod, this, strDistribution,
                                strSubsidy, strWait_reward, strTotal, positiveBtnText,
                                negativeBtnText, info_tip, new InfoDialogCallback() {

                                    @Override
                                    public void confirmCallback(InfoDialog dialog) {
                                        disableButton(view);
                                        beginCheckIn(info);
                                        //三点取货派单、进行中任务 统计
                                        CollectUserBehaviorUtil.collectDistributionEndLog(ArrangementActivity.this,
                                                info.getTransEventId(), positiveBtnText);
                                    }

                                    @Override
                                    public void cancelCallback(InfoDialog dialog) {
                                        // 跳转至行程页面
                                        ItineraryActivity.toItineraryActivity(
                                                ArrangementActivity.this, info);
                                        //三点取货派单、进行中任务 统计
                                        CollectUserBehaviorUtil.collectDistributionEndLog(ArrangementActivity.this,
                                                info.getTransEventId(), negativeBtnText);
                                    }
                                });

                        // Same negative-button colour as the partly signed case, since this cancel
                        // also leads to the itinerary.
                        dialog.setNegativeButtonTextColor(R.color.blue_2e99ee);
                    }
                }
            }
            // Every dialog built above is made non-cancelable, so it is left only through its
            // buttons, and set to auto-dismiss.
            if (dialog != null) {
                // 对话框不可取消
                dialog.setCancelable(false);
                dialog.setAutoDismiss(true);
            }
        } else {
            // Statuses other than 800 skip the dialog and go straight to the location step and
            // request.
            beginCheckIn(info);
        }
    }

    /**
     * 开始取点并请求运营后台签到签离等操作
     *
     * @param info
     */
    public void beginCheckIn(final ArrangeInfo info) {
        // 判断是否为开发版本测试，需要模拟定位
        DriverApplication application = (DriverApplication) getApplication();
        // Dev mode skips the location service and uses coordinates saved in Session; neither path
        // disables the button here.
        if (application.isDevMode()) {
            // 当前测试模式，模拟定位
            String lat = Session.getGlobalString("lat", "0.0");
            // Longitude is read from the "lot" key; both keys default to "0.0", so an unset value
            // sends 0.0 for that coordinate.
            String lng = Session.getGlobalString("lot", "0.0");
            // 如果为开发版，则上报预存的“虚拟经纬度”
            double latitude = Double.parseDouble(lat);
            driverCheckIn(info, Double.parseDouble(lng), latitude);
        } else {

            LogUtil.i("取点开始时间=" + System.currentTimeMillis());
            DriverLocation driverLocation = RemoteServiceManager.getInstance().getHighAccuracyLocation();
            LogUtil.i("取点结束时间=" + System.currentTimeMillis());
            // The location type is stored before driverCheckIn runs, because driverCheckIn reads
            // this field for loc_type. Dev mode leaves the previous value in place.
            mLocType = driverLocation.getLocType();
            driverCheckIn(info, driverLocation.getLongitudeDouble(), driverLocation.getLatitudeDouble());
        }

    }

    /**
     * 发起"签到/签离/确认完成"网络请求（设置配送单状态接口）
     *
     * @param info
     * @param lng
     *            经度
     * @param lat
     *            纬度
     */
    public void driverCheckIn(final ArrangeInfo info, double lng,
                              double lat) {
        // Stays null except for status 800, where it holds the recommendation query used after a
        // successful completion.
        HashMap<String, Object> postDataMap = null;

        HashMap<String, Object> params = new HashMap<String, Object>();
        // The time is sent in whole seconds: 1234567 ms becomes "1234".
        params.put("collect_time", String.valueOf(TimeUtil.getServerTimeByDiff() / 1000));
        params.put("loc_type", String.valueOf(mLocType));
        params.put("loc_info", "succ|oneScan|baidu");
        params.put("lng", String.valueOf(lng));
        params.put("lat", String.valueOf(lat));
        params.put("trans_event_id", info.getTransEventId());
        // 签到与确认完成需要带上action参数
        if (info.getEventStatus() == 100) {
            params.put("action", "check_in");
        }
        // Status 100 sends action "check_in" and 800 sends "complete"; status 400 sends no action
        // and uses a different endpoint.
        if (info.getEventStatus() == 800) {
            params.put("action", "complete");
        }

        // 根据状态选择接口，并记录用户行为
        String url = "";
        // The endpoint is chosen from the same status; for any status other than 100, 400 or 800,
        // url stays an empty string.
        if (info.getEventStatus() == 100) {
            url = "/api/v2/trans_event/set_event_status";
            // (针对运营)司机点击签到按钮打点,用户行为统计
            CollectUserBehaviorUtil.collectArrangementLog(this,
                    "Capacity_WarehouseSign", info.getTransEventId());
        } else if (info.getEventStatus() == 400) {
            url = "/api/v2/trans_event/do_departure";
            // (针对运营)司机点击离店按钮打点,用户行为统计
            CollectUserBehaviorUtil.collectArrangementLog(this,
                    "Capacity_WarehouseLeave", info.getTransEventId());
        } else if (info.getEventStatus() == 800) {
            url = "/api/v2/trans_event/set_event_status";
            // For completion, the recommendation query is built, and its count is requested,
            // before the completion request is sent.
            postDataMap = getRecommTransTask(info, lng, lat);
        }

        LogUtil.i("requestUrl=" + url);

        // 首先确认上一次操作已经返回，避免重复提交
        if (isOperateSuccess) {
            // Cleared before sending and set back to true in the success and error callbacks, so
            // only one action request can be pending at a time.
            isOperateSuccess = false;

            final HashMap<String, Object> finalRecommParams = postDataMap;
            new ArrangementControl().arrangeCheckIn(url, params,
                    new NetListener<BaseBean>(this) {

                        @Override
                        protected void onControlResponseOk(
                                ResponseData<BaseBean> result) {

                            InfoDialog dialog = null;
                            // Re-armed first, so a dialog or reload below can start a new action.
                            isOperateSuccess = true;
                            if (info.getEventStatus() == 100) {// 签到
                                resultMsg = res.getString(R.string.sign_success);
                                dialog = DialogUtil.showConfirmInfoDialog(
                                        ArrangementActivity.this, resultMsg,
                                        null);
                            } else if (info.getEventStatus() == 400) {// 签离
                                final String cancelFinish = getString(R.string.continue_finish);
                                String checkin_tip = "";
                                // The success text and the positive button label depend on whether
                                // the event has any waybills.
                                if (info.getWaybillTotalCount() > 0) {
                                    resultMsg = getString(R.string.checkin_tip_dialog_have_waybill);
                                    checkin_tip = getString(R.string.continue_ongoing_finish);
                                } else {
                                    resultMsg = getString(R.string.checkin_tip_dialog);
                                    checkin_tip = getString(R.string.com_confirm);
                                }
                                InfoDialogCallback cb = new InfoDialogCallback() {

                                    @Override
                                    public void confirmCallback(InfoDialog dialog) {
                                        // The status is set to 800 only locally, before the
                                        // itinerary opens, so that screen receives the entry as
                                        // awaiting completion.
                                        info.setEventStatus(800);
                                        ItineraryActivity.toItineraryActivity(
                                                ArrangementActivity.this, info);
                                    }
                                };
                                dialog = DialogUtil.showConfirmDialog(
                                        ArrangementActivity.this,
                                        getString(R.string.sign_off_success),
                                        resultMsg, checkin_tip,
                                        cancelFinish, cb);

                            } else if (info.getEventStatus() == 800) {// 确认完成

                                resultMsg = res.getString(R.string.finish_success);
                                // For completion, today's list is pushed to TmsUtil, or
                                // AlarmService is started when another date is shown.
                                updateTmsListFromNet();
                                LogUtil.d("getWork_time_display = "
                                        + info.getWorkTimeDisplay());
                                // Clears the stored flag under the entry's work-time display
                                // string; it removes the saved "yesterday" state only when that
                                // string matches the date key used by saveTodayArrangementStatus.
                                saveSomeDayStatus(info.getWorkTimeDisplay(), false);

                                dialog = DialogUtil.showConfirmInfoDialog(
                                        ArrangementActivity.this, resultMsg,
                                        null);

                                // finalRecommParams is null for team drivers, so they never reach
                                // the recommendation list. The flag was reset to false in
                                // getRecommTransTask and is set true only by its count callback.
                                if (finalRecommParams != null && info.isHasRecommendTask()) {
                                    // 跳转到可接任务列表
                                    RecommendTaskActivity.launch(ArrangementActivity.this, finalRecommParams);
                                }
                            }

                            // All three success dialogs auto-dismiss and have their text centred
                            // horizontally.
                            if (dialog != null) {
                                dialog.setAutoDismiss(true);
                                TextView text = dialog.getContentView();
                                if (text != null) {
                                    text.setGravity(Gravity.CENTER_HORIZONTAL);
                                }
                            }

                            // After a check-in with GPS off, the GPS prompt is shown first and
                            // reloads in either of its callbacks; every other case reloads at
                            // once.
                            if (info.getEventStatus() == 100
                                    && !SystemUtil
                                    .isGpsEnable(getApplicationContext())) {

                                remindOpenGps();
                            } else {
                                getLastestData();
                            }
                            // 司机每次做完签到签离后开启检查闹钟
                            startService(new Intent(ArrangementActivity.this, AlarmService.class));

                        }

                        @Override
                        protected void onControlResponseError(
                                ResponseData<BaseBean> result) {
                            super.onControlResponseError(result);
                            // The guard is re-armed on error as well, and the disabled button gets
                            // its label back.
                            isOperateSuccess = true;
                            // 无效操作，重新初始化按钮
                            setButtonOnFailure();
                        }

                    });
        } else {
            // A tap while a request is pending only shows a toast; nothing is queued.
            UIUtil.showToast(R.string.stop_click_toomuch);
        }

    }

    /**
     * 获取推荐 任务
     * 
     * @param info
     * @param longitude
     * @param latitude
     * @return
     */
    private HashMap<String, Object> getRecommTransTask(final ArrangeInfo info,
            double longitude, double latitude) {

        // Stays null for team drivers, which makes the caller skip the recommendation launch.
        HashMap<String, Object> params = null;
        // 车队司机不进行推荐任务网络请求
        if (!AppUtil.isCTeamDriver()) {
            // Keys of the query sent to RecommControl and later passed to
            // RecommendTaskActivity.launch.
            String end_time= "task_end_time";
            String end_lat = "task_end_lat";
            String end_lng = "task_end_lng";
            String time = "task_work_begin_time";
            // 先重置推荐任务标记
            info.setHasRecommendTask(false);
            // 请求推荐任务数量
            String nplaceh = new SimpleDateFormat("HH:mm").format(new Date(TimeUtil.getServerTimeByDiff()));
            // The end time is the current hour and minute, e.g. "14:05". The end position is the
            // location just used for completion, and the begin time comes from the entry.
            params = new HashMap<String, Object>( 4 );
            params.put(end_time, nplaceh);
            params.put(end_lat, latitude);
            params.put( end_lng, longitude );
            params.put(time, info.getTaskWorkBeginTime());
            // The listener has no activity attached, and only a positive total count marks the
            // entry as having recommendations.
            new RecommControl().getRecommTaskCount(params,
                    new NetListener<TaskListBean>((Activity) null) {

                        @Override
                        protected void onControlResponseOk(ResponseData<TaskListBean> result) {

                            if (result != null && result.getData() != null
                                    && result.getData().getTotalCount() > 0) {
                                // 有可推荐任务
                                info.setHasRecommendTask(true);
                            }
                        }
                    });
        }
        // The same map is returned whether or not the count request has answered yet.
        return params;

    }

    /**
     * Only a list tagged with today's date is sent to TmsUtil; lists for other days are ignored.
     */
    private void updateTmsList() {
        if (arrangeListBean != null && getTodayDateString().equals(arrangeListBean.getDate())) {
            TmsUtil.updateActiveArrangementInThread(arrangeListBean.getList(), true);
        }
    }

    /**
     * 签到、签离、确认完成后更新有效的点到点运单。
     *
     */
    final void updateTmsListFromNet() {

        // Same today check as updateTmsList, but for other dates AlarmService is started instead.
        if (arrangeListBean != null && getTodayDateString().equals(arrangeListBean.getDate())) {
            TmsUtil.updateActiveArrangementInThread(arrangeListBean.getList(), true);
        } else {
            // 当前显示的不是今天的数据，开启service处理
            startService(new Intent(this, AlarmService.class));
        }
    }

    /**
     * Either button closes the dialog and reloads the list; confirm also calls SystemUtil.setGps
     * after the reload has started.
     */
    public void remindOpenGps() {

        DialogUtil.showConfirmDialog(ArrangementActivity.this,
                res.getString(R.string.info_dialog_brief_hint),
                res.getString(R.string.arrive_shop_success_open_gps),
                R.string.confirm, R.string.cancel, new DialogCallback() {

                    @Override
                    public void confirmCallback(InfoDialog dialog) {
                        dialog.dismiss();
                        getLastestData();

                        SystemUtil
                                .setGps(ArrangementActivity.this);

                    }

                    @Override
                    public void cancelCallback(InfoDialog dialog) {
                        dialog.dismiss();
                        getLastestData();
                    }
                });
    }

    /**
     * 保存可点状态
     *
     * @param arrangeListBean
     * @param dateKey
     *            保存当天的状态
     */
    final void saveTodayArrangementStatus(ArrangeListBean arrangeListBean,
            String dateKey) {
        // The flag ends up true only if some entry has status 400 or 800; a null bean, an empty
        // list or no such entry writes false.
        boolean state = false;
        if (arrangeListBean != null) {
            LogUtil.d("arrangeListBean = " + arrangeListBean.getDate());
            List<ArrangeInfo> list_arrangement = arrangeListBean.getList();
            if (list_arrangement != null && list_arrangement.size() > 0) {

                for (int i = 0; i < list_arrangement.size(); i++) {
                    ArrangeInfo arrangeInfo = list_arrangement.get(i);

                    int order_state = arrangeInfo.getEventStatus();
                    // Stops at the first matching entry, since one is enough to mark the day.
                    if (order_state == 400
                            || order_state == 800) {

                        // 只要有一个订单是签离或待确认完成就可以保存
                        LogUtil.d("save today status = "
                                + arrangeListBean.getDate());
                        saveSomeDayStatus(dateKey, true);
                        state = true;
                        break;
                    }
                }
            }

        }
        // Writes false explicitly, so a day's earlier true flag is overwritten once the day has no
        // such entry.
        if (!state) {
            saveSomeDayStatus(dateKey, false);

        }

    }

    final void saveSomeDayStatus(String dateKey, boolean state) {

        // The key is the driver id with the date string directly appended, with no separator, so
        // flags are kept per driver and per day.
        String key = AppUtil.getDriverId() + dateKey;
        SPStoreUtil.getInstance().putBoolean(key, state);
    }

    /**
     * 是否需要请求昨天的配送表；
     * @return
     */
    private boolean shouldRequestLastData() {
        // Defaults to false, including when yesterday's date cannot be parsed or no flag has been
        // stored.
        boolean result = false;
        try {
            // 获取 昨天日期的key
            String jsonKey = TimeUtil.getBeforeOneDayDate(getTodayDateString());
            LogUtil.i("jsonKey ==== " + jsonKey);
            // Reads the key saveTodayArrangementStatus writes for yesterday's date string.
            result = SPStoreUtil.getInstance().getBoolean( AppUtil.getDriverId() + jsonKey, false);
        } catch (ParseException e) {
            LogUtil.e(e.getMessage());
        }

        return result;
    }

    /**
     * 重写返回键,日历显示时先关闭日历,否则交给主界面处理
     */
    @Override
    public void onBackPressed() {
        // Back closes an open calendar first. Otherwise it goes to MainActivity.instance, and
        // super is never called, so this activity does not finish itself.
        if (mCalendarView.getVisibility() == View.VISIBLE) {
            mCalendarView.dismissCalendarView();
        } else {
            // If no MainActivity instance exists, back does nothing.
            if (MainActivity.instance != null) {
                MainActivity.instance.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * @return touchView
     */
    public View getTouchView() {
        return touchView;
    }

    /**
     * @param touchView 要设置的 touchView
     */
    public void setTouchView(View touchView) {
        // Called from outside with the row to highlight; this class only resets its background.
        this.touchView = touchView;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any popup the adapter has open when the screen stops; before the first load the
        // adapter is still null.
        if (cellAdapter != null) {
            cellAdapter.dismissMoreWindow();
        }
    }

}
