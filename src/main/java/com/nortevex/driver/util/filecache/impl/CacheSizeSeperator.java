/*
 * Picks files to clean by total directory size, with sizes configured in megabytes. When the
 * directory total exceeds maxsize, the sorted file list is walked and file lengths are summed to
 * find where trimming starts. Parameters are read again on each call, and null means there is
 * nothing to clean.
 */
package com.nortevex.driver.util.filecache.impl;

import com.nortevex.driver.config.DefaultParameterConfig;
import com.nortevex.driver.util.FileUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.filecache.FileCacheConstants;
import com.nortevex.driver.util.filecache.ICacheSeperatorStrategy;

import java.io.File;
import java.util.List;

public class CacheSizeSeperator extends DefaultParameterConfig implements ICacheSeperatorStrategy {

    private float maxSize;
    private float descSize;

    /**
     * 根据目录总大小，分离缓存文件列表
     */
    @Override
    public List<File> seperateCacheFile(String directory) {
        File dir = new File(directory);
        List<File> result = null;
        if (dir.exists() && dir.isDirectory()) {

            long totalSize = FileUtil.getSubfileSize(dir);
            // A total of zero, such as an empty directory, returns before any parameter is read.
            if (totalSize <= 0) {
                return result;
            }

            //最大值的设定低于0时不做处理
            try {
                maxSize = Float.valueOf(params.get(FileCacheConstants.SIZE_SEPERATOR_MAX));
                // A negative maxsize turns the check off. Zero makes any non-empty directory
                // exceed the limit.
                if (maxSize < 0){
                    return null;
                }
                String desc =  params.get(FileCacheConstants.SIZE_SEPERATOR_DESC);
                descSize = 0;
                // Without descsize, the cut point falls where the running total first passes
                // maxsize itself.
                if (StringUtil.isEmpty(desc)) {
                    descSize = maxSize;
                } else {
                    descSize = Float.valueOf(desc);
                }
            } catch (Exception e) {

                //参数读取有问题时不做任何处理
                return result;
            }

            // Example: maxsize 50 gives a limit of 52,428,800 bytes.
            if (totalSize > maxSize * 1024 * 1024) {
                List<File> allFiles = FileUtil.sortFileList(FileUtil.getSubfile(dir));

                long sumSize = 0;
                // index marks where the running total first passes descSize, or maxSize when that
                // is lower. Take descsize 30 and
                // maxsize 50 with 10 MB files: index becomes 3, the total passes 50 MB at the
                // sixth file, and files from index 3 on are returned.
                int index = -1;
                for (int i = 0; i < allFiles.size(); i++) {
                    File file = allFiles.get(i);

                    sumSize = sumSize + file.length();
                    //累计大小首次超过目标值时记录分割位置
                    if (sumSize > Math.min(descSize, maxSize) * 1024 * 1024  && index < 0) {
                        index = i;
                    }

                    //累计大小超过最大值时截取数据
                    if (sumSize > maxSize * 1024 * 1024) {
                        // The returned list is a subList view over the sorted list. If the running
                        // total never passes maxsize, the method falls through and returns null.
                        result = allFiles.subList(index, allFiles.size());
                        return result;
                    }
                }
            }
        }
        return result;
    }

}
