/*
 * Searches for a transport task by its number and keeps a comma-joined history of numbers that
 * were searched successfully. On start, the activity shows either the saved history list or the
 * result list, and it opens the soft keyboard. A search can come from the search button, the
 * keyboard's search key or a tap on a history entry. All three routes call searchTaskList, which
 * checks the input, requests the task list through TaskControl and fills the result adapter. After
 * a successful response, the number is added to the stored history.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.SearchTaskHistoryAdapter;
import com.nortevex.driver.adapter.TaskListRecyclerAdapter;
import com.nortevex.driver.datacenter.bean.SearchHistoryBean;
import com.nortevex.driver.components.task.bean.TaskListBean;
import com.nortevex.driver.components.task.bean.TaskListBean.TaskItem;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.components.task.api.TaskControl;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.SystemUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter.OnItemClickedListener;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * 搜索运单Activity
 *
 *
 */
public class SearchTaskActivity extends ActivityBase {

    @ViewInject(R.id.et_search_content)
    private AutoCompleteTextView searchContentView;

    @ViewInject(R.id.history_ll)
    LinearLayout historyLl;

    @ViewInject(R.id.rl_search_recycler_layout)
    YnRefreshLinearLayout searchRecyclerLayout;

    @ViewInject(R.id.history_recycler_view)
    private RecyclerView historyRecyclerView;

    TaskListRecyclerAdapter adapter;

    @ViewInject(R.id.iv_delete_history)
    private ImageView deleteHistoryIv;

    private SearchTaskHistoryAdapter historyAdapter;

    private TaskControl control;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_task);
        ViewUtils.inject(this);
        control = new TaskControl();

        searchContentView = (AutoCompleteTextView) this.findViewById(R.id.et_search_content);

        // Pressing the keyboard's search key runs the same path as the search button. Returning
        // true only for IME_ACTION_SEARCH leaves every other editor action to default handling.
        searchContentView.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean   handled = false;

                if (EditorInfo.IME_ACTION_SEARCH ==  actionId) {
                    searchTask(v);
                    handled = true;
                }

                return handled;
            }
        });

        // Posting with a 500 ms delay makes the forced keyboard open after onCreate has returned
        // and the view is attached, not during setup.
        this.searchContentView.postDelayed(
            new Runnable() {
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
            }, 500);

        // Results are shown as one page per query: auto load-more and the pull-refresh drawing are
        // turned off. An empty response shows the no-result image and text.
        adapter = new TaskListRecyclerAdapter(this, searchRecyclerLayout);
        adapter.setCanAutoLoadMore(false);

        searchRecyclerLayout.setCanDrawRefresh(false);
        searchRecyclerLayout.setEmptyImgRes(R.drawable.search_no_result);
        searchRecyclerLayout.setEmptyText("暂无搜索结果");

        historyAdapter = new SearchTaskHistoryAdapter(this, historyRecyclerView);

        // Must run after both adapters and the refresh layout are set up, because it decides which
        // of the two panels is visible first.
        initHistorySearch();
    }
    /**
     * 初始化"历史搜索"
     */
    private void initHistorySearch() {
        // History is one string of task numbers joined by commas under the key
        // "search_task_history". An empty string counts as no history.
        String history = SPStoreUtil.getInstance().getString("search_task_history", "");

        if (StringUtil.isEmpty(history)) {

            historyLl.setVisibility(View.GONE);
            searchRecyclerLayout.setVisibility(View.VISIBLE);

        } else {

            historyLl.setVisibility(View.VISIBLE);
            searchRecyclerLayout.setVisibility(View.GONE);

            // The list is built once here, and the click listener below captures it, so a clicked
            // position indexes this snapshot.
            final List<SearchHistoryBean> list = buildSearchHistoryBeanList(history);

            historyAdapter.setData(list);
            historyAdapter.setOnItemClickedListener(new OnItemClickedListener() {

                @Override
                public void onItemClick(int position) {
                    // A history tap searches the stored number directly, without putting it into
                    // the text field.
                    String selectedTaskNum = list.get(position).getTaskNum();
                    searchTaskList(selectedTaskNum);
                }
            });

            deleteHistoryIv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clearing writes an empty string rather than removing the key, which
                    // initHistorySearch and searchTaskList both read as no history.
                    SPStoreUtil.getInstance().putString("search_task_history", "");
                    historyLl.setVisibility(View.GONE);
                    searchRecyclerLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private List<SearchHistoryBean> buildSearchHistoryBeanList(String history) {

        // For example, "123,456" yields two beans, one row each. Parts are not trimmed.
        String[] taskNums = history.split(",");
        List<SearchHistoryBean> list = new ArrayList<SearchHistoryBean>();
        for (String temp : taskNums) {
            SearchHistoryBean bean = new SearchHistoryBean();
            bean.setTaskNum(temp);
            list.add(bean);
        }
        return list;
    }

    @OnClick(value = R.id.iv_title_close)
    public void closeActivity(View v) {
        finish();
    }

    @OnClick(value = R.id.tv_search)
    public void searchTask(View v) {
        scrollDirection = "";
        // Input is trimmed first, so " 123 " is searched as "123".
        searchTaskList(searchContentView.getText().toString().trim());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling pending requests keeps a late response from updating the views of a finished
        // activity.
        control.cancelAllTasks();
    }

    /**
     * 搜索运单
     *
     * @param taskNum
     */
    final void searchTaskList(final String taskNum) {

        StringBuffer url = new StringBuffer("/api/v2/trans_task/list");

        // Empty or non-numeric input only shows a dialog. No request is sent and the history is
        // left unchanged.
        if (StringUtil.isEmpty(taskNum) || !AppUtil.isNumber(taskNum)) {
            AppUtil.showConfirmDialog(this, R.string.task_num_not_correct);
            return;
        }

        // The number has passed the numeric check, so it is appended to the query string as is.
        url.append("?trans_task_id=" + taskNum);

        SystemUtil.hideKeyboard(this, searchContentView);

        control.getTaskList(url.toString(), new NetListener<TaskListBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<TaskListBean> data) {
                List<TaskItem> list = data.getData().getList();

                // The result panel replaces the history panel even when the list is empty, so the
                // empty-state image can show.
                searchRecyclerLayout.setVisibility(View.VISIBLE);
                historyLl.setVisibility(View.GONE);

                adapter.setData(list);

                // History changes only after an OK response, so invalid or failed searches are
                // never recorded.
                String history = SPStoreUtil.getInstance().getString(
                    "search_task_history", "");

                if (StringUtil.isEmpty(history)) {
                    history = taskNum;
                } else {
                    // 按整条运单号去重
                    if (!Arrays.asList(history.split(",")).contains(taskNum)) {
                        history += "," + taskNum;
                    }
                }

                SPStoreUtil.getInstance().putString("search_task_history", history);
            }
        });
    }
}
