/*
 * Connects ListPickerActivity to its layout. The constructor looks up the picker and both buttons
 * in the given root view and stores the picker in the activity's field. It sends clicks on both
 * buttons to the activity's onClick through debouncing listeners. unbind undoes this and may run
 * only once for each binding.
 */
package com.nortevex.driver.components.finance.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ListPickerActivity_ViewBinding implements Unbinder {
  private ListPickerActivity target;

  private View view2131821428;

  private View view2131821429;

  @UiThread
  public ListPickerActivity_ViewBinding(ListPickerActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListPickerActivity_ViewBinding(final ListPickerActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing or the view has the wrong type, instead
    // of failing later on first use.
    target.mPicker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'mPicker'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onClick'");
    view2131821428 = view;
    // The debouncing listener keeps a rapid double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onClick'");
    view2131821429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPickerActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicker = null;

    // Each button drops its listener so it no longer refers back to the activity.
    view2131821428.setOnClickListener(null);
    view2131821428 = null;
    view2131821429.setOnClickListener(null);
    view2131821429 = null;
  }
}
