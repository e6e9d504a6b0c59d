/*
 * Draws each name from the list as a row and shows a check mark only on the row whose code equals
 * the code given at construction.
 */
package com.nortevex.driver.common.base.select;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevex.driver.R;

import java.util.ArrayList;

public class SelectItemAdapter extends BaseAdapter {

	static class StateHolder {
		public TextView name;
		public ImageView selected;
		public int pos;
	}

	private Activity con;
	private int currentItemCode;
	private ArrayList<String> itemNameList = null;
	private ArrayList<Integer> itemCodeList = null;

	/**
	 * The lists are stored, not copied, so changes the activity makes to them show up after a
	 * refresh. oldValue sets the marked code.
	 */
	public SelectItemAdapter(Activity con, ArrayList<Integer> itemCodeList, ArrayList<String> itemNameList,
			int oldValue) {
		this.con = con;
		this.currentItemCode = oldValue;
		this.itemCodeList = itemCodeList;
		this.itemNameList = itemNameList;
	}

	@Override
	public int getCount() {
		return itemCodeList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemCodeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		StateHolder holder = null;

		// Row views are reused, so a holder is only made when no view is passed in.
		if (v == null) {
			holder = new StateHolder();
			v = con.getLayoutInflater().inflate(R.layout.preparation_select_item, null);
			holder.selected = (ImageView) v.findViewById(R.id.iv_selected);
			holder.name = (TextView) v.findViewById(R.id.tv_name);
			v.setTag(holder);
		} else {
			holder = (StateHolder) v.getTag();
		}
		holder.pos = position;

		// Values are compared by int value, not by boxed Integer identity. INVISIBLE keeps the
		// icon's space, so every label stays at the same position.
		if (itemCodeList.get(holder.pos).intValue() == currentItemCode) {
			holder.selected.setVisibility(View.VISIBLE);
		} else {
			holder.selected.setVisibility(View.INVISIBLE);
		}
		holder.name.setText(itemNameList.get(position));
		return v;
	}

}
