package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.SystemUtil;

import java.util.HashMap;
import com.fenlavel.logcollect.CommonUtils;

/**
 * 诊断
 *
 */
public class DiagnosisControl extends NetControl {
    /** Global setting: a log upload address set here is used in place of the fixed one. */
    public static final String LOG_URL = "log_url";

    /**
     * 上传日志
     *
     * @param logType  日志类型
     * @param logData  日志内容
     * @param listener 回调
     */
    public void uploadLog(String logType, String logData, IControlListener<String> listener) {

        // Capacity 3 matches the three fields put below.
        HashMap<String, Object> map = new HashMap<String, Object>(3);

        map.put("log_source", CommonUtils.getClient());
        map.put("log_type", logType);
        map.put("log_data", logData);

        // This goes to a fixed full url rather than an API path, with flag 16. The reply is read
        // as a plain String.
        RequestData reqData = RequestData.newBuilder()
                .url(Session.getGlobalString(LOG_URL, "http://203.0.113.10/upload_log.php"))
                .method("POST")
                .flag(16)
                .paramsMap(map)
                .build();

        execReqInTask(reqData, listener, String.class);
    }
}
