/*
 * Supplies an adapter view with one row per string in a tag list, each row inflated from the
 * evaluation-category layout and showing the string in one text view. Rows are reused through a
 * holder stored in the view's tag, so getView inflates only when no view is passed in.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevex.driver.R;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

	private List<String> tagsList;
	private Context context;

	static class StateHolder {
		public TextView tagView;

	}

	public CategoryAdapter(Context context, List<String> tagsList) {
		this.context = context;
		this.tagsList = tagsList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the widget shows nothing instead of failing on
		// size().
		return null == tagsList || tagsList.size() <= 0 ? 0 : tagsList.size();
	}

	@Override
	public Object getItem(int position) {
		return tagsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StateHolder holder;
		if (convertView == null) {
			holder = new StateHolder();
			// The context must be an Activity, because it is cast to one when the first row is
			// built.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.item_evaluation_category,
					null);
			holder.tagView = (TextView) convertView.findViewById(R.id.tv_tag);
			convertView.setTag(holder);
		} else {
			holder = (StateHolder) convertView.getTag();
		}
		holder.tagView.setText(tagsList.get(position));

		return convertView;
	}
}
