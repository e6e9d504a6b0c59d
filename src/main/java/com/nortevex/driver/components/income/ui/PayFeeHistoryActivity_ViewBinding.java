/*
 * Connects PayFeeHistoryActivity to its layout: stores the recycler_layout view in the activity
 * and sends clicks on back_iv, debounced, to onBackClicked. unbind reverses both.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class PayFeeHistoryActivity_ViewBinding implements Unbinder {
  private PayFeeHistoryActivity target;

  /**
   * Kept so unbind can detach the back button listener.
   */
  private View view2131820730;

  @UiThread
  public PayFeeHistoryActivity_ViewBinding(PayFeeHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFeeHistoryActivity_ViewBinding(final PayFeeHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if recycler_layout is missing or is not a YnRefreshLinearLayout.
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onBackClicked'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFeeHistoryActivity target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLayout = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
