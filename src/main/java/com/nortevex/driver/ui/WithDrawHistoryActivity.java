/*
 * Shows a driver's withdrawal history as a paged list, loaded from the finance endpoint twenty
 * rows at a time. The first load, pull-down refresh and load-more all go through
 * getDrawableHistoryList, steered by scrollDirection. A refresh or empty direction clears the list
 * and restarts at page 1, while load-more keeps the rows and asks for the current page. Each
 * successful response appends rows, advances page, stores the server's total count and calls
 * initView to switch between the empty state and the list.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.WithDrawHistoryAdapter;
import com.nortevex.driver.components.income.bean.WithdrawHistoryListBean;
import com.nortevex.driver.components.income.bean.WithdrawHistoryListBean.WithdrawHistoryBean;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.control.net.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class WithDrawHistoryActivity extends ActivityBase {

    @ViewInject(R.id.lv_drawable_history)
    IRefresh listView; // 提现历史记录listview

    @ViewInject(R.id.iv_no_data)
    private ImageView noDataImageView; // 无数据图片

    @ViewInject(R.id.tv_no_data)
    private TextView noDataView; // 无数据提醒

    private WithDrawHistoryAdapter drawableHistoryAdapter; // 提现历史记录adapter

    private FinanceControl control; // 历史记录controller

    int totalCount;

    List<WithdrawHistoryBean> drawableHistoryList = new ArrayList<WithdrawHistoryBean>();
    
    /**
     * Next page to request. It is reset to 1 on a fresh load and incremented only after a
     * successful response, so a failed load-more retries the same page.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller must exist before getLastestData sends the first request, and
        // setContentView must run before ViewUtils.inject so the annotated views can be found.
        control = new FinanceControl();
        setContentView(R.layout.drawable_history_list);
        ViewUtils.inject(this);
        initializeView();
        getLastestData();
    }

    private void initializeView() {
        // noMoreDataView and scrollDirection are not declared in this class, so they are
        // ActivityBase fields used by this screen.
        noMoreDataView = (TextView) findViewById(R.id.tv_no_more_data);
        listView.setRefreshMode(3);
        listView.setOnRefreshListener(new IRefresh.OnRefreshListener() {

            @Override
            public void onRefresh(IRefresh refreshView) {
                // This value makes getDrawableHistoryList clear the list and start again from page
                // 1.
                scrollDirection = "up_to_down";
                getDrawableHistoryList();

            }

            @Override
            public void onLoadMore(IRefresh refreshView) {
                // This direction keeps the loaded rows and requests the current page, so its rows
                // are appended.
                scrollDirection = "down_to_up";
                getDrawableHistoryList();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        control.cancelAllTasks();
    }
    
    @Override
    public void initView() {
        super.initView();
        if (totalCount == 0) {
            noDataView.setVisibility(View.VISIBLE);
            noDataImageView.setVisibility(View.VISIBLE);
            listView.setVisibilityCustom(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            noDataImageView.setVisibility(View.GONE);
            listView.setVisibilityCustom(View.VISIBLE);
        }

        // The adapter is built once over drawableHistoryList; later calls only notify it that the
        // list changed.
        if (drawableHistoryAdapter == null) {
            drawableHistoryAdapter = new WithDrawHistoryAdapter(this, drawableHistoryList);
            listView.setAdapterCustom(drawableHistoryAdapter);
        } else {
            drawableHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getLastestData() {
        super.getLastestData();
        // An empty direction is treated like a pull-down refresh, so the first load starts from an
        // empty list at page 1.
        scrollDirection = "";
        getDrawableHistoryList();
    }

    /**
     * 获取提现历史记录
     */
    final void getDrawableHistoryList() {

        // 1 判断网络连接情况
        if (!AppUtil.isNetWorkConnected(this)) {
            // When offline, the refresh indicator is stopped and the no-data text shows the
            // network message; the list and page stay unchanged.
            listView.onRefreshFinish();
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText(R.string.no_network_connected);
            return;
        }

        // 2 拼接Url
        StringBuffer sb = new StringBuffer();
        sb.append(Globals.ServerURL + "/api/v2/driver_finance/get_withdraw_info_detail");
        // scrollDirection must be non-null because equals is called on it, and every caller sets
        // it first. The list is cleared and the adapter notified before the request, so stale rows
        // are not shown while a refresh loads.
        if (scrollDirection.equals("up_to_down") || TextUtils.isEmpty(scrollDirection)) {
            drawableHistoryList.clear();
            if (drawableHistoryAdapter != null) {
                drawableHistoryAdapter.notifyDataSetChanged();
            }
            page = 1;
        }
        // A fresh load requests page=1&perpage=20. After it succeeds page is 2, so the next
        // load-more asks for rows 21 to 40.
        sb.append("?page=").append(page);
        sb.append("&perpage=").append(20);
        LogUtil.d("drawable history Url = " + sb.toString());

        // 3 请求数据
        control.requestDrawableHistory(sb.toString(), new NetListener<WithdrawHistoryListBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<WithdrawHistoryListBean> responseData) {
                // resultList is a base-class field that holds only the rows of the latest page,
                // while drawableHistoryList accumulates every page.
                resultList.clear();
                page++;
                WithdrawHistoryListBean dataBean = responseData.getData();

                drawableHistoryList.addAll(dataBean.getList());
                resultList.addAll(dataBean.getList());
                totalCount = dataBean.getTotalCount();
                LogUtil.d("drawableHistoryList size = " + drawableHistoryList.size());
                LogUtil.d("totalCount = " + totalCount);
                WithDrawHistoryActivity.this.initView();
            }

            @Override
            protected void onFinally(ResponseData<WithdrawHistoryListBean> responseData) {
                // Stops the refresh or load-more indicator in the listener's onFinally hook.
                listView.onRefreshFinish();
            }

        });
    }

    @OnClick(R.id.ibtn_back)
    public void closeActivity(View v) {

        finish();
    }
}
