/*
 * Shows a list of SimpleSelectorBean items in a RecyclerView, with each row giving the item's name
 * and marking selected items with a visible image and a different text color. onCreateItemHolder
 * builds a holder that caches the row's child views. onBindItemHolder fills that holder from the
 * inherited data list and resources. A tap on a row is passed to the inherited
 * onItemClickedListener as the row's position.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.ui.BusinessListActivity.SimpleSelectorBean;
import com.calterel.refresh.BaseRecyclerViewAdapter;

public class SimpleSelectorListRecyclerAdapter extends BaseRecyclerViewAdapter<SimpleSelectorBean> {

    public SimpleSelectorListRecyclerAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public ViewHolder onCreateItemHolder(ViewGroup parent, int type) {
        // Hands this adapter and the newly inflated row to the holder, which looks up its child
        // views once here instead of on every bind.
        return new SimpleSelectorItemViewHolder(this, inflater.inflate(2130968806,
                null));
    }

    @Override
    public void onBindItemHolder(ViewHolder viewHolder, int position) {

        final SimpleSelectorItemViewHolder holder = (SimpleSelectorItemViewHolder) viewHolder;
        SimpleSelectorBean bean = data.get(position);

        holder.nameTv.setText(bean.getName());

        // Both branches set visibility and color because a recycled holder keeps what the previous
        // item left. A holder that last showed a selected item must hide its mark again for an
        // unselected one.
        if (bean.isSelected()) {
            holder.selectorIv.setVisibility(View.VISIBLE);
            holder.nameTv.setTextColor(res.getColor(2131427339));
        } else {
            holder.selectorIv.setVisibility(View.GONE);
            holder.nameTv.setTextColor(res.getColor(2131427336));
        }

        // Rows bound while no listener is set get no handler. The listener is read again at click
        // time, so one cleared after binding is not called.
        if (onItemClickedListener != null) {
            holder.itemLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onItemClickedListener != null) {
                        // Reports the position captured when the row was bound, not one looked up
                        // at click time.
                        onItemClickedListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * ViewHolder，里面装载item内部的控件。
     */
    static class SimpleSelectorItemViewHolder extends ViewHolder {

        final SimpleSelectorListRecyclerAdapter adapter;

        RelativeLayout itemLayout;
        TextView nameTv;
        ImageView selectorIv;

        /**
         * Finds the layout, name and mark views by id once, so binding never searches the view
         * tree.
         */
        public SimpleSelectorItemViewHolder(SimpleSelectorListRecyclerAdapter adapter, View itemView) {
            super(itemView);

            this.adapter = adapter;

            itemLayout = (RelativeLayout) itemView.findViewById(R.id.layout_item);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            selectorIv = (ImageView) itemView.findViewById(R.id.iv_select_mark);
        }
    }

}
