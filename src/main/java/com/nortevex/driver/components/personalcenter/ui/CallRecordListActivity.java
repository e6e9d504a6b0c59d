/*
 * Shows the driver's call records as a paged list, with pull-to-refresh drawing turned off and
 * automatic loading of further pages. initView creates the control and adapter, routes the refresh
 * layout's page requests to loadData, sets the empty-list text and image, then loads page 1.
 * loadData asks the control for the given page for the current driver id and fills the adapter.
 * The close button leaves through onBackPressed.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.components.arrangement.bean.CallRecordListBean;
import com.nortevex.driver.components.personalcenter.adapter.CallRecordAdapter;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;

/**
 * 司机端-来电记录
 */
public class CallRecordListActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    YnRefreshLinearLayout recyclerLayout;

    CallRecordAdapter adapter;
    /**
     * Owns the network tasks; cancelled in onDestroy.
     */
    private ItineraryControl control;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_notify_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new ItineraryControl();
        adapter = new CallRecordAdapter(this, recyclerLayout);
        recyclerLayout.setCanDrawRefresh(false);
        adapter.setCanAutoLoadMore(true);
        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int pageNum) {
                loadData(pageNum);
            }
        });
        // 空数据
        recyclerLayout.setEmptyText(res.getString(R.string.record_no_data));
        recyclerLayout.setEmptyImgRes(R.drawable.arrangement_nodata);
        loadData(1);
    }

    final void loadData(final int pageNum) {
        // The driver id is read on each call rather than kept in a field.
        control.getNotifyStatus(AppUtil.getDriverId(), null, pageNum, new NetListener<CallRecordListBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<CallRecordListBean> responseData) {
                // 列表内容
                if (responseData.getData() != null) {
                    // Page 1 replaces the list and other pages append; a response with no data
                    // changes nothing.
                    if (pageNum == 1) {
                        adapter.setData(responseData.getData().getData());
                    } else {
                        adapter.addData(responseData.getData().getData());
                    }
                }
            }

            @Override
            protected void onFinally(ResponseData<CallRecordListBean> res) {
                recyclerLayout.hideRefresh();
            }
        });
    }

    @OnClick(R.id.fl_close_button)
    public void onClick(View view) {
        // Only the close button is bound to this handler; going through onBackPressed gives the
        // same exit as the system back key.
        switch (view.getId()) {
            case R.id.fl_close_button:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and relies on initView having set control.
        control.cancelAllTasks();
    }
}
