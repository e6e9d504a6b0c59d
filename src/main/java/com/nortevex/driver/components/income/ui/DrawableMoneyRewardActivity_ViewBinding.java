/*
 * Connects DrawableMoneyRewardActivity's views and back-button handler to the layout. The
 * constructor looks up each required view under a root view and assigns it to the activity's
 * fields. It also attaches a click listener on the back button that calls back. unbind reverses
 * all of this and may be called only once.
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

public class DrawableMoneyRewardActivity_ViewBinding implements Unbinder {
  private DrawableMoneyRewardActivity target;

  private View backView;

  @UiThread
  public DrawableMoneyRewardActivity_ViewBinding(DrawableMoneyRewardActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawableMoneyRewardActivity_ViewBinding(final DrawableMoneyRewardActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes this throw; the quoted text names the field in
    // that error.
    target.lvDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'lvDetail'", YnRefreshLinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'back'");
    // Kept so that unbind can remove the listener later.
    backView = view;
    // Debouncing drops extra clicks that arrive in quick succession, so back is not triggered
    // twice.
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
    DrawableMoneyRewardActivity target = this.target;
    // Clearing target marks the binding as used, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDetail = null;
    target.titleTv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
