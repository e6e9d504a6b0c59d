package com.nortevex.driver.components.task.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fenlavel.common.utils.LogUtil;
import com.orhanobut.logger.Logger;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.ILoadMoreConditionListener;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRecyclerView;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.HomeBaseFragment;
import com.nortevex.driver.common.base.adapter.YnViewPagerAdapter;
import com.nortevex.driver.common.widget.multitab.MultiTabsLayout;
import com.nortevex.driver.common.widget.multitab.YNViewPager;
import com.nortevex.driver.common.widget.selectpage.SelectActivityConfig;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;
import com.nortevex.driver.common.widget.selectpage.SelectPageUiHelper;
import com.nortevex.driver.components.personalcenter.api.NotificationControl;
import com.nortevex.driver.components.personalcenter.bean.UnreadMsgBean;
import com.nortevex.driver.components.personalcenter.ui.NotificationActivity;
import com.nortevex.driver.components.task.adapter.GrabTaskListRecyclerAdapter;
import com.nortevex.driver.components.task.adapter.TaskListAdapter;
import com.nortevex.driver.components.task.api.GrabTaskControl;
import com.nortevex.driver.components.task.api.TaskControl;
import com.nortevex.driver.components.task.bean.AuxiliaryBean;
import com.nortevex.driver.components.task.bean.GrabTaskBean;
import com.nortevex.driver.components.task.bean.GrabTaskListBean;
import com.nortevex.driver.components.task.bean.TaskListBean;
import com.nortevex.driver.components.task.view.DefaultDataStatsTaskView;
import com.nortevex.driver.components.task.view.HallListTopView;
import com.nortevex.driver.components.task.view.HallSelectView;
import com.nortevex.driver.constant.WeexConstant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.weex.WXPageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务大厅.
 */
public class TaskHallFragment extends HomeBaseFragment implements View.OnClickListener {
    // 任务列表recycleView Adapter
    BaseRecyclerViewAdapter normalAdapter;
    BaseRecyclerViewAdapter grabAdapter;
    GrabTaskBean defaultEmptyBean;
    YnRecyclerView ynRecyclerView;
    /**
     * Page size of the grab list; the normal list uses 20 instead.
     */
    private static final int PERPAGE = 5;
    protected YnViewPagerAdapter pagerAdapter;
    @BindView(R.id.title_tabs_layout)
    MultiTabsLayout titleTabsLayout;
    @BindView(R.id.viewPager)
    YNViewPager viewPager;

    /**
     * Stays true until the first normal-list request reaches beforeResponse. That first request
     * shows no spinner, and while the flag is still true, selecting tab 0 triggers a reload.
     */
    boolean isLoadedNormal = true;
    boolean isLoadedHelp = true;
    protected int curSelectedTab = 0;
    /**
     * Upper limit on dispatched items kept in the grab list across all pages.
     */
    private static final int DISPATCHED_COUNT = 20;

    @BindView(R.id.rootRl)
    RelativeLayout rootRl;
    @BindView(R.id.img_have_message)
    ImageView imgHaveMessage;


    @BindView(R.id.mWaitForWorkIv)
    protected ImageView mWaitForWorkIv;

    @BindView(R.id.myBidIv)
    ImageView myBidIv;

    @BindView(R.id.rlayout_select)
    RelativeLayout rlayoutSelect;

    @BindView(R.id.scrollTopIv)
    ImageView scrollTopIv;

    HallListTopView recyclerHeaderView;
    HallSelectView hallSelectView;

    @BindView(R.id.tv_hall_select)
    TextView tvHallSelect;

    // 上一次网络请求的时间戳, 在onResume时简单验证各种情况.
    long lastRequestTimeStamp = 0;
    // 任务大厅数据有效时间，超过强制刷新
    private static final long REQUEST_API_INTERVAL = 5 * 60 * 1000;

    /**
     * The four request codes must stay distinct; onActivityResult routes on them.
     */
    private static final int SELECT_CAR_TYPE_RQ = 8;
    /**
     * Item indexes of HallSelectView, used both for click routing and for notifyType.
     */
    private static final int CAR_TYPE = 0;
    private static final int WH_DIS = 1;
    private static final int WH_TIME = 2;
    private static final int TASK_TYPE = 3;
    private static final int SELECT_CITY_RQ = 16;
    private static final int SELECT_TIME_RQ = 32;
    private static final int SELECT_TASK_TYPE_RQ = 64;

    private String selectCarType = "";
    private String wareHouseDistrict = "";
    private String whCity = "";
    private String mTime = "";
    private String mStartTime;
    private String mEndTime;
    private int selectTaskType = 0;

    private GrabTaskControl grabControl;
    protected YnRefreshLinearLayout normalTaskRecyclerView;
    protected YnRefreshLinearLayout grabTaskRecyclerView;
    List<GrabTaskBean> dispatchTaskList;
    List<GrabTaskBean> dispatchedTaskList;
    List<GrabTaskBean> allTaskList;

    private int did;
    private TaskControl taskControl;

    // 各种数量最新统计数据
    int oneceCount;
    int totalPage;
    int totalCount;
    int currentPage;
    int currentPosition;
    /**
     * First adapter position at which the scroll-to-top button is shown.
     */
    private static final int MAX_POSITION = 4;
    /**
     * 是否在展示
     */
    private boolean isResume = false;

    @Override
    public boolean isNeedBidInfoVisible() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        ButterKnife.bind(this, view);

        this.taskControl = new TaskControl();
        grabControl = new GrabTaskControl();
        did = AppUtil.getDriverId();
        recyclerHeaderView = new HallListTopView(getActivity());
        recyclerHeaderView.setSearchVisible(false);

        hallSelectView = new HallSelectView(getActivity(), rlayoutSelect);
        hallSelectView.setOnItemClickListener(new HallSelectView.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                switch (index) {
                    case CAR_TYPE:
                        selectCarType();
                        break;
                    case WH_DIS:
                        selectWareHouseDistrict();
                        break;
                    case WH_TIME:
                        selectTime();
                        break;
                    case TASK_TYPE:
                        selectTaskType();
                        break;
                    default:
                        break;
                }
            }
        });

        initListView();
        return view;
    }

    private void initListView() {
        List<View> views = new ArrayList<View>();
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 添加view，注意：数量要跟titles数量相符
        View child1_View = inflater.inflate(R.layout.tab_yn_recyclerview, null);
        // Both pages inflate the same layout, so each list is found inside its own page view
        // rather than in the fragment root.
        View child2_View = inflater.inflate(R.layout.tab_yn_recyclerview, null);
        normalTaskRecyclerView = (YnRefreshLinearLayout) child1_View
                .findViewById(R.id.ynRecyclerView);
        grabTaskRecyclerView = (YnRefreshLinearLayout) child2_View
                .findViewById(R.id.ynRecyclerView);
        views.add(child1_View);
        views.add(child2_View);

        pagerAdapter = new YnViewPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        titleTabsLayout.setListener(new MultiTabsLayout.IButtonClickListener() {
            @Override
            public void onTabClick(int i) {
                curSelectedTab = i;
                viewPager.setCurrentItem(i, true);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                curSelectedTab = position;
                titleTabsLayout.changeIndex(position);
                switch (curSelectedTab) {
                    case 0:
                        // Reloads on tab selection only while the initial request has not yet
                        // reached beforeResponse.
                        if (isLoadedNormal) {
                            getLastestData();
                        }
                        break;
                    case 1:
                        if (isLoadedHelp) {
                            loadGrabTaskList(1, false);
                        }

                        // Logged every time tab 1 is selected, whether or not a reload happens.
                        BeeperAspectHelper.getMyGrabList();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        initNormalTask();
        initGrabTask();
        // Both lists are loaded once when the view is built; the tab selection listener reloads
        // them afterwards.
        getLastestData();
        loadGrabTaskList(1, false);
    }

    /**
     * 初始化普通任务列表
     */
    private void initNormalTask() {
        normalAdapter = new TaskListAdapter(getActivity(), normalTaskRecyclerView);
        // 设置数据加载回调
        normalTaskRecyclerView.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int pageNum) {
                loadTaskList(pageNum, false);
            }
        });
        normalTaskRecyclerView.setHeader(recyclerHeaderView);

        DefaultDataStatsTaskView defaultEmptyView = new DefaultDataStatsTaskView(getActivity());
        defaultEmptyView.setDisplayText(res.getString(R.string.task_search_empty));
        defaultEmptyView.setImageRes(R.drawable.default_empty);
        defaultEmptyView.setPadding(0, UIUtil.dip2px(90), 0, 0);
        normalTaskRecyclerView.setEmptyDataView(defaultEmptyView);
        ynRecyclerView = normalTaskRecyclerView.getRecyclerView();
        ynRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling down closes an open selector panel and resets its arrow.
                if (dy > 0) {
                    // 上滚
                    if (hallSelectView.isShow()) {
                        hallSelectView.dismiss();
                        tvHallSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat
                                .getDrawable(mContext, R.drawable.ic_hall_select_arrow_down), null);
                    }
                }
                // Movements of 20 px or less leave the scroll-to-top button as it is.
                if (dy > 20 || dy < -20) {
                    if (ynRecyclerView != null && ynRecyclerView.getChildCount() > 0) {
                        try {

                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ynRecyclerView.getChildAt(0).getLayoutParams();
                            int currentPosition = layoutParams.getViewAdapterPosition();
                            Logger.i("currentPosition------------->" + currentPosition);
                            // The button appears once the first attached child is at adapter
                            // position 4 or later.
                            if (currentPosition >= MAX_POSITION) {
                                scrollTopIv.setVisibility(View.VISIBLE);
                            } else {
                                scrollTopIv.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
        // 已加载到最后一页时不再加载更多
        normalAdapter.setLoadMoreConditionListener(new ILoadMoreConditionListener() {
            @Override
            public int setLoadMoreCondition(boolean lastChildVisibile) {
                LogUtil.d("currentPage = " + currentPage);
                // currentPage is set when a request is sent, so this compares the last requested
                // page with totalPage. Returning 2 stops further loading; 0 allows it.
                if (currentPage >= totalPage) {
                    return 2;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * 初始化抢单列表
     */
    private void initGrabTask() {
        grabAdapter = new GrabTaskListRecyclerAdapter(getActivity(), grabTaskRecyclerView, true);
        grabTaskRecyclerView.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int pageNum) {
                loadGrabTaskList(pageNum, false);
            }
        });
        DefaultDataStatsTaskView defaultEmptyView = new DefaultDataStatsTaskView(getActivity());
        defaultEmptyView.setDisplayText(res.getString(R.string.task_search_empty));
        defaultEmptyView.setImageRes(R.drawable.default_empty);
        defaultEmptyView.setPadding(0, UIUtil.dip2px(90), 0, 0);
        grabTaskRecyclerView.setEmptyDataView(defaultEmptyView);
        grabTaskRecyclerView.getEmptyView().setVisibility(View.GONE);
        // Matches the PERPAGE size sent in loadGrabTaskList and used by the load-more rule.
        grabAdapter.setPerPageCount(PERPAGE);
        grabAdapter.setLoadMoreConditionListener(new ILoadMoreConditionListener() {

            @Override
            public int setLoadMoreCondition(boolean lastChildVisibile) {
                // Returns 2 to stop loading more: either the last page came back with fewer than
                // PERPAGE (5) items, or the dispatched list already holds its cap of 20. Otherwise
                // returns 0.
                return oneceCount < PERPAGE ? 2
                                            : dispatchedTaskList.size() >= DISPATCHED_COUNT
                                                    ? 2
                                                    : 0;
            }
        });
        dispatchTaskList = new ArrayList<GrabTaskBean>();
        dispatchedTaskList = new ArrayList<GrabTaskBean>();
        allTaskList = new ArrayList<GrabTaskBean>();
        defaultEmptyBean = new GrabTaskBean();
        // Scene 500 marks this bean as the "no dispatch tasks" placeholder. The tab title checks
        // for it at index 0 and shows 0 instead of counting it.
        defaultEmptyBean.setScene(500);
        defaultEmptyBean.setTaskId(-1);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("----onResume---");
        requestHaveUnreadMsg();
        refreshSignEntrance();
        getAuxiliaryInfo();
        isResume = true;

        StatisticsEvent.onEvent(getActivity(), "tab_task_hall");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isResume) {
            isResume = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both controls are created in onCreateView; the checks cover destruction before the view
        // was built.
        if (taskControl != null) {
            taskControl.cancelAllTasks();
        }

        if (grabControl != null) {
            grabControl.cancelAllTasks();
        }
    }

    @Override
    public boolean isUpdateDataOnResume() {
        // Hidden tabs never reload on resume.
        if (!getUserVisibleHint()) {
            return false;
        }
        // Set by onActivityResult after any filter change, so the next resume reloads with the new
        // filter.
        if (DriverApplication.isRefreshTaskHall()) {
            return true;
        }
        // 部分刷新, 一直获取数据, 防止脏数据
        if (lastRequestTimeStamp != 0 && (System.currentTimeMillis() - lastRequestTimeStamp)
                > REQUEST_API_INTERVAL) {
            // A 0 timestamp means no successful load yet, which never forces a reload. Otherwise
            // data older than 300000 ms (5 minutes) does.
            return true;
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void getLastestData() {
        LogUtil.d("getLastestData");
        super.getLastestData();

        if (!isAdded()) {
            return;
        }

        // Filter values are read back from Session, keyed by driver id plus field name. This is
        // why every picker result is written there. The default car_id "0" and task type 0 are
        // both dropped from the URL.
        selectCarType = Session.getSessionString(did + "_" + "car_id", "0");
        mTime = Session.getSessionString(did + "_" + "time", res.getString(R.string.select_time));
        wareHouseDistrict = Session.getSessionString(did + "_" + "district",
                res.getString(R.string.no_filter));
        whCity = Session.getSessionString(did + "_" + "city", res.getString(R.string.no_filter));
        selectTaskType = Session.getSessionInt(did + "_" + "tasktype", 0);

        getTime(mTime);
        scrollDirection = "";
        loadTaskList(1, false);
    }

    final void loadTaskList(final int pageNum, final boolean isShowProgressDialog) {
        // Set before the request goes out, even if the request later fails.
        currentPage = pageNum;

        StringBuffer reqUrl = new StringBuffer();
        reqUrl.append("/api/v2/trans_task/list");

        joinUrlParam(reqUrl, "car_id", selectCarType);
        joinUrlParam(reqUrl, "type", selectTaskType);
        joinUrlParam(reqUrl, "city", whCity);
        joinUrlParam(reqUrl, "page", pageNum);
        joinUrlParam(reqUrl, "perpage", 20);

        // warehouse_district is sent only when a real city is chosen, that is, when the city is
        // neither the select_default nor the no_filter label.
        if (!whCity.equals(res.getString(R.string.select_default))
                && !whCity.equals(res.getString(R.string.no_filter))) {
            // 未选定城市时不传warehouse_district参数
            joinUrlParam(reqUrl, "warehouse_district", wareHouseDistrict);
        }

        // Time bounds are sent only in pairs. getTime clears both when the time text has no '-'.
        if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
            joinUrlParam(reqUrl, "work_begin_time_start", mStartTime);
            joinUrlParam(reqUrl, "work_begin_time_end", mEndTime);
        }

        // The recommendation key saved from the last successful list response is sent back on
        // later requests.
        if (!TextUtils.isEmpty(CommonCache.getRecommKey())) {
            joinUrlParam(reqUrl, "recomm_key", CommonCache.getRecommKey());
        }

        taskControl.getTaskList(reqUrl.toString(), new NetListener<TaskListBean>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<TaskListBean> responseData) {
                TaskListBean taskListBean = responseData.getData();
                totalCount = taskListBean.getTotalCount();
                // Counts above 999 show the "unlimited" text instead of a number.
                if (totalCount > 999) {

                    titleTabsLayout.setTabText(getString(R.string.task_tab_title1,
                            getString(R.string.new_order_unlimitted)), 0);
                } else {
                    titleTabsLayout.setTabText(
                            getString(R.string.task_tab_title1, totalCount + ""), 0);
                }

                // Ceiling division by the page size of 20, which must match the perpage value sent
                // in the request. Example: 41 tasks give 3 pages, 40 give 2, and 0 give 0.
                if (totalCount % 20 == 0) {
                    totalPage = totalCount / 20;
                } else {
                    totalPage = (totalCount / 20) + 1;
                }
                LogUtil.d("totalPage = " + totalPage);

                List<TaskListBean.TaskItem> list = taskListBean.getList();
                if (pageNum == 1) {
                    normalAdapter.setData(list);
                } else {
                    normalAdapter.addData(list);
                }

                // 刷新成功之后，关闭任务大厅刷新标记
                LogUtil.d("set isUpdateDataOnResume = false");
                // Clearing the global flag plus stamping the time is what isUpdateDataOnResume
                // checks next. Both happen only on success.
                DriverApplication.setRefreshTaskHall(false);

                // 任务大厅刷新成功之后，刷新时间戳
                lastRequestTimeStamp = System.currentTimeMillis();
                // An empty key does not overwrite the stored one.
                String recommKey = taskListBean.getRecommKey();
                if (!TextUtils.isEmpty(recommKey)) {
                    CommonCache.setRecommKey(recommKey);
                }
            }

            @Override
            public void beforeResponse() {
                // The very first request shows no indicator. After that, requests show either the
                // progress dialog or, for page 1 only, the pull-refresh indicator.
                if (isLoadedNormal) {
                    isLoadedNormal = false;
                } else {
                    if (isShowProgressDialog) {
                        showOperatingProgressDialog();
                    } else {
                        if (pageNum == 1) {
                            normalTaskRecyclerView.showRefresh();
                        }
                    }
                }
            }

            @Override
            public void finalResponse() {
                super.finalResponse();
                // Both indicators are always cleared here, whichever one beforeResponse showed.
                dismissOperatingProgressDialog();
                if (normalTaskRecyclerView != null) {
                    normalTaskRecyclerView.hideRefresh();
                }
            }
        });
    }

    final void loadGrabTaskList(final int pageNum, final boolean isShowProgressDialog) {
        LogUtil.d("loadTaskList");
        this.grabControl.getGrabTaskList(pageNum, PERPAGE, new NetListener<GrabTaskListBean>(
                getActivity()) {

            @Override
            public void beforeResponse() {
                if (isLoadedHelp) {
                    isLoadedHelp = false;
                } else {
                    if (isShowProgressDialog) {
                        showOperatingProgressDialog();
                    } else {
                        if (pageNum == 1) {
                            grabTaskRecyclerView.showRefresh();
                        }
                    }
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<GrabTaskListBean> responseData) {

                if (responseData.getData() == null) {
                    return;
                }
                // 刷新成功之后，关闭抢单列表刷新标记
                DriverApplication.setRefreshDispatchTaskHall(false);

                // Only page 1 resets the two lists. Later pages append to what earlier pages
                // collected, and allTaskList is rebuilt from both on every response.
                if (pageNum == 1) {
                    dispatchTaskList.clear();
                    dispatchedTaskList.clear();
                }
                dispatchTaskList.remove(defaultEmptyBean);
                allTaskList.clear();
                // Count of items already held before this page is merged. For pages after the
                // first it is the scroll target, so the list lands on the first newly loaded item.
                currentPosition = dispatchTaskList.size() + dispatchedTaskList.size();
                GrabTaskListBean grabTaskListBean = responseData.getData();
                grabTaskListBean.getCount();
                if (grabTaskListBean != null) {
                    List<GrabTaskBean> grabTaskBeanList = grabTaskListBean.getList();
                    if (grabTaskBeanList != null) {
                        int count = grabTaskBeanList.size();
                        GrabTaskBean bean;
                        for (int i = 0; i < count; i++) {
                            bean = grabTaskBeanList.get(i);
                            // Items with history status 0 are open dispatch tasks. Any other
                            // status counts as dispatched, and dispatched items are capped at
                            // DISPATCHED_COUNT (20) across all pages; extra ones are dropped.
                            if (bean.getHistoryStatusDisplay() == 0) {
                                dispatchTaskList.add(bean);
                            } else if (dispatchedTaskList.size() < DISPATCHED_COUNT) {
                                dispatchedTaskList.add(bean);
                            }
                        }

                        // Raw size of the last page, before any filtering. The load-more rule
                        // compares it with PERPAGE.
                        oneceCount = grabTaskBeanList.size();
                    }
                }

                if (dispatchTaskList.size() > 999) {

                    titleTabsLayout.setTabText(getString(R.string.dispatch_task_tab_title1,
                            getString(R.string.new_order_unlimitted)), 1);
                } else {
                    // More than 999 dispatch tasks show the "unlimited" text. A placeholder at
                    // index 0 counts as zero.
                    if (dispatchTaskList.size() > 0
                            && dispatchTaskList.get(0).getScene() != 500) {

                        titleTabsLayout.setTabText(getString(R.string.dispatch_task_tab_title1,
                                dispatchTaskList.size() + ""), 1);
                    } else {
                        titleTabsLayout.setTabText(getString(R.string.dispatch_task_tab_title1, "0"),
                                1);
                    }
                }
                if (dispatchTaskList != null && dispatchTaskList.size() > 0) {
                    allTaskList.addAll(dispatchTaskList);
                } else {
                    // The placeholder goes into dispatchTaskList as well as allTaskList, so the
                    // index arithmetic below and the scene 500 check in the tab title both see it.
                    dispatchTaskList.add(defaultEmptyBean);
                    allTaskList.add(defaultEmptyBean);
                }
                if (dispatchedTaskList != null && dispatchedTaskList.size() > 0) {
                    allTaskList.addAll(dispatchedTaskList);
                }
                // Every item is reset first so that only one item carries the documents flag.
                int total = allTaskList.size();
                GrabTaskBean temp;
                for (int i = 0; i < total; i++) {
                    temp = allTaskList.get(i);
                    temp.setShowDocuments(false);
                }
                if (dispatchedTaskList != null && dispatchedTaskList.size() > 0) {
                    // The first dispatched item sits right after the dispatch block, so its index
                    // is dispatchTaskList.size(). This holds even when the dispatch block is only
                    // the placeholder, because the placeholder is also added to dispatchTaskList.
                    // Example: 3 dispatch plus 2 dispatched items gives indices 0..4, and item 3
                    // is the one flagged.
                    temp = allTaskList.get(dispatchTaskList.size());
                    if (temp != null) {
                        temp.setShowDocuments(true);
                    }
                }
                // The same list instance is passed every time and is cleared at the start of the
                // next response.
                grabAdapter.setData(allTaskList);
                // Page 1 keeps the current scroll; later pages scroll to the first new item.
                if (pageNum > 1) {
                    grabTaskRecyclerView.getRecyclerView().smoothScrollToPosition(currentPosition);
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<GrabTaskListBean> responseData) {
                String dataMsg = responseData.getDataMsg();
                UIUtil.showToast(dataMsg);
            }

            @Override
            protected void onFinally(ResponseData<GrabTaskListBean> responseData) {
                grabTaskRecyclerView.hideRefresh();
            }
        });
    }

    /**
     * 任务大厅中,进入消息中心→是否有未读消息
     */
    private void requestHaveUnreadMsg() {
        NotificationControl control = new NotificationControl();
        control.isHaveUnreadMsg(new NetListener<UnreadMsgBean>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<UnreadMsgBean> responseData) {
                UnreadMsgBean bean = responseData.getData();
                boolean haveUnreadMsg = bean.isHaveUnreadMsg();
                LogUtil.d("haveUnreadMsg = " + haveUnreadMsg);
                // 消息notification
                if (imgHaveMessage != null) {
                    imgHaveMessage.setVisibility(haveUnreadMsg ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * 如果用户开启了签到车辆进厂接口，需要显示签到排队，反之不显示
     */
    private void refreshSignEntrance() {
        boolean openLineUp = CommonCache.isOpenDriverLineUp();
        // Visibility is changed only when it differs from the cached flag.
        if (openLineUp != (mWaitForWorkIv.getVisibility() == View.VISIBLE)) {
            mWaitForWorkIv.setVisibility(openLineUp ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 获取辅助信息
     */
    private void getAuxiliaryInfo() {
        // 没有网络不允许加载HeaderView
        if (!AppUtil.isNetWorkConnected(getActivity())) {
            // When offline the notice header keeps its previous state.
            return;
        }

        taskControl.getAuxiliaryInfo(new NetListener<AuxiliaryBean>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<AuxiliaryBean> responseData) {
                AuxiliaryBean auxiliaryBean = responseData.getData();
                // A response without bulletin info hides the notice.
                if (auxiliaryBean != null && auxiliaryBean.getBulletinInfo() != null) {
                    recyclerHeaderView.setTextNotice(auxiliaryBean);
                    // 上报统计
                    StatisticsEvent.onEvent(
                            getActivity(), "public_"
                                    + auxiliaryBean.getBulletinInfo().getAdcid(),
                            String.valueOf(auxiliaryBean.getBulletinInfo().getBuaid()));
                } else {
                    recyclerHeaderView.setNoticeGone();
                }
            }
        });
    }

    // url上的参数拼上
    public void joinUrlParam(StringBuffer reqUrl, String param, Object obj) {
        // 未筛选的值不拼接
        if (obj instanceof String) {
            // The no_filter label and the string "0" both mean "unfiltered" and are left out of
            // the URL, as is Integer 0. Example: car_id "0", type 0, city X, page 2 gives
            // "/api/v2/trans_task/list?city=X&page=2&perpage=20".
            String objStr = (String) obj;
            if (objStr.equals(res.getString(R.string.no_filter))) {
                return;
            }
            if (objStr.equals("0")) {
                return;
            }
        } else if (obj instanceof Integer) {
            int objInt = ((Integer) obj).intValue();
            if (objInt == 0) {
                return;
            }
        }
        // The first parameter that is kept starts the query with '?', and every later one uses
        // '&'.
        if (reqUrl.toString().contains("?")) {
            reqUrl.append("&");
        } else {
            reqUrl.append("?");
        }
        reqUrl.append(param);
        reqUrl.append("=");
        reqUrl.append(obj);
    }


    @Override
    @OnClick({R.id.scrollTopIv, R.id.myBidIv, R.id.tv_hall_select, R.id.iv_message, R.id.mWaitForWorkIv, R.id.iv_search_task, R.id.rl_hall_warning})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scrollTopIv:
                normalTaskRecyclerView.getRecyclerView().smoothScrollToPosition(0);
                BeeperAspectHelper.onClick("Task_Return_Top");
                break;
            case R.id.myBidIv:
                toMyBidActivity();
                BeeperAspectHelper.onClick("Task_MyOffer");
                break;
            case R.id.tv_hall_select:
            case R.id.rl_hall_warning:
                visibleSelect();
                break;
            case R.id.iv_message://消息按钮
                toMsgActivity();
                break;
            case R.id.mWaitForWorkIv:
                waitForWork();
                break;
            // The search case below still matches even though it comes after default.
            default:
                break;

            case R.id.iv_search_task://搜索功能
                searchTask();
                break;
        }
    }

    /**
     * 搜索任务
     */
    private void searchTask() {
        AppUtil.startActivity(mContext, SearchTaskActivity.class);
        StatisticsEvent.onEvent(mContext, "search");
    }

    /**
     * 跳转到消息页
     */
    private void toMsgActivity() {
        Intent intent = new Intent(getActivity(), NotificationActivity.class);
        startActivity(intent);

        BeeperAspectHelper.onClick("Task_MessageList");
    }

    /**
     * 排队等待
     */
    private void waitForWork() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("driver_id", AppUtil.getDriverId());
        WXPageActivity.launch(getActivity(), WeexConstant.getApiPath("/pages/CheckInCalendar.js"),
                jsonObject.toJSONString());

        BeeperAspectHelper.onClick("Task_WaitForWork");
    }


    private void visibleSelect() {
        if (hallSelectView.isShow()) {
            hallSelectView.dismiss();
            tvHallSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat
                    .getDrawable(mContext, R.drawable.ic_hall_select_arrow_down), null);
        } else {
            hallSelectView.show();
            tvHallSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat
                    .getDrawable(mContext, R.drawable.ic_hall_select_arrow_up), null);
        }
    }

    /**
     * 跳转到我的竞标界面
     */
    private void toMyBidActivity() {
        Intent intent = new Intent(getActivity(), MyBidTaskListActivity.class);
        startActivity(intent);
    }

    final void selectCarType() {
        Intent intent = new Intent(getActivity(), SelectFilterCarTypeActivity.class);

        intent.putExtra("show_all", true);
        intent.putExtra("car_id", Session.getSessionString(did
                + "_" + "car_id", ""));
        // A limit of 999 lets the user pick several car types.
        SelectActivityConfig config = new SelectActivityConfig();
        config.setTitle(res.getString(R.string.car_type_title));
        // 可以多选
        config.setMaxSelectedCount(999);
        // 显示底部操作栏
        config.setBottomOpeVisible(true);
        intent.putExtra("select_intent_config", config);
        startActivityForResult(intent, SELECT_CAR_TYPE_RQ);

        StatisticsEvent.onEvent(getActivity(), "task_filter_cartype");
    }

    final void selectWareHouseDistrict() {
        Intent intent = new Intent(getActivity(), SelectFilterCityActivity.class);

        intent.putExtra("show_all", true);
        // The picker uses the select_default label for "nothing chosen", while Session and the
        // hall display use no_filter. Each direction must translate between the two.
        if (whCity.equals(res.getString(R.string.no_filter))) {
            intent.putExtra("city", res.getString(R.string.select_default));
        } else {
            intent.putExtra("city", whCity);
        }
        if (wareHouseDistrict.equals(res.getString(R.string.no_filter))) {
            intent.putExtra("district", res.getString(R.string.select_default));
        } else {
            intent.putExtra("district", wareHouseDistrict);
        }
        SelectActivityConfig config = new SelectActivityConfig();
        config.setTitle(res.getString(R.string.no_filter));
        intent.putExtra("select_intent_config", config);
        startActivityForResult(intent, SELECT_CITY_RQ);

        StatisticsEvent.onEvent(getActivity(), "task_filter_district");
    }

    final void selectTime() {
        String whText = hallSelectView.getWHText();
        // When the selector still shows the time title, the picker opens with select_default
        // preselected.
        if (res.getString(R.string.select_time).equals(whText)) {
            whText = res.getString(R.string.select_default);
        }
        final String[] arr = res.getStringArray(R.array.filter_time);
        SelectActivityConfig config = new SelectActivityConfig();
        config.setTitle(res.getString(R.string.select_time));
        SelectPageUiHelper.goSelectBaseActivity(this, config, arr, SELECT_TIME_RQ, whText);
        StatisticsEvent.onEvent(getActivity(), "task_filter_time");
    }

    final void selectTaskType() {
        SelectActivityConfig config = new SelectActivityConfig();
        config.setTitle(res.getString(R.string.status_taskdetail));
        String[] arrName = res.getStringArray(R.array.arr_task_type);
        String[] arrVal = res.getStringArray(R.array.arr_task_type_val);
        List<SelectItemValue> data = new ArrayList<SelectItemValue>();

        int taskType = Session.getSessionInt(did + "_" + "tasktype", 0);
        // arr_task_type_val must have at least as many entries as arr_task_type.
        for (int i = 0; i < arrName.length; i++) {
            SelectItemValue obj = new SelectItemValue();
            obj.setIndex(i);
            obj.setName(arrName[i]);
            obj.setValStr(arrVal[i]);
            // Preselects the entry whose value equals the stored task type.
            if (Integer.valueOf(arrVal[i]) == taskType) {
                obj.setSelected(true);
            }
            data.add(obj);
        }
        SelectPageUiHelper.goSelectBaseActivity(this, config, data, SELECT_TASK_TYPE_RQ);
        StatisticsEvent.onEvent(getActivity(), "task_filter_type");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("--onActivityResult--");
        // A result without an Intent is ignored, whatever its result code.
        if (data == null) {
            return;
        }
        if (resultCode == FragmentActivity.RESULT_OK) {
            LogUtil.d("onActivityResult--" + requestCode);
            String collectValuePoint = "";
            String selectValue = "";
            switch (requestCode) {
                case SELECT_CAR_TYPE_RQ:
                    List<SelectItemValue> dataList = (List<SelectItemValue>) data
                            .getSerializableExtra("select_intent_selected_data");

                    // 拼接选择车型名称
                    if (dataList != null && dataList.size() > 0) {
                        selectValue = assembleCarTypeDisplay(dataList);

                        LogUtil.d("onActivityResult " + "choice = " + selectValue);
                    }

                    onCarTypeFilterChange(data);
                    collectValuePoint = res.getString(R.string.car_type_title);
                    break;
                case SELECT_CITY_RQ:
                    SelectItemValue city = (SelectItemValue) data
                            .getSerializableExtra("selected_city");
                    SelectItemValue district = (SelectItemValue) data
                            .getSerializableExtra("selected_district");
                    // With no district, only the city is saved, and the district is stored as an
                    // empty string.
                    if (district == null) {
                        data.putExtra("name", city.getName());
                        onFilterChange(data, R.string.no_filter, "city");
                        Session.putSessionString(did + "_" + "district", "");

                        selectValue = city.getName();
                    } else {
                        // NoFilter 工作区域的特殊处理
                        if (district.getName().equals(res.getString(R.string.select_default))) {
                            // If the district is "all", the city name is shown in the district
                            // slot instead.
                            onFilterChange(city.getName(), R.string.no_filter, "district");
                        } else {
                            onFilterChange(district.getName(), R.string.no_filter, "district");
                        }
                        // The select_default label from the picker is stored as no_filter, which
                        // is the value getLastestData and loadTaskList treat as "no city".
                        if (city.getName().equals(res.getString(R.string.select_default))) {
                            Session.putSessionString(did + "_" + "city",
                                    res.getString(R.string.no_filter));
                        } else {
                            Session.putSessionString(did + "_" + "city", city.getName());
                        }

                        if (district.getName().equals(res.getString(R.string.select_default))) {
                            Session.putSessionString(did + "_" + "district",
                                    res.getString(R.string.no_filter));
                        } else {
                            Session.putSessionString(did + "_" + "district", district.getName());
                        }
                        selectValue = city.getName() + "-" + district.getName();
                    }
                    collectValuePoint = res.getString(R.string.no_filter);
                    break;
                case SELECT_TASK_TYPE_RQ:
                    dataList = (List<SelectItemValue>) data
                            .getSerializableExtra("select_intent_selected_data");
                    if (dataList != null && dataList.size() > 0) {
                        SelectItemValue obj = dataList.get(0);
                        // The value array entries must parse as integers; a non-numeric entry
                        // throws here.
                        int code = Integer.valueOf(obj.getValStr());
                        data.putExtra("name", obj.getName());
                        data.putExtra("code", code);
                        selectValue = obj.getName();
                    }
                    onFilterChange(data, R.string.status_taskdetail, "tasktype",
                            "tasktype_display", requestCode);
                    collectValuePoint = res.getString(R.string.status_taskdetail);
                    break;
                case SELECT_TIME_RQ:
                    LogUtil.d("SELECT_TIME_RQ");
                    List<SelectItemValue> timeList = (List<SelectItemValue>) data
                            .getSerializableExtra("select_intent_selected_data");
                    if (timeList != null && timeList.size() > 0) {
                        data.putExtra("name", ((SelectItemValue) timeList.get(0)).getName());
                        selectValue = timeList.get(0).getName();
                    }
                    onFilterChange(data, R.string.select_time, "time");
                    collectValuePoint = res.getString(R.string.select_time);
                    break;
                default:
                    break;
            }
            // Every accepted picker result marks the hall for a reload; the new values are picked
            // up from Session by getLastestData.
            DriverApplication.setRefreshTaskHall(true);
            BeeperAspectHelper.collectTaskFilterLog(collectValuePoint, selectValue);
        }
    }

    public void onFilterChange(Intent data, int defaultName, String type) {
        String name = data.getStringExtra("name");
        LogUtil.d("=========" + name);
        if (type.equals("time")) {
            // 选择时间时处理开始时间和结束时间
            getTime(name);
            // The time bounds come from the raw picker name, before select_default is replaced.
            mTime = name;
        }
        // The select_default label is replaced by the given default label before it is shown and
        // saved.
        if (name.equals(res.getString(R.string.select_default))) {
            name = res.getString(defaultName);
        }
        // Any type other than "time" updates the district slot of the selector.
        if (type.equals("time")) {
            hallSelectView.notifyType(WH_TIME, name);
        } else {
            hallSelectView.notifyType(WH_DIS, name);
        }
        Session.putSessionString(did + "_" + type, name);
    }


    /**
     * 区域选择处理逻辑
     */
    public void onFilterChange(String name, int defaultName, String type) {
        LogUtil.d("=========" + name);

        // This only updates the selector text; Session is written by the caller.
        if (name.equals(res.getString(R.string.select_default))) {
            hallSelectView.notifyType(TaskHallFragment.WH_DIS, res.getString(defaultName));
        } else {
            hallSelectView.notifyType(TaskHallFragment.WH_DIS, name);
        }
    }

    public void onCarTypeFilterChange(Intent data) {
        List<SelectItemValue> dataList = (List<SelectItemValue>) data
                .getSerializableExtra("select_intent_selected_data");

        // 保存选择的车型
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                LogUtil.d("onActivityResult 车型：" + dataList.get(i).getName() + " = "
                        + dataList.get(i).getValue());
            }
            // 车型集合存入Session
            Session.putSessionString(did + "_" + "car_display", assembleCarTypeDisplay(dataList));
            // Ids are joined with commas, so values 3 and 5 are stored as "3,5" and sent as
            // car_id=3,5.
            Session.putSessionString(did + "_" + "car_id", assembleCarTypeId(dataList));

            if (dataList.size() > 0) {
                // A single entry with value 0 is the "all car types" choice. It shows the plain
                // title, and its stored id "0" is dropped from the request.
                if (dataList.size() == 1 && ((SelectItemValue) dataList.get(0)).getValue() == 0) {
                    String carTypeText = res.getString(R.string.car_type_title);
                    hallSelectView.notifyType(TaskHallFragment.CAR_TYPE, carTypeText);
                } else {
                    String carTypeText = assembleCarTypeDisplay(dataList);
                    hallSelectView.notifyType(TaskHallFragment.CAR_TYPE, carTypeText);
                }
            }
        }
    }

    public void onFilterChange(Intent data, int defaultName, String codeKey, String displayKey, int requestCode) {
        // 选择任务类型
        int code = data.getIntExtra("code", 0);
        String name = data.getStringExtra("name");
        // Code 0 means no task type. It shows and stores the default label, and joinUrlParam omits
        // type=0.
        if (code == 0) {
            name = res.getString(defaultName);
        }
        hallSelectView.notifyType(TASK_TYPE, name);
        Session.putSessionInt(did + "_" + codeKey, code);
        if (code == 0) {
            Session.putSessionString(did + "_" + displayKey, res.getString(defaultName));
        } else {
            Session.putSessionString(did + "_" + displayKey, name);
        }
    }


    // 获取开始时间和结束时间
    private void getTime(String name) {
        // Splits at the first '-': "08:00-12:00" gives start "08:00" and end "12:00". Text without
        // '-' clears both bounds.
        if (name.contains("-")) {
            int index = name.indexOf("-");
            mStartTime = name.substring(0, index);
            mEndTime = name.substring(index + 1);
        } else {
            mStartTime = "";
            mEndTime = "";
        }
    }

    private String assembleCarTypeDisplay(List<SelectItemValue> dataList) {

        if (dataList == null) {
            return res.getString(R.string.car_type_title);
        }

        StringBuilder sb = new StringBuilder();
        // Names are separated by single spaces with no trailing space; an empty list gives "".
        if (dataList.size() > 0) {
            int dataListSize = dataList.size();
            for (int i = 0; i < dataListSize; i++) {
                sb.append(dataList.get(i).getName());
                if (i < dataListSize - 1) {
                    sb.append(" ");
                }
            }
        }
        return sb.toString();
    }

    private String assembleCarTypeId(List<SelectItemValue> dataList) {

        if (dataList == null) {
            return res.getString(R.string.car_type_title);
        }

        StringBuilder sb = new StringBuilder();
        if (dataList.size() > 0) {
            int dataListSize = dataList.size();
            for (int i = 0; i < dataListSize; i++) {
                sb.append(dataList.get(i).getValue());
                if (i < dataListSize - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }
}
