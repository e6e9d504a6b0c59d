/*
 * Shows task list items in a refreshable list and opens a task's detail screen when the item is
 * tapped. onCreateItemHolder inflates item_task_list into a TaskViewHolder. onBindItemHolder takes
 * the TaskItem at that position from the base class's data list and writes its label, customer,
 * bid, car types, warehouse and delivery figures into the holder's views. Both the whole cell and
 * its detail button call toTaskAndBidDetailActivity with the task id, and each logs its own
 * statistics event. getItemCount keeps one slot for the header when the list is empty.
 */
package com.nortevex.driver.components.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.components.task.bean.SubsidyByCarTypeBean;
import com.nortevex.driver.components.task.bean.TaskListBean.TaskItem;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;

import java.util.List;

/**
 * @desc TaskListAdapter
 */
public class TaskListRecyclerAdapter extends BaseRecyclerViewAdapter<TaskItem> {

	public TaskListRecyclerAdapter(Context context, RecyclerView recyclerView) {
		super(context, recyclerView);
	}

	public TaskListRecyclerAdapter(Context context, YnRefreshLinearLayout customPtrFrameLayout) {
		super(context, customPtrFrameLayout);
	}

	/**
	 * When there are no items, isShowHeaderEmpty is false and a header view is set, this reports a
	 * single row so that only the header is laid out. In every other case it uses the base class
	 * count.
	 */
	@Override
	public int getItemCount() {
		//有头局不为空，无数据
		if (0 == getItemNum() && !isShowHeaderEmpty && headerView != null) {
			return 1;
		} else {
			//有数据
			return super.getItemCount();
		}
	}

	@Override
	public void onBindItemHolder(final RecyclerView.ViewHolder holder, int position) {
		final TaskItem item = data.get(position);
		TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
		// The duration block is hidden on every bind because holders are reused, and only type 300
		// shows it again. INVISIBLE keeps its space, so the row height does not change between
		// task types.
		taskViewHolder.durationLl.setVisibility(View.INVISIBLE);

		// Type 100 and type 200 each pick their own label image, and type 300 also shows its
		// duration. Any other type clears the image so that a reused row drops its earlier label.
		if (item.getType() == 100) {
			taskViewHolder.taskLabel.setImageResource(R.drawable.icon_task_vip_star);
		} else if (item.getType() == 200) {
			taskViewHolder.taskLabel.setImageResource(R.drawable.icon_task_vip_normal);
		} else if (item.getType() == 300) {
			taskViewHolder.taskLabel.setImageResource(R.drawable.icon_task_fix);
			taskViewHolder.durationLl.setVisibility(View.VISIBLE);
			taskViewHolder.durationTv.setText(item.getTaskDuration());
		} else {
			taskViewHolder.taskLabel.setImageDrawable(null);
		}

		// The customer is read without a null check, so every item is expected to carry a
		// customer.
		CustomerBean customer = item.getCustomer();
		taskViewHolder.customerNameTv.setText(customer.getCustomerName());
		// The average score, worked out from the total score and evc, and the evc count itself
		// fill the two placeholders of R.string.comment.
		String comment = String.format(res.getString(R.string.comment), String.valueOf(AppUtil.getAverageScore(
				customer.getTotalScore(), customer.getEvc())), customer.getEvc());
		taskViewHolder.commentTv.setText(comment);
		taskViewHolder.taskIdTv.setText(res.getString(R.string.task_id, item.getTaskId()));

		// Bid is also read without a null check. Its bid count fills the task_bid_price format.
		int bidCount = item.getBid().getBidCount();
		taskViewHolder.priceTv.setVisibility(View.VISIBLE);
		taskViewHolder.priceTv.setText(String.format(res.getString(R.string.task_bid_price), bidCount));

		// 车型 图片
		List<SubsidyByCarTypeBean> carSubsidy = item.getCarSubsidy();
		// The text is cleared first because the loop below only appends, and a reused view would
		// otherwise keep the car types of an earlier task.
		taskViewHolder.carTypeTv.setText("");
		if (carSubsidy != null && carSubsidy.size() > 0) {
			int length = carSubsidy.size();
			for (int i = 0; i < length; i++) {
				SubsidyByCarTypeBean carSubsidyBean = carSubsidy.get(i);
				// A subsidy with sp above zero gets the blue label image placed just before its
				// name.
				if (carSubsidyBean.getSp() > 0) {
					StringUtil.appendImg(context, taskViewHolder.carTypeTv, R.drawable.bg_label_blue);
				}
				taskViewHolder.carTypeTv.append(carSubsidyBean.getName());

				// A separator goes between names but not after the last one. For three types A, B
				// and C the text becomes "A、B、C".
				if (i < carSubsidy.size() -1) {
					taskViewHolder.carTypeTv.append("、");
				}
			}
		}

		// 仓库地址
		WareHouseBean warehouse = item.getWarehouse();
		if (warehouse == null) {
			taskViewHolder.whLocationTv.setText("");
		} else {
			// City, location and address are joined with no separator between them. A missing
			// warehouse leaves the field empty.
			taskViewHolder.whLocationTv.setText(warehouse.getWhCity() + warehouse.getWhLoc() + warehouse.getWhAddrLoc());
		}

		// 配送区域，条数等信息
		taskViewHolder.dpAreaTv.setText(item.getDistributionArea());
		taskViewHolder.dpTimeTv.setText(item.getWorkTime());
		taskViewHolder.arriveWhTimeTv.setText(item.getWorkBeginTime());

		// 需配送点数量
		taskViewHolder.dpCountTv.setText(AppUtil.getTextByMinAndMax(item.getDistributionPointMin(), item
				.getDistributionPointMax() , res.getString(R.string.fraction), res.getString(R.string.item)));
		// 需跑总路程
		taskViewHolder.totalDistanceTv.setText(AppUtil.getTextByMinAndMax(item.getDistanceMin(), item
				.getDistanceMax(), res.getString(R.string.km), res.getString(R.string.km_blank)));
		// 预计用时
		taskViewHolder.totalTimeTv.setText(item.getUseTime());

		// A null or empty bid status hides the badge. Otherwise the badge shows the status text
		// and is turned 15 degrees counter-clockwise.
		if (TextUtils.isEmpty(item.getBid().getBidStDisplay())) {
			taskViewHolder.certificationRl.setVisibility(View.GONE);
		} else {
			taskViewHolder.certificationRl.setVisibility(View.VISIBLE);
			taskViewHolder.certificationTv.setText(item.getBid().getBidStDisplay());
			taskViewHolder.certificationRl.setRotation(-15);
		}
		// New listeners are created on each bind so that each one captures the current item, and a
		// reused row opens the task it now shows.
		taskViewHolder.taskItemRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toTaskAndBidDetailActivity(item.getTaskId());
				StatisticsEvent.onEvent(context, "taskcell", "cell");
			}
		});

		taskViewHolder.taskDetailTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toTaskAndBidDetailActivity(item.getTaskId());
				StatisticsEvent.onEvent(context, "taskcell", "button");
			}
		});

	}

	@Override
	public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup viewGroup, int i) {
		// Inflating with a null parent means the root layout_* attributes of item_task_list are
		// not applied against the list.
		return new TaskViewHolder(this, inflater.inflate(R.layout.item_task_list, null));
	}

	/**
	 * Sends the task id and a from value of 8 to the detail screen, then passes the same pair to
	 * BeeperAspectHelper.
	 */
	final void toTaskAndBidDetailActivity(int taskId) {
		Intent intent = new Intent(context, TaskAndBidDetailActivity.class);
		intent.putExtra("task_id", taskId);
		intent.putExtra("from", 8);
		AppUtil.startActivityWithIntent(context, intent);
		BeeperAspectHelper.toTaskAndBidDetailActivity(taskId, 8);
	}
}
