/*
 * Connects a CompensationCarInfoActivity to its layout through Butter Knife. The constructor looks
 * up each required view by id and stores it in the activity's fields. It also wires the back and
 * next-step views to the activity's back() and nextStep() through debouncing click listeners.
 * unbind() reverses this by nulling the activity fields and detaching both listeners, and it can
 * succeed only once per binding.
 */
package com.nortevex.driver.components.arrangement.ui.transportinsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;

public class CompensationCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets this to null, which is how a second unbind is detected.
   */
  private CompensationCarInfoActivity target;

  /**
   * Holds the back view so unbind() can remove its click listener.
   */
  private View view2131820730;
  /**
   * Holds the next-step view so unbind() can remove its click listener.
   */
  private View view2131821140;

  @UiThread
  public CompensationCarInfoActivity_ViewBinding(CompensationCarInfoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window, and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompensationCarInfoActivity_ViewBinding(final CompensationCarInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'btnAction'", TouchEffectTextView.class);
    target.leftFrontLayout = Utils.findRequiredViewAsType(source, R.id.upload_photo_layout_left_front, "field 'leftFrontLayout'", YnSampleAndUploadPhotoLayout.class);
    target.leftBackLayout = Utils.findRequiredViewAsType(source, R.id.upload_photo_layout_left_back, "field 'leftBackLayout'", YnSampleAndUploadPhotoLayout.class);
    target.rightFrontLayout = Utils.findRequiredViewAsType(source, R.id.upload_photo_layout_right_front, "field 'rightFrontLayout'", YnSampleAndUploadPhotoLayout.class);
    target.rightBackLayout = Utils.findRequiredViewAsType(source, R.id.upload_photo_layout_right_back, "field 'rightBackLayout'", YnSampleAndUploadPhotoLayout.class);
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    target.layoutStatusMsg = Utils.findRequiredViewAsType(source, R.id.layout_status_msg, "field 'layoutStatusMsg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131820730 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'nextStep'");
    view2131821140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompensationCarInfoActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnAction = null;
    target.leftFrontLayout = null;
    target.leftBackLayout = null;
    target.rightFrontLayout = null;
    target.rightBackLayout = null;
    target.tvTipTitle = null;
    target.layoutStatusMsg = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, which in turn
    // reference the activity.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821140.setOnClickListener(null);
    view2131821140 = null;
  }
}
