/*
 * Connects each @BindView field of a SopTrainingViewHolder to its child of the row view, and later
 * clears those fields through the Unbinder interface. The constructor looks up the nine ids under
 * source and throws if any is absent or has the wrong class. unbind clears the holder reference
 * and then all nine fields, and throws if it runs a second time.
 */
package com.nortevex.driver.components.arrangement.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class SopTrainingViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks a binding that has already been
   * released.
   */
  private SopTrainingViewHolder target;

  @UiThread
  public SopTrainingViewHolder_ViewBinding(SopTrainingViewHolder target, View source) {
    this.target = target;

    target.tvSopPreJobType = Utils.findRequiredViewAsType(source, R.id.tv_sop_pre_job_type, "field 'tvSopPreJobType'", TextView.class);
    target.tvSopPreJobStartTime = Utils.findRequiredViewAsType(source, R.id.tv_sop_pre_job_start_time, "field 'tvSopPreJobStartTime'", TextView.class);
    target.sopAddressView = Utils.findRequiredViewAsType(source, R.id.sop_address_view, "field 'sopAddressView'", TextView.class);
    target.sopTrainingLayout = Utils.findRequiredViewAsType(source, R.id.sop_pre_training_layout, "field 'sopTrainingLayout'", LinearLayout.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvWhName = Utils.findRequiredViewAsType(source, R.id.tv_wh_name, "field 'tvWhName'", TextView.class);
    target.llNavigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
    // The field tvNavigation maps to the id tv_sop_navigation, so its name and its id differ.
    target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_sop_navigation, "field 'tvNavigation'", TextView.class);
    target.llTels = Utils.findRequiredViewAsType(source, R.id.ll_tels, "field 'llTels'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SopTrainingViewHolder target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same nine fields the constructor set; a field added to one list needs adding to
    // the other.
    target.tvSopPreJobType = null;
    target.tvSopPreJobStartTime = null;
    target.sopAddressView = null;
    target.sopTrainingLayout = null;
    target.tvCustomerName = null;
    target.tvWhName = null;
    target.llNavigation = null;
    target.tvNavigation = null;
    target.llTels = null;
  }
}
