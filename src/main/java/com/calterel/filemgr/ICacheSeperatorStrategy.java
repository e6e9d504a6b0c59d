package com.calterel.filemgr;

import java.io.File;
import java.util.List;

/**
 * 缓存分割策略
 */
public interface ICacheSeperatorStrategy {
    
    /**
     * 分区缓存文件
     *
     * @param cacheDir 缓存文件夹
     */
    List<File> seperateCacheFile(String cacheDir);
}
