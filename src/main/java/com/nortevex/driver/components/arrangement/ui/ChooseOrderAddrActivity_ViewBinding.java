/*
 * Binds ChooseOrderAddrActivity's address list, map view, search box, search overlay list and
 * voice image. It also wires the back button both into the ivBack field and to close. unbind nulls
 * the six fields, removes the one listener, and throws if called twice.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.ClearEditText;

public class ChooseOrderAddrActivity_ViewBinding implements Unbinder {
  private ChooseOrderAddrActivity target;

  private View view2131820730;

  @UiThread
  public ChooseOrderAddrActivity_ViewBinding(ChooseOrderAddrActivity target) {
    // The decor view covers the whole window, so binding must happen after the content layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseOrderAddrActivity_ViewBinding(final ChooseOrderAddrActivity target, View source) {
    this.target = target;

    View view;
    target.lvAddr = Utils.findRequiredViewAsType(source, R.id.lv_addr, "field 'lvAddr'", ListView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.ao_choose_addr_map, "field 'mapView'", MapView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.order_search, "field 'searchEdit'", ClearEditText.class);
    target.viewOverlaySearch = Utils.findRequiredViewAsType(source, R.id.view_overlay_search, "field 'viewOverlaySearch'", ListView.class);
    // One required lookup feeds both ivBack and the click listener, and the description names both
    // so a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'close'");
    target.ivBack = view;
    view2131820730 = view;
    // The clicked view v is dropped because close takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.imgVoice = Utils.findRequiredViewAsType(source, R.id.img_voice, "field 'imgVoice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseOrderAddrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAddr = null;
    target.mapView = null;
    target.searchEdit = null;
    target.viewOverlaySearch = null;
    target.ivBack = null;
    target.imgVoice = null;

    // view2131820730 holds the same view as ivBack, so its listener is removed through this field
    // even though ivBack was already nulled above.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
