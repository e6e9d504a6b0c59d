/*
 * Lets the user pick up to five cities, with the session's current city treated as the default,
 * and saves the choice on the server. getListData fires two independent requests, one for every
 * city and one for the cities already chosen; each parser fills the inherited lists or selected
 * set and posts message 0 to the inherited handler. sortData then reorders the codes as default,
 * selected, a blank separator row, then unselected, and addHeader adds a header row when anything
 * counts as selected. doneSelect uploads the selected set and, on success, shows a dialog naming
 * the cities that either opens the push-city screen or closes this one.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.components.personalcenter.api.SettingControl;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;
import com.nortevex.driver.components.personalcenter.ui.SelectedPushCityActivity;

public class MultiSelectCityActivity  extends MultiSelectBySortActivity<String> {

    /**
     * One control serves the load and submit requests, so onDestroy can cancel whatever is still
     * pending.
     */
    private SettingControl control = new SettingControl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any use of the limit during the base class setup
        // already sees 5.
        maxSelectItems = 5;
        super.onCreate(savedInstanceState);

        title.setText(R.string.tag_choose_title_city);

        // 当前城市为默认
        defaultTypeCode = Session.getSessionString("city", "");

    }

    @Override
    protected boolean isFirstItemAllSelected() {
        // The first row here is a real city, not an "all" choice.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        control.cancelAllTasks();
    }

    @Override
    public void getListData() {

        // The two requests run without waiting for each other and both write resultCode and
        // resultMsg, so whichever answers last leaves its values there; each success posts the
        // same message 0.
        String url = AppUtil.getWholeRequestUrl("/api/v2/config/get_citys");
        control.getAllCities(url, new NetListener<JSONObject>(this) {

            // Left empty because the work is done in onControlResponse, which reads the data code
            // itself and handles failures too.
            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> responseData) {

            }

            @Override
            public void onControlResponse(ResponseData<JSONObject> responseData) {
                resultCode = responseData.getDataCode();
                resultMsg = responseData.getDataMsg();
                // A data code of 0 means success; any other code goes to sendError with resultMsg
                // already set.
                if (resultCode == 0) {
                    parseJsonCitiesResult(responseData.getData());
                    handler.sendEmptyMessage(0);
                } else {
                    sendError();
                }
            }
        });

        control.getSelectedCities(new NetListener<JSONObject>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> responseData) {

            }

            @Override
            public void onControlResponse(ResponseData<JSONObject> responseData) {

                resultCode = responseData.getDataCode();
                resultMsg = responseData.getDataMsg();
                if (resultCode == 0) {
                    parseJsonSelectedCitiesResult(responseData.getData());
                    handler.sendEmptyMessage(0);
                } else {
                    sendError();
                }
            }
        });
    }

    /**
     * Rebuilds the selected set from the "result" array; a missing or empty array leaves the set
     * empty.
     */
    final void parseJsonSelectedCitiesResult(JSONObject result) {

        // 从服务器拉取最新城市，因此list需要先清空
        selectedItemCodeSet.clear();
        JSONArray selectedCities = result.getJSONArray("result");

        if (null != selectedCities && selectedCities.size() > 0) {
            int citiesNum = selectedCities.size();
            for (int i = 0; i < citiesNum; ++i) {
                selectedItemCodeSet.add(selectedCities.getString(i));
            }
        }
    }


    /**
     * Fills the names from the "citys" array; a missing or empty array leaves the list empty.
     */
    final void parseJsonCitiesResult(JSONObject result) {
        itemNameList.clear();

        JSONArray cities = result.getJSONArray("citys");

        if (null != cities && cities.size() > 0) {
            int cityNum = cities.size();
            for (int i = 0; i < cityNum; ++i) {
                itemNameList.add(cities.getString(i));
            }
        }
        // Codes and names become the same list object, so a city string is both its own label and
        // its code, and the removal below affects both.
        itemCodeList = itemNameList;

        // 开发模式下保留哥谭市
        if (!((DriverApplication)getApplication()).isDevMode()) {
            // Runs only outside dev mode, so dev builds keep the entry.
            delGeTan(itemNameList);
        }
    }

    /**
     * Removes only the first entry containing the marker text and returns at once, so shifting
     * indexes after remove() never matter; a second matching entry would stay.
     */
    private void delGeTan(List<String> items) {
        if (null != items) {
            for ( int i = 0; i < items.size(); ++i) {
                // 去除“哥谭市”
                if (items.get(i).contains("哥谭市")) {
                    items.remove(i);
                    return;
                }
            }
        }
    }

    @Override
    protected boolean isDefaultItem(int position) {
        // A row is the default when its city string equals the session city read in onCreate.
        return itemCodeList.get(position).equals(defaultTypeCode);
    }


    @Override
    public void addHeader() {
        // selectItems is set by sortData: selected cities plus one when a default city exists.
        if (selectItems > 0) {
            View headerView = LayoutInflater.from(this).inflate(R.layout.list_item_header, null);
            listView.addHeaderView(headerView);
        }
    }

    @Override
    public void sortData() {
        // Splits the codes into the default, the cities in the selected set and the rest, keeping
        // server order inside each group. Example: codes [A, B, C, D], default B, selected {C}
        // gives [B, C, "", A, D] and selectItems 2.
        String itemData = "";

        int num = itemCodeList.size();
        for (int i = 0; i < num; i++) {
            itemData = itemCodeList.get(i);
            if (isDefaultItem(i)) {
                itemDefault = itemData;
            } else if (selectedItemCodeSet.contains(itemData)) {
                itemSelectedList.add(itemData);
            } else {
                itemUnselectedList.add(itemData);
            }
        }

        // Clearing this list also clears itemNameList, since both point to it; the list is rebuilt
        // in place below.
        itemCodeList.clear();

        if (!TextUtils.isEmpty(itemDefault)) {
            itemCodeList.add(itemDefault);
            selectItems = itemSelectedList.size() + 1;
        } else {
            selectItems = itemSelectedList.size();
        }

        LogUtil.d("默认 = " + itemDefault);
        LogUtil.d("已选择 = " + itemSelectedList.toString());
        LogUtil.d("未选择 = " + itemUnselectedList.toString());

        itemCodeList.addAll(itemSelectedList);
        // The empty string marks the boundary between the selected group and the unselected group.
        itemCodeList.add("");
        itemCodeList.addAll(itemUnselectedList);
        // Names and codes stay one shared list after sorting.
        itemNameList = itemCodeList;
    }


    /**
     * 关闭当前界面
     *
     * @param v
     */
    @OnClick(value = R.id.freebtn)
    public void closeActivity(View v) {
        finish();
    }

    /**
     * 选择完就提交
     * @param view
     */
    @OnClick(value = R.id.done)
    public void doneSelect(View view) {
        // The array is sized to the set, so toArray fills it rather than allocating a new one.
        String[] selectedCities = new String[selectedItemCodeSet.size()];
        control.setSelectedCities(selectedItemCodeSet.toArray(selectedCities),
                new NetListener<JSONObject>(this) {

                    @Override
                    protected void onControlResponseOk(ResponseData<JSONObject> responseData) {

                        // Dropping the default from the set lets it be listed once, at the front.
                        // Example: default A and set {A, B, C} give "A、B、C", with B and C in the
                        // set's iteration order.
                        selectedItemCodeSet.remove(itemDefault);
                        String otherCities = AppUtil.array2String(selectedItemCodeSet, "、");
                        String multiCities;
                        if (TextUtils.isEmpty(itemDefault)) {
                            multiCities = TextUtils.isEmpty(otherCities) ? "" : otherCities;
                        } else if (TextUtils.isEmpty(otherCities)) {
                            multiCities = itemDefault;
                        } else {
                            multiCities = itemDefault + "、" + otherCities;
                        }
                        // Both messages embed the same city text.
                        String msg = String.format(res.getString(R.string.choice_city_success_msg),
                                    multiCities);

                         String grabMsg = String.format(res.getString(
                                 R.string.choice_city_grab_msg), multiCities
                        );

                        WithImageDialogUtil.showConfirmDialog(MultiSelectCityActivity.this, msg,
                                grabMsg, R.drawable.set_push_dialog_history_icon,
                                getString(R.string.push_city),
                                getString(R.string.give_up), new WithImageDialog.DialogCallback() {
                                    @Override
                                    public void confirmCallback(WithImageDialog dialog) {
                                        // Confirming opens the push-city screen while this one
                                        // stays open; cancelling closes this screen.
                                        dialog.dismiss();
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

                    @Override
                    protected void onControlResponseError(ResponseData<JSONObject> responseData) {
                        super.onControlResponseError(responseData);
                    }
                });
    }
}
