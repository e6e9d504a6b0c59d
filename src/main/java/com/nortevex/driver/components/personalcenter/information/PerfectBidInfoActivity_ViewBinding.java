/*
 * Wires PerfectBidInfoActivity to its layout: the constructor finds the title text, the operate
 * button and the driver info view and stores them in the activity's fields, then attaches
 * debounced click listeners on operate and back_iv that both call the activity's onClick. unbind
 * may run only once, and it clears the fields and the listeners.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.view.DriverBaseInfoView;

public class PerfectBidInfoActivity_ViewBinding implements Unbinder {
  private PerfectBidInfoActivity target;

  /**
   * Kept so unbind can remove the click listener from the operate view.
   */
  private View view2131821196;

  private View view2131820730;

  @UiThread
  public PerfectBidInfoActivity_ViewBinding(PerfectBidInfoActivity target) {
    // The window's decor view is the lookup root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectBidInfoActivity_ViewBinding(final PerfectBidInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Found once as a plain View so the same instance serves as both the operate field and the
    // click target.
    view = Utils.findRequiredView(source, R.id.operate, "field 'operate' and method 'onClick'");
    target.operate = Utils.castView(view, R.id.operate, "field 'operate'", TextView.class);
    view2131821196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.driverBaseInfoView = Utils.findRequiredViewAsType(source, R.id.driver_base_info_view, "field 'driverBaseInfoView'", DriverBaseInfoView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectBidInfoActivity target = this.target;
    // A second unbind arrives here with target already null and fails instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.operate = null;
    target.driverBaseInfoView = null;

    view2131821196.setOnClickListener(null);
    view2131821196 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
