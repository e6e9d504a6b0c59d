/*
 * Shows a list of notifications, binding each NotificationBean's title, body, type label,
 * formatted time and unread dot into a recycled row. The adapter's notificationType, fixed at
 * construction, picks the type label for every row and the request code used when a row is tapped
 * to open NotificationDetailActivity. Status values drive the dot: 2 shows it, and
 * setNotificationReaded and setAllReaded write 3 and refresh the list so it disappears.
 */
package com.nortevex.driver.components.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.bean.NotificationBean;
import com.nortevex.driver.components.personalcenter.ui.NotificationDetailActivity;
import com.nortevex.driver.util.TimeUtil;

public class NotificationListRecyclerAdapter extends BaseRecyclerViewAdapter<NotificationBean> {

    /**
     * Only 2 and 1 are acted on here: 2 selects the notification_calterel label and request code
     * 1, 1 selects request code 2, and any other value gets the system label and no detail screen.
     */
    private int notificationType;

    public NotificationListRecyclerAdapter(Context context, YnRefreshLinearLayout mPullView, int type) {
        super(context, mPullView);
        this.notificationType = type;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        NotificationViewHolder noHolder = (NotificationViewHolder) holder;
        NotificationBean bean = data.get(position);

        // 标题以特定前缀开头时左移，减少空隙
        if (!TextUtils.isEmpty(bean.getNtitle()) && bean.getNtitle().startsWith(res.getString(R.string.title_of_book))) {
            noHolder.titleView.setPadding(-10, 0, 0, 0);
        } else {
            // Resetting to zero matters because holders are reused; a row that once showed a
            // prefixed title would otherwise keep the -10 offset.
            noHolder.titleView.setPadding(0, 0, 0, 0);
        }

        noHolder.titleView.setText(bean.getNtitle());
        noHolder.shortContentView.setText(bean.getNbody());
        if (notificationType == 2) {
            noHolder.typeView.setText(res.getString(R.string.notification_calterel));
        } else {
            noHolder.typeView.setText(res.getString(R.string.notification_system));
        }
        LogUtil.d("status = " + bean.getSt());
        // Status 2 marks an unread item; any other value, including the 3 written by the read
        // methods below, hides the dot.
        if (bean.getSt() == 2) {
            noHolder.redPoint.setVisibility(View.VISIBLE);
        } else {
            noHolder.redPoint.setVisibility(View.GONE);
        }
        noHolder.timeView.setText(TimeUtil.getNormalTime(bean.getPts()));
        // The listener captures the position at bind time and reads the item from data only when
        // clicked.
        noHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NotificationBean item = data.get(position);
                toNotificationDetail(item, position);
            }
        });

        // Only the first row shows the top gap; others hide it so recycled holders do not carry it
        // down the list.
        if (position == 0) {
            noHolder.topGap.setVisibility(View.VISIBLE);
        } else {
            noHolder.topGap.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int position) {
        View itemView = inflater.inflate(R.layout.view_item_notification, null);
        return new NotificationViewHolder(this, itemView);
    }

    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        final NotificationListRecyclerAdapter adapter;

        public NotificationViewHolder(NotificationListRecyclerAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;

            titleView = (TextView) itemView.findViewById(R.id.id_titleview);
            shortContentView = (TextView) itemView.findViewById(R.id.id_shortcontent);
            typeView = (TextView) itemView.findViewById(R.id.id_tv_notification_type);
            timeView = (TextView) itemView.findViewById(R.id.time_view);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.id_notification_item);
            redPoint = (ImageView) itemView.findViewById(R.id.id_new_notification_point);
            topGap = itemView.findViewById(R.id.id_topgap_view);
        }
        TextView titleView;
        TextView shortContentView;
        TextView typeView;
        TextView timeView;
        LinearLayout itemLayout;
        ImageView redPoint;
        View topGap;
    }

    /**
     * The context is cast to Activity, so the adapter must be built with an Activity for types 1
     * and 2; the result is delivered to that Activity's onActivityResult with code 1 or 2.
     */
    final void toNotificationDetail(NotificationBean item, int position) {
        Intent intent = new Intent(context, NotificationDetailActivity.class);
        intent.putExtra("extra_notification_content", item);

        // 消息类型
        intent.putExtra("extra_notification_type", notificationType);
        intent.putExtra("extra_position", position);
        if (notificationType == 2) {
            ((Activity) context).startActivityForResult(intent, 1);
        } else if (notificationType == 1) {
            ((Activity) context).startActivityForResult(intent, 2);
        }
    }

    /**
     * 标记某条消息为已读
     */
    public void setNotificationReaded(int position) {
        // The empty check avoids an index error on an empty list; on a non-empty list the position
        // must still be in range.
        if (data.isEmpty()) {
            return;
        }
        NotificationBean notification = data.get(position);
        notification.setSt(3);
        notifyDataSetChanged();
    }

    /**
     * Every item gets status 3 and one full refresh redraws all dots hidden.
     */
    public void setAllReaded() {
        for (NotificationBean bean : data) {
            bean.setSt(3);
        }
        notifyDataSetChanged();
    }
}
