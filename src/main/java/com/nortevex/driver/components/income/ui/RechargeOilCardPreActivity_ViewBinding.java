/*
 * Connects RechargeOilCardPreActivity to its layout. The constructor assigns the four labels to
 * the activity's fields, then finds the back, apply-recharge, cancel and next views and routes
 * their clicks to onViewClick. Each clickable view is kept in a field so that unbind can detach
 * its listener. unbind clears the activity fields and listeners, and it may run only once per
 * binding.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class RechargeOilCardPreActivity_ViewBinding implements Unbinder {
  private RechargeOilCardPreActivity target;

  private View view2131820730;

  private View view2131821767;

  private View view2131821334;

  private View view2131821768;

  @UiThread
  public RechargeOilCardPreActivity_ViewBinding(RechargeOilCardPreActivity target) {
    // With no explicit root, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeOilCardPreActivity_ViewBinding(final RechargeOilCardPreActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, so the
    // layout must contain all four labels.
    target.tvBillCheckMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_check_money, "field 'tvBillCheckMoney'", TextView.class);
    target.tvApplyRecharge = Utils.findRequiredViewAsType(source, R.id.tv_apply_recharge, "field 'tvApplyRecharge'", TextView.class);
    target.tvApplyType = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'tvApplyType'", TextView.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "method 'onViewClick'");
    view2131820730 = view;
    // The debouncing listener ignores a second tap in the same burst, so a double tap on next does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_recharge, "method 'onViewClick'");
    view2131821767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClick'");
    view2131821334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "method 'onViewClick'");
    view2131821768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeOilCardPreActivity target = this.target;
    // Nulling target first makes a second unbind call fail here rather than touch cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillCheckMoney = null;
    target.tvApplyRecharge = null;
    target.tvApplyType = null;
    target.tvRechargeMoney = null;

    // Detaching the listeners stops clicks from reaching the activity after unbinding.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821767.setOnClickListener(null);
    view2131821767 = null;
    view2131821334.setOnClickListener(null);
    view2131821334 = null;
    view2131821768.setOnClickListener(null);
    view2131821768 = null;
  }
}
