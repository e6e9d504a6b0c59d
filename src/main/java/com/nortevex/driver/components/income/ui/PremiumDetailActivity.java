/*
 * Shows the premium detail list for one record. launch puts the record id into the "id" extra;
 * initView creates the network control, gives the RecyclerView a linear layout, builds the adapter
 * and then sends the request with that id. On a successful response with non-null data, the
 * content list is handed to the adapter; null data leaves the list untouched. onDestroy cancels
 * the control's outstanding tasks.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.income.adapter.PremiumDetailAdapter;
import com.nortevex.driver.components.income.api.CarInsuranceControl;
import com.nortevex.driver.components.income.bean.PremiumDetailListBean;
import com.nortevex.driver.tools.net.NetListener;

/**
 * 保费明细
 */

public class PremiumDetailActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    private CarInsuranceControl control;

    PremiumDetailAdapter adapter;

    /**
     * Opening this activity any other way without the "id" extra makes initData pass null to
     * getPremiumDetail.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, PremiumDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The control must exist before initData runs, since initData uses it straight away.
        control = new CarInsuranceControl();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built before the request is sent, so the response callback always has one
        // to fill.
        adapter = new PremiumDetailAdapter(this, recyclerView);
        initData();
    }

    private void initData() {
        String id = this.getIntent().getStringExtra("id");
        control.getPremiumDetail(id, new NetListener<PremiumDetailListBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<PremiumDetailListBean> responseData) {
                if (responseData.getData() != null) {
                    adapter.setData(responseData.getData().getContent());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.premium_detail_activity;
    }


    /**
     * iv_back is the only id bound here, so the switch has one case, which closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initView created the control.
        if (control != null) {
            control.cancelAllTasks();
        }
    }
}
