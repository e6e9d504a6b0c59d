package com.calterel.filemgr;

import java.io.File;

/**
 * 缓存操作策略
 */
public interface ICacheOperatorStrategy {
    
    /**
     * 操作缓存文件
     *
     * @param file
     */
    boolean operateCacheFile(File file);
}
