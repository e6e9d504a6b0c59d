/*
 * Settings requests: the cities a driver takes work in, the cities and districts for push
 * messages, the update check, and an upload of network diagnosis text. Reads set no method, and
 * writes set POST. All but uploadDiagnosis set flag 16 and parse the reply into a fastjson
 * JSONObject, while uploadDiagnosis uses org.json.JSONObject.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.util.AppUtil;

import java.util.HashMap;

import org.json.JSONArray;

public class SettingControl extends NetControl {

    /**
     * Uri 获取所有接活城市列表
     */
    public void getAllCities(String url, IControlListener<JSONObject> listener) {
        // url is used as the full address, unlike getSelectedCities, which sets a path.
        RequestData data = RequestData.newBuilder().flag(16).url(url).build();
        execReqInTask(data, listener, JSONObject.class);
    }

    /**
     * Uri 获取已经选择的接活城市列表
     */
    public void getSelectedCities(IControlListener<JSONObject> listener) {
        RequestData data = RequestData.newBuilder().flag(16).pathUrl("/api/v2/driver/show_selected_act").build();
        execReqInTask(data, listener, JSONObject.class);
    }

    /**
     * Uri 设置已经选择的接活城市列表
     */
    public void setSelectedCities(String[] cities, IControlListener<JSONObject> listener) {
        HashMap<String, Object> paramsMap = new HashMap<>(1);
        JSONArray array = new JSONArray();
        // A null or empty array leaves the JSONArray empty, and act is still sent. Passing null
        // therefore sends an empty act array rather than leaving the key out.
        if (cities != null && cities.length > 0) {
            for (String city : cities) {
                array.put(city);
            }
        }

        // The array is an org.json JSONArray placed in the map as an object, not as a string.
        paramsMap.put("act", array);

        RequestData data = RequestData.newBuilder().method("POST").paramsMap(paramsMap).flag(16).pathUrl("/api/v2/driver/set_act").build();
        execReqInTask(data, listener, JSONObject.class);
    }
    
    /**
     * 获取所有消息推送的城市及城市区域列表
     * 
     * @param listener
     */
    public void getAllPushCityDistricts(IControlListener<JSONObject> listener) {

        RequestData data = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/get_all_push_city_districts").flag(16).build();
        execReqInTask(data, listener, JSONObject.class);
    }

    /**
     * 设置已经选择的消息推送的城市及城市区域列表
     * 
     * @param listener
     */
    public final void setMsgPushSelectedCityDistricts(String cityDistrictsJson, IControlListener<JSONObject> listener) {
        HashMap<String, Object> paramsMap = new HashMap<>(1);
        // The city and district selection arrives as a JSON string already built by the caller and
        // is sent under ntmcd.
        paramsMap.put("ntmcd", cityDistrictsJson);

        RequestData data = RequestData.newBuilder().method("POST").pathUrl("/api/v2/driver/set_msg_push_city_districts")
                                   .paramsMap(paramsMap).flag(16)
                                   .build();
        execReqInTask(data, listener, JSONObject.class);
    }

    /**
     * 检查版本更新
     * @param listener
     */
    public void checkUpdate(IControlListener<JSONObject> listener) {
        // The query is built by hand: os is the fixed text Android, vc is the app's version code
        // and cn is the channel. Both vc and cn are read from the app context on each call.
        RequestData data = RequestData.newBuilder().flag(16).url(
                Globals.ServerURL + "/api/v2/check_update" + "?os=" + "Android" + "&vc="
                        + AppUtil.getVersionCode(AppUtil.getContext()) + "&cn="
                        + AppUtil.getAppChannel(AppUtil.getContext())).build();
        execReqInTask(data, listener, JSONObject.class);
    }

    /**
     * 数据诊断，上传网络信息
     *
     * @param net_info
     */
    public final void uploadDiagnosis( String net_info,IControlListener<org.json.JSONObject> listener){

        // net_info is the only parameter, and no flag is set here.
        RequestData data = RequestData.newBuilder()
                                     .method("POST")
                                     .params("net_info", net_info)
                                     .pathUrl("/api/v2/network_report/add")
                                     .build();

        execReqInTask(data,listener, org.json.JSONObject.class);
    }

}
