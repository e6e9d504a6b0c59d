/*
 * Searches transport tasks by a numeric task id and lists the results. The keyboard search action
 * and the search button both go through searchTask, which sends the id as a trans_task_id query on
 * the task list endpoint. On success the results replace taskList, and initView switches between
 * the list and the no-result view. The adapter is made once around taskList, so later results
 * reach it through the same list and notifyDataSetChanged. Pending requests are cancelled in
 * onDestroy.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.TaskAdapter;
import com.nortevex.driver.components.task.bean.TaskListBean;
import com.nortevex.driver.components.task.bean.TaskListBean.TaskItem;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.components.task.api.TaskControl;
import com.nortevex.driver.loghelper.CollectUserBehaviorUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;

import java.util.ArrayList;

/**
 * 任务搜索结果
 */
public class SearchActivity extends ActivityBase {

    private TaskControl control;

    @ViewInject(R.id.search_result_list)
    private ListView resultListView;

    @ViewInject(R.id.search_content)
    private AutoCompleteTextView searchContentView;

    @ViewInject(R.id.no_result)
    private TextView noResultView;
    private TaskAdapter taskAdapter = null;
    /**
     * Shared with the adapter. It is cleared and refilled in place rather than replaced, so the
     * adapter always sees the current results.
     */
    ArrayList<TaskItem> taskList = new ArrayList<TaskItem>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ViewUtils.inject(this);
        control = new TaskControl();
        noMoreDataView = (TextView) findViewById(R.id.no_more_data);
        searchContentView = (AutoCompleteTextView) findViewById(R.id.search_content);
        searchContentView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
           
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean bool = false;
               // Returning true for the search action consumes it. Other actions return false and
               // keep their default handling.
               if (EditorInfo.IME_ACTION_SEARCH ==actionId) {
                   searchTask(v);
                bool = true;
               }
                return bool;
            }
        });
    }

    @OnClick(R.id.left)
    public void closeActivity(View view) {
        finish();
    }

    @OnClick(R.id.search)
    public void searchTask(View view) {
        noMoreDataView.setVisibility(View.GONE);
        scrollDirection = "";
        final String searchContent = searchContentView.getText().toString().trim();
        searchTaskList(searchContent);
        // The keyword is recorded after the request step, whether or not it was a valid number.
        CollectUserBehaviorUtil.collectTwoValue(this, "Task_Search", "keyword", searchContent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        control.cancelAllTasks();
    }
    private void searchTaskList(String searchContent) {
        final StringBuffer requestUrl = new StringBuffer();
        requestUrl.append("/api/v2/trans_task/list");
        // Only a non-empty number is searched; for example, "1024" gives
        // /api/v2/trans_task/list?trans_task_id=1024. Anything else shows the content_number
        // dialog and sends nothing.
        if (!StringUtil.isEmpty(searchContent) && AppUtil.isNumber(searchContent)) {
            requestUrl.append("?trans_task_id=" + searchContent);
            LogUtil.i("搜索任务URL=" + AppUtil.getWholeRequestUrl(requestUrl.toString()));
            control.getTaskList(requestUrl.toString(), new NetListener<TaskListBean>(this) {

                @Override
                protected void onControlResponseOk(ResponseData<TaskListBean> response) {
                    TaskListBean taskListBean = response.getData();
                    // Cleared first so only this search's tasks remain. An empty result makes
                    // initView show the no-result view.
                    taskList.clear();
                    taskList.addAll(taskListBean.getList());
                    LogUtil.d("taskList size = " + taskList.size());
                    initView();
                }
            });
        } else {
            AppUtil.showConfirmDialog(this, R.string.content_number);
        }
    }

    @Override
    public void initView() {
        if (taskList.size() > 0) {
            noResultView.setVisibility(View.GONE);
            resultListView.setVisibility(View.VISIBLE);
        } else {
            noResultView.setVisibility(View.VISIBLE);
            resultListView.setVisibility(View.GONE);
        }
        // The first call sets up the adapter on taskList; later calls only refresh it.
        if (this.taskAdapter == null) {
            taskAdapter = new TaskAdapter(this, taskList);
            resultListView.setAdapter(taskAdapter);
        } else {
            taskAdapter.notifyDataSetChanged();
        }
    }
}
