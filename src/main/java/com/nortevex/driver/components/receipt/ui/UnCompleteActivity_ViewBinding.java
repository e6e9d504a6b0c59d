/*
 * Connects UnCompleteActivity's bound list field and its back() handler to views found under a
 * source view, and undoes both in unbind. The one-argument constructor searches the window's decor
 * view, so the content view must already be set.
 */
package com.nortevex.driver.components.receipt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class UnCompleteActivity_ViewBinding implements Unbinder {
  private UnCompleteActivity target;

  private View view2131820730;

  @UiThread
  public UnCompleteActivity_ViewBinding(UnCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnCompleteActivity_ViewBinding(final UnCompleteActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or not a ListView; the quoted text names the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_uncomplete, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_back, "method 'back'");
    view2131820730 = view;
    // The debouncing listener ignores repeated taps in quick succession, so back() runs once per
    // burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UnCompleteActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    // Detaching the listener drops its reference to the activity held through the button.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
