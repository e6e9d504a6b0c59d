/*
 * Links the loan activity's fields to views in its layout and sends clicks on the time row, bank
 * text, loan button and back button to onViewClick. Each click goes through a debouncing listener.
 * The one-argument constructor binds against the activity's window decor view. unbind clears the
 * fields and listeners, and a second call throws.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.components.personalcenter.view.InfoItemLayout;

public class DriverLoanActivity_ViewBinding implements Unbinder {
  private DriverLoanActivity target;

  /**
   * These four fields keep the views that got click listeners, so unbind can remove them.
   */
  private View view2131821245;

  private View view2131821246;

  private View view2131821250;

  private View view2131820730;

  @UiThread
  public DriverLoanActivity_ViewBinding(DriverLoanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverLoanActivity_ViewBinding(final DriverLoanActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the layout lacks the id.
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    // The time row is both a field and a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.layout_time, "field 'iLayoutTime' and method 'onViewClick'");
    target.iLayoutTime = Utils.castView(view, R.id.layout_time, "field 'iLayoutTime'", InfoItemLayout.class);
    view2131821245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'onViewClick'");
    target.tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    view2131821246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.cbLoanProtocol = Utils.findRequiredViewAsType(source, R.id.cb_loan_protocol, "field 'cbLoanProtocol'", CheckBox.class);
    target.tvLoanProtocol = Utils.findRequiredViewAsType(source, R.id.tv_loan_protocol, "field 'tvLoanProtocol'", LinkTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_loan, "field 'btnLoan' and method 'onViewClick'");
    target.btnLoan = Utils.castView(view, R.id.btn_loan, "field 'btnLoan'", Button.class);
    view2131821250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The back button gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClick'");
    view2131820730 = view;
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
    DriverLoanActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMoney = null;
    target.iLayoutTime = null;
    target.tvBank = null;
    target.cbLoanProtocol = null;
    target.tvLoanProtocol = null;
    target.btnLoan = null;
    target.tvTip = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    view2131821245.setOnClickListener(null);
    view2131821245 = null;
    view2131821246.setOnClickListener(null);
    view2131821246 = null;
    view2131821250.setOnClickListener(null);
    view2131821250 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
