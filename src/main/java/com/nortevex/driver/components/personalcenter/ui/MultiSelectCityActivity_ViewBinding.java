/*
 * Connects the close and done views of a MultiSelectCityActivity to its closeActivity and
 * doneSelect methods through ButterKnife debouncing click listeners. It holds both views so that
 * unbind can remove the listeners. The one-argument constructor searches the activity's decor
 * view.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class MultiSelectCityActivity_ViewBinding implements Unbinder {
  private MultiSelectCityActivity target;

  private View closeView;

  private View doneView;

  @UiThread
  public MultiSelectCityActivity_ViewBinding(MultiSelectCityActivity target) {
    // The decor view is the search root, so the activity's layout must already be set, or
    // findRequiredView cannot find the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiSelectCityActivity_ViewBinding(final MultiSelectCityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_close, "method 'closeActivity'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'doneSelect'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneSelect(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
