/*
 * Wires a TaskAndBidDetailActivity to its layout with Butter Knife. The constructor looks up each
 * view by id, stores it in the activity's fields, and attaches click listeners that call back into
 * the activity; unbind undoes all of this. The six views that carry listeners are also kept in
 * private fields, because three of them (clause work control, close, share) have no field on the
 * activity and unbind needs every one of them to detach its listener. Binding must happen once the
 * layout is in place, and unbind may run at most once after it.
 */
package com.nortevex.driver.components.task.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.MulticolorLinkText;

public class TaskAndBidDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null target marks the bindings as cleared.
   */
  private TaskAndBidDetailActivity target;

  /**
   * Untyped handles to the views that carry click listeners, kept only so unbind can remove those
   * listeners.
   */
  private View btnCancelBidView;
  private View btnActionView;
  private View tvClauseTemperatureView;
  private View clauseWorkControlView;
  private View closeView;
  private View shareView;

  @UiThread
  public TaskAndBidDetailActivity_ViewBinding(TaskAndBidDetailActivity target) {
    // Searches from the window's decor view, so every id below must already be in the activity's
    // content; constructing this before the layout is set makes the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskAndBidDetailActivity_ViewBinding(final TaskAndBidDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent or the view has another type, so a layout missing any id fails here rather than later
    // with a NullPointerException.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.heaer_title, "field 'headerTitle'", TextView.class);
    target.layoutStatusMsg = Utils.findRequiredView(source, R.id.layout_status_msg, "field 'layoutStatusMsg'");
    target.statusTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_tip_title, "field 'statusTipTitle'", TextView.class);
    target.statusTipContent = Utils.findRequiredViewAsType(source, R.id.tv_status_tip_content, "field 'statusTipContent'", MulticolorLinkText.class);
    View view;
    // One view serves both the btnCancelBid field and the cancelBid handler, so it is looked up
    // once, cast for the field, and kept untyped in btnCancelBidView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel_bid, "field 'btnCancelBid' and method 'cancelBid'");
    target.btnCancelBid = Utils.castView(view, R.id.btn_cancel_bid, "field 'btnCancelBid'", Button.class);
    btnCancelBidView = view;
    // DebouncingOnClickListener shares its debounce state across all its instances, so rapid
    // repeat taps, even on different bound views, reach the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelBid(p0);
      }
    });
    target.btnCancelBidLayout = Utils.findRequiredView(source, R.id.btn_cancel_bid_layout, "field 'btnCancelBidLayout'");
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'btnActionClick'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", Button.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnActionClick(p0);
      }
    });
    target.tvContractTaskInfo = Utils.findRequiredViewAsType(source, R.id.tv_contract_task_info, "field 'tvContractTaskInfo'", TextView.class);
    target.llTaskDetail = Utils.findRequiredViewAsType(source, R.id.ll_task_detail, "field 'llTaskDetail'", LinearLayout.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.layoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.viewMiddle = Utils.findRequiredView(source, R.id.view_middle, "field 'viewMiddle'");
    view = Utils.findRequiredView(source, R.id.tv_clause_temperature, "field 'tvClauseTemperature' and method 'clauseTempCtrl'");
    target.tvClauseTemperature = Utils.castView(view, R.id.tv_clause_temperature, "field 'tvClauseTemperature'", TextView.class);
    tvClauseTemperatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clauseTempCtrl(p0);
      }
    });
    target.vClauseTemperatureLine = Utils.findRequiredView(source, R.id.v_clause_temperature_line, "field 'vClauseTemperatureLine'");
    target.taskLayout = Utils.findRequiredViewAsType(source, R.id.task_detail_layout, "field 'taskLayout'", LinearLayout.class);
    // This view has no field on the activity; it is looked up only to attach clauseWorkControl,
    // and clauseWorkControlView is the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.tv_clause_work_control, "method 'clauseWorkControl'");
    clauseWorkControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clauseWorkControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'closeActivity'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'shareTask'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareTask(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target and then nulls it first, so a second unbind hits the null check and throws
    // instead of clearing twice.
    TaskAndBidDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that touches them after
    // unbind gets a NullPointerException.
    target.headerTitle = null;
    target.layoutStatusMsg = null;
    target.statusTipTitle = null;
    target.statusTipContent = null;
    target.btnCancelBid = null;
    target.btnCancelBidLayout = null;
    target.btnAction = null;
    target.tvContractTaskInfo = null;
    target.llTaskDetail = null;
    target.viewBottom = null;
    target.layoutBottom = null;
    target.viewMiddle = null;
    target.tvClauseTemperature = null;
    target.vClauseTemperatureLine = null;
    target.taskLayout = null;

    // Each listener captures the final target parameter, so removing them stops these views from
    // reaching the activity through their click handlers.
    btnCancelBidView.setOnClickListener(null);
    btnCancelBidView = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
    tvClauseTemperatureView.setOnClickListener(null);
    tvClauseTemperatureView = null;
    clauseWorkControlView.setOnClickListener(null);
    clauseWorkControlView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
