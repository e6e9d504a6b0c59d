/*
 * Wires every view field of an ArrangeViewHolder to the matching child of a row's root view, and
 * later clears those fields. The constructor looks up each id under source through ButterKnife's
 * Utils helpers, which throw if a required view is absent or has the wrong class, so a layout
 * mismatch fails at bind time instead of leaving a null field. unbind must follow the constructor
 * and may run only once: it drops the stored holder reference first, then nulls each field the
 * constructor set, and a second call throws IllegalStateException.
 */
package com.nortevex.driver.components.arrangement.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.view.RecommendTaskView;

/**
 * Binding object for one holder, returned to callers as an Unbinder so they can release the views
 * later without knowing the holder's field list.
 */
public class ArrangeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null once unbind has run, and that null is how a
   * repeat call is detected.
   */
  private ArrangeViewHolder target;

  /**
   * Marked for the main thread; source is the row's root view and must contain every id looked up
   * below.
   */
  @UiThread
  public ArrangeViewHolder_ViewBinding(ArrangeViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class; the quoted
    // text names the field in the exception message when the id is absent or the view has another
    // type.
    target.warningView = Utils.findRequiredViewAsType(source, R.id.warning, "field 'warningView'", TextView.class);
    target.arriveWhView = Utils.findRequiredViewAsType(source, R.id.arrive_wh, "field 'arriveWhView'", TextView.class);
    target.arriveTimeView = Utils.findRequiredViewAsType(source, R.id.arrive_time, "field 'arriveTimeView'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.fromView = Utils.findRequiredViewAsType(source, R.id.from, "field 'fromView'", TextView.class);
    target.toView = Utils.findRequiredViewAsType(source, R.id.to, "field 'toView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", TextView.class);
    target.commissionView = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commissionView'", TextView.class);
    // The untyped lookup returns a plain View with no class check, so the holder's field must be
    // declared as View or a supertype for this assignment to compile.
    target.ivPractise = Utils.findRequiredView(source, R.id.iv_practise, "field 'ivPractise'");
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", ImageView.class);
    target.arriveStatusView = Utils.findRequiredViewAsType(source, R.id.arrive_status, "field 'arriveStatusView'", TextView.class);
    target.leaveStatusView = Utils.findRequiredViewAsType(source, R.id.leave_status, "field 'leaveStatusView'", TextView.class);
    target.finishStatusView = Utils.findRequiredViewAsType(source, R.id.finish_status, "field 'finishStatusView'", TextView.class);
    target.operateTimeLayout = Utils.findRequiredView(source, R.id.operate_time_layout, "field 'operateTimeLayout'");
    target.statusLayout = Utils.findRequiredView(source, R.id.status_layout, "field 'statusLayout'");
    target.arriveCheckView = Utils.findRequiredViewAsType(source, R.id.arrive_check, "field 'arriveCheckView'", TextView.class);
    target.leaveCheckView = Utils.findRequiredViewAsType(source, R.id.leave_check, "field 'leaveCheckView'", TextView.class);
    target.finishCheckView = Utils.findRequiredViewAsType(source, R.id.finish_check, "field 'finishCheckView'", TextView.class);
    target.checkView = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkView'", TextView.class);
    target.contractView = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contractView'", TextView.class);
    target.scheduleLayout = Utils.findRequiredViewAsType(source, R.id.schedule_layout, "field 'scheduleLayout'", RelativeLayout.class);
    // Checked only as a ViewGroup, so the layout may use any container class at btn_layout.
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", ViewGroup.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvWhName = Utils.findRequiredViewAsType(source, R.id.tv_wh_name, "field 'tvWhName'", TextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
    target.llTels = Utils.findRequiredViewAsType(source, R.id.ll_tels, "field 'llTels'", LinearLayout.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.dailyTrainingLayout = Utils.findRequiredViewAsType(source, R.id.daily_training_layout, "field 'dailyTrainingLayout'", ViewGroup.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.tvTrainingType = Utils.findRequiredViewAsType(source, R.id.tv_training_type, "field 'tvTrainingType'", TextView.class);
    target.tvTrainingTime = Utils.findRequiredViewAsType(source, R.id.tv_training_time, "field 'tvTrainingTime'", TextView.class);
    target.customerInfoLayout = Utils.findRequiredViewAsType(source, R.id.customer_info_layout, "field 'customerInfoLayout'", LinearLayout.class);
    target.fromLayout = Utils.findRequiredViewAsType(source, R.id.from_layout, "field 'fromLayout'", RelativeLayout.class);
    target.deliveryToLayout = Utils.findRequiredViewAsType(source, R.id.delivery_to_layout, "field 'deliveryToLayout'", RelativeLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", RelativeLayout.class);
    target.arrangementLayout = Utils.findRequiredViewAsType(source, R.id.arrangement_layout, "field 'arrangementLayout'", RelativeLayout.class);
    target.lineAboveArrangement = Utils.findRequiredView(source, R.id.line_above_arrangement, "field 'lineAboveArrangement'");
    target.abnormalityLayout = Utils.findRequiredViewAsType(source, R.id.abnormality_layout, "field 'abnormalityLayout'", LinearLayout.class);
    target.abnormality = Utils.findRequiredViewAsType(source, R.id.abnormality, "field 'abnormality'", TextView.class);
    target.dividerAbnormalityView = Utils.findRequiredView(source, R.id.divider_abnormality_view, "field 'dividerAbnormalityView'");
    target.tvNavigation = Utils.findRequiredView(source, R.id.tv_navigation, "field 'tvNavigation'");
    target.viewInSecurity = Utils.findRequiredView(source, R.id.view_in_security, "field 'viewInSecurity'");
    target.rlTemperature = Utils.findRequiredViewAsType(source, R.id.rl_temperature, "field 'rlTemperature'", RelativeLayout.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvElectricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tvElectricity'", TextView.class);
    // The view at recommend_task_layout must be inflated as a RecommendTaskView, otherwise the
    // type check in this lookup throws.
    target.recommendTaskView = Utils.findRequiredViewAsType(source, R.id.recommend_task_layout, "field 'recommendTaskView'", RecommendTaskView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the holder's views are released.
    ArrangeViewHolder target = this.target;
    // Calling unbind twice is treated as an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer holds the holder either.
    this.target = null;

    // Nulling the fields lets the holder drop its references to the view tree; any later use of
    // these fields inside the holder will hit null until a new binding is made.
    target.warningView = null;
    target.arriveWhView = null;
    target.arriveTimeView = null;
    target.tvFrom = null;
    target.fromView = null;
    target.toView = null;
    target.priceView = null;
    target.commissionView = null;
    target.ivPractise = null;
    target.progressView = null;
    target.arriveStatusView = null;
    target.leaveStatusView = null;
    target.finishStatusView = null;
    target.operateTimeLayout = null;
    target.statusLayout = null;
    target.arriveCheckView = null;
    target.leaveCheckView = null;
    target.finishCheckView = null;
    target.checkView = null;
    target.contractView = null;
    target.scheduleLayout = null;
    target.btnLayout = null;
    target.tvCustomerName = null;
    target.tvWhName = null;
    target.tvHelp = null;
    target.llTels = null;
    target.llMore = null;
    target.dailyTrainingLayout = null;
    target.viewDivider = null;
    target.tvTrainingType = null;
    target.tvTrainingTime = null;
    target.customerInfoLayout = null;
    target.fromLayout = null;
    target.deliveryToLayout = null;
    target.priceLayout = null;
    target.arrangementLayout = null;
    target.lineAboveArrangement = null;
    target.abnormalityLayout = null;
    target.abnormality = null;
    target.dividerAbnormalityView = null;
    target.tvNavigation = null;
    target.viewInSecurity = null;
    target.rlTemperature = null;
    target.tvTemperature = null;
    target.tvElectricity = null;
    // Each field set in the constructor is cleared here; a field added to one list needs adding to
    // the other.
    target.recommendTaskView = null;
  }
}
