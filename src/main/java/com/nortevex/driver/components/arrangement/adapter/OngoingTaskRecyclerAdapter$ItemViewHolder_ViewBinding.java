/*
 * Connects each view field of the adapter's row holder to the view with the matching id in one
 * row's view tree, and clears those fields again. The constructor looks up every field once. Each
 * lookup fails straight away if the id is not found or the view has a different class, and the
 * quoted field name appears in that error. unbind reverses the constructor field by field and can
 * only succeed once per instance, because it drops the held target before clearing the views.
 */
package com.nortevex.driver.components.arrangement.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class OngoingTaskRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this instance fills; it is set to null by unbind, and that null is what
     * makes a repeated unbind fail.
     */
    private OngoingTaskRecyclerAdapter.ItemViewHolder target;

    @UiThread
    public OngoingTaskRecyclerAdapter$ItemViewHolder_ViewBinding(OngoingTaskRecyclerAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType searches source for the id and casts the result to the given
        // class, so the row layout must declare every id listed here with a compatible view type.
        target.taskType = Utils.findRequiredViewAsType(source, R.id.iv_task_type, "field 'taskType'", ImageView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
        target.imgBidStatus = Utils.findRequiredViewAsType(source, R.id.img_bid_status, "field 'imgBidStatus'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvWarehouseLocation = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_location, "field 'tvWarehouseLocation'", TextView.class);
        target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'tvLineName'", TextView.class);
        target.tvTaskId = Utils.findRequiredViewAsType(source, R.id.tv_task_id, "field 'tvTaskId'", TextView.class);
        target.ctProbationTv = Utils.findRequiredViewAsType(source, R.id.tv_ctask_probation_time, "field 'ctProbationTv'", TextView.class);
        target.ctProbationLl = Utils.findRequiredViewAsType(source, R.id.ll_ctask_probation, "field 'ctProbationLl'", LinearLayout.class);
        target.ctTaskExpireTv = Utils.findRequiredViewAsType(source, R.id.tv_ctask_expire_time, "field 'ctTaskExpireTv'", TextView.class);
        target.ctTaskExpireLl = Utils.findRequiredViewAsType(source, R.id.ll_ctask_expire, "field 'ctTaskExpireLl'", LinearLayout.class);
        target.bidItemLayout = Utils.findRequiredViewAsType(source, R.id.bid_item_layout, "field 'bidItemLayout'", LinearLayout.class);
        target.tvSecurityDetail = Utils.findRequiredViewAsType(source, R.id.tv_apply_yl_security, "field 'tvSecurityDetail'", TextView.class);
        target.tvSecurityName = Utils.findRequiredViewAsType(source, R.id.tv_security_name, "field 'tvSecurityName'", TextView.class);
        target.tvSecurityClaims = Utils.findRequiredViewAsType(source, R.id.tv_security_claims, "field 'tvSecurityClaims'", TextView.class);
        // The field name and the id differ in style here: the id iv_yl_security must belong to a
        // RelativeLayout (or subclass), or binding the row throws before any data is shown.
        target.ylbLayout = Utils.findRequiredViewAsType(source, R.id.iv_yl_security, "field 'ylbLayout'", RelativeLayout.class);
        target.tvKsxDetail = Utils.findRequiredViewAsType(source, R.id.tv_ksx_bar, "field 'tvKsxDetail'", TextView.class);
        target.tvKsxName = Utils.findRequiredViewAsType(source, R.id.tv_ksx_bar_name, "field 'tvKsxName'", TextView.class);
        target.ksxLayout = Utils.findRequiredViewAsType(source, R.id.ll_ksx_security, "field 'ksxLayout'", LinearLayout.class);
        target.securityLayout = Utils.findRequiredViewAsType(source, R.id.ll_security_layout, "field 'securityLayout'", LinearLayout.class);
        target.tvApplyForDayOff = Utils.findRequiredViewAsType(source, R.id.tv_apply_for_day_off, "field 'tvApplyForDayOff'", TextView.class);
        target.tvApplyForQuit = Utils.findRequiredViewAsType(source, R.id.tv_apply_for_quit, "field 'tvApplyForQuit'", TextView.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        target.rootLl = Utils.findRequiredViewAsType(source, R.id.bid_list_item_root_ll, "field 'rootLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is cleared before any view is touched, so
        // a second call sees null and throws IllegalStateException instead of silently doing
        // nothing.
        OngoingTaskRecyclerAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here so the holder no longer
        // references the row's views; adding a binding means adding a line in both places, or the
        // new view stays referenced after unbind.
        target.taskType = null;
        target.tvCustomer = null;
        target.imgBidStatus = null;
        target.tvTime = null;
        target.tvWarehouseLocation = null;
        target.tvLineName = null;
        target.tvTaskId = null;
        target.ctProbationTv = null;
        target.ctProbationLl = null;
        target.ctTaskExpireTv = null;
        target.ctTaskExpireLl = null;
        target.bidItemLayout = null;
        target.tvSecurityDetail = null;
        target.tvSecurityName = null;
        target.tvSecurityClaims = null;
        target.ylbLayout = null;
        target.tvKsxDetail = null;
        target.tvKsxName = null;
        target.ksxLayout = null;
        target.securityLayout = null;
        target.tvApplyForDayOff = null;
        target.tvApplyForQuit = null;
        target.tvFeedback = null;
        target.rootLl = null;
    }
}
