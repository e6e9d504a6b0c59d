/*
 * Connects the help row holder to its layout. The constructor finds each required child view in
 * the inflated row and assigns it to the matching holder field. Unbind nulls them all, so the
 * holder no longer keeps the row's views. ButterKnife.bind in the holder's constructor creates
 * this object.
 */
package com.nortevex.driver.components.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class GrabTaskListRecyclerAdapter$TaskHelpViewHolder_ViewBinding implements Unbinder {
	private GrabTaskListRecyclerAdapter.TaskHelpViewHolder target;

	@UiThread
	public GrabTaskListRecyclerAdapter$TaskHelpViewHolder_ViewBinding(GrabTaskListRecyclerAdapter.TaskHelpViewHolder target,
			View source) {
		this.target = target;

		// Every lookup uses the help layout's plain ids, such as tv_location and tv_time. Each
		// view must exist there with the stated type, or binding throws.
		target.rlayoutTaskItem = Utils.findRequiredViewAsType(source, R.id.rlayout_task_item, "field 'rlayoutTaskItem'",
				RelativeLayout.class);
		target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customerName, "field 'tvCustomerName'",
				TextView.class);
		target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
		target.tvTaskDetail = Utils.findRequiredViewAsType(source, R.id.tv_task_detail, "field 'tvTaskDetail'",
				TextView.class);
		target.tvTotalDistance = Utils.findRequiredViewAsType(source, R.id.tv_total_distance, "field 'tvTotalDistance'",
				TextView.class);
		target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.tvDistrictInfo = Utils.findRequiredViewAsType(source, R.id.tv_district_info, "field 'tvDistrictInfo'",
				TextView.class);
		target.imgHistoryStatus = Utils.findRequiredViewAsType(source, R.id.img_history_status, "field 'imgHistoryStatus'",
				ImageView.class);
		target.officialDocuments = Utils.findRequiredViewAsType(source, R.id.official_documents, "field 'officialDocuments'",
				TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		GrabTaskListRecyclerAdapter.TaskHelpViewHolder target = this.target;
		// Guards against a double unbind: the first call drops the target, so a repeated call
		// throws instead of silently doing nothing.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Field order here follows the lookups above. A field added to the holder needs both a
		// lookup and a null here.
		target.rlayoutTaskItem = null;
		target.tvCustomerName = null;
		target.tvLocation = null;
		target.tvTime = null;
		target.tvCount = null;
		target.tvTaskDetail = null;
		target.tvTotalDistance = null;
		target.tvTotalTime = null;
		target.tvPrice = null;
		target.tvDistrictInfo = null;
		target.imgHistoryStatus = null;
		target.officialDocuments = null;
	}
}
