/*
 * Shows withdrawal history entries as rows in a RecyclerView list. onCreateItemHolder inflates
 * item_draw_history and wraps it in DrawHistoryViewHolder, which looks up each child view once.
 * onBindItemHolder then takes the bean at that position from the inherited data list. It fills in
 * the title, the formatted time and the signed amount, and sets the visibility of the tips view,
 * the shadows and the divider.
 */
package com.nortevex.driver.components.income.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.components.income.bean.WithdrawHistoryListBean.WithdrawHistoryBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.Date;

public class WithDrawHistoryRecyclerAdapter extends
		BaseRecyclerViewAdapter<WithdrawHistoryBean> {

	public WithDrawHistoryRecyclerAdapter(Context context,
			YnRefreshLinearLayout ynRefreshLinearLayout) {
		super(context, ynRefreshLinearLayout);
	}

	@Override
	public void onBindItemHolder(RecyclerView.ViewHolder itemHolder, int position) {
		// This cast holds because onCreateItemHolder only ever creates DrawHistoryViewHolder
		// instances.
		DrawHistoryViewHolder holder = (DrawHistoryViewHolder) itemHolder;
		WithdrawHistoryBean bean = data.get(position);
		holder.titleView.setText(bean.getTypeDisplay());

		// The bean's date string is parsed with DrawableMoneyLogBean's parser and then printed in
		// the two-line month/day/time format.
		Date date = DrawableMoneyLogBean.parseDate(bean.getDate());
		holder.timeView.setText(TimeUtil.monthDayTimeTwoLineFormat.format(date));

		String money = bean.getMoney();
		holder.moneyView.setText(AppUtil.addSymbol(money));
		// Both branches set visibility because holders are recycled: a row reused from a type 100
		// entry would otherwise keep its tip visible.
		if(bean.getType()== 100) {
			holder.tipsView.setVisibility(View.VISIBLE);
		}else {
			holder.tipsView.setVisibility(View.GONE);
		}

		/**
		 * 界面的显示
		 */
		if(bean.getItemDisplayType()==0){
			/**
			 * 是否为列表顶部
			 */
			holder.topShadowIv.setVisibility(View.VISIBLE);
			holder.bottomShadowIv.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		}else if(bean.getItemDisplayType()==1){
			/**
			 * 是否为列表底部
			 */
			holder.topShadowIv.setVisibility(View.GONE);
			holder.bottomShadowIv.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.GONE);
		}else if(bean.getItemDisplayType()==2){
			/**
			 * 是列表中元素
			 */
			holder.topShadowIv.setVisibility(View.GONE);
			holder.bottomShadowIv.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		}else if(bean.getItemDisplayType()==3){
			/**
			 * 是列表中元素,但也是最后一个元素,即列表中只有一个元素
			 */
			holder.topShadowIv.setVisibility(View.VISIBLE);
			// A display type outside 0 to 3 changes none of the three views, so a recycled holder
			// keeps the previous row's shadows and divider.
			holder.bottomShadowIv.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.GONE);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent,int viewType) {
		// The layout is inflated with a null parent, so the layout_* attributes on its root
		// element are not applied against the RecyclerView.
		return new DrawHistoryViewHolder(
				inflater.inflate(R.layout.item_draw_history, null));
	}

	class DrawHistoryViewHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		TextView timeView;
		TextView moneyView;
		TextView tipsView;
		ImageView topShadowIv;
		ImageView bottomShadowIv;
		View bottomLine;

		public DrawHistoryViewHolder(final View parent) {
			super(parent);
			// The title text goes into the view with id tv_route.
			titleView = (TextView) parent.findViewById(R.id.tv_route);
			moneyView = (TextView) parent.findViewById(R.id.tv_money);
			timeView = (TextView) parent.findViewById(R.id.tv_time);
			tipsView=(TextView)parent.findViewById(R.id.tv_tips);
			bottomShadowIv = (ImageView) parent.findViewById(R.id.iv_shadow_bottom);
			topShadowIv = (ImageView) parent.findViewById(R.id.iv_shadow_top);
			bottomLine = parent.findViewById(R.id.view_shadow_bottom);
		}

	}

}
