/*
 * Shows a paged, filterable task list for the current driver and keeps the driver's filters in
 * Session under keys prefixed with the driver id. getLastestData reloads the stored car type, task
 * type, city, district and time filters, then getTaskList builds a query URL through joinUrlParam
 * and fetches one page. The response is merged into taskList with duplicate task ids dropped, and
 * initView redraws the filter labels, counts, rank banner and adapter. Picker results come back
 * through onActivityResult or selectFinished, which save the choice and set the application
 * refresh flag that isUpdateDataOnResume checks. Side requests load the bulletin, the
 * first-onboard reward config and the driver info, and a push subscriber shows or hides the
 * bulletin area.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.HttpTool;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.TaskAdapter;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.task.bean.AuxiliaryBean;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.bean.FirstOnBoardRewardConfig;
import com.nortevex.driver.components.task.bean.TaskListBean;
import com.nortevex.driver.components.task.bean.TaskListBean.TaskItem;
import com.nortevex.driver.control.net.DriverInfoControl;
import com.nortevex.driver.control.net.NetListener;
import com.nortevex.driver.components.task.api.TaskControl;
import com.nortevex.driver.custom.dialog.FirstWorkDialog;
import com.nortevex.driver.custom.dialog.FirstWorkRuleDialog;
import com.nortevex.driver.interfaces.ISelectFinished;
import com.nortevex.driver.loghelper.CollectLogUtil;
import com.nortevex.driver.loghelper.CollectUserBehaviorUtil;
import com.nortevex.driver.model.Session;
import com.nortevex.driver.model.SimpleSubscriber;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.common.widget.selectpage.SelectActivityConfig;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;
import com.nortevex.driver.common.widget.selectpage.SelectPageUiHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.nortevex.driver.util.JsonUtil;
import com.nortevex.driver.constant.Constant;

/**
 * 任务大厅页面
 */
public class TaskHallActivity extends ActivityBase implements ISelectFinished {
    /**
     * Static, so it is shared by every instance. onCreate and onDestroy set it to true and the
     * reward response sets it to false, so onResume refetches the first-onboard reward only until
     * one response has arrived.
     */
    public static boolean isRefreshFirstReward = true;

    /**
     * Refers to the live activity. onCreate sets it, and onDestroy clears it only while it still
     * points at the instance being destroyed, so a newer instance is not wiped.
     */
    public static TaskHallActivity instance = null;

    /**
     * Driver id read in onCreate. Every per-driver Session key is this number plus a suffix; for
     * example, did 42 gives the key "42_car".
     */
    public int did;

    /**
     * Request codes keep each picker result apart in onActivityResult: 8 here, 16 for city, 32 for
     * time and 64 (8 shifted left by 3) for task type.
     */
    private static final int SELECT_CAR_TYPE_RQ = 8;// 选择车型
    private static final int SELECT_CITY_RQ = 8 * 2; // 选择城市
    private static final int SELECT_TIME_RQ = 8 * 4; // 选择时间
    private static final int SELECT_TASK_TYPE_RQ = 8 << 3;

    @ViewInject(R.id.district)
    private TextView districtView;

    @ViewInject(R.id.car_type)
    private TextView carTypeView;

    @ViewInject(R.id.task_type)
    private TextView taskTypeView;

    @ViewInject(R.id.highlight)
    private RelativeLayout rankLayout;

    @ViewInject(R.id.rank_title)
    private TextView rankTitleView;

    @ViewInject(R.id.total_count)
    private TextView totalCountView;

    @ViewInject(R.id.first_work_award)
    private TextView tvFirstWorkAward;

    @ViewInject(R.id.rl_first_work)
    private RelativeLayout rlFirstWork;

    @ViewInject(R.id.tv_time)
    private TextView mTimeView;

    @ViewInject(R.id.countLayout)
    private RelativeLayout countLayout;

    @ViewInject(R.id.tipLayout)
    private RelativeLayout tipLayout;

    @ViewInject(R.id.tip_content)
    private TextView tipContentView;

    @ViewInject(R.id.total_before)
    private TextView totalBeforeView;

    @ViewInject(R.id.total_after)
    private TextView totalAfterView;

    @ViewInject(R.id.ll_bulletInWrap)
    View layoutBulletinWrap;

    @ViewInject(R.id.tv_bulletIn)
    TextView bulletInTextView;

    /**
     * Total from the latest list response. A value of 0 makes initView replace the list with the
     * tip layout.
     */
    int totalCount;

    /**
     * Text that initView shows in the tip layout when totalCount is 0, taken from the same
     * response.
     */
    String tipContent;

    @ViewInject(R.id.list)
    IRefresh taskListView;

    /**
     * Holds the rows of every page loaded so far. The adapter is built on this same list, so the
     * list is cleared and appended in place and never replaced.
     */
    ArrayList<TaskItem> taskList = new ArrayList<TaskItem>();

    private TaskAdapter taskAdapter = null;

    /**
     * Set by parseJson from "ranking_info". A value above 0 makes the rank banner eligible to show
     * and lets the title open the rank list.
     */
    private int rankId;  // 排名id

    /**
     * Rank id stored by markAsRead when the banner was dismissed, reread from Session in initView.
     */
    private int cacheRankId;

    private String rankTitle = "";

    private boolean displayRank = true;

    // 当前一级筛选项
    private static int TO_SELECT_CAR_TYPE = 0;

    private static int TO_SELECT_DISTRICT = 1;

    private static int TO_SELECT_TASK_TYPE = 2;

    private static int TO_SELECT_WH_TIME = 3;

    /**
     * Next page to request. It is reset to 1 on a fresh load and advanced by initView after a
     * response that added rows.
     */
    private int page = 1;

    private int perPage = 20;

    private TaskControl control;

    /**
     * Time of the last successful list response. 0 means there has been none yet, and in that case
     * isUpdateDataOnResume ignores the interval.
     */
    long lastRequestTimeStamp = 0;

    /**
     * 5 * 60 * 1000 = 300000 ms; list data older than this counts as stale.
     */
    private static long requestApiInterval = 5 * 60 * 1000;

    private MySubscriber mySubscriber;

    /**
     * True from the moment getDriverInfo issues its request until that request's onFinally runs.
     */
    boolean isRequestingDriverInfo = false;

    CurrDriverInfoBean mDriverInfoBean;

    private boolean isRequestingTaskInfo = false;

    /**
     * Receives PushMsg events on the main thread for this activity. It is created in onCreate only
     * when AppUtil.isCTeamDriver() is false, and it is unregistered in onDestroy.
     */
    static class MySubscriber extends SimpleSubscriber<TaskHallActivity> {
        public MySubscriber(TaskHallActivity refer) {
            super(refer);
        }

        @Override
        public boolean onEventMainThread(PushMsg event, TaskHallActivity ref) {
            // Code 65522 with a Boolean tag is handled here: true hides the bulletin wrapper and
            // false shows it. A non-Boolean tag changes nothing but still returns true. Other
            // codes and a null event are passed to the superclass, and its result is returned.
            boolean isProcessed = true;
            if (event != null) {
                switch (event.what) {
                case 65522:
                    if (event.tag instanceof Boolean) {
                        if ((Boolean) event.tag) {
                            ref.layoutBulletinWrap.setVisibility(View.GONE);
                        } else {
                            ref.layoutBulletinWrap.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    isProcessed = super.onEventMainThread(event, ref);
                    break;
                }
            } else {
                isProcessed = super.onEventMainThread(event, ref);
            }
            return isProcessed;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_hall);
        // Injection must run before any @ViewInject field is touched; it also binds the @OnClick
        // handlers below.
        ViewUtils.inject(this);
        control = new TaskControl();
        noMoreDataView = (TextView) findViewById(R.id.nodata);
        did = AppUtil.getDriverId();

        DriverApplication app = (DriverApplication) getApplication();
        // Marks the task hall as needing a reload, so the first isUpdateDataOnResume call returns
        // true.
        app.setRefreshTaskHall(true);

        instance = this;
        isRefreshFirstReward = true;

        taskListView.setRefreshMode(3);
        // Pull-down sets "up_to_down", so getTaskList restarts at page 1. Pull-up sets
        // "down_to_up", so it keeps the current page and appends.
        taskListView.setOnRefreshListener(new IRefresh.OnRefreshListener() {
            @Override
            public void onRefresh(IRefresh iRefresh) {
                scrollDirection = "up_to_down";
                getTaskList();
            }

            @Override
            public void onLoadMore(IRefresh iRefresh) {
                scrollDirection = "down_to_up";
                getTaskList();
            }
        });

        // Driver info and the push subscriber are set up only when AppUtil.isCTeamDriver() returns
        // false; otherwise mySubscriber stays null.
        if (!AppUtil.isCTeamDriver()) {
            mySubscriber = new MySubscriber(this);
            getDriverInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        LogUtil.i("first----isRefreshFirstReward---" + isRefreshFirstReward);
        // True after onCreate and until the first reward response arrives, so each resume before
        // then fires another request.
        if (isRefreshFirstReward) {
            requestFirstOnboardRewardInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber so push events stop reaching this instance's views.
        if (mySubscriber != null) {
            mySubscriber.unRegisteredSelf();
            mySubscriber = null;
        }
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        // Reset so that the next instance fetches the reward info again on its first resume.
        isRefreshFirstReward = true;

        // Cancels the requests issued through this activity's TaskControl.
        control.cancelAllTasks();
    }

    @Override
    public void onBackPressed() {
        // Back presses are forwarded to MainActivity. When that instance is null nothing happens,
        // and this screen stays open.
        if (MainActivity.instance != null) {
            MainActivity.instance.onBackPressed();
        }
    }

    @Override
    public boolean isUpdateDataOnResume() {
        DriverApplication app = (DriverApplication) getApplication();
        // Returns true while the application flag is set. Otherwise it returns true only after at
        // least one list response and when more than 300000 ms have passed. Example: a last
        // response at T with the current time T + 301000 gives true; T + 200000 gives false.
        return app.isRefreshTaskHall() ? true : (lastRequestTimeStamp != 0 && System.currentTimeMillis()
            - lastRequestTimeStamp > requestApiInterval);
    }

    @Override
    public void getLastestData() {
        super.getLastestData();
        // 设置初始值
        selectCarType = Session.getSessionInt(did + "_car", 0);
        selectCarTypeDisplay = Session.getSessionString(did + "_car_type_display", res.getString(R.string.car_type_all));
        mTime = Session.getSessionString(did + "_time", res.getString(R.string.all_time));
        wareHouseDistrict = Session.getSessionString(did + "_district", res.getString(R.string.all_district));
        // Each Session value falls back to a localized "all" label. The city defaults to the
        // all_district label, the same string joinUrlParam drops, so a driver with nothing saved
        // gets an unfiltered request.
        whCity = Session.getSessionString(did + "_city", res.getString(R.string.all_district));

        LogUtil.d("wareHouseDistrict = " + wareHouseDistrict);
        LogUtil.d("whCity = " + whCity);

        selectTaskType = Session.getSessionInt(did + "_tasktype", 0);
        selectTaskTypeDisplay = Session.getSessionString(did + "_tasktype_display", res.getString(R.string.task_type_all));
        // Must run before getTaskList so that mStartTime and mEndTime match the time filter just
        // loaded.
        getTime(mTime);
        // An empty direction makes getTaskList clear the list and start again from page 1, just as
        // a pull-down does.
        scrollDirection = "";
        getTaskList();
        getAuxiliaryInfo();
    }

    public void getTaskList() {
        // When offline, only the refresh indicator is stopped here; the request below is still
        // built and sent.
        if (!(AppUtil.isNetWorkConnected(TaskHallActivity.this))) {
            taskListView.onRefreshFinish();
        }

        StringBuffer taskListUrl = new StringBuffer();
        taskListUrl.append("/api/v2/trans_task/list");

        // A fresh load empties taskList and resets page. The adapter is notified at once only on
        // an initial load while the application refresh flag is set, so stale rows disappear
        // before the response. A "down_to_up" load leaves both the list and page as they are.
        if (scrollDirection.equals("up_to_down")
            || TextUtils.isEmpty(scrollDirection)) {
            taskList.clear();
            if (taskAdapter != null) {
                DriverApplication app = (DriverApplication) getApplication();
                if (app.isRefreshTaskHall() && TextUtils.isEmpty(scrollDirection)) {
                    taskAdapter.notifyDataSetChanged();
                }
            }
            page = 1;
        } else if (scrollDirection.equals("down_to_up")) {

        }

        // Example: car type 0, task type 3, city equal to the all_district label, page 1 and
        // perpage 20 give "/api/v2/trans_task/list?type=3&page=1&perpage=20", because zeros and
        // the all_district label are skipped.
        joinUrlParam(taskListUrl, "car_id", selectCarType);
        joinUrlParam(taskListUrl, "type", selectTaskType);
        joinUrlParam(taskListUrl, "city", whCity);
        joinUrlParam(taskListUrl, "page", page);
        joinUrlParam(taskListUrl, "perpage", perPage);
        // The district is sent only when the city is neither the all nor the all_district label; a
        // district without a specific city is never added.
        if (!(whCity.equals(res.getString(R.string.all)) || whCity.equals(res.getString(R.string.all_district))))
        {
            joinUrlParam(taskListUrl, "warehouse_district", wareHouseDistrict);
        }
        if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
            joinUrlParam(taskListUrl, "work_begin_time_start", mStartTime);
            joinUrlParam(taskListUrl, "work_begin_time_end", mEndTime);
        }

        // The recommendation key saved from an earlier response is echoed back so the server can
        // continue the same result set.
        String recommKey = CommonCache.getRecommKey();
        if (!TextUtils.isEmpty(recommKey)) {
            joinUrlParam(taskListUrl, "recomm_key", CommonCache.getRecommKey());
        }
        LogUtil.i("taskListUrl=" + taskListUrl);
        control.getTaskList(taskListUrl.toString(), new NetListener<TaskListBean>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<TaskListBean> data) {
                // resultList collects only the rows this response adds; initView uses its size to
                // decide whether to advance page.
                resultList.clear();
                DriverApplication app = (DriverApplication) getApplication();
                // Clearing the flag and stamping the time together make isUpdateDataOnResume wait
                // for the five-minute interval before reloading again.
                app.setRefreshTaskHall(false);

                lastRequestTimeStamp = System.currentTimeMillis();
                TaskListBean taskListRes = data.getData();
                if (taskListRes != null) {
                    totalCount = taskListRes.getTotalCount();
                    tipContent = taskListRes.getDoohickey();
                    if (taskListRes.getList() != null && taskListRes.getList().size() > 0) {
                        // 去掉和已有数据重复的项，以防同一条任务显示多次
                        int currentTaskCount = taskList.size();
                        // Each existing row is compared with every new row, and matches are
                        // removed from the response list. The inner loop runs backwards so that
                        // remove(j) does not shift an unvisited index. Example: with existing ids
                        // {5, 7} and new ids {7, 8}, only 8 is appended.
                        for (int i = 0; i < currentTaskCount; i++) {
                            for (int j = taskListRes.getList().size() - 1; j >= 0; j--) {
                                if (taskList.get(i).getTaskId() == taskListRes.getList().get(j).getTaskId()) {
                                    taskListRes.getList().remove(j);
                                }
                            }
                        }

                        // Rows are appended after the ones already loaded, so paging keeps earlier
                        // pages on screen.
                        taskList.addAll(taskListRes.getList());

                        LogUtil.d("taskList size = " + taskList.size());

                        resultList.addAll(taskListRes.getList());
                    }
                }
                // Runs even when the response carried no data, in which case the view is redrawn
                // with the previous totals and an empty resultList.
                initView();
                // A new non-empty key replaces the cached one and is sent with later requests; an
                // empty key leaves the cached one in place.
                String recommKey = taskListRes != null ? taskListRes.getRecommKey() : null;
                if (!TextUtils.isEmpty(recommKey)) {
                    CommonCache.setRecommKey(recommKey);

                    collectBusinessLog(recommKey);
                }
            }

            @Override
            protected void onFinally(ResponseData<TaskListBean> data) {
                super.onFinally(data);
                // Stops the pull or load-more animation whatever the outcome.
                taskListView.onRefreshFinish();
            }

            @Override
            public void beforeResponse() {
                super.beforeResponse();
                // The progress dialog opened here is closed in finalResponse below.
                TaskHallActivity.this.showOperatingProgressDialog();
            }

            @Override
            public void finalResponse() {
                super.finalResponse();
                TaskHallActivity.this.dismissOperatingProgressDialog();
            }
        });
    }

    @Override
    protected ProgressDialog createProgressDialog() {
        LogUtil.i(TAG, "createProgressDialog");
        // The dialog comes from HttpTool's shared helper rather than being built here.
        return HttpTool.getBasicFunction().showProgressDialog(this);
    }

    /**
     * Appends "key=value", using "?" before the first parameter and "&" after it. A String equal
     * to the all_district label or an Integer equal to 0 is skipped. Other values, including the
     * all label and empty strings, are appended unencoded.
     */
    public void joinUrlParam(StringBuffer url, String key, Object value) {
        boolean appendParam = true;
        if (value instanceof String) {
            if (((String) value).equals(res.getString(R.string.all_district)))
            {
                appendParam = false;
            }
        } else if (value instanceof Integer) {
            if ((Integer) value == 0) {
                appendParam = false;
            }
        }

        if (appendParam) {
            // Looks for an existing "?" to tell the first parameter from later ones; this relies
            // on the base path containing none.
            if (url.toString().contains("?")) {
                url.append("&");
            } else {
                url.append("?");
            }

            url.append(key).append("=").append(value);
        }
    }

    /**
     * 关闭头部榜单
     *
     * @param view
     */
    @OnClick(R.id.icon_close)
    private void closeRankView(View view) {
        // Dismissing and opening the rank both record it as read, so the banner stays hidden for
        // this rank id.
        markAsRead();
    }

    /**
     * 查看榜单
     *
     * @param view
     */
    @OnClick(R.id.rank_title)
    private void toRankView(View view) {
        markAsRead();
        // Without a rank id above 0 the banner is only hidden and no screen is opened.
        if (rankId > 0) {
            AppUtil.startActivityWithParam(TaskHallActivity.this,
                IncomeRankListActivity.class, "drsid", rankId);
        }
    }

    public void markAsRead() {
        rankLayout.setVisibility(View.GONE);

        // Stores the current rank id and turns display off; initView keeps the banner hidden only
        // while a response brings back this same id.
        Session.putSessionInt("drsid", rankId);
        Session.putSessionBoolean("disp_rank", false);
    }

    @Override
    public void initView() {
        super.initView();

        // page moves on only when this response added rows. Example: page 1 returns 20 new rows,
        // so the next load-more asks for page 2. If every row was a duplicate, page stays and the
        // same page is requested again.
        if (resultList.size() > 0) {
            page++;
        }

        displayRank = Session.getSessionBoolean("disp_rank", true);
        cacheRankId = Session.getSessionInt("drsid", 0);
        rankTitleView.setText(rankTitle);

        // Rules for the rank banner. With no stored id, it shows whenever rankId is above 0. With
        // a stored id and the same rankId, it follows the stored display flag. A different rankId
        // above 0 shows it again. A rankId of 0 or less hides it. A negative stored id matches
        // neither branch and leaves the visibility unchanged.
        if (cacheRankId == 0) {
            if (rankId > 0) {
                rankLayout.setVisibility(View.VISIBLE);
            } else {
                rankLayout.setVisibility(View.GONE);
            }
        } else if (cacheRankId > 0) {
            if (rankId > 0) {
                if (rankId == cacheRankId) {
                    if (displayRank) {
                        rankLayout.setVisibility(View.VISIBLE);
                    } else {
                        rankLayout.setVisibility(View.GONE);
                    }
                } else {
                    rankLayout.setVisibility(View.VISIBLE);
                }
            } else {
                rankLayout.setVisibility(View.GONE);
            }
        }

        // 车型
        carTypeView.setText(selectCarTypeDisplay);
        // A specific choice is drawn in the theme colour; either "all" label is drawn in black.
        if (!(selectCarTypeDisplay.equals(res.getString(R.string.car_type_all)))
            && !(selectCarTypeDisplay.equals(res.getString(R.string.all)))) {
            carTypeView.setTextColor(res.getColor(R.color.common_theme_color));
        } else {
            carTypeView.setTextColor(res.getColor(R.color.black));
        }

        // 仓库片区，如果区县没有选择，那么就显示城市
        if (!(whCity.equals(res.getString(R.string.all_district))) &&
            !(whCity.equals(res.getString(R.string.all)))) {
            // With a specific city, the label shows the district, or the city when the district is
            // empty or set to the all_district label.
            districtView.setTextColor(res.getColor(R.color.common_theme_color));
            if (TextUtils.isEmpty(wareHouseDistrict) || wareHouseDistrict.equals(res.getString(R.string.all_district))) {
                districtView.setText(whCity);
            } else {
                districtView.setText(wareHouseDistrict);
            }
        } else {
            districtView.setText(whCity);
            districtView.setTextColor(res.getColor(R.color.black));
        }

        // 任务类型
        taskTypeView.setText(selectTaskTypeDisplay);
        if (!(selectTaskTypeDisplay.equals(res.getString(R.string.task_type_all)))
            && !(selectTaskTypeDisplay.equals(res.getString(R.string.all)))) {
            taskTypeView.setTextColor(res.getColor(R.color.common_theme_color));
        } else {
            taskTypeView.setTextColor(res.getColor(R.color.black));
        }

        // 仓库接受任务时间
        mTimeView.setText(mTime);
        if (!(mTime.equals(res.getString(R.string.all_time))) &&
            !(mTime.equals(res.getString(R.string.all)))) {
            mTimeView.setTextColor(res.getColor(R.color.common_theme_color));
        } else {
            mTimeView.setTextColor(res.getColor(R.color.black));
        }

        // The count is written even when it is 0, but it is only visible in the branch below that
        // shows countLayout.
        totalCountView.setText(String.valueOf(totalCount));

        LogUtil.i("totalCount=" + totalCount);

        // With zero results, the response tip replaces both the count row and the list.
        if (totalCount == 0) {
            tipContentView.setText(tipContent);
            countLayout.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
            taskListView.setVisibilityCustom(View.GONE);
        } else {
            tipLayout.setVisibility(View.GONE);
            countLayout.setVisibility(View.VISIBLE);
            taskListView.setVisibilityCustom(View.VISIBLE);
            // The first wording is chosen only when car type, task type, district and time are all
            // at their defaults; the city is not checked.
            if (selectCarType == 0 && selectTaskType == 0 &&
                wareHouseDistrict.equals(res.getString(R.string.all_district)) &&
                mTime.equals(res.getString(R.string.all_time))) {
                totalBeforeView.setText(R.string.task_hall_totalBeforeViewStr1);
                totalAfterView.setText(R.string.task_hall_totalAfterViewStr1);
            } else {
                totalBeforeView.setText(R.string.task_hall_totalBeforeViewStr2);
                totalAfterView.setText(R.string.task_hall_totalAfterViewStr2);
            }
        }

        // The adapter is created once on taskList; later responses only notify it, because the
        // list object is the same.
        if (taskAdapter == null) {
            taskAdapter = new TaskAdapter(this, taskList);
            taskListView.setAdapterCustom(taskAdapter);
        } else {
            taskAdapter.notifyDataSetChanged();
        }

        // 向下滚动一个像素，这里主要解决有时页面下拉失效的问题。
        View view = taskListView.getRefreshView();
        view.scrollBy(0, 1);
    }

    /**
     * 收集任务大厅列表推荐的埋点
     */
    final void collectBusinessLog(String trackKey) {
        // Logs the recommendation key for the list with fixed arguments 1001, "list" and 0.
        CollectLogUtil.collectBusinessLog(TaskHallActivity.this,
            1001, trackKey, "list", 0);
    }

    @Override
    public void parseJson(int what, JSONObject jsonObj) {
        super.parseJson(what, jsonObj);
        // Only response type 0 is parsed here.
        if (what == 0) {
            try {
                JSONObject rankInfo = JsonUtil.getJsonObject(jsonObj, "ranking_info");
                // rankId and rankTitle filled here are read by initView and by toRankView.
                rankId = JsonUtil.getJsonInt(rankInfo, "drsid");
                rankTitle = JsonUtil.getJsonString(rankInfo, "contents");
                JSONArray list = JsonUtil.getJsonArray(jsonObj, "list");
                // Every entry overwrites wareHouseDistrict, so after the loop it holds the value
                // from the last entry in "list".
                if (!JsonUtil.isJsonArrayNull(list)) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject obj = list.getJSONObject(i);
                        wareHouseDistrict = JsonUtil.getJsonString(obj, "wh_loc_display");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 搜索任务
     */
    @OnClick(R.id.search)
    private void searchTask(View view) {
        AppUtil.startActivity(this, SearchActivity.class);
        // Records the search tap as a statistics event.
        StatisticsEvent.onEvent(this, "search");
    }

    /**
     * 筛选车型
     *
     * @param view
     */
    @OnClick(R.id.car_type)
    private void selectCarType(View view) {
        Intent carTypeIntent = new Intent(this, SelectFilterCarTypeActivity.class);
        carTypeIntent.putExtra("show_all", true);
        // The stored car type code is passed so the picker can mark the current choice.
        carTypeIntent.putExtra("car", Session.getSessionInt(did + "_car", 0));

        SelectActivityConfig config = new SelectActivityConfig();
        config.setTitle(res.getString(R.string.car_type_all));

        carTypeIntent.putExtra("select_intent_config", config);

        startActivityForResult(carTypeIntent, SELECT_CAR_TYPE_RQ);

        StatisticsEvent.onEvent(this, "task_filter_cartype");
    }

    /**
     * 筛选仓库区县
     *
     * @param view
     */
    @OnClick(R.id.district)
    private void selectWareHouseDistrict(View view) {
        Intent cityIntent = new Intent(this, SelectFilterCityActivity.class)
            .putExtra("show_all", true);

        // The all_district label used in Session is translated into the all label that the picker
        // works with, for both the city and the district.
        if (whCity.equals(res.getString(R.string.all_district))) {
            cityIntent.putExtra("city", res.getString(R.string.all));
        } else {
            cityIntent.putExtra("city", whCity);
        }
        if (wareHouseDistrict.equals(res.getString(R.string.all_district))) {
            cityIntent.putExtra("district", res.getString(R.string.all));
        } else {
            cityIntent.putExtra("district", wareHouseDistrict);
        }

        SelectActivityConfig config = new SelectActivityConfig();
        config.setTitle(res.getString(R.string.all_district));

        cityIntent.putExtra("select_intent_config", config);

        startActivityForResult(cityIntent, SELECT_CITY_RQ);

        StatisticsEvent.onEvent(this, "task_filter_district");
    }

    /**
     * 筛选时间
     *
     * @param view
     */
    @OnClick(R.id.tv_time)
    private void selectTime(View view) {
        String mTimeStr = mTimeView.getText().toString();
        // Converts the all_time label shown on screen into the all label before handing it to the
        // picker.
        if (getResources().getString(R.string.all_time).equals(mTimeStr)) {
            mTimeStr = getResources().getString(R.string.all);
        }

        String[] timeList = getResources().getStringArray(R.array.airport_wh_time);
        SelectActivityConfig config = new SelectActivityConfig();
        config.setTitle(res.getString(R.string.all_time));
        SelectPageUiHelper.goSelectBaseActivity(this, config, timeList,
            SELECT_TIME_RQ, mTimeStr);

        StatisticsEvent.onEvent(this, "task_filter_time");
    }

    /**
     * 筛选任务类型
     *
     * @param view
     */
    @OnClick(R.id.task_type)
    private void selectTaskType(View view) {
        SelectActivityConfig config = new SelectActivityConfig();
        config.setTitle(res.getString(R.string.task_type_all));

        // The name and code arrays are read in parallel, so they must have the same length; a
        // shorter code array throws ArrayIndexOutOfBoundsException.
        String[] taskTypeNameArray = res.getStringArray(R.array.task_type_name);
        String[] taskTypeCodeArray = res.getStringArray(R.array.task_type_code);
        List<SelectItemValue> values = new ArrayList<SelectItemValue>();
        int sessionInt = Session.getSessionInt(did + "_tasktype", 0);
        for (int i = 0, j = taskTypeNameArray.length; i < j; i++) {
            SelectItemValue value = new SelectItemValue();
            value.setIndex(i);
            value.setName(taskTypeNameArray[i]);
            value.setValStr(taskTypeCodeArray[i]);
            // Each code must parse as an integer, or Integer.valueOf throws NumberFormatException.
            // The item whose code equals the stored task type is marked selected; with a stored 0,
            // the item with code "0" is marked.
            int valInt = Integer.valueOf(taskTypeCodeArray[i]);
            if (valInt == sessionInt) {
                value.setSelected(true);
            }
            values.add(value);
            value = null;
        }
        SelectPageUiHelper.goSelectBaseActivity(TaskHallActivity.this, config, values, SELECT_TASK_TYPE_RQ);

        StatisticsEvent.onEvent(this, "task_filter_type");
    }

    @OnClick(R.id.icon_bg_first_work)
    private void closeFirstWorkView(View v) {
        // Hides the banner for this view only; nothing is saved, so a later showFirstWorkView call
        // can show it again.
        rlFirstWork.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_first_work)
    private void showFirstWorkRuleDialog(View v) {
        FirstOnBoardRewardConfig config = CommonCache.getConfig();
        // Opens the rule dialog only when a cached config with a non-empty first-reward rule
        // exists.
        if (config != null && config.getRewardDocument() != null &&
            !TextUtils.isEmpty(config.getRewardDocument().getFirstRewardRule())) {
            showFirstWorkDialog();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("--onActivityResult--");
        // A cancelled picker or a missing result intent leaves all filters untouched.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        LogUtil.d("onActivityResult--" + requestCode);
        String typeName = "";
        // Read before the branches below overwrite "name", so the behaviour log gets the picker's
        // original extra, which may be null.
        String choiceData = data.getStringExtra("name");

        if (requestCode == SELECT_CAR_TYPE_RQ) {
            @SuppressWarnings("unchecked")
            List<SelectItemValue> values = (List<SelectItemValue>) data
                .getSerializableExtra("select_intent_selected_data");
            if (values != null && values.size() > 0) {
                // Only the first selected item counts; its name and value are copied into "name"
                // and "code" so the intent-based onFilterChange can read them.
                SelectItemValue val = values.get(0);
                data.putExtra("name", val.getName());
                data.putExtra("code", val.getValue());
            }
            onFilterChange(data, carTypeView, R.string.car_type_all, "car",
                "car_type_display", requestCode);
            typeName = res.getString(R.string.car_type_all);
        } else if (requestCode == SELECT_CITY_RQ) {
            // The city extra is used without a null check in both branches below, so the picker
            // must always return it.
            SelectItemValue city = (SelectItemValue) data
                .getSerializableExtra("selected_city");
            SelectItemValue district = (SelectItemValue) data
                .getSerializableExtra("selected_district");
            // With no district, the city label is saved under "_city" and the district is stored
            // as an empty string.
            if (district == null) {
                data.putExtra("name", city.getName());
                onFilterChange(data, districtView, R.string.all_district, "city");
                Session.putSessionString(did + "_district", "");
                typeName = res.getString(R.string.all_district);
            } else {
                // When the district is the all label, the view shows the city name instead.
                if (district.getName().equals(res.getString(R.string.all))) {
                    onFilterChange(city.getName(), districtView, R.string.all_district,
                        "district");
                } else {
                    onFilterChange(district.getName(), districtView, R.string.all_district,
                        "district");
                }

                // The all label is stored as the all_district label, which later makes getTaskList
                // drop the city and district parameters.
                if (city.getName().equals(res.getString(R.string.all))) {
                    Session.putSessionString(did + "_city", res.getString(R.string.all_district));
                } else {
                    Session.putSessionString(did + "_city", city.getName());
                }

                if (district.getName().equals(res.getString(R.string.all))) {
                    Session.putSessionString(did + "_district", res.getString(R.string.all_district));
                    typeName = "";
                } else {
                    Session.putSessionString(did + "_district", district.getName());
                    typeName = "";
                }
            }
        } else if (requestCode == SELECT_TASK_TYPE_RQ) {
            @SuppressWarnings("unchecked")
            List<SelectItemValue> values = (List<SelectItemValue>) data
                .getSerializableExtra("select_intent_selected_data");
            if (values != null && values.size() > 0) {
                SelectItemValue val = values.get(0);
                data.putExtra("name", val.getName());
                // The task-type code travels as a string and is parsed to an int here, because the
                // six-argument onFilterChange reads "code" as an int.
                data.putExtra("code", Integer.valueOf(val.getValStr()));
            }
            onFilterChange(data, taskTypeView, R.string.task_type_all, "tasktype",
                "tasktype_display", requestCode);
            typeName = res.getString(R.string.task_type_all);
        } else if (requestCode == SELECT_TIME_RQ) {
            @SuppressWarnings("unchecked")
            List<SelectItemValue> values = (List<SelectItemValue>) data
                .getSerializableExtra("select_intent_selected_data");
            if (values != null && values.size() > 0) {
                SelectItemValue val = values.get(0);
                data.putExtra("name", val.getName());
            }
            // The four-argument version also updates mTime and the start and end times.
            onFilterChange(data, mTimeView, R.string.all_time, "time");
            typeName = res.getString(R.string.all_time);
        }

        DriverApplication app = (DriverApplication) getApplication();
        // Every accepted result sets the refresh flag, so isUpdateDataOnResume returns true and
        // the list reloads with the new filters.
        app.setRefreshTaskHall(true);
        LogUtil.d("onActivityResult--typeName = " + typeName + ";choice = " + choiceData);

        // typeName is the category's "all" label, or empty when the city picker returned a
        // district.
        CollectUserBehaviorUtil.collectTaskFilter(this, typeName, choiceData);
    }

    /**
     * Shows the chosen name and saves it under did + "_" + key. A choice equal to the all label is
     * replaced by the resId label before saving, so Session holds the display label. The name
     * extra must not be null.
     */
    public void onFilterChange(Intent data, TextView tv, int resId, String key) {
        // 得到新的内容，显示到页面的类型textview
        String choiceData = data.getStringExtra("name");
        LogUtil.d("=========" + choiceData);

        // For time, getTime runs on the raw choice, before the all label is replaced.
        if (key.equals("time")) {
            getTime(choiceData);
            mTime = choiceData;
        }
        if (!choiceData.equals(res.getString(R.string.all))) {
            tv.setText(choiceData);
            tv.setTextColor(res.getColor(R.color.common_theme_color));
        } else {
            tv.setText(resId);
            choiceData = res.getString(resId);
            tv.setTextColor(res.getColor(R.color.black));
        }

        // 存到session
        Session.putSessionString(did + "_" + key, choiceData);
    }

    /**
     * Updates only the label and its colour; nothing is saved, so callers write Session
     * themselves.
     */
    public void onFilterChange(String choiceData, TextView tv, int resId, String key) {
        LogUtil.d("=========" + choiceData);

        if (!choiceData.equals(res.getString(R.string.all))) {
            tv.setText(choiceData);
            tv.setTextColor(res.getColor(R.color.common_theme_color));
        } else {
            tv.setText(resId);
            tv.setTextColor(res.getColor(R.color.black));
        }

    }

    /**
     * 更新顶部筛选项内容
     *
     * @param data
     * @param carTypeView
     * @param carType
     * @param key
     * @param key2
     * @param requestCode
     */
    public void onFilterChange(Intent data, TextView carTypeView, int carType, String key,
                               String key2, int requestCode) {
        // A code of 0 means "all". Example: did 42, key "car", code 5 and name X store "42_car" =
        // 5 and "42_car_type_display" = X; code 0 stores 0 and the carType label.
        int code = data.getIntExtra("code", 0);
        String content = data.getStringExtra("name");
        if (code == 0) {
            carTypeView.setText(carType);
            content = res.getString(carType);
            carTypeView.setTextColor(res.getColor(R.color.black));
        } else {
            carTypeView.setText(content);
            carTypeView.setTextColor(res.getColor(R.color.common_theme_color));
        }

        Session.putSessionInt(did + "_" + key, code);
        // 保存筛选项的当前名称供更新页面使用
        if (code == 0) {
            Session.putSessionString(did + "_" + key2, res.getString(carType));
        } else {
            Session.putSessionString(did + "_" + key2, content);
        }
    }

    /**
     * Splits at the first "-": "08:00-12:00" gives start "08:00" and end "12:00". Text without a
     * dash clears both, and getTaskList then sends no time range.
     */
    private void getTime(String mTime) {
        if (mTime.contains("-")) {
            mStartTime = mTime.substring(0, mTime.indexOf("-"));
            mEndTime = mTime.substring(mTime.indexOf("-") + 1);
        } else {
            mStartTime = "";
            mEndTime = "";
        }
    }

    // 查询任务时间
    private String mEndTime;

    /**
     * Filled by getTime; getTaskList adds the time range only when this field and mEndTime are
     * both non-empty.
     */
    private String mStartTime;

    private int selectCarType = 0;// 顶部筛选参数:车型

    private String selectCarTypeDisplay = "";// 顶部筛选参数:车型

    /**
     * Also overwritten by parseJson from the last entry of "list".
     */
    private String wareHouseDistrict = "";// 顶部筛选区县

    private String whCity = "";// 顶部筛选城市

    private String mTime = "";

    private int selectTaskType = 0;// 顶部筛选参数：任务类型

    private String selectTaskTypeDisplay = "";// 顶部筛选参数：任务类型 显示内容

    /**
     * Picker callback for city and district. It shows the district, or the city when the district
     * is the all label, and stores both with the all label mapped to the all_district label.
     */
    @Override
    public void selectFinished(String city, String district) {
        String choiceData = "";
        LogUtil.d("city = " + city + "   district = " + district);
        if (district.equals(res.getString(R.string.all))) {
            onFilterChange(city, districtView, R.string.all_district, "district");
        } else {
            onFilterChange(district, districtView, R.string.all_district, "district");
        }

        if (city.equals(res.getString(R.string.all))) {
            Session.putSessionString(did + "_city", res.getString(R.string.all_district));
        } else {
            Session.putSessionString(did + "_city", city);
        }

        if (district.equals(res.getString(R.string.all))) {
            Session.putSessionString(did + "_district", res.getString(R.string.all_district));
        } else {
            Session.putSessionString(did + "_district", district);
        }

        DriverApplication app = (DriverApplication) getApplication();
        app.setRefreshTaskHall(true);
        StringBuilder addr = new StringBuilder();
        addr.append(city);
        addr.append(district);
        choiceData = addr.toString();
        // Logs the city and district joined with no separator as the choice.
        CollectUserBehaviorUtil.collectTaskFilter(this, res.getString(R.string.all_district),
            choiceData);
    }

    /**
     * Skipped entirely when offline, so the bulletin keeps its previous state.
     */
    private void getAuxiliaryInfo() {
        if (!AppUtil.isNetWorkConnected(this)) {
            return;
        }
        this.control.getAuxiliaryInfo(new
            NetListener<AuxiliaryBean>(null) {
                @Override
                protected void onControlResponseOk(ResponseData<AuxiliaryBean> data) {
                    AuxiliaryBean dataItem = data.getData();
                    String bulletinContent = null;
                    if (dataItem != null) {
                        bulletinContent = dataItem.getBulletinContent();
                    }
                    // A bulletin made only of whitespace counts as empty and hides the text view.
                    if (bulletinContent != null && !TextUtils.isEmpty(bulletinContent.trim())) {
                        bulletInTextView.setText(bulletinContent);
                        bulletInTextView.setVisibility(View.VISIBLE);
                    } else {
                        bulletInTextView.setVisibility(View.GONE);
                    }
                }

        });
    }

    /**
     * Returns the stored flag; the first call finds it unset and returns false. It then writes the
     * flag under the key from AppUtil.concatUIDKey, while the read uses the driver id followed
     * directly by "is_first_work".
     */
    private boolean getFirstWorkStatus() {
        boolean isFirstWork = Session.getSessionBoolean(AppUtil.getDriverId() + "is_first_work",
            false);
        if (!isFirstWork) {
            // 第一次上班
            Session.putSessionBoolean(AppUtil.concatUIDKey("is_first_work"), true);
        }
        return isFirstWork;
    }

    /**
     * A null config hides the banner; otherwise getIsFirstOnboardReward above 0 shows it, and any
     * other value hides it.
     */
    final void showFirstWorkView(FirstOnBoardRewardConfig config) {
        if (config == null) {
            rlFirstWork.setVisibility(View.GONE);
            return;
        }
        // 是否是首日上班司机
        int isFirstOnboard = config.getIsFirstOnboardReward();
        if (isFirstOnboard > 0) {
            rlFirstWork.setVisibility(View.VISIBLE);

            // The reward document must be present here. "@@" is replaced by the maximum reward
            // only when that value is non-empty, and "##" always by the formatted rate; a template
            // "up to @@" with a maximum of "100" becomes "up to 100".
            String rule = config.getRewardDocument().getRewardForAd();
            if (!TextUtils.isEmpty(config.getMaxReward())) {
                rule = rule.replace("@@", config.getMaxReward());
            }
            rule = rule.replace("##", AppUtil.getPercentFormat(config.getFirstOnboardRewardRate()));
            tvFirstWorkAward.setText(rule);

            // The welcome popup appears only when getFirstWorkStatus returns false, and confirming
            // it chains into the rule dialog.
            if (!getFirstWorkStatus()) {
                // 首次上班
                DialogUtil.showFirstWorkDialog(this, rule,
                    new FirstWorkDialog.DialogCallback() {
                        @Override
                        public void confirmCallback(FirstWorkDialog dialog) {
                            dialog.dismiss();
                            showFirstWorkDialog();
                        }
                    });
            }
        } else {
            rlFirstWork.setVisibility(View.GONE);
        }
    }

    final void showFirstWorkDialog() {
        // Uses the config cached by requestFirstOnboardRewardInfo, so nothing opens before a
        // reward response has arrived.
        if (CommonCache.getConfig() != null) {
            DialogUtil.showFirstWorkRuleDialog(TaskHallActivity.this,
                CommonCache.getConfig().getFirstOnboardRewardRate(),
                new FirstWorkRuleDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(FirstWorkRuleDialog dialog) {
                        dialog.dismiss();
                    }
                });
        }
    }

    /**
     * 首次上班奖励信息
     */
    private void requestFirstOnboardRewardInfo() {
        LogUtil.i("first----requestFirstOnboardRewardInfo---");
        (new DriverInfoControl()).requestFirstOnboardRewardInfo(new
            NetListener<FirstOnBoardRewardConfig>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<FirstOnBoardRewardConfig> data) {
                // 结果在 onControlResponse 中处理
            }

            @Override
            public void onControlResponse(ResponseData<FirstOnBoardRewardConfig> data) {
                // The work is done in onControlResponse rather than onControlResponseOk, so the
                // flag is cleared and the banner updated for each response delivered there, even
                // one with null data.
                isRefreshFirstReward = false;
                FirstOnBoardRewardConfig config = data.getData();
                // The cached config, which may be null, is what the banner click and
                // showFirstWorkDialog read later.
                CommonCache.setConfig(config);
                showFirstWorkView(config);
            }
        });
    }

    /**
     * 获取司机信息
     */
    private void getDriverInfo() {
        (new DriverInfoControl()).requestDriverInfo(new NetListener<CurrDriverInfoBean>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> data) {
                // A response without data leaves mDriverInfoBean unchanged and posts nothing.
                if (data.getData() != null) {
                    mDriverInfoBean = (CurrDriverInfoBean) data.getData();
                    AppUtil.saveDriverInfo(mDriverInfoBean);
                    boolean isDataComplete = !isNeedPerfectInfo(mDriverInfoBean);
                    // Broadcasts whether the profile is complete as a PushMsg to all main-thread
                    // subscribers.
                    PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_BID_INFO_COMPLETED, isDataComplete));
                }
            }

            @Override
            protected void onFinally(ResponseData<CurrDriverInfoBean> data) {
                isRequestingDriverInfo = false;
            }
        });
        // Set after the request is issued; onFinally clears it when the request completes.
        isRequestingDriverInfo = true;
    }

    /**
     * @param info
     * @return 是否需要完善资料
     */
    final boolean isNeedPerfectInfo(CurrDriverInfoBean info) {
        // A null info counts as needing more data; otherwise AppUtil decides from the base and
        // vehicle status values.
        boolean successed = true;
        if (info == null) {
            successed = true;
        } else {
            int baseStatus = info.getIsNeedBaseDataAuth();
            int carStatus = info.getIsNeedVehicleAuth();
            successed = AppUtil.isNeedPerfectInfo(baseStatus, carStatus);
        }
        return successed;
    }
}
