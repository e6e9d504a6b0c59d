/*
 * Binds QRCodeDialogActivity's views from a root view: it assigns imgQRCode and wires the cancel
 * button to the activity's cancel method through a debouncing listener. unbind clears those
 * references and the listener, and may run only once.
 */
package com.nortevex.driver.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class QRCodeDialogActivity_ViewBinding implements Unbinder {
  private QRCodeDialogActivity target;

  private View cancelView;

  @UiThread
  public QRCodeDialogActivity_ViewBinding(QRCodeDialogActivity target) {
    // With no root view given, the search runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeDialogActivity_ViewBinding(final QRCodeDialogActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found; the description string names the field in that error.
    target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.dialog_qrcode, "field 'imgQRCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dialog_btn_cancel, "method 'cancel'");
    cancelView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancel(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeDialogActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgQRCode = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
