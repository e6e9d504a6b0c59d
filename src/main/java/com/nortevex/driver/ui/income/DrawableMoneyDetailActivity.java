/*
 * Shows the breakdown of one withdrawal record, identified by "log_id" in the launching intent.
 * The money, time and reason extras go straight to the adapter. The header shows "withdraw_money"
 * with the yuan sign, or passes it through AppUtil.addSymbol when it contains "-". One page of up
 * to 20 detail blocks is requested. On success, setData may add a closing row, and an invalid id
 * shows a dialog whose confirm button closes the screen.
 */
package com.nortevex.driver.ui.income;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.DrawableMoneyDetailRecyclerAdapter;
import com.nortevex.driver.components.income.bean.DrawableMoneyDetailBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawableMoneyDetailActivity extends ActivityBase {
    @ViewInject(R.id.recycler_layout)
    private YnRefreshLinearLayout recyclerLayout;

    @ViewInject(R.id.tv_drawable_money)
    private TextView tvDrawableMoney;
    private DrawableMoneyDetailRecyclerAdapter adapter;
    private FinanceControl control;
    private long logId;
    private String money;
    private String time;
    private String reson;
    /**
     * Nothing in this class changes page, so requests and refreshes always fetch the first 20
     * blocks.
     */
    private int page = 1;
    private int perPage = 20;
    private String withdrawMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawable_money_detail);
        ViewUtils.inject(this);
        initializeView();
        control = new FinanceControl();
        Intent intent = getIntent();
        // The -1 default for a missing extra is caught by the logId <= 0 check before any request
        // is made.
        logId = intent.getLongExtra("log_id", -1);
        money = intent.getStringExtra("money");
        withdrawMoney=intent.getStringExtra("withdraw_money");
        time = intent.getStringExtra("time");
        reson = intent.getStringExtra("reson");
        // Pull-to-refresh is turned off; reloading happens through getLastestData.
        recyclerLayout.setCanDrawRefresh(false);
        recyclerLayout.setEmptyText(getString(R.string.no_drawablemoney_detail));
        adapter = new DrawableMoneyDetailRecyclerAdapter(getApplicationContext(), recyclerLayout, logId, money, time, reson);
        adapter.setCanAutoLoadMore(false);
        // The explicit zero strings and the final branch both produce the yuan sign plus the raw
        // value; only a value containing "-", such as "-12.50", is formatted by addSymbol.
        if(withdrawMoney.equals("0")||withdrawMoney.equals("0.0")||withdrawMoney.equals("0.00")){
            tvDrawableMoney.setText(getString(R.string.yuan_sign)+withdrawMoney);
        }else if(withdrawMoney.contains("-")){
            tvDrawableMoney.setText(AppUtil.addSymbol(withdrawMoney));
        }else{
            tvDrawableMoney.setText(getString(R.string.yuan_sign)+withdrawMoney);

        }
        requestDrawableBlockDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        control.cancelAllTasks();
    }

    private void initializeView() {

    }
    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void getLastestData() {
        super.getLastestData();
        // Clears the inherited scroll direction before requesting the same page again.
        scrollDirection = "";
        requestDrawableBlockDetail();
    }

    /**
     * 提现详情
     */
    private void requestDrawableBlockDetail() {
        // Covers both a missing and a non-positive id: the error dialog is shown and no request is
        // sent.
        if (logId <= 0) {
            showErrorDialog(res.getString(R.string.order_exception));
            return;
        }
        control.requestWithdrawDetail(logId, page, perPage, new NetListener<DrawableMoneyDetailBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<DrawableMoneyDetailBean> response) {
                DrawableMoneyDetailBean drawableMoneyDetailBean = response.getData();
                setData(drawableMoneyDetailBean.getList());
            }
        });
    }

    /**
     * A null list becomes an empty one so the closing row can still be added. A row of
     * recyclerType 3 is appended when money converts to a non-zero fen amount, so an empty
     * response with non-zero money still gives the adapter one row.
     */
    public void setData(List<DrawableMoneyDetailBean.DrawableDetailBlockBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (StringUtil.getFenPrice(money) != 0) {
            DrawableMoneyDetailBean.DrawableDetailBlockBean drawableDetailBlockBean = new DrawableMoneyDetailBean.DrawableDetailBlockBean();
            drawableDetailBlockBean.setRecyclerType(3);
            list.add(drawableDetailBlockBean);
        }
        adapter.setData(list);
    }
    @OnClick(R.id.toolbar_nav_ib)
    public void closeActivity(View v) {
        this.finish();
    }

    /**
     * Confirm dismisses the dialog and finishes the activity; cancel only dismisses it, leaving
     * the screen open with no data requested.
     */
    private void showErrorDialog(String message) {

        WithImageDialogUtil.showConfirmInfoDialog(this, message, new WithImageDialog.DialogCallback() {
            @Override
            public void confirmCallback(WithImageDialog dialog) {
                dialog.dismiss();
                finish();
            }
            @Override
            public void cancelCallback(WithImageDialog dialog) {
                dialog.dismiss();
            }
        });
    }
}
