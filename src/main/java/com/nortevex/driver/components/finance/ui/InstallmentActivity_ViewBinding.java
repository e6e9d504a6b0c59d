/*
 * Extends the base title-activity binding to attach InstallmentActivity's status line, term
 * labels, tab radio buttons, the two lists, the amount label and the repay button. The status line
 * and the repay button both send debounced clicks into the activity's single onClick, which
 * switches on view id. Both radio buttons send check changes into one onCheckedChanged. The
 * superclass constructor binds the inherited views before this class binds its own. unbind clears
 * this class's fields and listeners and then hands off to super.unbind.
 */
package com.nortevex.driver.components.finance.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseTitleActivity_ViewBinding;
import butterknife.internal.DebouncingOnClickListener;

public class InstallmentActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private InstallmentActivity target;

  private View view2131821052;

  private View view2131821371;

  private View view2131821372;

  private View view2131821375;

  @UiThread
  public InstallmentActivity_ViewBinding(InstallmentActivity target) {
    // Looks views up from the decor view, so the activity's content must already be in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallmentActivity_ViewBinding(final InstallmentActivity target, View source) {
    // Must come first in the constructor; it binds the base title views before the fields below.
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'mStatusTv' and method 'onClick'");
    target.mStatusTv = Utils.castView(view, R.id.tv_status, "field 'mStatusTv'", TextView.class);
    // Kept so unbind can remove the click listener.
    view2131821052 = view;
    view.setOnClickListener(new StatusClick(this, target));
    target.mTermInfo = Utils.findRequiredViewAsType(source, R.id.tv_term_info, "field 'mTermInfo'", TextView.class);
    target.mTermMoney = Utils.findRequiredViewAsType(source, R.id.tv_term_money, "field 'mTermMoney'", TextView.class);
    // Radio buttons get a check-change listener rather than a click listener, so setChecked calls
    // made in code also reach onCheckedChanged.
    view = Utils.findRequiredView(source, R.id.rb_unpaid, "field 'mUnpaidRb' and method 'onCheckedChanged'");
    target.mUnpaidRb = Utils.castView(view, R.id.rb_unpaid, "field 'mUnpaidRb'", RadioButton.class);
    view2131821371 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new UnpaidCheckedChange(this, target));
    view = Utils.findRequiredView(source, R.id.rb_repaid, "field 'mRepaidRb' and method 'onCheckedChanged'");
    target.mRepaidRb = Utils.castView(view, R.id.rb_repaid, "field 'mRepaidRb'", RadioButton.class);
    view2131821372 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new RepaidCheckedChange(this, target));
    target.mUnpaidLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_unpaid, "field 'mUnpaidLayout'", YnRefreshLinearLayout.class);
    target.mRepaidLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_repaid, "field 'mRepaidLayout'", YnRefreshLinearLayout.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTv'", TextView.class);
    // Same pattern as the status line: one view becomes both the mRepayBtn field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.btn_repay, "field 'mRepayBtn' and method 'onClick'");
    target.mRepayBtn = Utils.castView(view, R.id.btn_repay, "field 'mRepayBtn'", Button.class);
    view2131821375 = view;
    view.setOnClickListener(new RepayClick(this, target));
  }

  @Override
  public void unbind() {
    InstallmentActivity target = this.target;
    // After the first unbind target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference this class gave the activity.
    target.mStatusTv = null;
    target.mTermInfo = null;
    target.mTermMoney = null;
    target.mUnpaidRb = null;
    target.mRepaidRb = null;
    target.mUnpaidLayout = null;
    target.mRepaidLayout = null;
    target.mMoneyTv = null;
    target.mRepayBtn = null;

    // Each stored view has its listener removed before the reference is cleared; the radio buttons
    // need a cast because the fields are typed as View.
    view2131821052.setOnClickListener(null);
    view2131821052 = null;
    ((CompoundButton) view2131821371).setOnCheckedChangeListener(null);
    view2131821371 = null;
    ((CompoundButton) view2131821372).setOnCheckedChangeListener(null);
    view2131821372 = null;
    view2131821375.setOnClickListener(null);
    view2131821375 = null;

    // Runs last, after this class's guard and clearing, and passes control to the base binding for
    // the inherited views.
    super.unbind();
  }

    /**
     * Passes the clicked view on, so the id switch in onClick chooses toProcess.
     */
    static class StatusClick extends DebouncingOnClickListener {
      final InstallmentActivity_ViewBinding binding;

      final InstallmentActivity target;

      StatusClick(InstallmentActivity_ViewBinding binding,
          InstallmentActivity target) {
        this.binding = binding;

        this.target = target;
      }

      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    }

    /**
     * Forwards check changes of the unpaid button, with its new state, to the shared handler.
     */
    static class UnpaidCheckedChange implements CompoundButton.OnCheckedChangeListener {
      final InstallmentActivity_ViewBinding binding;

      final InstallmentActivity target;

      UnpaidCheckedChange(InstallmentActivity_ViewBinding binding,
          InstallmentActivity target) {
        this.binding = binding;

        this.target = target;
      }

      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    }

    /**
     * Same forwarding as for the unpaid button, kept as a separate listener instance for the
     * repaid button.
     */
    static class RepaidCheckedChange implements CompoundButton.OnCheckedChangeListener {
      final InstallmentActivity_ViewBinding binding;

      final InstallmentActivity target;

      RepaidCheckedChange(InstallmentActivity_ViewBinding binding,
          InstallmentActivity target) {
        this.binding = binding;

        this.target = target;
      }

      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    }

    /**
     * Sends repay-button clicks to the same onClick, where the btn_repay id selects repay.
     */
    static class RepayClick extends DebouncingOnClickListener {
      final InstallmentActivity_ViewBinding binding;

      final InstallmentActivity target;

      RepayClick(InstallmentActivity_ViewBinding binding,
          InstallmentActivity target) {
        this.binding = binding;

        this.target = target;
      }

      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    }
}
