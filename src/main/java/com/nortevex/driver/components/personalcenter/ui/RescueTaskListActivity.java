/*
 * Shows rescue tasks on a two-tab list screen. Each page request is built from a shared base query
 * and sent through the control helper, and the reply goes to the left or right list adapter.
 * onLoadData picks the query from the selected tab and appends the page number. Its callback then
 * hands the items to displayData, which replaces the list on page 1 and appends on later pages,
 * and updates that tab's header count. The control helper is created in initView, so initView must
 * run before any call to onLoadData.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.multitab.BaseTabsActivity;
import com.nortevex.driver.components.personalcenter.adapter.MyRescueTaskRecyclerAdapter;
import com.nortevex.driver.components.personalcenter.api.RescueTaskControl;
import com.nortevex.driver.components.personalcenter.bean.RescueTaskListBean;
import com.nortevex.driver.tools.net.NetListener;

import java.util.List;

/**
 * 救援任务列表 Activity
 */
public class RescueTaskListActivity extends BaseTabsActivity {
    /** 请求参数 */
    private static final String RESCUE_TASK_LIST_PARAM_PUBLIC = "/api/v2/secure_task/list?perpage=20"
            + "&coord_sys=2";
    /**
     * Query for tab 0 is the base query plus type=1; the page number is appended for each request.
     */
    private static final String RESCUE_TASK_LIST_PARAM_ALL = RESCUE_TASK_LIST_PARAM_PUBLIC
            + "&type=1";
    /**
     * Query for tab 1 is the base query plus type=2; it shares the page size of 20 from the base
     * query.
     */
    private static final String RESCUE_TASK_LIST_PARAM_APPLY = RESCUE_TASK_LIST_PARAM_PUBLIC
            + "&type=2";

    /**
     * Request helper; it is null until initView runs and is used by every onLoadData call.
     */
    private RescueTaskControl control;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        control = new RescueTaskControl();

        titleTabsLayout.setTitleText(getString(R.string.bar_rescue_task));
    }

    @Override
    public void onLoadData(final int page) {
        // The tab is copied into a final local so the callback writes into the tab that made the
        // request. For example, if a request starts on tab 0 and the user switches to tab 1 before
        // the reply arrives, the items still go to leftAdapter.
        final int curSelectedTab = this.curSelectedTab;
        String uri;

        // Example: on tab 1 with page 3, the uri becomes RESCUE_TASK_LIST_PARAM_APPLY followed by
        // "&page=3".
        if (curSelectedTab == 0) {
            uri = RESCUE_TASK_LIST_PARAM_ALL + "&page=" + page;
        } else if (curSelectedTab == 1) {
            uri = RESCUE_TASK_LIST_PARAM_APPLY + "&page=" + page;
        } else {
            // Any other tab index sends the base query with no type or page. The callback handles
            // only tabs 0 and 1, so such a reply is not displayed.
            uri = RESCUE_TASK_LIST_PARAM_PUBLIC;
        }

        control.getRescueTaskList(uri,
            new NetListener<RescueTaskListBean>(this) {

                @Override
                protected void onControlResponseOk(ResponseData<RescueTaskListBean> responseData) {
                    // A null response is ignored and leaves both lists unchanged.
                    if (responseData != null) {

                        List<RescueTaskListBean.RescueTaskItem> itemList = responseData.getData()
                                .getList();

                        // Tab 0 fills the left list and the left header count. Tab 1 marks the
                        // right data as loaded, then sets the right count and fills the right
                        // list.
                        if (curSelectedTab == 0) {
                            displayData(page, leftAdapter, itemList);
                            // The total count is turned into text by string concatenation before
                            // it is shown in the header.
                            leftHeaderView.setCount(responseData.getData().getTotalCount() + "");
                        } else if (curSelectedTab == 1) {
                            loadedRightData = true;
                            rightHeaderView.setCount(responseData.getData().getTotalCount() + "");
                            displayData(page, rightAdapter, itemList);
                        }
                    }
                }
            });

    }

    @Override
    protected BaseRecyclerViewAdapter initLeftRecyclerAdapter() {
        // Both tabs use the same adapter type, and each is bound to its own RecyclerView.
        return new MyRescueTaskRecyclerAdapter(this, leftRecyclerView);
    }

    @Override
    protected BaseRecyclerViewAdapter initRightRecyclerAdapter() {
        return new MyRescueTaskRecyclerAdapter(this, rightRecyclerView);
    }

    /**
     * A tab click does no extra work in this class.
     */
    @Override
    protected void onTabClick(int position) {

    }

    /**
     * 显示处理数据
     * @param page 翻页
     * @param adapter adapter
     * @param itemList 数据
     */
    final void displayData(int page, BaseRecyclerViewAdapter adapter,
                                   List<RescueTaskListBean.RescueTaskItem> itemList) {
        // Page 1 replaces the adapter contents, as on a first load or a refresh. Any other page
        // appends, so with perpage=20, page 2 adds the next 20 items below the first 20.
        if (page == 1) {
            adapter.setData(itemList);
        } else {
            adapter.addData(itemList);
        }
    }

    @Override
    protected int getLeftListTopTipRes() {
        return R.string.rescue_task_list_top_tip;
    }

    @Override
    protected int getRightListTopTipRes() {
        return R.string.apply_for_rescue_task_list_top_tip;
    }

    @Override
    protected int getArrayRes() {
        // Array resource that supplies the tab titles.
        return R.array.get_rescue_task_tabs;
    }

    @Override
    protected String getLeftEmptyText() {
        return getString(R.string.text_empty_rescue_task_tips);
    }

    @Override
    protected String getRightEmptyText() {
        // Both tabs show the same text when they are empty.
        return getString(R.string.text_empty_rescue_task_tips);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
