/*
 * Shows the detail of one fee payment or refund record. initView reads the intent. When a
 * serialized list item is passed, it fills the views straight from that item, and extra_type
 * chooses the payment layout (0) or the refund layout. Otherwise it requests the undrawable-income
 * detail through FinanceControl and fills the views from the first entry of the reply. Amounts go
 * through getMoneyDisplay for their sign and currency symbol, and onDestroy cancels the control's
 * tasks.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.PayFeeHistoryListBean.PayFeeHistoryItemBean;
import com.nortevex.driver.components.income.bean.UndrawableDetailBean;
import com.nortevex.driver.components.income.bean.UndrawableDetailBean.UndrawableDetailItemBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.StringUtil;

import java.util.List;

/**
 * 缴费、退费记录详情
 */
public class PayFeeDetailActivity extends BaseActivity {

    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.pay_method_tv)
    TextView payMethodTv;
    @BindView(R.id.pay_fee_number_tv)
    TextView payFeeNumberTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.draw_status_ll)
    LinearLayout drawStatusLl;
    @BindView(R.id.draw_deposit_status_tv)
    TextView drawDepositStatusTv;
    @BindView(R.id.num_label_tv)
    TextView numLabelTv;
    @BindView(R.id.pay_way_label_tv)
    TextView payWayLabelTv;

    /**
     * Created in initView, used for the detail request, and used again in onDestroy to cancel
     * tasks, so it must be set before the screen is destroyed.
     */
    private FinanceControl control;

    /**
     * Read from extra_param (0 when absent) and passed as the last argument of
     * getUndrawableDetailInfo.
     */
    private int typeCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_fee_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new FinanceControl();

        Intent intent = getIntent();
        PayFeeHistoryItemBean itemBean = (PayFeeHistoryItemBean) intent.getSerializableExtra("extra_data");
        // 0 means a payment record and any other value shows the refund layout; it is final
        // because the network callback below reads it.
        final int type = intent.getIntExtra("extra_type", 0);
        typeCode = intent.getIntExtra("extra_param", 0);
        if (itemBean != null) {
            /*
             * 缴费、退费列表数据跳转
             */
            tvTitle.setText(itemBean.getPayTypeDisplay());
            moneyTv.setText(getMoneyDisplay(itemBean.getMoneyDisplay()));
            // Payment: the withdraw-status row is hidden and the method text is the pay way.
            if (type == 0) {
                typeTv.setText(itemBean.getPayTypeDisplay());

                drawStatusLl.setVisibility(View.GONE);
                payMethodTv.setText(itemBean.getPayWayDisplay());
            } else {
                // Refund: the labels switch to refund wording, the status row shows the pay
                // status, and the method text is the refund way.
                typeTv.setText(itemBean.getPayTypeDisplay());
                payWayLabelTv.setText(R.string.bill_pay_wtb_hint);
                // 退款方式为 30 时保留原单号标签
                if (itemBean.getRefundWay() != 30) {
                    numLabelTv.setText(R.string.bill_undrawable_pay_num_hint);
                }

                drawStatusLl.setVisibility(View.VISIBLE);
                drawDepositStatusTv.setText(itemBean.getPayStatusDisplay());
                payMethodTv.setText(itemBean.getRefundWayDisplay());
            }
            timeTv.setText(StringUtil.getDateStrWithWeek(itemBean.getCreatedAt(), "yyyy-MM-dd hh:mm:ss", 10));
            // Appending an empty string turns the value into text before it is passed to setText.
            payFeeNumberTv.setText(itemBean.getThirdOid() + "");
        } else {
            /*
             * 不可提现收入列表跳转
             */
            control.getUndrawableDetailInfo(new NetListener<UndrawableDetailBean>(this) {

                @Override
                protected void onControlResponseOk(ResponseData<UndrawableDetailBean> responseData) {

                    // Only the first entry of the reply is shown; a null or empty list leaves the
                    // views unchanged.
                    List<UndrawableDetailItemBean> list = responseData.getData().getList();
                    if (list != null && list.size() > 0) {
                        UndrawableDetailItemBean undrawableDetailItemBean = list.get(0);
                        tvTitle.setText(undrawableDetailItemBean.getPayTypeDisplay());
                        moneyTv.setText(getMoneyDisplay(undrawableDetailItemBean.getMoneyDisplay()));
                        if (type == 0) {
                            typeTv.setText(undrawableDetailItemBean.getPayTypeDisplay());
                        } else {
                            typeTv.setText(undrawableDetailItemBean.getPayTypeDisplay());
                        }
                        // Unlike the list path, the time string is shown as received, without date
                        // formatting.
                        timeTv.setText(undrawableDetailItemBean.getCreateAt());
                        payMethodTv.setText(undrawableDetailItemBean.getPayWayDisplay());
                        payFeeNumberTv.setText(undrawableDetailItemBean.getThirdOid() + "");

                    }
                }

            }, 1, typeCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tasks this control started, such as the detail request made in initView.
        control.cancelAllTasks();
    }

    /**
     * Formats an amount string. The exact strings "0", "0.0" and "0.00" get the income_frg_rmb
     * prefix and no sign. A leading minus becomes "-¥", so "-12.50" gives "-¥12.50". Anything else
     * gets "+¥", so "8" gives "+¥8". Other zero forms such as "0.000" take the plus branch, and
     * money must not be null.
     */
    final String getMoneyDisplay(String money) {
        if (money.equals("0") || money.equals("0.0") || money.equals("0.00")) {
            return getString(R.string.income_frg_rmb) + money;
        } else if (money.startsWith("-")) {
            return "-\u00a5" + money.substring(1);
        } else {
            return "+\u00a5" + money;
        }
    }

    @OnClick(R.id.back_iv)
    public void onBackClicked(View v) {
        finish();
    }
}
