/*
 * Binds the mileage text field of a TransportPathActivity and wires its back button to back(),
 * then clears both on unbind. The back view is kept in a field so its listener can be removed
 * later. Unbind may be called only once.
 */
package com.nortevex.driver.components.arrangement.ui.transportpath;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class TransportPathActivity_ViewBinding implements Unbinder {
  private TransportPathActivity target;

  private View view2131820730;

  @UiThread
  public TransportPathActivity_ViewBinding(TransportPathActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportPathActivity_ViewBinding(final TransportPathActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_mileage is missing or is not a TextView.
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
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
    TransportPathActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMileage = null;

    // Detaching the listener drops its reference to the activity.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
