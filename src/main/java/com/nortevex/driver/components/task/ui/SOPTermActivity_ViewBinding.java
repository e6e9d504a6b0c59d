/*
 * Connects SOPTermActivity's view fields and close handler to views found under a root view, which
 * defaults to the window's decor view. The constructor looks up the title text, the refresh layout
 * and the close icon, and throws if any is missing or has the wrong type. unbind reverses this
 * once, clearing the fields and the click listener.
 */
package com.nortevex.driver.components.task.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class SOPTermActivity_ViewBinding implements Unbinder {
  private SOPTermActivity target;

  /**
   * Kept so that unbind can detach the click listener from the close icon.
   */
  private View view2131820730;

  @UiThread
  public SOPTermActivity_ViewBinding(SOPTermActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SOPTermActivity_ViewBinding(final SOPTermActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sop_term_rl, "field 'refreshLayout'", YnRefreshLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeActivity'");
    view2131820730 = view;
    // The debouncing listener drops rapid repeated taps before it calls closeActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SOPTermActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.refreshLayout = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
