/*
 * Connects the photo preview activity to its layout. The constructor finds the delete label,
 * zoomable photo view and cancel view under a root, stores the first two on the activity and
 * attaches debounced click listeners. unbind clears those fields and listeners, and it may run
 * only once.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.ZoomableView;

public class PreviewPhotoActivity_ViewBinding implements Unbinder {
  private PreviewPhotoActivity target;

  private View view2131821722;

  private View view2131821471;

  @UiThread
  public PreviewPhotoActivity_ViewBinding(PreviewPhotoActivity target) {
    // The decor view is used as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewPhotoActivity_ViewBinding(final PreviewPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if no view with the id exists under source.
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onDeleted'");
    target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    // Kept so unbind can still detach the listener after the activity's field is cleared.
    view2131821722 = view;
    view.setOnClickListener(new DeleteClickListener(this, target));
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", ZoomableView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view2131821471 = view;
    view.setOnClickListener(new CancelClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewPhotoActivity target = this.target;
    // The first call nulls target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteTv = null;
    target.photoView = null;

    view2131821722.setOnClickListener(null);
    view2131821722 = null;
    view2131821471.setOnClickListener(null);
    view2131821471 = null;
  }
}
