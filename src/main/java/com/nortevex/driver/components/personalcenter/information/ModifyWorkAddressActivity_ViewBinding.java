/*
 * Connects a ModifyWorkAddressActivity to its layout: the constructor fills its five view fields
 * and routes clicks on four views to choseAddrByMap, closeActivity, selectCity and submit. Each
 * click view is also stored here so unbind can detach its listener; unbind works once, nulls the
 * activity's fields, and throws if called again.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ModifyWorkAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null here to detect a repeat call.
   */
  private ModifyWorkAddressActivity target;

  private View choseAddrByMapView;
  private View closeActivityView;
  private View selectCityView;
  private View submitView;

  @UiThread
  public ModifyWorkAddressActivity_ViewBinding(ModifyWorkAddressActivity target) {
    // The decor view is the window's root, so every id below is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyWorkAddressActivity_ViewBinding(final ModifyWorkAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvCityDistrict = Utils.findRequiredViewAsType(source, R.id.tv_city_district, "field 'tvCityDistrict'", TextView.class);
    target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail_addr, "field 'tvAddrDetail'", TextView.class);
    target.tvDev = Utils.findRequiredViewAsType(source, R.id.tv_dev, "field 'tvDev'", TextView.class);
    // No type is requested because the field is a plain View, used only to show or hide the GPS
    // tip.
    target.locaDisableTip = Utils.findRequiredView(source, R.id.rl_location_gps_unable, "field 'locaDisableTip'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    // Each click binding is stored in its own field before the listener is attached, because
    // unbind needs the exact view to clear it.
    view = Utils.findRequiredView(source, R.id.tv_addr_chose_map, "method 'choseAddrByMap'");
    choseAddrByMapView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a double tap starts only one map picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseAddrByMap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'closeActivity'");
    closeActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "method 'selectCity'");
    selectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyWorkAddressActivity target = this.target;
    // A second unbind throws here instead of hitting the already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityDistrict = null;
    target.tvAddrDetail = null;
    target.tvDev = null;
    target.locaDisableTip = null;
    target.titleView = null;

    // Detaching the listeners is what breaks the link from the views back to the activity, since
    // each anonymous listener captures target.
    choseAddrByMapView.setOnClickListener(null);
    choseAddrByMapView = null;
    closeActivityView.setOnClickListener(null);
    closeActivityView = null;
    selectCityView.setOnClickListener(null);
    selectCityView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
