/*
 * Binds the view pager and tab strip into a MyBidTaskListActivity and routes clicks on the header
 * return button to onBackClicked. unbind clears those fields and detaches the listener, and it may
 * run only once.
 */
package com.nortevex.driver.components.task.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.multitab.MultiTabsLayout;
import com.nortevex.driver.common.widget.multitab.YNViewPager;

public class MyBidTaskListActivity_ViewBinding implements Unbinder {
  private MyBidTaskListActivity target;

  private View view2131820730;

  @UiThread
  public MyBidTaskListActivity_ViewBinding(MyBidTaskListActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBidTaskListActivity_ViewBinding(final MyBidTaskListActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_bid_task, "field 'viewPager'", YNViewPager.class);
    target.titleTabsLayout = Utils.findRequiredViewAsType(source, R.id.ll_multi_tab, "field 'titleTabsLayout'", MultiTabsLayout.class);
    // The return button has no field in the activity; it is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_header_return, "method 'onBackClicked'");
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
    MyBidTaskListActivity target = this.target;
    // A second call fails here rather than touching the already-nulled view reference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.titleTabsLayout = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
