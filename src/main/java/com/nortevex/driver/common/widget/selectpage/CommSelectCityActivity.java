/*
 * Two-level region picker on top of SelectBaseActivity. It first lists parents (provinces or
 * cities) from a network request. Picking one fetches that parent's children (cities or districts)
 * and returns both picks in the result intent. pageType, read from the intent, decides which URL
 * pair confirmUrlByType sets, and displayMode records which level is on screen. In the child
 * level, back returns to the parent list instead of closing.
 */
package com.nortevex.driver.common.widget.selectpage;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.personalcenter.api.SettingControl;
import com.nortevex.driver.components.task.api.SearchTaskControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.calterel.android.netframework.ResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求城市列表，展示省市区
 * 
 * 
 */
public class CommSelectCityActivity extends SelectBaseActivity {

	// 请求url
	protected String parentUrl;
	/**
	 * Relative path that ends in a query key; the chosen parent's name is appended to it in
	 * getSubListData.
	 */
	protected String subUrl;

	// 省、市 区 列表
	protected List<SelectItemValue> districtData;

	// 选择的省、市、区
	protected SelectItemValue selectItemValueCity;

	// 是否显示全国
	protected boolean showAll;

	// 上次选中的城市、区划
	protected String lastSelectedCity;
	protected String lastSelectedDistrict;

	// 显示的是省份或城市
	public final static int DISPLAY_MODE_PARENT = 0;

	// 显示的是市或区县
	public final static int DISPLAY_MODE_SUB = 1;

	public final static String SELECT_CITY_PAGE_TYPE = "page_type";

	// 标识省
	public final static int PAGE_TYPE_PROVINCE = 2 * 2 * 2;
	// 标识市
	public final static int PAGE_TYPE_CITY = 2 * 2 * 2 * 2 * 2;

	public final static String SELECT_CITY_SELECTED_SUB = "selected_sub";
	public final static String SELECT_CITY_SELECTED_PARENT = "selected_parent";

	// 显示模式 0 省市, 1 市区
	protected int displayMode = DISPLAY_MODE_PARENT;

	// 页面类型
	protected int pageType = -1;
	private SettingControl settingControl = new SettingControl();
	private SearchTaskControl searchTaskControl = new SearchTaskControl();
	protected boolean isConfirm = false; // 页面类型未确认

	@Override
	protected void onIntent(Intent intent) {
		super.onIntent(intent);
		showAll = intent.getBooleanExtra("show_all", false);
		lastSelectedCity = intent.getStringExtra("city");
		lastSelectedDistrict = intent.getStringExtra("district");
		// Without the extra, pageType stays -1, confirmUrlByType matches no case, and both URLs
		// stay null.
		pageType = intent.getIntExtra(SELECT_CITY_PAGE_TYPE, pageType);

	}

	/**
	 * The base initViews calls this only when no data came with the intent, so the list is filled
	 * later by the network callbacks.
	 */
	@Override
	public void getListData() {
		titleTv.setText(getString(R.string.select_city));
		confirmUrlByType();
		if (displayMode == DISPLAY_MODE_PARENT) {
			getParentListData();
		} else if (displayMode == DISPLAY_MODE_SUB) {
			getSubListData();
		}

		// The base onItemSelected forwards selections here only when the confirm menu is hidden
		// and the item was selected.
		itemListener = new SelectListView.OnSelectedItemListener() {

			@Override
			public void onItemSelected(View view, int position, boolean isSelected) {
				if (displayMode == DISPLAY_MODE_PARENT) {

					// 显示区县
					selectItemValueCity = data.get(position);
					// That entry exists only when showAll is true, and choosing it returns at
					// once, with only the parent extra set.
					if (selectItemValueCity.getName().equals(res.getString(R.string.all_country))) {
						// 选择了 全国
						List<SelectItemValue> selectedlist = listView.getSelectedItem();
						selectItemValueCity = selectedlist.get(0);
						returnData();

					} else {
						// 请求该市的区县
						getSubListData();
						// The mode switches right away, while the child list appears when
						// parseDistrictJsonResult runs in the response callback.
						displayMode = DISPLAY_MODE_SUB;
					}

				} else if (displayMode == DISPLAY_MODE_SUB) {
					// 返回选择结果
					returnData();
				}
			}
		};
	}

	/**
	 * 返回选择结果
	 */
	@Override
	public void returnData() {
		Intent data = new Intent();
		data.putExtra(SELECT_CITY_SELECTED_PARENT, selectItemValueCity);
		// In parent mode, which is reached only by the all-country pick, the result carries just
		// the parent value.
		if (displayMode == DISPLAY_MODE_SUB) {
			List<SelectItemValue> list = listView.getSelectedItem();
			data.putExtra(SELECT_CITY_SELECTED_SUB, (Serializable) list.get(0));
		}

		// 返回数据
		setResult(RESULT_OK, data);

		finish();
	}

	// 设置url
	protected void confirmUrlByType() {
		// The URLs are set only once per activity instance, even though getListData may run more
		// than once.
		if (isConfirm) {
			return;
		}
		switch (pageType) {
			case PAGE_TYPE_PROVINCE: {
				// 省会、自治区、直辖市
				parentUrl = AppUtil.getWholeRequestUrl("/api/v2/config/get_prs");
				subUrl = "/api/v2/config/get_citys_by_pr?pr=";
				break;
			}
			case PAGE_TYPE_CITY: {
				// 省市
				parentUrl = AppUtil.getWholeRequestUrl("/api/v2/config/get_citys");
				subUrl = "/api/v2/config/get_districts_by_city?city=";
				break;
			}
			default:
				break;
		}
		isConfirm = true;
	}

	// ///////////////////////////////////////////////////////获得省份城市/////////////////////////////////////////
	// 获得省、市、或城市列表
	private void getParentListData() {
		// On error a toast is shown and the current list stays as it was.
		settingControl.getAllCities(parentUrl, new NetListener<JSONObject>(this) {

			@Override
			protected void onControlResponseOk(ResponseData<JSONObject> respData) {
				parseCityJsonResult(respData.getData());

			}

			@Override
			protected void onControlResponseError(ResponseData<JSONObject> respData) {
				UIUtil.showToast(R.string.get_city_list_failed);
			}
		});
	}

	// 获得市或区的列表
	final void getSubListData() {

		// An empty previous district, or one equal to the weigui string, is replaced by the
		// all-country string, so the all row is preselected when showAll is on.
		if (StringUtil.isEmpty(lastSelectedDistrict)
				|| lastSelectedDistrict.equals(res.getString(R.string.weigui))) {
			lastSelectedDistrict = res.getString(R.string.all_country);
		}

		// The parent name is appended as-is, for example subUrl plus the chosen city name.
		String url = subUrl + selectItemValueCity.getName();
		searchTaskControl.getDistrictList(url, new NetListener<JSONObject>(this) {

			@Override
			protected void onControlResponseOk(ResponseData<JSONObject> respData) {
				parseDistrictJsonResult(respData.getData());
			}

		});

	}

	/**
	 * 解析列表查询结果
	 * 
	 * @param respData
	 */
	final void parseCityJsonResult(JSONObject respData) {
		// The same list is reused, so data always holds the parent level that onBack restores.
		if (data != null) {
			data.clear();
		} else {
			data = new ArrayList<SelectItemValue>();
		}

		if (showAll) {
			// 构造一条全国
			SelectItemValue itemValue = new SelectItemValue();
			itemValue.setIndex(0);
			itemValue.setName(res.getString(R.string.all_country));

			if (itemValue.getName().equals(lastSelectedCity)) {
				itemValue.setSelected(true);
			}

			data.add(itemValue);
		}

		JSONArray array = respData.getJSONArray("citys");

		// Outside dev mode, only the first matching entry is removed. The break is needed because
		// removal shifts later indexes and the loop caches the old size.
		if (array != null && !((DriverApplication) getApplication()).isDevMode()) {
			// 非测试场景,移除哥谭市
			for (int i = 0, size = array.size(); i < size; i++) {
				if (array.getString(i).equals("哥谭市")) {
					array.remove(i);
					break;
				}
			}
		}

		if (array != null && array.size() > 0) {
			for (int i = 0, size = array.size(); i < size; i++) {
				SelectItemValue itemValue = new SelectItemValue();
				if (showAll) {
					// Indexes are shifted by one to leave room for the all row, so with showAll
					// and names [A, B] the indexes become all=0, A=1, B=2.
					itemValue.setIndex(i + 1);
				} else {
					itemValue.setIndex(i);
				}

				itemValue.setName(array.getString(i));
				if (array.getString(i).equals(lastSelectedCity)) {
					itemValue.setSelected(true);
				}
				data.add(itemValue);
			}
		}
		initListView();
	}

	/**
	 * 解析列表查询结果
	 * 
	 * @param respData
	 */
	final void parseDistrictJsonResult(JSONObject respData) {
		if (districtData == null) {
			districtData = new ArrayList<SelectItemValue>();
		} else {
			districtData.clear();
		}

		if (showAll) {
			// 构造一条全部数据
			SelectItemValue itemValue = new SelectItemValue();
			itemValue.setIndex(0);
			itemValue.setName(res.getString(R.string.all_country));

			if (itemValue.getName().equals(lastSelectedDistrict)) {
				itemValue.setSelected(true);
			}

			districtData.add(itemValue);
		}

		JSONArray array = respData.getJSONArray("districts");

		if (array != null && array.size() > 0) {
			for (int i = 0, size = array.size(); i < size; i++) {
				SelectItemValue itemValue = new SelectItemValue();
				if (showAll) {
					itemValue.setIndex(i + 1);
				} else {
					itemValue.setIndex(i);
				}

				itemValue.setName(array.getString(i));
				if (itemValue.getName().equals(lastSelectedDistrict)) {
					itemValue.setSelected(true);
				}
				districtData.add(itemValue);
			}
		}

		// Only the adapter switches to the child list, and data keeps the parent list for the way
		// back.
		initListView(districtData);
	}

	@Override
	protected void onBackClicked() {
		onBack();
	}

	protected void onBack() {
		// From the parent level back closes the page with no result set, while from the child
		// level it redraws the saved parent list.
		if (displayMode == DISPLAY_MODE_PARENT) {
			finish();
		} else if (displayMode == DISPLAY_MODE_SUB) {

			// 返回显示省份省份
			displayMode = DISPLAY_MODE_PARENT;
			initListView(data);
		}
	}

	// 返回键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Held-key repeats fall through to the default handling, and the first back press is
		// consumed so onBack decides between closing and going up a level.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 响应事件
			onBack();
			return true;
		} else {
			// 其他keyCode返回进行常规处理
			return super.onKeyDown(keyCode, event);
		}
	}
}
