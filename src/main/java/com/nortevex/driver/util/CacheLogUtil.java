/*
 * Wraps one named cache, limited to a fixed size and entry count, with synchronous and background
 * put and get helpers for log strings. Each call fetches the helper through getCacheHelper with
 * the same name and limits. The async variants run the synchronous method on an AsyncTask worker
 * and report the outcome to an optional listener. generateUniqueKey builds keys from the clock and
 * a random number.
 */
package com.nortevex.driver.util;

import android.os.AsyncTask;

import com.nortevex.driver.util.cache.CacheHelper;

import java.util.Random;

/**
 * 封装了日志缓存库的各接口
 */
public class CacheLogUtil {

    public static final String CACHE_LOG = "cache_log";

    public static final int CACHE_LOG_MAX_SIZE = 2000000;

    public static final int CACHE_LOG_MAX_COUNT = 100;

    private static final Random RANDOM = new Random();

    private CacheLogUtil() {
    }

    /**
     * 异步操作回调接口, 用于向外传递缓存的相关信息
     */
    public interface OnResultListener {
        public void onResult(String result);
    }

    /**
     * 获取缓存操作的Helper
     *
     * @return
     */
    public static CacheHelper getCacheHelper() {
        return CacheHelper.getCacheHelper(CACHE_LOG, CACHE_LOG_MAX_SIZE, CACHE_LOG_MAX_COUNT);
    }

    public static boolean putCache(String key, String logJson) {
        return getCacheHelper().put(key, logJson);
    }

    public static void putCacheAsync(final String key, final String value, final OnResultListener listener) {

        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {

                // The listener runs on the background thread, not the UI thread. It gets the key
                // on success, or null when put returns false.
                boolean result = putCache(key, value);

                if (listener != null) {
                    listener.onResult(result ? key : null);
                }

                return null;
            }
        }.execute();
    }

    public static boolean putCache(String key, String logJson, int saveTime) {
        return getCacheHelper().put(key, logJson, saveTime);
    }

    public static void putCacheAsync(final String key, final String value, final int saveTime, final OnResultListener listener) {

        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {

                // Same contract as the variant without saveTime, with saveTime passed through to
                // the helper's timed put.
                boolean result = putCache(key, value, saveTime);

                if (listener != null) {
                    listener.onResult(result ? key : null);
                }

                return null;
            }
        }.execute();
    }

    /**
     * 按key读取缓存的字符串
     *
     * @param key
     * @return
     */
    public static String getCacheString(String key) {
        return getCacheHelper().getAsString(key);
    }

    public static void getCacheStringAsync(final String key, final OnResultListener listener) {

        // With no listener the read result would have nowhere to go, so no task is started.
        if (listener != null) {
            new AsyncTask() {

                @Override
                protected Object doInBackground(Object[] params) {
                    listener.onResult(getCacheString(key));
                    return null;
                }
            }.execute();
        }
    }

    public static String generateUniqueKey() {

        // Joins nanoTime and a random long with "-" before passing the text to
        // StringUtil.computeMD5, so two calls in the same nanosecond still differ by the random
        // part.
        return StringUtil.computeMD5(System.nanoTime() + "-" + RANDOM.nextLong());
    }
}
