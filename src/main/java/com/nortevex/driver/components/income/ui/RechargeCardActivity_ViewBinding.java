/*
 * Binds a RechargeCardActivity's views and clicks. Five option views (tv100, tv500, tv1000,
 * tv2000, tvRechargeOthers) are both stored in the activity and clickable, three more (edit
 * container, input, amount text) are only stored, and back and help_to_pay are only clickable. All
 * seven clickable views send their clicks to the one onClick method, which has to tell them apart
 * by the view passed in. Each clickable view is also kept in a binder field; unbind nulls the
 * eight activity fields, then detaches and drops each listener, and a second call throws.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class RechargeCardActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null marks the binding as already released.
   */
  private RechargeCardActivity target;

  /**
   * The seven View fields below each hold one clickable view, in binding order, so unbind can
   * remove its listener.
   */
  private View view2131821758;

  private View view2131821759;

  private View view2131821760;

  private View view2131821761;

  private View view2131821762;

  private View view2131820730;

  private View view2131820901;

  @UiThread
  public RechargeCardActivity_ViewBinding(RechargeCardActivity target) {
    // The decor view as root lets lookups reach every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeCardActivity_ViewBinding(final RechargeCardActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View so the field and the listener share the same instance; a missing
    // id throws, and the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv100, "field 'tv100' and method 'onClick'");
    target.tv100 = Utils.castView(view, R.id.tv100, "field 'tv100'", TextView.class);
    view2131821758 = view;
    // The debounce drops a tap that follows an accepted one too closely, on any of the bound
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same method, passing itself as p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv500, "field 'tv500' and method 'onClick'");
    target.tv500 = Utils.castView(view, R.id.tv500, "field 'tv500'", TextView.class);
    view2131821759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1000, "field 'tv1000' and method 'onClick'");
    target.tv1000 = Utils.castView(view, R.id.tv1000, "field 'tv1000'", TextView.class);
    view2131821760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2000, "field 'tv2000' and method 'onClick'");
    target.tv2000 = Utils.castView(view, R.id.tv2000, "field 'tv2000'", TextView.class);
    view2131821761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRechargeOthers, "field 'tvRechargeOthers' and method 'onClick'");
    target.tvRechargeOthers = Utils.castView(view, R.id.tvRechargeOthers, "field 'tvRechargeOthers'", TextView.class);
    view2131821762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get no listener, so there is nothing for unbind to detach.
    target.llayoutEdit = Utils.findRequiredViewAsType(source, R.id.llayoutEdit, "field 'llayoutEdit'", LinearLayout.class);
    target.edtRecharge = Utils.findRequiredViewAsType(source, R.id.edtRecharge, "field 'edtRecharge'", EditText.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tvRecharge, "field 'tvRechargeMoney'", TextView.class);
    // Back and help_to_pay have no activity field, so the binder fields are their only references.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_to_pay, "method 'onClick'");
    view2131820901 = view;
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
    RechargeCardActivity target = this.target;
    // A repeated unbind fails here instead of touching the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv100 = null;
    target.tv500 = null;
    target.tv1000 = null;
    target.tv2000 = null;
    target.tvRechargeOthers = null;
    target.llayoutEdit = null;
    target.edtRecharge = null;
    target.tvRechargeMoney = null;

    // Each listener is removed before its field is nulled, since the field is the only way left to
    // reach the view.
    view2131821758.setOnClickListener(null);
    view2131821758 = null;
    view2131821759.setOnClickListener(null);
    view2131821759 = null;
    view2131821760.setOnClickListener(null);
    view2131821760 = null;
    view2131821761.setOnClickListener(null);
    view2131821761 = null;
    view2131821762.setOnClickListener(null);
    view2131821762 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131820901.setOnClickListener(null);
    view2131820901 = null;
  }
}
