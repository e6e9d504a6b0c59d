/*
 * Finds the activity's views by resource id under a given root view and wires the close button to
 * closeActivity through a debouncing click listener. It keeps the button so unbind can detach that
 * listener. The one-argument constructor uses the window's decor view as the root. unbind clears
 * the activity's view fields and the listener and can succeed only once; a second call throws
 * IllegalStateException.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
  private NotificationDetailActivity target;

  /**
   * Holds the close button only so that unbind can remove its click listener.
   */
  private View view2131820730;

  @UiThread
  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDetailActivity_ViewBinding(final NotificationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup must find a view of the given type; the quoted description names the field when
    // that lookup fails.
    target.notificationTitleView = Utils.findRequiredViewAsType(source, R.id.notification_detail_title, "field 'notificationTitleView'", TextView.class);
    target.notificationTimeView = Utils.findRequiredViewAsType(source, R.id.notification_detail_time, "field 'notificationTimeView'", TextView.class);
    target.notificationContentView = Utils.findRequiredViewAsType(source, R.id.notification_detail_content, "field 'notificationContentView'", TextView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noDataView'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.mycar_typeicon, "field 'image'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.notification_detail_close, "method 'closeActivity'");
    view2131820730 = view;
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps calls
    // closeActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the check above and throw.
    this.target = null;

    target.notificationTitleView = null;
    target.notificationTimeView = null;
    target.notificationContentView = null;
    target.noDataView = null;
    target.image = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
