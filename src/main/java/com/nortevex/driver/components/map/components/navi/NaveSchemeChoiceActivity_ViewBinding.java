/*
 * Binds the views of a NaveSchemeChoiceActivity layout to the activity's fields and sends their
 * clicks to its handlers, following the ButterKnife Unbinder contract. The constructor looks up
 * each required view under a root view. Where the activity has a matching field, it casts the view
 * into that field. Each clickable view gets a debouncing listener that forwards to onClick,
 * closeActivity or gpsNavi, and is kept in a private field so unbind can detach that listener
 * later. unbind is meant to run once; after it, the activity's bound fields are null.
 */
package com.nortevex.driver.components.map.components.navi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nortevex.driver.R;

public class NaveSchemeChoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the bindings as already cleared.
   */
  private NaveSchemeChoiceActivity target;

  /**
   * Each of these fields keeps one clickable view found in the constructor, held only so unbind
   * can remove its listener; views that are never clicked are not kept here.
   */
  private View view2131820730;

  private View view2131820758;

  private View view2131820759;

  private View view2131821216;

  private View view2131821217;

  private View view2131821563;

  private View view2131821564;

  private View view2131821567;

  private View view2131821571;

  private View view2131821575;

  private View view2131821580;

  private View view2131821581;

  @UiThread
  public NaveSchemeChoiceActivity_ViewBinding(NaveSchemeChoiceActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NaveSchemeChoiceActivity_ViewBinding(final NaveSchemeChoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mRouteMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mRouteMapView'", MapView.class);
    // A view that is both a field and a click target is found once, then cast into the field and
    // stored for unbind, so all three steps share one lookup.
    view = Utils.findRequiredView(source, R.id.traffic, "field 'traffic' and method 'onClick'");
    target.traffic = Utils.castView(view, R.id.traffic, "field 'traffic'", ImageView.class);
    view2131821216 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread runs the reset
    // posted by the previous debounced click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the one onClick handler shared by most views receives the
        // view that was clicked.
        target.onClick(p0);
      }
    });
    target.tvTraffic = Utils.findRequiredViewAsType(source, R.id.tv_traffic, "field 'tvTraffic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    view2131821581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_layout_route1, "field 'llayoutRoute1' and method 'onClick'");
    target.llayoutRoute1 = Utils.castView(view, R.id.ll_layout_route1, "field 'llayoutRoute1'", LinearLayout.class);
    view2131821567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRoute1 = Utils.findRequiredViewAsType(source, R.id.tv_route1, "field 'tvRoute1'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvDistance1 = Utils.findRequiredViewAsType(source, R.id.tv_distance1, "field 'tvDistance1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_route2, "field 'llayoutRoute2' and method 'onClick'");
    target.llayoutRoute2 = Utils.castView(view, R.id.ll_layout_route2, "field 'llayoutRoute2'", LinearLayout.class);
    view2131821571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRoute2 = Utils.findRequiredViewAsType(source, R.id.tv_route2, "field 'tvRoute2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvDistance2 = Utils.findRequiredViewAsType(source, R.id.tv_distance2, "field 'tvDistance2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_route3, "field 'llayoutRoute3' and method 'onClick'");
    target.llayoutRoute3 = Utils.castView(view, R.id.ll_layout_route3, "field 'llayoutRoute3'", LinearLayout.class);
    view2131821575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRoute3 = Utils.findRequiredViewAsType(source, R.id.tv_route3, "field 'tvRoute3'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.tvDistance3 = Utils.findRequiredViewAsType(source, R.id.tv_distance3, "field 'tvDistance3'", TextView.class);
    // These views have no field in the activity; they are looked up only to attach a listener that
    // forwards to the shared onClick.
    view = Utils.findRequiredView(source, R.id.content1, "method 'onClick'");
    view2131820758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content2, "method 'onClick'");
    view2131820759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic_layout, "method 'onClick'");
    view2131821217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_layout, "method 'onClick'");
    view2131821563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_near_me, "method 'onClick'");
    view2131821564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This click and the next one call handlers that take no view argument, unlike the onClick
    // views above.
    view = Utils.findRequiredView(source, R.id.btn_update_download, "method 'closeActivity'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gps_navi, "method 'gpsNavi'");
    view2131821580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gpsNavi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before touching any view, so a second unbind call hits the null
    // check and throws instead of clearing twice.
    NaveSchemeChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set, so the activity keeps no view references
    // after unbinding.
    target.mRouteMapView = null;
    target.traffic = null;
    target.tvTraffic = null;
    target.tvRefresh = null;
    target.llayoutRoute1 = null;
    target.tvRoute1 = null;
    target.tvTime1 = null;
    target.tvDistance1 = null;
    target.llayoutRoute2 = null;
    target.tvRoute2 = null;
    target.tvTime2 = null;
    target.tvDistance2 = null;
    target.llayoutRoute3 = null;
    target.tvRoute3 = null;
    target.tvTime3 = null;
    target.tvDistance3 = null;

    // Removing each listener drops the view's link to the anonymous listener and, through it, to
    // the activity; clearing the field then drops this binding's link to the view.
    view2131821216.setOnClickListener(null);
    view2131821216 = null;
    view2131821581.setOnClickListener(null);
    view2131821581 = null;
    view2131821567.setOnClickListener(null);
    view2131821567 = null;
    view2131821571.setOnClickListener(null);
    view2131821571 = null;
    view2131821575.setOnClickListener(null);
    view2131821575 = null;
    view2131820758.setOnClickListener(null);
    view2131820758 = null;
    view2131820759.setOnClickListener(null);
    view2131820759 = null;
    view2131821217.setOnClickListener(null);
    view2131821217 = null;
    view2131821563.setOnClickListener(null);
    view2131821563 = null;
    view2131821564.setOnClickListener(null);
    view2131821564 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821580.setOnClickListener(null);
    view2131821580 = null;
  }
}
