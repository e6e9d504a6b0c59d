/*
 * Runs a two-step picker in which the user chooses a city, then a district of that city, and
 * returns the choice through the result Intent. onIntent reads the start extras first. getListData
 * then loads the city list and installs the selection listener. The shared displayMode field
 * decides which list the listener, returnData and the back handling act on. Picking a city issues
 * the district request for that city and switches the mode to district mode at once, so the next
 * selection, or a back press, treats the screen as the district list.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortevex.driver.R;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.components.task.api.SearchTaskControl;
import com.nortevex.driver.components.personalcenter.api.SettingControl;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.common.widget.selectpage.SelectBaseActivity;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;
import com.nortevex.driver.common.widget.selectpage.SelectListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 过滤时选择城市和地区
 */
public class SelectFilterCityActivity extends SelectBaseActivity {

    public static final String SELECT_CITY_ACTIVITY_CITY = "selected_city";
    public static final String SELECT_CITY_ACTIVITY_DISTRICT = "selected_district";

    public static final int DISPLAY_MODE_CITY = 0;
    public static final int DISPLAY_MODE_DISTRICT = 1;

    /**
     * Starts in city mode. It changes only when a non-"no limit" city is picked, and onBack resets
     * it.
     */
    protected int displayMode = DISPLAY_MODE_CITY;

    /**
     * When true, both lists get an extra "no limit" entry at index 0, and the real entries are
     * shifted up by one.
     */
    protected boolean showAll;

    /**
     * The chosen city. getDistrictListData reads its name, so it must be set before a district
     * request is made.
     */
    protected SelectItemValue selectItemValueCity;

    /**
     * Names passed in by the caller. Any entry whose name matches one of them is pre-selected when
     * its list is built.
     */
    protected String lastSelectedCity;
    protected String lastSelectedDistrict;

    /**
     * Kept apart from the city list in data, so that going back can redisplay the cities without
     * fetching them again.
     */
    protected List<SelectItemValue> districtData;

    private SettingControl settingControl = new SettingControl();
    private SearchTaskControl searchTaskControl = new SearchTaskControl();

    @Override
    protected void onIntent(Intent intent) {
        super.onIntent(intent);

        showAll = getIntent().getBooleanExtra("show_all", false);
        lastSelectedCity = getIntent().getStringExtra("city");
        lastSelectedDistrict = getIntent().getStringExtra("district");
    }

    @Override
    public void getListData() {

        if (displayMode == DISPLAY_MODE_CITY) {
            getCityListData();
        } else {
            if (displayMode == DISPLAY_MODE_DISTRICT) {
                getDistrictListData();
            }
        }

        // The listener is replaced on each call, and it reads displayMode at click time rather
        // than when it is created.
        itemListener = new SelectListView.OnSelectedItemListener() {

            @Override
            public void onItemSelected(View v, int position, boolean selected) {

                if (displayMode == DISPLAY_MODE_CITY) {
                    selectItemValueCity = data.get(position);
                    // This matches only when showAll added the "no limit" entry. That entry
                    // returns straight away with no district, using whatever the list view reports
                    // as selected.
                    if (selectItemValueCity.getName().equals(res.getString(R.string.nolimit))) {
                        selectItemValueCity = listView.getSelectedItem().get(0);
                        returnData();
                    } else {
                        // The request is asynchronous. The mode flips right after it is sent,
                        // before any districts arrive.
                        getDistrictListData();
                        displayMode = DISPLAY_MODE_DISTRICT;
                    }
                } else if (displayMode == DISPLAY_MODE_DISTRICT) {
                    returnData();
                }
            }
        };
    }

    @Override
    protected void returnData() {
        Intent intent = new Intent();
        // The city is always included. A district is added only in district mode, taken as the
        // first selected item of the list view.
        intent.putExtra(SELECT_CITY_ACTIVITY_CITY, selectItemValueCity);
        if (displayMode == DISPLAY_MODE_DISTRICT) {
            intent.putExtra(SELECT_CITY_ACTIVITY_DISTRICT, (Serializable) listView.getSelectedItem().get(0));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private void getCityListData() {

        settingControl.getSelectedCities(new NetListener<JSONObject>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> responseData) {
                resultCode = responseData.getDataCode();
                resultMsg = responseData.getDataMsg();

                parseCityJsonResult(resultCode, responseData.getData());
            }
        });
    }

    final void getDistrictListData() {
        // An empty district, or one equal to that string resource, is turned into the "no limit"
        // text, so the "no limit" entry is pre-selected when showAll is set.
        if (StringUtil.isEmpty(lastSelectedDistrict)
                || lastSelectedDistrict.equals(res.getString(2131231933))) {
            lastSelectedDistrict = res.getString(R.string.nolimit);
        }
        searchTaskControl.getWHDistrictList(selectItemValueCity.getName(),
                new NetListener<JSONObject>(this) {

                    @Override
                    protected void onControlResponseOk(ResponseData<JSONObject> responseData) {
                        resultCode = responseData.getDataCode();
                        resultMsg = responseData.getDataMsg();

                        parseDistrictJsonResult(resultCode, responseData.getData());
                    }
                });
    }

    /**
     * 城市列表
     *@param resultCode
     */
    final void parseCityJsonResult(int resultCode, JSONObject data) {
        // On a non-zero code the list is left as it was, but initListView below still runs.
        if (resultCode == 0) {
            if (this.data != null) {
                this.data.clear();
            } else {
                this.data = new ArrayList<SelectItemValue>();
            }

            // 不限
            if (showAll) {
                SelectItemValue nolimit = new SelectItemValue();
                nolimit.setIndex(0);
                nolimit.setName(res.getString(R.string.nolimit));
                if (nolimit.getName().equals(lastSelectedCity)) {
                    nolimit.setSelected(true);
                }
                this.data.add(nolimit);
            }

            // Each element of "result" is read as a plain string. With showAll and two names, the
            // indices come out as 0 for "no limit", then 1 and 2 for the names.
            JSONArray array = data.getJSONArray("result");
            if (array != null && array.size() > 0) {
                for (int i = 0, size = array.size(); i < size; ++i) {
                    SelectItemValue item = new SelectItemValue();
                    if (showAll) {
                        item.setIndex(i + 1);
                    } else {
                        item.setIndex(i);
                    }
                    item.setName(array.getString(i));

                    if (array.getString(i).equals(lastSelectedCity)) {
                        item.setSelected(true);
                    }
                    this.data.add(item);
                }
            }
        }

        // This sits outside the result-code check, so the list view is rebuilt even when the
        // request reported an error.
        initListView();
    }

    final void parseDistrictJsonResult(int resulCode, JSONObject data) {

        // Unlike the city parser, the list view is refreshed only on a zero code. Otherwise the
        // screen keeps showing its current list.
        if (resulCode == 0) {
            if (districtData == null) {
                districtData = new ArrayList<SelectItemValue>();
            } else {
                districtData.clear();
            }

            if (showAll) {
                // 不限
                SelectItemValue nolimit = new SelectItemValue();
                nolimit.setIndex(0);
                nolimit.setName(res.getString(R.string.nolimit));
                if (nolimit.getName().equals(lastSelectedDistrict)) {
                    nolimit.setSelected(true);
                }
                districtData.add(nolimit);
            }

            // Districts come from the "districts" array and use the same index offset rule as the
            // cities.
            JSONArray array = data.getJSONArray("districts");
            if (array != null && array.size() > 0) {
                for (int i = 0, size = array.size(); i < size; ++i) {
                    SelectItemValue item = new SelectItemValue();
                    if (showAll) {
                        item.setIndex(i + 1);
                    } else {
                        item.setIndex(i);
                    }
                    item.setName(array.getString(i));

                    if (item.getName().equals(lastSelectedDistrict)) {
                        item.setSelected(true);
                    }

                    this.districtData.add(item);
                }
            }

            initListView(districtData);
        }
    }

    @Override
    protected void onBackClicked() {
        onBack();
    }

    protected void onBack() {
        if (displayMode == DISPLAY_MODE_CITY) {
            finish();
        } else if (displayMode == DISPLAY_MODE_DISTRICT) {
            displayMode = DISPLAY_MODE_CITY;
            // Shows the cached city list again without a new request. The city chosen earlier
            // stays in selectItemValueCity.
            initListView(data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first back-key event is consumed. Repeat events from a held key fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 地区列表时返回城市列表，城市列表时关闭页面
            onBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
