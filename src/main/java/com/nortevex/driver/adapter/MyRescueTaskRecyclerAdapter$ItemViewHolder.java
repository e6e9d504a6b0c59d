package com.nortevex.driver.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * Caches the views of a rescue task row, so binding does not repeat findViewById.
 */
class ItemViewHolder extends RecyclerView.ViewHolder {

	final MyRescueTaskRecyclerAdapter adapter;
	
    TextView rescueTaskFee;
    TextView rescueTaskPosition;
    TextView rescueTaskTime;
    TextView rescueTaskWarehourseCount;
    TextView rescueTaskDetail;
    TextView rescueTaskState;
    LinearLayout rescueTaskLl;

    /**
     * Every id must exist in my_rescue_task_item. A missing id leaves its field null, and binding
     * the row then throws a NullPointerException.
     */
    public ItemViewHolder(MyRescueTaskRecyclerAdapter myRescueTaskRecyclerAdapter, View view) {
        super(view);
        this.adapter = myRescueTaskRecyclerAdapter;
        rescueTaskFee = (TextView) view.findViewById(R.id.rescue_task_fee);
        rescueTaskPosition = (TextView) view.findViewById(R.id.rescue_task_position);
        rescueTaskTime = (TextView) view.findViewById(R.id.rescue_task_time);
        rescueTaskWarehourseCount = (TextView) view.findViewById(R.id.rescue_task_warehourse);
        rescueTaskDetail = (TextView) view.findViewById(R.id.rescue_task_detail);
        rescueTaskState = (TextView) view.findViewById(R.id.rescue_task_state);
        rescueTaskLl = (LinearLayout) view.findViewById(R.id.rescue_task_ll);
    }

}
