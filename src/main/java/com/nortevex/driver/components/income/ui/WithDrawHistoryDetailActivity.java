/*
 * Shows the paged withdrawal detail records for one log id, taken from the intent extra "extra_id"
 * (0 when absent), using the same layout as the collect history screen. initView registers
 * loadData as the page loader and requests page 1. Successful responses replace or append adapter
 * data with their first and last rows tagged, and isload suppresses the default pre-request step
 * after the first success. onDestroy cancels pending requests.
 */
package com.nortevex.driver.components.income.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.income.adapter.WithDrawHistoryRecyclerAdapter;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.WithdrawHistoryListBean;
import com.nortevex.driver.tools.net.NetListener;

import java.util.List;

/**
 * 提现详细记录activity
 */
public class WithDrawHistoryDetailActivity extends BaseActivity {

    private FinanceControl control;
    @BindView(R.id.list_drawable_history)
    YnRefreshLinearLayout listView;

    WithDrawHistoryRecyclerAdapter drawableHistoryAdapter;

    /**
     * Read once in initView and sent with every page request.
     */
    private int logId;

    /**
     * Becomes true after the first successful page; from then on beforeResponse skips its default
     * step.
     */
    boolean isload;

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new FinanceControl();
        logId = getIntent().getIntExtra("extra_id", 0);
        drawableHistoryAdapter = new WithDrawHistoryRecyclerAdapter(this, listView);
        listView.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int page) {
                loadData(page);
            }
        });
        listView.setEmptyText("暂无提现历史");
        listView.setEmptyImgRes(R.drawable.empty_pic);
        listView.setCanDrawRefresh(false);
        loadData(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        control.cancelAllTasks();
    }


    /**
     * Page 1 resets the adapter and marks row 0 as type 0, or 3 if it is the only row. Any page
     * with fewer than 20 rows marks its last row as type 1. For example, a 12-row page 2 tags row
     * 11 and is appended.
     */
    final void loadData(final int page) {
        control.requestDrawableDetailHistory(logId, page, new NetListener<WithdrawHistoryListBean>(this) {
            @Override
            public void beforeResponse() {
                if (!isload) {
                    super.beforeResponse();
                }

            }

            @Override
            protected void onControlResponseOk(ResponseData<WithdrawHistoryListBean> response) {
                isload = true;
                final List<WithdrawHistoryListBean.WithdrawHistoryBean> data = response.getData().getList();
                // An empty or null result is ignored on every page, including page 1, so the
                // adapter keeps whatever it already holds.
                if (data == null || data.size() == 0) {
                    return;
                }
                int length = data.size();
                if (page == 1) {
                    data.get(0).setItemDisplayType(0);
                    if (length == 1) {
                        data.get(0).setItemDisplayType(3);
                    } else if (length < 20) {
                        data.get(length - 1).setItemDisplayType(1);
                    }
                    drawableHistoryAdapter.setData(data);
                } else {
                    if (length < 20) {
                        data.get(length - 1).setItemDisplayType(1);
                    }
                    drawableHistoryAdapter.addData(data);
                }
            }
        });
    }

    /**
     * Bound to the close view; it finishes the activity.
     */
    @OnClick(R.id.ll_close)
    public void closeActivity(View v) {
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_collect_history;
    }
}
