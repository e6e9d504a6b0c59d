/*
 * Selects the oldest files once the direct files in a directory exceed a size limit given in
 * megabytes.
 */
package com.calterel.filemgr.impl;

import android.text.TextUtils;

import com.calterel.filemgr.AbstractFileCacheSeperator;
import com.calterel.filemgr.FileCacheConstants;
import com.calterel.filemgr.FileUtil;

import java.io.File;
import java.util.List;

public class CacheSizeSeperator extends AbstractFileCacheSeperator  {
    
    private float maxSize;
    
    private float descSize;

    @Override
    public List<File> seperateCacheFile(String cacheDir) {
        File cacheFile = new File(cacheDir);
        if(!cacheFile.exists() || !cacheFile.isDirectory()){
            return null;
        }
        
        //获取配置参数
        long totalSize = FileUtil.getSubfileSize(cacheFile);
        // This also covers the -1 that getSubfileSize returns for a missing directory.
        if(totalSize <= 0){
            return null;
        }
        try{
            // A missing or non-numeric "maxsize" makes Float.valueOf throw, and the catch returns
            // null.
            maxSize = Float.valueOf(this.getValue(FileCacheConstants.SIZE_SEPERATOR_MAX));
            //获取失败则不清除
            if(maxSize < 0){
                return null;
            }
            String descSizeValue = this.getValue(FileCacheConstants.SIZE_SEPERATOR_DESC);
            descSize = 0;
            if(TextUtils.isEmpty(descSizeValue)){
                //若目标值未配置，则直接设置为max
                descSize = maxSize;
            }else{
                descSize = Float.valueOf(descSizeValue);
            }
            
        }catch(Exception e){
            //转换失败则默认为不清缓存
            return null;
        }
        
        //检测是否要分割
        List<File> result = null;
        // Both limits are in MB: maxsize 10 means 10 × 1024 × 1024 = 10,485,760 bytes.
        if(totalSize > maxSize * 1024 * 1024){
            File[] subfileArr = FileUtil.getSubfile(cacheFile);
            List<File> subfileList = FileUtil.sortFileList(subfileArr);
            //开始分割
            int startIndex = -1;//截取开始角标
            long currSize = 0;//当前累计
            for(int i = 0;i < subfileList.size() ; i++){
                File file = subfileList.get(i);
                currSize += file.length();
                //累计超过目标大小则为开始截取的角标
                if(currSize > Math.min(descSize, maxSize) * 1024 * 1024 && startIndex < 0){
                    startIndex = i;
                }
                //超过限制则完成该次截取
                if(currSize > maxSize * 1024 * 1024){
                    //截取
                    return subfileList.subList(startIndex, subfileList.size());
                }
            }
        }
        // Returns null when the total is not over the limit.
        return result;
    }

}
