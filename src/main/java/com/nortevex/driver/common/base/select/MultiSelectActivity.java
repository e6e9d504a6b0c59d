/*
 * Base screen for picking several entries from a list built from two index-aligned lists:
 * itemNameList gives each row's label and itemCodeList its code. A subclass fills both in
 * getListData and reports through sendSuccess or sendError. The handler only builds the list on
 * every second success, and shows resultMsg as a toast on error. When isFirstItemAllSelected
 * holds, row 0 is an "all" switch that empties selectedItemCodeSet. The other rows add or remove
 * their code in selectedItemCodeSet, up to maxSelectItems, and getNewTypesTag then turns that
 * state into the newTypes string.
 */
package com.nortevex.driver.common.base.select;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlavel.common.WeakRefHandler;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class MultiSelectActivity<T> extends BaseActivity {
	protected static final int MAX_SELECTION = 4;

	/** 添加监听和显示 */
	public TextView title;
	protected TextView tvOk;
	public ListView listView;
	public int did; // 司机Id

	/**
	 * 结果值
	 */
	public int resultCode;
	public String resultMsg;

	MultiSelectItemAdapter adapter;

	/**
	 * Index-aligned with itemCodeList: row position n reads both lists at n, so the two must have
	 * equal length.
	 */
	public ArrayList<String> itemNameList = new ArrayList<String>();

	public ArrayList<T> itemCodeList = new ArrayList<T>();
	/**
	 * Counts success messages since the list was last built; handleDo resets it to 0 once it
	 * reaches 2.
	 */
	protected int counter = 0;
	/**
	 * Holds the codes of the picked non-"all" rows; it is kept empty while isAllSelected is true.
	 */
	public HashSet<T> selectedItemCodeSet = new HashSet<T>();// 默认设为设置过的
	public T defaultTypeCode = null;

	protected MultiSelectActivity context = null;

	/**
	 * The cap on selectedItemCodeSet's size; with 4 codes already held, a fifth pick is undone and
	 * a toast is shown.
	 */
	public int maxSelectItems = 4;
	public boolean isAllSelected = false; // all
	protected String newTypes = null;

	static class StateHolder {
		public TextView name;
		public ImageView selectedImg;
		public int pos;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// Kept so the inner adapter can inflate rows from this activity.
		context = this;

		this.title = (TextView) findViewById(R.id.title);
		tvOk = (TextView) findViewById(R.id.tv_ok);
		tvOk.setVisibility(View.VISIBLE);
		this.listView = (ListView) findViewById(R.id.lv_items);
		this.did = AppUtil.getDriverId();
		// Runs after the views are found, because the success path ends in initListView, which
		// uses listView.
		getListData();
	}

	/**
	 * 默认第一项是选/不选全部，排除只选不选某一项的情况
	 */
	public void initListView() {
		adapter = new MultiSelectItemAdapter();
		// Emptying the set here means "all" and single picks never start out together.
		if (isAllSelected) {
			// 全选，结果集应为空
			selectedItemCodeSet.clear();
		} else {
			// 否，则视已选数据而定，selectedItemCodeSet不用动
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				StateHolder state = (StateHolder) v.getTag();
				// For the "all" row, the set is cleared first, and the row's new check visibility
				// decides isAllSelected. The refresh then redraws every other row unchecked.
				if (position == 0 && isFirstItemAllSelected()) {
					// all
					selectedItemCodeSet.clear();
					if (toggleVisible(state.selectedImg)) {
						isAllSelected = true;
					} else {
						isAllSelected = false;
					}
					adapter.notifyDataSetChanged();
				} else {
					if (isDefaultItem(state.pos)) {
						// 默认项，不可点，不变
						return;
					}

					if (toggleVisible(state.selectedImg)) {
						// 显示
						if (selectedItemCodeSet.size() >= maxSelectItems) {
							// 超过设置的最大项数
							toggleVisible(state.selectedImg);
							UIUtil.showToast(R.string.errmsg_select_max_search_type);
						} else {
							T code = (T) itemCodeList.get(state.pos);
							selectedItemCodeSet.add(code);
						}
						// Any pick on a single row ends "all" mode, and the refresh redraws row 0
						// unchecked. This also runs when the cap has turned the pick down.
						if (isAllSelected) {
							isAllSelected = false;
							adapter.notifyDataSetChanged();
						}
					} else {
						T code = (T) itemCodeList.get(state.pos);
						selectedItemCodeSet.remove(code);
					}
				}
			}
		});
	}

	/**
	 * @return 是常量项，无法改动，默认选中状态
	 */
	protected abstract boolean isDefaultItem(int pos);

	/**
	 * first item 是否选择全部
	 */
	protected boolean isFirstItemAllSelected() {
		return true;
	}

	class MultiSelectItemAdapter extends BaseAdapter {
		public int getCount() {
			return itemCodeList.size();
		}

		public Object getItem(int position) {
			return itemCodeList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View v, ViewGroup arg2) {

			StateHolder holder = null;

			if (v == null) {
				holder = new StateHolder();
				v = View.inflate(context, R.layout.preparation_select_item, null);
				holder.selectedImg = (ImageView) v.findViewById(R.id.iv_selected);
				holder.name = (TextView) v.findViewById(R.id.tv_name);
				v.setTag(holder);
			} else {
				holder = (StateHolder) v.getTag();
			}

			// Row views are reused, so pos is rewritten on every bind; the click listener reads it
			// from the view's tag to find the current row.
			holder.pos = position;

			T item = itemCodeList.get(holder.pos);
			if (position == 0 && isFirstItemAllSelected()) {
				if (isAllSelected) {
					holder.selectedImg.setVisibility(View.VISIBLE);
					holder.selectedImg.setEnabled(true);
				} else {
					holder.selectedImg.setVisibility(View.GONE);
					holder.selectedImg.setEnabled(true);
				}
			} else {
				if (selectedItemCodeSet.contains(item)) {
					holder.selectedImg.setVisibility(View.VISIBLE);
				} else {
					holder.selectedImg.setVisibility(View.GONE);
					holder.selectedImg.setEnabled(true);
				}

				// 只有非默认项可以点击
				if (isDefaultItem(holder.pos)) {
					holder.selectedImg.setEnabled(false);
					holder.selectedImg.setVisibility(View.VISIBLE);
				} else {
					holder.selectedImg.setEnabled(true);
				}
			}

			holder.name.setText(itemNameList.get(holder.pos));

			return v;
		}

	}

	/**
	 * Example with default code D: if "all" is off and the set is {A}, D is added to the set and
	 * newTypes = array2String({A, D}). If the set is empty, newTypes = D.toString(), so
	 * defaultTypeCode must be non-null then. If "all" is on, newTypes = "ALL". This method changes
	 * selectedItemCodeSet.
	 */
	protected boolean getNewTypesTag() {
		if (!isAllSelected) {
			if (selectedItemCodeSet != null && selectedItemCodeSet.size() > 0) {
				if (!selectedItemCodeSet.contains(defaultTypeCode)) {
					selectedItemCodeSet.add(defaultTypeCode);
				}
				newTypes = AppUtil.array2String(selectedItemCodeSet);
			} else {
				newTypes = defaultTypeCode.toString();
			}
		} else {
			newTypes = "ALL";
		}
		return true;
	}

	/** 此接口为获取列表的接口 */
	public abstract void getListData();

	/**
	 * 处理 handler 发来的消息
	 * @param what
	 */
	final void handleDo(int what) {
		switch (what) {
		case -1:
			UIUtil.showToast(resultMsg);
			break;
		case 0:
			counter++;
			// The first success only raises counter to 1; the list is built on the second.
			if (counter == 2) {
				initListView();
				counter = 0;
			}
			break;
		}
	}

	protected Handler handler = new ActivityHandler(this);

	/**
	 * handleMessage gets the activity, or null, and drops the message when it is null.
	 */
	static class ActivityHandler extends WeakRefHandler<MultiSelectActivity> {

		public ActivityHandler(MultiSelectActivity ref) {
			super(ref);
		}

		@Override
		protected void handleMessage(MultiSelectActivity outer, Message msg) {
			if (outer == null || msg == null) {
				return;
			}
			outer.handleDo(msg.what);
		}

	}

	/**
	 * Posting through handler makes handleDo run later from the message queue, not inside the
	 * caller.
	 */
	public void sendError() {
		handler.sendEmptyMessage(-1);
	}

	public void sendSuccess() {
		handler.sendEmptyMessage(0);
	}

	/**
	 * INVISIBLE counts as hidden just like GONE. The result is the new visibility: true means the
	 * view is now shown.
	 */
	final boolean toggleVisible(View v) {
		if (v.getVisibility() == View.GONE || v.getVisibility() == View.INVISIBLE) {
			v.setVisibility(View.VISIBLE);
			return true;
		} else {
			v.setVisibility(View.GONE);
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping queued messages keeps handleDo from touching the views after destroy.
		if (handler != null) {
			handler.removeMessages(-1);
			handler.removeMessages(0);
		}
	}

}
