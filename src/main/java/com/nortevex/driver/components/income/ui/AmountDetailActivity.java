/*
 * Shows an account's total, withdrawable and non-withdrawable amounts from the IncomeInfoBean
 * passed in the "extra_account_info" extra. initView reads the intent before building the UI,
 * because initUI depends on accountBean. Zero amounts show as "¥0.00" and their rows are hidden,
 * while non-zero parts feed the CycleView, whose animation replays on each onResume. Tapping the
 * withdrawable row opens DrawableMoneyActivity with a base WithDrawConfig; tapping the other row
 * opens UndrawableMoneyBriefActivity.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.income.bean.DriverAccountInfoBean;
import com.nortevex.driver.components.income.bean.IncomeInfoBean;
import com.nortevex.driver.components.income.config.IncomeConstant;
import com.nortevex.driver.components.income.config.WithDrawConfig;
import com.nortevex.driver.components.income.view.CycleView;
import com.nortevex.driver.util.StringUtil;

public class AmountDetailActivity extends BaseActivity {

    @BindView(R.id.total_money)
    TextView totalTv;

    @BindView(R.id.drawable_value)
    TextView drawableTv;

    @BindView(R.id.undrawable_value)
    TextView undrawableTv;

    @BindView(R.id.horiz_line)
    View horizLine;

    @BindView(R.id.cycle_bottom)
    CycleView cycleView;

    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailLl;

    @BindView(R.id.drawable_rl)
    RelativeLayout drawableRl;

    @BindView(R.id.undrawable_rl)
    RelativeLayout undrawableRl;

    private IncomeInfoBean incomeInfoBean; // 账户信息外层需要透传
    private DriverAccountInfoBean accountBean; // 账户信息核心bean

    @Override
    protected int getLayoutId() {
        return R.layout.activity_total_amount_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {


        // The order matters: initUI dereferences accountBean, which initIntent sets.
        initIntent(getIntent());
        initUI();

    }

    private void initIntent(Intent intent) {
        // The caller must supply this extra; if it is absent, incomeInfoBean is null and the next
        // line throws a NullPointerException.
        incomeInfoBean = (IncomeInfoBean) intent.getSerializableExtra("extra_account_info");
        accountBean = incomeInfoBean.getAccountInfo();
    }

    private void initUI() {

        String total = accountBean.getTotalAccountDisplay();
        String drawable = accountBean.getWithdrawableDisplay();
        String undrawable = accountBean.getUnwithdrawableDisplay();

        // Each amount goes through the same three cases. Any zero spelling accepted by isZero
        // prints "¥0.00". Text containing "-" has its first character replaced by "-¥", so "-3.20"
        // shows "-¥3.20". Anything else is prefixed with "¥".
        if (isZero(total)) {
            totalTv.setText("\u00A50.00");
        } else if (total.contains("-")) {
            totalTv.setText("-" + "\u00A5" + total.substring(1, total.length()));
        } else {
            totalTv.setText("\u00A5" + total);
        }

        if (isZero(drawable)) {
            drawableTv.setText("\u00A50.00");
        } else if (drawable.contains("-")) {
            drawableTv.setText("-" + "\u00A5" + drawable.substring(1, drawable.length()));
        } else {
            drawableTv.setText("\u00A5" + drawable);
        }

        if (isZero(undrawable)) {
            undrawableTv.setText("\u00A50.00");
        } else if (undrawable.contains("-")) {
            undrawableTv.setText("-" + "\u00A5" + undrawable.substring(1, undrawable.length()));
        } else {
            undrawableTv.setText("\u00A5" + undrawable);
        }

        // 这里可能可提现和冻结金额都为0
        if (isZero(drawable) && isZero(undrawable)) {

            // When both parts are zero, the whole bottom section is hidden and the CycleView parts
            // are never set.
            detailLl.setVisibility(View.GONE);

        } else {


            // When only one part is zero, its row and the shared divider are hidden, and the other
            // row stays visible.
            if (isZero(drawable)) {
                drawableRl.setVisibility(View.GONE);
                horizLine.setVisibility(View.GONE);
            }

            if (isZero(undrawable)) {
                undrawableRl.setVisibility(View.GONE);
                horizLine.setVisibility(View.GONE);
            }

            // Zero parts are passed as 0 without parsing; non-zero yuan text is converted by
            // StringUtil.getFenPrice before reaching the ring.
            cycleView.setFirstPart(isZero(drawable) ? 0 : StringUtil.getFenPrice(drawable));
            cycleView.setSecondPart(isZero(undrawable) ? 0 : StringUtil.getFenPrice(undrawable));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the ring animation replays whenever the user comes back to this
        // screen.
        cycleView.startAnimPlay();
    }

    /**
     * Treats null, "0.00", "0.0", "0" and the literal text "null" as zero; other spellings such as
     * "0.000" count as non-zero.
     */
    private boolean isZero(String amount) {
        if (amount == null || "0.00".equals(amount) || "0.0".equals(amount) || "0".equals(amount) || "null".equals(amount)) {
            return true;
        }

        return false;
    }

    private void goDrawableDetail() {

        Intent intent = new Intent(this, DrawableMoneyActivity.class);
        // Only the base config is sent, so DrawableMoneyActivity receives it with titles and type
        // unset.
        intent.putExtra(IncomeConstant.WITH_DRAW_CONFIG, WithDrawConfig.getBaseConfig(accountBean));
        startActivity(intent);
    }

    private void goUndrawableDetail() {

        Intent intent = new Intent(this, UndrawableMoneyBriefActivity.class);
        // No account data is passed to this screen.
        startActivity(intent);

    }

    @OnClick(R.id.drawable_rl)
    void onDrawableClicked(View v) {

        goDrawableDetail();
    }

    @OnClick(R.id.undrawable_rl)
    void onUndrawableClicked(View v) {

        goUndrawableDetail();
    }

    @OnClick(R.id.layout_back)
    void onBackClicked(View v) {

        finish();
    }
}
