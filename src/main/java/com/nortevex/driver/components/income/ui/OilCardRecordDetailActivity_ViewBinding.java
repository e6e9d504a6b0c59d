/*
 * Wires OilCardRecordDetailActivity's order id text and its two info containers into the
 * activity's fields. It routes taps on the title bar back button through a debouncing listener to
 * goBack. unbind clears those fields, detaches the listener, and may run only once.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class OilCardRecordDetailActivity_ViewBinding implements Unbinder {
  private OilCardRecordDetailActivity target;

  private View viewBack;

  @UiThread
  public OilCardRecordDetailActivity_ViewBinding(OilCardRecordDetailActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilCardRecordDetailActivity_ViewBinding(final OilCardRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.llBaseInfo = Utils.findRequiredViewAsType(source, R.id.ll_base_info, "field 'llBaseInfo'", LinearLayout.class);
    target.llOtherInfo = Utils.findRequiredViewAsType(source, R.id.ll_other_info, "field 'llOtherInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_host_title_bar_left, "method 'goBack'");
    viewBack = view;
    // Rapid repeated taps are debounced, so goBack is not triggered twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilCardRecordDetailActivity target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.llBaseInfo = null;
    target.llOtherInfo = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
