/*
 * Shows invitation records in a RecyclerView inside a pull-to-refresh layout, one row each with
 * the invitee's mobile number, status text and invite time. Tapping a row opens the detail screen
 * for that record, and tapping the mobile number starts a phone call to it. The number is stored
 * in the text view's tag at bind time, so the call handler reads the number of whatever record the
 * reused view is currently showing.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.DriverInviteListBean.DriverInviteInfo;
import com.nortevex.driver.components.personalcenter.ui.DriverInviteDetailActivity;
import com.nortevex.driver.util.AppUtil;

/**
 * 邀请好友记录列表
 */

public class DriverInviteListRecyclerAdapter extends BaseRecyclerViewAdapter<DriverInviteInfo> {


    public DriverInviteListRecyclerAdapter(Context context, YnRefreshLinearLayout
            refreshLinearLayout) {
        super(context, refreshLinearLayout);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        MyBidTaskItemViewHolder myHolder = (MyBidTaskItemViewHolder) holder;

        final DriverInviteInfo item = data.get(position);
        String invitedMobile = item.getInviteeMobile();
        // A null mobile is shown and tagged as an empty string, so String.valueOf in the call
        // handler gets "" and never produces the text "null".
        if (invitedMobile == null) {
            invitedMobile = "";
        }
        myHolder.tvMobile.setText(invitedMobile);
        myHolder.tvMobile.setTag(invitedMobile);
        myHolder.tvStatus.setText(item.getInviteeStatusDisplay());
        myHolder.tvTime.setText(item.getInviteTime());
        LogUtil.d(position + "count" + getItemCount());
        myHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 	item 点击
                DriverInviteDetailActivity.startActivity(context, item);
            }
        });

        myHolder.tvMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 	电话点击
                AppUtil.callPhone(context, String.valueOf(v.getTag()));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_driver_invite_list, null);
        return new MyBidTaskItemViewHolder(view);
    }

    /**
     * Caches the three text views and the row root, so binding does no view lookups.
     */
    class MyBidTaskItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvMobile, tvTime, tvStatus;

        View rootView;

        public MyBidTaskItemViewHolder(View itemView) {
            super(itemView);

            tvMobile = (TextView) itemView.findViewById(R.id.tv_mobile);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);

            rootView = itemView;
        }

    }

}
