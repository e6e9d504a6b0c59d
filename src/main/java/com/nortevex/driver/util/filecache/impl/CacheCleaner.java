/*
 * Connects one separator and one operator to a directory: clearCache asks the separator which
 * files under cacheDir to handle, then passes each returned file to the operator in list order.
 */
package com.nortevex.driver.util.filecache.impl;

import com.nortevex.driver.util.filecache.ICacheCleaner;
import com.nortevex.driver.util.filecache.ICacheOperatorStrategy;
import com.nortevex.driver.util.filecache.ICacheSeperatorStrategy;

import java.io.File;
import java.util.List;

public class CacheCleaner implements ICacheCleaner {

    private ICacheSeperatorStrategy seperator;
    private ICacheOperatorStrategy operator;
    private String cacheDir; //缓存文件目录，如果不配制使用默认的缓存目录

    public CacheCleaner(ICacheSeperatorStrategy seperate, ICacheOperatorStrategy operate,
                        String cacheDir) {

        this.seperator = seperate;
        this.operator = operate;
        this.cacheDir = cacheDir;
    }

    @Override
    public void clearCache() {

        List<File> files = this.seperator.seperateCacheFile(this.cacheDir);
        // Separators return null when there is nothing to do. The operator's boolean result is
        // ignored, so a file that fails does not stop the rest.
        if (files != null && files.size() > 0) {
            for (File file : files) {
                operator.operateCacheFile(file);
            }
        }
    }
}
