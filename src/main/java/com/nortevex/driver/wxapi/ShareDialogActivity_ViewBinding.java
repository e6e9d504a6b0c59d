/*
 * Binds the activity's share dialog views. It looks up the four share TextViews and the cancel
 * button, stores the TextViews into the activity's fields, and attaches debouncing click listeners
 * that forward to shareFriend, shareTimeline, shareQQ, shareQZone and cancel. Each view with a
 * listener is also kept in its own field so unbind can detach that listener later. unbind clears
 * the activity fields and listeners and may run only once per binding.
 */
package com.nortevex.driver.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ShareDialogActivity_ViewBinding implements Unbinder {
  private ShareDialogActivity target;

  /**
   * Each of these fields holds one clicked view so unbind can remove its listener; the names are
   * used as they stand.
   */
  private View view2131822018;

  private View view2131822019;

  private View view2131822020;

  private View view2131822021;

  private View view2131821471;

  @UiThread
  public ShareDialogActivity_ViewBinding(ShareDialogActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialogActivity_ViewBinding(final ShareDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the tree, and the description names the field
    // and method for the error.
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "field 'tvShareFriend' and method 'shareFriend'");
    target.tvShareFriend = Utils.castView(view, R.id.tv_share_friend, "field 'tvShareFriend'", TextView.class);
    view2131822018 = view;
    // The debouncing listener drops clicks that arrive too close together, so a double tap does
    // not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareFriend(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_time_line, "field 'tvShareTimeLine' and method 'shareTimeline'");
    target.tvShareTimeLine = Utils.castView(view, R.id.tv_share_time_line, "field 'tvShareTimeLine'", TextView.class);
    view2131822019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareTimeline(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "field 'tvShareQQ' and method 'shareQQ'");
    target.tvShareQQ = Utils.castView(view, R.id.tv_share_qq, "field 'tvShareQQ'", TextView.class);
    view2131822020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQQ(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qzone, "field 'tvShareQZone' and method 'shareQZone'");
    target.tvShareQZone = Utils.castView(view, R.id.tv_share_qzone, "field 'tvShareQZone'", TextView.class);
    view2131822021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQZone(p0);
      }
    });
    // The cancel button has no field in the activity, so it is kept here only so its listener can
    // be removed.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view2131821471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogActivity target = this.target;
    // target doubles as the bound flag: it becomes null on the first unbind, so a second call
    // throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareFriend = null;
    target.tvShareTimeLine = null;
    target.tvShareQQ = null;
    target.tvShareQZone = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    view2131822018.setOnClickListener(null);
    view2131822018 = null;
    view2131822019.setOnClickListener(null);
    view2131822019 = null;
    view2131822020.setOnClickListener(null);
    view2131822020 = null;
    view2131822021.setOnClickListener(null);
    view2131822021 = null;
    view2131821471.setOnClickListener(null);
    view2131821471 = null;
  }
}
