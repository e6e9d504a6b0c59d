/*
 * Displays one subsidy row in a bid. The constructors inflate the layout and look up three text
 * views, and setData writes a name, rate and price into them as given, logging the price at debug
 * level.
 */
package com.nortevex.driver.components.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;

public class SubsidyViewInBid extends RelativeLayout {

    private Context context;

    private TextView tvSubsidyName, tvSubsidyRate, tvSubsidyPrice;

    public SubsidyViewInBid(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SubsidyViewInBid(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {

        LayoutInflater.from(context).inflate(R.layout.view_subsidy_layout, this);
        tvSubsidyName = (TextView) findViewById(R.id.tv_subsidy_name);
        tvSubsidyRate = (TextView) findViewById(R.id.tv_subsidy_rates);
        tvSubsidyPrice = (TextView) findViewById(R.id.tv_subsidy_price);
    }

    /**
     * No formatting is applied here, so units or percent signs must already be part of the strings
     * passed in.
     */
    public void setData(String subsidyName, String subsidyRate, String subsidyPrice) {
        tvSubsidyName.setText(subsidyName);
        tvSubsidyRate.setText(subsidyRate);
        LogUtil.d("subsidyPrice = " + subsidyPrice);
        tvSubsidyPrice.setText(subsidyPrice);
    }
}
