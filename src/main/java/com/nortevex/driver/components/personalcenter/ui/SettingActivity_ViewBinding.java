/*
 * Wires the settings screen's views to its activity using ButterKnife helpers: the two-argument
 * constructor looks up each view by id in a given root, stores it in the activity's fields, and
 * attaches debounced click listeners that forward to the activity's handler methods. Clickable
 * views are also kept in this object's own fields so that unbind can later detach their listeners.
 * The activity must stay bound between construction and a single unbind call, which nulls the
 * activity's view fields and removes every listener.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; non-null from construction until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private SettingActivity target;

  /**
   * Each of these fields holds one clickable view solely so unbind can remove its listener; for
   * back, password and logout they are the only reference kept.
   */
  private View view2131821861;

  private View view2131821862;

  private View view2131821866;

  private View view2131821871;

  private View view2131821876;

  private View view2131820730;

  private View view2131821886;

  private View view2131821884;

  private View view2131821881;

  private View view2131821879;

  private View view2131821889;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message naming the field and method that needed
    // this view; castView then checks the view really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_to_weex_index, "field 'mWeexTv' and method 'toWeexIndex'");
    target.mWeexTv = Utils.castView(view, R.id.tv_to_weex_index, "field 'mWeexTv'", TextView.class);
    view2131821861 = view;
    // DebouncingOnClickListener ignores a second click arriving before the first one's handling is
    // re-enabled, so rapid double taps do not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWeexIndex(p0);
      }
    });
    // Bound as a field only; no click handler is attached to it.
    target.antiDisturbView = Utils.findRequiredViewAsType(source, R.id.tv_anti_disturb, "field 'antiDisturbView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_task_receive_setting, "field 'taskReceiveSettingLayout' and method 'getTaskSetting'");
    target.taskReceiveSettingLayout = Utils.castView(view, R.id.rl_task_receive_setting, "field 'taskReceiveSettingLayout'", RelativeLayout.class);
    view2131821862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getTaskSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_bid, "field 'bidNoticeLayout' and method 'newBidNoticeSetting'");
    target.bidNoticeLayout = Utils.castView(view, R.id.rl_setting_bid, "field 'bidNoticeLayout'", RelativeLayout.class);
    view2131821866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newBidNoticeSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_anti_disturb, "field 'disturbLayout' and method 'setAntiDisturb'");
    target.disturbLayout = Utils.castView(view, R.id.rl_anti_disturb, "field 'disturbLayout'", RelativeLayout.class);
    view2131821871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAntiDisturb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_submit_nave, "field 'naveLayout' and method 'setNave'");
    target.naveLayout = Utils.castView(view, R.id.rl_submit_nave, "field 'naveLayout'", RelativeLayout.class);
    view2131821876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNave(p0);
      }
    });
    // Divider-style lines are kept as plain View, so no cast or type check is done.
    target.lineAboveDisturb = Utils.findRequiredView(source, R.id.line_above_disturb, "field 'lineAboveDisturb'");
    target.lineAboveBidNotice = Utils.findRequiredView(source, R.id.line_above_bid_notice, "field 'lineAboveBidNotice'");
    view = Utils.findRequiredView(source, R.id.rl_service, "field 'serviceLayout' and method 'goToAgreement'");
    // Stored without castView, since the activity field takes a plain View.
    target.serviceLayout = view;
    view2131821886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAgreement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'feedbackLayout' and method 'feedback'");
    target.feedbackLayout = view;
    view2131821884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback(p0);
      }
    });
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.currentMobile = Utils.findRequiredViewAsType(source, R.id.current_mobile, "field 'currentMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_modify_bound_mobile, "field 'modifyMobileLayout' and method 'onViewClicked'");
    target.modifyMobileLayout = Utils.castView(view, R.id.rl_modify_bound_mobile, "field 'modifyMobileLayout'", RelativeLayout.class);
    view2131821881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no argument, so the clicked view p0 is dropped.
        target.onViewClicked();
      }
    });
    target.modifyMobileLine = Utils.findRequiredView(source, R.id.line_send_code, "field 'modifyMobileLine'");
    // Bound to a method only; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_back_container, "method 'back'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_password, "method 'modifyPassword'");
    view2131821879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'logout'");
    view2131821889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener captures the final target, which is why unbind must detach them to stop
        // the views referencing the activity.
        target.logout(p0);
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and fails instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so any later call sees the bindings as released.
    this.target = null;

    target.mWeexTv = null;
    target.antiDisturbView = null;
    target.taskReceiveSettingLayout = null;
    target.bidNoticeLayout = null;
    target.disturbLayout = null;
    target.naveLayout = null;
    target.lineAboveDisturb = null;
    target.lineAboveBidNotice = null;
    target.serviceLayout = null;
    target.feedbackLayout = null;
    target.line1 = null;
    target.line2 = null;
    target.currentMobile = null;
    target.modifyMobileLayout = null;
    target.modifyMobileLine = null;

    // Detaching listeners drops the captured activity reference from each view; every stored view
    // is then nulled.
    view2131821861.setOnClickListener(null);
    view2131821861 = null;
    view2131821862.setOnClickListener(null);
    view2131821862 = null;
    view2131821866.setOnClickListener(null);
    view2131821866 = null;
    view2131821871.setOnClickListener(null);
    view2131821871 = null;
    view2131821876.setOnClickListener(null);
    view2131821876 = null;
    view2131821886.setOnClickListener(null);
    view2131821886 = null;
    view2131821884.setOnClickListener(null);
    view2131821884 = null;
    view2131821881.setOnClickListener(null);
    view2131821881 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821879.setOnClickListener(null);
    view2131821879 = null;
    view2131821889.setOnClickListener(null);
    view2131821889 = null;
  }
}
