/*
 * Lets the driver pick up to five cities, with the session's current city as a fixed default
 * label. getListData sends two independent requests, one for all cities and one for the already
 * chosen ones, and fills the base-class containers itemAllList and selectedItemCodeSet. sortData
 * then splits the full list into itemSelectedList and itemUnselectedList. removeFromListView and
 * removeFromLabel move a city between the unselected list, the selected set and the label layout
 * in opposite directions. doneSelect sends the names in the set and, on success, shows a dialog
 * that can lead on to SelectedPushCityActivity.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.select.BaseSortListActivity;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.sortlist.SortModel;
import com.nortevex.driver.components.personalcenter.api.SettingControl;
import com.nortevex.driver.components.personalcenter.view.SelectedLabelView;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * 选择城市Activity
 * 
 */
public class MultiSelectCityActivity extends BaseSortListActivity implements
		SelectedLabelView.OnRemoveListener {

	/**
	 * 设置接口控制器
	 */
	private SettingControl control = new SettingControl();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_multi_select_city;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);

		// This limit matches the upper bound that doneSelect checks again before sending.
		maxSelectedItemsCount = 5;
		setTitleText(R.string.filter_city);

		// -> begin 默认选择当前城市
		String currentCity = Session.getSessionString("city", "");
		// itemDefault is only set here when the session holds a non-empty city; isDefaultItem and
		// addTopView both treat a null itemDefault as no default.
		if (!TextUtils.isEmpty(currentCity)) {
			itemDefault = new SortModel();
			itemDefault.setName(currentCity);
			itemDefault.setSortLetters(getSortLetter(currentCity));
		}
		// <- end 默认选择当前城市
	}

	/**
	 * 
	 * 根据城市名称得到对应的字母
	 * 
	 */
	private String getSortLetter(String currentCity) {
		// The key is the first character of the pinyin, uppercased; for example "beijing" gives
		// "B". Any name containing 重庆 is forced to "C", and a non-letter first character gives
		// "#". An empty pinyin string would make substring throw.
		String pinyin = characterParser.getSelling(currentCity).substring(0, 1)
				.toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		return pinyin.matches("[A-Z]") ? currentCity.contains("重庆") ? "C"
				: pinyin.toUpperCase() : "#";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the tasks that control started in getListData and doneSelect.
		this.control.cancelAllTasks();
	}

	@Override
	protected void getListData() {
		String url = AppUtil.getWholeRequestUrl("/api/v2/config/get_citys");
		// The two requests run independently and share the resultCode and resultMsg fields, so the
		// later response overwrites them. Each successful response calls sendSuccess on its own.
		control.getAllCities(url, new NetListener<JSONObject>(this) {

			@Override
			public void onControlResponse(ResponseData<JSONObject> response) {
				resultCode = response.getDataCode();
				resultMsg = response.getDataMsg();

				if (resultCode == 0) {
					parseAllCities(response.getData());
					sendSuccess();
				} else {
					sendError();
				}
			}

			// All handling happens in onControlResponse above, so this hook is left empty.
			@Override
			protected void onControlResponseOk(
					ResponseData<JSONObject> response) {

			}
		});

		control.getSelectedCities(new NetListener<JSONObject>(this) {

			@Override
			public void onControlResponse(ResponseData<JSONObject> response) {
				resultCode = response.getDataCode();
				resultMsg = response.getDataMsg();

				if (resultCode == 0) {
					parseSelectedCities(response.getData());
					sendSuccess();
				} else {
					sendError();
				}
			}

			@Override
			protected void onControlResponseOk(
					ResponseData<JSONObject> response) {

			}
		});
	}

	// 解析已选择城市的数据
	final void parseSelectedCities(JSONObject data) {

		// Clearing first keeps a repeated load from mixing old and new selections.
		selectedItemCodeSet.clear();

		// "result" is an array of city names; if it is missing or empty, the set stays empty.
		JSONArray selectedCitiesArray = data.getJSONArray("result");
		if (selectedCitiesArray != null && selectedCitiesArray.size() > 0) {
			int count = selectedCitiesArray.size();
			for (int i = 0; i < count; i++) {
				String city = selectedCitiesArray.getString(i);
				SortModel sortModel = new SortModel();
				sortModel.setName(city);
				sortModel.setSortLetters(getSortLetter(city));
				selectedItemCodeSet.add(sortModel);
			}
		}
	}

	// 解析全部城市的列表
	final void parseAllCities(JSONObject data) {
		itemAllList.clear();

		JSONArray allCitiesArray = data.getJSONArray("citys");
		if (allCitiesArray != null && allCitiesArray.size() > 0) {
			int count = allCitiesArray.size();
			for (int i = 0; i < count; i++) {
				String city = allCitiesArray.getString(i);
				SortModel sortModel = new SortModel();
				sortModel.setName(city);
				sortModel.setSortLetters(getSortLetter(city));
				itemAllList.add(sortModel);
			}
		}

		// 非开发模式 不显示哥谭城市
		if (!((DriverApplication) getApplication()).isDevMode()) {
			// Outside dev mode, the 哥谭市 entry is removed before sortData ever sees the list.
			delGeTan(itemAllList);
		}
	}

	/**
	 * 
	 * 删除哥谭城市
	 * 
	 */
	private void delGeTan(List<SortModel> sortModelList) {
		// Only the first name containing 哥谭市 is removed. The break also keeps the loop from
		// reading past the end, because modelSize was taken before the removal.
		if (sortModelList != null) {
			int modelSize = sortModelList.size();
			for (int i = 0; i < modelSize; i++) {
				String city = sortModelList.get(i).getName();
				if (city.contains("哥谭市")) {
					sortModelList.remove(i);
					break;
				}
			}
		}
	}

	@Override
	protected boolean isDefaultItem(int itemPos) {
		// Cities are matched by name, because itemDefault is a separate SortModel built in
		// initView.
		return itemDefault != null
				&& itemAllList.get(itemPos).getName().equals(itemDefault.getName());
	}

	@Override
	protected void addTopView() {
		tvMaxSelectedItems.setText(R.string.select_city_num_limit);
		tvTips.setText(R.string.select_city_visible_tip);
		tvUnselectedItems.setText(R.string.unselected_cities);

		// The default label is set up with false and gets no remove listener, so it cannot be
		// removed. Labels for the other chosen cities get true and this activity as their remove
		// listener.
		if (null != itemDefault
				&& !TextUtils.isEmpty(itemDefault.getName())) {
			SelectedLabelView defaultSelectedLabelView = new SelectedLabelView(this);
			defaultSelectedLabelView.setData(itemDefault, false);
			selectedLayout.addView(defaultSelectedLabelView);
		}

		for (int i = 0; i < itemSelectedList.size(); i++) {
			SelectedLabelView customSelectedLabelView = new SelectedLabelView(this);
			customSelectedLabelView.setData(itemSelectedList.get(i), true);
			customSelectedLabelView.setOnRemoveListener(this);
			selectedLayout.addView(customSelectedLabelView);
		}
	}

	@Override
	protected void sortData() {
		int index;
		SortModel sortModel;
		for (index = 0; index < itemAllList.size(); index++) {
			sortModel = itemAllList.get(index);

			// -> begin 跳过默认城市
			if (isDefaultItem(index)) {
				// Skipping the default city keeps it out of both lists, since it is shown only as
				// the fixed label.
				continue;
			}
			// <- end 跳过默认城市

			if (selectedItemCodeSet.toString().contains(sortModel.toString())) {
				itemSelectedList.add(sortModel);
				LogUtil.d("add = " + sortModel.toString());
			} else {
				itemUnselectedList.add(sortModel);
			}
		}

		LogUtil.d("默认 = " + itemDefault);
		LogUtil.d("已选择 = " + itemSelectedList.toString());
		LogUtil.d("未选择 = " + itemUnselectedList.toString());

		// 根据a-z进行排序源数据
		Collections.sort(itemUnselectedList, pinyinComparator);
	}

	/**
	 * Does the reverse of removeFromListView: it drops the label, removes the city from the set by
	 * name, puts it back among the unselected cities and refreshes the list.
	 */
	@Override
	public void removeFromLabel(SortModel sortModel, SelectedLabelView view) {

		// -> begin 从已选择区域删除
		selectedLayout.removeView(view);
		// <- end 从已选择区域删除

		// -> begin 从已选容器删除
		removeSelectedHashSet(sortModel);
		LogUtil.d("selectedItemCodeSet = " + selectedItemCodeSet.toString());
		// <- end 从已选容器删除

		// -> begin 添加到未选择区域
		itemUnselectedList.add(sortModel);
		// <- end 添加到未选择区域

		// -> begin 重新排序
		updateListView(itemUnselectedList);
		// <- end 重新排序
	}

	@Override
	protected void removeSelectedHashSet(SortModel sortModel) {
		// The match is by name rather than object identity, because set entries and list entries
		// are built separately. Only the first match is removed.
		Iterator<SortModel> iterator = selectedItemCodeSet.iterator();
		while (iterator.hasNext()) {
			SortModel sortModelInHashSet = iterator.next();

			if (sortModelInHashSet.getName().equals(sortModel.getName())) {
				iterator.remove();
				break;
			}
		}
	}

	@Override
	protected void removeFromListView(SortModel sortModel) {

		// -> begin 从未选容器删除
		LogUtil.d("----2----");
		// Removes the first unselected entry with the same name.
		for (int i = 0; i < itemUnselectedList.size(); i++) {
			SortModel unselectedSortModel = itemUnselectedList.get(i);
			if (unselectedSortModel.getName().equals(sortModel.getName())) {
				itemUnselectedList.remove(i);
				LogUtil.d("----3----");
				break;
			}
		}
		// <- end 从未选容器删除

		// -> begin 添加到已选容器
		selectedItemCodeSet.add(sortModel);
		// <- end 添加到已选容器

		// -> begin 重新排序
		updateListView(itemUnselectedList);
		// <- end 重新排序

		// -> begin 添加到已选择区域
		SelectedLabelView view = new SelectedLabelView(this);
		view.setData(sortModel, true);
		view.setOnRemoveListener(this);
		selectedLayout.addView(view);
		// <- end 添加到已选择区域

	}

	@OnClick(R.id.iv_left_close)
	public void closeActivity(View view) {
		finish();
	}

	@OnClick(R.id.tv_done)
	public void doneSelect(View view) {
		LogUtil.d(selectedItemCodeSet.toString());

		// The default city is never put into selectedItemCodeSet by this class, so it is neither
		// counted nor sent.
		final String[] selectedCities = getSelectedCities(selectedItemCodeSet);
		// An empty selection, or one with more than five cities, only shows a toast and sends no
		// request.
		if(selectedCities.length <= 0) {
			UIUtil.showToast(R.string.select_city_is_null);
			return;
		}

		if(selectedCities.length > 5) {
			UIUtil.showToast(R.string.max_city_selected_msg);
			return;
		}

		control.setSelectedCities(selectedCities, new NetListener<JSONObject>(
				this) {

			@Override
			protected void onControlResponseOk(ResponseData<JSONObject> data) {
				// Names are joined with "、" and placed into both the title and the message
				// formats.
				String citiesString = AppUtil.array2String(selectedCities, "、");
				String title = String.format(res.getString(R.string.set_city_title), citiesString);
				String msg = String.format(res.getString(R.string.set_city_msg), citiesString);
				showConfirmDialog(title, msg);
			}

			@Override
			protected void onControlResponseError(ResponseData<JSONObject> data) {
				UIUtil.showToast(data.getDataMsg());
			}
		});
	}

	/**
	 * 
	 * 拿到选择的城市数组
	 * 
	 */
	private String[] getSelectedCities(HashSet<SortModel> selectedCitiesSet) {
		// The array follows HashSet iteration order, so the order of the names sent is not fixed.
		SortModel[] selectedCities = new SortModel[selectedCitiesSet.size()];
		selectedCitiesSet.toArray(selectedCities);
		LogUtil.d("selectedCities = " + selectedCities.toString());

		String[] citiesNames = new String[selectedCities.length];
		int count = 0;

		for(SortModel sortModel : selectedCities) {
			citiesNames[count] = sortModel.getName();
			count++;
		}

		LogUtil.d("citiesNames = " + citiesNames.toString());

		return citiesNames;
	}

	/**
	 * 
	 * 订阅城市成功后的提示框
	 * 
	 */
	final void showConfirmDialog(String title, String msg) {
		String confirmText = getString(R.string.i_have_known);
		String cancelText = getString(R.string.cancel);
		// Confirm opens SelectedPushCityActivity without finishing this screen; cancel dismisses
		// the dialog and finishes.
		WithImageDialogUtil.showConfirmDialog(this, title, msg,
				R.drawable.pickup_warn, confirmText, cancelText,
				new WithImageDialog.DialogCallback() {

					@Override
					public void confirmCallback(WithImageDialog dialog) {
						dialog.dismiss();
						// 添加推送区域
						AppUtil.startActivity(MultiSelectCityActivity.this,
								SelectedPushCityActivity.class);
					}

					@Override
					public void cancelCallback(WithImageDialog dialog) {
						dialog.dismiss();
						finish();
					}
				});
	}
}
