/*
 * Shows temperature records as rows with the time, the temperature, and alarm text whose color
 * depends on the alarm level. The list arrives later through refreshData, and until then getCount
 * returns 0, so no row is drawn. getView inflates a row only when no recycled view is given. It
 * keeps the looked-up views in a ViewHolder stored as the view's tag and reuses them on later
 * calls.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.TemperatureItemBean;

import java.util.List;

public class TemperatureMonitorAdapter extends BaseAdapter{

	private Context context;

	private List<TemperatureItemBean> list;

	public TemperatureMonitorAdapter(Context context){
		this.context = context;
	}

	/**
	 * Keeps the caller's list reference and makes the view redraw, so the rows reflect this list
	 * from now on.
	 */
	public void refreshData(List<TemperatureItemBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list gives 0 rows.
		return (list != null && list.size() > 0) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// The context must be an Activity, because the inflater is taken from it.
			convertView = ((Activity) context).getLayoutInflater().inflate(2130968814, null);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.tvTemperature = (TextView) convertView.findViewById(R.id.tv_temperature);
			viewHolder.tvWarning = (TextView) convertView.findViewById(R.id.tv_warning);
			viewHolder.viewDivider = convertView.findViewById(R.id.view_divider);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		TemperatureItemBean item = list.get(position);
		viewHolder.tvTime.setText(item.getTime());
		viewHolder.tvTemperature.setText(item.getTemperature());
		viewHolder.tvWarning.setText(item.getTemperatureAlarmingLevelDisplay());
		setColor(viewHolder.tvWarning, item.getTemperatureAlarmingLevel());
		// The divider is hidden under the last row and shown on every other row, including reused
		// views that were last rows before.
		if (position == list.size() - 1) {
			viewHolder.viewDivider.setVisibility(View.GONE);
		} else {
			viewHolder.viewDivider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	// 根据温度报警级别设置文字颜色
	private void setColor(TextView tvWarning, int temperatureLevel) {
		// Levels 10, 20 and 30 each have their own color, and any other level uses the default
		// color.
		switch (temperatureLevel) {
			case 10:
				tvWarning.setTextColor(context.getResources().getColor(2131427391));
				break;
			case 20:
				tvWarning.setTextColor(context.getResources().getColor(2131427402));
				break;
			case 30:
				tvWarning.setTextColor(context.getResources().getColor(2131427357));
				break;
			default:
				tvWarning.setTextColor(context.getResources().getColor(2131427414));
				break;
		}
	}

	private static class ViewHolder {
		public TextView tvTime;
		public TextView tvTemperature;
		public TextView tvWarning;
		public View viewDivider;
	}
}
