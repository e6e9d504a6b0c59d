/*
 * Wires a BusinessListActivity to its layout. The constructor looks up each required view under
 * the given root, stores ten of them in the activity's fields, and attaches click listeners. Those
 * listeners forward taps on the gray background, the back row and the three filter rows to the
 * activity's handlers. The views that carry listeners are also held in this object's own fields so
 * unbind can detach them later. Lookups fail on a missing view, so construction must follow
 * setting the layout. unbind may run only once, after which the activity's bound fields are null.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.calendar.CalendarView;

public class BusinessListActivity_ViewBinding implements Unbinder {
  private BusinessListActivity target;

  private View view2131820730;

  private View view2131821019;

  private View view2131821024;

  private View view2131821027;

  private View view2131821030;

  @UiThread
  public BusinessListActivity_ViewBinding(BusinessListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessListActivity_ViewBinding(final BusinessListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class; the quoted text only names the binding in that error message.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calender_view, "field 'calendarView'", CalendarView.class);
    target.conditionListView = Utils.findRequiredViewAsType(source, R.id.ylv_condition, "field 'conditionListView'", RecyclerView.class);
    target.byMonthTv = Utils.findRequiredViewAsType(source, R.id.tv_fliter_by_month, "field 'byMonthTv'", TextView.class);
    target.byMonthIv = Utils.findRequiredViewAsType(source, R.id.iv_fliter_by_month, "field 'byMonthIv'", ImageView.class);
    target.byDayTv = Utils.findRequiredViewAsType(source, R.id.tv_fliter_by_date, "field 'byDayTv'", TextView.class);
    target.byDayIv = Utils.findRequiredViewAsType(source, R.id.iv_fliter_by_date, "field 'byDayIv'", ImageView.class);
    target.byTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_fliter_by_type, "field 'byTypeTv'", TextView.class);
    target.byTypeIv = Utils.findRequiredViewAsType(source, R.id.iv_fliter_by_type, "field 'byTypeIv'", ImageView.class);
    // grayBgV is both a field and a click target, so the same view goes into the activity and into
    // view2131821019 for unbind.
    view = Utils.findRequiredView(source, R.id.v_gray_bg, "field 'grayBgV' and method 'onBgClicked'");
    target.grayBgV = view;
    view2131821019 = view;
    // The debouncing listener ignores a repeat click that arrives before its reset is posted back,
    // so a fast double tap runs onBgClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBgClicked(p0);
      }
    });
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.ylv_recycler_layout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
    // The back row has no field in the activity; this binding's own reference is what lets unbind
    // reach it.
    view = Utils.findRequiredView(source, R.id.rlyt_common_back, "method 'closeActivity'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    // The three filter rows each forward the tapped view to filterByMonth, filterByDay or
    // filterByType respectively.
    view = Utils.findRequiredView(source, R.id.rlayout_fliter_by_month, "method 'filterByMonth'");
    view2131821024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterByMonth(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_fliter_by_date, "method 'filterByDay'");
    view2131821027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterByDay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_fliter_by_type, "method 'filterByType'");
    view2131821030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterByType(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling this.target first makes a second unbind throw instead of
    // touching fields already cleared.
    BusinessListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its code must not use them once unbound.
    target.calendarView = null;
    target.conditionListView = null;
    target.byMonthTv = null;
    target.byMonthIv = null;
    target.byDayTv = null;
    target.byDayIv = null;
    target.byTypeTv = null;
    target.byTypeIv = null;
    target.grayBgV = null;
    target.recyclerLayout = null;

    // Clearing listeners drops the link from each view to a listener object that holds the
    // activity.
    view2131821019.setOnClickListener(null);
    view2131821019 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821024.setOnClickListener(null);
    view2131821024 = null;
    view2131821027.setOnClickListener(null);
    view2131821027 = null;
    view2131821030.setOnClickListener(null);
    view2131821030 = null;
  }
}
