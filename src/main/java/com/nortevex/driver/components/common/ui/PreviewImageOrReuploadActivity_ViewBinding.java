/*
 * Binds PreviewImageOrReuploadActivity's image view and re-upload container, hooks the back and
 * re-upload buttons to closePreview and reUpload with debouncing listeners, and reverses all of it
 * in unbind. Neither button is stored on the activity, so this object keeps both views itself to
 * detach their listeners.
 */
package com.nortevex.driver.components.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.ZoomableView;

public class PreviewImageOrReuploadActivity_ViewBinding implements Unbinder {
  private PreviewImageOrReuploadActivity target;

  private View closeClickView;
  private View reUploadClickView;

  @UiThread
  public PreviewImageOrReuploadActivity_ViewBinding(PreviewImageOrReuploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewImageOrReuploadActivity_ViewBinding(final PreviewImageOrReuploadActivity target, View source) {
    this.target = target;

    View view;
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", ZoomableView.class);
    // layoutReupload is kept as a plain View, so no cast or type check happens for it.
    target.layoutReupload = Utils.findRequiredView(source, R.id.layout_reupload, "field 'layoutReupload'");
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'closePreview'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePreview(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reupload, "method 'reUpload'");
    reUploadClickView = view;
    // The debouncing listener ignores repeat taps until the current click has been handled, so a
    // quick double tap does not call reUpload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reUpload(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PreviewImageOrReuploadActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.layoutReupload = null;

    closeClickView.setOnClickListener(null);
    closeClickView = null;
    reUploadClickView.setOnClickListener(null);
    reUploadClickView = null;
  }
}
