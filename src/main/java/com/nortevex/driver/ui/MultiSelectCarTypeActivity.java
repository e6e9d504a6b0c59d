/*
 * Car-type screen built on the sorted multi-select base, where codes are integer car-type ids. It
 * requests the car-type catalogue and the driver's saved tags at the same time, and each success
 * posts to the base handler. After both arrive, sortData reorders the catalogue into default,
 * chosen, spacer and unchosen rows. The done button uploads the joined codes and closes the screen
 * right away, while the response goes to setTagsFromInfo.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.CarTypeListBean;
import com.nortevex.driver.components.personalcenter.bean.CarTypeListBean.CarTypeBean;
import com.nortevex.driver.components.personalcenter.api.CarDistrictInfoControl;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.common.utils.JsonUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型设置
 *
 */
public class MultiSelectCarTypeActivity extends MultiSelectBySortActivity<Integer> {

    /**
     * Car types in the server's order. sortData depends on itemCodeList still being in this same
     * order when it runs.
     */
    private List<CarTypeBean> carTypeList = new ArrayList<CarTypeBean>();  //车型list
    /**
     * Set only by initListView, so doneSelect refuses to upload before both loads have finished.
     */
    private boolean initialized = false; // 是否初始化已经完成







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(R.string.set_car_type);
    }


    /**
     * 获得Data
     */
    public void getListData() {

        CarDistrictInfoControl carDistrictInfoControl = new CarDistrictInfoControl();
        carDistrictInfoControl.getCarTypeList(new NetListener<CarTypeListBean>(context) {

            @Override
            protected void onControlResponseOk(ResponseData<CarTypeListBean> response) {
                resultCode = response.getDataCode();
                resultMsg = response.getDataMsg();
                parseJsonCarTypeResult(response);
                sendSuccess();
            }

            @Override
            protected void onControlResponseError(ResponseData<CarTypeListBean> response) {
                resultCode = response.getDataCode();
                resultMsg = response.getDataMsg();
                sendError();
            }
        });

        DriverInfoControl infoControl = new DriverInfoControl();
        // This listener overrides onControlResponse itself, so it handles both success and error
        // replies in one place.
        infoControl.getTagAliasAndTypes(new NetListener<String>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<String> response) {

            }

            @Override
            public void onControlResponse(ResponseData<String> response) {

                resultCode = response.getDataCode();
                resultMsg = response.getDataMsg();
                JSONObject result = null;
                try {
                    result = new JSONObject(response.getData());
                    // The code and message inside the JSON body replace the values from the
                    // response envelope.
                    resultCode = JsonUtil.getJsonValue(result, "code", -1);
                    resultMsg = JsonUtil.getJsonString(result, "msg");
                } catch (Exception e) {
                    // A parse failure turns an envelope success into an error carrying the
                    // exception message. An envelope error code is kept as it is.
                    if (resultCode == 0) {
                        resultCode = -1;
                        resultMsg = e.getMessage();
                    }
                }
                if (resultCode == 0) {
                    parseJsonAliaResult(result);
                    sendSuccess();
                } else {
                    sendError();
                }
            }

        });
    }

    @Override
    public void initListView() {
        initialized = true;
        super.initListView();
    }

    // 默认车型是不可以编辑的
    @Override
    protected boolean isDefaultItem(int position) {
        // Compares the code at this index of itemCodeList, so what counts as default depends on
        // the list order at the moment of the call.
        return itemCodeList.get(position).intValue() == defaultTypeCode.intValue();
    }

    // 车型没有全选
    @Override
    protected boolean isFirstItemAllSelected() {
        return false;
    }

    @Override
    public void addHeader() {
        // The header is added only when the chosen group has rows, which matches the base click
        // handler treating position 0 as the header only in that case.
        if (selectItems > 0) {
            View headerView = LayoutInflater.from(this).inflate(R.layout.header_push_type_null, null);
            listView.addHeaderView(headerView);
        }
    }

    /**
     * 排序数据
     *
     * 状态(2)
     * 车型 A
     * 车型 B
     * 车型 C
     *
     *
     * 车型 D
     * 车型 E
     */
    @Override
    public void sortData() {
        // isDefaultItem(i) is called before itemCodeList is cleared, while that list still matches
        // carTypeList index for index.
        int carSize = carTypeList.size();
        for (int i = 0; i < carSize; i++) {
            CarTypeBean carBean = carTypeList.get(i);
            Integer tmpTypeCode = carBean.getCtid();
            if (isDefaultItem(i)) {
                itemDefault = tmpTypeCode;
                itemDefaultName = carBean.getName();
                //处理显示加入已选择
            } else if (selectedItemCodeSet.contains(tmpTypeCode)) {
                itemSelectedList.add(tmpTypeCode);
                itemSelectedNameList.add(carBean.getName());
            } else {
                itemUnselectedList.add(tmpTypeCode);
                itemUnselectedNameList.add(carBean.getName());
            }
        }
        // Worked example: catalogue ids 1, 2, 3 and 4, default 2, set {3}. The result is
        // itemCodeList [2, 3, -1, 1, 4] and selectItems 2, so index 2 is the spacer.
        itemCodeList.clear();
        itemNameList.clear();
        if (!TextUtils.isEmpty(itemDefaultName)) {
            itemCodeList.add(itemDefault);
            itemNameList.add(itemDefaultName);
            // The default row counts as part of the chosen group.
            selectItems = itemSelectedList.size() + 1;
            LogUtil.d("默认 = " + itemDefaultName);
        } else {
            selectItems = itemSelectedList.size();
        }
        LogUtil.d("已选择 = " + itemSelectedNameList.toString());
        LogUtil.d("未选择 = " + itemUnselectedNameList.toString());
        itemCodeList.addAll(itemSelectedList);
        // The -1 code and the empty name form the spacer row, drawn by the adapter as the no-data
        // layout.
        itemCodeList.add(-1);
        itemCodeList.addAll(itemUnselectedList);
        itemNameList.addAll(itemSelectedNameList);
        itemNameList.add("");
        itemNameList.addAll(itemUnselectedNameList);
    }

    /**
     * 解析默认车型和已选车型
     */
    final void parseJsonAliaResult(JSONObject result) {

        JSONObject tags = JsonUtil.getJsonObject(result, "fixed_tag_resource");
        JSONObject lastTypes = JsonUtil.getJsonObject(result, "selected_district_and_car");

        defaultTypeCode = JsonUtil.getJsonInt(tags, "car");
        JSONArray carArry = JsonUtil.getJsonArray(lastTypes, "car");
        insertCarType(selectedItemCodeSet, carArry);
        // The default code is removed from the set, so it is neither listed among the chosen rows
        // nor counted against maxSelectItems. getNewTypesTag adds it back before upload.
        selectedItemCodeSet.remove(defaultTypeCode);
    }

    // 将JsonArray 插入set集合
    private void insertCarType(HashSet<Integer> hashSet, JSONArray jsonArray) {
        // isAllSelected ends up true only when the array has entries and every entry is ALL,
        // compared without regard to case. Any numeric entry clears it.
        if (jsonArray.length() <= 0) {
            isAllSelected = false;
        } else {
            isAllSelected = true;
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    String type = jsonArray.getString(i);
                    if ("ALL".equalsIgnoreCase(type)) {
                    } else {
                        hashSet.add(Integer.parseInt(type));
                        isAllSelected = false;
                    }
                } catch (JSONException e) {
                    // An entry that cannot be read is logged and skipped, and the loop goes on.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析车辆种类数据
     */
    final void parseJsonCarTypeResult(ResponseData<CarTypeListBean> reponseData) {
        // Fills both lists in catalogue order, which sortData later rebuilds into grouped order.
        itemNameList.clear();
        itemCodeList.clear();
        CarTypeListBean carListResult = reponseData.getData();
        carTypeList.clear();
        carTypeList.addAll(carListResult.getResult());
        for (int i = 0; i < carTypeList.size(); i++) {
            CarTypeBean carBean = carTypeList.get(i);
            itemCodeList.add(carBean.getCtid());
            itemNameList.add(carBean.getName());
            LogUtil.d(carBean.getGroup() + "--" + carBean.getRank() + "--" + carBean.getName() + "--" + carBean.getCtid());
        }
    }

    @OnClick(R.id.iv_left_back)
    public void closeActivity(View view) {
        finish();
    }

    @OnClick(R.id.tv_right_edit)
    public void doneSelect(View view) {
        if (!initialized) {
            UIUtil.showToast(R.string.cannot_operate);
            return;
        }
        if (getNewTypesTag()) {
            LogUtil.d("上传到服务器的tag" + newTypes);
            DriverInfoControl driverInfo = new DriverInfoControl();
            driverInfo.setMsgPushCars(newTypes, new NetListener(null) {

                @Override
                protected void onControlResponseOk(ResponseData t) {

                }

                @Override
                public void onControlResponse(ResponseData response) {
                    setTagsFromInfo(response);
                }
            });

        }
        // The screen closes without waiting for the upload. setTagsFromInfo handles the reply
        // later.
        finish();
    }
}
