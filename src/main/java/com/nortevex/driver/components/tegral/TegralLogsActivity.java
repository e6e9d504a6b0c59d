/*
 * Shows a paged list of TegralLogBean entries in a YnRefreshLinearLayout. initView creates a
 * TegralControl and a TegralLogAdapter, sends the layout's page requests into loadData, and
 * requests page 1. No empty-state image or text is set here. loadData fetches one page through
 * getTegralLogList and, on success, swaps in or appends that page's entries.
 */
package com.nortevex.driver.components.tegral;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.tegral.adapter.TegralLogAdapter;
import com.nortevex.driver.components.tegral.api.TegralControl;
import com.nortevex.driver.components.tegral.bean.TegralLogBean;
import com.nortevex.driver.components.tegral.bean.TegralLogListSession;
import com.nortevex.driver.tools.net.NetListener;

import java.util.List;

public class TegralLogsActivity extends BaseActivity {
    @BindView(R.id.listView)
    YnRefreshLinearLayout listView;
    TegralControl tegralControl;
    TegralLogAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tegral_logs;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tegralControl = new TegralControl();
        // listView is used at once, so it must already be bound before initView runs.
        mAdapter = new TegralLogAdapter(this, listView);
        listView.setAdapter(mAdapter);
        listView.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int page) {
                loadData(page);
            }
        });
        // Only the first page is requested here; the layout asks for the following pages through
        // onLoadData.
        loadData(1);

    }

    @OnClick(R.id.backlayout)
    void back() {
        onBackPressed();
    }

    final void loadData(final int page) {
        // With only the success callback overridden, a failed request leaves the adapter's current
        // contents unchanged.
        tegralControl.getTegralLogList(page, new NetListener<TegralLogListSession>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<TegralLogListSession> data) {
                List<TegralLogBean> tegralLogs = data.getData().getList();
                // Page 1 replaces any rows already shown, which also covers a refresh; page 2 is
                // appended after the page 1 entries.
                if (page == 1) {
                    mAdapter.setData(tegralLogs);
                } else {
                    mAdapter.addData(tegralLogs);
                }
            }
        });
    }
}
