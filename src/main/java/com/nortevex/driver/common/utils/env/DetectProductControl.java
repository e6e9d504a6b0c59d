/*
 * Sends a request to the "/status" path under the given base url and passes the response, parsed
 * as a JSONObject, to the listener through NetControl's execReqInTask.
 */
package com.nortevex.driver.common.utils.env;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.tools.net.NetControl;

public class DetectProductControl extends NetControl {

    public void detectProductEnv(String url, IControlListener<JSONObject> listener) {
        String queryUrl = url + "/status";
        RequestData request = RequestData.newBuilder()
                .flag(16)
                .url(queryUrl)
                .build();
        execReqInTask(request, listener, JSONObject.class);
    }
}
