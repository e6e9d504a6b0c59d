/*
 * Keeps only the newest files once a directory holds too many, selecting the older ones for the
 * operator.
 */
package com.calterel.filemgr.impl;

import com.calterel.filemgr.AbstractFileCacheSeperator;
import com.calterel.filemgr.FileCacheConstants;
import com.calterel.filemgr.FileUtil;

import java.io.File;
import java.util.List;

/**
 * 根据数量分割
 */
public class CacheCountSeperator extends AbstractFileCacheSeperator {
    
    
    private int triggerCount;
    
    private int descCount;

    @Override
    public List<File> seperateCacheFile(String cacheDir) {
        File cacheFile = new File(cacheDir);
        if(!cacheFile.exists() || !cacheFile.isDirectory()){
            return null;
        }
        
        //获得所有需要删除的文件
        File[] subfileArr = FileUtil.getSubfile(cacheFile);
        if(subfileArr == null || subfileArr.length == 0){
            return null;
        }
        
        //获取配置参数
        try{
            // A missing or non-numeric "trigger" makes valueOf throw, and the catch below returns
            // null, so nothing is cleaned.
            triggerCount = Integer.valueOf(this.getValue(FileCacheConstants.COUNT_SEPERATOR_TRIGGER));
            //获取失败则不清除
            if(triggerCount <= 0){
                return null;
            }
            descCount = Integer.valueOf(this.getValue(FileCacheConstants.COUNT_SEPERATOR_DESC));
            if(descCount <= 0){
                // When "desc" is zero or negative, the directory is cut back to the trigger count.
                descCount = triggerCount;
            }
        }catch(Exception e){
            //转换失败则默认为不清缓存
            return null;
        }
        
        //判断是否符合触发条件
        if((subfileArr == null ? 0 : subfileArr.length) >= triggerCount){
            //符合删除条件则返回参数的切片
            List<File> fileList = FileUtil.sortFileList(subfileArr);
            //按切割后返回
            return fileList.subList(Math.min(descCount, subfileArr.length), subfileArr.length);
        }
        return null;
    }

}
