/*
 * Binds UndrawableMoneyBriefActivity's refresh layout field and its back click handler to views
 * under a root view, and clears both in unbind. Both constructors do the lookups right away. The
 * click path goes through a debouncing listener to onBackClicked. A second unbind throws because
 * the activity reference is cleared at the start.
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

public class UndrawableMoneyBriefActivity_ViewBinding implements Unbinder {
  private UndrawableMoneyBriefActivity target;

  /**
   * Kept so unbind can remove the back listener.
   */
  private View view2131820730;

  @UiThread
  public UndrawableMoneyBriefActivity_ViewBinding(UndrawableMoneyBriefActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UndrawableMoneyBriefActivity_ViewBinding(final UndrawableMoneyBriefActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if recyclerLayout is missing or is not a
    // YnRefreshLinearLayout.
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recyclerLayout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UndrawableMoneyBriefActivity target = this.target;
    // Clearing target first is what turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLayout = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
