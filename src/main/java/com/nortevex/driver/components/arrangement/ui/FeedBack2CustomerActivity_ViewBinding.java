/*
 * Connects FeedBack2CustomerActivity's three edit fields, its save button, tip layout and content
 * view to views found under a source view, and wires the save, closeActivity, selectCustomer and
 * selectType handlers. The one-argument constructor uses the window's decor view as the source.
 * The four views that get listeners are also kept in fields, and unbind later clears the target's
 * fields and detaches those listeners. Clicks go through ButterKnife's DebouncingOnClickListener.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class FeedBack2CustomerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a repeated unbind can be detected.
   */
  private FeedBack2CustomerActivity target;

  /**
   * This field and the three after it hold the views for save, back, feedback_customer_type and
   * feedback_type, so unbind can remove their listeners.
   */
  private View view2131820870;

  private View view2131820730;

  private View view2131821284;

  private View view2131821282;

  @UiThread
  public FeedBack2CustomerActivity_ViewBinding(FeedBack2CustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBack2CustomerActivity_ViewBinding(final FeedBack2CustomerActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, so the
    // layout must contain all these ids.
    target.typeEdit = Utils.findRequiredViewAsType(source, R.id.typeEdit, "field 'typeEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.feedback_customer_edt, "field 'nameEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'contentEdit'", EditText.class);
    // The save view serves as both the saveBtn field and the save handler's source; it is stored
    // without a cast because the field takes a plain View.
    view = Utils.findRequiredView(source, R.id.save, "field 'saveBtn' and method 'save'");
    target.saveBtn = view;
    view2131820870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tip_layout, "field 'tipLayout'", RelativeLayout.class);
    // contentLayout is taken as a plain View with no type check.
    target.contentLayout = Utils.findRequiredView(source, R.id.content, "field 'contentLayout'");
    // back, feedback_customer_type and feedback_type only get click handlers and are not kept in
    // fields on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'closeActivity'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_customer_type, "method 'selectCustomer'");
    view2131821284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCustomer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_type, "method 'selectType'");
    view2131821282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBack2CustomerActivity target = this.target;
    // A second unbind throws here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means code on the activity that reads them after unbind sees null.
    target.typeEdit = null;
    target.nameEdit = null;
    target.contentEdit = null;
    target.saveBtn = null;
    target.tipLayout = null;
    target.contentLayout = null;

    // Detaching each listener means the views no longer point at the activity once unbinding is
    // done.
    view2131820870.setOnClickListener(null);
    view2131820870 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821284.setOnClickListener(null);
    view2131821284 = null;
    view2131821282.setOnClickListener(null);
    view2131821282 = null;
  }
}
