/*
 * Binds the image-order activity's views and click handlers from a root view, then releases them
 * on unbind. Each required view is looked up by id, and the lookup fails with the quoted
 * description if a view is missing or has the wrong type. unbind may run only once.
 */
package com.nortevex.driver.components.arrangement.ui.imgorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ImgOrderMgrActivity_ViewBinding implements Unbinder {
  private ImgOrderMgrActivity target;

  private View confirmBtnView;

  private View backView;

  @UiThread
  public ImgOrderMgrActivity_ViewBinding(ImgOrderMgrActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgOrderMgrActivity_ViewBinding(final ImgOrderMgrActivity target, View source) {
    this.target = target;

    View view;
    target.wave = Utils.findRequiredView(source, R.id.wave, "field 'wave'");
    target.imgList = Utils.findRequiredViewAsType(source, R.id.img_list, "field 'imgList'", GridView.class);
    // The confirm button is both a field and a click target, so the raw view is found first and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onConfirmClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    // Kept privately so unbind can still detach the listener after the activity's field has been
    // nulled.
    confirmBtnView = view;
    // A debouncing listener drops rapid repeat taps, so a double tap on confirm makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    // The back view is bound only for its click and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgOrderMgrActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wave = null;
    target.imgList = null;
    target.confirmBtn = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
