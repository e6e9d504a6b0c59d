package com.calterel.filemgr;

/**
 * 缓存清除器
 */
public interface ICacheCleaner {
    
    /**
     * 清除缓存
     */
    void clearCache();

}
