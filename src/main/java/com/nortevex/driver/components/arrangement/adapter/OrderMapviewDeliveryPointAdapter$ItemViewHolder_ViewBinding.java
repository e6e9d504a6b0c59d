/*
 * Wires an OrderMapviewDeliveryPointAdapter.ItemViewHolder to its layout: the constructor looks up
 * the tv_order_name view in the item view and stores it on the holder, and unbind clears it again.
 */
package com.nortevex.driver.components.arrangement.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nortevex.driver.R;

public class OrderMapviewDeliveryPointAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OrderMapviewDeliveryPointAdapter.ItemViewHolder target;

  @UiThread
  public OrderMapviewDeliveryPointAdapter$ItemViewHolder_ViewBinding(OrderMapviewDeliveryPointAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMapviewDeliveryPointAdapter.ItemViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderName = null;
  }
}
