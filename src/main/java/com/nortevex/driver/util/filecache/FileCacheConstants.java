package com.nortevex.driver.util.filecache;

/**
 * 缓存处理使用了策略模式，而经常配置的参数相同，将这些参数提出来
 *
 */
public interface FileCacheConstants {

    /**
     * 时间限制
     */
    String TIME_SEPERATOR_LIMIT = "time";

    /**
     * 数量触发最大值
     */
    String COUNT_SEPERATOR_TRIGGER = "trigger";

    /**
     * 目标值
     */
    String COUNT_SEPERATOR_DESC = "desc";

    /**
     * 目标值
     */
    String SIZE_SEPERATOR_DESC = "descsize";

    /**
     * 大小触发最大值
     */
    String SIZE_SEPERATOR_MAX = "maxsize";

}
