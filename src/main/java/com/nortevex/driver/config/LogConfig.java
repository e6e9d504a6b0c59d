/*
 * Mutable static switches for log collection and upload; UPLOAD_INTERVAL is 6*60*60*1000 =
 * 21,600,000 ms.
 */
package com.nortevex.driver.config;

public class LogConfig {
    /** 收集错误日志 */
    public static boolean SHOULD_COLLECT_NET_ERROR_LOG = true;
    /** 收集操作orz日志 待优化或去除 */
    public static boolean SHOULD_COLLECT_LOG = true;
    /** 调试日志, 待优化或去除 */
    public static boolean SHOULD_COLLECT_DEBUG_LOG = false;

    /** 上传日志 */
    public static boolean SHOULD_UPLOAD_LOG = true;

    /** 上传间隔6小时 */
    public static long UPLOAD_INTERVAL = 6 * 60 * 60 * 1000L;

    /** 业务日志*/
    public static boolean SHOULD_COLLECT_BUSINESS_LOG = false;

    /**
     * set debug mode
     */
    public static void setDebugMode(boolean on) {
        // Only the net-error, general and upload flags follow the switch; debug and business
        // logging keep their own values.
        SHOULD_COLLECT_NET_ERROR_LOG = on;
        SHOULD_COLLECT_LOG = on;
        SHOULD_UPLOAD_LOG = on;
    }

}
