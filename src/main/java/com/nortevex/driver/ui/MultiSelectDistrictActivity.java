/*
 * Lets the user choose districts of one city given in the intent and returns the updated flags as
 * the activity result. getListData requests tag data to find the driver's fixed district, then
 * builds an "all" row followed by each district name, marking those already flagged. doneSelect
 * writes the choice back onto the same DistrictParcelable objects and returns them together with
 * the city.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.components.personalcenter.ui.SelectedPushCityActivity.DistrictParcelable;
import com.nortevex.driver.common.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 地址选择
 */
public class MultiSelectDistrictActivity extends MultiSelectActivity<String> {

    /**
     * Supplied by the caller through the intent; its order gives the row order after the first
     * row.
     */
    ArrayList<DistrictParcelable> districts;

    /**
     * True only when the fixed district belongs to the city passed in.
     */
    boolean hasDefault = false;

    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setText(R.string.tag_choose_title_city);
        city = getIntent().getStringExtra("city");
        districts = getIntent().getParcelableArrayListExtra("districts");
    }

    @Override
    public void getListData() {

        DriverInfoControl control = new DriverInfoControl();

        control.getTagAliasAndTypes(new NetListener<String>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<String> responseData) {

            }

            @Override
            public void onControlResponse(ResponseData<String> responseData) {
                resultCode = responseData.getDataCode();
                resultMsg = responseData.getDataMsg();

                // The body's own code and msg replace the response's. If parsing fails while the
                // code was still 0, the code becomes -1 with the exception message; an earlier
                // failure code is kept.
                JSONObject jsonResult = null;
                try {
                    jsonResult = new JSONObject(responseData.getData());
                    resultCode = JsonUtil.getJsonValue(jsonResult, "code", -1);
                    resultMsg = JsonUtil.getJsonString(jsonResult, "msg");
                } catch (Exception e) {
                    if (resultCode == 0) {
                        resultCode = -1;
                        resultMsg = e.getMessage();
                    }
                }

                if (resultCode == 0) {
                    // 先解析默认区域，再sendSuccess
                    parseJsonAliaResult(jsonResult);

                    sendSuccess();

                    itemNameList.clear();


                    // The first row is the "all" choice, so district rows start at position 1.
                    itemNameList.add(res.getString(R.string.all_is_ok));

                    int selectedNum = 0;
                    int num = districts.size();
                    for (int i = 0; i < num; i++) {
                        DistrictParcelable item = districts.get(i);
                        String city = item.getName();
                        itemNameList.add(city);
                        if (item.isSelected()) {
                            selectedItemCodeSet.add(city);
                            selectedNum++;
                        }
                    }

                    // The five-item limit applies only without a default; otherwise the inherited
                    // limit stays.
                    if (!hasDefault) {
                        maxSelectItems = 5;
                    }

                    // The default district is kept out of the set during editing and added back in
                    // doneSelect.
                    selectedItemCodeSet.remove(defaultTypeCode);

                    // Counted over flags before the default was removed; when every district was
                    // flagged, including an empty list, the "all" state starts on.
                    if (selectedNum == num) {
                        isAllSelected = true;
                    }

                    itemCodeList = itemNameList;

                    sendSuccess();
                } else {
                    sendError();
                }

            }
        });
    }

    @Override
    protected boolean isDefaultItem(int position) {
        // Without a default for this city, no row is treated as default.
        if (hasDefault) {
            return itemNameList.get(position).equals(defaultTypeCode);
        } else {
            return false;
        }

    }

    final void parseJsonAliaResult(JSONObject result) {
        // 别名

        JSONObject fixedTag = JsonUtil.getJsonObject(result, "fixed_tag_resource");
        // The value is expected as "<city>_<district>"; for "X_Y" with city X the default becomes
        // Y. Any other shape leaves hasDefault false and the raw string in defaultTypeCode.
        defaultTypeCode = JsonUtil.getJsonString(fixedTag, "district");
        String[] defaultCodes = TextUtils.split(defaultTypeCode, "_");
        if (2 == defaultCodes.length && city.equals(defaultCodes[0])) {
            hasDefault = true;
            defaultTypeCode = defaultCodes[1];
        }
    }

    /**
     * 关闭当前界面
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
        Intent it = new Intent();

        it.putExtra("city", city);
        // With "all" on, every flag is set regardless of the set's contents.
        if (isAllSelected) {
            for ( DistrictParcelable item : districts ) {
                item.setSelected(true);
            }
        } else {
            if (hasDefault) {
                // Restores the default removed during loading so its district stays flagged.
                selectedItemCodeSet.add(defaultTypeCode);
            }
            for ( DistrictParcelable item : districts ) {
                if (selectedItemCodeSet.contains(item.getName())) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
        }

        // The same objects received in the intent are sent back with updated flags.
        it.putExtra("districts", districts);
        setResult(RESULT_OK, it);

        finish();
    }
}
