/*
 * Lists the cities open for selection and routes the driver's pick. The names come from a request
 * whose "result" array fills itemNameList, with an all-city entry first when the show_all extra is
 * true. The "city" extra is the current choice, handed to the adapter. Tapping all-city returns
 * its name as the result and closes; any other city opens the district page for that city. A
 * static instance lets the district page close this page once a district is chosen.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.DistrictAdapter;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.components.personalcenter.api.SettingControl;
import com.nortevex.driver.util.LogUtil;

/**
 * 开通城市选择
 */
public class SelectCityActivity extends SelectActivity {
    private boolean showAll;
    private String currentItemName;

    /**
     * Set in onCreate and cleared in onDestroy. The district page reads it to finish this
     * activity.
     */
    public static SelectCityActivity instance = null;
    private SettingControl control = new SettingControl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(R.string.district);
        currentItemName = getIntent().getStringExtra("city");
        LogUtil.d("currentItemName = " + currentItemName);
        showAll = getIntent().getBooleanExtra("show_all", false);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points to this activity, so destroying an older copy does
        // not erase a newer copy's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    @Override
    public void getListData() {

        control.getSelectedCities(new NetListener<JSONObject>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> response) {
                // Code and message are kept in inherited fields before parsing.
                resultCode = response.getDataCode();
                resultMsg = response.getDataMsg();
                parseJsonResult(resultCode, response.getData());
                initListView();
            }
        });
    }

    final void parseJsonResult(int resultCode, JSONObject result) {
        // A non-zero code leaves itemNameList as it was, and initListView still runs on that old
        // content.
        if (resultCode == 0) {
            itemNameList.clear();
            if (showAll) {
                itemNameList.add(res.getString(R.string.all_city));
            }
            JSONArray list = result.getJSONArray("result");
            if (list != null && list.size() > 0) {
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    itemNameList.add(list.getString(i));
                }
            }
        }
    }
    @OnClick(R.id.left)
    public void closeActivity(View view) {
        finish();
    }
    @Override
    public void initListView() {
        DistrictAdapter adapter = new DistrictAdapter(this, itemNameList, currentItemName);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on positions beyond the list are ignored.
                if (itemNameList.size() > position) {
                    LogUtil.d("select position is " + position);
                    LogUtil.d("select city is " + itemNameList.get(position));
                    // The all-city entry, position 0 when show_all is set, returns its name
                    // directly.
                    if (showAll && position == 0) {
                        setResultMessage(itemNameList.get(position), 0);
                    } else {
                        Intent intent = new Intent(SelectCityActivity.this, SelectWHDistrictActivity.class);
                        intent.putExtra("city", itemNameList.get(position));
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void setResultMessage(String result, int resultcode) {
        // Only the name goes into the result, under "name" with RESULT_OK, and the page then
        // finishes.
        Intent intent = new Intent();
        intent.putExtra("name", result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
