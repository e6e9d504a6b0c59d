/*
 * Shows past task-number searches in a RecyclerView built on BaseRecyclerViewAdapter, which
 * supplies the data list, inflater and onItemClickedListener used here. Each row shows one task
 * number, and tapping the row reports its position to that listener so the host can act on that
 * search entry.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.bean.SearchHistoryBean;
import com.calterel.refresh.BaseRecyclerViewAdapter;

/**
 * 搜索任务时任务搜索记录适配器
 */
public class SearchTaskHistoryAdapter extends BaseRecyclerViewAdapter<SearchHistoryBean> {

	public SearchTaskHistoryAdapter(Context context, RecyclerView parent) {
		super(context, parent);
	}

	@Override
	public void onBindItemHolder(ViewHolder itemHolder, final int i) {

		final TaskHistoryHolder holder = ((TaskHistoryHolder) itemHolder);
		// Each row displays only the task number of its history entry.
		holder.taskNum.setText(data.get(i).getTaskNum());
		
		holder.taskNumLl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Nothing happens on a tap if no listener has been set.
				if(onItemClickedListener != null){
					
					// The position passed is the one captured when this row was last bound, not a
					// fresh lookup.
					onItemClickedListener.onItemClick(i);
					
				}
			}
		});
	}

	@Override
	public ViewHolder onCreateItemHolder(ViewGroup viewGroup, int i) {
		return new TaskHistoryHolder(this.inflater.inflate(R.layout.item_task_search_histories, null));
	}
	
	class TaskHistoryHolder extends RecyclerView.ViewHolder {
		
		TextView taskNum;
		LinearLayout taskNumLl;

        public TaskHistoryHolder(View view) {
        	super(view);
        	
        	taskNum = ((TextView) view.findViewById(R.id.tv_task_num));
        	taskNumLl = ((LinearLayout) view.findViewById(R.id.ll_task_num));

        }
    }
}
