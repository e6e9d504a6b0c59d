package com.nortevex.driver.util.filecache;

/**
 * 缓存清理接口
 */
public interface ICacheCleaner {

    /**
     * 清除所有需要清除的缓存文件
     */
    void clearCache();
}
