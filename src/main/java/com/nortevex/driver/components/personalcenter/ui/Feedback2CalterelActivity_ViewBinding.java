/*
 * Binds Feedback2CalterelActivity's views and click handlers from a root view and releases them
 * again in unbind. The constructor looks up each required view and stores it on the activity's
 * fields. For the four clickable views it also keeps the view in one of the view… fields and
 * installs a DebouncingOnClickListener that forwards to the activity's matching method. unbind
 * clears those fields and detaches every listener, and it may run only once.
 */
package com.nortevex.driver.components.personalcenter.ui;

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
import com.nortevex.driver.common.widget.TouchEffectButton;

public class Feedback2CalterelActivity_ViewBinding implements Unbinder {
  private Feedback2CalterelActivity target;

  private View view2131820730;

  private View view2131820864;

  private View view2131821288;

  private View view2131821289;

  @UiThread
  public Feedback2CalterelActivity_ViewBinding(Feedback2CalterelActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Feedback2CalterelActivity_ViewBinding(final Feedback2CalterelActivity target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.tvContntCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'tvContntCount'", TextView.class);
    // btn_submit both fills btnSubmit and forwards clicks to submit(View); the view is kept so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TouchEffectButton.class);
    view2131820864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic, "field 'imgAddPic' and method 'addPic'");
    target.imgAddPic = Utils.castView(view, R.id.img_add_pic, "field 'imgAddPic'", ImageView.class);
    view2131821288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPic();
      }
    });
    target.llUploadPic = Utils.findRequiredViewAsType(source, R.id.ll_upload_pic, "field 'llUploadPic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.textViewFeedbackHotline, "field 'textViewFeedbackHotline' and method 'callHotLine'");
    target.textViewFeedbackHotline = Utils.castView(view, R.id.textViewFeedbackHotline, "field 'textViewFeedbackHotline'", TextView.class);
    view2131821289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callHotLine(p0);
      }
    });
    // iv_back has no field on the activity, so only its click listener is bound, and the view is
    // kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131820730 = view;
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
    Feedback2CalterelActivity target = this.target;
    // Because target is cleared first, a second unbind throws IllegalStateException here instead
    // of writing to a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.tvContntCount = null;
    target.btnSubmit = null;
    target.imgAddPic = null;
    target.llUploadPic = null;
    target.textViewFeedbackHotline = null;

    // Listeners are set to null so the views stop referencing the anonymous listeners, which hold
    // the activity.
    view2131820864.setOnClickListener(null);
    view2131820864 = null;
    view2131821288.setOnClickListener(null);
    view2131821288 = null;
    view2131821289.setOnClickListener(null);
    view2131821289 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
