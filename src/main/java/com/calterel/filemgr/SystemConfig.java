/*
 * Static configuration loaded once from assets/SystemConfig.prop. init fills originalConfig, and
 * getProperty with its typed variants reads from it. getPorpertiesForList collects every value
 * whose key starts with a given prefix and caches the result in configs. CalterelFileCacheManager
 * uses it to find the cache-cleaner definitions.
 */
package com.calterel.filemgr;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;

/**
 * Context上下文配置管理类。
 * <p>
 * 读取配置，用于系统中非常变的一些变量。
 * 可读取int,float,boolean的值。
 * 也可读取某一集合的值。
 */
@SuppressWarnings("unchecked")
public class SystemConfig {
    
    
    
    /**
     * 值的原始表示
     */
    private static Map<String,String> originalConfig;
    
    /**
     * 转换后的不同类型的值
     */
    private static Map<String,Object> configs;
    
    /**
     * This is set to true only when a load reaches the end with at least one key; an empty file
     * returns before setting it.
     */
    private static boolean isInited;
    
    public static String getProperty(String key){
        // Reading a value before a successful init throws a RuntimeException instead of returning
        // null.
        if(!isInited){
            throw new RuntimeException("SystemConfig is not inited!");
        }
        if(originalConfig == null || originalConfig.size() == 0){
            return null;
        }
        return originalConfig.get(key);
    }
    
    public static int getIntPorperty(String key){
        return Integer.valueOf(getProperty(key));
    }
    
    public static float getFloatPorperty(String key){
        return Float.valueOf(getProperty(key));
    }
    
    public static boolean getBooleanPorperty(String key){
        String val = getProperty(key).toLowerCase().trim();
        return "true".equals(val) ? true : false;
    }
    
    /**
     * 读取List属性值
     *
     * @param key
     */
    public static List<String> getPorpertiesForList(String key){
        // Unlike getProperty, this returns null when the config has not been loaded.
        if(!isInited){
            return null;
        }
        // Matching ignores case and works by prefix. For example, "class_cache" matches
        // "class_cache1" and "CLASS_CACHE_img". The values come in HashMap iteration order.
        key = key.toLowerCase();
        if(originalConfig == null || originalConfig.size() == 0){
            return null;
        }
        List<String> list = null;
        //从配置集合中取值
        if(configs != null){
            list = (List<String>) configs.get(key);
        }else{
            // On the first call the cache map is only created, so the lookup falls through to the
            // scan below.
            initConfigs();
        }
        
        //配置集合中没有，从原始表示中取
        if(list == null){
            for(Entry<String,String> prop : originalConfig.entrySet()){
                String mapKey = prop.getKey();
                if(mapKey.toLowerCase().startsWith(key)){
                    if(list == null){
                        list = new ArrayList<String>();
                    }
                    list.add(prop.getValue());
                }
            }
            //放入集合中
            configs.put(key, list);
        }
        
        return list;
    }
    
    
    
    
    
    /**
     * 从assets中的配置文件读取配置
     */
    public static void init(Context context) {
        InputStream input = null;
        try {
            input = context.getAssets().open("SystemConfig.prop");
            Properties prop = new Properties();
            prop.load(input);
            Set<String> keys = prop.stringPropertyNames();
            if(keys.size() == 0){
                return;
            }
            originalConfig = new HashMap<String, String>();
            Iterator<String> iter = keys.iterator();
            while(iter.hasNext()){
                String key = iter.next();
                String value = prop.getProperty(key);
                originalConfig.put(key, value);
            }
            // Keys are copied as written, which is why getProperty is case-sensitive while
            // getPorpertiesForList is not.
            isInited = true;
        } catch (IOException e) {
            isInited = false;
        } finally {
            if(input != null){
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
    
    private static void initConfigs(){
        if(configs == null){
            configs = new HashMap<String, Object>();
        }
    }

    public static boolean isInited(){
        return isInited;
    }
}
