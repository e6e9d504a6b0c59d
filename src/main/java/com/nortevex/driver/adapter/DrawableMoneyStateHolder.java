/*
 * Caches the views of one DrawableMoneyAdapter row. The adapter stores it as the view tag and
 * reads it back for recycled rows.
 */
package com.nortevex.driver.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class DrawableMoneyStateHolder {
    public TextView typeView;
    public TextView moneyView;
    public TextView dateView;
    public TextView noFeeDateView;
    public TextView feeView;
    public TextView negativeView;
    public TextView withdrawNoFeeView;
    public RelativeLayout contentLayout;
}
