/*
 * Binds RewardEmptyActivity's layout field and two click handlers to views found under a root
 * view, and undoes those bindings in unbind. Either constructor does all lookups at once, so
 * construction has to wait until the activity's content view exists. Clicks pass through a
 * debouncing listener before reaching inviteDriver or back. unbind clears the activity reference
 * first, so it works once per binding.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class RewardEmptyActivity_ViewBinding implements Unbinder {
  private RewardEmptyActivity target;

  /**
   * Keeps the invite view so unbind can detach its listener without a second lookup.
   */
  private View view2131821271;

  private View view2131820730;

  @UiThread
  public RewardEmptyActivity_ViewBinding(RewardEmptyActivity target) {
    // With no root given, the window's decor view is used, so the lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardEmptyActivity_ViewBinding(final RewardEmptyActivity target, View source) {
    this.target = target;

    View view;
    // The "Required" lookups fail with the quoted description if the id is missing or the view has
    // a different type, rather than leaving the field null.
    target.layout = Utils.findRequiredViewAsType(source, R.id.reward_layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.invite_driver, "method 'inviteDriver'");
    view2131821271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteDriver(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131820730 = view;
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
    RewardEmptyActivity target = this.target;
    // Nulling target before any other step makes a repeated unbind throw here instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    view2131821271.setOnClickListener(null);
    view2131821271 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
