/*
 * Fills each row of the uncompleted-session list with the customer's name and the time the receipt
 * needs, both inserted into format strings. The owning activity supplies the resources used for
 * formatting.
 */
package com.nortevex.driver.components.receipt.ui;

import android.content.Context;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.adapter.CommonAdapter;
import com.nortevex.driver.common.base.adapter.ViewHolder;
import com.nortevex.driver.components.receipt.bean.UnCompleteSession;
import com.nortevex.driver.util.TimeUtil;

class UnCompleteItemAdapter extends CommonAdapter<UnCompleteSession.UnCompleteItem> {

    final UnCompleteActivity activity;

    UnCompleteItemAdapter(UnCompleteActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, UnCompleteSession.UnCompleteItem item) {
        TextView tvName = (TextView) holder.getView(R.id.tv_sessioned_name);
        // The resource string takes the customer name as its format argument, so wording stays in
        // resources.
        tvName.setText(activity.getResources().getString(R.string.confirm_receipt_customer_name,
                item.getCustomerName()));
        TextView tvTime = (TextView) holder.getView(R.id.tv_sessioned_time);
        // The raw work time is first turned into display text by TimeUtil, then placed into the
        // format string.
        tvTime.setText(activity.getResources().getString(R.string.confirm_receipt_need_time,
                TimeUtil.getReceiptTimeDisplay(item.getWorkTime())));
    }
}
