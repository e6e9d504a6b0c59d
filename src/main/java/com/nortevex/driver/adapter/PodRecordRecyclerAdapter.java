/*
 * Binds PodInfoBean records into pod_record_item rows for a RecyclerView built on
 * BaseRecyclerViewAdapter, which supplies the data list, inflater and resources used here. Each
 * row shows the paid time, a payee icon, the received amount and the record id, matching what
 * PodAdapter shows for a ListView.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.PodListBean.PodInfoBean;
import com.nortevex.driver.util.AppUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

public class PodRecordRecyclerAdapter extends BaseRecyclerViewAdapter<PodInfoBean> {

	public static final String PAYEE_WAY_ALIPAY = "支付宝";

	public PodRecordRecyclerAdapter(Context context, YnRefreshLinearLayout parent) {
		super(context, parent);
	}

	@Override
	public void onBindItemHolder(ViewHolder itemHolder, int i) {

		final ItemViewHolder holder = (ItemViewHolder) itemHolder;
		// The item is read from the inherited data list at the position the base adapter passes
		// in.
		PodInfoBean podInfo = data.get(i);

		// A null value, or any value other than the Alipay label, shows the second icon.
		if (PAYEE_WAY_ALIPAY.equals(podInfo.getPayeeValue())) {
			holder.typeView.setImageResource(R.drawable.zfb_icon);
		} else {
			holder.typeView.setImageResource(R.drawable.wxhb_icon);
		}

		holder.timeView.setText(podInfo.getPaidAt());
		// The amount string comes from the inherited resources, with the received money first
		// passed through AppUtil.transformCentToYuan.
		holder.moneyView.setText(res.getString(R.string.reward_money_unit,
				AppUtil.transformCentToYuan(podInfo.getReceivedMoney())));
		holder.idView.setText(String.valueOf(podInfo.getId()));
	}

	@Override
	public ViewHolder onCreateItemHolder(ViewGroup viewGroup, int i) {
		return new ItemViewHolder(inflater.inflate(R.layout.pod_record_item, null));
	}

	static class ItemViewHolder extends ViewHolder {

		TextView timeView;
		ImageView typeView;
		TextView moneyView;
		TextView idView;

		public ItemViewHolder(View view) {
			super(view);

			timeView = (TextView) view.findViewById(R.id.tv_time);
			typeView = (ImageView) view.findViewById(R.id.iv_type);
			moneyView = (TextView) view.findViewById(R.id.tv_money);
			idView = (TextView) view.findViewById(R.id.tv_id);
		}
	}
}
