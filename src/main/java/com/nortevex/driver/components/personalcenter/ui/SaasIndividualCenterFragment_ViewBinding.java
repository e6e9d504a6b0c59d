/*
 * Connects SaasIndividualCenterFragment's view fields and its settings click to views found in a
 * given root view, and undoes this on unbind. The constructor looks up each required view by id
 * and expected type and assigns it to the fragment's package-visible fields. It also sends clicks
 * on the settings row to onViewClicked. unbind may run only once per binding.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.CircleImageView;

public class SaasIndividualCenterFragment_ViewBinding implements Unbinder {
  private SaasIndividualCenterFragment target;

  /**
   * The settings row is kept so unbind can remove its click listener.
   */
  private View view2131822285;

  @UiThread
  public SaasIndividualCenterFragment_ViewBinding(final SaasIndividualCenterFragment target,
      View source) {
    this.target = target;

    View view;
    target.driverName = Utils.findRequiredViewAsType(source, R.id.name, "field 'driverName'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.driver_avatar, "field 'head'", CircleImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    view2131822285 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not open settings
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaasIndividualCenterFragment target = this.target;
    // A second call throws, which is why the fragment sets its Unbinder to null after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.driverName = null;
    target.head = null;
    target.tvVersion = null;

    // Removing the listener stops the row from holding the fragment through the anonymous
    // listener.
    view2131822285.setOnClickListener(null);
    view2131822285 = null;
  }
}
