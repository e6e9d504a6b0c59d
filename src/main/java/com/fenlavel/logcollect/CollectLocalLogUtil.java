/*
 * Hands a location error text to the local log collector as a debug row with fixed labels.
 */
package com.fenlavel.logcollect;

class CollectLocalLogUtil {

    /**
     * 收集定位相关的日志
     * @param key 定位日志的错误信息
     */
    static void locateLog(String key) {
        CollectLogUtil.collectLocalLog(LogHelper.getContext(), LogConstant.Level.DEBUG, "locate and upload", "location", key, "", null);
    }
}
