/*
 * Wires ModifyStandbyPhoneActivity's views through ButterKnife: bind looks up the input field and
 * two clickable views in the given source, stores the field on the target and routes the clicks to
 * its closeActivity and submit methods. unbind clears the stored field.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;

public class ModifyStandbyPhoneActivity$$ViewBinder<T extends ModifyStandbyPhoneActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // hold all three ids.
    view = finder.findRequiredView(source, R.id.content_et, "field 'content'");
    target.content = finder.castView(view, R.id.content_et, "field 'content'");
    view = finder.findRequiredView(source, R.id.close_rl, "method 'closeActivity'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is nulled; the click listeners stay attached to their views.
    target.content = null;
  }
}
