/*
 * Lists the evaluations of one customer in a pull-to-refresh list, with a header that shows the
 * average score, the count and the tags. onCreate reads the customer id, name, count and average
 * from the intent and loads the first page. A pull down reloads from the start, and a pull up asks
 * for the entries before beforeTS, the create time of the last entry loaded. Each successful
 * response updates the header values and the list, and then initView either builds the adapter or
 * refreshes it. scrollDirection and resultList are inherited from ActivityBase and shared with it.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.SingleCustomerEvaluationAdapter;
import com.nortevex.driver.components.task.bean.EvaTagBean;
import com.nortevex.driver.bean.EvaluationHeaderBean;
import com.nortevex.driver.bean.EvaluationToCustomerBean;
import com.nortevex.driver.bean.EvaluationToCustomerListBean;
import com.nortevex.driver.control.BaseControl;
import com.nortevex.driver.control.EvaluationControl;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

public class SingleCustomerEvaluationActivity extends ActivityBase {

    private static String TAG = SingleCustomerEvaluationActivity.class.getSimpleName();

    @ViewInject(R.id.nodatatip)
    private TextView noDataView;

    @ViewInject(R.id.title)
    private TextView titleView;

    @ViewInject(R.id.listview)
    private PullToRefreshListView evaluationListView;

    private String customerName = "";

    /**
     * Replaced as a whole only when a response carries a non-empty tag list; an empty or missing
     * list keeps the previous tags.
     */
    private List<EvaTagBean> totalTags = new ArrayList<EvaTagBean>();

    private int totalCount;

    /**
     * Given to the adapter when it is created, then only cleared and appended to, never
     * reassigned, so notifyDataSetChanged works on the same list.
     */
    private ArrayList<EvaluationToCustomerBean> evaluationList = new ArrayList<EvaluationToCustomerBean>();

    private EvaluationHeaderBean evaluationHeaderBean;

    private SingleCustomerEvaluationAdapter evaluationAdapter;

    private double averageScore;

    private int customerID;

    /**
     * Stays 0 until the first non-empty page arrives; a pull up sends it as "before".
     */
    private long beforeTS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_customer_evaluation_list);
        ViewUtils.inject(this);
        // noMoreDataView is inherited and is set by hand because it is not an annotated field.
        noMoreDataView = (TextView) findViewById(R.id.nomoredata);
        Intent intent = this.getIntent();
        // Count and average default to 0 when the extras are missing, and are replaced by the
        // server values once a response has them.
        totalCount = intent.getIntExtra("evc", 0);
        customerID = intent.getIntExtra("cuid", 0);
        customerName = intent.getStringExtra("customer");
        averageScore = intent.getDoubleExtra("average_score", 0);
        titleView.setText(String.format(res.getString(R.string.customer_s_evaluation), customerName));
        getEvaluationList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both directions are enabled, and the labels and listener are set again on every resume.
        evaluationListView.setMode(PullToRefreshBase.Mode.BOTH);
        evaluationListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        evaluationListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_up_to_load_more));
        evaluationListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading_wait));
        evaluationListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The direction is stored before the request so getEvaluationList can decide
                // between reloading and appending.
                scrollDirection = "up_to_down";
                getEvaluationList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                scrollDirection = "down_to_up";
                getEvaluationList();
            }
        });
    }

    @OnClick(R.id.close)
    private void closeActivity(View view) {
        finish();
    }

    public void getEvaluationList() {
        // With no network a message is shown, the refresh spinner is stopped and no request is
        // sent.
        if (!AppUtil.isNetWorkConnected(this)) {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText(R.string.no_network_connection);
            evaluationListView.onRefreshComplete();
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<String, Object>(2);

        paramsMap.put("cuid", customerID);
        // An empty direction (first load) or a pull down clears the list once a response arrives, so
        // the response replaces the content. A pull up keeps the list and sends "before" as a cursor.
        final boolean reload = scrollDirection.equals("up_to_down") || TextUtils.isEmpty(scrollDirection);
        // Only a pull up adds the cursor, so the first load and a pull down ask for the newest
        // entries.
        if (scrollDirection.equals("down_to_up")) {
            paramsMap.put("before", beforeTS);
        }

        EvaluationControl.getSingleCustomerEvaluationList(paramsMap, new BaseControl.CControlListener(this) {

            @Override
            public void onControlResponse(NetRequestResult controlResponseBean) {
                // The spinner is stopped for every response, whether it failed or not.
                evaluationListView.onRefreshComplete();
                if (controlResponseBean.isOk() && controlResponseBean.data instanceof EvaluationToCustomerListBean) {
                    // resultList holds only the entries of this response, while evaluationList
                    // collects all of them.
                    resultList.clear();
                    if (reload) {
                        evaluationList.clear();
                    }
                    EvaluationToCustomerListBean bean = (EvaluationToCustomerListBean) controlResponseBean.data;
                    EvaluationToCustomerListBean.EvaluationMsgBean msgBean = bean.getEvaluationMsgBean();
                    if (msgBean != null) {
                        // A response without the message bean keeps the previous average and
                        // count.
                        averageScore = msgBean.getAverageScore();
                        totalCount = msgBean.getEvaluationCount();
                    }
                    List<EvaTagBean> evaTagBeans = bean.getEvaluationTags();
                    if (evaTagBeans != null && evaTagBeans.size() > 0) {
                        LogUtil.d("tag is not null!");
                        LogUtil.d("totalTags.length = " + evaTagBeans.size());

                        totalTags.clear();
                        totalTags.addAll(evaTagBeans);
                    }
                    List<EvaluationToCustomerBean> list = bean.getList();
                    if (list != null && list.size() > 0) {
                        evaluationList.addAll(list);
                        resultList.addAll(list);
                        // The last entry's create time becomes the next cursor; an empty page
                        // leaves it unchanged, so another pull up sends the same request.
                        beforeTS = list.get(list.size() - 1).getCreateTime();
                    }
                    initView();
                } else {
                    UIUtil.showToast(controlResponseBean.respMsg);
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // The empty-state text is based on all entries collected, not on this page alone.
        if (evaluationList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText(R.string.no_evaluation_data);
        } else {
            noDataView.setVisibility(View.GONE);
        }
        // The first call creates the header bean from the current values and the adapter; later
        // calls update the same header and only tell the adapter to refresh.
        if (evaluationAdapter == null) {
            evaluationHeaderBean = new EvaluationHeaderBean(averageScore, totalCount, totalTags);
            evaluationAdapter = new SingleCustomerEvaluationAdapter(this, evaluationList);
            evaluationListView.setAdapter(evaluationAdapter);
            evaluationAdapter.setHeaderBean(evaluationHeaderBean);
        } else {
            evaluationHeaderBean.setAverageScore(averageScore);
            evaluationHeaderBean.setTotalCount(totalCount);
            evaluationHeaderBean.setTagList(totalTags);

            evaluationAdapter.notifyDataSetChanged();
        }
    }
}
