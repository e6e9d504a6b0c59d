/*
 * Connects the activity to its layout: it finds the tab layout and pager by id and stores them in
 * the activity's fields. It also attaches debounced click listeners to the back and apply buttons,
 * which call onBackClicked and onClickApply. The two button views are kept so unbind can detach
 * their listeners and drop every reference.
 */
package com.nortevex.driver.components.personalcenter.leave.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.multitab.MultiTabsLayout;
import com.nortevex.driver.common.widget.multitab.YNViewPager;

public class LeaveListActivity_ViewBinding implements Unbinder {
  private LeaveListActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view2131820730;

  private View view2131820950;

  @UiThread
  public LeaveListActivity_ViewBinding(LeaveListActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveListActivity_ViewBinding(final LeaveListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of the wrong type, naming the field in
    // its message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", MultiTabsLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", YNViewPager.class);
    view = Utils.findRequiredView(source, R.id.left_bt, "method 'onBackClicked'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.apply, "method 'onClickApply'");
    view2131820950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131820950.setOnClickListener(null);
    view2131820950 = null;
  }
}
