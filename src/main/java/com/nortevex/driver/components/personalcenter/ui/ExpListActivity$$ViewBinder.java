/*
 * Attaches ExpListActivity's views and click handlers to a target. bind looks up each required
 * view in source by numeric id, stores two of them in the target's fields, and gives three of them
 * debounced click listeners that call addExp, clickNoExp and back. unbind later clears only the
 * two fields.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ExpListActivity$$ViewBinder<T extends ExpListActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, so a layout
    // missing any of these views stops binding at that point.
    view = finder.findRequiredView(source, 2131755204, "field 'noExpLayout'");
    target.noExpLayout = finder.castView(view, 2131755204, "field 'noExpLayout'");
    view = finder.findRequiredView(source, 2131755562, "field 'expListView'");
    target.expListView = finder.castView(view, 2131755562, "field 'expListView'");
    view = finder.findRequiredView(source, 2131755061, "method 'addExp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.addExp(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755205, "method 'clickNoExp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickNoExp(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755153, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.noExpLayout = null;
    target.expListView = null;
  }
}
