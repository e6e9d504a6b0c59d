/*
 * Parameter keys read by the separators: "time" by CacheTimeSeperator, "maxsize" and "descsize" by
 * CacheSizeSeperator, and "trigger" and "desc" by CacheCountSeperator.
 */
package com.calterel.filemgr;

public interface FileCacheConstants {
    
    /**
     * 时间分割符
     */
    public final String TIME_SEPERATOR_LIMIT = "time";
    
    /**
     * 大小分割符。
     */
    public final String SIZE_SEPERATOR_MAX = "maxsize";
    
    /**
     * 大小分割符，删除目标
     */
    public final String SIZE_SEPERATOR_DESC = "descsize";
    
    /**
     * 根据数量大分割
     */
    public final String COUNT_SEPERATOR_TRIGGER = "trigger";
    
    /**
     * 根据数量大分割目标
     */
    public final String COUNT_SEPERATOR_DESC = "desc";

}
