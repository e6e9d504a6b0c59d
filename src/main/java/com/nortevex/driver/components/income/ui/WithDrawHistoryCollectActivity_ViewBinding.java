/*
 * Binds the collect history activity's list field and close button to views found under a root
 * view, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the root. Clicks on the close view go through a debouncing listener to closeActivity.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class WithDrawHistoryCollectActivity_ViewBinding implements Unbinder {
  private WithDrawHistoryCollectActivity target;

  private View view2131820730;

  @UiThread
  public WithDrawHistoryCollectActivity_ViewBinding(WithDrawHistoryCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawHistoryCollectActivity_ViewBinding(final WithDrawHistoryCollectActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a YnRefreshLinearLayout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_drawable_history, "field 'listView'", YnRefreshLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'closeActivity'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawHistoryCollectActivity target = this.target;
    // A second unbind is rejected because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    // The listener is detached from the stored close view before that reference is dropped.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
