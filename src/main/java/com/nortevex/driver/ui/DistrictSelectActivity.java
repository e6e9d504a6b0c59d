/*
 * Fetches a list of district names, or city names under a province, from the server and returns
 * the one tapped. onCreate reads the city and from extras and starts the request; the layout is
 * built only after a successful response, once parseJson has filled mListDistrict, which the
 * ArrayAdapter wraps. Tapping an item returns its text in the district extra with RESULT_OK.
 * Pending requests are cancelled in onDestroy.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.components.task.api.SearchTaskControl;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import com.nortevex.driver.util.JsonUtil;

public class DistrictSelectActivity extends ActivityBase {

    private ListView districtListView;

    private ArrayList<String> mListDistrict = new ArrayList<String>();
    private ArrayAdapter<String> mAdapter;
    private SearchTaskControl control;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        control = new SearchTaskControl();
        String from = getIntent().getStringExtra("from");
        String city = getIntent().getStringExtra("city");
        getDistrict(city, from);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        control.cancelAllTasks();
    }

    /**
     * Runs from the response callback, so the content view is not set until data has arrived, and
     * the adapter wraps a list that is already filled.
     */
    final void initViewLayout() {
        setContentView(R.layout.activity_district_select);
        districtListView = (ListView) findViewById(R.id.city_list_view);
        mAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, mListDistrict);
        districtListView.setAdapter(mAdapter);

        districtListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // 城市选中
                String cityInfo = (String) parent.getItemAtPosition(position);

                Intent i = new Intent();
                i.putExtra("district", cityInfo);
                setResult(RESULT_OK, i);
                finish();
            }

        });
    }

    /**
     * An empty from queries the districts of the city; a non-empty from sends the same value as pr
     * to query cities under a province. Example: from null, city "X" gives
     * /api/v2/config/get_districts_by_city?city=X. Both responses are read from the districts
     * array, and the value is appended to the path without encoding.
     */
    private void getDistrict(final String city, String from) {

        String param = "";
        if (TextUtils.isEmpty(from)) {
            param = "/api/v2/config/get_districts_by_city?city=" + city;
        } else {// 查询 一级省下城市
            param = "/api/v2/config/get_citys_by_pr?pr=" + city;
        }

        control.getDistrictList(param, new NetListener<JSONObject>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> result) {
                JSONArray jsons = result.getData().getJSONArray("districts");
                parseJson(jsons);
                initViewLayout();
            }
        });
    }

    /**
     * The list is cleared first, so a null or empty array leaves it empty; any exception is
     * swallowed, keeping whatever items were added before it.
     */
    final void parseJson(JSONArray arrays) {
        try {
            mListDistrict.clear();
            if (!JsonUtil.isFastJsonArrayNull(arrays)) {
                int length = arrays.size();
                for (int i = 0; i < length; i++) {
                    mListDistrict.add(arrays.getString(i));
                }
            }
            LogUtil.d("==" + mListDistrict.size());
        } catch (Exception e) {
            // do nothing
        }

    }

}
