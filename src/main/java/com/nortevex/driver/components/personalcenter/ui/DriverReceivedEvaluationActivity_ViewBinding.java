/*
 * Connects the activity's three BindView fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view; unbind nulls the fields and may run
 * only once.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.view.EvaluationTopView;

public class DriverReceivedEvaluationActivity_ViewBinding implements Unbinder {
  private DriverReceivedEvaluationActivity target;

  @UiThread
  public DriverReceivedEvaluationActivity_ViewBinding(DriverReceivedEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverReceivedEvaluationActivity_ViewBinding(DriverReceivedEvaluationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // quoted field in its error.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", EvaluationTopView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", YnRefreshLinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverReceivedEvaluationActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.refreshLayout = null;
    target.noDataLayout = null;
  }
}
