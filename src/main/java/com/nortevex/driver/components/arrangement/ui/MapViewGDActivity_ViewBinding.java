/*
 * Binds MapViewGDActivity's four title views and four click targets to the activity, looking each
 * one up by id under a root view. Each click target gets a DebouncingOnClickListener that calls
 * back(), searchPoi(), unfinished() or finished() on the activity. unbind clears the activity
 * fields and the listeners and drops every held reference; it may run only once.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class MapViewGDActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here means the bindings are already
   * released.
   */
  private MapViewGDActivity target;

  /**
   * Click-target views are kept so unbind can remove their listeners.
   */
  private View view2131820730;

  private View view2131821603;

  private View view2131821604;

  private View view2131821607;

  @UiThread
  public MapViewGDActivity_ViewBinding(MapViewGDActivity target) {
    // The window's decor view is the root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapViewGDActivity_ViewBinding(final MapViewGDActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw with the named field or method when an id is missing from the
    // layout; the AsType form also checks that the view is a TextView.
    target.tvUnfinished = Utils.findRequiredViewAsType(source, R.id.tv_itinerary_title_unfinished, "field 'tvUnfinished'", TextView.class);
    target.vUnfinished = Utils.findRequiredView(source, R.id.view_itinerary_title_unfinished_flag, "field 'vUnfinished'");
    target.tvFinished = Utils.findRequiredViewAsType(source, R.id.tv_itinerary_title_finished, "field 'tvFinished'", TextView.class);
    target.vFinished = Utils.findRequiredView(source, R.id.view_itinerary_title_finished_flag, "field 'vFinished'");
    view = Utils.findRequiredView(source, R.id.iv_title_left_action, "method 'back'");
    view2131820730 = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_waybill_search, "method 'searchPoi'");
    view2131821603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.searchPoi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_itinerary_title_unfinished_click, "method 'unfinished'");
    view2131821604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.unfinished();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_itinerary_title_finished_click, "method 'finished'");
    view2131821607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.finished();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapViewGDActivity target = this.target;
    // A second call throws IllegalStateException because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnfinished = null;
    target.vUnfinished = null;
    target.tvFinished = null;
    target.vFinished = null;

    // Clearing the listeners frees the views from the anonymous listeners, which hold the
    // activity.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821603.setOnClickListener(null);
    view2131821603 = null;
    view2131821604.setOnClickListener(null);
    view2131821604 = null;
    view2131821607.setOnClickListener(null);
    view2131821607 = null;
  }
}
