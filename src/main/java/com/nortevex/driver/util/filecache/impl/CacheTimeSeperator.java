/*
 * Picks files to clean by age. The "time" parameter is a count with an optional d, h, m or s
 * suffix. Each file from FileUtil.getSubfile whose last-modified time is older than that span is
 * returned in a new list.
 */
package com.nortevex.driver.util.filecache.impl;

import com.nortevex.driver.config.DefaultParameterConfig;
import com.nortevex.driver.util.FileUtil;
import com.nortevex.driver.util.filecache.FileCacheConstants;
import com.nortevex.driver.util.filecache.ICacheSeperatorStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CacheTimeSeperator extends DefaultParameterConfig implements ICacheSeperatorStrategy {

    private int limitDay;

    /**
     * 根据时间限制来分离缓存文件，超过规定时间的文件都被分离出来
     */
    @Override
    public List<File> seperateCacheFile(String directory) {
        //默认是以天为单位
        long deleteTimes = 24 * 60 * 60 * 1000;
        List<File> result  = null;
        File dir = new File(directory);
        if (dir.exists() && dir.isDirectory()) {
            String time = params.get(FileCacheConstants.TIME_SEPERATOR_LIMIT);
            if (time == null || time.isEmpty()) {
                return result;
            }
            // The unit is the last character, taken before any stripping. With no recognised
            // suffix, deleteTimes keeps its default of one day and the whole string is parsed as
            // the count, so "7" means seven days.
            String unit = "" + time.charAt(time.length() - 1);
            unit = unit.toLowerCase();
            if (time.toLowerCase().endsWith("d") || time.toLowerCase().endsWith("h") || time.toLowerCase().endsWith("m")
                    || time.toLowerCase().endsWith("s")) {
                time = time.substring(0, time.length() - 1);
            }
            if ("d".equals(unit)) {
                deleteTimes = 24 * 60 * 60 * 1000;
            } else if ("h".equals(unit)) {
                deleteTimes = 60 * 60 * 1000;
            } else if ("m".equals(unit)) {
                deleteTimes = 60 * 1000;
            } else if ("s".equals(unit)) {
                deleteTimes = 1000;
            }

            try {
                // A negative or non-numeric count returns null. Zero selects every file modified
                // before the current millisecond.
                limitDay = Integer.valueOf(time);
                if (limitDay < 0) {
                    return null;
                }
            } catch (Exception e) {
                return result;
            }


            File[] files = FileUtil.getSubfile(dir);
            if (files == null || files.length == 0) {
                return result;
            }

            result  = new ArrayList<File>();
            long nowTime = System.currentTimeMillis();
            // Example: "12h" gives 3,600,000 times 12, or 43,200,000 ms. The product is computed
            // as a long because deleteTimes is long.
            long limit = deleteTimes * limitDay;
            for (File file : files) {
                if (nowTime - file.lastModified() > limit) {
                    result.add(file);
                }
            }
        }
        return result;
    }



}
