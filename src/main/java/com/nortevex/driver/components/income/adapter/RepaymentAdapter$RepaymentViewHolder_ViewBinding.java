/*
 * Binds seven TextViews of a repayment row into the holder and keeps the holder in target so that
 * unbind can later null exactly those fields. The holder may use the views only between this
 * constructor and unbind, and calling unbind twice throws IllegalStateException because target is
 * already null.
 */
package com.nortevex.driver.components.income.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.nortevex.driver.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Sets the RepaymentViewHolder fields by view id. ButterKnife.bind in the holder's constructor
 * creates this class.
 */
public class RepaymentAdapter$RepaymentViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared only by unbind.
   */
  private RepaymentAdapter.RepaymentViewHolder target;

  /**
   * Each lookup throws if the id is absent or the view is of another type.
   */
  @UiThread
  public RepaymentAdapter$RepaymentViewHolder_ViewBinding(RepaymentAdapter.RepaymentViewHolder target, View source) {
    this.target = target;

    // If any of the seven ids is missing from the inflated layout, the lookup throws here and the
    // holder cannot be built.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvToRepayment = Utils.findRequiredViewAsType(source, R.id.tv_to_repayment, "field 'tvToRepayment'", TextView.class);
    // The title and info views come in two pairs, numbered 1 and 2 in both the field names and the
    // ids, and each field is bound to the id with the same number.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.tvInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_info_1, "field 'tvInfo1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info_2, "field 'tvInfo2'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentAdapter.RepaymentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind throws instead of running again.
    this.target = null;

    // Every field the constructor set is nulled here, so adding a field means adding it in both
    // places.
    target.tvTime = null;
    target.tvToRepayment = null;
    target.tvTitle1 = null;
    target.tvInfo1 = null;
    target.tvTitle2 = null;
    target.tvInfo2 = null;
    target.tvStatus = null;
  }
}
