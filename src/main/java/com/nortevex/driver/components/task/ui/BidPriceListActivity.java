/*
 * Shows the list of bid prices for one task. The task comes from the "task" intent extra and is
 * loaded in a single request through MyBidControl. The result fills a refresh layout whose header
 * shows the total count. Closing the page or pressing back clears
 * TaskAndBidDetailActivity.shouldRefresh, and destroying it cancels any pending requests.
 */
package com.nortevex.driver.components.task.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.common.view.YnListTopTextView;
import com.nortevex.driver.components.task.adapter.BidPriceRecyclerAdapter;
import com.nortevex.driver.components.task.api.MyBidControl;
import com.nortevex.driver.components.task.bean.BidPriceListBean;
import com.nortevex.driver.components.task.bean.TaskDetailBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

/**
 * 竞标价格列表
 *
 */

public class BidPriceListActivity extends BaseActivity {

    // 报价列表adapter
    BidPriceRecyclerAdapter adapter;

    @BindView(R.id.tv_title)
    TextView titleTv;

    // 刷新布局
    @BindView(R.id.container_refresh_linear)
    YnRefreshLinearLayout refreshLayout;

    // headerView
    YnListTopTextView headerView;

    /**
     * Created in initView before any request and cancelled in onDestroy.
     */
    private MyBidControl myBidControl;

    /**
     * Taken from the "task" extra. The intent must carry a TaskDetailBean, or reading its id
     * fails.
     */
    private int taskId;

    @Override
    public void initView(Bundle savedInstanceState) {
        myBidControl = new MyBidControl();
        TaskDetailBean taskDetailBean = (TaskDetailBean) getIntent().getSerializableExtra("task");
        taskId = taskDetailBean.getTaskId();
        // The adapter and header must exist before the request is sent, because the response
        // callback writes into both.
        initialView();
        getBidPriceList();
    }

    private void initialView() {
        titleTv.setText(R.string.bid_price_title);

        adapter = new BidPriceRecyclerAdapter(this, refreshLayout, AppUtil.getDriverId(), taskId);
        // Auto load-more is turned off and the only request is made from initView, so only the
        // first fetched page is shown.
        adapter.setCanAutoLoadMore(false);
        refreshLayout.setAdapter(adapter);

        refreshLayout.setCanDrawRefresh(false);
        headerView = new YnListTopTextView(this, R.string.bid_price_list_header);
        refreshLayout.setHeader(headerView);
    }

    /**
     * 关闭
     */
    @OnClick(R.id.iv_close)
    public void closeActivity() {
        TaskAndBidDetailActivity.shouldRefresh = false;
        finish();
    }

    /**
     * 获取竞价列表
     */
    private void getBidPriceList() {
        myBidControl.getBidPriceList(taskId, new NetListener<BidPriceListBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BidPriceListBean> responseData) {
                // A reply that arrives but is not ok only shows its message as a toast, and the
                // list stays empty.
                if (responseData.isOk()) {
                    BidPriceListBean bidPriceListBean = responseData.getData();
                    adapter.setIsBidBlackBox(bidPriceListBean.getEnableBidBlackBox());
                    adapter.setData(bidPriceListBean.getList());
                    // The total from the server goes into the header as a string, for example 12
                    // becomes "12".
                    headerView.setCount(bidPriceListBean.getTotalCount() + "");
                } else {
                    UIUtil.showToast(responseData.getDataMsg());
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<BidPriceListBean> responseData) {
                UIUtil.showToast(responseData.getDataMsg());
            }
        });
    }

    /**
     * 重写返回，不刷新
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is cleared after the default back handling, the same as the close button does.
        TaskAndBidDetailActivity.shouldRefresh = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests so their callbacks do not touch views after the activity is
        // gone.
        myBidControl.cancelAllTasks();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bid_price_list;
    }


}
