package com.nortevex.driver.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.baseutils.ArrayUtils;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.MyCustomerEvaluationAdapter;
import com.nortevex.driver.components.personalcenter.bean.MyCustomerEvaluationBean;
import com.nortevex.driver.components.personalcenter.bean.MyCustomerEvaluationBean.MyCustomerEvaluationListBean;
import com.nortevex.driver.components.personalcenter.api.EvaluationControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCustomerEvaluationActivity extends ActivityBase {


    @ViewInject(R.id.lv)
    private IRefresh evaluationListView;

    // 待评价TextView
    @ViewInject(R.id.wait_evaluate)
    private TextView waitEvaluateView;

    // 待评价下面横线
    @ViewInject(R.id.wait_grayline)
    private TextView waitGrayLine;

    // 点击待评价后下面的横线
    @ViewInject(R.id.wait_checked_line)
    private TextView waitCheckedLine;

    // 已评价TextView
    @ViewInject(R.id.has_evaluate)
    private TextView hasEvaluateView;

    // 已评价下面灰色横线
    @ViewInject(R.id.evaluated_grayline)
    private TextView evaluatedGrayLine;

    // 点击已评价后下面的横线
    @ViewInject(R.id.evaluated_checked_line)
    private TextView evaluatedCheckedLine;

    // 待评价数目view
    @ViewInject(R.id.tv_wait_no)
    private TextView waitCountView;

    // 总数view
    @ViewInject(R.id.tv_total_no)
    private TextView totalCountView;

    // 总数ly
    @ViewInject(R.id.ly_total_no)
    private LinearLayout totalLayout;

    // 无数据时显示的界面
    @ViewInject(R.id.ll_no_data)
    private LinearLayout noDataView;

    // 评价0，待评价1
    public int toDO = 1;

    private MyCustomerEvaluationAdapter evaluationAdapter;
    // 服务器返回结果，最后一条数据时间
    long before;
    /**
     * Single backing list handed to the adapter: it is cleared and appended in place and never
     * reassigned, so the adapter always sees the same instance.
     */
    ArrayList<MyCustomerEvaluationBean> evaluationList = new ArrayList<MyCustomerEvaluationBean>();

    // 总数
    int totalCount;
    // 待评价数量
    int waitCount;

    /**
     * Created in onCreate; its outstanding requests are cancelled in onDestroy.
     */
    private EvaluationControl evaluationControl;

    // 下次onResume时是否重新拉取数据
    private boolean mIsGetLastestData = true;

    /**
     * Injection must run before initializeView, which touches the injected evaluationListView; the
     * first fetch waits for onResume, by which time the control exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_customer_evaluation);
        ViewUtils.inject(this);
        initializeView();
        evaluationControl = new EvaluationControl();
    }

    private void initializeView() {
        // 初始化下拉控件没有更多数据提示
        noMoreDataView = (TextView) findViewById(R.id.tv_more_data);
        evaluationListView.setRefreshMode(3);
        // Pull-down sets up_to_down so getLastestData clears the list and asks for the first page;
        // load-more sets down_to_up so the before cursor is appended to the URL.
        evaluationListView.setOnRefreshListener(new IRefresh.OnRefreshListener() {
            @Override
            public void onRefresh(IRefresh refresh) {
                scrollDirection = "up_to_down";
                getLastestData();
            }

            @Override
            public void onLoadMore(IRefresh refresh) {
                scrollDirection = "down_to_up";
                getLastestData();
            }
        });
        evaluationAdapter = new MyCustomerEvaluationAdapter(this, evaluationList);
        evaluationListView.setAdapterCustom(evaluationAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag limits fetching to the first resume and to the resume after onActivityResult
        // asks for a reload, instead of every return to the screen.
        if (mIsGetLastestData) {
            mIsGetLastestData = false;
            getLastestData();
        }
    }

    @Override
    public void getLastestData() {
        String url = "/api/v2/to_customer_evaluation/list?todo=" + toDO;
        if (scrollDirection.equals("up_to_down") || TextUtils.isEmpty(scrollDirection)) {
            evaluationList.clear();
            evaluationAdapter.notifyDataSetChanged();
        } else if (scrollDirection.equals("down_to_up")) {
            url = url + "&before=" + before;
        }
        LogUtil.i("PATH_CUSTOMER_EVALUATION_LIST=" + url);
        evaluationControl.getEvaluateCustomerList(url, new NetListener<MyCustomerEvaluationListBean>(this) {

            @Override
            protected void onControlResponseError(ResponseData<MyCustomerEvaluationListBean> data) {
                evaluationListView.onRefreshFinish();
                AppUtil.showConfirmDialog(MyCustomerEvaluationActivity.this, data.getDataMsg());
            }

            @Override
            protected void onControlResponseOk(ResponseData<MyCustomerEvaluationListBean> data) {
                // resultList is reset per response so it holds only this page, while
                // evaluationList keeps accumulating across pages.
                resultList.clear();
                MyCustomerEvaluationListBean listBean = data.getData();
                if (listBean != null) {
                    totalCount = listBean.getTotalCount();
                    // waitCount follows totalCount only on the pending tab, so the badge keeps the
                    // last pending total while the evaluated tab is shown.
                    if (toDO == 1) {
                        waitCount = totalCount;
                    }
                    List<MyCustomerEvaluationBean> list = listBean.getList();
                    // An empty page leaves before unchanged, so another load-more sends the same
                    // cursor again.
                    if (!ArrayUtils.isCollectionEmpty(list)) {
                        if (toDO == 1) {
                            before = list.get(list.size() - 1).getCreateTime();
                        } else {
                            before = list.get(list.size() - 1).getEvaluationTime();
                        }
                        evaluationList.addAll(list);
                        resultList.addAll(list);
                    }
                }
                initView();
            }

        });
    }

    @Override
    public void initView() {
        super.initView();
        // Re-attaches the adapter when the load came from a tab switch or reload rather than a
        // pull gesture.
        if (TextUtils.isEmpty(scrollDirection)) {
            evaluationListView.setAdapterCustom(evaluationAdapter);
        }
        if (evaluationList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
        if (waitCount > 0) {
            waitCountView.setVisibility(View.VISIBLE);
            // Counts above 99 show the more_wait_count string instead of the number: 150 shows
            // that text, 42 shows "42", and 0 hides the badge.
            if (waitCount > 99) {
                waitCountView.setText(R.string.more_wait_count);
            } else {
                waitCountView.setText(String.valueOf(waitCount));
            }
        } else {
            waitCountView.setVisibility(View.GONE);
        }
        LogUtil.i("totalCount=" + totalCount);
        totalCountView.setText(String.valueOf(totalCount));
        // The total row is made visible only when the count is positive; a zero total leaves its
        // visibility as it was.
        if (totalCount > 0) {
            totalLayout.setVisibility(View.VISIBLE);
        }
        // Ends the refresh animation and redraws the list with the rows the response added.
        evaluationListView.onRefreshFinish();
        evaluationAdapter.notifyDataSetChanged();
    }

    /**
     * 关闭当前界面
     *
     * @param view
     */
    @OnClick(R.id.ly_back)
    private void closeActivity(View view) {
        finish();
    }


    /**
     * 待评价
     *
     * @param view
     */
    @OnClick(R.id.ly_wait)
    private void waitEvaluate(View view) {
        waitEvaluateView.setTextColor(res.getColor(R.color.blue));
        waitGrayLine.setVisibility(View.GONE);
        waitCheckedLine.setBackgroundColor(res.getColor(R.color.blue));
        hasEvaluateView.setTextColor(res.getColor(R.color.text_color_gray));
        evaluatedGrayLine.setVisibility(View.VISIBLE);
        evaluatedCheckedLine.setBackgroundColor(Color.TRANSPARENT);
        toDO = 1;
        scrollDirection = "";
        evaluationList.clear();
        evaluationAdapter.notifyDataSetChanged();
        getLastestData();
    }


    /**
     * 已评价
     *
     * @param view
     */
    @OnClick(R.id.ly_has)
    private void hasEvaluate(View view) {
        hasEvaluateView.setTextColor(res.getColor(R.color.blue));
        evaluatedGrayLine.setVisibility(View.GONE);
        evaluatedCheckedLine.setBackgroundColor(res.getColor(R.color.blue));
        waitEvaluateView.setTextColor(res.getColor(R.color.text_color_gray));
        waitGrayLine.setVisibility(View.VISIBLE);
        waitCheckedLine.setBackgroundColor(Color.TRANSPARENT);
        toDO = 0;
        scrollDirection = "";
        evaluationList.clear();
        evaluationAdapter.notifyDataSetChanged();
        getLastestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request code 0 resets to the pending tab and clears the list; the
        // fetch itself is deferred to the following onResume via mIsGetLastestData.
        if (resultCode == RESULT_OK && requestCode == 0) {
            toDO = 1;
            scrollDirection = "";
            evaluationList.clear();
            evaluationAdapter.notifyDataSetChanged();
            mIsGetLastestData = true;
        }
    }

    @Override
    protected void onDestroy() {
        if (evaluationControl != null) {
            evaluationControl.cancelAllTasks();
        }
        super.onDestroy();
    }
}
