/*
 * Connects an ExchangeProductConfirmActivity to its views. It fills the activity's five view
 * fields by id and sends clicks on head_left and confirm_exchange_btn to the activity's
 * onViewClicked. The constructor keeps the two clickable views so that unbind can later remove
 * their listeners. unbind also nulls the activity's fields and may run only once; a second call
 * throws IllegalStateException.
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

public class ExchangeProductConfirmActivity_ViewBinding implements Unbinder {
  private ExchangeProductConfirmActivity target;

  private View view2131820730;

  private View view2131821277;

  @UiThread
  public ExchangeProductConfirmActivity_ViewBinding(ExchangeProductConfirmActivity target) {
    // Views are searched from the whole window's decor view, so the activity's layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeProductConfirmActivity_ViewBinding(final ExchangeProductConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field or method in that error.
    target.productBaseInfoView = Utils.findRequiredViewAsType(source, R.id.product_base_info, "field 'productBaseInfoView'", ProductBaseView.class);
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.username_edit, "field 'usernameEdit'", EditText.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobile_edit, "field 'mobileEdit'", EditText.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", EditText.class);
    target.exchangeInfo = Utils.findRequiredViewAsType(source, R.id.exchange_info, "field 'exchangeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onViewClicked'");
    view2131820730 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one is handled, so
    // a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_exchange_btn, "method 'onViewClicked'");
    view2131821277 = view;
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
    ExchangeProductConfirmActivity target = this.target;
    // A null target marks bindings that are already cleared, which stops a repeated unbind from
    // touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productBaseInfoView = null;
    target.usernameEdit = null;
    target.mobileEdit = null;
    target.addressEdit = null;
    target.exchangeInfo = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821277.setOnClickListener(null);
    view2131821277 = null;
  }
}
