/*
 * Shows a paged withdrawal-history summary list. onCreate builds the adapter over the refresh
 * layout, registers loadData as its page loader and requests page 1. Each response either replaces
 * the adapter data on page 1 or is appended to it on later pages. Before handing rows over,
 * loadData tags the first and last rows with display types and treats any page shorter than 20
 * rows as the final one.
 */
package com.nortevex.driver.ui.income;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.adapter.WithDrawHistoryCollectRecyclerAdapter;
import com.nortevex.driver.components.income.bean.WithdrawHistoryCollectListBean;
import com.nortevex.driver.components.income.bean.WithdrawHistoryCollectListBean.WithdrawHistoryCollectItemBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.ui.ActivityBase;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.util.List;

/**
 * 提现历史汇总
 */
public class WithDrawHistoryCollectActivity extends ActivityBase {

    private FinanceControl control;
    @ViewInject(R.id.olistview)
    private YnRefreshLinearLayout listView;
    WithDrawHistoryCollectRecyclerAdapter drawableHistoryAdapter;
    /**
     * Set on the first successful response. Until then every request shows the base wait
     * animation; after that, paging uses the list's own loading style.
     */
    boolean isload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        control = new FinanceControl();
        setContentView(R.layout.history_with_draw_list_new);
        ViewUtils.inject(this);
        drawableHistoryAdapter = new WithDrawHistoryCollectRecyclerAdapter(WithDrawHistoryCollectActivity.this, listView);
        listView.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int page) {
                loadData(page);
            }
        });
        listView.setEmptyText("\u6682\u65e0\u63d0\u73b0\u5386\u53f2");
        listView.setEmptyImgRes(R.drawable.no_data_icon);
        // Pull-to-refresh is turned off; new rows arrive only through page loads.
        listView.setCanDrawRefresh(false);
        loadData(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still in flight once the activity is gone.
        control.cancelAllTasks();
    }

    final void loadData(final int page) {
        control.requestDrawableColHistory(new NetListener<WithdrawHistoryCollectListBean>(
                WithDrawHistoryCollectActivity.this) {
            @Override
            public void beforeResponse() {
                if (!isload) {
                    super.beforeResponse(); // 第一次页面加载有等待动画，其他加载均采用分页加载的样式.
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<WithdrawHistoryCollectListBean> resp) {
                isload = true;
                List<WithdrawHistoryCollectItemBean> list = resp.getData().getList();
                // An empty or null page 1 is still passed to setData, replacing earlier rows; an
                // empty later page changes nothing.
                if (list == null || list.size() == 0) {
                    if (page == 1) {
                        drawableHistoryAdapter.setData(list);
                    }
                } else {
                    int size = list.size();
                    if (page == 1) {
                        // Display types are 0 for the first row, 3 for a lone row, and 1 for the
                        // last row when fewer than 20 came back. For example, 7 rows on page 1
                        // give row 0 type 0 and row 6 type 1, while 20 rows tag only row 0.
                        list.get(0).setItemDisplayType(0);
                        // 只有一笔数据时单独设置显示类型
                        if (size == 1) {
                            list.get(0).setItemDisplayType(3);
                        } else if (size < 20) {
                            list.get(size - 1).setItemDisplayType(1);
                        }
                        drawableHistoryAdapter.setData(list);
                    } else {
                        // A later page of 5 rows marks its row 4 as type 1; a full page of 20 is
                        // left untagged.
                        if (size < 20) {
                            list.get(size - 1).setItemDisplayType(1);
                        }
                        drawableHistoryAdapter.addData(list);
                    }
                }
                
            }
        }, page);
    }

    @OnClick(R.id.imgClose)
    public void closeActivity(View v) {
        finish();
    }
}
