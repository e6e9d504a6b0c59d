/*
 * Runs lookups used around task searching and driver reports: the districts of a city, the report
 * types, and posting a report against another driver. Every reply is parsed as a raw fastjson
 * JSONObject, so callers read fields by key rather than through a bean. Requests go through the
 * inherited execReqInTask, which delivers results to the given listener.
 */
package com.nortevex.driver.components.task.api;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.util.AppUtil;

import java.util.Map;

/**
 * @ClassName: SearchTaskControl
 * @ClassDescription: 查询订单的网络请求Control
 */
public class SearchTaskControl extends NetControl {
    /**
     * 获取某个城市的所有行政区
     *
     * @param city
     * @param listener
     */
    public void getWHDistrictList(String city, IControlListener<JSONObject> listener) {
        // The city is passed as a query parameter to a path on the app's server.
        RequestData requestData = RequestData.newBuilder().flag(16)
                .pathUrl("/api/v2/config/get_districts_by_city")
                .params("city", city).build();
        this.execReqInTask(requestData, listener, JSONObject.class);
    }

    /**
     * 获取行政区列表
     *
     * @param city
     * @param listener
     */
    public void getDistrictList(String city, IControlListener<JSONObject> listener) {
        // Here the complete address comes from AppUtil.getWholeRequestUrl(city) and is set with
        // url rather than pathUrl, so the request goes to whatever address that helper returns.
        String url = AppUtil.getWholeRequestUrl(city);
        RequestData requestData = RequestData.newBuilder().flag(16)
                .url(url).build();
        this.execReqInTask(requestData, listener, JSONObject.class);
    }

    /**
     * 获取举报类型
     *
     * @param listener
     */
    public void getReportType(IControlListener<JSONObject> listener) {
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/driver_to_driver_report/report_type")
                .flag(16).build();
        execReqInTask(requestData, listener, JSONObject.class);
    }

    /**
     * 举报司机
     */
    public void postReport(int taskId, int toDriverId, int reportType,
                           String content, IControlListener<JSONObject> listener) {
        Map<String, Object> params = new ArrayMap<>();
        // The reported driver's id goes under to_did and the report category under type, alongside
        // the task id and the free-text content.
        params.put("task_id", taskId);
        params.put("to_did", toDriverId);
        params.put("type", reportType);
        params.put("content", content);
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/driver_to_driver_report")
                .method("POST")
                .flag(16).paramsMap(params).build();
        execReqInTask(requestData, listener, JSONObject.class);
        params.clear();
    }
}
