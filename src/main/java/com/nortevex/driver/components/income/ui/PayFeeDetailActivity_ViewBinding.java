/*
 * Connects PayFeeDetailActivity to its layout. It looks up each view id once, stores the view in
 * the matching activity field, and routes clicks on back_iv to onBackClicked. unbind undoes all of
 * this.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class PayFeeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private PayFeeDetailActivity target;

  /**
   * Keeps the back_iv view so unbind can remove its click listener.
   */
  private View view2131820730;

  @UiThread
  public PayFeeDetailActivity_ViewBinding(PayFeeDetailActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFeeDetailActivity_ViewBinding(final PayFeeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.payMethodTv = Utils.findRequiredViewAsType(source, R.id.pay_method_tv, "field 'payMethodTv'", TextView.class);
    target.payFeeNumberTv = Utils.findRequiredViewAsType(source, R.id.pay_fee_number_tv, "field 'payFeeNumberTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.drawStatusLl = Utils.findRequiredViewAsType(source, R.id.draw_status_ll, "field 'drawStatusLl'", LinearLayout.class);
    target.drawDepositStatusTv = Utils.findRequiredViewAsType(source, R.id.draw_deposit_status_tv, "field 'drawDepositStatusTv'", TextView.class);
    target.numLabelTv = Utils.findRequiredViewAsType(source, R.id.num_label_tv, "field 'numLabelTv'", TextView.class);
    target.payWayLabelTv = Utils.findRequiredViewAsType(source, R.id.pay_way_label_tv, "field 'payWayLabelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onBackClicked'");
    view2131820730 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onBackClicked
    // once.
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
    PayFeeDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.typeTv = null;
    target.timeTv = null;
    target.payMethodTv = null;
    target.payFeeNumberTv = null;
    target.tvTitle = null;
    target.drawStatusLl = null;
    target.drawDepositStatusTv = null;
    target.numLabelTv = null;
    target.payWayLabelTv = null;

    // Removing the listener drops the link from the button back to the activity.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
