/*
 * Connects ElectronicSignatureActivity's views and click handlers to views found under a source
 * view, and removes them again in unbind. The one-argument constructor uses the window's decor
 * view as the source. Each clickable view is kept in a field so unbind can take its listener off
 * later. Clicks go through ButterKnife's DebouncingOnClickListener before they reach the
 * activity's more, back, reset and confirm methods.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ElectronicSignatureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ElectronicSignatureActivity target;

  /**
   * This field and the three after it hold the views given click listeners, one each for iv_more,
   * back, text_reset and text_confirm, so unbind can detach them.
   */
  private View view2131821267;

  private View view2131821266;

  private View view2131821269;

  private View view2131821268;

  @UiThread
  public ElectronicSignatureActivity_ViewBinding(ElectronicSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicSignatureActivity_ViewBinding(final ElectronicSignatureActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has another
    // type, so a layout without these ids fails here.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'tvTips'", TextView.class);
    target.flSignature = Utils.findRequiredViewAsType(source, R.id.layout_signature, "field 'flSignature'", FrameLayout.class);
    // iv_more is looked up once and used both for the ivMore field and for the more handler.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'more'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131821267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more(p0);
      }
    });
    // back, text_reset and text_confirm only get handlers; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131821266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_reset, "method 'reset'");
    view2131821269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_confirm, "method 'confirm'");
    view2131821268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicSignatureActivity target = this.target;
    // Calling unbind a second time throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.flSignature = null;
    target.ivMore = null;

    // Removing each listener stops the stored views from still pointing at the activity after
    // unbinding.
    view2131821267.setOnClickListener(null);
    view2131821267 = null;
    view2131821266.setOnClickListener(null);
    view2131821266 = null;
    view2131821269.setOnClickListener(null);
    view2131821269 = null;
    view2131821268.setOnClickListener(null);
    view2131821268 = null;
  }
}
