/*
 * Lists order reasons as toggleable rows, each showing the reason text and a selected or
 * unselected icon. Tapping a row flips that bean's selected flag, redraws the icon and reports the
 * bean to an optional listener. The selection state lives in the OrderReasonBean objects of the
 * list passed in, so the caller reads choices back from that list. Several rows can be selected at
 * once, since nothing clears the others.
 */
package com.nortevex.driver.components.arrangement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.OrderReasonBean;

import java.util.List;

public class DeleteOrderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's list object itself, so selection changes made here are visible through
     * the caller's reference.
     */
    private List<OrderReasonBean> data;
    private Context context;

    /**
     * May be null; each click checks it before calling.
     */
    OnItemClickedListener itemClickedListener;

    public DeleteOrderRecyclerAdapter(Context ctx, List<OrderReasonBean> data) {
        this.data = data;
        this.context = ctx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_order_delete_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OrderReasonBean bean = data.get(position);
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.tvName.setText(bean.getTypeDisplay());
        setSelectImg(bean, viewHolder.imgSelect);
        // A new click listener is set on every bind, so a recycled holder always toggles the bean
        // at its current position.
        viewHolder.rootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag flips before the listener runs, so the listener sees the new state.
                bean.setSelected(!bean.isSelected());
                setSelectImg(bean, viewHolder.imgSelect);
                if (itemClickedListener != null) {
                    itemClickedListener.onItemClicked(bean);
                }
            }
        });
    }

    /**
     * Only the icon of the given view changes, and nothing calls notifyItemChanged.
     */
    final void setSelectImg(OrderReasonBean bean, ImageView view) {
        if (bean.isSelected()) {
            view.setImageResource(R.drawable.selected_iamge);
        } else {
            view.setImageResource(R.drawable.select_iamge);
        }
    }

    public OnItemClickedListener getItemClickedListener() {
        return itemClickedListener;
    }

    public void setItemClickedListener(OnItemClickedListener itemClickedListener) {
        this.itemClickedListener = itemClickedListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RelativeLayout rootRl;
        ImageView imgSelect;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in layout_item_order_delete_reason, or the fields stay null and
            // binding fails.
            tvName = (TextView) itemView.findViewById(R.id.tv_item_name);
            imgSelect = (ImageView) itemView.findViewById(R.id.img_select);
            rootRl = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }
    }

    public interface OnItemClickedListener {
        void onItemClicked(OrderReasonBean b);
    }
}
