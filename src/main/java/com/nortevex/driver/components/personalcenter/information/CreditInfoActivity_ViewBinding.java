/*
 * Connects CreditInfoActivity's fields and click handlers to views looked up by id under one root
 * view, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the root. The submit and back views get debounced listeners that call back into the activity.
 * unbind clears the activity's fields and both listeners, and a second call throws.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;

public class CreditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
   */
  private CreditInfoActivity target;

  private View btnSubmitView;

  private View btnCloseView;

  @UiThread
  public CreditInfoActivity_ViewBinding(CreditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditInfoActivity_ViewBinding(final CreditInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has the wrong type,
    // and the quoted text names the member in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthState = Utils.findRequiredViewAsType(source, R.id.tv_credit_auth_state, "field 'tvAuthState'", TextView.class);
    target.tvAuthStateDesc = Utils.findRequiredViewAsType(source, R.id.tv_credit_desc, "field 'tvAuthStateDesc'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_sample_photo_auth, "field 'itemLayout'", YnSampleAndUploadPhotoLayout.class);
    // The submit view is both cast into the activity's Button field and kept in btnSubmitView so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_titlebar_right, "field 'btnSubmit' and method 'btnSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_titlebar_right, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new CreditInfoActivity_SubmitClickListener(this, target));
    // The back view has no activity field, so only btnCloseView holds it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btnCloseClick'");
    btnCloseView = view;
    view.setOnClickListener(new CreditInfoActivity_CloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first so the null check and the clearing act on the same
    // reference.
    CreditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAuthState = null;
    target.tvAuthStateDesc = null;
    target.itemLayout = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
