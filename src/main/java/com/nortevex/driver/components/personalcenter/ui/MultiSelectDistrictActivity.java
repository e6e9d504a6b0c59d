/*
 * Lets the driver choose districts of the city passed in the intent extras "city" and "districts".
 * getListData fetches the tag alias data, and parseJsonAliaResult reads from it a default district
 * for this city. The method then builds itemNameList, with an auto-assign entry followed by the
 * district names, and seeds selectedItemCodeSet from each district's selected flag. doneSelect
 * writes the selection back into the same district objects and returns them with RESULT_OK.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.select.MultiSelectActivity;
import com.nortevex.driver.common.utils.JsonUtil;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.tools.net.NetListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 
 * 选择区域activity
 * 
 */
public class MultiSelectDistrictActivity extends MultiSelectActivity<String> {

	ArrayList<SelectedPushCityActivity.DistrictParcelable> districts;

	/**
	 * 是否存在默认区域
	 */
	boolean hasDefault = false;

	private String city;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_multi_select_district;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);

		this.title.setText(R.string.text_title_city_cat);

		city = getIntent().getStringExtra("city");
		districts = getIntent().getParcelableArrayListExtra("districts");
	}

	@Override
	public void getListData() {

		new DriverInfoControl().getTagAliasAndTypes(new NetListener<String>(null) {

			@Override
			public void onControlResponse(ResponseData<String> response) {
				// -> begin 初始化变量
				resultCode = response.getDataCode();
				resultMsg = response.getDataMsg();
				JSONObject jsonObjectRemoveUserExclusiveResult = null;
				// <- end 初始化变量

				try {
					jsonObjectRemoveUserExclusiveResult = new JSONObject(response.getData());
					// The body's own code and msg replace the response's values. A parse failure
					// while the code is still 0 becomes -1 with the exception message; a non-zero
					// code is kept.
					resultCode = JsonUtil.getJsonValue(jsonObjectRemoveUserExclusiveResult, "code", -1).intValue();
					resultMsg = JsonUtil.getJsonString(jsonObjectRemoveUserExclusiveResult, "msg");
				} catch (Exception e) {
					if (resultCode == 0) {
						resultCode = -1;
						resultMsg = e.getMessage();
					}
				}

				if (resultCode == 0) {
					parseJsonAliaResult(jsonObjectRemoveUserExclusiveResult);
					sendSuccess();

					itemNameList.clear();

					// The first row is the auto-assign entry rather than a district, so district
					// rows are shifted down by one index.
					itemNameList.add(res.getString(R.string.select_auto_assign));

					int count = 0;
					int districtsSize = districts.size();
					for (int i = 0; i < districtsSize; i++) {
						SelectedPushCityActivity.DistrictParcelable district = districts.get(i);
						String districtName = district.getName();
						itemNameList.add(districtName);

						if (district.isSelected()) {
							selectedItemCodeSet.add(districtName);
							count++;
						}
					}

					if (!hasDefault) {
						// The limit of five is set only without a default; otherwise the
						// base-class value stays.
						maxSelectItems = 5;
					}

					// The default is taken out of the set so it is not counted as a choice;
					// doneSelect adds it back when hasDefault is true.
					selectedItemCodeSet.remove(defaultTypeCode);

					// When every district is flagged, isAllSelected is set; an empty district list
					// also gives 0 == 0 and sets it.
					if (count == districtsSize) {
						isAllSelected = true;
					}

					itemCodeList = itemNameList;

					sendSuccess();
				} else {
					sendError();
				}
			}

			@Override
			protected void onControlResponseOk(ResponseData<String> response) {

			}
		});
	}

	@Override
	protected boolean isDefaultItem(int itemPos) {
		if (hasDefault) {
			return itemNameList.get(itemPos).equals(defaultTypeCode);
		} else {
			return false;
		}
	}

	/**
	 * 
	 * 消息结果解析
	 * 
	 */
	final void parseJsonAliaResult(JSONObject jsonObjectDriverTagAliasResult) {

		// -> begin 获取别名默认tag
		JSONObject tagAliasObject = JsonUtil.getJsonObject(jsonObjectDriverTagAliasResult,
				"fixed_tag_resource");
		// The value is expected in the form city_district. For example, "cityA_distB" with city
		// "cityA" sets hasDefault and keeps "distB". Any other form leaves hasDefault false, and
		// defaultTypeCode keeps the raw string.
		defaultTypeCode = JsonUtil.getJsonString(tagAliasObject, "district");

		String[] tags = TextUtils.split(defaultTypeCode, "_");

		if ((tags.length == 2) && city.equals(tags[0])) {
			hasDefault = true;
			defaultTypeCode = tags[1];
		}
		// <- end 获取别名默认tag
	}

	@OnClick(R.id.iv_left_close)
	public void closeActivity(View view) {
		finish();
	}

	@OnClick(R.id.tv_done)
	public void doneSelect(View view) {

		Intent data = new Intent();
		data.putExtra("city", city);

		// With isAllSelected, every district is marked as selected and the set is ignored.
		if(isAllSelected) {
			for(SelectedPushCityActivity.DistrictParcelable district : districts) {
				district.setSelected(true);
			}
		} else {
			if(hasDefault) {
				selectedItemCodeSet.add(defaultTypeCode);
			}

			for(SelectedPushCityActivity.DistrictParcelable district : districts) {
				if(selectedItemCodeSet.contains(district.getName())) {
					district.setSelected(true);
				} else {
					district.setSelected(false);
				}
			}
		}

		// The same district objects that came in are returned with their flags updated.
		data.putExtra("districts", districts);

		this.setResult(RESULT_OK, data);
		finish();
	}
}
