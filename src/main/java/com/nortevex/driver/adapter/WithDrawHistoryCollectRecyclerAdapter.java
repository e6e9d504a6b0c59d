/*
 * Shows withdrawal-history summary entries in a RecyclerView list and opens a detail screen when a
 * row is tapped. The base adapter supplies `data`, `inflater` and `context`. `onCreateItemHolder`
 * inflates one row layout and caches its views in an `ItemViewHolder`. `onBindItemHolder` then
 * fills in a negated ¥ amount and a two-line date, sets the shadows and divider from the entry's
 * display type, and attaches the click handler. `getItemType` reports that same display type as
 * the row's view type.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.WithdrawHistoryCollectListBean.WithdrawHistoryCollectItemBean;
import com.nortevex.driver.components.income.ui.WithDrawHistoryDetailActivity;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

public class WithDrawHistoryCollectRecyclerAdapter extends
		BaseRecyclerViewAdapter<WithdrawHistoryCollectItemBean> {

	public WithDrawHistoryCollectRecyclerAdapter(Context ctx,
			YnRefreshLinearLayout contentAnim) {
		super(ctx, contentAnim);
	}

	@Override
	public void onBindItemHolder(RecyclerView.ViewHolder itemHolder, int position) {
		ItemViewHolder drawHolder = (ItemViewHolder) itemHolder;
		// Declared final so the click listener below can capture this row's entry.
		final WithdrawHistoryCollectItemBean bean = data.get(position);
		drawHolder.moneyView.setText("-\u00a5" + bean.getSumDisplay());
		// This assumes a date string of at least 16 characters shaped like "yyyy-MM-dd HH:mm:ss".
		// Characters 5 to 15 then give "MM-dd HH:mm", and a shorter string throws
		// StringIndexOutOfBoundsException.
		String total_rev_date = bean.getDate().substring(5, 16);
		// Replacing the space with a newline puts the time on a second line under the month and
		// day.
		total_rev_date = total_rev_date.replace(" ", "\n");
		drawHolder.timeView
				.setText(total_rev_date);

		// Type 0 shows the top shadow and the divider; type 1 shows only the bottom shadow; type 2
		// shows only the divider; type 3 shows both shadows and no divider. Any other value leaves
		// whatever visibility the recycled row last had.
		if (bean.getItemDisplayType() == 0) {
			drawHolder.topShadowIv.setVisibility(View.VISIBLE);
			drawHolder.bottomShadowIv.setVisibility(View.GONE);
			drawHolder.bottomLine.setVisibility(View.VISIBLE);
		} else if (bean.getItemDisplayType() == 1) {
			drawHolder.topShadowIv.setVisibility(View.GONE);
			drawHolder.bottomShadowIv.setVisibility(View.VISIBLE);
			drawHolder.bottomLine.setVisibility(View.GONE);
		} else if (bean.getItemDisplayType() == 2) {
			drawHolder.topShadowIv.setVisibility(View.GONE);
			drawHolder.bottomShadowIv.setVisibility(View.GONE);
			drawHolder.bottomLine.setVisibility(View.VISIBLE);
		} else if (bean.getItemDisplayType() == 3) {
			drawHolder.topShadowIv.setVisibility(View.VISIBLE);
			drawHolder.bottomShadowIv.setVisibility(View.VISIBLE);
			drawHolder.bottomLine.setVisibility(View.GONE);
		}
		drawHolder.contentRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WithDrawHistoryDetailActivity.class);
				// The detail screen receives this entry's log id under the "extra_id" key.
				intent.putExtra("extra_id", bean.getLogId());
				context.startActivity(intent);
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
		// Every view type uses this one layout; the type only changes visibility during binding.
		View view = inflater.inflate(R.layout.drawable_history_item_new, null);
		return new ItemViewHolder(view);
	}

	@Override
	public int getItemType(int position) {
		// Using the display type as the view type keeps rows with different decoration in separate
		// recycling pools.
		return data.get(position).getItemDisplayType();
	}

	/**
	 * Looks up the row's child views once, so rebinding does not repeat `findViewById`.
	 */
	class ItemViewHolder extends RecyclerView.ViewHolder {
		TextView moneyView;
		TextView timeView;
		RelativeLayout contentRl;
		ImageView topShadowIv;
		ImageView bottomShadowIv;
		View bottomLine;

		public ItemViewHolder(View convertView) {
			super(convertView);
			moneyView = (TextView) convertView.findViewById(R.id.tv_money);
			timeView = (TextView) convertView.findViewById(R.id.tv_time);
			contentRl = (RelativeLayout) convertView.findViewById(R.id.rl_content);
			topShadowIv = (ImageView) convertView.findViewById(R.id.iv_top_shadow);
			bottomShadowIv = (ImageView) convertView.findViewById(R.id.iv_bottom_shadow);
			bottomLine = convertView.findViewById(R.id.view_line);
		}
	}

}
