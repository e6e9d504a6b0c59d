/*
 * Binds SelectRecognizeeActivity's view fields to the views inside a source view, and wires
 * debounced click handlers for the gender field, the confirm button and the back view. The
 * constructor looks up each required view, stores it in the target and keeps the three clickable
 * views in its own fields. unbind later nulls the target's fields and detaches those listeners.
 * Binding runs on the UI thread, and unbind may run only once per instance.
 */
package com.nortevex.driver.components.welfare.accidentinsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectButton;

public class SelectRecognizeeActivity_ViewBinding implements Unbinder {
  private SelectRecognizeeActivity target;

  private View view2131821858;

  private View view2131821472;

  private View view2131820730;

  @UiThread
  public SelectRecognizeeActivity_ViewBinding(SelectRecognizeeActivity target) {
    // Binds against the activity's window decor view, so the activity's content must already be
    // set when this constructor runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRecognizeeActivity_ViewBinding(final SelectRecognizeeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.etRecognizeeName = Utils.findRequiredViewAsType(source, R.id.et_recognizee_name, "field 'etRecognizeeName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    // Looked up as a plain View first so that the same instance can be cast for the field and also
    // kept for listener cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'selectGender'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view2131821858 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap calls selectGender once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGender();
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.tvRelationship = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tvRelationship'", TextView.class);
    target.rgRelationship = Utils.findRequiredViewAsType(source, R.id.rg_relationship, "field 'rgRelationship'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TouchEffectButton.class);
    view2131821472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // The back view has no field on the target, and only its click is bound, so it is kept here
    // solely so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRecognizeeActivity target = this.target;
    // A second unbind call finds target already null and throws instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRecognizeeName = null;
    target.etIdNumber = null;
    target.etAge = null;
    target.tvGender = null;
    target.etPhoneNumber = null;
    target.tvRelationship = null;
    target.rgRelationship = null;
    target.btnConfirm = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view2131821858.setOnClickListener(null);
    view2131821858 = null;
    view2131821472.setOnClickListener(null);
    view2131821472 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
