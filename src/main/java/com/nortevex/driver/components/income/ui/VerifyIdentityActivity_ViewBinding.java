/*
 * Connects VerifyIdentityActivity's annotated fields to views in its layout and routes clicks on
 * the get-code, next and close views to the matching handler methods. The constructor looks up
 * each view by id under a root view, assigns it to the activity and attaches a debouncing click
 * listener. unbind later clears those fields and listeners. The three view fields exist only so
 * unbind can detach the listeners attached here.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectButton;

public class VerifyIdentityActivity_ViewBinding implements Unbinder {
  private VerifyIdentityActivity target;

  private View view2131821312;

  private View view2131821508;

  private View view2131820730;

  @UiThread
  public VerifyIdentityActivity_ViewBinding(VerifyIdentityActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyIdentityActivity_ViewBinding(final VerifyIdentityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.tvCodeIsSent = Utils.findRequiredViewAsType(source, R.id.tv_code_is_sent, "field 'tvCodeIsSent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_verify_get, "field 'verifyView' and method 'clickGetVerifyButton'");
    target.verifyView = Utils.castView(view, R.id.bt_verify_get, "field 'verifyView'", TextView.class);
    view2131821312 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one tap
    // sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetVerifyButton(p0);
      }
    });
    target.verifyEditText = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'verifyEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'clickNextButton'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TouchEffectButton.class);
    view2131821508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNextButton(p0);
      }
    });
    target.tips = Utils.findRequiredViewAsType(source, R.id.bind_verify_tips, "field 'tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeActivity'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyIdentityActivity target = this.target;
    // A second unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCodeIsSent = null;
    target.verifyView = null;
    target.verifyEditText = null;
    target.btnNext = null;
    target.tips = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    view2131821312.setOnClickListener(null);
    view2131821312 = null;
    view2131821508.setOnClickListener(null);
    view2131821508 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
