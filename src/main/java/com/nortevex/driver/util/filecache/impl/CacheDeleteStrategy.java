/*
 * Operator that deletes each file it is handed and returns the result of FileUtil.deleteFile.
 */
package com.nortevex.driver.util.filecache.impl;

import com.nortevex.driver.util.FileUtil;
import com.nortevex.driver.util.filecache.ICacheOperatorStrategy;

import java.io.File;

public class CacheDeleteStrategy implements ICacheOperatorStrategy {

    @Override
    public boolean operateCacheFile(File cacheFile) {
        return FileUtil.deleteFile(cacheFile);
    }
}
