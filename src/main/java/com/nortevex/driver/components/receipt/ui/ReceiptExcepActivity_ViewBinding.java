/*
 * Wires ReceiptExcepActivity's views to its fields and click handlers through ButterKnife's
 * binding pattern. The constructor looks up each view under the root and writes the type display
 * and remark fields into the activity. It attaches debouncing listeners that call showTypes,
 * onConfirm and back. unbind reverses all of this and must run at most once, after which the
 * activity's bound fields are null.
 */
package com.nortevex.driver.components.receipt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ReceiptExcepActivity_ViewBinding implements Unbinder {
  private ReceiptExcepActivity target;

  private View exceptTypeDisplayView;

  private View confirmView;

  private View backView;

  @UiThread
  public ReceiptExcepActivity_ViewBinding(ReceiptExcepActivity target) {
    // The decor view is used as the search root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptExcepActivity_ViewBinding(final ReceiptExcepActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing, the description string is placed in the thrown exception's message.
    view = Utils.findRequiredView(source, R.id.except_type_display, "field 'exceptTypeDisplay' and method 'showTypes'");
    target.exceptTypeDisplay = Utils.castView(view, R.id.except_type_display, "field 'exceptTypeDisplay'", TextView.class);
    // The view is kept so unbind can detach its listener later.
    exceptTypeDisplayView = view;
    // DebouncingOnClickListener swallows clicks that follow a handled one too closely, which stops
    // double taps from calling showTypes twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTypes();
      }
    });
    // The remark box is only bound as a field and gets no click handler.
    target.exceptCommentEt = Utils.findRequiredViewAsType(source, R.id.remark, "field 'exceptCommentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptExcepActivity target = this.target;
    // A second unbind call fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, which is what makes the guard above detect a repeat call.
    this.target = null;

    target.exceptTypeDisplay = null;
    target.exceptCommentEt = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    exceptTypeDisplayView.setOnClickListener(null);
    exceptTypeDisplayView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
