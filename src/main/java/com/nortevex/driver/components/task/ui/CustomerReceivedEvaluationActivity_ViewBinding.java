/*
 * Looks up the title text view and the refreshing linear layout in the evaluation screen and
 * stores them in the activity's fields. It also wires the close icon to closeActivity through a
 * debounced click listener. unbind later clears those fields and the listener, and may run only
 * once per binding.
 */
package com.nortevex.driver.components.task.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class CustomerReceivedEvaluationActivity_ViewBinding implements Unbinder {
  private CustomerReceivedEvaluationActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View closeView;

  @UiThread
  public CustomerReceivedEvaluationActivity_ViewBinding(CustomerReceivedEvaluationActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerReceivedEvaluationActivity_ViewBinding(final CustomerReceivedEvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.container_refresh_linear, "field 'refreshLayout'", YnRefreshLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeActivity'");
    closeView = view;
    // The debouncing listener filters rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerReceivedEvaluationActivity target = this.target;
    // A null target marks bindings already released, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
