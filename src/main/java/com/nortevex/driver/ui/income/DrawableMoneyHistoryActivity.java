/*
 * Shows the paged withdrawal history. YnRefreshLinearLayout reports the page it needs through its
 * load-data listener, and loadData requests 20 records for that page. Page 1 replaces the adapter
 * contents and any later page appends to them. The first page loads from onCreate, and pending
 * requests are cancelled in onDestroy.
 */
package com.nortevex.driver.ui.income;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.DrawableHistoryRecyclerAdapter;
import com.nortevex.driver.components.income.bean.DrawableHistoryListBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.ui.ActivityBase;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;

public class DrawableMoneyHistoryActivity extends ActivityBase {
    DrawableHistoryRecyclerAdapter adapter;
    private FinanceControl control;

    @ViewInject(R.id.rl_detail)
    private YnRefreshLinearLayout lvDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawable_history);
        ViewUtils.inject(this);

        adapter = new DrawableHistoryRecyclerAdapter(this, lvDetail);
        lvDetail.setEmptyImgRes(R.drawable.icon_widthdraw_empty_list);
        lvDetail.setEmptyText("暂无可提金额历史明细");

        // The layout drives paging by passing the requested page number into loadData.
        lvDetail.setLoadDataListener(new YnLoadDataListener() {

            @Override
            public void onLoadData(int pageNum) {
                loadData(pageNum);
            }
        });
        // The control must exist before the first loadData call below, which dereferences it.
        control = new FinanceControl();
        loadData(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        control.cancelAllTasks();
    }

    /**
     * For example, pageNum 1 resets the list to the first 20 records, while pageNum 3 adds records
     * 41–60 after those already shown.
     */
    final void loadData(final int pageNum) {
        control.requestDrawableHistory(pageNum, 20, new NetListener<DrawableHistoryListBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<DrawableHistoryListBean> response) {
                if (pageNum == 1) {
                    adapter.setData(response.getData().getList());
                } else {
                    adapter.addData(response.getData().getList());
                }
            }
        });
    }

    @OnClick(R.id.toolbar_nav_ib)
    public void closeActivity(View v) {
        this.finish();
    }

}
