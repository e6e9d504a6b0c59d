/*
 * Selects files whose last-modified time is older than a configured age. The age is given as a
 * number with an optional d, h, m or s suffix, and a number without a suffix means days.
 */
package com.calterel.filemgr.impl;

import android.text.TextUtils;

import com.calterel.filemgr.AbstractFileCacheSeperator;
import com.calterel.filemgr.FileCacheConstants;
import com.calterel.filemgr.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据时间分割
 */
public class CacheTimeSeperator extends AbstractFileCacheSeperator  {

    private int limitDay;

    @Override
    public List<File> seperateCacheFile(String cacheDir) {
        File cacheFile = new File(cacheDir);
        if(!cacheFile.exists() || !cacheFile.isDirectory()){
            return null;
        }
        
        //获取配置参数
        String daysString = this.getValue(FileCacheConstants.TIME_SEPERATOR_LIMIT);
        //未配置则不清缓存
        if(TextUtils.isEmpty(daysString)){
            return null;
        }
        //时间单位。若不带单位则默认为天
        String timeUnit = daysString.charAt(daysString.length() - 1) + "";
        timeUnit = timeUnit.toLowerCase();
        boolean isUnitDay = "d".equals(timeUnit);
        if(daysString.toLowerCase().endsWith("d")
            || daysString.toLowerCase().endsWith("h")
            || daysString.toLowerCase().endsWith("m")
            || daysString.toLowerCase().endsWith("s")){
            //设置后过滤参数
            daysString = daysString.substring(0, daysString.length() - 1);
        }
        // A value with no suffix, such as "7", keeps the day length of 86,400,000 ms.
        long unitTimeLength = 24 * 60 * 60 * 1000;//默认按天
        if(!isUnitDay){
            if("h".equals(timeUnit)){
                unitTimeLength = 60 * 60 * 1000;
            }else if("m".equals(timeUnit)){
                unitTimeLength = 60 * 1000;
            }else if("s".equals(timeUnit)){
                unitTimeLength = 1 * 1000;
            }
        }
        try{
        	// A non-numeric remainder, such as "1.5d", throws and gives null; a negative age also
        	// gives null.
        	this.limitDay = Integer.valueOf(daysString);
            if(limitDay < 0){
                return null;
            }
        }catch(Exception e){
        	return null;
        }

        //获得所有需要删除的文件
        File[] subfileArr = FileUtil.getSubfile(cacheFile);
        if(subfileArr == null || subfileArr.length == 0){
            return null;
        }
        
        //获得设定的缓存时间
        List<File> fileList = new ArrayList<File>();
        long currentTime = System.currentTimeMillis();
        // limitDay is promoted to long here. For example, "12h" gives 12 × 3,600,000 = 43,200,000
        // ms.
        long limitTimeLength = limitDay * unitTimeLength;
        for(File file : subfileArr){
            //判断是否删除过期的
            if(currentTime - file.lastModified() > limitTimeLength){
                fileList.add(file);
            }
        }
        // Unlike the other early exits, this returns an empty list, not null, when no file is old
        // enough.
        return fileList;
    }

}
