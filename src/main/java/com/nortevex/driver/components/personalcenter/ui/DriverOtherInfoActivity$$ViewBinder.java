/*
 * Connects an activity's views and click handlers by resource id. bind looks up each required view
 * in the source, casts it into the matching field of the target, and attaches click listeners that
 * forward to the target's handler methods. unbind nulls those view fields again. bind must run
 * before the target reads the fields.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class DriverOtherInfoActivity$$ViewBinder<T extends DriverOtherInfoActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws, naming the quoted field or method, when a view is absent, so a layout
   * missing any of these ids fails here rather than later.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each assignment replaces the previous view.
    View view;
    view = finder.findRequiredView(source, 2131755111, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131755111, "field 'titleTv'");
    view = finder.findRequiredView(source, 2131755543, "field 'paperStatusTv'");
    target.paperStatusTv = finder.castView(view, 2131755543, "field 'paperStatusTv'");
    view = finder.findRequiredView(source, 2131755539, "field 'healthStatusTv'");
    target.healthStatusTv = finder.castView(view, 2131755539, "field 'healthStatusTv'");
    view = finder.findRequiredView(source, 2131755535, "field 'roadStatusTv'");
    target.roadStatusTv = finder.castView(view, 2131755535, "field 'roadStatusTv'");
    view = finder.findRequiredView(source, 2131755546, "field 'tvStandbyPhone'");
    target.tvStandbyPhone = finder.castView(view, 2131755546, "field 'tvStandbyPhone'");
    view = finder.findRequiredView(source, 2131755153, "method 'onBackClicked'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap forwards only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755534, "method 'onRoadApproveClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRoadApproveClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755536, "method 'onHealthApproveClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHealthApproveClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755540, "method 'onPaperApproveClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPaperApproveClicked(p0);
      }
    });
    // The target handler takes no View, so the clicked view p0 is not passed on.
    view = finder.findRequiredView(source, 2131755544, "method 'toModifyStandbyPhoneActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toModifyStandbyPhoneActivity();
      }
    });
  }

  /**
   * Only the five view fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.paperStatusTv = null;
    target.healthStatusTv = null;
    target.roadStatusTv = null;
    target.tvStandbyPhone = null;
  }
}
