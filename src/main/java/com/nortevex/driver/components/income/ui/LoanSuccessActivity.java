/*
 * Result screen shown after a successful loan application or repayment. The caller picks the case
 * with a type code and may pass an amount and bank text. initView reads these extras and fills the
 * status, info text and tip area to match. Both back controls close the screen.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;

/**
 * 依提花申请成功。还款成功页
 */
public class LoanSuccessActivity extends BaseActivity {

    /**
     * Type code for an application result. These codes are plain public static ints, and initView
     * compares them by value.
     */
    public static int APPLY_SUCCESS = 0;

    public static int REPAYMENT_SUCCESS = 1;

    private int type;

    private String money;

    private String bankInfo;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_info)
    TextView tvInfo;

    @BindView(R.id.llayout_tip)
    LinearLayout llayoutTip;

    /**
     * The shorter overloads pass null for the missing amount or bank text, and that null goes
     * unchanged into the formatted info string.
     */
    public static void startActivity(Context context, int type) {
        startActivity(context, type, null, null);
    }

    public static void startActivity(Context context, int type, String money) {
        startActivity(context, type, money, null);
    }

    public static void startActivity(Context context, int type, String money, String bankInfo) {
        Intent intent = new Intent(context, LoanSuccessActivity.class);
        intent.putExtra("loan_type", type);
        intent.putExtra("loan_money", money);
        intent.putExtra("loan_bank", bankInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing type defaults to 0, which is APPLY_SUCCESS, so a launch without a type shows
        // the application result.
        type = getIntent().getIntExtra("loan_type", 0);
        money = getIntent().getStringExtra("loan_money");
        bankInfo = getIntent().getStringExtra("loan_bank");
        // For any other type code the views stay as the layout defines them.
        if (type == APPLY_SUCCESS) {
            tvStatus.setText(R.string.income_apply_success);
            // money and bankInfo fill the string resource's format arguments in that order. The
            // repayment case below passes only the amount.
            tvInfo.setText(getString(R.string.income_apply_success_info, money, bankInfo));
            llayoutTip.setVisibility(View.VISIBLE);
        } else if (type == REPAYMENT_SUCCESS) {
            tvStatus.setText(R.string.income_repayment_success);
            tvInfo.setText(getString(R.string.income_repayment_success_info, money));
            llayoutTip.setVisibility(View.GONE);
        }
    }

    /**
     * The header back area and the tv_back button share this handler. The View argument is not
     * used.
     */
    @OnClick({ R.id.llayout_back, R.id.tv_back })
    public void onBackClick(View v) {
        this.finish();
    }
}
