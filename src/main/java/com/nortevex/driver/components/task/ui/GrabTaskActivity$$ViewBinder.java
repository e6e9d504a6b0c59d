/*
 * Looks up the back button, the introduce button and the refresh list layout in the given source
 * and stores them in the activity's fields. Clicks on the two buttons go to the activity's onClick
 * through debouncing listeners. unbind clears all three fields again.
 */
package com.nortevex.driver.components.task.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class GrabTaskActivity$$ViewBinder<T extends GrabTaskActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source,
    // so the layout must contain every view bound here.
    view = finder.findRequiredView(source, 2131755153, "field 'ttvBack' and method 'onClick'");
    target.ttvBack = finder.castView(view, 2131755153, "field 'ttvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755589, "field 'ttvIntroduce' and method 'onClick'");
    target.ttvIntroduce = finder.castView(view, 2131755589, "field 'ttvIntroduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755590, "field 'recyclerLayout'");
    target.recyclerLayout = finder.castView(view, 2131755590, "field 'recyclerLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the activity from holding views after its layout is torn down.
    target.ttvBack = null;
    target.ttvIntroduce = null;
    target.recyclerLayout = null;
  }
}
