/*
 * Shows one row per itinerary order bean, labelling it as a warehouse, a rescue location or a
 * numbered delivery point, and reports row taps to an IItemClick callback. onBindItemHolder picks
 * the label text and colour from the bean's flags and tags the row view with its position, and
 * onClick reads that tag back and forwards it. The isHelp flag can only be set through the second
 * constructor, and it switches warehouse rows to the rescue label.
 */
package com.nortevex.driver.components.arrangement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

public class OrderMapviewDeliveryPointAdapter
        extends BaseRecyclerViewAdapter<ItineraryBean.ItineraryOrderBean> implements
        View.OnClickListener {

    private boolean isHelp;

    private IItemClick itemClick;

    /**
     * This constructor leaves itemClick null and isHelp false, so taps are ignored and warehouse
     * rows show the warehouse label.
     */
    public OrderMapviewDeliveryPointAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView, 2);
    }

    public OrderMapviewDeliveryPointAdapter(Context context, RecyclerView recyclerView,
                                            IItemClick itemClick,
                                            boolean ishelp) {
        super(context, recyclerView, 2);
        this.itemClick = itemClick;
        this.isHelp = ishelp;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder h, int position) {
        ItemViewHolder holder = (ItemViewHolder) h;
        ItineraryBean.ItineraryOrderBean orderBean = data.get(position);
        if (orderBean.isWarehouse()) {
            if (isHelp) {
                holder.tvOrderName.setText(context.getString(R.string.rescue_location));
            } else {
                holder.tvOrderName.setText(context.getString(R.string.warehouse));
            }
        } else {
            // Rows that are not warehouses get the bean's index formatted into the label, with a
            // separate string for completed points.
            if (orderBean.isComplete()) {
                holder.tvOrderName.setText(context.getString(R.string.order_mapview_delivery_point_complete, orderBean.getIndex()));
            } else {
                holder.tvOrderName.setText(context.getString(R.string.order_mapview_delivery_point, orderBean.getIndex()));
            }
        }
        // The tag holds the position at bind time, and onClick reads it back to report which row
        // was tapped.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        // Selected rows are highlighted whether or not they are complete. Otherwise incomplete
        // rows get the unselected colour and complete rows the complete colour, so every bean,
        // warehouse rows included, gets exactly one of the three colours.
        if (orderBean.isSelected()) {
            holder.tvOrderName.setTextColor(holder.itemView.getContext().getResources()
                    .getColor(R.color.text_highlight));
        } else if (!orderBean.isSelected() && !orderBean.isComplete()) {
            holder.tvOrderName.setTextColor(holder.itemView.getContext().getResources()
                    .getColor(R.color.order_name_unselected));
        } else if (!orderBean.isSelected() && orderBean.isComplete()) {
            holder.tvOrderName.setTextColor(holder.itemView.getContext().getResources()
                    .getColor(R.color.order_name_complete));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(this,
                inflater.inflate(R.layout.item_order_mapview_delivery_point, parent, false));
    }

    @Override
    public void onClick(View v) {
        // A missing tag leaves the position at -1, which drops the click, just as a null itemClick
        // does.
        int position = -1;
        if (v.getTag() != null) {
            position = (int) v.getTag();
        }
        if (itemClick != null && position != -1) {
            itemClick.onItemClick(position);
        }
    }

    public interface IItemClick {
        void onItemClick(int position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final OrderMapviewDeliveryPointAdapter adapter;

        @BindView(R.id.tv_order_name)
        TextView tvOrderName;

        public ItemViewHolder(OrderMapviewDeliveryPointAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;
            ButterKnife.bind(this, v);
        }
    }
}
