/*
 * Displays a total income amount and an optional commission label. setData writes the given price
 * string unchanged, and shows the label only when isCommission is true; otherwise it uses GONE, so
 * the label takes no space.
 */
package com.nortevex.driver.components.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * 总收入view
 *
 */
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
		// Inflating into this view attaches the layout's children so the two lookups below find
		// them; setData depends on both.
		LayoutInflater.from(context).inflate(R.layout.total_income_layout, this);
		totalPriceView = (TextView) findViewById(R.id.total_price);
		commissionView = (TextView) findViewById(R.id.price_type);
	}

	public void setData(String price, boolean isCommission){
		totalPriceView.setText(price);
		if(isCommission){
			commissionView.setVisibility(VISIBLE);
		}else {
			commissionView.setVisibility(GONE);
		}
	}
}
