/*
 * Connects ImgOrderListActivity to its views and click handlers, and releases them again. The
 * constructor looks up the three annotated fields in the given root view. It also attaches
 * debounced click listeners on back and add that call onBackClicked and onAddClicked. unbind
 * clears the fields and the listeners and may run only once.
 */
package com.nortevex.driver.components.arrangement.ui.imgorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class ImgOrderListActivity_ViewBinding implements Unbinder {
  private ImgOrderListActivity target;

  private View view2131820730;

  private View view2131821364;

  @UiThread
  public ImgOrderListActivity_ViewBinding(ImgOrderListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgOrderListActivity_ViewBinding(final ImgOrderListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout, so each bound id must exist
    // in the activity's layout.
    target.wave = Utils.findRequiredView(source, R.id.wave, "field 'wave'");
    target.tvImgorderFailureNotice = Utils.findRequiredViewAsType(source, R.id.tv_imgorder_failure_notice, "field 'tvImgorderFailureNotice'", TextView.class);
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'onBackClicked'");
    // The view is kept so that unbind can detach its listener later.
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_imgorder_add_pic, "method 'onAddClicked'");
    view2131821364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgOrderListActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wave = null;
    target.tvImgorderFailureNotice = null;
    target.recyclerLayout = null;

    // Removing the listeners leaves the views with no reference back to the activity after unbind.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821364.setOnClickListener(null);
    view2131821364 = null;
  }
}
