/*
 * Lists hand-entered orders, one row per HandOrder, showing the contact name, mobile and address
 * along with edit and delete buttons. onBindItemHolder fills the views and tags both buttons with
 * the row position. onClick is shared by all rows; it reads the tag and the clicked view's id and
 * then calls onEditClick or onDeleteClick on the IItemClick callback.
 */
package com.nortevex.driver.components.arrangement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.imgorder.HandOrder;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

public class TextOrdersAdapter extends BaseRecyclerViewAdapter<HandOrder>
        implements View.OnClickListener {
    private IItemClick itemClick;

    /**
     * Without an IItemClick, edit and delete taps are ignored.
     */
    public TextOrdersAdapter(Context context, YnRefreshLinearLayout refreshLinearLayout) {
        super(context, refreshLinearLayout);
    }

    public TextOrdersAdapter(Context context, YnRefreshLinearLayout refreshLinearLayout,
                             IItemClick itemClick) {
        super(context, refreshLinearLayout);
        this.itemClick = itemClick;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder vh = (ItemViewHolder)holder;
        HandOrder dpListBean = data.get(position);
        vh.tvOrderName.setText(dpListBean.getDpContactName());
        vh.tvOrderPhone.setText(dpListBean.getDpContactMobile());
        vh.tvOrderAddress.setText(dpListBean.getDpAddress());
        // Both buttons carry the position as it was at binding, which is how onClick knows which
        // HandOrder was tapped.
        vh.tvOrderEdit.setTag(position);
        vh.tvOrderEdit.setOnClickListener(this);
        vh.tvOrderDelete.setTag(position);
        vh.tvOrderDelete.setOnClickListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it takes the parent's
        // layout params while the RecyclerView attaches the row itself.
        ItemViewHolder itemViewHolder =
                new ItemViewHolder(this, inflater.inflate(R.layout.item_text_order, parent, false));
        return itemViewHolder;
    }

    @Override
    public void onClick(View v) {
        // A view without a tag keeps -1 and is ignored, and every click is ignored when itemClick
        // is null.
        int position = -1;
        if (v.getTag() != null) {
            position = (int)v.getTag();
        }
        // One listener serves both buttons, so the view id decides the action, and any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.tv_order_edit:
                if (itemClick != null && position != -1) {
                    itemClick.onEditClick(position);
                }
                break;
            case R.id.tv_order_delete:
                if (itemClick != null && position != -1) {
                    itemClick.onDeleteClick(position);
                }
                break;
            default:
                break;
        }
    }

    public interface IItemClick {
        void onEditClick(int position);
        void onDeleteClick(int position);
    }

    /**
     * ButterKnife.bind fills these fields in the constructor through the matching _ViewBinding
     * class, so they are set before any onBindItemHolder call.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder{
        final TextOrdersAdapter adapter;

        @BindView(R.id.tv_order_name)
        TextView tvOrderName;

        @BindView(R.id.tv_order_phone)
        TextView tvOrderPhone;

        @BindView(R.id.tv_order_address)
        TextView tvOrderAddress;

        @BindView(R.id.tv_order_edit)
        TextView tvOrderEdit;

        @BindView(R.id.tv_order_delete)
        TextView tvOrderDelete;

        public ItemViewHolder(TextOrdersAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;
            ButterKnife.bind(this, v);
        }
    }
}
