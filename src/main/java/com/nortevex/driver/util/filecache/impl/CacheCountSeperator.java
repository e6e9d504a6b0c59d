/*
 * Picks files to clean by count. Once a directory holds at least the trigger number of entries,
 * the entries after the first desc positions of the sorted list are returned. Both numbers are
 * read from the configured parameters on every call.
 */
package com.nortevex.driver.util.filecache.impl;

import com.nortevex.driver.config.DefaultParameterConfig;
import com.nortevex.driver.util.FileUtil;
import com.nortevex.driver.util.filecache.FileCacheConstants;
import com.nortevex.driver.util.filecache.ICacheSeperatorStrategy;

import java.io.File;
import java.util.List;

public class CacheCountSeperator extends DefaultParameterConfig implements ICacheSeperatorStrategy {

    private int triggerCount;
    private int descCount;

    /**
     * 根据个数分离缓存文件
     */
    @Override
    public List<File> seperateCacheFile(String directory) {

        List<File> result = null;
        File dir = new File(directory);

        if (dir.exists() && dir.isDirectory()) {
            File[] files = FileUtil.getSubfile(dir);
            if (files == null || files.length == 0) {
                //空表示不做处理
                return result;
            }

            //判断列表个数时需要的参数
            try {
                // A missing or non-numeric value throws here and is caught below, so a bad
                // configuration returns null and nothing is cleaned.
                triggerCount = Integer.valueOf(params.get(FileCacheConstants.COUNT_SEPERATOR_TRIGGER));
                if (triggerCount <= 0) {
                    return result;
                }

                descCount = Integer.valueOf(params.get(FileCacheConstants.COUNT_SEPERATOR_DESC));
                if (descCount <= 0) {
                    descCount = triggerCount;
                }
            } catch (Exception e) {
                //参数读取有问题时整个都不删除
                return result;
            }

            int length = (files == null ? 0 : files.length);
            if (length >= triggerCount) {
                // Example: trigger 10, desc 5 and 12 files return positions 5 to 11, which is
                // seven files. Math.min keeps the start inside the list when desc is larger than
                // the file count.
                result = FileUtil.sortFileList(files).subList(Math.min(descCount, files.length), files.length);
            }

        }
        return result;
    }

}
