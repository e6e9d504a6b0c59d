/*
 * Binds an InviteHistoryActivity's refresh list and header text view, and routes the close view's
 * clicks to onBackClicked. unbind clears those fields and the listener, and it throws if called
 * twice.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class InviteHistoryActivity_ViewBinding implements Unbinder {
  private InviteHistoryActivity target;

  private View view2131820730;

  @UiThread
  public InviteHistoryActivity_ViewBinding(InviteHistoryActivity target) {
    // The decor view is used as the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteHistoryActivity_ViewBinding(final InviteHistoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes this throw.
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
    target.topTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'topTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBackClicked'");
    // The view is kept so that unbind can remove its listener.
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteHistoryActivity target = this.target;
    // target is nulled on the first call, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLayout = null;
    target.topTv = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
