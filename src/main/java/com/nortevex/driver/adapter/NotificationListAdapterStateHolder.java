/*
 * Groups the views of one notification row: title, short text, type, time, the row layout, a red
 * point image and a divider.
 */
package com.nortevex.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class NotificationListAdapterStateHolder {

    public TextView titleView;

    public TextView shortContentView;

    public TextView typeView;

    public TextView timeView;

    public RelativeLayout itemLayout;

    public ImageView redPoint;

    public View viewDivider;

}
