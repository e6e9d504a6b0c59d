/*
 * Hub screen for loan services: it reads the bank card passed in by startActivity, then routes
 * each button click in onViewClick to the loan screen, the repayment list, a web page or back. The
 * bank card is stored in initView and is only forwarded to the loan screen. The click handlers are
 * attached by the generated DriverLoanServiceActivity_ViewBinding.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.income.bean.DriverBankCardInfo;
import com.nortevex.driver.tools.statistics.StatisticsEvent;

/**
 * 贷款
 */
public class DriverLoanServiceActivity extends BaseActivity {

    /**
     * Fixed web address that WebViewActivity opens when the tv_anyihua button is pressed.
     */
    private static final String ANYIHUA = "https://vayh.msxf.com/ayhdl/dlreg/80013171-10-1";

    private DriverBankCardInfo driverBankCardInfo;

    /**
     * The card travels under the extra key "loan_bank", which initView reads back with
     * getSerializableExtra, so the key must change in both places together.
     */
    public static void startActivity(Context context, DriverBankCardInfo bankCardInfo) {
        Intent intent = new Intent(context, DriverLoanServiceActivity.class);
        intent.putExtra("loan_bank", bankCardInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_service;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Stays null if the extra was absent, and that null is then passed unchanged to
        // DriverLoanActivity.
        driverBankCardInfo = (DriverBankCardInfo) getIntent().getSerializableExtra("loan_bank");
    }

    @OnClick({ R.id.llayout_back, R.id.tv_loan, R.id.tv_repayment, R.id.tv_anyihua })
    public void onViewClick(View v) {

        switch (v.getId()) {
        case R.id.llayout_back:
            this.finish();
            break;
        case R.id.tv_loan:
            DriverLoanActivity.startActivity(this, this.driverBankCardInfo);
            break;
        case R.id.tv_repayment:
            RepaymentListActivity.startActivity(this);
            break;

        case R.id.tv_anyihua:
            // The statistics event is logged before the page opens, so every tap is counted even
            // if the page fails to load.
            StatisticsEvent.onEvent(this, "msxf_open");
            WebViewActivity.launch(this, getString(R.string.income_service_content), ANYIHUA);
            break;

        default:
            break;
        }
    }

}
