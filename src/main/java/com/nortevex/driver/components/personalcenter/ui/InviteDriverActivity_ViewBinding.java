/*
 * Wires an InviteDriverActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor stores the web view in the activity and hooks two clickable views to the activity's
 * gotoMyInviteHistory and close methods. unbind reverses all of that, and it may run only once.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class InviteDriverActivity_ViewBinding implements Unbinder {
  private InviteDriverActivity target;

  private View view2131821397;

  private View view2131820730;

  @UiThread
  public InviteDriverActivity_ViewBinding(InviteDriverActivity target) {
    // The root is the window's decor view, so the lookups below search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDriverActivity_ViewBinding(final InviteDriverActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, the lookup throws; the quoted text only names the member in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_common_web_view, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.goto_my_invite_history, "method 'gotoMyInviteHistory'");
    // The view is kept so that unbind can detach its listener later.
    view2131821397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyInviteHistory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDriverActivity target = this.target;
    // The first call nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity.
    view2131821397.setOnClickListener(null);
    view2131821397 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
