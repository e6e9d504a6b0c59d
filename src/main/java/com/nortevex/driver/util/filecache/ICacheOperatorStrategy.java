package com.nortevex.driver.util.filecache;

import java.io.File;

/**
 * 缓存操作
 */
public interface ICacheOperatorStrategy {

    /**
     * 对缓存文件进行操作
     * @param cacheFile 缓存文件
     */
    boolean operateCacheFile(File cacheFile);
}
