/*
 * Requests for district lists and for reporting another driver. The district calls expand their
 * path with AppUtil.getWholeRequestUrl, while the report calls prefix Globals.ServerURL
 * themselves. All four set flag 16 and parse the reply into a fastjson JSONObject.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.util.AppUtil;

import java.util.HashMap;

public class SearchTaskControl extends NetControl {

    public void getWHDistrictList(String param, IControlListener<JSONObject> listener) {
        // The city value is joined into the query as given, with no encoding done here.
        String url = "/api/v2/config/get_districts_by_city?city=" + param;
        url = AppUtil.getWholeRequestUrl(url);
        RequestData requestData = RequestData.newBuilder().flag(16).url(url).build();
        execReqInTask(requestData, listener, JSONObject.class);
    }

    /**
     * Works like getWHDistrictList, except that the caller passes the whole path with its query.
     */
    public void getDistrictList(String url, IControlListener<JSONObject> listener) {
        url = AppUtil.getWholeRequestUrl(url);
        RequestData requestData = RequestData.newBuilder().flag(16).url(url).build();
        execReqInTask(requestData, listener, JSONObject.class);
    }

    public void getReportType(IControlListener<JSONObject> listener) {
        String url = Globals.ServerURL + "/api/v2/driver_to_driver_report/report_type";
        RequestData requestData = RequestData.newBuilder().url(url).flag(16).build();
        execReqInTask(requestData, listener, JSONObject.class);
    }

    public void postReport(int task_id, int to_did, int type, String content, IControlListener<JSONObject> listener) {
        String url = Globals.ServerURL + "/api/v2/driver_to_driver_report";
        HashMap<String ,Object> param = new HashMap<String, Object>();
        // The ids and the type are sent as boxed ints, and content is sent as given.
        param.put("task_id", task_id);
        param.put("to_did", to_did);
        param.put("type", type);
        param.put("content", content);

        RequestData requestData = RequestData.newBuilder().url(url).method("POST").flag(16)
                                        .paramsMap(param)
                                        .build();
        execReqInTask(requestData, listener, JSONObject.class);
    }
}
