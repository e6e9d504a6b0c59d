/*
 * Wires ModifyCitizenIdActivity to its layout. bind looks up the content input and the title view
 * by id and stores them in the activity's fields. It then sets click listeners on the back and
 * submit views that forward to closeActivity and submit. unbind nulls the two view fields, while
 * the click listeners stay attached to their views.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;

public class ModifyCitizenIdActivity$$ViewBinder<T extends ModifyCitizenIdActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.ev_content, "field 'content'");
    target.content = finder.castView(view, R.id.ev_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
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
    target.tvTitle = null;
  }
}
