/*
 * Extends EvaluationTagAdapter by restyling each row from its stored selection flag: the check
 * mark, the text colour and the background all follow it. backFillSelected marks earlier choices
 * so they show as selected.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nortevex.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 经历分类标签：{@link EvaluationTagAdapter} 加上回填已选项，已选项显示为选中样式。
 */
public class CategoryListAdapter extends EvaluationTagAdapter {

	public CategoryListAdapter(ArrayList<String> list, Context context) {
		super(list, context);
	}

	/**
	 * 回填已选的位置
	 */
	public void backFillSelected(List<Integer> positions) {
		// Only sets flags to true; positions not in the list keep their current state, and a null
		// list throws.
		for (int position : positions) {
			getSelectedItem().put(position, true);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		ViewHolder holder = (ViewHolder) view.getTag();
		// Styled on every call, because a reused row view may still carry another position's look.
		holder.isChecked = getSelectedItem().get(position);
		holder.rightSymbolImg.setVisibility(holder.isChecked ? View.VISIBLE : View.GONE);
		holder.tv.setTextColor(view.getResources().getColor(holder.isChecked ? R.color.yellow_dark_color : R.color.grey_dark_color));
		holder.labelLayout.setBackgroundResource(holder.isChecked ? R.drawable.btn_label_selected : R.drawable.btn_label_default);
		return view;
	}
}
