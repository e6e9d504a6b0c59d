/*
 * Feeds a ListView with PodInfoBean rows from the pod_list_item layout, each showing the paid
 * time, a payee icon, the received amount and the record id. getView reuses the convertView and
 * its tagged StateHolder when the list offers one, and inflates and looks up the child views only
 * for a fresh row.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.PodListBean.PodInfoBean;
import com.nortevex.driver.util.AppUtil;

import java.util.ArrayList;

public class PodAdapter extends BaseAdapter {

	public static final String PAYEE_WAY_ALIPAY = "支付宝";

	private ArrayList<PodInfoBean> expList;

	private Activity con;

	public PodAdapter(Activity con, ArrayList<PodInfoBean> expList) {
		super();
		this.con = con;
		this.expList = expList;
	}

	@Override
	public int getCount() {
		// The list must not be null, because its size is read directly.
		return expList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the bean at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		StateHolder holder;

		if (convertView == null) {
			holder = new StateHolder();
			convertView = con.getLayoutInflater().inflate(
					R.layout.pod_list_item, null);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_time);
			holder.typeView = (ImageView) convertView.findViewById(R.id.iv_type);
			holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
			holder.idView = (TextView) convertView.findViewById(R.id.tv_id);
			// The holder is stored as the tag so the else branch can get the child views back
			// without new lookups.
			convertView.setTag(holder);
		} else {
			holder = (StateHolder) convertView.getTag();
		}

		holder.pos = pos;
		PodInfoBean podBean = expList.get(pos);

		// 付款方式为支付宝时显示支付宝图标，否则显示另一图标
		if (PAYEE_WAY_ALIPAY.equals(podBean.getPayeeValue())) {
			// The constant is the receiver of equals, so a null payee value, like any value other
			// than the Alipay label, falls through to the second icon.
			holder.typeView.setImageResource(R.drawable.zfb_icon);
		} else {
			holder.typeView
					.setImageResource(R.drawable.wxhb_icon);
		}

		holder.timeView.setText(podBean.getPaidAt());
		// The received money is passed through AppUtil.transformCentToYuan and then placed into
		// the reward_money_unit format string.
		holder.moneyView.setText(con.getString(R.string.reward_money_unit, AppUtil.transformCentToYuan(podBean.getReceivedMoney())));
		holder.idView.setText(String.valueOf(podBean.getId()));

		return convertView;
	}

	static class StateHolder {
		TextView timeView;
		ImageView typeView;
		TextView moneyView;
		TextView idView;
		int pos;
	}

}
