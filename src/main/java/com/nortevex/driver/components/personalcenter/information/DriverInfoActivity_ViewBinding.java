/*
 * Connects DriverInfoActivity's six view fields and four click handlers to views looked up by id
 * under one root view, and undoes that in unbind. The one-argument constructor uses the window's
 * decor view as the root. Each clickable view gets a debounced listener that calls the matching
 * activity method and is also kept here, because none of the four has an activity field and unbind
 * needs them to detach the listeners. unbind works once per binding and then throws.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class DriverInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to detect a repeated call.
   */
  private DriverInfoActivity target;

  private View backView;

  private View baseInfoView;

  private View experienceView;

  private View otherInfoView;

  @UiThread
  public DriverInfoActivity_ViewBinding(DriverInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverInfoActivity_ViewBinding(final DriverInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent under source or the view has the wrong type, and the
    // quoted text names the member in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.baseInfoTipTv = Utils.findRequiredViewAsType(source, R.id.tv_base_info_tip, "field 'baseInfoTipTv'", TextView.class);
    target.experienceInfoTipTv = Utils.findRequiredViewAsType(source, R.id.tv_experience_info_tip, "field 'experienceInfoTipTv'", TextView.class);
    target.otherInfoTipTv = Utils.findRequiredViewAsType(source, R.id.tv_other_info_tip, "field 'otherInfoTipTv'", TextView.class);
    target.baseInfoTipIv = Utils.findRequiredViewAsType(source, R.id.iv_base_info_tip, "field 'baseInfoTipIv'", ImageView.class);
    target.experienceInfoTipIv = Utils.findRequiredViewAsType(source, R.id.iv_experience_info_tip, "field 'experienceInfoTipIv'", ImageView.class);
    // The four clickable views are found only as plain View, since the activity reads them through
    // its click methods and not through fields.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DriverInfoActivity_BackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_base_info, "method 'onBaseInfoClicked'");
    baseInfoView = view;
    view.setOnClickListener(new DriverInfoActivity_BaseInfoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_experience_info, "method 'onExperienceInfoClicked'");
    experienceView = view;
    view.setOnClickListener(new DriverInfoActivity_ExperienceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_other_info, "method 'onOtherInfoClicked'");
    otherInfoView = view;
    view.setOnClickListener(new DriverInfoActivity_OtherInfoClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first so the null check and the clearing act on the same
    // reference.
    DriverInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.baseInfoTipTv = null;
    target.experienceInfoTipTv = null;
    target.otherInfoTipTv = null;
    target.baseInfoTipIv = null;
    target.experienceInfoTipIv = null;

    // Removing the listeners drops their references to the activity, so the views no longer reach
    // it.
    backView.setOnClickListener(null);
    backView = null;
    baseInfoView.setOnClickListener(null);
    baseInfoView = null;
    experienceView.setOnClickListener(null);
    experienceView = null;
    otherInfoView.setOnClickListener(null);
    otherInfoView = null;
  }
}
