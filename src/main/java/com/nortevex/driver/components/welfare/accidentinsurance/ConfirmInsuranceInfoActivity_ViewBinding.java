/*
 * Binds ConfirmInsuranceInfoActivity's fields and click handlers as a ButterKnife Unbinder. The
 * constructor looks up ten required views by id and fails, naming the quoted field, if one is
 * missing or of the wrong type. It then attaches debounced listeners that call onBackClicked and
 * gotoPay. unbind reverses this once: it nulls each field and detaches both listeners.
 */
package com.nortevex.driver.components.welfare.accidentinsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;

public class ConfirmInsuranceInfoActivity_ViewBinding implements Unbinder {
  private ConfirmInsuranceInfoActivity target;

  /**
   * Back button, kept so unbind can remove its listener.
   */
  private View view2131820730;

  /**
   * Submit button, kept for the same reason.
   */
  private View view2131821176;

  @UiThread
  public ConfirmInsuranceInfoActivity_ViewBinding(ConfirmInsuranceInfoActivity target) {
    // Defaults the lookup root to the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmInsuranceInfoActivity_ViewBinding(final ConfirmInsuranceInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cbProtocol, "field 'cbProtocol'", CheckBox.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvRecognizeeName = Utils.findRequiredViewAsType(source, R.id.tvRecognizeeName, "field 'tvRecognizeeName'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tvIdNumber, "field 'tvIdNumber'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // The tvProtocol view must be a LinkTextView in the layout, or the typed lookup fails.
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", LinkTextView.class);
    target.tvTipsView = Utils.findRequiredViewAsType(source, R.id.tvTipsView, "field 'tvTipsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtnSubmit, "method 'gotoPay'");
    view2131821176 = view;
    // Debouncing drops taps that follow too closely on one just handled, so a quick double tap on
    // submit does not call gotoPay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmInsuranceInfoActivity target = this.target;
    // Clearing target first means a second unbind throws instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbProtocol = null;
    target.tvMoney = null;
    target.tvRecognizeeName = null;
    target.tvIdNumber = null;
    target.tvAge = null;
    target.tvGender = null;
    target.tvPhoneNumber = null;
    target.tvPrice = null;
    target.tvProtocol = null;
    target.tvTipsView = null;

    // Listeners are removed so the views no longer hold handlers that reference the activity.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821176.setOnClickListener(null);
    view2131821176 = null;
  }
}
