/*
 * Shows a paged list of ExchangeLogBean entries in a YnRefreshLinearLayout. initView creates a
 * TegralControl and an ExchangeLogAdapter and routes the layout's page requests into loadData. It
 * also sets the empty-state image and text, then requests page 1 itself. loadData asks
 * TegralControl for one page and, on success, either replaces the adapter's rows or appends to
 * them.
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
import com.nortevex.driver.components.tegral.adapter.ExchangeLogAdapter;
import com.nortevex.driver.components.tegral.api.TegralControl;
import com.nortevex.driver.components.tegral.bean.ExchangeListSession;
import com.nortevex.driver.components.tegral.bean.ExchangeLogBean;
import com.nortevex.driver.tools.net.NetListener;

import java.util.List;

public class TegralExchangeHistoryActivity extends BaseActivity {
    @BindView(R.id.listView)
    YnRefreshLinearLayout listView;
    ExchangeLogAdapter mAdapter;
    TegralControl tegralControl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tegral_exchange_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // listView must already be bound when this runs, since it is used straight away; the
        // adapter receives both the activity and the list layout.
        tegralControl = new TegralControl();
        mAdapter = new ExchangeLogAdapter(this, listView);
        listView.setAdapter(mAdapter);
        listView.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int page) {
                loadData(page);
            }
        });
        listView.setEmptyImgRes(R.drawable.empty_icon);
        listView.setEmptyText(getString(R.string.tegral_my_exchange_empty));
        // The first page is requested directly here; later pages arrive through onLoadData.
        loadData(1);
    }

    @OnClick(R.id.backlayout)
    void back() {
        onBackPressed();
    }

    final void loadData(final int page) {
        // Only the success callback is overridden, so a failed request leaves the adapter's
        // current rows as they were.
        tegralControl.getExchangeList(page, new NetListener<ExchangeListSession>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<ExchangeListSession> data) {
                List<ExchangeLogBean> exchangeLogs = data.getData().getList();
                // Page 1 is a fresh load or refresh, so it replaces any earlier rows; page 3, for
                // example, adds its entries after those already loaded from pages 1 and 2.
                if (page == 1) {
                    mAdapter.setData(exchangeLogs);
                } else {
                    mAdapter.addData(exchangeLogs);
                }
            }
        });
    }
}
