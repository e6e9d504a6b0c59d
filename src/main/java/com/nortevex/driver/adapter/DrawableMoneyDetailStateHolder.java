/*
 * Caches the views of one DrawableMoneyDetailAdapter row; it is stored as the row's tag so
 * recycled rows skip the lookups.
 */
package com.nortevex.driver.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class DrawableMoneyDetailStateHolder {
    public TextView timeView;
    public TextView titleView;
    public TextView tipsView;
    public TextView moneyView;
    public LinearLayout footerLayout;
    public View bottomLine;
}
