/*
 * Connects ApplyQuitActivity's back button to closeActivity, the quit_last picker to calendarStart
 * and the apply_day_off_btn button to submit, then undoes all three in unbind. The layout must
 * hold views with these ids, or construction throws.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ApplyQuitActivity_ViewBinding implements Unbinder {
  private ApplyQuitActivity target;

  private View view2131820730;

  private View view2131820940;

  private View view2131820916;

  @UiThread
  public ApplyQuitActivity_ViewBinding(ApplyQuitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyQuitActivity_ViewBinding(final ApplyQuitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted description when the id is
    // absent, so a missing button fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'closeActivity'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quit_last, "method 'calendarStart'");
    view2131820940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calendarStart(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_day_off_btn, "method 'submit'");
    view2131820916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyQuitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the reference each view holds to the activity through the
    // anonymous classes.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131820940.setOnClickListener(null);
    view2131820940 = null;
    view2131820916.setOnClickListener(null);
    view2131820916 = null;
  }
}
