/*
 * Wires ProductDetailActivity's views and click handlers from a view tree, and later releases
 * them. The one-argument constructor binds against the activity window's decor view. The
 * two-argument constructor looks up five typed views and the confirm button, stores each on the
 * activity, and attaches debounced click listeners that call onConfirmClick and back. The two
 * clickable views are kept in view2131821277 and view2131820730 so unbind can detach their
 * listeners. unbind may run only once, after binding.
 */
package com.nortevex.driver.components.tegral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  private View view2131821277;

  private View view2131820730;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception carrying the quoted description if the id is
    // missing or the view has the wrong type, so a layout lacking any of these ids cannot bind.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'imageView'", SimpleDraweeView.class);
    target.costView = Utils.findRequiredViewAsType(source, R.id.cost_tagral_txt, "field 'costView'", TextView.class);
    target.exchangeInfo = Utils.findRequiredViewAsType(source, R.id.exchange_info, "field 'exchangeInfo'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.stockNumView = Utils.findRequiredViewAsType(source, R.id.stock_num, "field 'stockNumView'", TextView.class);
    // The button is first found as a plain View so that one object can be cast for the field,
    // remembered for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_implement, "field 'confirmBtn' and method 'onConfirmClick'");
    target.confirmBtn = Utils.castView(view, R.id.btn_implement, "field 'confirmBtn'", TextView.class);
    view2131821277 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap calls onConfirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backlayout, "method 'back'");
    view2131820730 = view;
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
    ProductDetailActivity target = this.target;
    // Nulling target on the first call makes a second unbind fail here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.costView = null;
    target.exchangeInfo = null;
    target.titleView = null;
    target.stockNumView = null;
    target.confirmBtn = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, not
    // just the field references.
    view2131821277.setOnClickListener(null);
    view2131821277 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
