/*
 * Probes a server by requesting the status path under a base url given by the caller, and reads
 * the reply as a raw JSONObject.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;

public class DetectProductControl extends NetControl {

    /**
     * 检测生产环境的接口,测试环境也可以
     *
     * @param url
     * @param listener
     */
    public void detectProductEnv(String url, IControlListener<JSONObject> listener) {

        // The suffix is appended with no check, so a base that ends in a slash yields a double
        // slash before status.
        String fixUrl = url +"/status";

        RequestData requestData = RequestData.newBuilder()
                .flag(16)
                .url(fixUrl)
                .build();

        execReqInTask(requestData, listener, JSONObject.class);
    }
}
