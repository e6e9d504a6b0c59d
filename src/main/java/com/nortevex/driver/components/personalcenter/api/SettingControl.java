/*
 * Settings-screen requests covering receiving cities, push city districts, the update check and
 * the network diagnosis upload. Each method builds one RequestData and passes it to execReqInTask.
 * Replies are parsed as generic JSON objects instead of beans: fastjson's JSONObject everywhere
 * except uploadDiagnosis, which uses org.json's.
 */
package com.nortevex.driver.components.personalcenter.api;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.util.AppUtil;

import java.util.Map;

import org.json.JSONArray;

public class SettingControl extends NetControl {

    public void getAllCities(String url, IControlListener<JSONObject> callBack) {
        // The caller supplies the whole URL, not a path relative to the server.
        RequestData mRequestData = RequestData.newBuilder()
                .flag(16)
                .url(url)
                .build();
        execReqInTask(mRequestData, callBack, JSONObject.class);
    }

    public void getSelectedCities(IControlListener<JSONObject> callBack) {
        RequestData mRequestData = RequestData.newBuilder()
                .flag(16)
                .pathUrl("/api/v2/driver/show_selected_act")
                .build();
        execReqInTask(mRequestData, callBack, JSONObject.class);
    }

    public void setSelectedCities(String[] selCities, IControlListener<JSONObject> callBack) {
        Map<String, Object> params = new ArrayMap<String, Object>();
        // The selected cities are wrapped in an org.json JSONArray. A null or empty array still
        // puts an empty JSONArray under act, so the request is sent with no cities.
        JSONArray acts = new JSONArray();

        if (selCities != null && selCities.length > 0) {
            for (String city : selCities) {
                acts.put(city);
            }
        }
        params.put("act", acts);
        RequestData mRequestData = RequestData.newBuilder()
                .method("POST")
                .paramsMap(params)
                .flag(16)
                .pathUrl("/api/v2/driver/set_act")
                .build();
        execReqInTask(mRequestData, callBack, JSONObject.class);
        params.clear();
    }

    public void getAllPushCityDistricts(IControlListener<JSONObject> callBack) {
        RequestData mRequestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/get_all_push_city_districts")
                .flag(16)
                .build();
        execReqInTask(mRequestData, callBack, JSONObject.class);
    }

    public final void setMsgPushSelectedCityDistricts(String ids, IControlListener<JSONObject> callBack) {
        Map<String, Object> params = new ArrayMap<String, Object>();
        // The ids string is sent unchanged under the ntmcd key, in whatever format the caller
        // chose.
        params.put("ntmcd", ids);
        RequestData mRequestData = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v2/driver/set_msg_push_city_districts")
                .paramsMap(params)
                .flag(16)
                .build();
        execReqInTask(mRequestData, callBack, JSONObject.class);
        params.clear();
    }

    public void checkUpdate(IControlListener<JSONObject> callback) {
        // The query string is assembled by hand from Globals.ServerURL, the app's version code and
        // its channel, so none of it goes through the builder's params. For example, version code
        // 120 puts vc=120 in the URL.
        String checkUrl = Globals.ServerURL + "/api/v2/check_update?os=Android&vc="
                + AppUtil.getVersionCode(AppUtil.getContext()) + "&cn=" + AppUtil.getAppChannel(AppUtil.getContext());
        RequestData requestData = RequestData.newBuilder()
                .flag(16)
                .url(checkUrl)
                .build();
        execReqInTask(requestData, callback, JSONObject.class);
    }

    public final void uploadDiagnosis(String result, IControlListener<org.json.JSONObject> callBack) {
        // Posts the diagnosis text as a single net_info parameter, and no flag is set on this
        // request, unlike the others in this class.
        RequestData mRequestData = RequestData.newBuilder()
                .method("POST")
                .params("net_info", result)
                .pathUrl("/api/v2/network_report/add")
                .build();
        execReqInTask(mRequestData, callBack, org.json.JSONObject.class);
    }

}
