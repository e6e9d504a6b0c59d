/*
 * Base screen for picking up to maxSelectedItemsCount entries from a pinyin-sorted list. initView
 * binds the views and calls getListData. Subclasses load their data and call sendSuccess once per
 * finished load, and the handler passes each message to handleDo, which builds the list only after
 * the second success. Tapping a row adds it to the selected set and list and hands it to
 * removeFromListView, while sendError shows resultMsg as a toast. The size of selectedItemCodeSet
 * is what enforces the selection limit.
 */
package com.nortevex.driver.common.base.select;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.AutoNextLineLinearLayout;
import com.nortevex.driver.common.widget.sortlist.CharacterParser;
import com.nortevex.driver.common.widget.sortlist.PinyinComparator;
import com.nortevex.driver.common.widget.sortlist.SortAdapter;
import com.nortevex.driver.common.widget.sortlist.SortModel;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class BaseSortListActivity extends BaseActivity {
	/**
	 * 已选中的数据集合
	 */
	protected ArrayList<SortModel> itemSelectedList = new ArrayList<SortModel>();
	protected PinyinComparator pinyinComparator;
	/**
	 * 源数据集合
	 */
	protected ArrayList<SortModel> itemAllList = new ArrayList<SortModel>();

	protected ArrayList<SortModel> itemUnselectedList = new ArrayList<SortModel>();
	/**
	 * Selected items; its size is checked against the limit, and removeSelectedHashSet matches
	 * entries by name rather than by equality.
	 */
	protected HashSet<SortModel> selectedItemCodeSet = new HashSet<SortModel>();
	private TextView title;
	protected ListView listView;
	private SortAdapter adapter;
	protected TextView tvOk;
	protected TextView tvMaxSelectedItems;
	protected TextView tvTips;
	protected TextView tvUnselectedItems;
	/**
	 * Default limit of 5, which subclasses may change before the user taps.
	 */
	protected int maxSelectedItemsCount = 5;
	protected AutoNextLineLinearLayout selectedLayout;
	protected CharacterParser characterParser;

	/**
	 * Read by setTagsFromInfo to choose its branch; 0 takes the success path.
	 */
	public int resultCode;
	public String resultMsg;
	protected SortModel itemDefault;
	/**
	 * Counts successful loads since the last list build.
	 */
	protected int counter = 0;
	/**
	 * Carries what codes -1 (show the error toast) and 0 (one load finished).
	 */
	protected Handler handler = new SortHandler(this);

	/**
	 * For example, the first sendSuccess raises counter to 1 and nothing happens. The second
	 * raises it to 2, builds the list and resets counter to 0, so any later rebuild needs two more
	 * successes.
	 */
	final void handleDo(int what) {
		switch (what) {
		case -1:
			UIUtil.showToast(resultMsg);
			break;
		case 0:

			// 两份数据都加载完成后才初始化列表
			counter++;
			if (counter == 2) {
				initListView();
				counter = 0;
			}
			break;
		default:
			break;
		}
	}

	protected void setTitleText(@StringRes int id) {
		title.setText(id);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		title = (TextView) findViewById(R.id.tcv_navibar_common_title);
		tvOk = (TextView) findViewById(R.id.tv_navibar_right);
		// The right navigation button is shown as the confirm action.
		tvOk.setVisibility(View.VISIBLE);
		tvMaxSelectedItems = (TextView) findViewById(R.id.tv_selected_items);
		tvTips = (TextView) findViewById(R.id.tv_tips);
		tvUnselectedItems = (TextView) findViewById(R.id.tv_unselected_items);
		listView = (ListView) findViewById(R.id.lv_unselected);
		selectedLayout = (AutoNextLineLinearLayout) findViewById(R.id.ll_selected);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		// Loading starts only after every view and the comparator exist, since the success path
		// later uses them.
		getListData();

	}

	/**
	 * Sorts the given list in place before passing it on; the adapter exists only after
	 * initListView has run.
	 */
	protected void updateListView(List<SortModel> list) {
		Collections.sort(list, pinyinComparator);
		adapter.updateListView(list);
	}

	/**
	 * Removes at most one entry whose name equals the given model's name; names must be non-null.
	 */
	protected void removeSelectedHashSet(SortModel sortModel) {

		Iterator<SortModel> temp = selectedItemCodeSet.iterator();
		while (temp.hasNext()) {
			if (temp.next().getName().equals(sortModel.getName())) {
				temp.remove();
				break;
			}
		}

	}

	protected void initListView() {
		// sortData runs before the adapter is built, so subclasses can fill or order
		// itemUnselectedList first.
		sortData();
		adapter = new SortAdapter(this, itemUnselectedList);

		// addTopView runs before setAdapter, so any header it adds is in place when the list
		// attaches.
		addTopView();

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> view, View v, int position,
					long id) {
				// With the default limit of 5 and five items chosen, a sixth tap only shows the
				// warning.
				if (selectedItemCodeSet.size() >= maxSelectedItemsCount) {
					UIUtil.showToast(R.string.truck_selected_items_limit_warn);
				} else {
					LogUtil.d("----1----");
					// 添加到选中的集合
					selectedItemCodeSet.add(itemUnselectedList
							.get(position));
					itemSelectedList.add(itemUnselectedList.get(position));
					// The same model now sits in both selected collections, and the subclass takes
					// it out of the unselected list.
					removeFromListView(itemUnselectedList.get(position));
				}
			}
		});
	}

	protected abstract void addTopView();

	protected abstract void removeFromListView(SortModel itemUnselectedList2);

	protected abstract boolean isDefaultItem(int position);

	/**
	 * Empty hook; override it to prepare itemUnselectedList before the list is built.
	 */
	protected void sortData() {
	}

	protected abstract void getListData();

	public void sendError() {
		handler.sendEmptyMessage(-1);
	}

	public void sendSuccess() {
		handler.sendEmptyMessage(0);
	}

	/**
	 * Stores the server message for a later error toast. The branch is chosen by the resultCode
	 * field, not by responseData; success fetches the tag alias types with a null argument.
	 */
	public void setTagsFromInfo(ResponseData responseData) {
		resultMsg = responseData.getDataMsg();
		if (resultCode == 0) {
			final DriverInfoControl driverInfoControl = new DriverInfoControl();
			driverInfoControl.getTagAliasTypesAndSet(null);
		} else {
			sendError();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending messages so handleDo does not run after the screen is gone.
		if (handler != null) {
			handler.removeMessages(-1);
			handler.removeMessages(0);
		}
	}

}
