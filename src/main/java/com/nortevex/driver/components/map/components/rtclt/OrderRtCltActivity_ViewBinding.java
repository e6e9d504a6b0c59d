/*
 * Binds views for OrderRtCltActivity. The constructor finds the title TextView and the go_back
 * view in the given root and fails if either one is missing. Clicks on go_back go through a
 * debouncing listener to target.onClick. unbind may run only once; it clears the title field and
 * detaches the listener, so the binding no longer references the activity.
 */
package com.nortevex.driver.components.map.components.rtclt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class OrderRtCltActivity_ViewBinding implements Unbinder {
  private OrderRtCltActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  private View view2131820730;

  @UiThread
  public OrderRtCltActivity_ViewBinding(OrderRtCltActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRtCltActivity_ViewBinding(final OrderRtCltActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRtCltActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
