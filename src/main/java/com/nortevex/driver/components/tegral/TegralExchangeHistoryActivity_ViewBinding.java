/*
 * Binds TegralExchangeHistoryActivity's list layout and back control. Construction finds the
 * required listView and stores it on the activity. It then attaches a debounced listener to
 * backlayout that calls back, keeping that view in view2131820730 so unbind can detach the
 * listener. unbind clears both references and may run only once.
 */
package com.nortevex.driver.components.tegral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class TegralExchangeHistoryActivity_ViewBinding implements Unbinder {
  private TegralExchangeHistoryActivity target;

  private View view2131820730;

  @UiThread
  public TegralExchangeHistoryActivity_ViewBinding(TegralExchangeHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TegralExchangeHistoryActivity_ViewBinding(final TegralExchangeHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is absent or the view is not a
    // YnRefreshLinearLayout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", YnRefreshLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backlayout, "method 'back'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TegralExchangeHistoryActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
