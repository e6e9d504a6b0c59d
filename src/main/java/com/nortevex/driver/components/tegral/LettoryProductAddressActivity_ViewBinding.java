/*
 * Connects a LettoryProductAddressActivity to its views. It fills the activity's five view fields
 * from the product_base_info_view, name, phone, address and exchanged_info ids. Clicks on back and
 * confirm go to onViewClicked, which switches on the view id. The two clickable views are kept so
 * unbind can remove their listeners; unbind nulls the activity's fields and throws
 * IllegalStateException if it is called again.
 */
package com.nortevex.driver.components.tegral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.components.tegral.view.ProductBaseView;

public class LettoryProductAddressActivity_ViewBinding implements Unbinder {
  private LettoryProductAddressActivity target;

  private View view2131820730;

  private View view2131821277;

  @UiThread
  public LettoryProductAddressActivity_ViewBinding(LettoryProductAddressActivity target) {
    // Lookups start from the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LettoryProductAddressActivity_ViewBinding(final LettoryProductAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // These ids must match the activity's @BindView annotations; a missing id or wrong view class
    // throws here, during construction.
    target.productBaseInfoView = Utils.findRequiredViewAsType(source, R.id.product_base_info_view, "field 'productBaseInfoView'", ProductBaseView.class);
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.name, "field 'usernameEdit'", EditText.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mobileEdit'", EditText.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressEdit'", EditText.class);
    target.exchangeInfo = Utils.findRequiredViewAsType(source, R.id.exchanged_info, "field 'exchangeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131821277 = view;
    // Debounced, so rapid taps on confirm cannot start two address submissions through one burst
    // of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LettoryProductAddressActivity target = this.target;
    // A cleared target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productBaseInfoView = null;
    target.usernameEdit = null;
    target.mobileEdit = null;
    target.addressEdit = null;
    target.exchangeInfo = null;

    // Detaching the listeners releases their references to the activity, which each anonymous
    // listener captures.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821277.setOnClickListener(null);
    view2131821277 = null;
  }
}
