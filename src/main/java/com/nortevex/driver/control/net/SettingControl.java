/*
 * Builds driver-settings and housekeeping requests with the RequestData builder and hands each to
 * the inherited execReqInTask, along with the class the reply is parsed into. Most calls address a
 * server path through pathUrl, while getAllCities and checkUpdate pass a complete address through
 * url instead. City selection, push-district selection, location upload and network diagnosis go
 * out as POST with a parameter map or a single parameter; the other calls set no method. Every
 * request except uploadDiagnosis carries flag 16, and uploadDiagnosis alone expects an org.json
 * object rather than a fastjson one.
 */
package com.nortevex.driver.control.net;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.util.AppUtil;

import java.util.HashMap;

import org.json.JSONArray;

public class SettingControl extends NetControl {

    /**
     * 获取全部城市信息
     * 
     * @param url 请求地址
     */
    public void getAllCities(String url, IControlListener<JSONObject> listener) {
        // The caller supplies the whole address, so no server path is joined here, and the reply
        // reaches the listener as a fastjson JSONObject.
        RequestData data = RequestData.newBuilder()
                                      .flag(16)
                                      .url(url)
                                      .build();
        execReqInTask(data, listener, JSONObject.class);
    }

    /**
     * 获取已选城市
     */
    public void getSelectedCities(IControlListener<JSONObject> listener) {

        RequestData data = RequestData.newBuilder()
                                      .flag(16)
                                      .pathUrl("/api/v2/driver/show_selected_act")
                                      .build();
        execReqInTask(data, listener, JSONObject.class);

    }

    /**
     * 提交已选城市
     */
    public void setSelectedCities(String[] cities, IControlListener<JSONObject> listener) {

        // A null or empty array still sends the act key, with an empty JSON array as its value;
        // otherwise each city string is added in array order, so a and b become a two-element
        // array of those strings.
        HashMap<String, Object> params = new HashMap<String, Object>(1);
        JSONArray jsonArr = new JSONArray();
        if (cities != null && cities.length > 0) {
            for (String city : cities) {
                jsonArr.put(city);
            }
        }
        params.put("act", jsonArr);

        RequestData data = RequestData.newBuilder()
                                      .method("POST")
                                      .paramsMap(params)
                                      .flag(16)
                                      .pathUrl("/api/v2/driver/set_act")
                                      .build();
        execReqInTask(data, listener, JSONObject.class);
    }

    /**
     * 获取推送城市区县信息
     */
    public void getAllPushCityDistricts(IControlListener<JSONObject> listener) {
        RequestData data = RequestData.newBuilder()
                                      .pathUrl("/api/v2/driver/get_all_push_city_districts")
                                      .flag(16)
                                      .build();
        execReqInTask(data, listener, JSONObject.class);
    }

    /**
     * 设置要推送的区县
     * 
     * @param cityDistricts 区县
     */
    public final void setMsgPushSelectedCityDistricts(String cityDistricts, IControlListener<JSONObject> listener) {

        HashMap<String, Object> params = new HashMap<String, Object>(1);
        // The district string is sent unchanged under ntmcd, so any joining of several districts
        // has to be done by the caller before this call.
        params.put("ntmcd", cityDistricts);
        RequestData data = RequestData.newBuilder()
                                      .method("POST")
                                      .pathUrl("/api/v2/driver/set_msg_push_city_districts")
                                      .paramsMap(params)
                                      .flag(16)
                                      .build();
        execReqInTask(data, listener, JSONObject.class);

    }

    public void checkUpdate(IControlListener<JSONObject> listener) {

        // Builds an absolute address by hand and appends the values without encoding: with version
        // code 42 and channel abc, the result is ServerURL followed by
        // /api/v2/check_update?os=Android&vc=42&cn=abc.
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(Globals.ServerURL);
        urlBuilder.append("/api/v2/check_update?");
        urlBuilder.append("os=Android&");
        urlBuilder.append("vc");
        urlBuilder.append("=");
        urlBuilder.append(AppUtil.getVersionCode(AppUtil.getContext()));
        urlBuilder.append("&");
        urlBuilder.append("cn=");
        urlBuilder.append(AppUtil.getAppChannel(AppUtil.getContext()));

        RequestData data = RequestData.newBuilder()
                                      .flag(16)
                                      .url(urlBuilder.toString())
                                      .build();
        execReqInTask(data, listener, JSONObject.class);
    }

    public final void uploadLocation(HashMap<String, Object> customParams, IControlListener<JSONObject> listener) {
        // The caller's map is passed straight through as the POST parameters, so its keys alone
        // make up what is uploaded.
        RequestData data = RequestData.newBuilder()
                                      .method("POST")
                                      .paramsMap(customParams)
                                      .pathUrl("/api/v2/navi/add")
                                      .flag(16)
                                      .build();
        execReqInTask(data, listener, JSONObject.class);
    }

    /**
     * 上传网络诊断信息
     */
    public final void uploadDiagnosis(String netInfo, IControlListener<org.json.JSONObject> listener) {

        // Unlike the other calls here, this sets no flag and passes the single net_info value
        // without a map.
        RequestData data = RequestData.newBuilder()
                                      .method("POST")
                                      .params("net_info", netInfo)
                                      .pathUrl("/api/v2/network_report/add")
                                      .build();
        execReqInTask(data, listener, org.json.JSONObject.class);
    }

}
