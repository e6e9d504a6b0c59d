/*
 * Connects ModifyOrderDialog's annotated view fields and its onViewClick handler to views found
 * under a root view, and undoes this in unbind. The one-argument constructor uses the dialog's
 * decor view as that root, so the content view must already be set. Each button gets a debouncing
 * listener that forwards the click to onViewClick. The button views are kept in two fields so
 * unbind can remove their listeners.
 */
package com.nortevex.driver.common.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ModifyOrderDialog_ViewBinding implements Unbinder {
  private ModifyOrderDialog target;

  private View view2131821204;

  private View view2131822114;

  @UiThread
  public ModifyOrderDialog_ViewBinding(ModifyOrderDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyOrderDialog_ViewBinding(final ModifyOrderDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong view type; the quoted
    // string names the field or method in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClick'");
    view2131821204 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not reach the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClick'");
    view2131822114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyOrderDialog target = this.target;
    // A second unbind throws, because target is set to null on the line below during the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTip = null;
    target.tvTitle = null;
    target.tvInfo = null;

    // Removing the listeners stops them from holding the dialog after unbinding.
    view2131821204.setOnClickListener(null);
    view2131821204 = null;
    view2131822114.setOnClickListener(null);
    view2131822114 = null;
  }
}
