/*
 * Caches the text views of one SOP term row once, when the row is created, so that
 * TermsOfSOPRecyclerAdapter can fill in the title, content and both fines on each bind without
 * searching the layout again.
 */
package com.nortevex.driver.components.task.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortevex.driver.R;

class ItemViewHolder extends RecyclerView.ViewHolder {

	final TermsOfSOPRecyclerAdapter adapter;

	TextView tvIndexAndTitle;
	private View viewDivider;
	TextView tvContent;
	TextView tvInnerFine;
	TextView tvDriverFine;

	public ItemViewHolder(TermsOfSOPRecyclerAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		tvIndexAndTitle = (TextView) itemView.findViewById(R.id.tv_index_groupName);
		// The content and fine views are cast to TextView, so the row layout has to declare these
		// ids as text views.
		tvContent = (TextView) itemView.findViewById(R.id.ll_content);
		tvInnerFine = (TextView) itemView.findViewById(R.id.ll_innerFine);
		tvDriverFine = (TextView) itemView.findViewById(R.id.ll_driverFine);
		viewDivider = itemView.findViewById(R.id.div_content_driver_fine);
	}
}
