/*
 * Finds the image, sold-out flag, name, price and root views of a product row by id and stores
 * them on the holder. unbind nulls those fields and may run only once.
 */
package com.nortevex.driver.components.tegral.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.CircleImageView;

public class ProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ProductViewHolder target;

  @UiThread
  public ProductAdapter$ProductViewHolder_ViewBinding(ProductAdapter.ProductViewHolder target, View source) {
    this.target = target;

    // The image must be a CircleImageView and the root a LinearLayout. A missing id or a different
    // view type throws while the row is being bound.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", CircleImageView.class);
    target.shownOverFlag = Utils.findRequiredViewAsType(source, R.id.tv_shown_over, "field 'shownOverFlag'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.tv_shown_price, "field 'priceView'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.ProductViewHolder target = this.target;
    // The first unbind sets target to null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.shownOverFlag = null;
    target.nameView = null;
    target.priceView = null;
    target.rootView = null;
  }
}
