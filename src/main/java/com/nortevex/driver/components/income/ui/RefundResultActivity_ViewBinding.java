/*
 * Connects a RefundResultActivity to its view tree. The title and tip text views are assigned to
 * the activity's fields. The back button, the back-to-home button and the right navigation text
 * all call onClick, which switches on view id. unbind nulls the fields, detaches the three
 * listeners and throws if called a second time.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class RefundResultActivity_ViewBinding implements Unbinder {
  private RefundResultActivity target;

  /**
   * This field and the next two keep the clickable views so unbind can remove their listeners.
   */
  private View view2131820730;

  private View view2131822813;

  private View view2131821194;

  @UiThread
  public RefundResultActivity_ViewBinding(RefundResultActivity target) {
    // Searches the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundResultActivity_ViewBinding(final RefundResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.drawDepositResultTip = Utils.findRequiredViewAsType(source, R.id.draw_deposit_result_tip, "field 'drawDepositResultTip'", TextView.class);
    // These three views have no activity field; they are bound only so their clicks reach onClick.
    view = Utils.findRequiredView(source, R.id.common_nav_back, "method 'onClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_result_page_back_to_home_btn, "method 'onClick'");
    view2131822813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_nav_right_tv, "method 'onClick'");
    view2131821194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundResultActivity target = this.target;
    // A repeated unbind throws instead of failing on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.drawDepositResultTip = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131822813.setOnClickListener(null);
    view2131822813 = null;
    view2131821194.setOnClickListener(null);
    view2131821194 = null;
  }
}
