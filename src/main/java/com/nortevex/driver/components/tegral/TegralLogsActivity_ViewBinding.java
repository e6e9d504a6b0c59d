/*
 * Binds TegralLogsActivity's list layout and back control. Construction stores the required
 * listView on the activity and gives backlayout a debounced listener that calls back, keeping that
 * view in view2131820730. unbind nulls the field and detaches the listener, and a second call
 * throws.
 */
package com.nortevex.driver.components.tegral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class TegralLogsActivity_ViewBinding implements Unbinder {
  private TegralLogsActivity target;

  private View view2131820730;

  @UiThread
  public TegralLogsActivity_ViewBinding(TegralLogsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TegralLogsActivity_ViewBinding(final TegralLogsActivity target, View source) {
    this.target = target;

    View view;
    // Binding fails with an exception naming the field if the layout has no such id or the view is
    // not a YnRefreshLinearLayout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", YnRefreshLinearLayout.class);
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
    TegralLogsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    // Detaching the listener releases the anonymous class's captured reference to the activity.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
