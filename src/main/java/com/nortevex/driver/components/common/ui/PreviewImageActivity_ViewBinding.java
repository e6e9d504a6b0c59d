/*
 * Binds PreviewImageActivity's delete button and zoomable image view, wires the delete and back
 * views to onDeleted and onBack through debouncing click listeners, and undoes all of it in
 * unbind. The two click views are kept here because this object needs them to remove the listeners
 * later.
 */
package com.nortevex.driver.components.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.ZoomableView;

public class PreviewImageActivity_ViewBinding implements Unbinder {
  private PreviewImageActivity target;

  private View deleteClickView;
  private View backClickView;

  @UiThread
  public PreviewImageActivity_ViewBinding(PreviewImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewImageActivity_ViewBinding(final PreviewImageActivity target, View source) {
    this.target = target;

    View view;
    // tv_delete is both the deleteTv field and a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'deleteTv' and method 'onDeleted'");
    target.deleteTv = Utils.castView(view, R.id.tv_delete, "field 'deleteTv'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleted(p0);
      }
    });
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", ZoomableView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBack'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PreviewImageActivity target = this.target;
    // A second unbind throws instead of hitting the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteTv = null;
    target.photoView = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
