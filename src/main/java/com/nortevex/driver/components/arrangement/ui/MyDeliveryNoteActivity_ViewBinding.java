/*
 * Binds MyDeliveryNoteActivity's three layout fields and four click targets under a root view.
 * Every click goes to the activity's single onClick(View), which switches on the view id. The
 * delivery-note layout is both a field and a click target, so it is looked up once and then cast.
 * unbind releases fields, listeners and references once, and a second call throws.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class MyDeliveryNoteActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses that null to detect a repeated call.
   */
  private MyDeliveryNoteActivity target;

  private View view2131821535;

  private View view2131820730;

  private View view2131821538;

  private View view2131821539;

  @UiThread
  public MyDeliveryNoteActivity_ViewBinding(MyDeliveryNoteActivity target) {
    // The decor view is the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDeliveryNoteActivity_ViewBinding(final MyDeliveryNoteActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once, then castView checks that it is a RelativeLayout; the same view also gets a
    // listener, as it appears in the activity's @OnClick list.
    view = Utils.findRequiredView(source, R.id.rlayout_my_delivery_note, "field 'rlayoutDeliveryNote' and method 'onClick'");
    target.rlayoutDeliveryNote = Utils.castView(view, R.id.rlayout_my_delivery_note, "field 'rlayoutDeliveryNote'", RelativeLayout.class);
    view2131821535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        // clickView is passed through so onClick can tell the four targets apart by id.
        target.onClick(clickView);
      }
    });
    // The photo re-upload views are bound only as fields and get no listener.
    target.llayoutPhotoReUpload = Utils.findRequiredViewAsType(source, R.id.llayout_my_dn_photo_re_upload, "field 'llayoutPhotoReUpload'", LinearLayout.class);
    target.tvPhotoReUpload = Utils.findRequiredViewAsType(source, R.id.tv_itinerary_photo_re_uppload, "field 'tvPhotoReUpload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left_action, "method 'onClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_my_delivery_note, "method 'onClick'");
    view2131821538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_my_delivery_abnormity_list, "method 'onClick'");
    view2131821539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeliveryNoteActivity target = this.target;
    // Throws IllegalStateException on a second call, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutDeliveryNote = null;
    target.llayoutPhotoReUpload = null;
    target.tvPhotoReUpload = null;

    // The binding holds its own reference to each click view, so the delivery-note layout's
    // listener is cleared here even though the activity field was nulled above.
    view2131821535.setOnClickListener(null);
    view2131821535 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821538.setOnClickListener(null);
    view2131821538 = null;
    view2131821539.setOnClickListener(null);
    view2131821539 = null;
  }
}
