/*
 * Shows a driver's income breakdown: the total, the withdrawable amount and the non-withdrawable
 * amount from the IncomeInfoBean passed in the launching Intent. onCreate reads that bean, then
 * initUI formats the three display strings with a ¥ sign, hides empty rows and feeds the two parts
 * to the CycleView chart. onResume starts the chart animation. Tapping a row opens that amount's
 * detail screen, passing account values along where needed.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.DriverAccountInfoBean;
import com.nortevex.driver.components.income.bean.IncomeInfoBean;
import com.nortevex.driver.components.income.ui.DrawableMoneyActivity;
import com.nortevex.driver.components.income.view.CycleView;
import com.nortevex.driver.util.StringUtil;

public class AmountDetailActivity extends ActivityBase {

    private IncomeInfoBean incomeInfoBean;
    private DriverAccountInfoBean accountBean;

    @ViewInject(R.id.total_amount_tv)
    private TextView totalTv;

    @ViewInject(R.id.can_drawable_amount_tv)
    private TextView drawableTv;

    @ViewInject(R.id.can_undrawable_amount_tv)
    private TextView undrawableTv;

    @ViewInject(R.id.cycle_view)
    private CycleView cycleView;

    @ViewInject(R.id.amount_dynamic)
    private LinearLayout detailLl;

    @ViewInject(R.id.horiz_line)
    private View horizLine;

    @ViewInject(R.id.drawable_rl)
    private RelativeLayout drawableRl;

    @ViewInject(R.id.undrawable_rl)
    private RelativeLayout undrawableRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.income_pie_layout);
        ViewUtils.inject(this);
        // Must run before initUI, which reads accountBean without checking it.
        initIntent(getIntent());
        initUI();
    }

    private void initIntent(Intent intent) {
        // The launcher must put a serializable IncomeInfoBean under "extra_account_info"; both
        // fields are read from it here.
        incomeInfoBean = (IncomeInfoBean) intent.getSerializableExtra("extra_account_info");
        accountBean = incomeInfoBean.getAccountInfo();
    }

    private void initUI() {
        String totalAccount = accountBean.getTotalAccountDisplay();
        String drawableAmount = accountBean.getWithdrawableDisplay();
        String undrawableAmount = accountBean.getUnwithdrawableDisplay();

        // isZero is checked first so null or "null" never reaches contains(). Any zero spelling
        // shows as "¥0.00".
        if (isZero(totalAccount)) {
            totalTv.setText("\u00a50.00");
        } else if (totalAccount.contains("-")) {
            totalTv.setText("-"
                      + "\u00a5"
                      + totalAccount.substring(1, totalAccount.length()));
        } else {
            totalTv.setText("\u00a5" + totalAccount);
        }

        if (isZero(drawableAmount)) {
            drawableTv.setText("\u00a50.00");
        } else if (drawableAmount.contains("-")) {
            drawableTv.setText("-"
                    + "\u00a5"
                    + drawableAmount.substring(1, drawableAmount.length()));
        } else {
            drawableTv.setText("\u00a5" + drawableAmount);
        }

        if (isZero(undrawableAmount)) {
            undrawableTv.setText("\u00a50.00");
        } else if (undrawableAmount.contains("-")) {
            undrawableTv.setText("-"
                    + "\u00a5"
                    + undrawableAmount.substring(1, undrawableAmount.length()));
        } else {
            undrawableTv.setText("\u00a5" + undrawableAmount);
        }

        // When both parts are zero the whole breakdown block is hidden, and the chart parts are
        // never set.
        if (isZero(drawableAmount) && isZero(undrawableAmount)) {
            detailLl.setVisibility(View.GONE);
        } else {
            // Either empty row is hidden along with the divider line, because the line only
            // separates two visible rows.
            if (isZero(drawableAmount)) {
                drawableRl.setVisibility(View.GONE);
                horizLine.setVisibility(View.GONE);
            }
            if (isZero(undrawableAmount)) {
                undrawableRl.setVisibility(View.GONE);
                horizLine.setVisibility(View.GONE);
            }
            // A zero part is passed as 0 instead of being converted by StringUtil.getFenPrice, so
            // null or "null" is never converted.
            cycleView.setFirstPart(isZero(drawableAmount) ? 0 : StringUtil.getFenPrice(drawableAmount));
            cycleView.setSecondPart(isZero(undrawableAmount) ? 0 : StringUtil.getFenPrice(undrawableAmount));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after onCreate has already set the chart parts.
        cycleView.startAnimPlay();
    }

    /**
     * Treats null, the literal text "null" and the spellings "0", "0.0" and "0.00" as zero. Any
     * other text, such as "0.000" or "-0.00", counts as non-zero.
     */
    private boolean isZero(String amount) {
        return amount == null
            || "0.00".equals(amount)
            || "0.0".equals(amount)
            || "0".equals(amount)
            || "null".equals(amount);
    }

    private void goDrawableDetail() {
        // 可提现明细
        Intent intent = new Intent(this, DrawableMoneyActivity.class);
        // The next screen gets the withdrawable amount from getWithdrawableDisplayFen, together
        // with the deposit and actual values.
        intent.putExtra("extra_money", accountBean.getWithdrawableDisplayFen());
        intent.putExtra("deposit", accountBean.getDeposit());
        intent.putExtra("actual", accountBean.getActual());
        startActivity(intent);
    }

    private void goUndrawableDetail() {
        // 不可提现明细
        Intent intent = new Intent(this, UndrawableMoneyBriefActivity.class);
        // No extras are passed; the next screen gets nothing from this one.
        startActivity(intent);
    }

    @OnClick(R.id.drawable_rl)
    private void onDrawableClicked(View v) {
        goDrawableDetail();
    }

    @OnClick(R.id.undrawable_rl)
    private void onUndrawableClicked(View v) {
        goUndrawableDetail();
    }

    @OnClick(R.id.back_btn)
    private void onBackClicked(View v) {
        finish();
    }
}
