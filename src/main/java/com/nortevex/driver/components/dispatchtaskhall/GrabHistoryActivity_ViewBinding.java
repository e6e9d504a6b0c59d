/*
 * Binds GrabHistoryActivity's list layout and bottom text view, and routes taps on the left header
 * container to its onClick. The one-argument constructor searches the window's decor view, so it
 * must run after the content view is set. unbind clears both fields, removes the listener and
 * throws if called twice.
 */
package com.nortevex.driver.components.dispatchtaskhall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class GrabHistoryActivity_ViewBinding implements Unbinder {
  private GrabHistoryActivity target;

  /**
   * The only reference to the left container, kept so unbind can detach its listener.
   */
  private View view2131820730;

  @UiThread
  public GrabHistoryActivity_ViewBinding(GrabHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabHistoryActivity_ViewBinding(final GrabHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
    target.tvGrabHistoryBottom = Utils.findRequiredViewAsType(source, R.id.tv_grab_history_bottom, "field 'tvGrabHistoryBottom'", TextView.class);
    // No field is bound for this view; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ll_left_container, "method 'onClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLayout = null;
    target.tvGrabHistoryBottom = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
