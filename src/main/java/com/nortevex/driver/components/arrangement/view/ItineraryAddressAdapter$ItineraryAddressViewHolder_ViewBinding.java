/*
 * Links each view field of an itinerary row holder to the matching view in its inflated row, and
 * clears those links again. The constructor looks up all twelve views by id. ButterKnife's
 * required lookups throw if an id is missing from the layout or has the wrong type. unbind then
 * sets every field to null and drops the holder reference.
 */
package com.nortevex.driver.components.arrangement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ItineraryAddressAdapter$ItineraryAddressViewHolder_ViewBinding implements Unbinder {
  private ItineraryAddressAdapter.ItineraryAddressViewHolder target;

  /**
   * Must run on the UI thread; `source` is the row's root view that holds all twelve ids.
   */
  @UiThread
  public ItineraryAddressAdapter$ItineraryAddressViewHolder_ViewBinding(ItineraryAddressAdapter.ItineraryAddressViewHolder target, View source) {
    this.target = target;

    // The text in the third argument names the field in the error raised when the lookup fails.
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.imgDot = Utils.findRequiredViewAsType(source, R.id.img_dot, "field 'imgDot'", ImageView.class);
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.llayoutOrder = Utils.findRequiredViewAsType(source, R.id.llayout_order, "field 'llayoutOrder'", LinearLayout.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvAbnormity = Utils.findRequiredViewAsType(source, R.id.tv_abnormity, "field 'tvAbnormity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItineraryAddressAdapter.ItineraryAddressViewHolder target = this.target;
    // A second unbind finds the holder reference already null and throws, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a partial run counts as unbound.
    this.target = null;

    target.lineTop = null;
    target.imgDot = null;
    target.lineBottom = null;
    target.layout = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvWarning = null;
    target.tvAddress = null;
    target.view = null;
    target.llayoutOrder = null;
    target.tvOrderCount = null;
    target.tvAbnormity = null;
  }
}
