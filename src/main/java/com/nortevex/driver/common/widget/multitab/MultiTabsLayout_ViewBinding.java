/*
 * Fills MultiTabsLayout's contentLayout and cursor by id for ButterKnife.bind and clears them
 * again on unbind. findRequiredViewAsType throws if either id is missing or has a different type.
 */
package com.nortevex.driver.common.widget.multitab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class MultiTabsLayout_ViewBinding implements Unbinder {
  private MultiTabsLayout target;

  @UiThread
  public MultiTabsLayout_ViewBinding(MultiTabsLayout target) {
    this(target, target);
  }

  @UiThread
  public MultiTabsLayout_ViewBinding(MultiTabsLayout target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.cursor = Utils.findRequiredViewAsType(source, R.id.view_cursor, "field 'cursor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiTabsLayout target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.cursor = null;
  }
}
