/*
 * Shows withdrawal and income log entries in a RecyclerView list, with a title, a two-line time,
 * an amount, an optional tips line, and shadow and divider decoration. `onCreateItemHolder`
 * inflates one row layout into a `DrawHistoryViewHolder`, and `onBindItemHolder` fills it from the
 * entry at that position. Unlike the summary adapter, rows here have no click handling and no
 * view-type override.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.components.income.bean.WithdrawHistoryListBean.WithdrawHistoryBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

public class WithDrawHistoryRecyclerAdapter extends BaseRecyclerViewAdapter<WithdrawHistoryBean> {

	public WithDrawHistoryRecyclerAdapter(Context ctx, YnRefreshLinearLayout contentAnim) {
		super(ctx, contentAnim);
	}

	@Override
	public void onBindItemHolder(RecyclerView.ViewHolder itemHolder, int position) {
		DrawHistoryViewHolder drawHolder = (DrawHistoryViewHolder) itemHolder;
		WithdrawHistoryBean bean = data.get(position);
		drawHolder.titleView.setText(bean.getTypeDisplay());
		// The raw date string is parsed by `DrawableMoneyLogBean.parseDate`, then re-rendered with
		// the shared two-line month-day-time format.
		drawHolder.timeView.setText(TimeUtil.monthDayTimeTwoLineFormat.format(DrawableMoneyLogBean
				.parseDate(bean.getDate())));

		String money = bean.getMoney();

		// The amount string is passed through `AppUtil.addSymbol` rather than shown as it is.
		drawHolder.moneyView.setText(AppUtil.addSymbol(money));

		// Only entries whose type equals 100 show the tips line. Both branches set visibility, so
		// a recycled row never keeps the previous entry's state.
		if (bean.getType() == 100) {
			drawHolder.tipsView.setVisibility(View.VISIBLE);
		} else {
			drawHolder.tipsView.setVisibility(View.GONE);
		}

		// This uses the same four-value shadow and divider scheme as the summary adapter; values
		// outside 0 to 3 leave the recycled row's visibility unchanged.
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

	}

	@Override
	public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
		// This row layout is separate from the one the summary adapter uses.
		View view = inflater.inflate(R.layout.drawable_history_item, null);
		return new DrawHistoryViewHolder(view);
	}

	class DrawHistoryViewHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		TextView moneyView;
		TextView timeView;
		TextView tipsView;
		ImageView bottomShadowIv;
		ImageView topShadowIv;
		View bottomLine;

		public DrawHistoryViewHolder(View convertView) {
			super(convertView);
			titleView = (TextView) convertView.findViewById(R.id.tv_title);
			moneyView = (TextView) convertView.findViewById(R.id.tv_money);
			timeView = (TextView) convertView.findViewById(R.id.tv_time);
			tipsView = (TextView) convertView.findViewById(R.id.tv_tips);
			bottomShadowIv = (ImageView) convertView.findViewById(R.id.iv_bottom_shadow);
			topShadowIv = (ImageView) convertView.findViewById(R.id.iv_top_shadow);
			bottomLine = convertView.findViewById(R.id.view_line);
		}
	}

}
