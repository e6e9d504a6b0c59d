/*
 * Shows the evaluations a customer has received as a paged list. Its header holds the average
 * score, total count and tag grid. Starting values come from the intent; each response from
 * EvaluationControl replaces them and rebuilds the header. Pages after the first ask for entries
 * older than the creation time of the last entry loaded so far, kept in beforeTS. Page 1 replaces
 * the list, and later pages append to it.
 */
package com.nortevex.driver.components.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.ListViewInScroll;
import com.nortevex.driver.components.personalcenter.adapter.TotalEvaTagsAdapter;
import com.nortevex.driver.components.personalcenter.api.EvaluationControl;
import com.nortevex.driver.components.task.adapter.CustomerReceivedEvaluationRecyclerAdapter;
import com.nortevex.driver.components.task.bean.CustomerReceivedEvaluationBean;
import com.nortevex.driver.components.task.bean.CustomerReceivedEvaluationListBean;
import com.nortevex.driver.components.task.bean.CustomerReceivedEvaluationListBean.EvaluationMsgBean;
import com.nortevex.driver.components.task.bean.EvaTagBean;
import com.nortevex.driver.tools.net.NetListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 客户收到评价信息页面
 * 
 * 
 */
public class CustomerReceivedEvaluationActivity extends BaseActivity {

    // 客户id
    private int customerID;
    // 客户名称
    private String customerName = "";
    // 时间戳
    long beforeTS;

    /**
     * Created after the views are set up. onDestroy checks it for null before cancelling.
     */
    private EvaluationControl evaluationControl;

    // recyclerView 的 adapter
    CustomerReceivedEvaluationRecyclerAdapter adapter;
    // recyclerView 的 header
    private View headerView;
    // 订单总数
    int totalCount;
    // 平均分
    double averageScore;

    // 顶部订单信息
    private TextView averageView;
    private TextView totalCountView;
    private TextView evaluationView;
    private ListViewInScroll totalTagsGridView;

    @BindView(R.id.tv_title)
    TextView titleView;

    // GridView信息标签 数据
    List<EvaTagBean> totalTags = new ArrayList<>();

    // 列表外层的 刷新控件
    @BindView(R.id.container_refresh_linear)
    YnRefreshLinearLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        // Reuses the bid price list layout, which has the tv_title, container_refresh_linear and
        // iv_close views this class binds.
        return R.layout.activity_bid_price_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        totalCount = intent.getIntExtra("evc", 0);
        customerID = intent.getIntExtra("cuid", 0);
        // Used in the title through String.format. A missing "customer" extra leaves it null,
        // which formats as "null".
        customerName = intent.getStringExtra("customer");
        averageScore = intent.getDoubleExtra("average_score", 0);
        initializeView();
        evaluationControl = new EvaluationControl();

        // Loads page 1 right after the control is created, which clears any cursor use.
        loadData(1);
    }

    private void initializeView() {
        titleView.setText(String.format(res.getString(R.string.customer_received_evaluation), customerName));

        adapter = new CustomerReceivedEvaluationRecyclerAdapter(this, refreshLayout);
        // 修改每页展示数量
        adapter.setPerPageCount(5);

        headerView = LayoutInflater.from(this).inflate(
                R.layout.item_header_customer_received_evaluation, null);
        averageView = (TextView) headerView.findViewById(R.id.tv_average_score);
        totalCountView = (TextView) headerView.findViewById(R.id.tv_bill_count);
        evaluationView = (TextView) headerView.findViewById(R.id.tv_evaluation_message);
        totalTagsGridView = (ListViewInScroll) headerView.findViewById(R.id.grid_total_tag);
        // 初始化 listView列表头部数据
        refreshLayout.setHeader(headerView);

        // The refresh layout asks for pages by number, and that number decides both the cursor and
        // whether the list is replaced or appended.
        refreshLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int p) {
                loadData(p);
            }
        });
    }

    @OnClick(R.id.iv_close)
    protected void closeActivity() {
        finish();
    }

    public void loadData(final int p) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("cuid", customerID);
        // Page 1 omits "before" to get the newest entries. For example, if page 1 ends with
        // createTime 1700, page 2 sends before=1700.
        if (p > 1) {
            param.put("before", beforeTS);
        }

        evaluationControl.getCustomerReceivedEvaluation(param, new NetListener<CustomerReceivedEvaluationListBean>(this) {

            @Override
            protected void onControlResponseOk(
                    ResponseData<CustomerReceivedEvaluationListBean> responseData) {
                CustomerReceivedEvaluationListBean crEvaLB = responseData.getData();
                EvaluationMsgBean emb = crEvaLB.getEvaluationMsgBean();
                // A missing evaluation block keeps the current score and count, so the header
                // still shows the intent values or the last response's values.
                if (emb != null) {
                    averageScore = emb.getAverageScore();
                    totalCount = emb.getEvaluationCount();
                }
                List<EvaTagBean> list = crEvaLB.getEvaluationTags();
                // An empty or null tag list keeps the previous tags instead of clearing them.
                if (list != null && list.size() > 0) {
                    LogUtil.d("totalTags.length = " + list.size());
                    totalTags.clear();
                    totalTags.addAll(list);
                }
                // 初始化表头
                initHeaderView();

                List<CustomerReceivedEvaluationBean> dataList = crEvaLB.getList();
                if (dataList != null && dataList.size() > 0) {
                    // The cursor moves only when the page has entries. An empty page leaves it
                    // unchanged.
                    beforeTS = dataList.get(dataList.size() - 1).getCreateTime();
                }
                // Page 1 replaces the adapter data and returns. Any other page is appended below
                // it.
                if (p == 1) {
                    adapter.setData(dataList);
                    return;
                }
                adapter.addData(dataList);
            }

            @Override
            protected void onFinally(
                    ResponseData<CustomerReceivedEvaluationListBean> responseData) {
                super.onFinally(responseData);
            }
        });
    }

    /**
     * Builds a fresh tag adapter on each call. The evaluation message is shown only when there is
     * at least one tag.
     */
    final void initHeaderView() {
        averageView.setText(String.valueOf(averageScore));
        // Fills the total-bills template with the count, for example 8 gives that template with 8
        // in it.
        totalCountView.setText(String.format(res.getString(R.string.cus_received_evaluation_total_bills), totalCount));
        if (totalTags != null) {
            TotalEvaTagsAdapter tagsAdapter = new TotalEvaTagsAdapter(this, totalTags);
            totalTagsGridView.setAdapter(tagsAdapter);
            tagsAdapter.notifyDataSetChanged();
            if (totalTags.size() > 0) {
                evaluationView.setVisibility(View.VISIBLE);
            } else {
                evaluationView.setVisibility(View.GONE);
            }
        } else {
            evaluationView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (evaluationControl != null) {
            // Cancels pending evaluation requests before the base destroy runs, so no callback
            // updates the header or list afterwards.
            evaluationControl.cancelAllTasks();
        }
        super.onDestroy();
    }
}
