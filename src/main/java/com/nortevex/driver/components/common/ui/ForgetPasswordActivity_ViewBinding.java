/*
 * Wires the forgot-password screen to ForgetPasswordActivity through ButterKnife: the constructor
 * finds each required view under a root, stores it in the activity's fields and attaches click
 * listeners that call the activity's handler methods. Views that carry a listener are also kept in
 * this object's own fields so unbind can detach them later. unbind clears everything once; a
 * second call throws IllegalStateException.
 */
package com.nortevex.driver.components.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectButton;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Each of these view fields holds one clicked view so unbind can remove its listener; they are
   * set only in the constructor.
   */
  private View view2131821312;

  private View view2131821321;

  private View view2131821315;

  private View view2131821319;

  private View view2131820730;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_get_verify, "field 'verifyView' and method 'clickGetVerifyButton'");
    target.verifyView = Utils.castView(view, R.id.btn_get_verify, "field 'verifyView'", TextView.class);
    view2131821312 = view;
    // DebouncingOnClickListener drops rapid repeat clicks; the anonymous class captures target,
    // which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetVerifyButton(v);
      }
    });
    // These text fields have no handler, so they are only looked up and cast, with no view kept
    // for unbinding.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEditText'", EditText.class);
    target.verifyEditText = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'verifyEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordEditText'", EditText.class);
    target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.et_re_password, "field 'confirmPasswordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'confirmBtn' and method 'clickOkButton'");
    target.confirmBtn = Utils.castView(view, R.id.btn_ok, "field 'confirmBtn'", TouchEffectButton.class);
    view2131821321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOkButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_eye, "field 'inputEye' and method 'changePassInputType'");
    target.inputEye = Utils.castView(view, R.id.iv_input_eye, "field 'inputEye'", ImageView.class);
    view2131821315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassInputType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_re_input_eye, "field 'confirmEye' and method 'changeConfirmInputType'");
    target.confirmEye = Utils.castView(view, R.id.iv_re_input_eye, "field 'confirmEye'", ImageView.class);
    view2131821319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeConfirmInputType(v);
      }
    });
    // The close icon has a handler but no field on the activity, so only its listener and stored
    // view matter here.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeActivity'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

    target.verifyView = null;
    target.phoneEditText = null;
    target.verifyEditText = null;
    target.passwordEditText = null;
    target.confirmPasswordEditText = null;
    target.confirmBtn = null;
    target.inputEye = null;
    target.confirmEye = null;

    // Detaching the listeners lets these views drop their reference to the activity.
    view2131821312.setOnClickListener(null);
    view2131821312 = null;
    view2131821321.setOnClickListener(null);
    view2131821321 = null;
    view2131821315.setOnClickListener(null);
    view2131821315 = null;
    view2131821319.setOnClickListener(null);
    view2131821319 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
