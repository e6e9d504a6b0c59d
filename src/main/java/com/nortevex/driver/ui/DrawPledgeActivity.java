/*
 * Confirms and submits a request to draw back a deposit. Three Intent extras supply the deposit
 * log id, the amount to send and the amount to display; a log id of 0 disables the confirm button.
 * The confirm button opens a confirmation dialog, and confirming it sends the request through
 * FinanceControl. A successful response opens a second dialog whose confirm closes this screen.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.RefundResultBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

public class DrawPledgeActivity extends ActivityBase implements View.OnClickListener {
    @ViewInject(R.id.text_money)
    private TextView moneyTv;
    @ViewInject(R.id.text_draw_pledge_tip)
    private TextView drawPledgeTip;
    @ViewInject(R.id.text_confirm)
    private TextView confirmTv;

    FinanceControl control;
    /**
     * It is 0 when extra_id is absent, which onCreate treats as no deposit paid.
     */
    int logId;
    /**
     * Sent as the amount and parsed with Integer.valueOf only when the request is made. It must
     * therefore be a whole-number string; null or text such as a decimal throws
     * NumberFormatException at that point.
     */
    String money;
    /**
     * Only shown on screen; the request uses money, not this value.
     */
    private String moneyDisplay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_pledge);
        ViewUtils.inject(this);

        Intent intent = getIntent();
        logId = intent.getIntExtra("extra_id", 0);
        money = intent.getStringExtra("extra_data");
        moneyDisplay = intent.getStringExtra("extra_param");

        // A disabled button receives no clicks, so no request can be made while the log id is 0.
        if (logId == 0) {// 还未交押金
            confirmTv.setEnabled(false);
            drawPledgeTip.setText(getString(R.string.text_zero_pledge_confirm));
        } else {
            confirmTv.setEnabled(true);
            drawPledgeTip.setText(getString(R.string.text_draw_pledge_confirm));
        }

        // The display amount is prefixed with the ¥ sign.
        moneyTv.setText("\u00A5" + moneyDisplay);
        // This activity is its own click listener, and onClick handles only text_confirm.
        confirmTv.setOnClickListener(this);

        control = new FinanceControl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_confirm:
                WithImageDialogUtil.showConfirmDialog(this,
                        getString(R.string.text_dialog_draw_pledge_tip),
                        getString(R.string.text_draw_pledge_confirm),
                        R.drawable.account_box, getString(R.string.text_confirm),
                        getString(R.string.cancel), new WithImageDialog.DialogCallback() {

                            @Override
                            public void confirmCallback(WithImageDialog dialog) {
                                // The question dialog is dismissed before the request is sent.
                                dialog.dismiss();
                                // The request carries the parsed amount and a nonzero log id,
                                // since the button is disabled when the log id is 0.
                                control.draPledge(Integer.valueOf(money), logId,
                                        new NetListener<RefundResultBean>(DrawPledgeActivity.this) {

                                            @Override
                                            protected void onControlResponseOk(
                                                    ResponseData<RefundResultBean> data) {
                                                // Only a successful response opens the success
                                                // dialog; its confirm dismisses it and finishes the
                                                // activity, while its cancel does nothing.
                                                WithImageDialogUtil
                                                        .showConfirmInfoDialog(
                                                                DrawPledgeActivity.this,
                                                                R.drawable.about_qr_code,
                                                                getString(R.string.text_draw_pledge_success),
                                                                getString(R.string.text_draw_pledge_desc),
                                                                getString(R.string.text_confirm),
                                                                new WithImageDialog.DialogCallback() {

                                                                    @Override
                                                                    public void confirmCallback(
                                                                            WithImageDialog dialog) {
                                                                        dialog.dismiss();
                                                                        finish();
                                                                    }

                                                                    @Override
                                                                    public void cancelCallback(
                                                                            WithImageDialog dialog) {
                                                                    }
                                                                });
                                            }
                                        });
                            }

                            @Override
                            public void cancelCallback(WithImageDialog dialog) {
                                // Cancelling only dismisses the dialog and sends nothing.
                                dialog.dismiss();
                            }
                        });
        }
    }

    @OnClick(R.id.back)
    private void onBackClicked(View v) {
        // Finishes without setting a result.
        finish();
    }
}
