/*
 * Connects ModifyCarNumberActivity to its views. The content input goes into the activity's field,
 * and the back and submit views get debouncing click listeners that call closeActivity and submit.
 * unbind clears the content field only.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;

public class ModifyCarNumberActivity$$ViewBinder<T extends ModifyCarNumberActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The id must exist in the inflated layout, or the lookup fails with an error naming the
    // content field.
    view = finder.findRequiredView(source, R.id.ev_content, "field 'content'");
    target.content = finder.castView(view, R.id.ev_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'closeActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.content = null;
  }
}
