/*
 * Caches the looked-up views of one withdrawal history row so DrawableHistoryAdapter can refill a
 * recycled view.
 */
package com.nortevex.driver.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DrawableHistoryStateHolder {
    public TextView moneyView;
    public TextView typeView;

    /**
     * 时间
     */
    public TextView dateView;

    public RelativeLayout contentLayout;

    public View bottomDivider;
}
