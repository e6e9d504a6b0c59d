/*
 * Binds the activity's views. It looks up the required refresh layout and stores it in the
 * target's field, then wires the back button to closeActivity through a debouncing click listener.
 * Unbind clears only the layout field.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class OngoingTaskListActivity$$ViewBinder<T extends OngoingTaskListActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so the layout must contain
    // recycler_layout.
    view = finder.findRequiredView(source, R.id.recycler_layout, "field 'recyclerLayout'");
    target.recyclerLayout = finder.castView(view, R.id.recycler_layout, "field 'recyclerLayout'");
    view = finder.findRequiredView(source, R.id.back, "method 'closeActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerLayout = null;
  }
}
