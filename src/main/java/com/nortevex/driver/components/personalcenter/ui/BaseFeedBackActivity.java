/*
 * Shared base for screens that page through feedback entries for one driver; subclasses supply the
 * request URL and the header setup. initView reads the driver id, name and count from the
 * launching intent. It then builds the header, adapter and refresh layout, creates the control and
 * requests page 1. Later pages come from the refresh layout's load callback and use the creation
 * time of the last entry received as a cursor. Running requests are cancelled in onDestroy.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.personalcenter.adapter.FeedBackRecyclerAdapter;
import com.nortevex.driver.components.personalcenter.api.EvaluationControl;
import com.nortevex.driver.components.personalcenter.bean.FeedBackBean;
import com.nortevex.driver.components.personalcenter.view.EvaluationTopView;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

import java.util.List;
import java.util.Map;

public abstract class BaseFeedBackActivity extends BaseActivity {

    /**
     * Taken from the DID intent extra; 0 if the extra is absent.
     */
    protected int driverID;
    protected String driverName = "";
    protected String count;

    protected static final String DID = "did";
    protected static final String DNAME = "dname";
    protected static final String COUNT = "count";

    protected EvaluationTopView topView;

    protected YnRefreshLinearLayout refreshLayout;

    protected FeedBackRecyclerAdapter adapter;

    protected EvaluationControl evaluationControl;

    /**
     * Creation time of the last entry on the latest non-empty page, sent as "before" with the next
     * page request.
     */
    protected long beforeCTS;

    /**
     * URL given to the control for every page request, letting subclasses fetch different feedback
     * lists with the same paging.
     */
    protected abstract String getLoadUrl();

    /**
     * Called at the end of initializeView, after topView is found and the intent fields are read,
     * so implementations can use both.
     */
    protected abstract void initTopView();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        driverID = getIntent().getIntExtra(DID, 0);
        driverName = getIntent().getStringExtra(DNAME);
        count = getIntent().getStringExtra(COUNT);

        initializeView();

        // Must exist before getFeedBackList, which uses it for every page.
        evaluationControl = new EvaluationControl();

        getFeedBackList(1);
    }

    private void initializeView() {
        topView = (EvaluationTopView) findViewById(R.id.evaluation_top_view);

        refreshLayout = (YnRefreshLinearLayout) findViewById(R.id.refresh_layout);

        adapter = new FeedBackRecyclerAdapter(this, refreshLayout);

        refreshLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int pageNum) {
                getFeedBackList(pageNum);
            }
        });

        initTopView();
    }

    final void getFeedBackList(final int pageNum) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("did", driverID);
        // Page 1 sends no cursor and restarts the list; later pages send the last seen creation
        // time, e.g. if page 1 ended with an entry created at 1000, page 2 sends before=1000.
        if (pageNum > 1) {
            params.put("before", beforeCTS);
        }
        evaluationControl.getFeedBackList(getLoadUrl(), params, new NetListener(this) {

            @Override
            protected void onControlResponseOk(ResponseData responseData) {
                FeedBackBean.FeedBackListBean bean = (FeedBackBean.FeedBackListBean) responseData.getData();

                // An empty body leaves the list and the cursor unchanged.
                if (bean == null) {
                    return;
                }

                List<FeedBackBean> list = bean.getList();

                // Page 1 replaces the adapter's data; other pages append to it.
                if (pageNum == 1) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }

                // A null or empty page keeps the old cursor.
                if (list != null && list.size() > 0) {
                    beforeCTS = list.get(list.size() - 1).getCreateTime();
                }

            }

            @Override
            protected void onControlResponseError(ResponseData responseData) {
                UIUtil.showToast(responseData.getDataMsg());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy; the null check covers destruction before initView
        // created the control.
        if (evaluationControl != null) {
            evaluationControl.cancelAllTasks();
        }
        super.onDestroy();
    }

}
