/*
 * Wires CompleteStatusActivity's annotated view fields and click handlers to its layout, and
 * undoes that wiring on unbind. The constructor looks up each view, assigns the eight fields, and
 * attaches debouncing listeners that forward clicks to target.onClick or target.onBack. Each
 * clicked view is also kept in its own field, so unbind can detach the listener. unbind may run
 * once: it clears target first, then nulls the activity's fields and removes all seven listeners.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class CompleteStatusActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its being null marks the bindings as already
   * released.
   */
  private CompleteStatusActivity target;

  /**
   * Holds the deposit row, which is both a bound field and a click source, so unbind can remove
   * its listener.
   */
  private View view2131821148;

  private View view2131821153;

  private View view2131821156;

  private View view2131820944;

  private View view2131821159;

  private View view2131821162;

  private View view2131820730;

  @UiThread
  public CompleteStatusActivity_ViewBinding(CompleteStatusActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteStatusActivity_ViewBinding(final CompleteStatusActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    // One lookup serves both the field and the click handler, so the deposit row is found once and
    // then cast to ViewGroup.
    view = Utils.findRequiredView(source, R.id.deposit_rl, "field 'mDepositLayout' and method 'onClick'");
    target.mDepositLayout = Utils.castView(view, R.id.deposit_rl, "field 'mDepositLayout'", ViewGroup.class);
    view2131821148 = view;
    // The debouncing listener passes the clicked view on, so the activity's switch on v.getId()
    // picks the row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDepositMoneyTv = Utils.findRequiredViewAsType(source, R.id.deposit_state_tv, "field 'mDepositMoneyTv'", TextView.class);
    target.mBaseInfoTv = Utils.findRequiredViewAsType(source, R.id.base_info_state_tv, "field 'mBaseInfoTv'", TextView.class);
    target.mIdentifyApproveTv = Utils.findRequiredViewAsType(source, R.id.identify_approve_state_tv, "field 'mIdentifyApproveTv'", TextView.class);
    target.mCarApproveTv = Utils.findRequiredViewAsType(source, R.id.car_info_state_tv, "field 'mCarApproveTv'", TextView.class);
    target.mExpApproveTv = Utils.findRequiredViewAsType(source, R.id.exp_approve_state_tv, "field 'mExpApproveTv'", TextView.class);
    // The identity, car, base-info, skills and other-info rows are only found and given listeners;
    // none of them is stored on the activity.
    view = Utils.findRequiredView(source, R.id.identify_approve_rl, "method 'onClick'");
    view2131821153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_info_rl, "method 'onClick'");
    view2131821156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_info_rl, "method 'onClick'");
    view2131820944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certify_skills_rl, "method 'onClick'");
    view2131821159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_info_rl, "method 'onClick'");
    view2131821162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button goes to onBack rather than onClick, because it is bound to a separate
    // annotated method.
    view = Utils.findRequiredView(source, R.id.abs_back, "method 'onBack'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteStatusActivity target = this.target;
    // A second unbind fails here rather than dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure partway through still counts as unbound.
    this.target = null;

    target.tvTitle = null;
    target.tvAction = null;
    target.mDepositLayout = null;
    target.mDepositMoneyTv = null;
    target.mBaseInfoTv = null;
    target.mIdentifyApproveTv = null;
    target.mCarApproveTv = null;
    target.mExpApproveTv = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // activity no longer calls back into it.
    view2131821148.setOnClickListener(null);
    view2131821148 = null;
    view2131821153.setOnClickListener(null);
    view2131821153 = null;
    view2131821156.setOnClickListener(null);
    view2131821156 = null;
    view2131820944.setOnClickListener(null);
    view2131820944 = null;
    view2131821159.setOnClickListener(null);
    view2131821159 = null;
    view2131821162.setOnClickListener(null);
    view2131821162 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
