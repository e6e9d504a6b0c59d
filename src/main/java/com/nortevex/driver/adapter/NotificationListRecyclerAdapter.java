package com.nortevex.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.NotificationBean;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.TimeUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 消息列表
 * 
 */
public class NotificationListRecyclerAdapter extends BaseRecyclerViewAdapter<NotificationBean> {

    /**
     * A single setting for every row, not per item. The value 2 labels rows as event_response; any
     * other value labels them from_manager.
     */
    private int notificationType = 2;

    public NotificationListRecyclerAdapter(Context context, YnRefreshLinearLayout ynRefreshLinearLayout) {
        super(context, ynRefreshLinearLayout);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder itemHolder, final int position) {
        NotificationViewHolder holder = (NotificationViewHolder) itemHolder;
        NotificationBean itemBean = data.get(position);
        // Titles starting with the R.string.bay text get a left padding of -10 px, which shifts
        // the text left.
        if (!TextUtils.isEmpty(itemBean.getNtitle()) && itemBean.getNtitle().startsWith(res.getString(R.string.bay))) {
            holder.titleView.setPadding(-10, 0, 0, 0);
        }
        holder.titleView.setText(itemBean.getNtitle());
        holder.shortContentView.setText(itemBean.getNbody());
        if (notificationType == 2) {
            holder.typeView.setText(res.getString(R.string.event_response));
        } else {
            holder.typeView.setText(res.getString(R.string.from_manager));
        }
        LogUtil.d("status = " + itemBean.getSt());
        // INVISIBLE rather than GONE keeps the dot's space, so titles line up whether or not the
        // dot shows.
        if (itemBean.getSt() == 2) {
            holder.redPoint.setVisibility(View.VISIBLE);
        } else {
            holder.redPoint.setVisibility(View.INVISIBLE);
        }
        holder.timeView.setText(TimeUtil.getNormalTime(itemBean.getPts()));

        // The listener captures the position from this bind and is replaced on each bind.
        // onItemClickedListener is checked at click time, so it can be set after binding.
        holder.notificationRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(this,
                inflater.inflate(R.layout.view_item_notification, null));
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    /**
     * Caches the row's views for onBindItemHolder to fill in.
     */
    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout notificationRl;
        TextView titleView;
        TextView shortContentView;
        TextView typeView;
        TextView timeView;
        private RelativeLayout itemLayout;
        ImageView redPoint;
        private View viewDivider;

        final NotificationListRecyclerAdapter adapter;

        public NotificationViewHolder(NotificationListRecyclerAdapter adapter, View view) {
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
            viewDivider = view.findViewById(R.id.line_view_divider);
        }
    }
}
