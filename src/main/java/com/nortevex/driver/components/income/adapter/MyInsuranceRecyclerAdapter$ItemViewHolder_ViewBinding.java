/*
 * Wires the four views of an insurance list row into the fields of
 * MyInsuranceRecyclerAdapter.ItemViewHolder, and clears them again on unbind. The constructor must
 * run first, and unbind may run only once.
 */
package com.nortevex.driver.components.income.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyInsuranceRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyInsuranceRecyclerAdapter.ItemViewHolder target;

  @UiThread
  public MyInsuranceRecyclerAdapter$ItemViewHolder_ViewBinding(MyInsuranceRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it. ButterKnife's
    // findRequiredViewAsType throws when the view is absent or of another type, so a row layout
    // that lacks any of these ids fails here.
    target.llayoutItem = Utils.findRequiredViewAsType(source, R.id.llayout_item, "field 'llayoutItem'", LinearLayout.class);
    target.tvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_license_plate, "field 'tvLicensePlate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInsuranceRecyclerAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayoutItem = null;
    target.tvLicensePlate = null;
    target.tvStatus = null;
    target.tvApplyTime = null;
  }
}
