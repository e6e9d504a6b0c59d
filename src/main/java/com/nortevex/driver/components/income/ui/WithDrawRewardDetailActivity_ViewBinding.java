/*
 * Wires the reward detail activity's amount text, driver name text and list layout to views under
 * a root view, and routes debounced clicks on the close view to back. The one-argument constructor
 * uses the window's decor view as the root. unbind clears the three fields and the close listener.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class WithDrawRewardDetailActivity_ViewBinding implements Unbinder {
  private WithDrawRewardDetailActivity target;

  private View view2131820730;

  @UiThread
  public WithDrawRewardDetailActivity_ViewBinding(WithDrawRewardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawRewardDetailActivity_ViewBinding(final WithDrawRewardDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has a different type.
    target.tvDrawableMoney = Utils.findRequiredViewAsType(source, R.id.tv_drawable_money, "field 'tvDrawableMoney'", TextView.class);
    target.driverNameTv = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'driverNameTv'", TextView.class);
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
    // The close view is kept in a field so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'back'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawRewardDetailActivity target = this.target;
    // Rejects a repeat call once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so they no longer point at the layout's views.
    target.tvDrawableMoney = null;
    target.driverNameTv = null;
    target.recyclerLayout = null;

    // The listener is detached from the stored close view before the reference is dropped.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
