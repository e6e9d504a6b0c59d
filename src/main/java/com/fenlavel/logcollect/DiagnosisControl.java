package com.fenlavel.logcollect;

import android.preference.PreferenceManager;
import android.support.v4.util.ArrayMap;

import com.fenlavel.common.SimpleControl;

import java.util.Map;

class DiagnosisControl extends LogBaseControl {
    /** Default-prefs key: a log upload address set here is used in place of the fixed one. */
    static final String LOG_URL = "log_url";

    /**
     * 上传诊断类型
     *
     * @param logType  数据类型 设备识别码-时间
     * @param logData  数据内容
     * @param listener 回调
     */
    void uploadLog(String logType, String logData, SimpleControl.IListener<String> listener) {
        // POST fields are log_source (client id), log_type and log_data; excuteInTask sends them
        // and expects a String response.
        Map<String, Object> map = new ArrayMap<String, Object>();
        map.put("log_source", CommonUtils.getClient());
        map.put("log_type", logType);
        map.put("log_data", logData);
        String logUploadUrl = PreferenceManager.getDefaultSharedPreferences(LogHelper.getContext())
                .getString(LOG_URL, "http://applog.example/upload_log.php");
        this.excuteInTask("POST", map, logUploadUrl, listener, String.class);
        map.clear();
    }
}
