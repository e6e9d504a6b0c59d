/*
 * Connects UploadCarPasterActivity to its layout. The constructor finds the tip, submit and three
 * sticker views in the source view, assigns them to the activity's fields, and attaches click
 * handlers for submit, history and cancel. The one-argument constructor uses the activity window's
 * decor view as the source. unbind reverses this by nulling the fields and detaching the three
 * click listeners.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;

public class UploadCarPasterActivity_ViewBinding implements Unbinder {
  private UploadCarPasterActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View view2131821964;

  private View view2131821970;

  private View view2131821034;

  @UiThread
  public UploadCarPasterActivity_ViewBinding(UploadCarPasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadCarPasterActivity_ViewBinding(final UploadCarPasterActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is absent from the source view, and the description
    // string names the field or method in the error message.
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'submitTv' and method 'onSubmitClicked'");
    target.submitTv = Utils.castView(view, R.id.tv_submit, "field 'submitTv'", TextView.class);
    view2131821964 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on
    // submit reaches onSubmitClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked(p0);
      }
    });
    target.leftPasterLayout = Utils.findRequiredViewAsType(source, R.id.layout_left_paster, "field 'leftPasterLayout'", YnSampleAndUploadPhotoLayout.class);
    target.rightPasterLayout = Utils.findRequiredViewAsType(source, R.id.layout_right_paster, "field 'rightPasterLayout'", YnSampleAndUploadPhotoLayout.class);
    target.backPasterLayout = Utils.findRequiredViewAsType(source, R.id.layout_back_paster, "field 'backPasterLayout'", YnSampleAndUploadPhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onHistoryClicked'");
    view2131821970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'back'");
    view2131821034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadCarPasterActivity target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTv = null;
    target.submitTv = null;
    target.leftPasterLayout = null;
    target.rightPasterLayout = null;
    target.backPasterLayout = null;

    view2131821964.setOnClickListener(null);
    view2131821964 = null;
    view2131821970.setOnClickListener(null);
    view2131821970 = null;
    view2131821034.setOnClickListener(null);
    view2131821034 = null;
  }
}
