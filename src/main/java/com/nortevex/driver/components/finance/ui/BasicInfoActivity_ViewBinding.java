/*
 * Binds BasicInfoActivity's views from a root view and sends clicks on the residence label, both
 * relationship labels and the submit button to its onClick. The constructor finds each required
 * view by id and casts it into the target's field. It keeps the four clickable views in fields so
 * that unbind can later detach their listeners and clear every bound field.
 */
package com.nortevex.driver.components.finance.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseTitleActivity_ViewBinding;

public class BasicInfoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private BasicInfoActivity target;

  private View view2131820960;

  private View view2131820962;

  private View view2131820968;

  private View view2131820916;

  @UiThread
  public BasicInfoActivity_ViewBinding(BasicInfoActivity target) {
    // Uses the window's decor view as the root, so this must run after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicInfoActivity_ViewBinding(final BasicInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent from the layout. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mResidenceTv' and method 'onClick'");
    target.mResidenceTv = Utils.castView(view, R.id.tv_city, "field 'mResidenceTv'", TextView.class);
    view2131820960 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ec_type, "field 'mECTypeTv' and method 'onClick'");
    target.mECTypeTv = Utils.castView(view, R.id.tv_ec_type, "field 'mECTypeTv'", TextView.class);
    view2131820962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit texts get no listener, so they need no stored view field.
    target.mECNameEdit = Utils.findRequiredViewAsType(source, R.id.et_ec_name, "field 'mECNameEdit'", EditText.class);
    target.mECPhoneEdit = Utils.findRequiredViewAsType(source, R.id.et_ec_phone, "field 'mECPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_fc_type, "field 'mFCTypeTv' and method 'onClick'");
    target.mFCTypeTv = Utils.castView(view, R.id.tv_fc_type, "field 'mFCTypeTv'", TextView.class);
    view2131820968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFCNameEdit = Utils.findRequiredViewAsType(source, R.id.et_fc_name, "field 'mFCNameEdit'", EditText.class);
    target.mFCPhoneEdit = Utils.findRequiredViewAsType(source, R.id.et_fc_phone, "field 'mFCPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    view2131820916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BasicInfoActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResidenceTv = null;
    target.mECTypeTv = null;
    target.mECNameEdit = null;
    target.mECPhoneEdit = null;
    target.mFCTypeTv = null;
    target.mFCNameEdit = null;
    target.mFCPhoneEdit = null;
    target.mSubmitBtn = null;

    // Removing the listeners drops the views' references to the activity through target.
    view2131820960.setOnClickListener(null);
    view2131820960 = null;
    view2131820962.setOnClickListener(null);
    view2131820962 = null;
    view2131820968.setOnClickListener(null);
    view2131820968 = null;
    view2131820916.setOnClickListener(null);
    view2131820916 = null;

    // The base binding then clears the fields it bound itself.
    super.unbind();
  }
}
