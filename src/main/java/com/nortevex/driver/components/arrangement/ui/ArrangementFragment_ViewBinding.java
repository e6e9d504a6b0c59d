/*
 * Binds ArrangementFragment to the root view it passes in and fills eleven view fields. Six
 * clickable views all call the one onClick method, which must tell them apart by the view it
 * receives: the previous and next arrows, the today icon, and the uncompleted, idle and offline
 * tabs. There is no window-based constructor, so the caller supplies the fragment's root. unbind
 * clears every field and listener and throws on a second call.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.calendar.CalendarView;

public class ArrangementFragment_ViewBinding implements Unbinder {
  private ArrangementFragment target;

  private View view2131822209;

  private View view2131822211;

  private View view2131822207;

  private View view2131822214;

  private View view2131822213;

  private View view2131822217;

  @UiThread
  public ArrangementFragment_ViewBinding(final ArrangementFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler: castView checks that the view is an
    // ImageView before it is stored, and the same untyped view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_before, "field 'beforeLayout' and method 'onClick'");
    target.beforeLayout = Utils.castView(view, R.id.iv_before, "field 'beforeLayout'", ImageView.class);
    view2131822209 = view;
    // All six listeners forward to target.onClick with the clicked view. The debouncing base class
    // drops a second click that arrives before the main thread's next message, even when it lands
    // on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_after, "field 'afterLayout' and method 'onClick'");
    target.afterLayout = Utils.castView(view, R.id.iv_after, "field 'afterLayout'", ImageView.class);
    view2131822211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_today, "field 'anyDayView' and method 'onClick'");
    target.anyDayView = Utils.castView(view, R.id.iv_today, "field 'anyDayView'", ImageView.class);
    view2131822207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
    // Fields of plain View type skip the class check that findRequiredViewAsType performs. This
    // holds here and for unCompleteTab, freeTimeRedFlag and unloadCarRangeView.
    target.calendarHeader = Utils.findRequiredView(source, R.id.am_calendar_header, "field 'calendarHeader'");
    target.dateArrangement = Utils.findRequiredViewAsType(source, R.id.date_arrangement, "field 'dateArrangement'", LinearLayout.class);
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_un_complete_tab, "field 'unCompleteTab' and method 'onClick'");
    target.unCompleteTab = view;
    view2131822214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.freeTimeRedFlag = Utils.findRequiredView(source, R.id.free_time_red_flag, "field 'freeTimeRedFlag'");
    target.unloadCarRangeView = Utils.findRequiredView(source, R.id.iv_distance_range, "field 'unloadCarRangeView'");
    // The idle and offline tabs are click-only and have no field, so only their view2131822213 and
    // view2131822217 entries and their listeners keep them.
    view = Utils.findRequiredView(source, R.id.tv_idle_tab, "method 'onClick'");
    view2131822213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline, "method 'onClick'");
    view2131822217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrangementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are removed. Both steps are needed, because the
    // fragment's fields and the listeners each keep views or the fragment reachable.
    target.beforeLayout = null;
    target.afterLayout = null;
    target.tvDate = null;
    target.anyDayView = null;
    target.calendarView = null;
    target.calendarHeader = null;
    target.dateArrangement = null;
    target.recyclerLayout = null;
    target.unCompleteTab = null;
    target.freeTimeRedFlag = null;
    target.unloadCarRangeView = null;

    view2131822209.setOnClickListener(null);
    view2131822209 = null;
    view2131822211.setOnClickListener(null);
    view2131822211 = null;
    view2131822207.setOnClickListener(null);
    view2131822207 = null;
    view2131822214.setOnClickListener(null);
    view2131822214 = null;
    view2131822213.setOnClickListener(null);
    view2131822213 = null;
    view2131822217.setOnClickListener(null);
    view2131822217 = null;
  }
}
