/*
 * Connects ConsumptionRecordActivity to its layout. It looks up the pager and tab views by id,
 * assigns them to the activity's fields, and routes clicks on the back view to onBackClicked.
 * unbind clears the two view fields again.
 */
package com.nortevex.driver.components.income.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.multitab.MultiTabsLayout;
import com.nortevex.driver.common.widget.multitab.YNViewPager;

public class ConsumptionRecordActivity$$ViewBinder<T extends ConsumptionRecordActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabs_layout, "field 'titleTabsLayout'");
    target.titleTabsLayout = finder.castView(view, R.id.tabs_layout, "field 'titleTabsLayout'");
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession, so one
    // burst of taps calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.titleTabsLayout = null;
  }
}
