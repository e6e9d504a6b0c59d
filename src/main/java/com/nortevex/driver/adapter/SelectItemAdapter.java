/*
 * Backs a single-choice list in which each row shows a name, with a check mark on the row whose
 * code matches the code given at construction. Codes and names are parallel lists read at the same
 * index, so the name list must be at least as long as the code list.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevex.driver.R;

import java.util.ArrayList;

public class SelectItemAdapter extends BaseAdapter {
	Activity con = null;
	ArrayList<String> itemNameList = null;
	ArrayList<Integer> itemCodeList = null;
	int currentItemCode;

	public SelectItemAdapter(Activity con, ArrayList<Integer> itemCodeList, ArrayList<String> itemNameList,
			int oldValue) {
		super();
		this.con = con;
		// The old value marks the row shown as currently chosen, and nothing in this adapter
		// changes it.
		this.currentItemCode = oldValue;
		this.itemCodeList = itemCodeList;
		this.itemNameList = itemNameList;
	}

	@Override
	public int getCount() {
		// The row count follows the code list only.
		return itemCodeList.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the code at this position, not the name.
		return itemCodeList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		StateHolder holder;

		if (convertView == null) {
			holder = new StateHolder();
			convertView = con.getLayoutInflater().inflate(R.layout.selectitem_listitem, null);
			holder.selected = (ImageView) convertView.findViewById(R.id.selected);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (StateHolder) convertView.getTag();
		}

		holder.pos = pos;

		// The Integer is unboxed, so values rather than references are compared. For example,
		// codes [1, 2, 3] with an old value of 2 mark only the second row.
		if (itemCodeList.get(pos) == currentItemCode) {
			holder.selected.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the mark's space, so names stay aligned whether or not a row is
			// marked.
			holder.selected.setVisibility(View.INVISIBLE);
		}
		holder.name.setText(itemNameList.get(pos));

		return convertView;
	}

	static class StateHolder {
		public ImageView selected;
		public TextView name;
		public int pos;
	}

}
