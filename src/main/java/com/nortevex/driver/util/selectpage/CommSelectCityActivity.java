/*
 * Drives a two-level region picker on top of SelectBaseActivity. The page type given at launch
 * fixes a parent-list URL and a sub-list URL prefix. The parent list is fetched and shown, and
 * picking a parent entry fetches its children and switches the shared list view into sub mode.
 * displayMode ties the item listener, returnData and back handling together: it flips to sub after
 * a parent pick and back to parent on back. The result carries the parent item and, in sub mode
 * only, the first selected child, so picking the all entry in parent mode returns with no child.
 */
package com.nortevex.driver.util.selectpage;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.datacenter.conctrol.SearchTaskControl;
import com.nortevex.driver.datacenter.conctrol.SettingControl;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 城市选择
 *
 * 简介：这是一个通用的地区选择，先选择上级地区，再选择下级地区，使用方法为：
 * 
 * 1、start该Activity，传入对应的intent参数，通过page_type区分两种情况。
 *    市区选择：PAGE_TYPE_CITY
 *    省市选择：PAGE_TYPE_PROVINCE
 *    例如如下代码：
 *          intent.putExtra(SELECT_CITY_PAGE_TYPE, PAGE_TYPE_CITY);
 *          if (!StringUtil.isEmpty(selectedCity)) {
 *              intent.putExtra("city", selectedCity);
 *          }
 *          if (!StringUtil.isEmpty(selectedDistrict)) {
 *              intent.putExtra("district", selectedDistrict);
 *          }
 *          intent.putExtra("show_all", isShowAll);
 *          startActivityForResult(intent, code);
 * 
 * 2、showAll：List中是否显示“全部”选项
 * 
 * 3、选择完成后，在onActivityResult中通过resultCode=RESULT_OK接收返回的内容，代码为：
 *          parentItem = (SelectItemValue) data.getSerializableExtra(CommSelectCityActivity.SELECT_CITY_SELECTED_PARENT);
 *          subItem = (SelectItemValue) data.getSerializableExtra(CommSelectCityActivity.SELECT_CITY_SELECTED_SUB);
 *
 */
public class CommSelectCityActivity extends SelectBaseActivity  {
    public static final String SELECT_CITY_SELECTED_PARENT = "selected_parent";
    public static final String SELECT_CITY_SELECTED_SUB = "selected_sub";
    public static final String SELECT_CITY_PAGE_TYPE = "page_type";

    /**
     * confirmUrlByType sets URLs only for these two values of the page_type extra.
     */
    public static final int PAGE_TYPE_CITY = 0x20;
    public static final int PAGE_TYPE_PROVINCE = 0x8;

    /**
     * The level the shared list view currently shows. It starts at parent and is changed only by
     * the item listener and onBack.
     */
    public static final int DISPLAY_MODE_PARENT = 0;
    public static final int DISPLAY_MODE_SUB = 1;
    protected int displayMode = DISPLAY_MODE_PARENT;

    /**
     * parentUrl is a complete request URL. subUrl is a path prefix that getSubListData completes
     * by appending the chosen parent's name.
     */
    protected String parentUrl;
    protected String subUrl;

    /**列表数据类型（不同的类型显示的数据不一样）*/
    protected int pageType = -1;

    protected boolean showAll; // 是否显示全部选择

    protected SelectItemValue selectItemValueCity;
    protected String lastSelectedCity; // 若为地区选择，则表示市名称；若为省市选择，则表示省名称。
    protected String lastSelectedDistrict; // 若为地区选择，则表示区名；若为省市选择，则表示市名称。
    private SettingControl settingControl = new SettingControl();
    private SearchTaskControl searchTaskControl = new SearchTaskControl();
    /**
     * Child items are kept apart from data, so onBack can show the parent list again without
     * refetching it.
     */
    protected List<SelectItemValue> districtData;
    protected boolean isConfirm = false; // 是否已根据page_type确定了请求地址


    @Override
    protected void onIntent(Intent intent) {
        super.onIntent(intent);
        // Only the preselection names and the page type are read here. super has already read the
        // config and any preset data.
        showAll = intent.getBooleanExtra("show_all", false);
        lastSelectedCity = intent.getStringExtra("city");
        lastSelectedDistrict = intent.getStringExtra("district");
        // When the extra is missing, the value stays -1, which matches neither page type.
        pageType = intent.getIntExtra(SELECT_CITY_PAGE_TYPE, pageType);
    }

    @Override
    public void getListData() {
        titleTv.setText(getString(R.string.text_select_city));
        // The URLs must be set before the first request. The isConfirm flag makes any later call
        // do nothing.
        confirmUrlByType();
        if (displayMode == DISPLAY_MODE_PARENT) {
            getParentListData();
        } else if (displayMode == DISPLAY_MODE_SUB) {
            getSubListData();
        }

        // This is set synchronously, before any tap can arrive. The base onItemSelected forwards
        // positive selections here because itemListener is non-null.
        itemListener = new SelectListView.OnSelectedItemListener() {

            @Override
            public void onItemSelected(View itemView, int position, boolean isSelected) {
                if (displayMode == DISPLAY_MODE_PARENT) {
                    selectItemValueCity = data.get(position);
                    // In parent mode, tapping the all entry returns at once. The parent is re-read
                    // from the list's current selection, which under the default single-select
                    // config holds just the tapped item.
                    if (selectItemValueCity.getName().equals(res.getString(R.string.all))) {
                        selectItemValueCity = (SelectItemValue) listView.getSelectedItem().get(0);
                        returnData();
                    } else {
                        // displayMode switches to sub right away, before the asynchronous response
                        // fills the list with children.
                        getSubListData();
                        displayMode = DISPLAY_MODE_SUB;
                    }
                } else if (displayMode == DISPLAY_MODE_SUB) {
                    // In sub mode, any positive selection ends the page with both levels.
                    returnData();
                }
            }

        };

    }

    @Override
    public void returnData() {
        Intent intent = new Intent();
        intent.putExtra(SELECT_CITY_SELECTED_PARENT, selectItemValueCity);
        if (displayMode == DISPLAY_MODE_SUB) {
            intent.putExtra(SELECT_CITY_SELECTED_SUB, listView.getSelectedItem().get(0));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 根据pageType确定请求地址
     */
    protected void confirmUrlByType() {
        // The switch runs at most once per activity instance.
        if (!isConfirm) {
            switch (pageType) {
                // 市区
                case PAGE_TYPE_CITY:
                    parentUrl = AppUtil.getWholeRequestUrl("/api/v2/config/get_citys");
                    // Kept relative, unlike parentUrl. A parent named X yields this prefix
                    // followed by X.
                    subUrl = "/api/v2/config/get_districts_by_city?city=";
                    break;

                // 省市
                case PAGE_TYPE_PROVINCE:
                    parentUrl = AppUtil.getWholeRequestUrl("/api/v2/config/get_prs");
                    subUrl = "/api/v2/config/get_citys_by_pr?pr=";
                    break;

            }
            isConfirm = true;
        }
    }

    private void getParentListData() {

        // parseCityJsonResult rebuilds data and the list from a successful response. On an error
        // only a toast shows, and the list keeps what it had.
        settingControl.getAllCities(parentUrl, new NetListener<JSONObject>(CommSelectCityActivity.this) {

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> respose) {
                parseCityJsonResult(respose.getDataCode(), respose.getData());
            }

            @Override
            protected void onControlResponseError(ResponseData<JSONObject> respose) {
                UIUtil.showToast(R.string.get_city_list_failed);
            }
        });
    }

    final void getSubListData() {
        // An empty previous child name, or the sample all-district label, becomes the all string.
        // This lets parseDistrictJsonResult preselect the all entry when showAll is set.
        if (StringUtil.isEmpty(lastSelectedDistrict) || lastSelectedDistrict.equals(res.getString(R.string.all_district_sample))) {
            lastSelectedDistrict = res.getString(R.string.all);
        }
        // The parent name is appended as is to the prefix.
        String url = subUrl + selectItemValueCity.getName();

        searchTaskControl.getDistrictList(url, new NetListener<JSONObject>(CommSelectCityActivity.this) {
            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> respose) {
                // The code and message are stored in inherited fields before parsing.
                resultCode = respose.getDataCode();
                resultMsg = respose.getDataMsg();
                parseDistrictJsonResult(resultCode, respose.getData());
            }

        });
    }

    // 解析城市json数据
    final void parseCityJsonResult(int resultCode, JSONObject data) {
        // On a nonzero code the list is not rebuilt, but initListView still runs with the previous
        // data, or with null the first time, which shows an empty list.
        if (resultCode == 0) {
            if (this.data != null) {
                this.data.clear();
            } else {
                this.data = new ArrayList<SelectItemValue>();
            }
            // With showAll, the all entry takes index 0 and the real cities shift to i + 1. For
            // example, three cities get indexes 1, 2 and 3.
            if (showAll) {
                SelectItemValue item = new SelectItemValue();
                item.setIndex(0);
                item.setName(res.getString(R.string.all));
                if (item.getName().equals(lastSelectedCity)) {
                    item.setSelected(true);
                }
                this.data.add(item);
            }

            JSONArray citiesArr = data.getJSONArray("citys");
            // 非开发模式下去掉“哥谭市”
            if (citiesArr != null && !((DriverApplication) getApplication()).isDevMode()) {
                // Only the first entry matching the fixed name is removed. size was taken before
                // removal, so breaking right after remove stops the loop from reading past the
                // shrunk array.
                for (int i = 0, size = citiesArr.size(); i < size; i++) {
                    if (citiesArr.getString(i).equals("\u54e5\u8c2d\u5e02")) {
                        citiesArr.remove(i);
                        break;
                    }
                }
            }

            // Cities equal to the caller's previous city start selected. setAdapter later counts
            // them into the list view's selection count.
            if (citiesArr != null && citiesArr.size() > 0) {
                for (int i = 0, size = citiesArr.size(); i < size; i++) {
                    SelectItemValue item = new SelectItemValue();
                    if (showAll) {
                        item.setIndex(i + 1);
                    } else {
                        item.setIndex(i);
                    }
                    item.setName(citiesArr.getString(i));
                    if (citiesArr.getString(i).equals(lastSelectedCity)) {
                        item.setSelected(true);
                    }
                    this.data.add(item);
                }
            }

        }

        initListView();
    }

    /**
     * 解析区域Json
     */
    final void parseDistrictJsonResult(int resultCode, JSONObject data) {
        // Unlike the city parser, a nonzero code here leaves the displayed list untouched.
        if (resultCode == 0) {
            if (districtData == null) {
                districtData = new ArrayList<SelectItemValue>();
            } else {
                districtData.clear();
            }
            if (showAll) {
                SelectItemValue item = new SelectItemValue();
                item.setIndex(0);
                item.setName(res.getString(R.string.all));
                if (item.getName().equals(lastSelectedDistrict)) {
                    item.setSelected(true);
                }
                districtData.add(item);
            }

            JSONArray districtArr = data.getJSONArray("districts"); // 区
            if (districtArr != null && districtArr.size() > 0) {
                for (int i = 0, size = districtArr.size(); i < size; i++) {
                    SelectItemValue item = new SelectItemValue();
                    if (showAll) {
                        item.setIndex(i + 1);
                    } else {
                        item.setIndex(i);
                    }
                    item.setName(districtArr.getString(i)); // 下级地区名称
                    if (item.getName().equals(lastSelectedDistrict)) {
                        item.setSelected(true);
                    }
                    districtData.add(item);
                }
            }
            // data still holds the parent list, which onBack redisplays.
            initListView(districtData);
        }
    }

    @Override
    protected void onBackClicked() {
        onBack();
    }

    /**
     * Back in sub mode only returns to the parent list; rebuilding the adapter over data recounts
     * its selected items. Back in parent mode closes the page without a result.
     */
    protected void onBack() {
        if (displayMode == DISPLAY_MODE_PARENT) {
            finish();
        } else if (displayMode == DISPLAY_MODE_SUB) {
            displayMode = DISPLAY_MODE_PARENT;
            initListView(data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is consumed; repeats from a held key go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
