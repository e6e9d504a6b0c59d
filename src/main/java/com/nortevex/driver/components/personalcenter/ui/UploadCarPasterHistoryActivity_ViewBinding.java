/*
 * Connects UploadCarPasterHistoryActivity to its layout. The constructor looks up the refresh
 * layout and the top-left icon in the given root view, which is the window's decor view by
 * default. It stores the layout in the activity's recyclerLayout field and sends debounced clicks
 * on the icon to back. unbind reverses this and can be called only once.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class UploadCarPasterHistoryActivity_ViewBinding implements Unbinder {
  private UploadCarPasterHistoryActivity target;

  /**
   * Kept so that unbind can detach the click listener from the icon later.
   */
  private View view2131821034;

  @UiThread
  public UploadCarPasterHistoryActivity_ViewBinding(UploadCarPasterHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadCarPasterHistoryActivity_ViewBinding(final UploadCarPasterHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_top_left, "method 'back'");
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
    UploadCarPasterHistoryActivity target = this.target;
    // A second unbind call ends up here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLayout = null;

    view2131821034.setOnClickListener(null);
    view2131821034 = null;
  }
}
