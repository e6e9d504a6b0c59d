/*
 * Holds the views of one row in the driver's bid list so the bid-list adapter can fill them on
 * each bind. The constructor finds every view once, by id, in the inflated item layout. These
 * include the type icon, status label, customer name, warehouse address, work fields, duration
 * block, commission texts, clickable row, divider and price block.
 */
package com.nortevex.driver.components.task.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

class MyBidTaskListItemViewHolder extends RecyclerView.ViewHolder {
    
    final MyBidTaskListRecyclerAdapter parentAdapter;

    ImageView labelIv;

    TextView statusTv;

    TextView nameTv;

    /**
     * The adapter fills this with the warehouse city, location and address parts joined together.
     */
    TextView cangTv;

    TextView areaTv;

    TextView timeTv;

    /**
     * The adapter fills this with the task's work begin time, while workDayTv gets the onboard
     * date and timeTv the work days.
     */
    TextView cangTimeTv;

    TextView workDayTv;

    /**
     * The adapter shows this container only for type 300 tasks and hides it for every other type.
     */
    LinearLayout durationLl;

    TextView durationTv;

    TextView perPriceCommissionTv;

    TextView commissionTv;

    LinearLayout itemLayout;

    /**
     * The adapter hides this together with rlayoutPrice for car-team tasks.
     */
    View line;

    RelativeLayout rlayoutPrice;

    public MyBidTaskListItemViewHolder(MyBidTaskListRecyclerAdapter myBidTaskListRecyclerAdapter, View view) {
        super(view);
        this.parentAdapter = myBidTaskListRecyclerAdapter;
        this.labelIv = (ImageView) view.findViewById(R.id.item_my_bid_iv_label);
        this.nameTv = (TextView) view.findViewById(R.id.item_my_bid_tv_name);
        this.cangTv = (TextView) view.findViewById(R.id.item_my_bid_tv_cang);
        this.areaTv = (TextView) view.findViewById(R.id.item_my_bid_tv_area);
        this.timeTv = (TextView) view.findViewById(R.id.item_my_bid_tv_time);
        this.cangTimeTv = (TextView) view.findViewById(R.id.item_my_bid_tv_cang_time);
        this.statusTv = (TextView) view.findViewById(R.id.item_my_bid_tv_label);
        this.durationLl = (LinearLayout) view.findViewById(R.id.item_my_bid_cang_duration_area);
        this.durationTv = (TextView) view.findViewById(R.id.item_my_bid_tv_duration);
        this.perPriceCommissionTv = (TextView) view.findViewById(R.id.item_my_bid_tv_per_price_commission);
        this.commissionTv = (TextView) view.findViewById(R.id.item_my_bid_tv_commission);
        this.itemLayout = (LinearLayout) view.findViewById(R.id.item_my_bid_ll);
        this.workDayTv = (TextView) view.findViewById(R.id.item_my_bid_tv_workday);

        this.line = view.findViewById(R.id.task_item_view_line);
        this.rlayoutPrice = (RelativeLayout) view.findViewById(R.id.task_list_r_layout_price);

    }

}
