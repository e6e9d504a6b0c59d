/*
 * Screen that shows MyIncomeFragment inside the fl_main_container of its layout and closes when
 * the back icon is tapped.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.tools.statistics.StatisticsEvent;

public class MyIncomeActivity extends BaseActivity {

    /**
     * Starts the screen, then records the "mine_income" statistics event with the same context.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyIncomeActivity.class));
        StatisticsEvent.onEvent(context, "mine_income");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Replaces whatever fragment the container holds with a new MyIncomeFragment each time
        // initView runs.
        MyIncomeFragment incomeFragment = new MyIncomeFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_main_container, incomeFragment);
        transaction.commit();
    }

    /**
     * Click routing to this method comes from the matching binding, which calls it through a
     * debouncing listener.
     */
    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_income;
    }
}
