/*
 * Shows the reward withdrawal entries for one invitee, with the amount and the driver name at the
 * top. startActivity packs the invitee id and amount text into the intent. initView sets up the
 * list and row clicks, reads those extras to fill in the amount, and loads page 1. Each successful
 * page sets the driver name and replaces (page 1) or extends the adapter data, and tapping a row
 * opens the business detail screen for that row's source id.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.income.adapter.RewardDetailRecyclerAdapter;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.RewardDetailBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;

/**
 * 奖励金提现详情记录
 */
public class WithDrawRewardDetailActivity extends BaseActivity {
    @BindView(R.id.tv_drawable_money)
    TextView tvDrawableMoney;
    @BindView(R.id.tv_driver_name)
    TextView driverNameTv;
    @BindView(R.id.refresh_layout)
    YnRefreshLinearLayout recyclerLayout;
    /**
     * Created in initView with auto load-more enabled; item clicks read its data list back by
     * position.
     */
    RewardDetailRecyclerAdapter adapter;

    private FinanceControl financeControl;

    private String inviteeDid;
    /**
     * Key shared by startActivity and getExtra for the invitee id.
     */
    private static final String EXTRA_DID = "extra_did";

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerLayout.setCanDrawRefresh(false);
        recyclerLayout.setEmptyText(getString(R.string.nothing_to_show));
        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int page) {
                loadData(page);

            }
        });
        adapter = new RewardDetailRecyclerAdapter(this, recyclerLayout);
        adapter.setCanAutoLoadMore(true);
        adapter.setOnItemClickedListener(new BaseRecyclerViewAdapter.OnItemClickedListener() {
            @Override
            public void onItemClick(int position) {
                // The cast relies on the adapter holding only DetialItem rows, which is what
                // loadData supplies.
                RewardDetailBean.DetialItem detailItem = (RewardDetailBean.DetialItem) adapter.getDatas().get(position);
                goBussinessActivity(detailItem);
            }
        });

        financeControl = new FinanceControl();
        // Must run before loadData(1) so that inviteeDid is set for the first request.
        getExtra();
        loadData(1);
    }

    /**
     * The row's source id must be a decimal integer string; it is parsed and sent as
     * "business_id".
     */
    final void goBussinessActivity(RewardDetailBean.DetialItem item) {
        Intent intent = new Intent(this, BusinessDetailActivity.class);
        intent.putExtra("business_id", Integer.parseInt(item.getSourceId()));
        startActivity(intent);
    }

    final void loadData(final int page) {
        // The invitee id and page number are sent with each request.
        financeControl.requestRewardDetail(inviteeDid, page, new NetListener<RewardDetailBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<RewardDetailBean> response) {
                String driverName = response.getData().getDriverName();
                driverNameTv.setText(driverName);
                // Page 1 replaces the whole list, later pages are appended. The driver name is set again.
                if (page > 1) {
                    adapter.addData(response.getData().getList());
                } else {
                    adapter.setData(response.getData().getList());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (financeControl != null) {
            financeControl.cancelAllTasks();
        }
    }

    @OnClick(R.id.ll_close)
    void back(View v) {
        onBackPressed();
    }

    /**
     * Reads the invitee id and picks a prefix for the amount text. An exact zero written as "0",
     * "0.0" or "0.00" gets the currency mark. A value containing a minus sign is passed to
     * AppUtil.addSymbol, and any other value gets the add_money prefix; for example, "12.50" shows
     * add_money followed by 12.50. The "extra_money" extra must be present.
     */
    private void getExtra() {
        Intent intent = getIntent();
        inviteeDid = intent.getStringExtra(EXTRA_DID);
        String money = intent.getStringExtra("extra_money");
        if (money.equals("0") || money.equals("0.0") || money.equals("0.00")) {
            tvDrawableMoney.setText(getString(R.string.rmb_mark_text) + money);
        } else if (money.contains("-")) {
            tvDrawableMoney.setText(AppUtil.addSymbol(money));
        } else {
            tvDrawableMoney.setText(getString(R.string.add_money) + money);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_reward_detail;
    }

    /**
     * Entry point for callers: did and money become the extras that getExtra reads.
     */
    public static void startActivity(Context context, String did, String money) {

        Intent intent = new Intent(context, WithDrawRewardDetailActivity.class);
        intent.putExtra(EXTRA_DID, did);
        intent.putExtra("extra_money", money);
        context.startActivity(intent);
    }
}
