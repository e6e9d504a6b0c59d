/*
 * Binds the views of the grab-confirm screen into a GrabConfirmActivity and wires its click
 * handlers, then undoes both on unbind. The constructor looks up each required view under a root
 * view and stores it in the activity's fields. It also attaches debouncing listeners to four
 * clickable views, all of which forward to the activity's single onClick(View). Those four views
 * are kept in this object's own fields so that unbind can later detach their listeners. unbind may
 * run only once, and it leaves the activity's view fields null again.
 */
package com.nortevex.driver.components.task.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class GrabConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private GrabConfirmActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; it is the same view as the
   * confirm button field.
   */
  private View view2131820898;

  private View view2131820730;

  private View view2131821334;

  private View view2131821330;

  @UiThread
  public GrabConfirmActivity_ViewBinding(GrabConfirmActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have its
    // content view set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabConfirmActivity_ViewBinding(final GrabConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under the root or the view is not of the requested
    // class; the quoted text names the field in that error message.
    target.mWarningTv = Utils.findRequiredViewAsType(source, R.id.tv_grab_confirm_warning, "field 'mWarningTv'", TextView.class);
    target.mArriveTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_grab_confirm_arrive_time, "field 'mArriveTimeTv'", TextView.class);
    target.mRemainTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_grab_confirm_remain_time, "field 'mRemainTimeTv'", TextView.class);
    target.mSummaryTv = Utils.findRequiredViewAsType(source, R.id.tv_grab_confirm_summary, "field 'mSummaryTv'", TextView.class);
    target.mLocationLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_grab_confirm_location_label, "field 'mLocationLabelTv'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_grab_confirm_location, "field 'mLocationTv'", TextView.class);
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.tv_grab_confirm_area, "field 'mAreaTv'", TextView.class);
    target.mIncomeTv = Utils.findRequiredViewAsType(source, R.id.tv_grab_confirm_income, "field 'mIncomeTv'", TextView.class);
    target.mBonusTv = Utils.findRequiredViewAsType(source, R.id.tv_item_task_bonus, "field 'mBonusTv'", TextView.class);
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.tv_grab_confirm_back, "field 'mBackTv'", TextView.class);
    target.mCarryTv = Utils.findRequiredViewAsType(source, R.id.tv_grab_confirm_carry, "field 'mCarryTv'", TextView.class);
    target.mRequirementTv = Utils.findRequiredViewAsType(source, R.id.tv_grab_confirm_requirement, "field 'mRequirementTv'", TextView.class);
    target.mKsxLayout = Utils.findRequiredViewAsType(source, R.id.layout_grab_ksx, "field 'mKsxLayout'", ViewGroup.class);
    target.mKsxMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_grab_ksx_money, "field 'mKsxMoneyTv'", TextView.class);
    target.mKsxCb = Utils.findRequiredViewAsType(source, R.id.cb_grab_ksx, "field 'mKsxCb'", CheckBox.class);
    // The confirm button is found once and used twice: it is cast into the mConfirmBtn field and
    // also given a click listener, which is why the description mentions both.
    view = Utils.findRequiredView(source, R.id.mConfirmBtn, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.mConfirmBtn, "field 'mConfirmBtn'", Button.class);
    view2131820898 = view;
    // The debouncing listener drops clicks that arrive in quick succession after an accepted one,
    // so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header button, the arrival-time row and the rule row have no field in the activity; they
    // are bound only for clicks, and onClick must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.header_layout_left_button, "method 'onClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mArriveTimeLayout, "method 'onClick'");
    view2131821334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mKsxRuleLayout, "method 'onClick'");
    view2131821330 = view;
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
    GrabConfirmActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the view references held through the activity.
    target.mWarningTv = null;
    target.mArriveTimeTv = null;
    target.mRemainTimeTv = null;
    target.mSummaryTv = null;
    target.mLocationLabelTv = null;
    target.mLocationTv = null;
    target.mAreaTv = null;
    target.mIncomeTv = null;
    target.mBonusTv = null;
    target.mBackTv = null;
    target.mCarryTv = null;
    target.mRequirementTv = null;
    target.mKsxLayout = null;
    target.mKsxMoneyTv = null;
    target.mKsxCb = null;
    target.mConfirmBtn = null;

    // Detaching each listener drops the anonymous listener's captured reference to the activity.
    view2131820898.setOnClickListener(null);
    view2131820898 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821334.setOnClickListener(null);
    view2131821334 = null;
    view2131821330.setOnClickListener(null);
    view2131821330 = null;
  }
}
