/*
 * Abstract base for the driver evaluation list: it loads feedback from a URL passed in and shows
 * it in a pull-to-refresh list. Pull gestures set scrollDirection and call the subclass hooks
 * onCallRefresh and onCallLoadMore. getFeedBackList adds the driver id to the URL and either
 * clears the list for a fresh load or adds a before cursor for load-more; on success it appends
 * items, updates count and beforeCTS, and calls initView. Paging goes by time cursor, not page
 * number. onResume resets scrollDirection, so the next request after resuming counts as fresh.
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
import com.nortevex.driver.control.net.EvaluationControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh.OnRefreshListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价
 */
public abstract class FeedBackActivity extends ActivityBase {

    public static String TAG = FeedBackActivity.class.getSimpleName();

    /**
     * Total taken from the latest response's getCount; a response with no data leaves it
     * unchanged.
     */
    public int count = 0;
    public IRefresh feedbackListView;
    public FeedBackAdapter feedBackAdapter;
    public ArrayList<FeedBackBean> feedbackList = new ArrayList<FeedBackBean>();
    public TextView noDataView;
    public TextView totalCountView;

    /**
     * From the "did" extra, 0 when absent, and sent as the did query parameter.
     */
    public int driverID;
    public String driverName = "";
    /**
     * Creation time of the last item in the last non-empty page received; load-more sends it as
     * the before parameter.
     */
    public long beforeCTS;

    public ImageView backView;
    public TextView titleView;

    protected EvaluationControl evaluationControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);

        initializeView();

        driverID = getIntent().getIntExtra("did", 0);
        driverName = getIntent().getStringExtra("name");

        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FeedBackActivity.this.finish();
            }
        });

        evaluationControl = new EvaluationControl();
    }

    private void initializeView() {
        backView = (ImageView) findViewById(R.id.btn_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        noDataView = (TextView) findViewById(R.id.tv_no_data);
        noMoreDataView = (TextView) findViewById(R.id.tv_no_more);
        totalCountView = (TextView) findViewById(R.id.tv_total_count);

        feedbackListView = (IRefresh) findViewById(R.id.lv_refresh);
        feedbackListView.setRefreshMode(3);

        feedbackListView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(IRefresh refreshScrollListView) {
                scrollDirection = "up_to_down";
                onCallRefresh();
            }

            @Override
            public void onLoadMore(IRefresh refreshScrollListView) {
                scrollDirection = "down_to_up";
                onCallLoadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the direction here makes the next getFeedBackList call clear the list and drop
        // the before cursor.
        scrollDirection = "";
    }

    public void getFeedBackList(String url) {
        // Offline, the no-data view shows the no-network text and the refresh indicator is ended
        // without any request.
        if (!AppUtil.isNetWorkConnected(this)) {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText(R.string.text_no_network);
            feedbackListView.onRefreshFinish();
            return;
        }

        // For example url "X" and driverID 7 give "X?did=7" on a fresh load, and "X?did=7&before="
        // followed by beforeCTS on load-more.
        String feedBackListUrl = url + "?did=" + driverID;
        // The list is cleared before the request, but the adapter is only told when initView runs
        // after a successful response.
        if (scrollDirection.equals("up_to_down") || TextUtils.isEmpty(scrollDirection)) {
            feedbackList.clear();
        } else if (scrollDirection.equals("down_to_up")) {
            feedBackListUrl = feedBackListUrl + "&before=" + beforeCTS;
        }

        LogUtil.i("feedBackListUrl=" + feedBackListUrl);
        evaluationControl.getFeedBackList(feedBackListUrl,
                new NetListener<FeedBackBean.FeedBackListBean>(this) {

                    @Override
                    protected void onControlResponseOk(ResponseData<FeedBackBean.FeedBackListBean> data) {
                        resultList.clear();

                        FeedBackBean.FeedBackListBean result = data.getData();
                        // With null data the list and count stay as they were, but initView still
                        // runs to update the views.
                        if (result != null) {
                            // 存储总数
                            count = result.getCount();

                            List<FeedBackBean> feedBackList = result.getList();
                            // An empty page leaves beforeCTS unchanged, so another load-more sends
                            // the same cursor again.
                            if (!ArrayUtils.isCollectionEmpty(feedBackList)) {
                                beforeCTS = feedBackList.get(feedBackList.size() - 1)
                                        .getCreateTime();

                                resultList.addAll(feedBackList);
                                feedbackList.addAll(feedBackList);
                            }
                        }

                        initView();
                    }

                    @Override
                    protected void onFinally(ResponseData<FeedBackBean.FeedBackListBean> rd) {
                        // Ends the refresh indicator whatever the outcome, then leaves the rest to
                        // the base listener.
                        feedbackListView.onRefreshFinish();
                        super.onFinally(rd);
                    }

                    @Override
                    protected void onControlResponseError(ResponseData<FeedBackBean.FeedBackListBean> rd) {
                        // Errors show the server's message as a toast.
                        UIUtil.showToast(rd.getDataMsg());
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();

        // The empty view and the total count view are shown in turn, based on whether any feedback
        // has been loaded.
        if (feedbackList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            totalCountView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            totalCountView.setVisibility(View.VISIBLE);
        }

        feedbackListView.onRefreshFinish();

        if (feedBackAdapter == null) {
            feedBackAdapter = new FeedBackAdapter(this, feedbackList);

            feedbackListView.setAdapterCustom(feedBackAdapter);
        } else {
            feedBackAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 下拉刷新时请求服务器call back
     */
    protected abstract void onCallRefresh();

    /**
     * 上拉刷新时请求服务器call back
     */
    protected abstract void onCallLoadMore();

    @Override
    protected void onDestroy() {
        // Checked for null because evaluationControl is only created at the end of onCreate.
        if (null != evaluationControl) {
            evaluationControl.cancelAllTasks();
        }
        super.onDestroy();
    }
}
