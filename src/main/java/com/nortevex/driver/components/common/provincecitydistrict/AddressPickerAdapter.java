/*
 * List adapter showing each address item's name, with a check mark on selected items. In
 * single-select mode an item is matched by code against one chosen item; in multi-select mode it
 * is matched against a set. Rows are bound in convert, and the setters do not notify the list, so
 * the caller must refresh it after changing the selection.
 */
package com.nortevex.driver.components.common.provincecitydistrict;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calterel.android.baseutils.adapter.CommonAdapter;
import com.calterel.android.baseutils.adapter.ViewHolder;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.provincecitydistrict.bean.CodeValueBean;

import java.util.HashSet;

public class AddressPickerAdapter extends CommonAdapter<CodeValueBean> {

	/**
	 * 单选列表
	 * 单选的话,只要一个存在就可以
	 */
	private CodeValueBean mSelectedItem;

	/**
	 * 多选列表
	 * selectedItemSet 多选的集合,需要全部集合对比
	 */
	private boolean multiSelect;
	/**
	 * Replaced by the caller's set in setMultiSelect. That set is stored, not copied, so later
	 * changes to it show on the next rebind.
	 */
	private HashSet<CodeValueBean> selectedItemSet = new HashSet<CodeValueBean>();

	public AddressPickerAdapter(Context context) {
		super(context, R.layout.item_address_picker);
	}

	@Override
	public void convert(ViewHolder holder, CodeValueBean item) {

		holder.setText(R.id.name, item.getName());
		ImageView selected = holder.getView(R.id.btn_selected);
		
		if (multiSelect) {
			if (selectedItemSet != null) {
				// HashSet lookup relies on CodeValueBean's equals and hashCode, unlike the
				// single-select branch, which compares codes.
				if (selectedItemSet.contains(item)) {
					selected.setVisibility(View.VISIBLE);
				} else {
					selected.setVisibility(View.GONE);
				}
			}
		} else {
			// Matching by code means a different instance with the same code still shows as
			// selected; with no selected item every row is unchecked.
			if (mSelectedItem != null && mSelectedItem.getCode() == item.getCode()) {
				selected.setVisibility(View.VISIBLE);
			} else {
				selected.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * 非多选时,需要设置 已经选择的selected View
	 * @param selectedItem
	 */
	public void setSelectedItem(CodeValueBean selectedItem) {
		this.mSelectedItem = selectedItem;
	}

	/**
	 * 设置多选支持
	 * @param selectedItemSet
	 */
	public void setMultiSelect(HashSet<CodeValueBean> selectedItemSet) {
		// Multi-select stays on once set; nothing in this class switches back to single-select.
		this.multiSelect = true;
		this.selectedItemSet = selectedItemSet;
	}

	private boolean toggleVisible(View view){
		if(view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE){
			view.setVisibility(View.VISIBLE);
			return true;
		}else {
			view.setVisibility(View.GONE);
			return false;
		}
	}

}
