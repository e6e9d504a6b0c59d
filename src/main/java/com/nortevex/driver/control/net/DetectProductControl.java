/*
 * Checks a server by requesting "/status" under the given domain, with flag 16 set, and passes the
 * reply to the listener as a raw fastjson JSONObject.
 */
package com.nortevex.driver.control.net;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;

/**
 * 检测产品
 *
 */
public class DetectProductControl extends NetControl {

    /**
     * 检测环境
     *
     * @param finalDomain 域名
     * @param listener    回调
     */
    public void detectProductEnv(String finalDomain, IControlListener<JSONObject> listener) {

        String status = "/status";
        // Plain concatenation adds no separator, so a domain that already ends in "/" produces a
        // url ending in "//status".
        String url = finalDomain + status;
        RequestData reqData = RequestData.newBuilder()
                .flag(16)
                .url(url)
                .build();

        execReqInTask(reqData, listener, JSONObject.class);
    }
}
