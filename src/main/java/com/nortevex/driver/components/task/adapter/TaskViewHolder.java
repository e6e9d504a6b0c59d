/*
 * Holds every view of one task row from item_task_list, each looked up by id once when the holder
 * is built. TaskListRecyclerAdapter reads and writes these package-private fields directly in
 * onBindItemHolder. The casts mean the layout must declare each id with the matching view type, or
 * building the holder fails.
 */
package com.nortevex.driver.components.task.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * @desc TaskViewHolder
 */
class TaskViewHolder extends RecyclerView.ViewHolder {

	final TaskListRecyclerAdapter adapter;

	RelativeLayout taskItemRl;

	ImageView taskLabel;
	TextView customerNameTv;
	TextView taskIdTv;
	TextView commentTv;
	TextView priceTv;
	TextView carTypeTv;
	TextView whLocationTv;
	TextView dpAreaTv;
	TextView dpTimeTv;
	TextView arriveWhTimeTv;
	TextView dpCountTv;
	TextView totalDistanceTv;
	TextView totalTimeTv;
	LinearLayout durationLl;
	TextView durationTv;
	RelativeLayout certificationRl;
	TextView certificationTv;
	TextView taskDetailTv;

	public TaskViewHolder(TaskListRecyclerAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;

		// This is the whole cell. The adapter uses it as one tap target for opening task details.
		taskItemRl = (RelativeLayout) itemView.findViewById(R.id.rl_task_cell);

		taskLabel = (ImageView) itemView.findViewById(R.id.img_task_label);
		customerNameTv = (TextView) itemView.findViewById(R.id.customer_name);
		taskIdTv = (TextView) itemView.findViewById(R.id.task_id);
		commentTv = (TextView) itemView.findViewById(R.id.comment);
		priceTv = (TextView) itemView.findViewById(R.id.task_bid_price);
		carTypeTv = (TextView) itemView.findViewById(R.id.task_car_type);
		whLocationTv = (TextView) itemView.findViewById(R.id.task_wh_address);
		dpAreaTv = (TextView) itemView.findViewById(R.id.task_distribution_area);
		dpTimeTv = (TextView) itemView.findViewById(R.id.task_distribution_time);
		arriveWhTimeTv = (TextView) itemView.findViewById(R.id.task_wh_arrive_time);
		dpCountTv = (TextView) itemView.findViewById(R.id.dp_count);
		totalDistanceTv = (TextView) itemView.findViewById(R.id.task_distance);
		totalTimeTv = (TextView) itemView.findViewById(R.id.duty_hours);
		// The adapter shows this pair only for type 300 tasks and hides it otherwise.
		durationLl = (LinearLayout) itemView.findViewById(R.id.ll_duration);
		durationTv = (TextView) itemView.findViewById(R.id.tv_duration);
		// This is the bid status badge. The adapter hides it when the status text is empty, and
		// otherwise shows the text and rotates the badge.
		certificationRl = (RelativeLayout) itemView.findViewById(R.id.rl_bid_certification);
		certificationTv = (TextView) itemView.findViewById(R.id.tv_certification_txt);
		// A second tap target that opens the same detail screen as the whole cell but logs a
		// different statistics event.
		taskDetailTv = (TextView) itemView.findViewById(R.id.btn_task_detail);
	}
}
