/*
 * Binds an order exception report screen: text and edit fields, an image container, and four
 * clickable views from the activity's layout. The add-image, confirm, close and exception-type
 * views all send clicks to the single onClick(View) method. onClick must therefore tell them apart
 * by the view it is given, such as by its id. After binding, unbind() nulls every field and
 * removes every listener. It may be called only once.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class OrderExcpReportActivity_ViewBinding implements Unbinder {
  private OrderExcpReportActivity target;

  private View view2131821642;

  private View view2131821644;

  private View view2131820730;

  private View view2131821639;

  @UiThread
  public OrderExcpReportActivity_ViewBinding(OrderExcpReportActivity target) {
    // Binds against the activity window's decor view, which exists only once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderExcpReportActivity_ViewBinding(final OrderExcpReportActivity target, View source) {
    this.target = target;

    View view;
    target.orderRecAddressTv = Utils.findRequiredViewAsType(source, R.id.order_rec_address, "field 'orderRecAddressTv'", TextView.class);
    target.orderCountTv = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'orderCountTv'", TextView.class);
    // Each required lookup checks that the view exists and has the stated class; a missing id or
    // wrong type fails here, at binding time, not later on use.
    target.orderActurlCountEt = Utils.findRequiredViewAsType(source, R.id.order_actual_count, "field 'orderActurlCountEt'", EditText.class);
    target.bakEt = Utils.findRequiredViewAsType(source, R.id.et_shared_bak, "field 'bakEt'", EditText.class);
    target.orderExceptionTypes = Utils.findRequiredViewAsType(source, R.id.tvexpception, "field 'orderExceptionTypes'", TextView.class);
    target.imagesLayout = Utils.findRequiredViewAsType(source, R.id.images_container, "field 'imagesLayout'", LinearLayout.class);
    // The add-image view is both stored in imageAdd and wired to onClick, so one lookup serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'imageAdd' and method 'onClick'");
    target.imageAdd = Utils.castView(view, R.id.iv_add_image, "field 'imageAdd'", ImageView.class);
    // The stored view references are the only handles unbind() has for removing listeners, since
    // the close and exception-type views get no activity field.
    view2131821642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmButton' and method 'onClick'");
    target.confirmButton = Utils.castView(view, R.id.btn_confirm, "field 'confirmButton'", TextView.class);
    view2131821644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close view is only clickable here; no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.close_page, "method 'onClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exception-type row is also bound only for its click, sharing onClick with the others.
    view = Utils.findRequiredView(source, R.id.rl_excpetion_types, "method 'onClick'");
    view2131821639 = view;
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
    OrderExcpReportActivity target = this.target;
    // Throws if bindings were already cleared, which guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRecAddressTv = null;
    target.orderCountTv = null;
    target.orderActurlCountEt = null;
    target.bakEt = null;
    target.orderExceptionTypes = null;
    target.imagesLayout = null;
    target.imageAdd = null;
    target.confirmButton = null;

    // Each listener is detached and its reference dropped, so the anonymous listener objects that
    // capture target can be released along with the views.
    view2131821642.setOnClickListener(null);
    view2131821642 = null;
    view2131821644.setOnClickListener(null);
    view2131821644 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821639.setOnClickListener(null);
    view2131821639 = null;
  }
}
