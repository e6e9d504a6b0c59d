/*
 * Lets the driver pick a district within the city from the "city" extra and sends the choice back.
 * getListData reads the stored district, requests the district list for the city, and posts to the
 * inherited updateListViewHandler; parseJsonResult always puts all-city first. A tap returns the
 * name as the activity result and passes city and district to the task hall listener. It then
 * closes both this page and the city page left open beneath it.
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
import com.nortevex.driver.components.task.api.SearchTaskControl;
import com.nortevex.driver.interfaces.ISelectFinished;
import com.nortevex.driver.model.Session;
import com.nortevex.driver.util.LogUtil;

/**
 * 搜索任务，城区选择
 */
public class SelectWHDistrictActivity extends SelectActivity {
    protected String TAG = SelectWHDistrictActivity.class.getSimpleName();
    ISelectFinished iSelectFinished;
    private String currentItemName;
    String currentCity;
    private SearchTaskControl control = new SearchTaskControl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(R.string.district);
        // Captured once at creation. If the task hall has no instance then, it stays null and the
        // tap skips the callback.
        iSelectFinished = TaskHallActivity.instance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so no response callback touches this page after it is
        // destroyed.
        control.cancelAllTasks();
    }

    @Override
    public void getListData() {
        // When the stored value equals the default district label, nothing has been chosen yet, so
        // all-city is marked as current instead.
        currentItemName = Session.getSessionString(did + "_district", res.getString(R.string.district));
        if (currentItemName.equals(res.getString(R.string.district))) {
            currentItemName = res.getString(R.string.all_city);
        }
        currentCity = getIntent().getStringExtra("city");
        LogUtil.d("currentCity = " + currentCity);
        control.getWHDistrictList(currentCity, new NetListener<JSONObject>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> response) {
                resultCode = response.getDataCode();
                resultMsg = response.getDataMsg();
                parseJsonResult(resultCode, response.getData());
                updateListViewHandler.sendEmptyMessage(0);
            }
        });
    }

    final void parseJsonResult(int resultCode, JSONObject result) {
        // A non-zero code leaves the previous list in place.
        if (resultCode == 0) {
            itemNameList.clear();
            itemNameList.add(res.getString(R.string.all_city));
            JSONArray list = result.getJSONArray("districts");
            if (list != null && list.size() > 0) {
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    LogUtil.i("----" + list.getString(i));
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
    public void setResultMessage(String result, int resultcode) {
        Intent intent = new Intent();
        intent.putExtra("name", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initListView() {
        DistrictAdapter adapter = new DistrictAdapter(this, itemNameList, currentItemName);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setResultMessage already calls finish, but finishing takes effect later, so the
                // listener callback and the closing of the city page below still run.
                if (itemNameList.size() > position) {
                    setResultMessage(itemNameList.get(position), 0);
                    if (iSelectFinished != null) {
                        iSelectFinished.selectFinished(currentCity, itemNameList.get(position));
                    }
                    // 关闭上一级城市选择页
                    if (SelectCityActivity.instance != null) {
                        SelectCityActivity.instance.finish();
                    }
                    finish();
                }
            }
        });
    }
}
