/*
 * Fills TermHolder's fields from its item view. It looks up six views by id, resolves three
 * colours through ContextCompat using the view's context, and reads five format strings from that
 * context's resources. TermHolder's constructor calls ButterKnife.bind, which leads here, so every
 * field is set before bindData first runs. unbind clears only the six view fields. The colours and
 * strings stay on the holder.
 */
package com.nortevex.driver.components.finance.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class InstallmentAdapter$TermHolder_ViewBinding implements Unbinder {
    private InstallmentAdapter.TermHolder target;

    @UiThread
    public InstallmentAdapter$TermHolder_ViewBinding(
            InstallmentAdapter.TermHolder target, View source) {
        this.target = target;

        // The root row is taken as a plain View with no type check, since it is only used for tags
        // and clicks.
        target.mRootLayout = Utils.findRequiredView(source, R.id.item_root_layout, "field 'mRootLayout'");
        target.mSelectedIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'mSelectedIv'", ImageView.class);
        target.mTermRepayTv = Utils.findRequiredViewAsType(source, R.id.repay_tv, "field 'mTermRepayTv'", TextView.class);
        target.mRepaymentDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mRepaymentDateTv'", TextView.class);
        target.mTermMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mTermMoneyTv'", TextView.class);
        target.mTermStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mTermStatusTv'", TextView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor resolves the colour in a way that works across API levels.
        target.mUnpaidColor = ContextCompat.getColor(context, R.color.registration_num);
        target.mRepaidColor = ContextCompat.getColor(context, R.color.green_43);
        target.mOverdueColor = ContextCompat.getColor(context, R.color.overdue_red);
        // Each string is read once per holder here. bindData later passes them to String.format.
        target.mRepayFormat = res.getString(R.string.installment_repay_format);
        target.mDateFormat = res.getString(R.string.installment_date_format);
        target.mMoneyFormat = res.getString(R.string.installment_money_format);
        target.mOverdueFormat = res.getString(R.string.installment_overdue_format);
        target.mRepayInOrderFormat = res.getString(R.string.installment_repay_in_order_format);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstallmentAdapter.TermHolder target = this.target;
        // A second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootLayout = null;
        target.mSelectedIv = null;
        target.mTermRepayTv = null;
        target.mRepaymentDateTv = null;
        target.mTermMoneyTv = null;
        target.mTermStatusTv = null;
    }
}
