/*
 * Binds ReceiptExcepListActivity's ListView field and attaches debouncing click listeners that
 * call onConfirm and back. The views are found under the activity's decor view. unbind clears the
 * field, detaches both listeners and throws if it is called again.
 */
package com.nortevex.driver.components.receipt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ReceiptExcepListActivity_ViewBinding implements Unbinder {
  private ReceiptExcepListActivity target;

  private View confirmView;

  private View backView;

  @UiThread
  public ReceiptExcepListActivity_ViewBinding(ReceiptExcepListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptExcepListActivity_ViewBinding(final ReceiptExcepListActivity target, View source) {
    this.target = target;

    View view;
    // The list is bound as a field only, because row clicks are handled inside the adapter.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    // The view is kept so unbind can detach the confirm listener.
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
    ReceiptExcepListActivity target = this.target;
    // A repeat unbind is rejected because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's listView is null, so any later use of it fails.
    target.listView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
