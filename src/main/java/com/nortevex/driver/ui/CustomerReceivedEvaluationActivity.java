/*
 * Shows the evaluations received by the customer whose ID arrives in the Intent, as a
 * pull-to-refresh list topped by a summary header of average score, total count and tags. onCreate
 * reads starting values from the Intent and makes the first request. Both pull gestures go through
 * getEvaluationList, which builds the request from scrollDirection and, on success, merges the
 * page into evaluationList and then calls initView. initView builds the adapter and header bean on
 * its first call; after that it only updates that same header bean and notifies the adapter.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.CustomerReceivedEvaluationAdapter;
import com.nortevex.driver.components.task.bean.CustomerReceivedEvaluationBean;
import com.nortevex.driver.datacenter.bean.CustomerReceivedEvaluationHeaderBean;
import com.nortevex.driver.components.task.bean.CustomerReceivedEvaluationListBean;
import com.nortevex.driver.components.task.bean.EvaTagBean;
import com.nortevex.driver.components.personalcenter.api.EvaluationControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName CustomerReceivedEvaluationActivity.java
 * @Description 客人评价列表界面
 */
public class CustomerReceivedEvaluationActivity extends ActivityBase {

    /**
     * Sent as the cuid parameter on every request; it is 0 when the Intent has no such extra.
     */
    private int customerID; // 客人ID
    private String customerName = ""; // 客人姓名
    @ViewInject(R.id.evaluation_listView)
    IRefresh evaluationListView;
    @ViewInject(R.id.no_data_reminder)
    private TextView noDataView;
    @ViewInject(R.id.top_title)
    // title，客人姓名
    private TextView titleView;
    // 头部数据
    private CustomerReceivedEvaluationHeaderBean evaluationHeaderBean;
    /**
     * totalCount and averageScore start from Intent extras and are replaced by each response that
     * carries a message bean, so the header shows the server values once a page has loaded.
     */
    int totalCount; // 评价总数
    double averageScore; // 总评分
    /**
     * Kept as one list object and refilled in place, because the header bean is handed this same
     * list; a response with no tags leaves the previous tags in it.
     */
    List<EvaTagBean> totalTags = new ArrayList<EvaTagBean>(); // 评价标签
    /**
     * Holds every page loaded so far and backs the adapter; it is cleared only when a refresh
     * response arrives.
     */
    ArrayList<CustomerReceivedEvaluationBean> evaluationList = new ArrayList<CustomerReceivedEvaluationBean>(); // 所有评价列表

    private CustomerReceivedEvaluationAdapter evaluationAdapter;
    private EvaluationControl evaluationControl;
    /**
     * Holds the createTime of the last item of the latest non-empty page and is sent as before on
     * load-more; an empty page leaves it unchanged.
     */
    long beforeTS; // 当前列表最后一个时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_received_evaluations);
        ViewUtils.inject(this);

        initializeView();
        Intent intent = getIntent();
        totalCount = intent.getIntExtra("evc", 0);
        customerID = intent.getIntExtra("cuid", 0);
        customerName = intent.getStringExtra("customer");
        averageScore = intent.getDoubleExtra("average_score", 0);
        // The customer name is substituted into the title format string.
        titleView.setText(String.format(res.getString(R.string.co_re_evaluation_title), customerName));

        evaluationControl = new EvaluationControl();
        // Initial request, made only after evaluationControl exists, since getEvaluationList uses
        // it.
        getEvaluationList();
    }

    private void initializeView() {
        noMoreDataView = (TextView) findViewById(R.id.yn_refresh_bottom_tip_view);
        // 下拉刷新与加载更多
        evaluationListView.setRefreshMode(3);
        // Both gestures set scrollDirection before requesting, because getEvaluationList reads it
        // to choose between replacing and extending the list.
        evaluationListView.setOnRefreshListener(new IRefresh.OnRefreshListener() {
            @Override
            public void onRefresh(IRefresh refreshView) {
                // 下拉刷新
                scrollDirection = "up_to_down";
                getEvaluationList();
            }

            @Override
            public void onLoadMore(IRefresh refreshView) {
                // 加载更多
                scrollDirection = "down_to_up";
                getEvaluationList();
            }
        });
    }

    @OnClick(R.id.back)
    private void closeActivity(View v) {
        finish();
    }

    /**
     * getEvaluationList:获取评价列表
     *
     */
    public void getEvaluationList() {

        // Without a network the no-data view shows a network error and the pull indicator is
        // stopped, so no request is sent and the current list stays as it is.
        if (!AppUtil.isNetWorkConnected(this)) { // 检测到网络不可用
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText(R.string.netError_check);
            evaluationListView.onRefreshFinish();
            return;
        }
        Map<String, Object> param = new HashMap<String, Object>(2);

        param.put("cuid", customerID);
        // A refresh (or the first load) restarts from the newest evaluations by clearing the list
        // once its response arrives.
        // Load-more keeps the list and sends beforeTS so the server returns the page after the
        // last loaded item.
        final boolean isRefresh = scrollDirection.equals("up_to_down")
                || TextUtils.isEmpty(scrollDirection);
        if (!isRefresh && scrollDirection.equals("down_to_up")) {
            param.put("before", beforeTS);
        }

        evaluationControl.getCustomerReceivedEvaluation(param, new NetListener<CustomerReceivedEvaluationListBean>(
                this) {

            @Override
            protected void onControlResponseOk(ResponseData<CustomerReceivedEvaluationListBean> data) {
                // resultList holds only this response's items, while evaluationList accumulates
                // across pages.
                resultList.clear();
                if (isRefresh) {
                    // Clearing happens in the callback rather than before the request, so the old
                    // list stays visible until new data arrives.
                    evaluationList.clear();
                }
                CustomerReceivedEvaluationListBean evaList = data.getData();
                CustomerReceivedEvaluationListBean.EvaluationMsgBean msgBean = evaList.getEvaluationMsgBean();
                // A response without a message bean keeps the previous score and count.
                if (msgBean != null) {
                    averageScore = msgBean.getAverageScore();
                    totalCount = msgBean.getEvaluationCount();
                }

                List<EvaTagBean> tags = evaList.getEvaluationTags(); // 评价标签
                if (tags != null && tags.size() > 0) {
                    LogUtil.d("totalTags.length = " + tags.size());
                    totalTags.clear();
                    totalTags.addAll(tags);
                }
                List<CustomerReceivedEvaluationBean> tmpList = evaList.getList();
                if (tmpList != null && tmpList.size() > 0) {
                    evaluationList.addAll(tmpList); // 评价列表
                    resultList.addAll(tmpList);
                    // 设置这页返回的最后一个item的时间戳，作为获取下一页的before的值
                    CustomerReceivedEvaluationBean lastBean = tmpList.get(tmpList.size() - 1);
                    // Example: a page with createTimes 900, 850 and 800 sets beforeTS to 800,
                    // which the next load-more sends as before.
                    beforeTS = lastBean.getCreateTime();
                }

                // Runs after every successful response, even an empty one, so the empty-state text
                // and the header follow the latest data.
                initView();
            }

            @Override
            protected void onFinally(ResponseData<CustomerReceivedEvaluationListBean> data) {
                // The pull indicator is stopped here in onFinally, not in onControlResponseOk.
                evaluationListView.onRefreshFinish();
                super.onFinally(data);
            }

        });
    }

    @Override
    public void initView() {
        super.initView();
        // 没有数据时显示提示
        if (evaluationList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText(R.string.no_received_evaluation);
        } else {
            noDataView.setVisibility(View.GONE);
        }

        // The first call creates the header bean and the adapter over evaluationList. Later calls
        // reuse them, pushing the current score, count and tags into the existing header bean
        // before notifying the adapter.
        if (evaluationAdapter == null) {
            evaluationHeaderBean = new CustomerReceivedEvaluationHeaderBean(averageScore, totalCount, totalTags);
            evaluationAdapter = new CustomerReceivedEvaluationAdapter(this, evaluationList);
            evaluationListView.setAdapterCustom(evaluationAdapter);
            evaluationAdapter.setHeaderBean(evaluationHeaderBean);
        } else {
            evaluationHeaderBean.setAverageScore(averageScore);
            evaluationHeaderBean.setTotalCount(totalCount);
            evaluationHeaderBean.setTagList(totalTags);
            evaluationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        if (evaluationControl != null) {
            // Cancels requests still pending on this control before the activity is destroyed.
            evaluationControl.cancelAllTasks();
        }
        super.onDestroy();
    }
}
