/*
 * Lists tag strings, one row per string, and keeps a per-position boolean map that callers read
 * through getSelectedItem. The constructor fills that map with false for every position. getView
 * sets only the text, and the holder also keeps the check icon and the tag layout.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

import java.util.ArrayList;

/**
 * 标签adapter
 * */
public class EvaluationTagAdapter extends BaseAdapter {

	private ArrayList<String> list;
	private LayoutInflater inflater = null;
	private SparseBooleanArray isSelected;

	public EvaluationTagAdapter(ArrayList<String> list, Context context) {
		this.list = list;
		inflater = LayoutInflater.from(context);
		initData();
	}

	// 初始化isSelected的数据
	private void initData() {
		// Keys are list positions 0 to size-1, and the map is filled only here. Items added to the
		// list later have no entry, and SparseBooleanArray.get returns false for a missing key.
		isSelected = new SparseBooleanArray();
		for (int i = 0; i < list.size(); i++) {
			isSelected.put(i, false);
		}
	}

	@Override
	public int getCount() {
		return list.size();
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_evaluation_tag, null);
			holder.tv = (TextView) convertView.findViewById(R.id.tv_tag);
			holder.rightSymbolImg = (ImageView) convertView.findViewById(R.id.img_right_symbol);
			holder.labelLayout = (RelativeLayout) convertView.findViewById(R.id.layout_tag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv.setText(list.get(position));

		return convertView;
	}

	public static class ViewHolder {
		public TextView tv;
		public ImageView rightSymbolImg;
		public RelativeLayout labelLayout;
		public boolean isChecked;
	}

	/**
	 * Returns the adapter's own map, so any change a caller makes is seen by this adapter.
	 */
	public SparseBooleanArray getSelectedItem() {
		return isSelected;
	}
}
