/*
 * Shared string and flag constants. collectNetLog compares request URLs with the upload-log URL
 * here and skips logging those requests.
 */
package com.fenlavel.logcollect;

public interface Constants {
    String LOG_TAG = "log_collect";
    String EMPTY = "";

    public static final boolean DEBUG = true;

    public static final String ALIYUN_UPLOAD_LOG_PHP = "http://applog.example/upload_log.php";
    public static final String EXTRA_D_LOCATION = "extra_driver_location";
    public static final String NET_TRAFFIC = "net_traffic";
}
