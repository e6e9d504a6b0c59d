/*
 * Shared screen for a driver's evaluation list. It reads the driver id and name from the launching
 * intent and wires a pull-to-refresh list: pulling down or up records a scroll direction, then
 * calls the subclass hook onCallRefresh or onCallLoadMore. Subclasses answer those hooks by
 * calling getFeedBackList with an endpoint. That method uses the recorded direction either to
 * clear the list or to page past the last item's create time, merges the response into
 * feedbackList, and calls initView to show it. Pending requests are cancelled when the activity is
 * destroyed.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calterel.android.baseutils.ArrayUtils;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.FeedBackAdapter;
import com.nortevex.driver.components.personalcenter.bean.FeedBackBean;
import com.nortevex.driver.components.personalcenter.bean.FeedBackBean.FeedBackListBean;
import com.nortevex.driver.datacenter.conctrol.EvaluationControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价抽象类
 */
public abstract class BaseFeedBackActivity extends ActivityBase {
    /**
     * Total reported by the last successful response, not the number of items loaded so far.
     */
    public int                   count           = 0;
    public String                driverName      = "";        // 需要评价的司机名
    /**
     * Paging cursor, set to the last received item's create time on each non-empty response. An
     * empty response leaves it unchanged, so the next load-more sends the same cursor again.
     */
    public long                  beforeCTS;                    // 列表中最后一项的cts
    public int                   driverID;
    protected EvaluationControl  evaluationControl;

    public IRefresh              feedbackListView;
    public TextView              titleView, noDataView, totalCountView;
    public ImageView             backView;

    /**
     * Holds every loaded item across pages. The adapter is built over this same list, so it is
     * changed in place and never replaced.
     */
    public ArrayList<FeedBackBean> feedbackList  = new ArrayList<FeedBackBean>();
    public FeedBackAdapter       feedBackAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Views are looked up before the click listener is attached to backView, which is null
        // until then.
        initializeView();
        driverID = getIntent().getIntExtra("did", 0);
        driverName = getIntent().getStringExtra("name");
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseFeedBackActivity.this.finish();
            }
        });
        // evaluationControl stays null until this point, and getFeedBackList needs it.
        evaluationControl = new EvaluationControl();
    }

    /**
     * 初始化控件
     */
    private void initializeView() {
        backView = (ImageView) this.findViewById(R.id.iv_back);
        titleView = (TextView) this.findViewById(R.id.textview_title);
        noDataView = (TextView) this.findViewById(R.id.tv_nodataview);
        noMoreDataView = (TextView) this.findViewById(R.id.tv_no_more_data);
        totalCountView = (TextView)this.findViewById(R.id.tv_item_total);
        feedbackListView = (IRefresh) this.findViewById(R.id.list_feedback);
        feedbackListView.setRefreshMode(3);

        feedbackListView.setOnRefreshListener(new IRefresh.OnRefreshListener() {
            @Override
            public void onRefresh(IRefresh refreshView) {
                // getFeedBackList reads this string to decide between replacing the list and
                // appending to it.
                scrollDirection = "up_to_down";
                onCallRefresh();
            }

            @Override
            public void onLoadMore(IRefresh refreshView) {
                scrollDirection = "down_to_up";
                onCallLoadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the direction makes the next getFeedBackList call act like a refresh and start
        // from an empty list.
        scrollDirection = "";
    }

    protected abstract void onCallLoadMore();

    protected abstract void onCallRefresh();

    /**
     * 获取评价系统列表
     */
    public void getFeedBackList(String url) {
        // When offline, this shows the error text in the empty view and stops the refresh
        // indicator, leaving the current list as it is.
        if (!AppUtil.isNetWorkConnected(BaseFeedBackActivity.this)) {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText(R.string.previous_to_unpaid_list_error);
            feedbackListView.onRefreshFinish();
            return;
        }
        url += "?" + "did" + "=" + driverID;
        // A refresh or an unset direction starts over, so the list is emptied before the request.
        // Load-more passes the cursor instead: url "u" with driverID 7 and beforeCTS 1500 becomes
        // "u?did=7&before=1500".
        if (scrollDirection.equals("up_to_down") || TextUtils.isEmpty(scrollDirection)) {
            feedbackList.clear();
        } else if (scrollDirection.equals("down_to_up")) {
            url += "&" + "before" + "=" + beforeCTS;
        }
        LogUtil.i("feedBackListUrl=" + url);
        evaluationControl.getFeedBackList(url, new NetListener<FeedBackListBean>(this) {

            @Override
            protected void onFinally(ResponseData<FeedBackListBean> data) {
                // Stops the pull indicator whether the request succeeded or failed.
                feedbackListView.onRefreshFinish();
                super.onFinally(data);
            }

            @Override
            protected void onControlResponseError(ResponseData<FeedBackListBean> data) {
                UIUtil.showToast(data.getDataMsg());
            }

            @Override
            protected void onControlResponseOk(ResponseData<FeedBackListBean> data) {
                // resultList holds only this page's items, while feedbackList accumulates all
                // pages.
                resultList.clear();
                FeedBackListBean feedBackList = data.getData();
                if (feedBackList != null) {
                    count = feedBackList.getCount();
                    List<FeedBackBean> list = feedBackList.getList();
                    if (!ArrayUtils.isCollectionEmpty(list)) {
                        // The last element is treated as the oldest, so its create time becomes
                        // the next page's cursor.
                        int pos = list.size() - 1;
                        beforeCTS = list.get(pos).getCreateTime();

                        resultList.addAll(list);
                        feedbackList.addAll(list);
                    }
                }
                initView();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // An empty list shows the no-data view and hides the total count; a non-empty list does
        // the reverse.
        if (feedbackList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            totalCountView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            totalCountView.setVisibility(View.VISIBLE);
        }
        feedbackListView.onRefreshFinish();
        // The adapter is created once over feedbackList; later calls only notify it that the data
        // changed.
        if (feedBackAdapter == null) {
            feedBackAdapter = new FeedBackAdapter(BaseFeedBackActivity.this, feedbackList);
            feedbackListView.setAdapterCustom(feedBackAdapter);
        } else {
            feedBackAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the base class teardown.
        if (evaluationControl != null) {
            evaluationControl.cancelAllTasks();
        }
        super.onDestroy();
    }
}
