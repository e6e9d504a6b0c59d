/*
 * Connects the close view of SelectCarTypeActivity to its closeActivity method through
 * ButterKnife; no fields are bound, so unbind has nothing to clear.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;

public class SelectCarTypeActivity$$ViewBinder<T extends SelectCarTypeActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Fails at bind time if the layout lacks close_rl.
    view = finder.findRequiredView(source, R.id.close_rl, "method 'closeActivity'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
