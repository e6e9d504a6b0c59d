/*
 * Links ModifyPasswordActivity to its three password inputs and two clickable views. bind stores
 * the old, new and confirm inputs in the activity's fields, sends back-view clicks to
 * closeActivity and sends OK clicks to handleOK. unbind nulls the three input fields while the
 * listeners remain on their views.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'oldPassword'");
    target.oldPassword = finder.castView(view, R.id.et_old_password, "field 'oldPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.et_new_password, "field 'newPassword'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'confirmPassword'");
    target.confirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'confirmPassword'");
    // This lookup uses the same numeric id as the activity's closeActivity annotation, so the two
    // must stay equal if the layout changes.
    view = finder.findRequiredView(source, 2131755153, "method 'closeActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'handleOK'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOK(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.oldPassword = null;
    target.newPassword = null;
    target.confirmPassword = null;
  }
}
