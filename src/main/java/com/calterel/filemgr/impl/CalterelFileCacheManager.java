/*
 * Builds cache cleaners from config entries and runs them on a background thread. init loads
 * SystemConfig if needed, reads every value whose key starts with "class_cache", turns each one
 * into a CacheCleaner with createCleanerByString, and adds it to the static list. clear runs all
 * collected cleaners one after another on a new thread.
 */
package com.calterel.filemgr.impl;

import android.content.Context;
import android.text.TextUtils;

import com.calterel.filemgr.AbstractFileCacheSeperator;
import com.calterel.filemgr.ICacheOperatorStrategy;
import com.calterel.filemgr.SystemConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件缓存管理器
 */
public class CalterelFileCacheManager {
    
    /**
     * Each call to init appends to this shared list, so calling init twice adds the configured
     * cleaners again.
     */
    static List<CacheCleaner> cleaners;
     
    public static void init(Context context,boolean clearNow,String cacheDir) {
        if(!SystemConfig.isInited()){
            SystemConfig.init(context);
        }
        // If no entries are found, init returns before creating cleaners, and clearNow is ignored.
        List<String> cacheClasses = SystemConfig.getPorpertiesForList("class_cache");
        if(cacheClasses == null || cacheClasses.size() == 0){
            return;
        }
        if(cleaners == null){
            cleaners = new ArrayList<CacheCleaner>();
        }
        //遍历各种缓存清除规则
        for(String classArr : cacheClasses){
            try {
                //组装缓存处理器
                CacheCleaner cleaner = createCleanerByString(cacheDir, classArr);
                cleaners.add(cleaner);
            } catch (Exception e) {
                //若出现异常，则直接抛出
                throw new RuntimeException(e);
            }
        }
        if(clearNow){
            clear();
        }
    }
    
    
    /**
     * 在后台线程中执行所有缓存清除器
     */
    public static void clear(){
        // Cleaners run one at a time on this one thread, and clear returns at once without waiting
        // for them.
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                if(cleaners != null && cleaners.size() > 0){
                    for(CacheCleaner cleaner : cleaners){
                        //执行清除
                        cleaner.clearCache();
                    }
                }
            }
        }).start();
    }

    /**
     * 创建缓存清除器
     *
     * @param cacheDir 工作目录，配置中若有子目录，则拼在此目录后。
     * @param classInfoStr 格式如:SeperatorClassName?param1=val1,OperatorClassName[,子目录]
     */
    private static CacheCleaner createCleanerByString(
            String cacheDir,
            String classInfoStr) throws ClassNotFoundException, 
                                IllegalAccessException, 
                                InstantiationException {
        // Example: ".impl.CacheSizeSeperator?maxsize=10&descsize=6,-d,/thumbs" with cacheDir
        // "/data/cache" gives a size separator with those parameters, the delete strategy, and the
        // directory "/data/cache/thumbs". An entry with no comma throws at index 1 below.
        String[] classInfoArr = classInfoStr.split(",");
        
        String seperatorInfo = classInfoArr[0];
        /** 解析classname和param */
        String[] seperatorInfoParts = seperatorInfo.split("\\?");
        String cacheSeperatorClassName = seperatorInfoParts[0];
        String seperatorParam = "";
        if(seperatorInfoParts.length > 1){
            // Only the text between the first and second "?" becomes the parameter string.
            seperatorParam = seperatorInfoParts[1];
        }
        
        /** 解析操作器和目标目录 */
        String cacheOperatorClassName = classInfoArr[1];
        if("-d".equals(cacheOperatorClassName)){
            //若为-d标识为默认删除器
            cacheOperatorClassName = ".impl.CacheDeleteStrategy";
        }
        if(classInfoArr.length == 3){
            //配置了子目录则拼接
            cacheDir += classInfoStr.split(",")[2];
        }else if(classInfoArr.length == 2){
            //跟目录
        }else{
            // Any other part count sets the directory to an empty string.
            cacheDir = "";
        }
        
        
        //检测是否为包名缩略
        if(cacheSeperatorClassName.startsWith(".")){
            // A leading "." adds class_base_package as a prefix. If that is com.calterel.filemgr,
            // ".impl.CacheSizeSeperator" becomes com.calterel.filemgr.impl.CacheSizeSeperator.
            cacheSeperatorClassName = SystemConfig.getProperty("class_base_package") +
                                                cacheSeperatorClassName;
        }
        // The same prefixing applies to the operator, including the default that "-d" expands to.
        if(cacheOperatorClassName.startsWith(".")){
            cacheOperatorClassName = SystemConfig.getProperty("class_base_package") +
                    cacheOperatorClassName;
        }
        
        //初始化分割器和执行器
        AbstractFileCacheSeperator cacheSeperator = (AbstractFileCacheSeperator) 
                            Class.forName(cacheSeperatorClassName).newInstance();
        //如果有参数，则设置参数
        if(!TextUtils.isEmpty(seperatorParam)){
            cacheSeperator.setParameter(seperatorParam);
        }
        ICacheOperatorStrategy cacheOperator = 
                (ICacheOperatorStrategy) Class.forName(cacheOperatorClassName).newInstance();
        
        //组装缓存处理器
        return new CacheCleaner(cacheSeperator, cacheOperator, cacheDir);
    }

}
