/*
 * Recycler adapter for scanned order records: each row shows the third-party order number, type
 * text and creation time, plus a delete icon when enabled. Tapping the icon opens a confirmation
 * dialog; confirming sends ScanOrderControl.deleteOrder with the record's ids and this adapter's
 * itId. On success the row is removed, the optional listener is told, and the server message is
 * toasted; on error only the message is shown. One adapter instance is the click listener for
 * every icon, and the clicked record travels as the icon's tag.
 */
package com.nortevex.driver.components.scanorder.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.scanorder.api.ScanOrderControl;
import com.nortevex.driver.components.scanorder.bean.ScanOrderBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

public class OrderListAdapter extends BaseRecyclerViewAdapter<ScanOrderBean> implements View.OnClickListener {

    /**
     * Read at bind time, so changing it affects only rows bound afterwards, not rows already on
     * screen.
     */
    private boolean showDeleteBtn = true;

    /**
     * Optional; checked for null before each use.
     */
    IDeleteOrderListener listener;

    private ScanOrderControl control;

    /**
     * Sent as the itid value with every delete request from this adapter.
     */
    private long itId;

    public OrderListAdapter(Context context, YnRefreshLinearLayout refreshLayout,
                            ScanOrderControl control, long itId) {
        super(context, refreshLayout);
        this.control = control;
        this.itId = itId;
    }

    public void setShowDeleteBtn(boolean show) {
        this.showDeleteBtn = show;
    }

    public void setDeleteListener(IDeleteOrderListener l) {
        this.listener = l;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        OrderListAdapter.ViewHolder viewHolder = (OrderListAdapter.ViewHolder) holder;
        ScanOrderBean bean = data.get(position);
        // Both branches set visibility because holders are recycled; a holder hidden earlier would
        // otherwise stay hidden.
        if (showDeleteBtn) {
            viewHolder.imgDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgDelete.setVisibility(View.GONE);
        }
        viewHolder.tvOrderNo.setText(bean.getThirdPartyOrderNo());
        viewHolder.tvType.setText(bean.getTypeDisplay());
        viewHolder.tvTime.setText(bean.getCreatedAt());

        // Rewritten on every bind so a recycled icon points at the record now shown, which onClick
        // reads back.
        viewHolder.imgDelete.setTag(bean);
        viewHolder.imgDelete.setOnClickListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.order_recycler_item, parent, false);
        return new OrderListAdapter.ViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        // Safe only because the adapter registers itself solely on delete icons, whose tag is
        // always a ScanOrderBean.
        ScanOrderBean bean = (ScanOrderBean) v.getTag();
        showConfirmDialog(bean);
    }

    private void showConfirmDialog(final ScanOrderBean bean) {
        // The order number is inserted into the confirmation text so the user sees which record
        // goes.
        String msg = context.getString(R.string.scancode_order_delete_confirm,
                bean.getThirdPartyOrderNo());
        WithImageDialogUtil.showDeleteConfirmDialog(context, msg,
                new WithImageDialog.DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        deleteOrder(bean);
                    }

                    // Cancelling leaves the row and server data untouched.
                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                    }
                });
    }

    final void deleteOrder(final ScanOrderBean bean) {
        control.deleteOrder(bean.getId(), bean.getCustomerId(), bean.getTransEventId(), itId,
                bean.getThirdPartyOrderNo(), new NetListener<BaseBean>((Activity) context) {
                    @Override
                    protected void onControlResponseOk(ResponseData<BaseBean> data) {
                        // The row is removed only after the server confirms, then the listener is
                        // informed.
                        OrderListAdapter.this.notifyItemRemove(bean);
                        if (listener != null) {
                            listener.onOrderDelete(bean);
                        }
                        UIUtil.showToast(data.getDataMsg());
                    }

                    @Override
                    protected void onControlResponseError(ResponseData<BaseBean> data) {
                        // On failure the row stays in the list; only the server's message is
                        // shown.
                        UIUtil.showToast(data.getDataMsg());
                    }
                });
    }

    /**
     * Looks up the row's four views once per inflated layout so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvOrderNo;
        TextView tvType;
        TextView tvTime;
        ImageView imgDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvOrderNo = (TextView) itemView.findViewById(R.id.tv_order_no);
            tvType = (TextView) itemView.findViewById(R.id.tv_order_type);
            tvTime = (TextView) itemView.findViewById(R.id.tv_order_time);
            imgDelete = (ImageView) itemView.findViewById(R.id.img_order_delete);
        }
    }

    /**
     * Receives each record after its deletion succeeds on the server.
     */
    public interface IDeleteOrderListener {
        void onOrderDelete(ScanOrderBean bean);
    }
}
