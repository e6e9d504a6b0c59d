/*
 * Displays a total income string and shows or hides a commission label alongside it.
 */
package com.nortevex.driver.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

public class TotalIncomeView extends LinearLayout {
    private TextView totalPriceView;
    private TextView commissionView;
    private Context context;

    public TotalIncomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TotalIncomeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflates view_total_income into this layout and keeps the two text views that setData
        // updates.
        LayoutInflater.from(context).inflate(R.layout.view_total_income, this);
        totalPriceView = (TextView) findViewById(R.id.tv_total_income);
        commissionView = (TextView) findViewById(R.id.tv_commission);
    }

    public void setData(String totalIncome, boolean hasCommission) {
        totalPriceView.setText(totalIncome);
        // Uses GONE rather than INVISIBLE, so a hidden commission label takes up no space.
        if (hasCommission) {
            commissionView.setVisibility(VISIBLE);
        } else {
            commissionView.setVisibility(GONE);
        }
    }
}
