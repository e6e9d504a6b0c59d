/*
 * Binds BaseInfoActivity's title, operate label and driver info view into its fields, and hooks
 * debounced click listeners to the back and operate-layout views. Both listeners route to
 * target.onClick. The two clickable views are kept in private fields because unbind needs them to
 * remove the listeners. unbind may run only once, after the constructor.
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
import com.nortevex.driver.components.personalcenter.view.DriverBaseInfoViewNew;

public class BaseInfoActivity_ViewBinding implements Unbinder {
  private BaseInfoActivity target;

  private View view2131820730;

  private View view2131820864;

  @UiThread
  public BaseInfoActivity_ViewBinding(BaseInfoActivity target) {
    // Uses the window's decor view as the search root, so every required id must already be under
    // it or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoActivity_ViewBinding(final BaseInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTv'", TextView.class);
    target.operate = Utils.findRequiredViewAsType(source, R.id.operate, "field 'operate'", TextView.class);
    target.driverBaseInfoView = Utils.findRequiredViewAsType(source, R.id.driver_baseinfo, "field 'driverBaseInfoView'", DriverBaseInfoViewNew.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same onClick, so the activity must tell back and operate-layout
        // clicks apart by v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_layout, "method 'onClick'");
    view2131820864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoActivity target = this.target;
    // A second unbind fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.operate = null;
    target.driverBaseInfoView = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131820864.setOnClickListener(null);
    view2131820864 = null;
  }
}
