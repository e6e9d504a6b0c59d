/*
 * Shows a refreshable list of SOP terms using ItemViewHolder rows inflated from
 * list_item_term_of_sop. Each bind writes one term's numbered group title, its content, its inner
 * fine and its driver fine.
 */
package com.nortevex.driver.components.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.task.bean.TermOfSopListBean.TermOfSopBean;

/**
 * SOP 条款列表
 */
public class TermsOfSOPRecyclerAdapter extends BaseRecyclerViewAdapter<TermOfSopBean> {


	public TermsOfSOPRecyclerAdapter(Context context, YnRefreshLinearLayout ptrLayout) {
		super(context, ptrLayout);
	}

	@Override
	public void onBindItemHolder(RecyclerView.ViewHolder viewHolder, int i) {
		ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
		TermOfSopBean vehicleInsuranceBean = data.get(i);
		// Numbering starts at 1 from the list position, so position 0 with group X shows "1.X".
		itemViewHolder.tvIndexAndTitle.setText(String.format("%1$s.%2$s", (i + 1), vehicleInsuranceBean.getGroup()));
		itemViewHolder.tvContent.setText(vehicleInsuranceBean.getContent());
		itemViewHolder.tvInnerFine.setText(vehicleInsuranceBean.getDriverInnerFine());
		itemViewHolder.tvDriverFine.setText(vehicleInsuranceBean.getDriverFine());
	}

	@Override
	public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup viewGroup, int i) {
		// Inflating with a null parent means the root layout_* attributes of the row layout are
		// not applied against the list.
		return new ItemViewHolder(this, inflater.inflate(R.layout.list_item_term_of_sop, null));
	}

}
