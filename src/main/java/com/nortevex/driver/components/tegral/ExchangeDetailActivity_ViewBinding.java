/*
 * Binds ExchangeDetailActivity's annotated fields to views under a given root, wires the head_left
 * click to back(), and undoes both in unbind. The one-argument constructor uses the window's decor
 * view as root, so it needs the activity's content layout to be set already. Each lookup is
 * required: a missing or wrongly typed view throws, and the message names the field or method.
 */
package com.nortevex.driver.components.tegral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.components.tegral.view.ProductBaseView;

public class ExchangeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already gone.
   */
  private ExchangeDetailActivity target;

  /**
   * Keeps the clickable view so that unbind can detach its listener.
   */
  private View view2131820730;

  @UiThread
  public ExchangeDetailActivity_ViewBinding(ExchangeDetailActivity target) {
    // Delegates to the two-argument constructor with the decor view, which contains every view in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeDetailActivity_ViewBinding(final ExchangeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
    target.exchangeInfo = Utils.findRequiredViewAsType(source, R.id.exchange_info, "field 'exchangeInfo'", TextView.class);
    target.productBaseInfoView = Utils.findRequiredViewAsType(source, R.id.product_base_info, "field 'productBaseInfoView'", ProductBaseView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.delivery_address_view, "field 'addressView'", TextView.class);
    target.contactUserView = Utils.findRequiredViewAsType(source, R.id.contact_user_view, "field 'contactUserView'", TextView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.mobile_view, "field 'mobileView'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    target.contactLayout = Utils.findRequiredViewAsType(source, R.id.contact_layout, "field 'contactLayout'", LinearLayout.class);
    target.mobileLayout = Utils.findRequiredViewAsType(source, R.id.mobile_layout, "field 'mobileLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.head_left, "method 'back'");
    view2131820730 = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap does not call
    // back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the view references, so the activity holds no views after
    // unbind.
    target.timeView = null;
    target.exchangeInfo = null;
    target.productBaseInfoView = null;
    target.addressView = null;
    target.contactUserView = null;
    target.mobileView = null;
    target.addressLayout = null;
    target.contactLayout = null;
    target.mobileLayout = null;

    // Removing the listener also drops the anonymous listener's reference to the activity.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
