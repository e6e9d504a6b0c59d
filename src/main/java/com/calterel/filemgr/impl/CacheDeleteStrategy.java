package com.calterel.filemgr.impl;

import com.calterel.filemgr.FileUtil;
import com.calterel.filemgr.ICacheOperatorStrategy;

import java.io.File;

/**
 * 缓存删除策略
 */
public class CacheDeleteStrategy implements ICacheOperatorStrategy {

    @Override
    public boolean operateCacheFile(File file) {
        // Recursive delete; false if any part could not be removed.
        return FileUtil.deleteFile(file);
    }

}
