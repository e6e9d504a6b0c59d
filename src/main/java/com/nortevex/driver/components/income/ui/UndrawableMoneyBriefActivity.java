/*
 * Shows a one-shot, non-paging list of undrawable-money summary items. initView creates the
 * FinanceControl and adapter, turns off pull-to-refresh and auto load-more, and then requests the
 * data once. The response callback sets a display type on the boundary rows before it passes the
 * list to the adapter. onDestroy cancels the control's pending tasks, so initView must have run
 * before destruction.
 */
package com.nortevex.driver.components.income.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.income.adapter.UndrawableMoneyBriefRecyclerAdapter;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.UndrawableBriefBean;
import com.nortevex.driver.tools.net.NetListener;

import java.util.List;

public class UndrawableMoneyBriefActivity extends BaseActivity {

    /**
     * Created in initView and cancelled in onDestroy.
     */
    private FinanceControl control;


    UndrawableMoneyBriefRecyclerAdapter adapter;
    @BindView(R.id.recyclerLayout)
    YnRefreshLinearLayout recyclerLayout;

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new FinanceControl();

        adapter = new UndrawableMoneyBriefRecyclerAdapter(this, recyclerLayout);
        // Refresh and load-more are both off because the screen never fetches again after the
        // first request.
        recyclerLayout.setCanDrawRefresh(false);
        adapter.setCanAutoLoadMore(false);

        getUndrawableData();
    }


    private void getUndrawableData() {
        control.getUndrawableBriefInfo(new NetListener<UndrawableBriefBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<UndrawableBriefBean> respData) {
                List<UndrawableBriefBean.UndrawableBriefItemBean> list = respData.getData().getList();
                // Boundary marking, traced: with size 3 and a last codeType of 300, the types are
                // 0, 1, 4. With size 2 and 300 they are 3, 4. With size 1 and 300 the single row
                // is set to 0 and then 4. Without 300, size 1 gives 3 and longer lists give a
                // first row of 0 and a last row of 1. Middle rows keep the type they already had.
                if (list != null && list.size() > 0) {

                    int size = list.size();
                    list.get(0).setItemDisplayType(0);
                    if (list.get(size - 1).getCodeType() == 300) {
                        list.get(size - 1).setItemDisplayType(4);
                        if (size == 2) {
                            list.get(0).setItemDisplayType(3);
                        } else if (size > 2) {
                            list.get(size - 2).setItemDisplayType(1);
                        }
                    } else {
                        if (size == 1) {
                            list.get(0).setItemDisplayType(3);
                        } else {
                            list.get(size - 1).setItemDisplayType(1);
                        }
                    }
                }
                // Runs even when the list is null or empty, so the adapter gets whatever the
                // server returned.
                adapter.setData(list);
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_undrawable_money_brief;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any request still running for this screen once it is gone.
        control.cancelAllTasks();
    }

    @OnClick(R.id.back)
    public void onBackClicked(View v) {
        finish();
    }

}
