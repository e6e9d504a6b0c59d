/*
 * Shows an amount passed in by intent and lets the user request its withdrawal after a
 * confirmation dialog. initView reads the record id, the amount and the display text from the
 * intent, and enables the confirm button only when the id is nonzero. Confirming sends the amount
 * and id through FinanceControl. A successful reply hides the request panel and shows the result
 * panel, whose button, like back, closes the screen.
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
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.RefundResultBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

public class DrawPledgeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Text shown in moneyTv; the numeric amount is kept separately in money.
     */
    private String moneyDisplay;

    @BindView(R.id.tv_money)
    TextView moneyTv;

    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    FinanceControl control;
    int logId;
    @BindView(R.id.ll_draw_deposit_hint)
    TextView drawPledgeTip;
    @BindView(R.id.ll_draw_deposit)
    LinearLayout drawDepositLayout;
    @BindView(R.id.layout_draw_deposit_result)
    LinearLayout drawDepositResultLayout;
    String money;

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // An absent extra gives 0, which disables the confirm button below.
        logId = intent.getIntExtra("extra_id", 0);
        money = intent.getStringExtra("extra_data");
        moneyDisplay = intent.getStringExtra("extra_param");
        if (logId == 0) {
            confirmTv.setEnabled(false);
            drawPledgeTip.setText(getString(R.string.draw_pledge_no_deposit_reason));
        } else {
            confirmTv.setEnabled(true);
            drawPledgeTip.setText(getString(R.string.draw_deposit_dialog_hint1));
        }
        moneyTv.setText(moneyDisplay);
        // tv_confirm is handled by onClick rather than by a bound method, so the activity
        // registers itself as its listener here.
        confirmTv.setOnClickListener(this);
        control = new FinanceControl();
    }

    @Override
    public void onClick(View v) {
        // Only tv_confirm is routed here; clicks on any other view have no effect.
        if (v.getId() == R.id.tv_confirm) {
            WithImageDialogUtil.showConfirmDialog(this, getString(R.string.draw_deposit_dialog_hint2),
                    getString(R.string.draw_deposit_dialog_hint1), R.drawable.dialog_income,
                    getString(R.string.cancel_draw_deposit), getString(R.string.action_cancel_draw_deposit_back), new WithImageDialog.DialogCallback() {
                        @Override
                        public void confirmCallback(WithImageDialog dialog) {
                            dialog.dismiss();
                            // money must be an integer string here, or Integer.valueOf throws;
                            // logId is nonzero because the button is disabled otherwise.
                            control.draPledge(Integer.valueOf(money), logId, new NetListener<RefundResultBean>(DrawPledgeActivity.this) {
                                @Override
                                protected void onControlResponseOk(ResponseData<RefundResultBean> data) {
                                    // The two panels swap in place; the screen stays open until
                                    // the result button or back closes it.
                                    drawDepositLayout.setVisibility(View.GONE);
                                    drawDepositResultLayout.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        @Override
                        public void cancelCallback(WithImageDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked(View view) {
        finish();
    }

    @OnClick(R.id.tv_draw_deposit_history)
    public void toDrawDepositHistory(View view) {
        startActivity(new Intent(this, DrawPledgeHistoryActivity.class));
    }

    @OnClick(R.id.tv_confirm_result)
    public void onConfirmClicked(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.draw_pledge;
    }
}
