/*
 * Shows the breakdown of one withdrawal record. The record arrives as a serialized
 * DrawableMoneyLogBean extra put there by startActivity, and its log id, amount and debit date
 * configure a DrawableMoneyDetailRecyclerAdapter. initView formats the withdrawable amount in the
 * header and then calls requestDrawableBlockDetail, which asks FinanceControl for the detail
 * blocks and passes them to setData. setData may append one extra row before handing the list to
 * the adapter. onDestroy cancels pending requests through the same FinanceControl.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.income.adapter.DrawableMoneyDetailRecyclerAdapter;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.DrawableMoneyDetailBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class WithDrawFreightDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_layout)
    YnRefreshLinearLayout recyclerLayout;

    @BindView(R.id.tv_drawable_money)
    TextView tvDrawableMoney;

    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Positive for a real record; requestDrawableBlockDetail refuses to send a request when this
     * is zero or less.
     */
    private long logId;

    /**
     * Display amount in yuan; setData converts it to fen to decide whether to add the extra row.
     */
    private String money;

    private DrawableMoneyDetailRecyclerAdapter adapter;

    private FinanceControl control;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_freight_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new FinanceControl();
        Intent intent = getIntent();
        DrawableMoneyLogBean drawableMoneyLogBean = (DrawableMoneyLogBean) intent.getSerializableExtra("drawable_money_log_bean");
        String title = intent.getStringExtra("title");

        // Without a title extra, the title text from the layout stays in place.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }

        logId = drawableMoneyLogBean.getLogId();
        money = drawableMoneyLogBean.getMoneyYuanDisplay();
        String withdrawableMoney = drawableMoneyLogBean.getWithdrawMoney();
        String debitDateDisplay = drawableMoneyLogBean.getDebitDateDisplay();
        // Pull-to-refresh is turned off here and auto load more further down, so the list shows
        // only the single response.
        recyclerLayout.setCanDrawRefresh(false);
        recyclerLayout.setEmptyText(getString(R.string.null_drawable_money));

        adapter = new DrawableMoneyDetailRecyclerAdapter(getApplicationContext(), recyclerLayout, logId, money, debitDateDisplay);
        adapter.setCanAutoLoadMore(false);

        // Only the exact strings "0", "0.0" and "0.00" count as zero and get the plain money
        // symbol; "-12.00" goes through AppUtil.addSymbol, and "12.00" gets the plus symbol
        // prefixed.
        if (withdrawableMoney.equals("0") || withdrawableMoney.equals("0.0")
                || withdrawableMoney.equals("0.00")) {
            tvDrawableMoney.setText(getString(R.string.money_symbol) + withdrawableMoney);
        } else {
            if (withdrawableMoney.contains("-")) {
                tvDrawableMoney.setText(AppUtil.addSymbol(withdrawableMoney));
            } else {
                tvDrawableMoney.setText(getString(R.string.plus_money_symbol) + withdrawableMoney);
            }
        }
        requestDrawableBlockDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding FinanceControl requests so their callbacks do not run after the
        // screen is gone.
        control.cancelAllTasks();
    }

    private void requestDrawableBlockDetail() {
        // With no valid id, confirming the error dialog closes the screen, while cancelling only
        // dismisses the dialog.
        if (logId <= 0) {
            showErrorDialog(res.getString(R.string.no_data));
            return;
        }
        // Called with the fixed arguments 1 and 20; only the success callback is overridden, so
        // errors go to NetListener's default handling.
        control.requestWithdrawDetail(logId, 1, 20, new NetListener<DrawableMoneyDetailBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<DrawableMoneyDetailBean> data) {
                DrawableMoneyDetailBean bean = data.getData();
                List<DrawableMoneyDetailBean.DrawableDetailBlockBean> drawableDetailBlockBeanList = bean.getList();
                setData(drawableDetailBlockBeanList);
            }
        });
    }

    public void setData(List<DrawableMoneyDetailBean.DrawableDetailBlockBean> drawableDetailBlockBeanList) {
        // A null list is replaced so the extra row can still be appended and the adapter always
        // receives a list.
        if (drawableDetailBlockBeanList == null) {
            drawableDetailBlockBeanList = new ArrayList<>();
        }
        // A nonzero amount adds one item of recycler type 3 at the end of the list, after the
        // server's blocks.
        if (StringUtil.getFenPrice(money) != 0) {
            DrawableMoneyDetailBean.DrawableDetailBlockBean drawableDetailBlockBean = new DrawableMoneyDetailBean.DrawableDetailBlockBean();
            drawableDetailBlockBean.setRecyclerType(3);
            drawableDetailBlockBeanList.add(drawableDetailBlockBean);
        }

        adapter.setData(drawableDetailBlockBeanList);
    }

    @OnClick(R.id.iv_close)
    public void closeActivity(View view) {
        finish();
    }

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

    /**
     * Puts the extras under the same keys initView reads; initView reads the bean's fields
     * directly, so a bean must be passed.
     */
    public static void startActivity(Context context, DrawableMoneyLogBean drawableMoneyLogBean, String title) {
        Intent intent = new Intent(context, WithDrawFreightDetailActivity.class);
        intent.putExtra("drawable_money_log_bean", drawableMoneyLogBean);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
