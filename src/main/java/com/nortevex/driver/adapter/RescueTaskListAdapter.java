/*
 * Fills a ListView with rescue tasks, each row showing the fee, rescue position, time, order
 * count, and either a detail button or a status line. getView recycles rows through a tagged
 * RescueTaskItemHolder and hands binding to bindItemData, which also attaches click handlers.
 * Tapping the position opens WareHouseMapViewGDActivity at the task's coordinates, and tapping the
 * detail button or the row opens RescueTaskDetailActivity with the task. setData and addData
 * change the list and call notifyDataSetChanged so the list redraws.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.RescueTaskListBean.RescueTaskItem;
import com.nortevex.driver.components.personalcenter.ui.RescueTaskDetailActivity;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import com.nortevex.driver.components.task.ui.WareHouseMapViewGDActivity;

/**
 * 救援任务适配器
 */
public class RescueTaskListAdapter extends BaseAdapter {
	public RescueTaskListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The list is kept by reference, so later addData calls append to the caller's own list.
	 */
	public RescueTaskListAdapter(Context context, List<RescueTaskItem> data) {
		this.context = context;
		this.data = data;
	}

	private List<RescueTaskItem> data;
	Context context;

	@Override
	public int getCount() {
		// Null data counts as empty, so the single-argument constructor can be used before any
		// data arrives.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this requires the data to be set.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setData(List<RescueTaskItem> data) {
		// Replaces the list reference rather than copying it, then asks the list to redraw.
		this.data = data;
		this.notifyDataSetChanged();
	}

	/**
	 * The list is created on first use. newData must not be null, or addAll throws.
	 */
	public void addData(List<RescueTaskItem> newData) {
		if (data == null) {
			data = new ArrayList<RescueTaskItem>();
		}
		data.addAll(newData);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RescueTaskItemHolder holder;

		if (convertView == null) {
			holder = new RescueTaskItemHolder();
			// The context must be an Activity here, because it is cast to reach the activity's
			// layout inflater.
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.rescue_task_list_item, null);
			holder.rescueTaskFee = (TextView) convertView
					.findViewById(R.id.rescue_task_list_item_fee);
			holder.rescueTaskPosition = (TextView) convertView
					.findViewById(R.id.rescue_task_list_item_position);
			holder.rescueTaskTime = (TextView) convertView
					.findViewById(R.id.rescue_task_list_item_way);
			holder.rescueTaskWarehourseCount = (TextView) convertView
					.findViewById(R.id.rescue_task_list_item_account);
			holder.rescueTaskDetail = (TextView) convertView
					.findViewById(R.id.rescue_task_list_item_detail);
			holder.rescueTaskState = (TextView) convertView
					.findViewById(R.id.rescue_task_list_item_state);
			holder.rescueTaskLl = (LinearLayout) convertView
					.findViewById(R.id.rescue_task_list_item_ll);
			convertView.setTag(holder);
		} else {
			holder = (RescueTaskItemHolder) convertView.getTag();
		}
		final RescueTaskItem taskItem = data.get(position);

		bindItemData(holder, taskItem);
		return convertView;
	}

	private void bindItemData(RescueTaskItemHolder holder, final RescueTaskItem taskItem) {
		// 保留两位小数
		DecimalFormat df = new DecimalFormat("0.00");
		// Charges are divided by 100 and printed with two decimals, so 12345 becomes "123.45元".
		holder.rescueTaskFee.setText(df.format(taskItem.getExpressCharges() / 100.0f) + "元");
		holder.rescueTaskPosition.setText(taskItem.getRescuePosition());
		// The stored time is read as seconds and multiplied by 1000 for the Date constructor, so
		// 60 becomes 60000 ms. SimpleDateFormat then formats it in the device's default time zone.
		String rescueTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm")
				.format(new Date(Long.valueOf(taskItem.getWarehouseRta()) * 1000));
		holder.rescueTaskTime.setText(rescueTimeStr);
		holder.rescueTaskWarehourseCount.setText(taskItem.getOrdersNum() + "个");
		holder.rescueTaskPosition.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				double[] rescueJW = taskItem.getRescueJW();
				Double double0 = 0.0;
				// The map opens only for a two-element array in which neither element equals zero.
				// Otherwise a toast shows the array's contents, or "null" when there is no array.
				if(rescueJW == null || rescueJW.length != 2 || (double0.equals(rescueJW[1])) || (double0.equals(rescueJW[0]))){
					UIUtil.showToast(context.getResources().getString(R.string.toast_fail_to_start_map, Arrays.toString(rescueJW)));
					return;
				}
				// Element 1 is passed ahead of element 0 in this launch call.
				WareHouseMapViewGDActivity.launchWHMapActivity(context ,
						taskItem.getRescuePosition(), rescueJW[1],
						rescueJW[0], R.drawable.ic_rescue_pos_grey_50,
						context.getResources().getString(
								R.string.rescue_pos_title));
			}
		});
		// 状态为1时显示详情按钮，否则显示状态文字
		if (taskItem.getDriverStatus() == 1) {
			// The row listener is cleared because a recycled row may still hold the one set in the
			// other branch. In this state, only the detail button opens the detail screen.
			holder.rescueTaskLl.setOnClickListener(null);
			holder.rescueTaskState.setVisibility(View.GONE);
			holder.rescueTaskDetail.setVisibility(View.VISIBLE);
			holder.rescueTaskDetail.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					toRescueTaskDetail(taskItem);
				}
			});

		} else {
			// In every other state, the whole row opens the detail screen, and the status line
			// shows the driver and task status labels joined by " - ".
			holder.rescueTaskLl.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					toRescueTaskDetail(taskItem);
				}
			});
			holder.rescueTaskState.setVisibility(View.VISIBLE);
			holder.rescueTaskDetail.setVisibility(View.GONE);
			String stateStr = taskItem.getDriverStatusDisplay() + " - " + taskItem.getStaskStatusDisplay();
			holder.rescueTaskState.setText(stateStr);

		}
	}

	/**
	 * 救援任务列表项item内部View
	 */
	static class RescueTaskItemHolder {
		TextView rescueTaskFee;
		TextView rescueTaskPosition;
		TextView rescueTaskTime;
		TextView rescueTaskWarehourseCount;
		TextView rescueTaskDetail;
		TextView rescueTaskState;
		LinearLayout rescueTaskLl;
	}

	/**
	 * Puts the task under the "extra_data" key and starts RescueTaskDetailActivity from this
	 * adapter's context.
	 */
	final void toRescueTaskDetail(RescueTaskItem task) {
		Intent intent = new Intent(context, RescueTaskDetailActivity.class);
		intent.putExtra("extra_data", task);
		context.startActivity(intent);
	}

	public List<RescueTaskItem> getData() {
		// Returns the adapter's own list rather than a copy, so changes made through it show only
		// after the adapter is told to redraw.
		return data;
	}

}
