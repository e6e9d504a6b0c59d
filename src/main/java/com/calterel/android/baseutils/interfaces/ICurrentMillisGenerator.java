package com.calterel.android.baseutils.interfaces;

/**
 * 当前时间毫秒值生成器
 */

public interface ICurrentMillisGenerator {
    /**
     * @return 获取当前时间的毫秒值
     */
    long getCurrentMillis();
}
