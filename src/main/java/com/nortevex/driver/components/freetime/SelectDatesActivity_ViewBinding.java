/*
 * Connects a SelectDatesActivity to its layout. It stores the list view, the select-all label and
 * the select-all checkbox in the activity's fields. It routes clicks on rl_select_all, txt_confirm
 * and img_back to selectAll, confirm and onBack. Each clickable view is kept in a field so unbind
 * can take its listener off. unbind also sets the fields to null, and a second call throws.
 */
package com.nortevex.driver.components.freetime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class SelectDatesActivity_ViewBinding implements Unbinder {
  private SelectDatesActivity target;

  private View view2131821846;

  private View view2131821472;

  private View view2131820730;

  @UiThread
  public SelectDatesActivity_ViewBinding(SelectDatesActivity target) {
    // The decor view root lets the ids be found anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDatesActivity_ViewBinding(final SelectDatesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view type does
    // not match.
    target.lvDates = Utils.findRequiredViewAsType(source, R.id.lv_dates, "field 'lvDates'", ListView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.checkBoxSelectAll = Utils.findRequiredViewAsType(source, R.id.checkbox_select_all, "field 'checkBoxSelectAll'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_all, "method 'selectAll'");
    view2131821846 = view;
    // Debounced, so a fast double tap toggles select-all only once instead of ticking and
    // unticking.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_confirm, "method 'confirm'");
    view2131821472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDatesActivity target = this.target;
    // Stops a second unbind, because the target is set to null straight after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDates = null;
    target.tvSelectAll = null;
    target.checkBoxSelectAll = null;

    // Taking the listeners off releases the anonymous classes that hold the activity.
    view2131821846.setOnClickListener(null);
    view2131821846 = null;
    view2131821472.setOnClickListener(null);
    view2131821472 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
