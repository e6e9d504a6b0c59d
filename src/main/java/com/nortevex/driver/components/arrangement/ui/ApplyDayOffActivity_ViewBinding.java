/*
 * Connects ApplyDayOffActivity's four buttons to its handlers: back goes to closeActivity, the two
 * day pickers go to calendarStart and calendarEnd, and the apply button goes to submit. Each view
 * is kept in its own field only so unbind can remove its listener again, and the activity gets no
 * view fields.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ApplyDayOffActivity_ViewBinding implements Unbinder {
  private ApplyDayOffActivity target;

  private View view2131820730;

  private View view2131820919;

  private View view2131820923;

  private View view2131820916;

  @UiThread
  public ApplyDayOffActivity_ViewBinding(ApplyDayOffActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyDayOffActivity_ViewBinding(final ApplyDayOffActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'closeActivity'");
    view2131820730 = view;
    // The anonymous listener holds target directly, so unbind must clear the listener and not just
    // the target field. The debouncing base class also drops repeat clicks until the main thread
    // runs its next message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_first, "method 'calendarStart'");
    view2131820919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calendarStart(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_last, "method 'calendarEnd'");
    view2131820923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calendarEnd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_day_off_btn, "method 'submit'");
    view2131820916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyDayOffActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131820919.setOnClickListener(null);
    view2131820919 = null;
    view2131820923.setOnClickListener(null);
    view2131820923 = null;
    view2131820916.setOnClickListener(null);
    view2131820916 = null;
  }
}
