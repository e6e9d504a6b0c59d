/*
 * Uploads a piece of log text as a POST to a fixed absolute url rather than a server path, and
 * passes the reply back as a plain String.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.util.SystemUtil;

import java.util.HashMap;
import com.fenlavel.logcollect.CommonUtils;

public class DiagnosisControl extends NetControl {

    public void uploadLog(String logType, String logData, IControlListener<String> listener) {
        // The capacity of 3 matches the three entries put below; log_source comes from
        // CommonUtils.getClient, not from the caller.
        HashMap<String, Object> params = new HashMap<String, Object>(3);
        params.put("log_source", CommonUtils.getClient());
        params.put("log_type", logType);
        params.put("log_data", logData);

        RequestData requestData = RequestData.newBuilder()
                .url("http://applog.example/upload_log.php")
                .method("POST")
                .flag(16)
                .paramsMap(params)
                .build();
        execReqInTask(requestData, listener, String.class);
    }

}
