/*
 * Binds TransportActivity: it finds titleView and webView under the window's decor view and sends
 * clicks on btn_close to closeActivity. unbind nulls both fields and detaches the listener, and a
 * second unbind throws IllegalStateException.
 */
package com.nortevex.driver.components.task.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class TransportActivity_ViewBinding implements Unbinder {
  private TransportActivity target;

  /**
   * Kept only so unbind can remove the close button's listener.
   */
  private View closeView;

  @UiThread
  public TransportActivity_ViewBinding(TransportActivity target) {
    // Uses the decor view as the search root, so the content view must be set first or the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportActivity_ViewBinding(final TransportActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.heaer_title, "field 'titleView'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'closeActivity'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // closeActivity takes no parameter, so the clicked view p0 is not passed on.
        target.closeActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    // Once this runs, the activity's webView is null, and destroyWebbView's null check skips the
    // WebView teardown.
    target.webView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
