/*
 * Connects AddPlateNumberActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the back, delete, province and complete views to its onClick. The constructor
 * must run after the layout is set, because every lookup is required and fails when an id is
 * missing or the view has the wrong type. The four clickable views are kept in fields so that
 * unbind can detach their listeners and then clear every binding.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectImageView;
import com.nortevex.driver.common.widget.TouchEffectTextView;

public class AddPlateNumberActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  private AddPlateNumberActivity target;

  /**
   * Each of these four fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131820730;

  private View view2131820802;

  private View view2131820804;

  private View view2131820817;

  @UiThread
  public AddPlateNumberActivity_ViewBinding(AddPlateNumberActivity target) {
    // With only an activity given, the root is its window's decor view, which contains the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPlateNumberActivity_ViewBinding(final AddPlateNumberActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup serves both the field and the click listener; castView checks the found view
    // against the field's declared type.
    view = Utils.findRequiredView(source, R.id.ttvBack, "field 'ttvBack' and method 'onClick'");
    target.ttvBack = Utils.castView(view, R.id.ttvBack, "field 'ttvBack'", TouchEffectImageView.class);
    view2131820730 = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled on the
    // main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ttvDelete, "field 'ttvDelete' and method 'onClick'");
    target.ttvDelete = Utils.castView(view, R.id.ttvDelete, "field 'ttvDelete'", TouchEffectTextView.class);
    view2131820802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChoosePart, "field 'tvChoosePart' and method 'onClick'");
    target.tvChoosePart = Utils.castView(view, R.id.tvChoosePart, "field 'tvChoosePart'", TextView.class);
    view2131820804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no @OnClick entry are only looked up and cast, and no listener is attached to
    // them.
    target.edtPlateNumberInfo = Utils.findRequiredViewAsType(source, R.id.edtPlateNumberInfo, "field 'edtPlateNumberInfo'", EditText.class);
    target.radMaxHighOne = Utils.findRequiredViewAsType(source, R.id.radMaxHighOne, "field 'radMaxHighOne'", RadioButton.class);
    target.radMaxHighTwo = Utils.findRequiredViewAsType(source, R.id.radMaxHighTwo, "field 'radMaxHighTwo'", RadioButton.class);
    target.radMaxHighThree = Utils.findRequiredViewAsType(source, R.id.radMaxHighThree, "field 'radMaxHighThree'", RadioButton.class);
    target.radMaxWeightOne = Utils.findRequiredViewAsType(source, R.id.radMaxWeightOne, "field 'radMaxWeightOne'", RadioButton.class);
    target.radMaxWeightTwo = Utils.findRequiredViewAsType(source, R.id.radMaxWeightTwo, "field 'radMaxWeightTwo'", RadioButton.class);
    target.radMaxWeightThree = Utils.findRequiredViewAsType(source, R.id.radMaxWeightThree, "field 'radMaxWeightThree'", RadioButton.class);
    target.radMaxWeightFour = Utils.findRequiredViewAsType(source, R.id.radMaxWeightFour, "field 'radMaxWeightFour'", RadioButton.class);
    target.radAvoidWeightLimit = Utils.findRequiredViewAsType(source, R.id.radAvoidWeightLimit, "field 'radAvoidWeightLimit'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    view2131820817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llayoutTruckInfo = Utils.findRequiredViewAsType(source, R.id.llayoutTruckInfo, "field 'llayoutTruckInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPlateNumberActivity target = this.target;
    // A second call to unbind fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above fails on any later call.
    this.target = null;

    // Nulling the fields releases the views from the activity; any use of them after unbind sees
    // null.
    target.title = null;
    target.ttvBack = null;
    target.ttvDelete = null;
    target.tvChoosePart = null;
    target.edtPlateNumberInfo = null;
    target.radMaxHighOne = null;
    target.radMaxHighTwo = null;
    target.radMaxHighThree = null;
    target.radMaxWeightOne = null;
    target.radMaxWeightTwo = null;
    target.radMaxWeightThree = null;
    target.radMaxWeightFour = null;
    target.radAvoidWeightLimit = null;
    target.btnComplete = null;
    target.llayoutTruckInfo = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // refers to the target.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131820802.setOnClickListener(null);
    view2131820802 = null;
    view2131820804.setOnClickListener(null);
    view2131820804 = null;
    view2131820817.setOnClickListener(null);
    view2131820817 = null;
  }
}
