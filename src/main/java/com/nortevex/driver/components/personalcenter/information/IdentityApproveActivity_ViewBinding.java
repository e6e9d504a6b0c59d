/*
 * Connects an IdentityApproveActivity to its layout by looking up each required view by resource
 * id and storing it in the activity's fields. Most tappable rows, the submit button and the four
 * image views are both stored on the activity and given debounced click listeners that call back
 * into it. The back image gets a listener only. Every view that has a listener is also kept in a
 * private field of this class, thirteen in all, so that unbind can clear the activity's fields,
 * remove each listener and make the binding unusable afterwards.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.CircleImageView;
import com.nortevex.driver.components.personalcenter.view.ImgWithDefaultTextView;
import com.nortevex.driver.components.personalcenter.view.InfoItemLayout;

public class IdentityApproveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the marker for whether cleanup has
   * already run.
   */
  private IdentityApproveActivity target;

  private View view2131821352;

  private View view2131821356;

  private View view2131821357;

  private View view2131821358;

  private View view2131821359;

  private View view2131821360;

  private View view2131821361;

  private View view2131820916;

  private View view2131821136;

  private View view2131821137;

  private View view2131821363;

  private View view2131821362;

  private View view2131821034;

  @UiThread
  public IdentityApproveActivity_ViewBinding(IdentityApproveActivity target) {
    // Uses the whole window as the search root, so setContentView must have run first or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityApproveActivity_ViewBinding(final IdentityApproveActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, and the quoted text names the field in that
    // error, so a missing view fails at bind time rather than later.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    target.mReasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'mReasonTv'", TextView.class);
    // When a view is both a field and a click target, it is looked up once and then cast
    // separately. The error text therefore names both the field and the method it serves.
    view = Utils.findRequiredView(source, R.id.info_avatar_layout, "field 'mAvatarLayout' and method 'onClickAvatarLayout'");
    target.mAvatarLayout = Utils.castView(view, R.id.info_avatar_layout, "field 'mAvatarLayout'", RelativeLayout.class);
    // Kept here because unbind needs the raw view to remove its listener after the activity's
    // field has been nulled.
    view2131821352 = view;
    // Rapid repeated taps are filtered by the debouncing listener before doClick forwards the
    // tapped view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAvatarLayout(clicked);
      }
    });
    // The avatar image is only stored, not clicked; taps on the avatar row are handled through
    // mAvatarLayout above.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.img_info_avatar, "field 'mAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.info_name_layout, "field 'mNameLayout' and method 'onClickNameLayout'");
    target.mNameLayout = Utils.castView(view, R.id.info_name_layout, "field 'mNameLayout'", InfoItemLayout.class);
    view2131821356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNameLayout(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_id_number_layout, "field 'mIdNumberLayout' and method 'onClickIdLayout'");
    target.mIdNumberLayout = Utils.castView(view, R.id.info_id_number_layout, "field 'mIdNumberLayout'", InfoItemLayout.class);
    view2131821357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickIdLayout(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_id_period_layout, "field 'mIdPeriodLayout' and method 'onClickIdPeriodLayout'");
    target.mIdPeriodLayout = Utils.castView(view, R.id.info_id_period_layout, "field 'mIdPeriodLayout'", InfoItemLayout.class);
    view2131821358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickIdPeriodLayout(clicked);
      }
    });
    // Display-only container with no listener, so no private view field is kept for it.
    target.statusLl = Utils.findRequiredViewAsType(source, R.id.status_ll, "field 'statusLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.info_driver_license_number_layout, "field 'mDriverLicenseNumberLayout' and method 'onClickDriverLicenseNumberLayout'");
    target.mDriverLicenseNumberLayout = Utils.castView(view, R.id.info_driver_license_number_layout, "field 'mDriverLicenseNumberLayout'", InfoItemLayout.class);
    view2131821359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDriverLicenseNumberLayout(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_driver_type_layout, "field 'mDriverTypeLayout' and method 'onClickDriverTypeLayout'");
    target.mDriverTypeLayout = Utils.castView(view, R.id.info_driver_type_layout, "field 'mDriverTypeLayout'", InfoItemLayout.class);
    view2131821360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDriverTypeLayout(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_driver_license_layout, "field 'mDriverLicenseLayout' and method 'onClickDriverLicensePeriodLayout'");
    target.mDriverLicenseLayout = Utils.castView(view, R.id.info_driver_license_layout, "field 'mDriverLicenseLayout'", InfoItemLayout.class);
    view2131821361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDriverLicensePeriodLayout(clicked);
      }
    });
    // The submit button follows the same pattern as the rows: field plus listener, with the view
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onClickSubmit'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    view2131820916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSubmit(clicked);
      }
    });
    // This view and the next three image views all call the same onClick. That method must tell
    // them apart by the clicked view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.id_card_front, "field 'idCardFrontLayout' and method 'onClick'");
    target.idCardFrontLayout = Utils.castView(view, R.id.id_card_front, "field 'idCardFrontLayout'", ImgWithDefaultTextView.class);
    view2131821136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_back, "field 'idCardBackLayout' and method 'onClick'");
    target.idCardBackLayout = Utils.castView(view, R.id.id_card_back, "field 'idCardBackLayout'", ImgWithDefaultTextView.class);
    view2131821137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_license_image, "field 'driverLicenseLayout' and method 'onClick'");
    target.driverLicenseLayout = Utils.castView(view, R.id.driver_license_image, "field 'driverLicenseLayout'", ImgWithDefaultTextView.class);
    view2131821363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_in_hand, "field 'idCardInHandLayout' and method 'onClick'");
    target.idCardInHandLayout = Utils.castView(view, R.id.id_card_in_hand, "field 'idCardInHandLayout'", ImgWithDefaultTextView.class);
    view2131821362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back image has a listener but no activity field, so this private field is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
    view2131821034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back(clicked);
      }
    });
  }

  /**
   * Callers must call this at most once; any subclass that overrides it must call this
   * implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    IdentityApproveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if a later line threw, a retry would still
    // be rejected.
    this.target = null;

    // Nulling these fields stops the activity from holding the views once unbind has run.
    target.mTitleTv = null;
    target.mStatusTv = null;
    target.mReasonTv = null;
    target.mAvatarLayout = null;
    target.mAvatar = null;
    target.mNameLayout = null;
    target.mIdNumberLayout = null;
    target.mIdPeriodLayout = null;
    target.statusLl = null;
    target.mDriverLicenseNumberLayout = null;
    target.mDriverTypeLayout = null;
    target.mDriverLicenseLayout = null;
    target.mSubmitBtn = null;
    target.idCardFrontLayout = null;
    target.idCardBackLayout = null;
    target.driverLicenseLayout = null;
    target.idCardInHandLayout = null;

    // Every listener is removed and its view reference dropped, and together with the nulled
    // target this leaves the object holding no references. Each of these fields was set
    // unconditionally by the two-argument constructor, so none can be null here on the first call.
    view2131821352.setOnClickListener(null);
    view2131821352 = null;
    view2131821356.setOnClickListener(null);
    view2131821356 = null;
    view2131821357.setOnClickListener(null);
    view2131821357 = null;
    view2131821358.setOnClickListener(null);
    view2131821358 = null;
    view2131821359.setOnClickListener(null);
    view2131821359 = null;
    view2131821360.setOnClickListener(null);
    view2131821360 = null;
    view2131821361.setOnClickListener(null);
    view2131821361 = null;
    view2131820916.setOnClickListener(null);
    view2131820916 = null;
    view2131821136.setOnClickListener(null);
    view2131821136 = null;
    view2131821137.setOnClickListener(null);
    view2131821137 = null;
    view2131821363.setOnClickListener(null);
    view2131821363 = null;
    view2131821362.setOnClickListener(null);
    view2131821362 = null;
    // The back image is cleared last in the same way; it has no activity field to null above.
    view2131821034.setOnClickListener(null);
    view2131821034 = null;
  }
}
