/*
 * Connects WithdrawCompleteActivity's four view fields and its close handler to the layout through
 * ButterKnife. The constructor looks each view up by id and wires close with a debouncing
 * listener. unbind nulls the fields and detaches the listener, and it throws if called a second
 * time.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class WithdrawCompleteActivity_ViewBinding implements Unbinder {
  private WithdrawCompleteActivity target;

  /**
   * Only close has a listener, so this is the single view that unbind must detach.
   */
  private View closeClickView;

  /**
   * Uses the window decor view as the search root, so the activity's content view must be set
   * before this runs, or the required lookups throw.
   */
  @UiThread
  public WithdrawCompleteActivity_ViewBinding(WithdrawCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCompleteActivity_ViewBinding(final WithdrawCompleteActivity target, View source) {
    this.target = target;

    View view;
    target.tvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'tvBankInfo'", TextView.class);
    target.tvDrawableMoney = Utils.findRequiredViewAsType(source, R.id.tv_drawable_money, "field 'tvDrawableMoney'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // close has no activity field; the view is kept here only so that its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCompleteActivity target = this.target;
    // target doubles as the bound flag: once it is nulled, any further unbind throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankInfo = null;
    target.tvDrawableMoney = null;
    target.rlContent = null;
    target.titleTv = null;

    // Removing the listener matters because it captures the activity and would otherwise keep it
    // reachable through the view.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
