/*
 * BaseAdapter for the same address rows, holding its own list set through refreshData. In
 * multi-select mode a row's check mark follows the item's own selected flag. setSelectedDistricts
 * sets that flag by matching codes, and clear mode overwrites it while rows are drawn. In
 * single-select mode the mark follows a code match with mSelectedItem, and rows reuse their views
 * through a StateHolder kept as the view tag.
 */
package com.nortevex.driver.components.common.provincecitydistrict;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.provincecitydistrict.bean.CodeValueBean;

import java.util.List;

/**
 * 多选时,选中状态保存在Bean对象内部;单选时,与mSelectedItem比较code判定是否选中
 */
public class AddressPickerAdapter1 extends BaseAdapter {

	private List<CodeValueBean> list;
	private boolean multiSelect;
	private boolean firstItemAllSelected;

	/**
	 * While true, getView forces the first item selected and all others unselected, writing this
	 * into the beans only for rows as they are drawn.
	 */
	private boolean clearSelect;

	public void setFirstItemAllSelected(boolean firstItemAllSelected) {
		this.firstItemAllSelected = firstItemAllSelected;
	}

	public static class StateHolder {
		public int pos;
		public TextView name;
		public ImageView selectedImg;
		public StateHolder() {
		}
	}

	private CodeValueBean mSelectedItem;
	private Activity context;

	public AddressPickerAdapter1(Activity context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows nothing before refreshData.
		if (list != null) {
			return list.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this needs the list: it throws before refreshData or for an
		// out-of-range position.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		StateHolder holder;
		// A new row inflates the layout and caches its two views in the tag; recycled rows reuse
		// them.
		if (convertView == null) {
			holder = new StateHolder();
			convertView = View.inflate(context, R.layout.item_address_picker, null);
			holder.selectedImg = (ImageView) convertView.findViewById(R.id.btn_selected);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (StateHolder) convertView.getTag();
		}
		holder.pos = pos;
		CodeValueBean item = list.get(pos);

		if (multiSelect) {
			/*
			多选:
            1)select == true 的项显示选中,否则显示未选中
            2)clearSelect 时,只有第一项选中,其余项全部设为未选中
                 */

			if (item.isSelected()) {
				holder.selectedImg.setVisibility(View.VISIBLE);
			} else {
				holder.selectedImg.setVisibility(View.GONE);
			}
			// Applied after the flag check, so it overrides the item's own state for this row.
			if (clearSelect) {
				if (pos == 0) {
					holder.selectedImg.setVisibility(View.VISIBLE);
					item.setSelected(true);
				} else {
					holder.selectedImg.setVisibility(View.GONE);
					item.setSelected(false);
				}
			}

		} else {
			if (mSelectedItem != null) {
				LogUtil.d("mSelectedItem:" + mSelectedItem.getCode());
			}
			//单选的话,需要设置mSelectedItem,不然无法比较
			if (mSelectedItem != null && mSelectedItem.getCode() == item.getCode()) {
				holder.selectedImg.setVisibility(View.VISIBLE);
			} else {
				holder.selectedImg.setVisibility(View.GONE);
			}
		}
		
		holder.name.setText(list.get(pos).getName());

		return convertView;
	}
	
	/**
	 * 设置单选时已经选择的项
	 * @param item
	 */
	public void setSelectedItem(CodeValueBean item) {
		if (item != null) {
			LogUtil.d(item.toString());
		}
		this.mSelectedItem = item;
	}


	/**
	 * 设置多选支持
	 */
	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	/**
	* 多选时,外部传一个list给内部,然后比较相应值,判定是否selected
	*/
	public void setSelectedDistricts(List<CodeValueBean> selected) {
		// Null or empty input returns without a refresh; the list must already be set by
		// refreshData.
		if (selected == null || selected.size() == 0) {
			return;
		}
		int selectedSize = selected.size();
		// Marks every list item whose code equals any selected code, and only ever sets flags. For
		// example, selected codes {3,5} on list codes [1,3,4,5] flag the second and fourth items.
		for(int i=0; i<selectedSize; i++){
			int size = list.size();
			for (int k = 0; k < size; k++) {
				CodeValueBean bean = list.get(k);
				if ((selected.get(i).getCode() == bean.getCode())) {
					bean.setSelected(true);
				}
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * 初始adapter没有数据,初始化adapter后,需要重新刷新数据
	 * @param list
	 */
	public void refreshData(List<CodeValueBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void clearSelectView(boolean clearSelect) {
		this.clearSelect = clearSelect;
		// Turning clear mode off unselects the first item but does not refresh, so the caller
		// needs notifyDataSetChanged to see the change.
		if (!clearSelect && list !=null && list.size() > 0) {
			CodeValueBean codeValueBean = list.get(0);
			codeValueBean.setSelected(false);
		}
	}
}
