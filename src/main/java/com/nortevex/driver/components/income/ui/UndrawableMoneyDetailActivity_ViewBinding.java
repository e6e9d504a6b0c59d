/*
 * Binds UndrawableMoneyDetailActivity's list layout, reason and amount text views, and back click
 * handler to views under a root view, and clears them in unbind. The lookups happen in the
 * constructor, so the activity's layout must already be inflated. A back click goes through a
 * debouncing listener to onBackClicked. unbind clears the activity reference first, so it can run
 * only once.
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

public class UndrawableMoneyDetailActivity_ViewBinding implements Unbinder {
  private UndrawableMoneyDetailActivity target;

  /**
   * Holds the back view so its listener can be removed in unbind.
   */
  private View view2131820730;

  @UiThread
  public UndrawableMoneyDetailActivity_ViewBinding(UndrawableMoneyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UndrawableMoneyDetailActivity_ViewBinding(final UndrawableMoneyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its quoted description when the id is absent or the view
    // type does not match, so the activity's fields are never left null after binding.
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recyclerLayout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
    target.resonTv = Utils.findRequiredViewAsType(source, R.id.reson_tv, "field 'resonTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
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
    UndrawableMoneyDetailActivity target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLayout = null;
    target.resonTv = null;
    target.moneyTv = null;

    // Detaching the listener drops the anonymous class that refers to the activity.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
