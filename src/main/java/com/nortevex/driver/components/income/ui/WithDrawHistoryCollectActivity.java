/*
 * Shows a paged list of withdrawal history summaries. initView builds the adapter, registers
 * loadData as the list's page loader and then requests page 1. Each successful response either
 * replaces the adapter data (page 1) or appends to it, and tags the first and last rows with
 * display types. The shared isload flag stops the default pre-request step from running once any
 * page has loaded, and onDestroy cancels the control's pending requests.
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
import com.nortevex.driver.components.income.adapter.WithDrawHistoryCollectRecyclerAdapter;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.WithdrawHistoryCollectListBean;
import com.nortevex.driver.tools.net.NetListener;

import java.util.List;

/**
 * 提现历史列表
 *
 */
public class WithDrawHistoryCollectActivity extends BaseActivity {

    /**
     * Created in initView; every loadData request and the cancellation in onDestroy go through
     * this one instance.
     */
    private FinanceControl control;
    @BindView(R.id.list_drawable_history)
    YnRefreshLinearLayout listView;

    WithDrawHistoryCollectRecyclerAdapter drawableHistoryAdapter;

    /**
     * Set to true after the first successful response and never reset; while it is false,
     * beforeResponse runs its default behaviour.
     */
    boolean isload;

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new FinanceControl();
        drawableHistoryAdapter = new WithDrawHistoryCollectRecyclerAdapter(this, listView);
        listView.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int page) {
                loadData(page);
            }
        });
        listView.setEmptyText("暂无提现历史");
        listView.setEmptyImgRes(R.drawable.empty_pic);
        // Pull-to-refresh drawing is off, so pages arrive only through the load listener and the
        // initial loadData(1) call.
        listView.setCanDrawRefresh(false);
        loadData(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        control.cancelAllTasks();
    }


    /**
     * Requests one page and applies it to the adapter. On page 1 the first row gets display type
     * 0, or 3 if it is the only row. On any page with fewer than 20 rows, the last row gets type
     * 1. Example: a 5-row page 1 marks row 0 as 0 and row 4 as 1; a 20-row page 3 marks nothing
     * and is appended.
     */
    final void loadData(final int page) {
        control.requestDrawableColHistory(new NetListener<WithdrawHistoryCollectListBean>(this) {

            @Override
            public void beforeResponse() {
                if (!isload) {
                    super.beforeResponse();
                }

            }

            @Override
            protected void onControlResponseOk(ResponseData<WithdrawHistoryCollectListBean> response) {
                isload = true;
                final List<WithdrawHistoryCollectListBean.WithdrawHistoryCollectItemBean> data = response.getData().getList();
                // An empty or null list reaches the adapter only on page 1, so the list can show
                // its empty state there; on later pages the result is dropped.
                if (data == null || data.size() == 0) {
                    if (page == 1) {
                        drawableHistoryAdapter.setData(data);
                    }
                    return;
                }
                int length = data.size();
                if (page == 1) {
                    data.get(0).setItemDisplayType(0);
                    if (length == 1) {
                        // Type 3 overwrites the 0 just set when the first page holds a single row.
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
        }, page);
    }

    /**
     * Bound to the close view; it simply finishes the activity.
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
