/*
 * Wires BuyNewCarActivity's ButterKnife fields and click handlers: the constructor looks up each
 * required view in the source view, assigns the activity's fields and attaches debouncing click
 * listeners calling finishActivity, showShareDialog and back. unbind undoes this and may run only
 * once.
 */
package com.nortevex.driver.components.welfare.purchasecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class BuyNewCarActivity_ViewBinding implements Unbinder {
  private BuyNewCarActivity target;

  /**
   * Keeps each clicked view, including iv_back which has no field, so unbind can remove its
   * listener.
   */
  private View view2131821035;

  private View view2131821036;

  private View view2131821034;

  @UiThread
  public BuyNewCarActivity_ViewBinding(BuyNewCarActivity target) {
    // With no source given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyNewCarActivity_ViewBinding(final BuyNewCarActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'finishActivity'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view2131821035 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap does not
    // finish or share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'showShareDialog'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view2131821036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShareDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131821034 = view;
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
    BuyNewCarActivity target = this.target;
    // A second unbind throws instead of clearing twice; afterwards the activity's bound fields are
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mWebView = null;
    target.tvFinish = null;
    target.progress = null;
    target.tvShare = null;

    view2131821035.setOnClickListener(null);
    view2131821035 = null;
    view2131821036.setOnClickListener(null);
    view2131821036 = null;
    view2131821034.setOnClickListener(null);
    view2131821034 = null;
  }
}
