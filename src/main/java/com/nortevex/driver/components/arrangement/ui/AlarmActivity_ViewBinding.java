/*
 * Binds an AlarmActivity to its layout: the constructor finds the alarm content text view and
 * wires the confirm button to checkIn, and unbind later detaches both so the activity can be
 * released. Construction must come first, and unbind may run only once.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class AlarmActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been undone.
   */
  private AlarmActivity target;

  /**
   * Keeps the confirm button so unbind can remove its listener.
   */
  private View view2131822030;

  @UiThread
  public AlarmActivity_ViewBinding(AlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmActivity_ViewBinding(final AlarmActivity target, View source) {
    this.target = target;

    View view;
    target.alarmContentView = Utils.findRequiredViewAsType(source, R.id.alarm_txt_content, "field 'alarmContentView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.conform_order_bt, "method 'checkIn'");
    view2131822030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkIn(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarmContentView = null;

    view2131822030.setOnClickListener(null);
    view2131822030 = null;
  }
}
