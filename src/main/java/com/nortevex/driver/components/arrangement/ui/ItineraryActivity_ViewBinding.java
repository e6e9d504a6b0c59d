/*
 * Wires an ItineraryActivity to its layout through Butter Knife. The constructor looks up each
 * required view under a root view, stores it in the activity's fields, and attaches click
 * listeners that forward to activity methods; unbind reverses both steps. Each of the three tabs
 * (schedule, complete and order receipt) gets a tab view, a label, a count text and a status view.
 * These are followed by three refresh lists, the empty and list containers, a lead bar and a
 * status button. The binding must be built after the layout exists and unbound at most once.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.view.CourseLeadBarView;

public class ItineraryActivity_ViewBinding implements Unbinder {
  private ItineraryActivity target;

  /**
   * Each view field below holds a view that received a click listener, whether or not the activity
   * also keeps that view, so unbind can remove the listener later; views bound only to activity
   * fields are not stored here.
   */
  private View view2131821405;

  private View view2131821409;

  private View view2131821413;

  private View view2131821420;

  private View view2131821401;

  private View view2131821402;

  private View view2131821421;

  private View view2131820730;

  @UiThread
  public ItineraryActivity_ViewBinding(ItineraryActivity target) {
    // Uses the window's decor view as the search root, so every id below must be findable anywhere
    // in the window; if this runs before the layout is set, the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItineraryActivity_ViewBinding(final ItineraryActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message that findRequiredView throws
    // when the id has no view, and it names the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.tab_lyt_schedule_order, "field 'tabScheduleView' and method 'goItiScheduleOrder'");
    target.tabScheduleView = view;
    view2131821405 = view;
    // The anonymous listener captures the final target parameter, so the view keeps the activity
    // reachable until unbind removes the listener; DebouncingOnClickListener drops clicks that
    // arrive before its shared flag is re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goItiScheduleOrder(p0);
      }
    });
    target.scheduleLabel = Utils.findRequiredViewAsType(source, R.id.tv_schedule_order_label, "field 'scheduleLabel'", TextView.class);
    target.tvScheduleCount = Utils.findRequiredViewAsType(source, R.id.tv_schedule_order_count, "field 'tvScheduleCount'", TextView.class);
    // Status views are stored as plain View with no type check, unlike the labels and counts.
    target.scheduleStatus = Utils.findRequiredView(source, R.id.v_schedule_order_status, "field 'scheduleStatus'");
    view = Utils.findRequiredView(source, R.id.tab_lyt_complete_order, "field 'tabCompleteView' and method 'goItiCompleteOrder'");
    target.tabCompleteView = view;
    view2131821409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goItiCompleteOrder(p0);
      }
    });
    target.completeLabel = Utils.findRequiredViewAsType(source, R.id.tv_complete_order_label, "field 'completeLabel'", TextView.class);
    target.tvCompleteCount = Utils.findRequiredViewAsType(source, R.id.tv_complete_order_count, "field 'tvCompleteCount'", TextView.class);
    target.completeStatus = Utils.findRequiredView(source, R.id.v_complete_order_status, "field 'completeStatus'");
    view = Utils.findRequiredView(source, R.id.tab_lyt_order_receipt, "field 'tabOrderReceiptView' and method 'goItiOrderReceiptOrder'");
    target.tabOrderReceiptView = view;
    view2131821413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goItiOrderReceiptOrder(p0);
      }
    });
    target.orderReceiptLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_receipt_label, "field 'orderReceiptLabel'", TextView.class);
    target.tvOrderReceiptCount = Utils.findRequiredViewAsType(source, R.id.tv_order_receipt_count, "field 'tvOrderReceiptCount'", TextView.class);
    target.orderStatus = Utils.findRequiredView(source, R.id.v_order_receipt_status, "field 'orderStatus'");
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvIsNeedBackWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_is_need_back_warehouse, "field 'tvIsNeedBackWarehouse'", TextView.class);
    target.lvOrderSchedule = Utils.findRequiredViewAsType(source, R.id.lv_order_schedule, "field 'lvOrderSchedule'", YnRefreshLinearLayout.class);
    target.lvOrderComplete = Utils.findRequiredViewAsType(source, R.id.lv_order_complete, "field 'lvOrderComplete'", YnRefreshLinearLayout.class);
    target.lvOrderReceipt = Utils.findRequiredViewAsType(source, R.id.lv_order_receipt, "field 'lvOrderReceipt'", YnRefreshLinearLayout.class);
    // entryManagement takes no argument and is reached from four views: this one, both empty-state
    // layouts and tv_icon, so the handler cannot tell which of them was clicked.
    view = Utils.findRequiredView(source, R.id.rlyt_add_order, "field 'viewAddOrder' and method 'entryManagement'");
    target.viewAddOrder = view;
    view2131821420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entryManagement();
      }
    });
    target.llayoutEmpty = Utils.findRequiredViewAsType(source, R.id.llayout_empty, "field 'llayoutEmpty'", LinearLayout.class);
    target.llayoutOrderList = Utils.findRequiredViewAsType(source, R.id.llayout_order_list, "field 'llayoutOrderList'", LinearLayout.class);
    target.rlReceiptMsg = Utils.findRequiredViewAsType(source, R.id.fl_pending_lock, "field 'rlReceiptMsg'", FrameLayout.class);
    target.tvReceiptMsg = Utils.findRequiredViewAsType(source, R.id.tv_pending_lock, "field 'tvReceiptMsg'", TextView.class);
    target.courseLeadBarView = Utils.findRequiredViewAsType(source, R.id.iti_guide_widget, "field 'courseLeadBarView'", CourseLeadBarView.class);
    target.btnChangeStatus = Utils.findRequiredViewAsType(source, R.id.btn_change_status, "field 'btnChangeStatus'", Button.class);
    // No activity field takes this view; it is kept here only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.llayout_empty_schedule, "method 'entryManagement'");
    view2131821401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entryManagement();
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_empty_complete, "method 'entryManagement'");
    view2131821402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entryManagement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_icon, "method 'entryManagement'");
    view2131821421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entryManagement();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_back, "method 'back'");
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
    ItineraryActivity target = this.target;
    // A second unbind throws instead of silently repeating; target is nulled before anything else,
    // so the check still holds if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's bound fields read null, so activity code that runs after unbind
    // must not touch them.
    target.tabScheduleView = null;
    target.scheduleLabel = null;
    target.tvScheduleCount = null;
    target.scheduleStatus = null;
    target.tabCompleteView = null;
    target.completeLabel = null;
    target.tvCompleteCount = null;
    target.completeStatus = null;
    target.tabOrderReceiptView = null;
    target.orderReceiptLabel = null;
    target.tvOrderReceiptCount = null;
    target.orderStatus = null;
    target.tvCustomerName = null;
    target.tvIsNeedBackWarehouse = null;
    target.lvOrderSchedule = null;
    target.lvOrderComplete = null;
    target.lvOrderReceipt = null;
    target.viewAddOrder = null;
    target.llayoutEmpty = null;
    target.llayoutOrderList = null;
    target.rlReceiptMsg = null;
    target.tvReceiptMsg = null;
    target.courseLeadBarView = null;
    target.btnChangeStatus = null;

    // Clearing each listener drops the view's link to the anonymous listener and, through it, to
    // the activity; every stored view is non-null here because the constructor would have thrown
    // otherwise.
    view2131821405.setOnClickListener(null);
    view2131821405 = null;
    view2131821409.setOnClickListener(null);
    view2131821409 = null;
    view2131821413.setOnClickListener(null);
    view2131821413 = null;
    view2131821420.setOnClickListener(null);
    view2131821420 = null;
    view2131821401.setOnClickListener(null);
    view2131821401 = null;
    view2131821402.setOnClickListener(null);
    view2131821402 = null;
    view2131821421.setOnClickListener(null);
    view2131821421 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
