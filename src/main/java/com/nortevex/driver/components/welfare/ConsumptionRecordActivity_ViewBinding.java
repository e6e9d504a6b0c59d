/*
 * Connects a ConsumptionRecordActivity to its layout. The constructor fills the pager and
 * tab-strip fields and makes the back button call onBackClicked through a debouncing listener.
 * unbind clears those fields and that listener.
 */
package com.nortevex.driver.components.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.multitab.MultiTabsLayout;
import com.nortevex.driver.common.widget.multitab.YNViewPager;

public class ConsumptionRecordActivity_ViewBinding implements Unbinder {
  private ConsumptionRecordActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view2131820730;

  @UiThread
  public ConsumptionRecordActivity_ViewBinding(ConsumptionRecordActivity target) {
    // Looks up ids in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumptionRecordActivity_ViewBinding(final ConsumptionRecordActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", YNViewPager.class);
    target.titleTabsLayout = Utils.findRequiredViewAsType(source, R.id.title_tabs_layout, "field 'titleTabsLayout'", MultiTabsLayout.class);
    // Throws if the layout has no iv_back; the quoted text only names the handler in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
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
    ConsumptionRecordActivity target = this.target;
    // unbind works once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.titleTabsLayout = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
