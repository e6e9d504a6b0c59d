/*
 * Binds DriverBaseInfoActivity's title text and base-info view by id, failing if either is absent
 * from the layout, and routes debounced clicks on the back image to onBackClicked. unbind clears
 * the two view fields but leaves the click listener installed.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.view.DriverBaseInfoView;

public class DriverBaseInfoActivity$$ViewBinder<T extends DriverBaseInfoActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.driver_base_info_view, "field 'driverBaseInfoView'");
    target.driverBaseInfoView = finder.castView(view, R.id.driver_base_info_view, "field 'driverBaseInfoView'");
    view = finder.findRequiredView(source, R.id.back_img, "method 'onBackClicked'");
    // Debouncing drops a second tap that arrives before the listener re-enables, which limits
    // repeated finish calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.driverBaseInfoView = null;
  }
}
