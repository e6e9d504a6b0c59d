/*
 * Confirmation screen after a withdrawal request. It shows the bank text and the amount passed in
 * extra_bank and extra_money, with the amount inserted into the withdraw_money string, and the
 * Finish button closes it.
 */
package com.nortevex.driver.ui.income;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.util.UIUtil;

/**
 * 提现申请处理完成
 */
public class WithdrawCompleteActivity extends ActivityBase {

    @ViewInject(R.id.rlContent)
    private RelativeLayout rlContent;
    @ViewInject(R.id.tvBankInfo)
    private TextView tvBankInfo;
    @ViewInject(R.id.tvDrawableMoney)
    private TextView tvDrawableMoney;


    private String drawableMoney;// 可提现金额
    private String bank;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_withdraw_complete);
        ViewUtils.inject(this);
        // Applies the sawtooth background to the content panel, then fills in the data.
        UIUtil.setViewBgSawtoothWave(rlContent);
        initData();
    }

    private void initData() {
        Intent i = getIntent();
        bank = i.getStringExtra("extra_bank");
        drawableMoney = i.getStringExtra("extra_money");
        tvBankInfo.setText(bank);
        // The amount string is inserted as given; no parsing or number formatting happens here.
        tvDrawableMoney.setText(String.format(getString(R.string.withdraw_money), drawableMoney));
    }

    @OnClick(R.id.btnFinish)
    private void close(View v) {
        finish();
    }
}
