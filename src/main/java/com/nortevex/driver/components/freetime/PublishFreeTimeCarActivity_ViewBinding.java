/*
 * Connects a PublishFreeTimeCarActivity to its layout. The constructor looks up five text views by
 * resource id and stores them in the activity's fields. It then gives four views click listeners
 * that call the activity's onBack, selectTime, save and modifyAddress. Each clickable view is kept
 * in a field so that unbind can later take its listener off. unbind works once after construction;
 * a second call throws.
 */
package com.nortevex.driver.components.freetime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;

public class PublishFreeTimeCarActivity_ViewBinding implements Unbinder {
  private PublishFreeTimeCarActivity target;

  private View view2131820730;

  private View view2131821727;

  private View view2131821732;

  private View view2131821731;

  @UiThread
  public PublishFreeTimeCarActivity_ViewBinding(PublishFreeTimeCarActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishFreeTimeCarActivity_ViewBinding(final PublishFreeTimeCarActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception when an id is missing or has the wrong view
    // type. The quoted description names the field in that error.
    target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'tvDeliveryType'", TextView.class);
    target.tvUnloadTimes = Utils.findRequiredViewAsType(source, R.id.tv_unload_times, "field 'tvUnloadTimes'", TextView.class);
    target.tvWorkCity = Utils.findRequiredViewAsType(source, R.id.tv_work_city, "field 'tvWorkCity'", TextView.class);
    target.tvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tvWorkAddress'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", LinkTextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
    view2131820730 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_delivery_time, "method 'selectTime'");
    view2131821727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_save, "method 'save'");
    view2131821732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_address, "method 'modifyAddress'");
    view2131821731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishFreeTimeCarActivity target = this.target;
    // The target is cleared before anything else, so this check stops the fields and listeners
    // from being released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeliveryType = null;
    target.tvUnloadTimes = null;
    target.tvWorkCity = null;
    target.tvWorkAddress = null;
    target.tvTips = null;

    // Taking each listener off drops the anonymous class, which holds the activity, so the views
    // no longer keep the activity reachable.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821727.setOnClickListener(null);
    view2131821727 = null;
    view2131821732.setOnClickListener(null);
    view2131821732 = null;
    view2131821731.setOnClickListener(null);
    view2131821731 = null;
  }
}
