/*
 * Connects the normal task row holder to its layout. Each required child view is found by id,
 * checked against its expected type and stored in a holder field, and unbind later clears every
 * one of those fields. It carries more fields than the help row binding, including the label icon,
 * task id, comment, area, bonus, recommendation and price container.
 */
package com.nortevex.driver.components.task.adapter;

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

public class GrabTaskListRecyclerAdapter$TaskTempViewHolder_ViewBinding implements Unbinder {
	private GrabTaskListRecyclerAdapter.TaskTempViewHolder target;

	@UiThread
	public GrabTaskListRecyclerAdapter$TaskTempViewHolder_ViewBinding(GrabTaskListRecyclerAdapter.TaskTempViewHolder target,
			View source) {
		this.target = target;

		target.rlayoutTaskItem = Utils.findRequiredViewAsType(source, R.id.rlayout_task_item, "field 'rlayoutTaskItem'",
				RelativeLayout.class);
		target.imgLabel = Utils.findRequiredViewAsType(source, R.id.img_label, "field 'imgLabel'", ImageView.class);
		target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customerName, "field 'tvCustomerName'",
				TextView.class);
		target.tvTaskId = Utils.findRequiredViewAsType(source, R.id.tv_task_id, "field 'tvTaskId'", TextView.class);
		target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
		// The location, time, count and price fields use the tv_temp_ ids, while distance, total
		// time and detail share plain ids with the help layout. The field names alone do not tell
		// which id a view comes from.
		target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_temp_location, "field 'tvLocation'", TextView.class);
		target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_temp_time, "field 'tvTime'", TextView.class);
		target.tvArriveWhTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_wh_time, "field 'tvArriveWhTime'",
				TextView.class);
		target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_temp_count, "field 'tvCount'", TextView.class);
		target.tvTotalDistance = Utils.findRequiredViewAsType(source, R.id.tv_total_distance, "field 'tvTotalDistance'",
				TextView.class);
		target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_temp_price, "field 'tvPrice'", TextView.class);
		target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
		target.tvTaskDetail = Utils.findRequiredViewAsType(source, R.id.tv_task_detail, "field 'tvTaskDetail'",
				TextView.class);
		target.imgHistoryStatus = Utils.findRequiredViewAsType(source, R.id.img_history_status, "field 'imgHistoryStatus'",
				ImageView.class);
		// The recommendation block and the price container are layouts rather than text views,
		// because the holder toggles their visibility as a whole.
		target.layoutTaskRecommend = Utils.findRequiredViewAsType(source, R.id.layout_task_recommend, "field 'layoutTaskRecommend'",
				RelativeLayout.class);
		target.tvNewTaskRecommend = Utils.findRequiredViewAsType(source, R.id.tv_new_task_recommend, "field 'tvNewTaskRecommend'",
				TextView.class);
		target.officialDocuments = Utils.findRequiredViewAsType(source, R.id.official_documents, "field 'officialDocuments'",
				TextView.class);
		// priceLayout is typed as a LinearLayout, so the view under price_layout must be one or
		// binding fails at runtime.
		target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'",
				LinearLayout.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		GrabTaskListRecyclerAdapter.TaskTempViewHolder target = this.target;
		// A repeated unbind throws, because the first call already nulled the target reference.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulling these lets the row views be collected while the holder object is still
		// referenced. After this, bindData on the holder would hit null views.
		target.rlayoutTaskItem = null;
		target.imgLabel = null;
		target.tvCustomerName = null;
		target.tvTaskId = null;
		target.tvComment = null;
		target.tvLocation = null;
		target.tvArea = null;
		target.tvTime = null;
		target.tvArriveWhTime = null;
		target.tvCount = null;
		target.tvTotalDistance = null;
		target.tvTotalTime = null;
		target.tvPrice = null;
		target.tvBonus = null;
		target.tvTaskDetail = null;
		target.imgHistoryStatus = null;
		target.layoutTaskRecommend = null;
		target.tvNewTaskRecommend = null;
		target.officialDocuments = null;
		target.priceLayout = null;
	}
}
