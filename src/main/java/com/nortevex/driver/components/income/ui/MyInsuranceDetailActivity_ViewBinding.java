/*
 * Connects the activity's bound fields and click handler to views in its layout, and undoes that.
 * The constructor finds each required view under the source view, falling back to the window's
 * decor view, and casts it to the field's type. It also attaches click listeners that forward to
 * onViewClick for tv_buy, tv_back and tv_bill_detail. unbind clears the fields and listeners and
 * may run only once.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;

public class MyInsuranceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; that null is what makes a second unbind throw.
   */
  private MyInsuranceDetailActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view2131821550;

  private View view2131820730;

  private View view2131821541;

  @UiThread
  public MyInsuranceDetailActivity_ViewBinding(MyInsuranceDetailActivity target) {
    // With no explicit source, views are looked up under the activity's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInsuranceDetailActivity_ViewBinding(final MyInsuranceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.llayoutScroll = Utils.findRequiredViewAsType(source, R.id.llayout_scroll, "field 'llayoutScroll'", LinearLayout.class);
    target.llayoutRoot = Utils.findRequiredViewAsType(source, R.id.llayout_root, "field 'llayoutRoot'", LinearLayout.class);
    target.llayoutPay = Utils.findRequiredViewAsType(source, R.id.llayout_buy, "field 'llayoutPay'", LinearLayout.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    // tv_buy is looked up once and serves both as the tvPay field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvPay' and method 'onViewClick'");
    target.tvPay = Utils.castView(view, R.id.tv_buy, "field 'tvPay'", TextView.class);
    view2131821550 = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so one burst of taps triggers
    // onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPayInfo'", TextView.class);
    target.llayoutPayment = Utils.findRequiredViewAsType(source, R.id.llayout_payment, "field 'llayoutPayment'", LinearLayout.class);
    target.cbPaymentProtocol = Utils.findRequiredViewAsType(source, R.id.cb_yipayment_protocol, "field 'cbPaymentProtocol'", CheckBox.class);
    target.tvPaymentProtocol = Utils.findRequiredViewAsType(source, R.id.tv_payment_protocol, "field 'tvPaymentProtocol'", LinkTextView.class);
    target.tvSurrender = Utils.findRequiredViewAsType(source, R.id.tv_surrender, "field 'tvSurrender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill_detail, "method 'onViewClick'");
    view2131821541 = view;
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
    MyInsuranceDetailActivity target = this.target;
    // A second unbind fails fast here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayoutScroll = null;
    target.llayoutRoot = null;
    target.llayoutPay = null;
    target.tvPayMoney = null;
    target.tvPay = null;
    target.tvPayInfo = null;
    target.llayoutPayment = null;
    target.cbPaymentProtocol = null;
    target.tvPaymentProtocol = null;
    target.tvSurrender = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    view2131821550.setOnClickListener(null);
    view2131821550 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821541.setOnClickListener(null);
    view2131821541 = null;
  }
}
