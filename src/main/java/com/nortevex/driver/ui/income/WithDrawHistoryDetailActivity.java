/*
 * Shows the paged withdrawal records behind one history entry, identified by extra_id. Page 1 is
 * requested in onCreate and later pages come through the refresh layout's loader. Each non-empty
 * response has its rows tagged with display types and is then set on page 1 or appended after it.
 */
package com.nortevex.driver.ui.income;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.adapter.WithDrawHistoryRecyclerAdapter;
import com.nortevex.driver.components.income.bean.WithdrawHistoryListBean;
import com.nortevex.driver.components.income.bean.WithdrawHistoryListBean.WithdrawHistoryBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.ui.ActivityBase;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.util.List;

/**
 * 提现历史详情
 */
public class WithDrawHistoryDetailActivity extends ActivityBase {

    private FinanceControl control;
    @ViewInject(R.id.olistview)
    private YnRefreshLinearLayout listView;
    WithDrawHistoryRecyclerAdapter drawableHistoryAdapter;
    /**
     * Entry id from extra_id, 0 if absent; it is sent with every page request.
     */
    private int logId;
    /**
     * Turns true after the first successful response, so only loads before that show the wait
     * animation.
     */
    boolean isload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        control = new FinanceControl();
        setContentView(R.layout.history_with_draw_list_new);
        ViewUtils.inject(this);
        logId = getIntent().getIntExtra("extra_id", 0);
        drawableHistoryAdapter = new WithDrawHistoryRecyclerAdapter(this, listView);
        listView.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int page) {
                loadData(page);
            }
        });
        listView.setEmptyText("\u6682\u65e0\u63d0\u73b0\u5386\u53f2");
        listView.setEmptyImgRes(R.drawable.no_data_icon);
        listView.setCanDrawRefresh(false);
        loadData(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled after the activity is destroyed.
        control.cancelAllTasks();
    }

    final void loadData(final int page) {
        // The request carries both logId and the page number, so each page is fetched for this one
        // entry.
        control.requestDrawableDetailHistory(logId, page, new NetListener<WithdrawHistoryListBean>(WithDrawHistoryDetailActivity.this) {
            @Override
            public void beforeResponse() {
                if (!isload) {
                    super.beforeResponse(); // 第一次页面加载有等待动画，其他加载均采用分页加载的样式.
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<WithdrawHistoryListBean> resp) {
                isload = true;
                List<WithdrawHistoryBean> list = resp.getData().getList();
                // Empty or null pages, including page 1, are ignored, so the adapter keeps
                // whatever it already holds.
                if (list != null && list.size() != 0) {

                    int size = list.size();
                    if (page == 1) {
                        // With 12 rows on page 1, row 0 becomes type 0 and row 11 becomes type 1;
                        // a single row becomes type 3 instead.
                        list.get(0).setItemDisplayType(0);
                        // 只有一笔数据时单独设置显示类型
                        if (size == 1) {
                            list.get(0).setItemDisplayType(3);
                        } else if (size < 20) {
                            list.get(size - 1).setItemDisplayType(1);
                        }
                        drawableHistoryAdapter.setData(list);
                    } else {
                        // A short later page marks its final row as type 1; exactly 20 rows leaves
                        // it unmarked.
                        if (size < 20) {
                            list.get(size - 1).setItemDisplayType(1);
                        }
                        drawableHistoryAdapter.addData(list);
                    }
                }
                
            }
        });
    }

    @OnClick(R.id.imgClose)
    public void closeActivity(View v) {
        finish();
    }
}
