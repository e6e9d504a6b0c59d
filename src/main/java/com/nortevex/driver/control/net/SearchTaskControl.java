/*
 * Builds requests for district lists, report types and driver-to-driver reports, all with flag 16
 * and raw fastjson JSONObject responses. The district calls resolve paths through
 * AppUtil.getWholeRequestUrl, while the report calls prefix Globals.ServerURL themselves.
 */
package com.nortevex.driver.control.net;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.util.AppUtil;

import java.util.HashMap;

public class SearchTaskControl extends NetControl {

    public void getWHDistrictList(String city, IControlListener<JSONObject> listener) {
        String url = "/api/v2/config/get_districts_by_city";
        // The city is concatenated into the query string as given before the path is resolved into
        // a full URL.
        url += "?city=" + city;
        url = AppUtil.getWholeRequestUrl(url);
        RequestData requestData = RequestData.newBuilder()
                .flag(16)
                .url(url)
                .build();
        execReqInTask(requestData, listener, JSONObject.class);
    }

    public void getDistrictList(String uri, IControlListener<JSONObject> listener) {
        // Same shape as getWHDistrictList, except that the caller supplies the whole uri, query
        // included.
        String url = AppUtil.getWholeRequestUrl(uri);
        RequestData requestData = RequestData.newBuilder()
                .flag(16)
                .url(url)
                .build();
        execReqInTask(requestData, listener, JSONObject.class);
    }

    public void getReportType(IControlListener<JSONObject> listener) {
        String url = Globals.ServerURL + "/api/v2/driver_to_driver_report/report_type";
        RequestData requestData = RequestData.newBuilder()
                                             .url(url)
                                             .flag(16)
                                             .build();
        execReqInTask(requestData, listener, JSONObject.class);
    }

    public void postReport(int taskId, int toDid,int type, String content,
                           IControlListener<JSONObject> listener) {
        String url = Globals.ServerURL + "/api/v2/driver_to_driver_report";
        // Report fields go into the map with their Java types, three Integers and the content
        // string, and are sent by POST.
        HashMap<String, Object> params = new HashMap<>();
        params.put("task_id", taskId);
        params.put("to_did", toDid);
        params.put("type", type);
        params.put("content", content);
        RequestData requestData = RequestData.newBuilder()
                                             .url(url)
                                             .method("POST")
                                             .flag(16)
                                             .paramsMap(params)
                                             .build();
        execReqInTask(requestData, listener, JSONObject.class);
    }
}
