/*
 * Binds the real-name verification screen of a RealNameAuthActivity. It finds each required view
 * in the source hierarchy, assigns it to the activity's field, and gives seven views debounced
 * click listeners that call matching activity handlers. It implements Unbinder directly, so it
 * binds every view itself with no superclass step. The numerically named view fields hold the
 * clicked views only so that unbind can remove their listeners. unbind clears the activity fields
 * and these references, and it may run only once.
 */
package com.nortevex.driver.components.finance.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.CircleImageView;
import com.nortevex.driver.components.personalcenter.view.InfoItemLayout;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value is how unbind detects a
   * second call.
   */
  private RealNameAuthActivity target;

  /**
   * Each of these seven fields keeps one view that received a click listener, so that unbind can
   * set that listener back to null.
   */
  private View view2131821352;

  private View view2131821356;

  private View view2131821357;

  private View view2131821358;

  private View view2131821361;

  private View view2131820916;

  private View view2131821034;

  @UiThread
  public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target) {
    // Uses the activity window's decor view as the search root, so the bound views must already be
    // in that window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type, so binding
    // fails at once instead of leaving a field null.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTv'", TextView.class);
    target.mReasonTv = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mReasonTv'", TextView.class);
    // The clickable views are first found untyped and then cast for their field, because the same
    // View reference is also kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_upload_head_portrait, "field 'mAvatarLayout' and method 'onClickAvatarLayout'");
    target.mAvatarLayout = Utils.castView(view, R.id.rl_upload_head_portrait, "field 'mAvatarLayout'", RelativeLayout.class);
    view2131821352 = view;
    // Each listener forwards to its own handler, so the avatar, name, ID number, ID period, driver
    // licence period and submit views each reach a different activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatarLayout(p0);
      }
    });
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'mAvatar'", CircleImageView.class);
    // avatarRightArrow is bound as a plain View with no cast, so any view type at that id is
    // accepted.
    target.avatarRightArrow = Utils.findRequiredView(source, R.id.avatar_right_arrow, "field 'avatarRightArrow'");
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'mNameLayout' and method 'onClickNameLayout'");
    target.mNameLayout = Utils.castView(view, R.id.layout_name, "field 'mNameLayout'", InfoItemLayout.class);
    view2131821356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNameLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_id, "field 'mIdNumberLayout' and method 'onClickIdLayout'");
    target.mIdNumberLayout = Utils.castView(view, R.id.layout_id, "field 'mIdNumberLayout'", InfoItemLayout.class);
    view2131821357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIdLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_id_period, "field 'mIdPeriodLayout' and method 'onClickIdPeriodLayout'");
    target.mIdPeriodLayout = Utils.castView(view, R.id.layout_id_period, "field 'mIdPeriodLayout'", InfoItemLayout.class);
    view2131821358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIdPeriodLayout(p0);
      }
    });
    target.avatarTipIv = Utils.findRequiredViewAsType(source, R.id.avatar_tip_iv, "field 'avatarTipIv'", ImageView.class);
    target.statusLl = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'statusLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_driver_license_period, "field 'mDriverLicenseLayout' and method 'onClickDriverLicensePeriodLayout'");
    target.mDriverLicenseLayout = Utils.castView(view, R.id.layout_driver_license_period, "field 'mDriverLicenseLayout'", InfoItemLayout.class);
    view2131821361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDriverLicensePeriodLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onClickSubmit'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
    view2131820916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    target.avatorTipTv = Utils.findRequiredViewAsType(source, R.id.tv_avatar_tip, "field 'avatorTipTv'", TextView.class);
    target.idcardFrontLayout = Utils.findRequiredViewAsType(source, R.id.idcard_front_layout, "field 'idcardFrontLayout'", YnSampleAndUploadPhotoLayout.class);
    target.idcardBackLayout = Utils.findRequiredViewAsType(source, R.id.idcard_back_layout, "field 'idcardBackLayout'", YnSampleAndUploadPhotoLayout.class);
    target.idcardInhandLayout = Utils.findRequiredViewAsType(source, R.id.idcard_inhand_layout, "field 'idcardInhandLayout'", YnSampleAndUploadPhotoLayout.class);
    target.driverLicenseLayout = Utils.findRequiredViewAsType(source, R.id.driver_license_layout, "field 'driverLicenseLayout'", YnSampleAndUploadPhotoLayout.class);
    // The back view has only a click binding and no activity field, so after this it is reachable
    // only through view2131821034.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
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
    RealNameAuthActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mStatusTv = null;
    target.mReasonTv = null;
    target.mAvatarLayout = null;
    target.mAvatar = null;
    target.avatarRightArrow = null;
    target.mNameLayout = null;
    target.mIdNumberLayout = null;
    target.mIdPeriodLayout = null;
    target.avatarTipIv = null;
    target.statusLl = null;
    target.mDriverLicenseLayout = null;
    target.mSubmitBtn = null;
    target.avatorTipTv = null;
    target.idcardFrontLayout = null;
    target.idcardBackLayout = null;
    target.idcardInhandLayout = null;
    target.driverLicenseLayout = null;

    // Removing each listener also drops that anonymous listener's reference to the target captured
    // by the constructor.
    view2131821352.setOnClickListener(null);
    view2131821352 = null;
    view2131821356.setOnClickListener(null);
    view2131821356 = null;
    view2131821357.setOnClickListener(null);
    view2131821357 = null;
    view2131821358.setOnClickListener(null);
    view2131821358 = null;
    view2131821361.setOnClickListener(null);
    view2131821361 = null;
    view2131820916.setOnClickListener(null);
    view2131820916 = null;
    view2131821034.setOnClickListener(null);
    view2131821034 = null;
  }
}
