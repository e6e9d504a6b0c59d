/*
 * Fills ArrangementNewFragment's view pager and tab layout from the given root view and clears
 * them again in unbind. With no click handlers, there are no extra view fields to track.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.multitab.MultiTabsLayout;
import com.nortevex.driver.common.widget.multitab.YNViewPager;

public class ArrangementNewFragment_ViewBinding implements Unbinder {
  private ArrangementNewFragment target;

  @UiThread
  public ArrangementNewFragment_ViewBinding(ArrangementNewFragment target, View source) {
    // Both lookups check the class, so an id bound to a different widget type throws instead of
    // storing a wrong cast.
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", YNViewPager.class);
    target.titleTabsLayout = Utils.findRequiredViewAsType(source, R.id.title_tabs_layout, "field 'titleTabsLayout'", MultiTabsLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrangementNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.titleTabsLayout = null;
  }
}
