package com.nortevex.driver.adapter;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * Caches the row's views for onBindItemHolder to fill in.
 */
class NotificationListRecyclerAdapter$NotificationViewHolder extends RecyclerView$ViewHolder {
    RelativeLayout notificationRl;
    TextView titleView;
    TextView shortContentView;
    TextView typeView;
    TextView timeView;
    private RelativeLayout itemLayout;
    ImageView redPoint;
    private View viewDivider;

    final NotificationListRecyclerAdapter adapter;

    public NotificationListRecyclerAdapter$NotificationViewHolder(NotificationListRecyclerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        notificationRl = (RelativeLayout) view.findViewById(R.id.rl_notification);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        shortContentView = (TextView) view.findViewById(2131494039);
        typeView = (TextView) view.findViewById(R.id.tv_entry_type);
        timeView = (TextView) view.findViewById(2131494042);
        // Looked up with the same id as notificationRl, so both fields reference the same view.
        itemLayout = (RelativeLayout) view.findViewById(R.id.rl_notification);
        redPoint = (ImageView) view.findViewById(R.id.view_red_point);
        viewDivider = (View) view.findViewById(R.id.line_view_divider);
    }
}
