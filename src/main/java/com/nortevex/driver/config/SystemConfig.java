/*
 * Loads the key/value pairs of the SystemConfig.prop asset into a static map and serves them as
 * strings, numbers, booleans or lists. init(context) must run first, because the string and list
 * getters check isInited() and throw a RuntimeException otherwise. The list lookup matches keys by
 * lowercase prefix and caches its results in a second map that is created on first use.
 */
package com.nortevex.driver.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class SystemConfig {

    private static Map<String, String> originalConfig;
    /**
     * Cache for getPorpertiesForList, keyed by the lowercased prefix.
     */
    private static Map<String, Object> configs;
    // 是否已经初始化
    private static boolean isInited = false;

    /**
     * 根据key取全部匹配的值
     * 
     * @param key
     * @return
     */
    public static String getPorperty(String key) {
        if (!isInited()) {
            throw new RuntimeException("SystemConfig is not inited!");
        }

        if (originalConfig == null || originalConfig.size() == 0) {
            return null;
        }

        return originalConfig.get(key);
    }

    public static int getIntPorperty(String key) {
        // Integer.valueOf throws NumberFormatException when the key is absent (null) or its text
        // is not an integer.
        return Integer.valueOf(getPorperty(key));
    }

    public static float getFloatPorperty(String key) {
        return Float.valueOf(getPorperty(key));
    }

    public static boolean getBooleanPorperty(String key) {
        // Case and surrounding spaces are ignored, so " TRUE " gives true and any other text gives
        // false.
        return "true".equals(getPorperty(key).toLowerCase().trim());
    }

    /**
     * 根据key取多个值
     * 
     * @param key
     * @return
     */
    @SuppressWarnings("unchecked")
    public static List<String> getPorpertiesForList(String key) {
        if (!isInited()) {
            throw new RuntimeException("SystemConfig is not inited!");
        }

        // Lowercasing the prefix here matches lowercasing each stored key below, so "Host" matches
        // both "host.a" and "HOST.b".
        key = key.toLowerCase();

        if (originalConfig == null || originalConfig.size() == 0) {
            return null;
        }

        List<String> list = null;
        if (configs != null) {
            list = (List<String>) configs.get(key);
        } else {
            // On the first call the cache is only created, so the scan below runs then.
            initConfigs();
        }

        if (list == null) {
            for (Map.Entry<String, String> set : originalConfig.entrySet()) {
                if (set.getKey().toLowerCase().startsWith(key)) {
                    if (list == null) {
                        list = new ArrayList<String>();
                    }
                    list.add(set.getValue());
                }
            }

            // When nothing matches, null is cached, and a later call reads that as a miss and
            // scans again.
            configs.put(key, list);
        }

        return list;
    }

    /**
     * 初始化
     * 
     * @param context
     */
    public static void init(Context context) {
        InputStream is = null;
        try {
            is = context.getAssets().open("SystemConfig.prop");

            Properties properties = new Properties();
            properties.load(is);
            Set<String> keySet = properties.stringPropertyNames();

            // An empty file returns without changing isInited or the map, so after a first init
            // the getters still throw.
            if (keySet.size() == 0) {
                return;
            }

            originalConfig = new HashMap<String, String>();
            for (String key : keySet) {
                String value = properties.getProperty(key);
                originalConfig.put(key, value);
            }

            isInited = true;
        } catch (IOException e) {
            isInited = false;
            return;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static void initConfigs() {
        if (configs == null) {
            configs = new HashMap<String, Object>();
        }
    }

    public static boolean isInited() {
        return isInited;
    }
}
