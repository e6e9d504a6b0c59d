/*
 * Points DriverInviteDetailActivity's listview field at the view found under a source view and
 * routes back-button clicks to onClick; unbind undoes both.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class DriverInviteDetailActivity_ViewBinding implements Unbinder {
  private DriverInviteDetailActivity target;

  private View view2131820730;

  @UiThread
  public DriverInviteDetailActivity_ViewBinding(DriverInviteDetailActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverInviteDetailActivity_ViewBinding(final DriverInviteDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ivback, "method 'onClick'");
    view2131820730 = view;
    // The debouncing listener ignores taps that follow one another too quickly, so a double tap
    // calls onClick once.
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
    DriverInviteDetailActivity target = this.target;
    // A second unbind throws. Clearing target first means this binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;

    // view2131820730 is kept only so that its listener can be removed here.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
