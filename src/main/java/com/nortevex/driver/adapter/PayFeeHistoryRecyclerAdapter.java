/*
 * Shows a pay-fee history as one list that mixes month headers and payment rows, using the view
 * type each PayFeeHistoryViewBean carries. getItemType passes that type to onCreateItemHolder,
 * which picks the layout and holder, and to onBindItemHolder, which fills it. Type 0 gets a month
 * label. Type 1 gets date, time, amount, pay type, shadow images and a click that opens the
 * payment detail screen. The current month and year are read from the clock on every header bind.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.PayFeeHistoryListBean.PayFeeHistoryItemBean;
import com.nortevex.driver.components.income.bean.PayFeeHistoryViewBean;
import com.nortevex.driver.components.income.ui.PayFeeDetailActivity;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayFeeHistoryRecyclerAdapter extends BaseRecyclerViewAdapter<PayFeeHistoryViewBean> {

	public PayFeeHistoryRecyclerAdapter(Context context,
			YnRefreshLinearLayout linearLayout) {
		super(context, linearLayout);
	}
	@Override
	public void onBindItemHolder(RecyclerView.ViewHolder holder, final int position) {
		// Types other than 0 and 1 bind nothing.
		switch (getItemType(position)) {
		case 0:
			MonthViewHolder monthHolder = (MonthViewHolder)holder;
			// Both the month and the year are compared with the current ones. Any other month
			// shows year + "年" + month + "月".
			monthHolder.monthTv.setText(data.get(position).getMonth()==getCurMonth()&&String.valueOf(data.get(position).getYear()).equals(String.valueOf(getCurYear()))?"本月":data.get(position).getYear()+"年"+data.get(position).getMonth()+"月");
			break;
		case 1:
			// Final because the click listener below captures it.
			final PayFeeHistoryItemBean bean = data.get(position).getBean();
			PayFeeItemViewHolder itemHolder = (PayFeeItemViewHolder)holder;
			// With createdAt laid out as yyyy-MM-dd HH:mm..., characters 5–9 give MM-dd and 11–15
			// give HH:mm. A string shorter than 16 characters throws
			// StringIndexOutOfBoundsException.
			itemHolder.dateTv.setText(bean.getCreatedAt().substring(5,10));
			itemHolder.timeTv.setText(bean.getCreatedAt().substring(11,16));
			itemHolder.moneyTv.setText("+¥"+bean.getMoneyDisplay());
			itemHolder.typeTv.setText(bean.getPayTypeDisplay());
			// Both shadows are set on every bind so a recycled holder never keeps the previous
			// row's state.
			if (bean.isShowTopShadow()) {
				itemHolder.topShadowIv.setVisibility(View.VISIBLE);
			} else {
				itemHolder.topShadowIv.setVisibility(View.GONE);
			}
			if (bean.isShowBottomShadow()) {
				itemHolder.bottomShadowIv.setVisibility(View.VISIBLE);
			} else {
				itemHolder.bottomShadowIv.setVisibility(View.GONE);
			}
			itemHolder.contentRl.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,PayFeeDetailActivity.class);
					intent.putExtra("extra_data", bean);
					context.startActivity(intent);
					
				}
			});
			break;
		}
	}

	/**
	 * Formats today as yyyy-MM-dd and parses characters 5–6, so "03" becomes 3. On any exception
	 * it returns -1, which matches no month, so the header then shows the full year and month.
	 */
	private int getCurMonth() {
		int month = -1;
        try {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            month = Integer.valueOf(simpleDateFormat.format(date).substring(5,7));
        } catch (Exception e) {
        }
		return month ;
	}

	private int getCurYear() {
		// Unlike getCurMonth, a failure here is not caught.
		return Integer.valueOf(new SimpleDateFormat("yyyy").format(new Date()));
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup viewGroup, int viewType) {
		RecyclerView.ViewHolder holder = null;
		// Any view type other than 0 or 1 returns null.
		switch (viewType) {
		case 0:
			holder = new MonthViewHolder(inflater.inflate(2130968762, null));
			break;
		case 1:
			holder = new PayFeeItemViewHolder(inflater.inflate(2130968796, null));
			break;
		default:
			break;
		}
		return holder;
	}

	@Override
	public int getItemType(int position) {
		// Both holder creation and binding rely on this type from the bean at that position.
		return data.get(position).getViewType();
	}

	class PayFeeItemViewHolder extends RecyclerView.ViewHolder {
		ImageView topShadowIv;
		ImageView bottomShadowIv;
		TextView dateTv;
		TextView timeTv;
		TextView moneyTv;
		TextView typeTv;
		RelativeLayout contentRl;

		/**
		 * Resolves each child view once per holder so binding only sets values.
		 */
		public PayFeeItemViewHolder(View convertView) {
			super(convertView);
			topShadowIv = (ImageView) convertView.findViewById(R.id.iv_shadow_top);
			bottomShadowIv = (ImageView) convertView.findViewById(R.id.iv_shadow_bottom);
			dateTv =  (TextView) convertView.findViewById(R.id.tv_date);
			timeTv =  (TextView) convertView.findViewById(R.id.tv_time);
			moneyTv =  (TextView) convertView.findViewById(R.id.tv_money);
			typeTv =  (TextView) convertView.findViewById(R.id.tv_type);
			contentRl =  (RelativeLayout) convertView.findViewById(R.id.rl_content);
		}
	}
	
	class MonthViewHolder extends RecyclerView.ViewHolder {
		TextView monthTv;

		public MonthViewHolder(View convertView) {
			super(convertView);
			monthTv =  (TextView) convertView.findViewById(R.id.tv_item_month);
		}
	}
}
