/*
 * Binds LeaveApplyActivity's views and clicks. The constructor finds the start and end date texts,
 * the day count text and the reason field, and stores them in the activity. Clicks on the two date
 * texts, back_iv and tv_apply go through debounced listeners to the activity's onClick, which
 * branches on the view id. unbind clears those fields and listeners and may run only once.
 */
package com.nortevex.driver.components.personalcenter.leave.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class LeaveApplyActivity_ViewBinding implements Unbinder {
  private LeaveApplyActivity target;

  private View view2131820928;

  private View view2131820930;

  private View view2131820730;

  private View view2131820916;

  @UiThread
  public LeaveApplyActivity_ViewBinding(LeaveApplyActivity target) {
    // The decor view is the lookup root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveApplyActivity_ViewBinding(final LeaveApplyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once with the quoted description if the id is not in the layout,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mStartTimeTv' and method 'onClick'");
    target.mStartTimeTv = Utils.castView(view, R.id.tv_start_time, "field 'mStartTimeTv'", TextView.class);
    view2131820928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mEndTimeTv' and method 'onClick'");
    target.mEndTimeTv = Utils.castView(view, R.id.tv_end_time, "field 'mEndTimeTv'", TextView.class);
    view2131820930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDaysTv = Utils.findRequiredViewAsType(source, R.id.tv_total_leave_days, "field 'mDaysTv'", TextView.class);
    // The reason field is bound as a TextView, which is all submit needs to read its text.
    target.mReasonEdit = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'mReasonEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
    view2131820916 = view;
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
    LeaveApplyActivity target = this.target;
    // target is set to null before the views are cleared, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartTimeTv = null;
    target.mEndTimeTv = null;
    target.mDaysTv = null;
    target.mReasonEdit = null;

    // Removing the listeners drops their references to the activity.
    view2131820928.setOnClickListener(null);
    view2131820928 = null;
    view2131820930.setOnClickListener(null);
    view2131820930 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131820916.setOnClickListener(null);
    view2131820916 = null;
  }
}
