/*
 * Binds PerfectBidInfoActivity's title text, driver info view and back button through ButterKnife,
 * calling closeActivity on back clicks; unbind nulls both stored fields.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;

public class PerfectBidInfoActivity$$ViewBinder<T extends PerfectBidInfoActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // castView casts to the target field's type, so the view with id dbi_view must be a
    // DriverBaseInfoView.
    view = finder.findRequiredView(source, R.id.dbi_view, "field 'driverBaseInfoView'");
    target.driverBaseInfoView = finder.castView(view, R.id.dbi_view, "field 'driverBaseInfoView'");
    // The back view is used only for its click listener, so it is not stored on the target.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'closeActivity'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.driverBaseInfoView = null;
  }
}
