/*
 * Binds DriverTrainingActivity's WebView field and its back button, and undoes both in unbind. The
 * back view is kept in a field so its listener can be removed later.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class DriverTrainingActivity_ViewBinding implements Unbinder {
  private DriverTrainingActivity target;

  private View backView;

  @UiThread
  public DriverTrainingActivity_ViewBinding(DriverTrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverTrainingActivity_ViewBinding(final DriverTrainingActivity target, View source) {
    this.target = target;

    View view;
    target.trainingView = Utils.findRequiredViewAsType(source, R.id.trainingView, "field 'trainingView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener ignores taps that follow too closely, so quick repeated taps call
    // back only once.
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
    DriverTrainingActivity target = this.target;
    // Calling unbind twice throws; removing the listener below stops the back view from calling
    // into the activity after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainingView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
