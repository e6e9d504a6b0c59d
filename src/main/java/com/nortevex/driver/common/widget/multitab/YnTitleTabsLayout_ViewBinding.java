/*
 * Binds YnTitleTabsLayout's title, operate and tab views by id and routes clicks on view_close to
 * onBackClicked through a debouncing listener. Any missing id or wrong type throws during
 * construction. unbind clears every field and that click listener, and throws if it is called
 * twice.
 */
package com.nortevex.driver.common.widget.multitab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class YnTitleTabsLayout_ViewBinding implements Unbinder {
  private YnTitleTabsLayout target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View backView;

  @UiThread
  public YnTitleTabsLayout_ViewBinding(YnTitleTabsLayout target) {
    this(target, target);
  }

  @UiThread
  public YnTitleTabsLayout_ViewBinding(final YnTitleTabsLayout target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.operateTv = Utils.findRequiredViewAsType(source, R.id.operate_tv, "field 'operateTv'", TextView.class);
    target.multiTabsLayout = Utils.findRequiredViewAsType(source, R.id.multi_title_tabs, "field 'multiTabsLayout'", MultiTabsLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_close, "method 'onBackClicked'");
    backView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread runs again, so
    // a quick second tap does not call onBackClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YnTitleTabsLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.operateTv = null;
    target.multiTabsLayout = null;

    // Removing the listener drops the anonymous class's reference to target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
