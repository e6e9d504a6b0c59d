/*
 * Binds ModifyAddrDetailActivity's address field and submit button into the target by numeric id
 * and attaches debounced click listeners that call submit and close; unbind clears the two fields.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ModifyAddrDetailActivity$$ViewBinder<T extends ModifyAddrDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755702, "field 'etAddr'");
    target.etAddr = finder.castView(view, 2131755702, "field 'etAddr'");
    // The looked-up view is both stored as btnSubmit and given the submit listener, so one lookup
    // serves both.
    view = finder.findRequiredView(source, 2131755269, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, 2131755269, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, 2131755153, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.close();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.etAddr = null;
    target.btnSubmit = null;
  }
}
