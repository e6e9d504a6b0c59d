/*
 * Binds PayDialog's ButterKnife fields to views found under a source view, wires three click
 * targets to PayDialog.onViewClicked, and undoes all of it in unbind. Every lookup is a required
 * one, so a missing or wrongly typed view makes construction throw rather than leave a null field.
 * The three click views are kept in fields so that unbind can remove their listeners.
 */
package com.nortevex.driver.common.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  private View view2131822145;

  private View view2131821806;

  private View view2131821428;

  @UiThread
  public PayDialog_ViewBinding(PayDialog target) {
    // The one-argument form searches the dialog's decor view, so it must run after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.orderDesc = Utils.findRequiredViewAsType(source, R.id.order_desc, "field 'orderDesc'", TextView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", LinearLayout.class);
    target.orderBottomLine = Utils.findRequiredView(source, R.id.order_bottom_line, "field 'orderBottomLine'");
    view = Utils.findRequiredView(source, R.id.tv_y_n, "field 'tvYN' and method 'onViewClicked'");
    target.tvYN = Utils.castView(view, R.id.tv_y_n, "field 'tvYN'", TextView.class);
    view2131822145 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step posted to the main
    // thread has run, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_w_x, "field 'tvWX' and method 'onViewClicked'");
    target.tvWX = Utils.castView(view, R.id.tv_w_x, "field 'tvWX'", TextView.class);
    view2131821806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    view2131821428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of touching click views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.orderDesc = null;
    target.orderLayout = null;
    target.orderBottomLine = null;
    target.tvYN = null;
    target.tvWX = null;

    // Removing the listeners drops the anonymous classes' reference to the dialog, so these views
    // no longer keep it reachable.
    view2131822145.setOnClickListener(null);
    view2131822145 = null;
    view2131821806.setOnClickListener(null);
    view2131821806 = null;
    view2131821428.setOnClickListener(null);
    view2131821428 = null;
  }
}
