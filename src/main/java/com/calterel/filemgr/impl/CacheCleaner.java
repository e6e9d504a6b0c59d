/*
 * Couples a separator, which picks the files in a directory, with an operator, which acts on each
 * picked file, so one cleaner applies one rule to one directory.
 */
package com.calterel.filemgr.impl;

import com.calterel.filemgr.ICacheCleaner;
import com.calterel.filemgr.ICacheOperatorStrategy;
import com.calterel.filemgr.ICacheSeperatorStrategy;

import java.io.File;
import java.util.List;

/**
 * 文件缓存清除器
 */
public class CacheCleaner implements ICacheCleaner {
    //文件分割策略
    private ICacheSeperatorStrategy seperator;
    //缓存操作策略
    private ICacheOperatorStrategy operator;

    //缓存目录
    private String cacheDir;
    
    public CacheCleaner(ICacheSeperatorStrategy seperator,
            ICacheOperatorStrategy operator,
            String cacheDir) {
        super();
        this.seperator = seperator;
        this.operator = operator;
        this.cacheDir = cacheDir;
    }

    /**
     * A null or empty selection does nothing. The operator's result for each file is ignored, so
     * one failed file does not stop the rest.
     */
    @Override
    public void clearCache() {
        //清除前分文件，符合要求的会被返回
        List<File> files = this.seperator.seperateCacheFile(cacheDir);
        
        //遍历处理
        if(files != null && files.size() > 0){
            for(File file : files){
                //操作
                operator.operateCacheFile(file);
            }
        }
    }

}
