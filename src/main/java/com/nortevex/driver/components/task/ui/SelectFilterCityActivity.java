/*
 * Runs a two-step picker, first cities and then the districts of the chosen city, and returns the
 * choice to the caller. displayMode tracks the step. The tap listener set in getListData returns
 * at once for the "all" city row; otherwise it loads districts and switches to district mode,
 * where any tap returns. Cities live in the inherited data list and districts in districtData, so
 * going back from districts redraws the cities without a new request. Preselection compares row
 * names with the city and district names the caller passed in.
 */
package com.nortevex.driver.components.task.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.selectpage.SelectBaseActivity;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;
import com.nortevex.driver.common.widget.selectpage.SelectListView;
import com.nortevex.driver.components.personalcenter.api.SettingControl;
import com.nortevex.driver.components.task.api.SearchTaskControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单筛选时的城市选择器
 */
public class SelectFilterCityActivity extends SelectBaseActivity {

    /**
     * Values for displayMode, which decides what getListData loads, what a tap does and what the
     * back key does.
     */
    public static final int DISPLAY_MODE_CITY = 0;
    public static final int DISPLAY_MODE_DISTRICT = 1;
    /**
     * Result extra keys; the city is always sent, and the district only from district mode.
     */
    public static final String SELECT_CITY_ACTIVITY_CITY = "selected_city";
    public static final String SELECT_CITY_ACTIVITY_DISTRICT = "selected_district";

    protected int displayMode = DISPLAY_MODE_CITY;

    /**
     * Kept separate from data so the city rows survive while the districts are shown.
     */
    protected List<SelectItemValue> districtData;

    /**
     * 是否显示“全部”选项
     */
    protected boolean showAll;

    /**
     * 调用者原先所选的city的名字
     */
    protected String lastSelectedCity;

    /**
     * 调用者原先所选的district的名字
     */
    protected String lastSelectedDistrict;

    /**
     * 当前所选的city
     */
    protected SelectItemValue selectItemValueCity;

    private SettingControl settingControl = new SettingControl();
    private SearchTaskControl searchTaskControl = new SearchTaskControl();

    @Override
    protected void onIntent(Intent intent) {
        super.onIntent(intent);
        showAll = getIntent().getBooleanExtra("show_all", false);
        // A missing city extra leaves this null, so no city row is preselected. A missing district
        // is replaced later in getDistrictListData.
        lastSelectedCity = getIntent().getStringExtra("city");
        lastSelectedDistrict = getIntent().getStringExtra("district");
    }

    @Override
    public void getListData() {

        // Any other mode value loads nothing, but the tap listener below is still installed.
        if (displayMode == DISPLAY_MODE_CITY) {
            getCityListData();
        } else if (displayMode == DISPLAY_MODE_DISTRICT) {
            getDistrictListData();
        }

        itemListener = new SelectListView.OnSelectedItemListener() {
            @Override
            public void onItemSelected(View v, int position, boolean checked) {

                if (displayMode == DISPLAY_MODE_CITY) {

                    // position indexes data directly, which works because row indexes equal list
                    // positions, with the "all" row at 0.
                    selectItemValueCity = (SelectItemValue) data.get(position);
                    // 如果是“全部城市”则返回
                    if (selectItemValueCity.getName().equals(res.getString(R.string.define_city_choice_all_text))) {
                        // 返回结果点击“全部城市”
                        selectItemValueCity = (SelectItemValue) listView.getSelectedItem().get(0);
                        returnData();
                        return;
                    }

                    // else 获取该城市下的district数据
                    getDistrictListData();
                    // The district request above uses selectItemValueCity, which is set just
                    // before it. This switch makes the next tap return data and makes back redraw
                    // the cities.
                    displayMode = DISPLAY_MODE_DISTRICT;

                } else if (displayMode == DISPLAY_MODE_DISTRICT) {
                    // 返回结果点击district，不管有没有选择
                    returnData();
                }
            }
        };

    }

    @Override
    public void returnData() {
        Intent intent = new Intent();
        intent.putExtra(SELECT_CITY_ACTIVITY_CITY, selectItemValueCity);
        // Only district mode adds a district, taken as the first selected item of the list view.
        if (displayMode == DISPLAY_MODE_DISTRICT) {
            intent.putExtra(SELECT_CITY_ACTIVITY_DISTRICT, (Serializable) listView.getSelectedItem().get(0));
        }
        setResult(RESULT_OK, intent);
        // 返回数据则退出该页面
        finish();
    }

    private void getCityListData() {
        // The response's "result" array of city names is parsed into data and shown.
        settingControl.getSelectedCities(new NetListener<JSONObject>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> data) {
                parseCityJsonResult(data.getData());
            }
        });

    }

    final void getDistrictListData() {
        // An empty name or the "no district" label is replaced by the "all" label, so with showAll
        // the "all" row comes up preselected.
        if (StringUtil.isEmpty(lastSelectedDistrict)
                || lastSelectedDistrict.equals(res.getString(R.string.no_district_name))) {
            // 若商圈名字为空，或者 “不限商圈”，则默认选中“全部”
            lastSelectedDistrict = res.getString(R.string.define_city_choice_all_text);
        }

        // selectItemValueCity must already be set; its name picks which city's districts are
        // fetched.
        searchTaskControl.getWHDistrictList(selectItemValueCity.getName(), new NetListener<JSONObject>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> data) {
                parseDistrictJsonResult(data.getData());
            }
        });
    }

    final void parseCityJsonResult(JSONObject jsonState) {
        // The list is reused or created, so rebuilding the city list does not duplicate rows.
        if (data != null) {
            data.clear();
        } else {
            data = new ArrayList<SelectItemValue>();
        }

        if (showAll) {
            SelectItemValue selectItemAll = new SelectItemValue();
            selectItemAll.setIndex(0);
            selectItemAll.setName(res.getString(R.string.define_city_choice_all_text));
            // The "all" row has index 0 and no value; it is preselected when the caller's city
            // name equals its label.
            if (selectItemAll.getName().equals(lastSelectedCity)) {
                selectItemAll.setSelected(true);
            }
            data.add(selectItemAll);
        }

        JSONArray cities = jsonState.getJSONArray("result");

        // A missing or empty "result" array leaves only the optional "all" row.
        if (cities != null && cities.size() > 0) {
            for (int i = 0; i < cities.size(); i++) {
                SelectItemValue item = new SelectItemValue();
                if (showAll) {
                    item.setIndex(i + 1);
                } else {
                    item.setIndex(i);
                }
                item.setName(cities.getString(i));
                // Matching is by exact name, so repeated names would all be marked.
                if (cities.getString(i).equals(lastSelectedCity)) {
                    item.setSelected(true);
                }
                data.add(item);
            }
        }

        initListView();
    }

    final void parseDistrictJsonResult(JSONObject jsonState) {

        // Builds the same layout as the city list, but reads the "districts" array and matches
        // lastSelectedDistrict.
        if (districtData == null) {
            districtData = new ArrayList<SelectItemValue>();
        } else {
            districtData.clear();
        }

        if (showAll) {
            SelectItemValue district = new SelectItemValue();
            district.setIndex(0);
            district.setName(res.getString(R.string.define_city_choice_all_text));
            if (district.getName().equals(lastSelectedDistrict)) {
                district.setSelected(true);
            }
            districtData.add(district);
        }

        JSONArray districts = jsonState.getJSONArray("districts");

        if (districts != null && districts.size() > 0) {
            for (int i = 0; i < districts.size(); i++) {
                SelectItemValue item = new SelectItemValue();
                if (showAll) {
                    item.setIndex(i + 1);
                } else {
                    item.setIndex(i);
                }
                item.setName(districts.getString(i));
                if (item.getName().equals(lastSelectedDistrict)) {
                    item.setSelected(true);
                }
                districtData.add(item);
            }
        }

        // Shows the district rows, while data keeps the cities for back navigation.
        initListView(districtData);
    }

    @Override
    protected void onBackClicked() {
        onBack();
    }

    protected void onBack() {
        // Back from the cities closes the page with no result set; back from the districts returns
        // to the city step.
        if (displayMode == DISPLAY_MODE_CITY) {
            finish();
        } else if (displayMode == DISPLAY_MODE_DISTRICT) {
            displayMode = DISPLAY_MODE_CITY;
            // 商圈页面返回时，没有选择商圈，所以不需要调用returnData()
            initListView(data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled here; repeats while the key is held, and all
        // other keys, go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
