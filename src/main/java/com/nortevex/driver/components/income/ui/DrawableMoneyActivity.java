/*
 * Shows how much can be withdrawn and the log rows behind it, driven by a WithDrawConfig passed in
 * the intent. initView reads the config, sets the title, requests the data with the config's
 * displayed fen value and type, and builds the adapter with the deposit and actual amounts. A
 * success or an error response is handed to setData. setData marks the first and last log rows,
 * adds an optional footer, fills the non-paging list or its empty state, and shows any withdraw
 * message in a dialog. Clicking a log row opens its detail screen.
 */
package com.nortevex.driver.components.income.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.income.adapter.DrawableMoneyRecyclerAdapter;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.DrawableMoneyBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.components.income.config.WithDrawConfig;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;

import java.util.List;

/**
 * 可提现金额
 */

public class DrawableMoneyActivity extends BaseActivity implements DrawableMoneyRecyclerAdapter.IItemClickListener {

    @BindView(R.id.tv_simple_title)
    TextView titleTv;

    @BindView(R.id.lv_detail)
    YnRefreshLinearLayout lvDetail;
    private DrawableMoneyRecyclerAdapter adapter;

    private WithDrawConfig withDrawConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drawable_money;
    }

    private FinanceControl control;

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new FinanceControl();
        // The config extra is required: it is dereferenced right away, and its title, type,
        // deposit and amount values drive the request, the adapter and item clicks.
        withDrawConfig = getIntent().getParcelableExtra("with_draw_config");
        String detailTitle = withDrawConfig.getDetailTitle();
        // An empty detail title leaves the layout's default title in place.
        if (!TextUtils.isEmpty(detailTitle)) {
            titleTv.setText(detailTitle);
        }
        requestDrawableMoney(String.valueOf(withDrawConfig.getWithdrawableDisplayFen()));

        adapter = new DrawableMoneyRecyclerAdapter(this,
                lvDetail,
                withDrawConfig.getDeposit(),
                withDrawConfig.getActual()
        );
        adapter.setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        control.cancelAllTasks();
    }

    /**
     * Holds only the last successful response. Error responses are shown but not stored here.
     */
    DrawableMoneyBean drawableMoneyBean;

    /**
     * 设置数据
     */
    final void setData(DrawableMoneyBean data) {
        // A single log row gets display type 3. With two or more rows, the first gets 1 and the
        // last gets 2, and rows in between keep the value they arrived with. For example, 4 rows
        // give 1, unchanged, unchanged, 2.
        List<DrawableMoneyLogBean> logList = null;
        if (data == null) {
            logList = null;
        } else {
            logList = data.getList();
        }
        if (logList != null && logList.size() > 0) {
            int totalSize = logList.size();
            if (totalSize == 1) {
                DrawableMoneyLogBean bean = logList.get(0);
                bean.setDisplayType(3);
            } else {
                DrawableMoneyLogBean firstBean = logList.get(0);
                firstBean.setDisplayType(1);

                DrawableMoneyLogBean lastBean = logList.get(totalSize - 1);
                lastBean.setDisplayType(2);
            }
        }

        // 只有抵用金额大于0时才添加底部视图
        if (AppUtil.changeString2Double(withDrawConfig.getDeposit()) > 0) {
            View headerView = LayoutInflater.from(this).inflate(R.layout.layout_drawable_money, null);
            adapter.setCustomerFooterView(headerView);
        }
        adapter.setReasonList(data == null ? null : data.getReason());
        // The list shows one unpaged result, so auto load-more and pull refresh are both turned
        // off.
        adapter.setCanAutoLoadMore(false);
        lvDetail.setCanDrawRefresh(false);
        // Null data, a null list or an empty list all pass null, so the user sees the empty image
        // and text set next.
        adapter.setData(data == null || logList == null || logList.size() == 0 ? null : logList);
        lvDetail.setEmptyImgRes(R.drawable.zhanweifu);
        lvDetail.setEmptyText(getString(R.string.empty_freight_page_text));
        if (data != null && !TextUtils.isEmpty(data.getWithdrawMsg())) {
            showRemindDialog(data.getWithdrawMsg());
        }
    }

    /**
     * 弹出温馨提示对话框
     */
    private void showRemindDialog(String msg) {
        AppUtil.showConfirmDialog(DrawableMoneyActivity.this, msg);
    }

    /**
     * 查询可提现金额
     */
    private void requestDrawableMoney(String feeBizInfoId) {
        control.requestWithdrawMoney(feeBizInfoId, withDrawConfig.getType(), new NetListener<DrawableMoneyBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<DrawableMoneyBean> response) {
                drawableMoneyBean = response.getData();
                setData(drawableMoneyBean);
            }

            @Override
            protected void onControlResponseError(ResponseData<DrawableMoneyBean> response) {
                // Error responses still go through setData. The list, footer and any withdraw
                // message come from whatever data was returned, or the empty state shows when it
                // is null.
                setData(response.getData());
            }
        });
    }

    @OnClick(R.id.llyt_close)
    public void closeActivity(View view) {
        onBackPressed();
    }

    @Override
    public void onItemClick(DrawableMoneyLogBean data) {
        // 类型为100时附带提示文案
        WithDrawFreightDetailActivity.startActivity(this, data,
                withDrawConfig.getType() == 100 ? getString(R.string.deposit_can_not_used) : "");
    }

}
