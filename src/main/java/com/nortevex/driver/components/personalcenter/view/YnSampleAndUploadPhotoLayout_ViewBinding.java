/*
 * Connects each view field of YnSampleAndUploadPhotoLayout to the child view with the matching id,
 * and clears the fields again in unbind. The one-argument constructor searches the layout itself,
 * which is how ButterKnife.bind(this) reaches it after inflation.
 */
package com.nortevex.driver.components.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;

public class YnSampleAndUploadPhotoLayout_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it so that a second call can be detected.
   */
  private YnSampleAndUploadPhotoLayout target;

  @UiThread
  public YnSampleAndUploadPhotoLayout_ViewBinding(YnSampleAndUploadPhotoLayout target) {
    this(target, target);
  }

  @UiThread
  public YnSampleAndUploadPhotoLayout_ViewBinding(YnSampleAndUploadPhotoLayout target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has another class.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", InfoItemLayout.class);
    target.sampleLayout = Utils.findRequiredViewAsType(source, R.id.sampleLayout, "field 'sampleLayout'", LinearLayout.class);
    target.sampleIv = Utils.findRequiredViewAsType(source, R.id.sampleIv, "field 'sampleIv'", ImageView.class);
    target.sampleTipTv = Utils.findRequiredViewAsType(source, R.id.sampleTipTv, "field 'sampleTipTv'", TextView.class);
    target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.uploadLayout, "field 'uploadLayout'", LinearLayout.class);
    target.uploadIv = Utils.findRequiredViewAsType(source, R.id.uploadIv, "field 'uploadIv'", SimpleDraweeView.class);
    target.uploadTipTv = Utils.findRequiredViewAsType(source, R.id.uploadTipTv, "field 'uploadTipTv'", TextView.class);
    // Both lines are plain Views, so the lookup checks only that they are present, not their type.
    target.middleLine = Utils.findRequiredView(source, R.id.middleLine, "field 'middleLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YnSampleAndUploadPhotoLayout target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, initView and the setters would reach null views, so unbind belongs at the end of
    // the layout's use.
    target.titleLayout = null;
    target.sampleLayout = null;
    target.sampleIv = null;
    target.sampleTipTv = null;
    target.uploadLayout = null;
    target.uploadIv = null;
    target.uploadTipTv = null;
    target.middleLine = null;
    target.bottomLine = null;
  }
}
