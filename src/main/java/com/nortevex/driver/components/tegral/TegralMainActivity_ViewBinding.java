/*
 * Assigns TegralMainActivity's @BindView fields from the views found under a root view, and routes
 * clicks on sub_iv_close to back() through a debouncing listener. unbind clears those fields and
 * the listener. Because target is nulled on the first call, a second call throws.
 */
package com.nortevex.driver.components.tegral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class TegralMainActivity_ViewBinding implements Unbinder {
  private TegralMainActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View view2131821913;

  @UiThread
  public TegralMainActivity_ViewBinding(TegralMainActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TegralMainActivity_ViewBinding(final TegralMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the view is absent, and the quoted text names the field or
    // method in the error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", YnRefreshLinearLayout.class);
    target.titleLayout1 = Utils.findRequiredView(source, R.id.view_title_layout, "field 'titleLayout1'");
    target.emptyView = Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.sub_iv_close, "method 'back'");
    view2131821913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TegralMainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.titleLayout1 = null;
    target.emptyView = null;

    view2131821913.setOnClickListener(null);
    view2131821913 = null;
  }
}
