/*
 * Runs a task search screen: typing in the search box asks TaskControl for keyword matches, and an
 * empty box shows the saved search history instead, both in the same history list. Picking a match
 * or history entry, or using the keyboard search action, hides that list, shows the two-tab pager
 * and loads page 1 of the normal task list for the chosen keyword or type/id pair. The second tab
 * holds the grab list from GrabTaskControl, paged by PERPAGE and split into in-dispatch rows and a
 * capped set of finished rows. Shared fields such as searchType, searchId, searchContent,
 * currentPage, totalPage, oneceCount and the three grab lists carry state between the request
 * builders, the network callbacks and the adapters' load-more checks. A successful normal search
 * adds its keyword to a comma-separated history string kept in SPStoreUtil.
 */
package com.nortevex.driver.components.task.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.ILoadMoreConditionListener;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.adapter.YnViewPagerAdapter;
import com.nortevex.driver.common.utils.inputForSearch.OptionSearch;
import com.nortevex.driver.common.utils.inputForSearch.OptionSearch.IFinishListener;
import com.nortevex.driver.common.widget.multitab.MultiTabsLayout;
import com.nortevex.driver.common.widget.multitab.MultiTabsLayout.IButtonClickListener;
import com.nortevex.driver.common.widget.multitab.YNViewPager;
import com.nortevex.driver.components.task.adapter.GrabTaskListRecyclerAdapter;
import com.nortevex.driver.components.task.adapter.SearchTaskHistoryAdapter;
import com.nortevex.driver.components.task.adapter.TaskListAdapter;
import com.nortevex.driver.components.task.api.GrabTaskControl;
import com.nortevex.driver.components.task.api.TaskControl;
import com.nortevex.driver.components.task.bean.GrabTaskBean;
import com.nortevex.driver.components.task.bean.GrabTaskListBean;
import com.nortevex.driver.components.task.bean.MatchListBean;
import com.nortevex.driver.components.task.bean.MatchListBean.MatchBean;
import com.nortevex.driver.components.task.bean.TaskListBean;
import com.nortevex.driver.components.task.bean.TaskListBean.TaskItem;
import com.nortevex.driver.components.task.view.DefaultDataStatsTaskView;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.net.NetUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchTaskActivity extends BaseActivity {

    /**
     * Page size for grab list requests, and also the threshold in the grab load-more check, so a
     * response shorter than this ends paging.
     */
    private static final int PERPAGE = 5;
    // 调度成功、失败列表最多显示的条数
    private static final int DISPATCHED_COUNT = 20;
    /**
     * Count of grab rows already held before the newest page is merged, taken before new items are
     * added; it is the scroll target after a load-more.
     */
    int currentPosition;
    /**
     * Size of the latest grab response list, compared with PERPAGE by the grab load-more check; it
     * keeps its previous value when a response carries no list.
     */
    int oneceCount;
    /**
     * Grab items whose history status display is 0, or only the marker bean when there are none.
     */
    List<GrabTaskBean> dispatchTaskList;
    /**
     * Grab items with any other history status display, capped at DISPATCHED_COUNT across all
     * merged pages.
     */
    List<GrabTaskBean> dispatchedTaskList;
    /**
     * Rebuilt on every grab response as the in-dispatch rows followed by the finished rows; this
     * is the list grabAdapter shows.
     */
    List<GrabTaskBean> allTaskList;
    /**
     * Marker row with scene 500 and task id -1, put into the grab list when no in-dispatch items
     * exist and removed again before the next merge.
     */
    GrabTaskBean defaultEmptyBean;
    protected YnRefreshLinearLayout normalTaskRecyclerView;
    protected YnRefreshLinearLayout grabTaskRecyclerView;
    private TaskControl taskControl;
    private GrabTaskControl grabControl;
    @BindView(R.id.ll_history)
    LinearLayout historyLl;
    @BindView(R.id.ll_search_layout)
    LinearLayout llayoutHistory;
    @BindView(R.id.history_recylerView)
    RecyclerView historyRecyclerView;
    @BindView(R.id.delete_history_iv)
    ImageView deleteHistoryIv;
    @BindView(R.id.search_content)
    AutoCompleteTextView searchContentView;
    BaseRecyclerViewAdapter normalAdapter;
    BaseRecyclerViewAdapter grabAdapter;
    SearchTaskHistoryAdapter historyAdapter;
    protected YnViewPagerAdapter pagerAdapter;
    @BindView(R.id.tabs_layout)
    MultiTabsLayout titleTabsLayout;
    @BindView(R.id.tasklist_viewpager)
    YNViewPager viewPager;

    private OptionSearch mOptionSearch;

    /**
     * 加载标识，用于tab切换初次加载数据
     */
    boolean isLoadedNormal = true;
    /**
     * Same role for the grab tab: true until the first grab request's beforeResponse runs.
     */
    boolean isLoadedHelp = true;
    int totalCount;
    /**
     * Number of 20-item pages in the normal search result, derived from totalCount and read by the
     * normal load-more check.
     */
    int totalPage;
    /**
     * Index of the visible tab, 0 for normal tasks and 1 for grab tasks, updated by both tab
     * clicks and page swipes.
     */
    protected int curSelectedTab = 0;
    /**
     * When non-empty, loadTaskList sends searchType=searchId instead of the encoded free-text s
     * parameter; clicks on list items set it from the bean, and searchTask clears it.
     */
    String searchType;
    String searchId;
    /**
     * Keyword actually searched; saved to history and used to drop match replies for text that is
     * already showing results.
     */
    String searchContent;
    /**
     * Page asked for by the latest loadTaskList call, compared with totalPage.
     */
    int currentPage;
    /**
     * Set just before the box is filled from a clicked item, so the TextWatcher skips one match
     * request; every non-empty text change resets it.
     */
    boolean isClick = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_task;
    }

    @Override
    public void initView(Bundle savedInstanceSate) {
        taskControl = new TaskControl();
        grabControl = new GrabTaskControl();
        searchContentView = (AutoCompleteTextView) findViewById(R.id.search_content);
        mOptionSearch = new OptionSearch(getMainLooper());
        mOptionSearch.setListener(new IFinishListener() {
            @Override
            public void getKeyword(String keyword) {
                matchList(keyword);
            }
        });
        // The keyboard search action takes the same path as the search button; returning false for
        // other actions leaves them to the default handling.
        searchContentView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    searchTask(v);
                    return true;
                }
                return false;
            }
        });
        searchContentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box brings back the saved history instead of asking for matches.
                if (StringUtil.isEmpty(s.toString())) {
                    initHistorySearch();
                    return;
                }
                // setText in the item-click handler also lands here, and without this check it
                // would send a match request whose reply could cover the results with suggestions.
                if(!isClick) {
                    matchList(s.toString());
                }
                isClick = false;
            }
        });
        // The pager and both task lists are built before the history adapter and before
        // initHistorySearch, which toggles the tab layout and pager.
        initListView();

        historyAdapter = new SearchTaskHistoryAdapter(SearchTaskActivity.this, historyRecyclerView,
                new SearchTaskHistoryAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(MatchBean bean) {
                        historyLl.setVisibility(View.GONE);
                        titleTabsLayout.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.VISIBLE);
                        searchType = bean.getType();
                        searchId = bean.getId();
                        searchContent = bean.getValue();
                        isClick = true;
                        searchContentView.setText(searchContent);
                        // Puts the cursor at the end of the inserted text.
                        searchContentView.setSelection(searchContent.length());
                        loadTaskList(1);
                    }

                }
        );
                // Runs after historyAdapter exists, because the non-empty history branch feeds it.
                initHistorySearch();
    }

    /**
     * Shows the stored history when there is any and otherwise hides the whole lower area; in both
     * cases the results tabs and pager are hidden. The delete icon clears the stored string and
     * hides the area without emptying the adapter.
     */
    final void initHistorySearch() {
        String history = SPStoreUtil.getInstance().getString("search_task_history", "");
        if (StringUtil.isEmpty(history)) {
            historyLl.setVisibility(View.GONE);
            titleTabsLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        } else {
            historyLl.setVisibility(View.VISIBLE);
            llayoutHistory.setVisibility(View.VISIBLE);
            titleTabsLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            List<MatchBean> list = buildSearchHistoryBeanList(history);
            historyAdapter.setData(list);
            deleteHistoryIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPStoreUtil.getInstance().putString("search_task_history", "");
                    historyLl.setVisibility(View.GONE);
                    titleTabsLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Splits the comma-joined history into beans that carry only a value, in stored order; for
     * example "a,b" gives two beans with values a and b.
     */
    private List<MatchBean> buildSearchHistoryBeanList(String history) {
        String[] temp = history.split(",");
        List<MatchBean> list = new ArrayList<MatchBean>();
        for (String s : temp) {
            MatchBean bean = new MatchBean();
            bean.setValue(s);
            list.add(bean);
        }
        return list;
    }


    /**
     * 匹配关键字
     */
    final void matchList(String keyword) {
        // The callback compares keyword with the current box text, so the parameter must stay
        // effectively final.
        taskControl.getMatchList(keyword, new NetListener<MatchListBean>(this) {

            @Override
            public void beforeResponse() {
            }

            @Override
            protected void onControlResponseOk(ResponseData<MatchListBean> reponseData) {
                if (null == reponseData) {
                    return;
                }
                // Drops replies for text the user has since changed, and replies for the keyword
                // already shown in the visible results pager, so a late reply can't replace the
                // results.
                if (!keyword.equals(searchContentView.getText().toString())
                        || (viewPager.getVisibility() == View.VISIBLE && keyword.trim().equals(searchContent))) {
                    return;
                }
                MatchListBean data = reponseData.getData();
                historyLl.setVisibility(View.VISIBLE);
                // Reuses the history list area for suggestions but hides llayoutHistory, which is
                // shown only for saved history.
                llayoutHistory.setVisibility(View.GONE);
                titleTabsLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                historyAdapter.setData(data.getList());

            }

        });
    }

    /**
     * Builds both pager pages from the same recyclerview layout, page 0 for normal tasks and page
     * 1 for grab tasks, and keeps tab clicks and swipes in step.
     */
    private void initListView() {
        List<View> viewList = new ArrayList<View>();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View normalView = inflater.inflate(R.layout.recyclerview, null);

        View grabView = inflater.inflate(R.layout.recyclerview, null);
        normalTaskRecyclerView = (YnRefreshLinearLayout) normalView.findViewById(R.id.task_recylerView);

        grabTaskRecyclerView = (YnRefreshLinearLayout) grabView.findViewById(R.id.task_recylerView);

        viewList.add(normalView);

        viewList.add(grabView);

        // 为viewpage设置适配器
        pagerAdapter = new YnViewPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);

        // 点击按钮监听
        titleTabsLayout.setListener(new IButtonClickListener() {

            @Override
            public void onTabClick(int index) {
                curSelectedTab = index;
                // A tab click only moves the pager; the page listener then updates the tab
                // highlight and may load data.
                viewPager.setCurrentItem(index, true);
            }
        });

        // 页卡切换监听
        viewPager.addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                curSelectedTab = index;
                titleTabsLayout.changeIndex(index);

                switch (curSelectedTab) {
                    case 0:
                        // Loads only while the tab's first request has not started; after that,
                        // loads come from searches and paging.
                        if (isLoadedNormal) {
                            loadTaskList(1);
                        }
                        break;

                    case 1:
                        if (isLoadedHelp) {
                            loadGrabTaskList(1, false);
                        }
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

        // Creating the grab list here also sends its first page request at start-up, before any
        // search.
        initNormalTask();
        initGrabTask();
    }

    /**
     * Sets up the normal task list: paging calls loadTaskList with the requested page,
     * pull-refresh drawing is off, and the empty state uses the task icon and text.
     */
    private void initNormalTask() {

        normalAdapter = new TaskListAdapter(this, normalTaskRecyclerView);

        normalTaskRecyclerView.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int pageNum) {
                loadTaskList(pageNum);
            }
        });

        normalTaskRecyclerView.setCanDrawRefresh(false);
        normalTaskRecyclerView.setEmptyImgRes(R.drawable.empty_task_icon);
        normalTaskRecyclerView.setEmptyText(getString(R.string.task_hall_default_text));
        normalAdapter.setLoadMoreConditionListener(new ILoadMoreConditionListener() {

            @Override
            public int setLoadMoreCondition(boolean isPullDown) {
                LogUtil.d("currentPage = " + currentPage);
                // Returns 2 once currentPage has reached totalPage and 0 otherwise. For example,
                // totalCount 45 gives totalPage 3, so page 3 returns 2; with no results totalPage
                // is 0, so even page 1 returns 2.
                if (currentPage >= totalPage) {
                    return 2;
                }
                return 0;
            }
        });
    }

    /**
     * Sets up the grab list with PERPAGE paging, a custom empty view that starts hidden, and the
     * shared lists, then requests page 1.
     */
    private void initGrabTask() {

        grabAdapter = new GrabTaskListRecyclerAdapter(this, grabTaskRecyclerView, true);

        grabTaskRecyclerView.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int pageNum) {
                loadGrabTaskList(pageNum, false);
            }
        });

        DefaultDataStatsTaskView mDefaultView = new DefaultDataStatsTaskView(this);
        mDefaultView.setDisplayText(res.getString(R.string.grab_task_default_text));
        mDefaultView.setImageRes(R.drawable.search_task_empty);
        mDefaultView.setPadding(0, UIUtil.dip2px(90), 0, 0);
        grabTaskRecyclerView.setEmptyDataView(mDefaultView);
        grabTaskRecyclerView.getEmptyView().setVisibility(View.GONE);
        grabTaskRecyclerView.setCanDrawRefresh(false);

        grabAdapter.setPerPageCount(PERPAGE);
        grabAdapter.setLoadMoreConditionListener(new ILoadMoreConditionListener() {


            public int setLoadMoreCondition(boolean isPullDown) {
                // A page shorter than PERPAGE (for example 3 of 5 items) or a full set of
                // DISPATCHED_COUNT finished rows returns 2; otherwise it returns 0.
                if(PERPAGE > oneceCount){
                    return 2;
                }
                if(dispatchedTaskList.size() >= DISPATCHED_COUNT){
                    return 2;
                }
                return 0;
            }
        });

        // The lists and the marker bean must exist before the first load, because the response
        // callback clears and fills them.
        dispatchTaskList = new ArrayList<GrabTaskBean>();
        dispatchedTaskList = new ArrayList<GrabTaskBean>();
        allTaskList = new ArrayList<GrabTaskBean>();
        defaultEmptyBean = new GrabTaskBean();
        defaultEmptyBean.setScene(500);
        defaultEmptyBean.setTaskId(-1);
        loadGrabTaskList(1, false);
    }

    /**
     * 加载普通任务列表
     */
    final void loadTaskList(int pageNum) {
        // Stored before sending, so the load-more check compares against the page in flight.
        currentPage = pageNum;
        StringBuffer buffer = new StringBuffer();

        buffer.append("/api/v2/trans_task/list");

        // Builds, for example, /api/v2/trans_task/list?page=1&perpage=20&s=..., with the page size
        // fixed at 20 to match the totalPage arithmetic below.
        joinUrlParam(buffer, "page", pageNum);
        joinUrlParam(buffer, "perpage", 20);

        if(StringUtil.isEmpty(searchType)) {
            joinUrlParam(buffer, "s", NetUtil.encode(searchContent));
        } else {
            joinUrlParam(buffer, searchType, searchId);
        }

        taskControl.getTaskList(buffer.toString(), new NetListener<TaskListBean>(null) {

            @Override
            public void beforeResponse() {
                // The first request only clears the flag; later page-1 requests show the refresh
                // indicator, which finalResponse hides again.
                if (isLoadedNormal) {
                    isLoadedNormal = false;
                } else {
                    if (pageNum == 1) {
                        normalTaskRecyclerView.showRefresh();
                    }
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<TaskListBean> reponseData) {
                TaskListBean data = reponseData.getData();
                totalCount = data.getTotalCount();

                //设置可调度数显示
                if (totalCount > 999) {
                    titleTabsLayout.setTabText(getString(R.string.task_normal_count, getString(R.string.max_999)), 0);
                } else {
                    titleTabsLayout.setTabText(getString(R.string.task_normal_count, totalCount + ""), 0);
                }

                // Ceiling division by the page size of 20: a total of 40 gives 2 pages and 41
                // gives 3.
                if (0 == totalCount % 20) {
                    totalPage = totalCount / 20;
                } else {
                    totalPage = totalCount / 20 + 1;
                }
                LogUtil.d("totalPage = " + totalPage);
                List<TaskItem> list = data.getList();
                // Page 1 replaces the list; later pages append to it.
                if (pageNum == 1) {
                    normalAdapter.setData(list);
                } else {
                    normalAdapter.addData(list);
                }

                // 保存搜索关键词到sharedPrefernece
                String history = SPStoreUtil.getInstance().getString("search_task_history", "");
                // Appends the keyword only if it is not already an entry: "a,b" plus c becomes
                // "a,b,c", while "a,b" plus b stays "a,b".
                if(!(StringUtil.isEmpty(searchContent))) {
                    if(StringUtil.isEmpty(history)) {
                        history = searchContent;
                    } else if(!Arrays.asList(history.split(",")).contains(searchContent)) {
                        history += "," + searchContent;
                    }
                    SPStoreUtil.getInstance().putString("search_task_history", history);
                }

                // 隐藏输入法
                InputMethodManager imm = (InputMethodManager) SearchTaskActivity.this.getSystemService(
                        INPUT_METHOD_SERVICE);

                // Hides the keyboard once results arrive, so the list is not covered.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(searchContentView.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

                BeeperAspectHelper.searchTaskList(searchContent);
            }

            @Override
            public void finalResponse() {
                super.finalResponse();
                // Hides the refresh indicator after the request ends, whatever its outcome.
                if (normalTaskRecyclerView != null) {
                    normalTaskRecyclerView.hideRefresh();
                }
            }
        });
    }

    /**
     * Appends key=value, using ? before the first parameter and & after it. Integer 0, the String
     * "0" and a String equal to the default_head resource are skipped. For example, page 1 and
     * then perpage 20 leave the buffer ending in ?page=1&perpage=20.
     */
    public void joinUrlParam(StringBuffer sb, String key, Object obj) {
        if(obj instanceof String) {
            if(((String)obj).equals(res.getString(R.string.default_head)) || ((String)obj).equals("0")) {
                return ;
            }
        }else if (obj instanceof Integer) {
            if((int) obj == 0) {
                return ;
            }
        }

        if (sb.toString().contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        sb.append(key);
        sb.append("=");
        sb.append(obj);
    }
    /**
     * 加载抢单列表
     */
    final void loadGrabTaskList(final int pageNum, final boolean isRotate) {
        LogUtil.d("loadTaskList");
        // Sends only pageNum and PERPAGE, so this list does not depend on the search fields.
        grabControl.getGrabTaskList(pageNum, PERPAGE, new NetListener<GrabTaskListBean>(this) {
            @Override
            public void beforeResponse() {
                // Same first-request rule as the normal list: the flag is cleared first, and later
                // page-1 loads show the refresh indicator.
                if (isLoadedHelp) {
                    isLoadedHelp = false;
                } else {
                    if (pageNum == 1) {
                        grabTaskRecyclerView.showRefresh();
                    }
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<GrabTaskListBean> reponseData) {
                if (reponseData.getData() == null) {
                    return;
                }
                // 表示已经拉取到最新的调度中数据
                DriverApplication.setRefreshDispatchTaskHall(false);
                // Page 1 starts over; later pages merge into the lists kept from earlier pages.
                if (pageNum == 1) {
                    dispatchTaskList.clear();
                    dispatchedTaskList.clear();
                }
                // The marker bean is taken out so it never sits in front of real items after a
                // merge.
                dispatchTaskList.remove(defaultEmptyBean);
                // allTaskList is rebuilt from scratch below, so old combined contents must not
                // remain.
                allTaskList.clear();

                // 求出加载更多之后的业务下标
                currentPosition = dispatchTaskList.size() + dispatchedTaskList.size();
                GrabTaskListBean mData = reponseData.getData();
                mData.getCount();
                if (mData != null) {
                    List<GrabTaskBean> list = mData.getList();
                    if (list != null) {
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            GrabTaskBean bean = list.get(i);
                            // 调度中任务列表
                            if (bean.getHistoryStatusDisplay() == 0) {
                                dispatchTaskList.add(bean);
                            } else {
                                // 调度成功、失败共显示20条数据
                                if (dispatchedTaskList.size() < DISPATCHED_COUNT) {
                                    dispatchedTaskList.add(bean);
                                }
                            }
                        }
                        // 求出本次请求的数据(用来判断是否可以加载更多)
                        oneceCount = list.size();
                    }
                }
                //设置调度中的数量
                if (dispatchTaskList.size() > 999) {
                    titleTabsLayout.setTabText(getString(R.string.dispatched_task_count, getString(R.string.max_999)), 1);
                } else if (dispatchTaskList.size() > 0 && dispatchTaskList.get(0).getScene()
                        == 500) {
                    titleTabsLayout.setTabText(getString(R.string.dispatched_task_count, "0"), 1);
                } else {
                    titleTabsLayout.setTabText(getString(R.string.dispatched_task_count, dispatchTaskList.size() + ""), 1);
                }

                // With no in-dispatch items, the marker row fills the first slot, and the finished
                // rows follow it.
                if (dispatchTaskList != null && dispatchTaskList.size() > 0) {
                    allTaskList.addAll(dispatchTaskList);
                } else {
                    dispatchTaskList.add(defaultEmptyBean);
                    allTaskList.add(defaultEmptyBean);
                }

                if (dispatchedTaskList != null && dispatchedTaskList.size() > 0) {
                    allTaskList.addAll(dispatchedTaskList);
                }

                // 重置掉showDocuments
                int size = allTaskList.size();
                for (int i = 0; i < size; i++) {
                    allTaskList.get(i).setShowDocuments(false);
                }

                // 已完成的数据，显示标题
                if (dispatchedTaskList != null && dispatchedTaskList.size() > 0) {
                    // The first finished row sits right after the in-dispatch rows. For example, 3
                    // in-dispatch and 2 finished rows flag index 3; with only the marker before
                    // them, index 1 is flagged.
                    GrabTaskBean bean = allTaskList.get(dispatchTaskList.size());
                    if (bean != null) {
                        bean.setShowDocuments(true);
                    }
                }

                // The adapter gets the whole combined list each time, including rows from earlier
                // pages.
                grabAdapter.setData(allTaskList);
                // 加载更多时，收到数据可以滚动到最新数据区
                if (pageNum > 1) {
                    // Scrolls to the first row that was not there before this page was merged.
                    grabTaskRecyclerView.getRecyclerView().smoothScrollToPosition(currentPosition);
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<GrabTaskListBean> reponseData) {
                // Shows the server's message for a failed grab request.
                UIUtil.showToast(reponseData.getDataMsg());
            }

            @Override
            protected void onFinally(ResponseData<GrabTaskListBean> data) {
                // Hides the refresh indicator whatever the outcome.
                grabTaskRecyclerView.hideRefresh();
            }
        });
    }
    @OnClick(R.id.legend_tv)
    public void closeActivity(View view) {
        finish();
    }

    /**
     * Starts a free-text search from the box: blank or whitespace-only text just shows a prompt.
     * Otherwise the trimmed text becomes searchContent, type and id are cleared so the s parameter
     * is used, and both tabs reload from page 1.
     */
    public void searchTask(View view) {
        if(StringUtil.isEmpty(searchContentView.getText().toString().trim())) {
            UIUtil.showToast(getString(R.string.search_prompt_text));
            return;
        }
        historyLl.setVisibility(View.GONE);
        titleTabsLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        searchContent = searchContentView.getText().toString().trim();
        searchType = null;
        searchId = null;
        loadTaskList(1);
        loadGrabTaskList(1, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (taskControl != null) {
            taskControl.cancelAllTasks();
        }
        if (grabControl != null) {
            grabControl.cancelAllTasks();
        }
    }
}
