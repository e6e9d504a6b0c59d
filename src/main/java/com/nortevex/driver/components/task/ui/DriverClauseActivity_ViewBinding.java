/*
 * Binds the clause screen's title text view and list view into the activity. It wires the back
 * button to closeActivity with a debounced listener. unbind nulls the target first, so a repeated
 * call throws, then clears the fields and the listener.
 */
package com.nortevex.driver.components.task.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class DriverClauseActivity_ViewBinding implements Unbinder {
  private DriverClauseActivity target;

  private View closeView;

  @UiThread
  public DriverClauseActivity_ViewBinding(DriverClauseActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverClauseActivity_ViewBinding(final DriverClauseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
    // Required lookup: a layout without this id fails at bind time, not at the first click.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'closeActivity'");
    closeView = view;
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
    DriverClauseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields ensures a second unbind hits the guard above.
    this.target = null;

    target.tvTitle = null;
    target.listView = null;

    // Detaching the listener releases the anonymous class's hold on the activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
