/*
 * Binds the proof-of-delivery record activity's summary views, status images and refresh list from
 * its layout. It also sends taps on the close view to closeActivity. The single-argument
 * constructor uses the window's decor view as the lookup root. unbind() nulls the seven view
 * fields and removes the close listener. A second call to unbind() throws.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class PodRecordActivity_ViewBinding implements Unbinder {
  private PodRecordActivity target;

  private View view2131820730;

  @UiThread
  public PodRecordActivity_ViewBinding(PodRecordActivity target) {
    // Resolves the views from the decor view, so this must run after the activity has set its
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PodRecordActivity_ViewBinding(final PodRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist and the view to match the given class; otherwise
    // binding fails immediately, not on first use.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.customerView = Utils.findRequiredViewAsType(source, R.id.customerView, "field 'customerView'", TextView.class);
    target.podDateView = Utils.findRequiredViewAsType(source, R.id.podDateView, "field 'podDateView'", TextView.class);
    target.podTotalView = Utils.findRequiredViewAsType(source, R.id.podTotalView, "field 'podTotalView'", TextView.class);
    target.arrangeStatusView = Utils.findRequiredViewAsType(source, R.id.arrangeStatusView, "field 'arrangeStatusView'", ImageView.class);
    target.ivBgAnchor = Utils.findRequiredViewAsType(source, R.id.iv_bg_anchor, "field 'ivBgAnchor'", ImageView.class);
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recyclerLayout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
    // The close view is bound only for its click handler and is not assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.close_page, "method 'closeActivity'");
    // The reference is kept solely so unbind() can remove this listener.
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PodRecordActivity target = this.target;
    // Clearing target first means a repeated unbind() throws rather than silently acting on nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.customerView = null;
    target.podDateView = null;
    target.podTotalView = null;
    target.arrangeStatusView = null;
    target.ivBgAnchor = null;
    target.recyclerLayout = null;

    // Detaching the listener drops the anonymous class that captures the activity, so the view no
    // longer holds it.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
