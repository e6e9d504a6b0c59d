/*
 * Attaches RegisterActivity's WebView field and back-button click handler to views found under a
 * root view, and undoes both in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Both lookups are required, so a missing id fails at bind time. unbind
 * nulls the activity's field and detaches the click listener.
 */
package com.nortevex.driver.components.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View view2131820730;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.registerView = Utils.findRequiredViewAsType(source, R.id.register_view, "field 'registerView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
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
    RegisterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerView = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
