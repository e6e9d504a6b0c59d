/*
 * Renders a list of named options whose selected flag decides each row's look. A selected row
 * shows the check icon and a highlighted name, while other rows hide the icon and use gray. Clicks
 * report the row position to the item click listener. The adapter never changes isSelected itself,
 * so a new selection appears only after the data is rebound.
 */
package com.nortevex.driver.components.income.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.ui.BusinessListActivity;

/**
 * 单、多选通用列表Adapter
 */
public class SimpleSelectorListRecyclerAdapter extends BaseRecyclerViewAdapter<BusinessListActivity.SimpleSelectorBean> {

    public SimpleSelectorListRecyclerAdapter(Context context, RecyclerView listView) {
        super(context, listView);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        SimpleSelectorItemViewHolder itemViewHolder = (SimpleSelectorItemViewHolder) holder;
        BusinessListActivity.SimpleSelectorBean bean = data.get(position);

        // 业务专线名称
        itemViewHolder.nameTv.setText(bean.getName());
        // 是否被选中
        if (bean.isSelected()) {
            itemViewHolder.selectorIv.setVisibility(View.VISIBLE);
            itemViewHolder.nameTv.setTextColor(res.getColor(R.color.text_highlight));
        } else {
            itemViewHolder.selectorIv.setVisibility(View.GONE);
            itemViewHolder.nameTv.setTextColor(res.getColor(R.color.gray_666));
        }

        // 添加监听器
        if (onItemClickedListener != null) {
            // A listener is attached only when one is set at bind time, and it reports the
            // position captured then.
            itemViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickedListener != null) {
                        onItemClickedListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new SimpleSelectorItemViewHolder(inflater.inflate(R.layout.item_simple_selector_list, null));
    }

    class SimpleSelectorItemViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView nameTv;
        ImageView selectorIv;

        /**
         * Views are looked up by id directly rather than through ButterKnife, and the casts
         * require rl_select to be a RelativeLayout and iv_selector an ImageView in the row layout.
         */
        public SimpleSelectorItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_select);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            selectorIv = (ImageView) itemView.findViewById(R.id.iv_selector);
        }
    }
}
