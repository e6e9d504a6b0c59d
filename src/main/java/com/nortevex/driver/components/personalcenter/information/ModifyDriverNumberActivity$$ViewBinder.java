/*
 * Binds ModifyDriverNumberActivity's content input to its field and routes clicks on the back and
 * submit views to closeActivity and submit through debouncing listeners. The title view is not
 * bound here; the activity looks it up itself. unbind only nulls the content field.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;

public class ModifyDriverNumberActivity$$ViewBinder<T extends ModifyDriverNumberActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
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
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a rapid double
    // tap calls submit once.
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
