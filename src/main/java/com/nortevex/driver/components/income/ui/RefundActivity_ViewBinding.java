/*
 * Connects a RefundActivity to its view tree. The constructor looks up each required view by id
 * and stores it in the activity's fields. The four confirm views, the back button and the right
 * navigation text get click listeners that call methods on the activity. The binding keeps its own
 * reference to every view that has a listener, so unbind can detach the listeners later. unbind
 * must be called only once, after binding: it nulls the activity's view fields, and a second call
 * throws.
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

/**
 * Created for one activity instance; the owner keeps the returned Unbinder and calls unbind when
 * the activity's views are torn down.
 */
public class RefundActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null here means unbind has
   * already run.
   */
  private RefundActivity target;

  /**
   * This field and the five below keep the clickable views themselves, not the activity's fields,
   * so their listeners can be removed even after the activity's fields are nulled.
   */
  private View view2131821771;

  private View view2131821775;

  private View view2131821779;

  private View view2131821783;

  /**
   * Holds the shared back button; it is bound only for its click and has no matching field on the
   * activity.
   */
  private View view2131820730;

  private View view2131821194;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    target.depositAccount = Utils.findRequiredViewAsType(source, R.id.tv_deposit_account, "field 'depositAccount'", TextView.class);
    target.depositTips = Utils.findRequiredViewAsType(source, R.id.tv_deposit_tips, "field 'depositTips'", TextView.class);
    target.creditAccount = Utils.findRequiredViewAsType(source, R.id.tv_credit_account, "field 'creditAccount'", TextView.class);
    target.creditTips = Utils.findRequiredViewAsType(source, R.id.tv_credit_tips, "field 'creditTips'", TextView.class);
    // A confirm view is both a field and a click source, so it is looked up once, cast for the
    // field and then reused for the listener; the description string is the text shown if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_deposit_confirm, "field 'depositConfirm' and method 'onClick'");
    target.depositConfirm = Utils.castView(view, R.id.tv_deposit_confirm, "field 'depositConfirm'", TextView.class);
    view2131821771 = view;
    // The debouncing listener suppresses rapid repeat taps. All four confirm views call the same
    // onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_credit_confirm, "field 'creditConfirm' and method 'onClick'");
    target.creditConfirm = Utils.castView(view, R.id.tv_credit_confirm, "field 'creditConfirm'", TextView.class);
    view2131821775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Container layouts are assigned with a type check only; a view of the wrong class causes a
    // failure here rather than a later ClassCastException.
    target.llayoutCredit = Utils.findRequiredViewAsType(source, R.id.llayout_credit, "field 'llayoutCredit'", LinearLayout.class);
    target.llayoutContract = Utils.findRequiredViewAsType(source, R.id.llayout_contract, "field 'llayoutContract'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_contract_confirm, "field 'contractConfirm' and method 'onClick'");
    target.contractConfirm = Utils.castView(view, R.id.tv_contract_confirm, "field 'contractConfirm'", TextView.class);
    view2131821779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contractAccount = Utils.findRequiredViewAsType(source, R.id.tv_contract_account, "field 'contractAccount'", TextView.class);
    target.contractTips = Utils.findRequiredViewAsType(source, R.id.tv_contract_tips, "field 'contractTips'", TextView.class);
    target.llayoutCustomerPay = Utils.findRequiredViewAsType(source, R.id.llayout_customer_pay, "field 'llayoutCustomerPay'", LinearLayout.class);
    target.tvCustomerPay = Utils.findRequiredViewAsType(source, R.id.tv_customer_pay, "field 'tvCustomerPay'", TextView.class);
    target.tvCustomerPayTips = Utils.findRequiredViewAsType(source, R.id.tv_customer_pay_tips, "field 'tvCustomerPayTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_customer_pay_confirm, "field 'tvCustomerPayConfirm' and method 'onClick'");
    target.tvCustomerPayConfirm = Utils.castView(view, R.id.tv_customer_pay_confirm, "field 'tvCustomerPayConfirm'", TextView.class);
    view2131821783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is looked up without a field assignment because only the onBackClicked
    // handler is bound to it.
    view = Utils.findRequiredView(source, R.id.common_nav_back, "method 'onBackClicked'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // The right navigation text is bound only to toDrawDepositHistory.
    view = Utils.findRequiredView(source, R.id.common_nav_right_tv, "method 'toDrawDepositHistory'");
    view2131821194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDrawDepositHistory(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips even if an exception occurs partway
    // through.
    this.target = null;

    // Nulling the activity's view fields lets the views be released while the activity object is
    // still referenced.
    target.depositAccount = null;
    target.depositTips = null;
    target.creditAccount = null;
    target.creditTips = null;
    target.depositConfirm = null;
    target.creditConfirm = null;
    target.llayoutCredit = null;
    target.llayoutContract = null;
    target.contractConfirm = null;
    target.contractAccount = null;
    target.contractTips = null;
    target.llayoutCustomerPay = null;
    target.tvCustomerPay = null;
    target.tvCustomerPayTips = null;
    target.tvCustomerPayConfirm = null;

    // Each anonymous listener captures the final target, so the listeners are removed to stop a
    // retained view from keeping the activity alive.
    view2131821771.setOnClickListener(null);
    view2131821771 = null;
    view2131821775.setOnClickListener(null);
    view2131821775 = null;
    view2131821779.setOnClickListener(null);
    view2131821779 = null;
    view2131821783.setOnClickListener(null);
    view2131821783 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821194.setOnClickListener(null);
    view2131821194 = null;
  }
}
