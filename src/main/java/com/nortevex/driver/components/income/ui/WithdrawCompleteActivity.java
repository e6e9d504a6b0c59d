/*
 * Shows the result of a finished withdrawal. On setup, it applies UIUtil's sawtooth wave
 * background to the content block, then fills the title, bank text and amount from string extras
 * of the launching intent. The close control finishes the activity.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.util.UIUtil;

/**
 * 提现完成的界面
 */
public class WithdrawCompleteActivity extends BaseActivity {

    @BindView(R.id.tv_bank_info)
    TextView tvBankInfo;
    @BindView(R.id.tv_drawable_money)
    TextView tvDrawableMoney;

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @Override
    protected int getLayoutId() {
        return R.layout.component_withdraw_complete;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        UIUtil.setViewBgSawtoothWave(rlContent);
        initData();
    }

    /**
     * Extras are read under the keys extra_bank, extra_money and extra_title, so a caller must put
     * all three as strings under exactly those keys; the amount is inserted into the
     * withdraw_one_money format string rather than shown as it is.
     */
    private void initData() {
        Intent intent = getIntent();
        String bankInfo = intent.getStringExtra("extra_bank");
        String drawableMoney = intent.getStringExtra("extra_money");
        String title = intent.getStringExtra("extra_title");
        titleTv.setText(title);
        tvBankInfo.setText(bankInfo);
        tvDrawableMoney.setText(String.format(this.getString(R.string.withdraw_one_money), drawableMoney));

    }

    @OnClick(R.id.close)
    protected void close(View v) {
        finish();
    }
}
