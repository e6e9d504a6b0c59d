/*
 * Connects ModifyServerActivity to its layout by finding the edit box and checkbox by id and
 * storing them in the activity's fields. It then finds each of ten clickable views and routes its
 * clicks to the matching activity method. Every clickable view is also kept in its own field so
 * unbind can detach its listener. unbind clears the fields and listeners, and a binding can be
 * cleared only once.
 */
package com.nortevex.driver.components.debug.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ModifyServerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  private ModifyServerActivity target;

  /**
   * This field and the nine after it each hold one clickable view so that its listener can be
   * removed later.
   */
  private View view2131820730;

  private View view2131820870;

  private View view2131821526;

  private View view2131821527;

  private View view2131821528;

  private View view2131821529;

  private View view2131821530;

  private View view2131821531;

  private View view2131821532;

  private View view2131821533;

  @UiThread
  public ModifyServerActivity_ViewBinding(ModifyServerActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyServerActivity_ViewBinding(final ModifyServerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the view is absent or of the wrong type,
    // so binding stops at the first missing id.
    target.apiUrlContent = Utils.findRequiredViewAsType(source, R.id.api_url_content, "field 'apiUrlContent'", EditText.class);
    target.mCbLogEnabled = Utils.findRequiredViewAsType(source, R.id.cb_log_enabled, "field 'mCbLogEnabled'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'closeActivity'");
    view2131820730 = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    // Save runs saveSetting, which may finish the activity.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveSetting'");
    view2131820870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveSetting(p0);
      }
    });
    // The six preset buttons from here on follow the same pattern, each calling its own server
    // preset method.
    view = Utils.findRequiredView(source, R.id.use_server_101, "method 'useServer101'");
    view2131821526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useServer101(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_server_102, "method 'useServer102'");
    view2131821527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useServer102(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_server_103, "method 'useServer103'");
    view2131821528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useServer103(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_server_m1out, "method 'useServerM1Out'");
    view2131821529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useServerM1Out(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_pre_server_product, "method 'usePreServerProduct'");
    view2131821530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.usePreServerProduct(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_server_product, "method 'useServerProduct'");
    view2131821531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useServerProduct(p0);
      }
    });
    // The last two bindings open other debug screens.
    view = Utils.findRequiredView(source, R.id.tms_location, "method 'tmsLocation'");
    view2131821532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tmsLocation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_net_log, "method 'checkNetLog'");
    view2131821533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkNetLog(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyServerActivity target = this.target;
    // A second unbind call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call sees the binding as gone.
    this.target = null;

    // Nulling these fields stops the activity from holding its views after unbinding.
    target.apiUrlContent = null;
    target.mCbLogEnabled = null;

    // Removing each listener drops the reference its anonymous class holds to the activity.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131820870.setOnClickListener(null);
    view2131820870 = null;
    view2131821526.setOnClickListener(null);
    view2131821526 = null;
    view2131821527.setOnClickListener(null);
    view2131821527 = null;
    view2131821528.setOnClickListener(null);
    view2131821528 = null;
    view2131821529.setOnClickListener(null);
    view2131821529 = null;
    view2131821530.setOnClickListener(null);
    view2131821530 = null;
    view2131821531.setOnClickListener(null);
    view2131821531 = null;
    view2131821532.setOnClickListener(null);
    view2131821532 = null;
    view2131821533.setOnClickListener(null);
    view2131821533 = null;
  }
}
