/*
 * Binds CallRecordListActivity's refresh layout field and its close button click, and releases
 * both on unbind. The decor view is the lookup root unless a source view is given. The close click
 * goes through a DebouncingOnClickListener to onClick, and the button is kept so unbind can detach
 * it.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class CallRecordListActivity_ViewBinding implements Unbinder {
  private CallRecordListActivity target;

  private View closeView;

  @UiThread
  public CallRecordListActivity_ViewBinding(CallRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallRecordListActivity_ViewBinding(final CallRecordListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_close_button, "method 'onClick'");
    closeView = view;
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
    CallRecordListActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLayout = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
