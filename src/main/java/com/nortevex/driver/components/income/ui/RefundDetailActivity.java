/*
 * Confirms and submits a deposit refund. launch puts the amount text and a log id into the Intent.
 * initView reads them back, shows the amount in both money fields and builds the bank label from
 * session values. Tapping withdraw converts the amount to an integer in hundredths and sends it to
 * FinanceControl.draPledge. On success it opens RefundResultActivity with type 1 and finishes. On
 * error it shows the server's message in a dialog.
 */
package com.nortevex.driver.components.income.ui;

import java.math.BigDecimal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.RefundResultBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

/**
 * 退押金
 */
public class RefundDetailActivity extends BaseActivity {

    @BindView(R.id.tv_bank_info__activity_deposit_refund_detail)
    TextView tvBankInfo;
    @BindView(R.id.tv_withdraw_money_activity_deposit_refund_detail)
    TextView tvWithdrawMoney;
    @BindView(R.id.tv_actual_money_activity_deposit_refund_detail)
    TextView tvActualMoney;
    @BindView(R.id.btn_withdraw_activity_deposit_refund_detail)
    Button btnWithdraw;

    /**
     * Amount as the caller passed it; it is shown verbatim and parsed only when withdraw is
     * tapped.
     */
    private String money;
    /**
     * Refund record id that is sent with the request; 0 if the extra is absent.
     */
    private int logId;
    private FinanceControl control;

    /**
     * The extra keys written here must match the ones read in initView.
     */
    public static void launch(Context context, String money, int logId) {
        Intent starter = new Intent(context, RefundDetailActivity.class);
        starter.putExtra("extra_id", logId);
        starter.putExtra("extra_money", money);
        context.startActivity(starter);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A new FinanceControl is created for each activity instance and used only by
        // requestDepositRefund.
        control = new FinanceControl();
        Intent intent = getIntent();
        this.money = intent.getStringExtra("extra_money");
        this.logId = intent.getIntExtra("extra_id", 0);
        // The same amount text is shown as both the requested and the actual amount; no fee is
        // deducted on this screen.
        tvWithdrawMoney.setText(this.money);
        tvActualMoney.setText(this.money);
        setBankData();
    }

    @OnClick({R.id.common_nav_back, R.id.btn_withdraw_activity_deposit_refund_detail})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.common_nav_back:
                finish();
                break;
            case R.id.btn_withdraw_activity_deposit_refund_detail:
                // The amount is shifted two decimal places and truncated. For example, "12.5"
                // becomes 1250, "0.01" becomes 1 and "1.239" becomes 123. Surrounding spaces are
                // trimmed, and non-numeric text makes BigDecimal throw NumberFormatException.
                int amount = new BigDecimal(money.trim()).movePointRight(2).intValue();
                // Type 1 equals RefundResultActivity.TYPE_DEPOSIT, so the result page's history
                // link opens the deposit history.
                requestDepositRefund(amount, logId, 1);
                break;
            default:
                break;
        }

    }

    /***
     * 设置银行数据
     */
    private void setBankData() {
        // The card number defaults to null and is used only for the tail digits. The bank name
        // defaults to an empty string, so the builder always has a value.
        String bankCardNo = Session.getSessionString("bank_card_num", null);
        String bankName = Session.getSessionString("opening_bank", "");

        SpannableStringBuilder builder = new SpannableStringBuilder(bankName);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.size_30_px));
        // The size span covers only the bank name. With SPAN_INCLUSIVE_EXCLUSIVE, text appended at
        // the end is outside the span, so the tail-number suffix keeps the default text size.
        builder.setSpan(span, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Cards shorter than four digits get no suffix. For example, "1234567890" produces "("
        // plus the tail-number label, then "7890", then ")".
        if (!TextUtils.isEmpty(bankCardNo) && bankCardNo.length() >= 4) {
            builder.append('(').append(getString(R.string.tail_number))
                .append(bankCardNo.substring(bankCardNo.length() - 4))
                .append(')');
        }

        tvBankInfo.setText(builder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_refund_detail;
    }


    /***
     * 退款请求
     * @param type 退款类型，传给结果页
     */
    private void requestDepositRefund(int num, int logId, final int type) {
        // The listener is constructed with this activity. The success callback uses the response
        // fields to start the result page.
        control.draPledge(num, logId, new NetListener<RefundResultBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<RefundResultBean> responseData) {
                // A response without data does nothing and leaves the user on this screen.
                if (responseData == null || responseData.getData() == null) {
                    return;
                }

                RefundResultActivity.startSuccessActivity(RefundDetailActivity.this, type,
                        responseData.getData().getTitle(), responseData.getData().getContent());
                // Finishing here means pressing back on the result page does not return to this
                // submit screen.
                finish();
            }


            @Override
            protected void onControlResponseError(ResponseData<RefundResultBean> responseData) {
                showErrorDialogToast(responseData.getDataMsg());
            }
        });
    }

    /**
     * Shows a confirm dialog with a fixed title, the given message and a yes button with no click
     * callback.
     */
    final void showErrorDialogToast(String msg) {
        WithImageDialogUtil.showConfirmInfoDialog(this, getString(R.string.title_dialog),
                msg, getString(R.string.btn_yes), null);
    }
}
