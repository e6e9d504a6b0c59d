/*
 * Binds WithDrawFreightDetailActivity's amount label, list layout and title to views found by id
 * under a root view. Clicks on the close view reach closeActivity through a debouncing listener.
 * unbind clears those fields, detaches the listener and may run only once.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class WithDrawFreightDetailActivity_ViewBinding implements Unbinder {
  private WithDrawFreightDetailActivity target;

  private View view2131820730;

  @UiThread
  public WithDrawFreightDetailActivity_ViewBinding(WithDrawFreightDetailActivity target) {
    // The decor view root lets the lookups cover the entire activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawFreightDetailActivity_ViewBinding(final WithDrawFreightDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDrawableMoney = Utils.findRequiredViewAsType(source, R.id.tv_drawable_money, "field 'tvDrawableMoney'", TextView.class);
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeActivity'");
    // Kept so that unbind can remove the listener attached below.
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
    WithDrawFreightDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDrawableMoney = null;
    target.recyclerLayout = null;
    target.titleTv = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
