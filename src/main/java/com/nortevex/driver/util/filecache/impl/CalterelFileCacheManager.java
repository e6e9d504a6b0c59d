/*
 * Builds cache cleaners from configuration and runs them in the background. init reads the
 * "class_cache" list, turns each entry into a CacheCleaner in the shared static cleaners list, and
 * can call clear. clear starts a new thread that runs CleanerRunnable over that list.
 */
package com.nortevex.driver.util.filecache.impl;

import android.content.Context;

import com.nortevex.driver.config.IParameterConfig;
import com.nortevex.driver.config.SystemConfig;
import com.nortevex.driver.util.FileUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.filecache.ICacheOperatorStrategy;
import com.nortevex.driver.util.filecache.ICacheSeperatorStrategy;

import java.util.ArrayList;
import java.util.List;

public class CalterelFileCacheManager {

    private static boolean isInit = false;

    static List<CacheCleaner> cleaners;

    /**
     * 初始化cacheCleaner
     */
    public static void init(Context context, boolean autoclear) {

        // SystemConfig must be ready before its properties are read below.
        if (SystemConfig.isInited() == false) {
            SystemConfig.init(context);
        }

        //generate cleaner
        List<String> cacheClassList = SystemConfig.getPorpertiesForList("class_cache");
        if (cacheClassList == null || cacheClassList.size() == 0) {
            return;
        }
        // The list is created only once, so a second init call appends a second set of cleaners to
        // it.
        if (cleaners == null) {
            cleaners = new ArrayList<CacheCleaner>();
        }

        for (String clazz : cacheClassList) {
            try {
                CacheCleaner cleaner = createCleanerByString(clazz);
                cleaners.add(cleaner);
            } catch (Exception e) {
                LogUtil.i("create cache clearner fail:" + clazz);
                // The first bad entry ends init with an unchecked exception. Cleaners built from
                // earlier entries stay in the list.
                throw new RuntimeException(e);
            }
        }

        if (autoclear) {
            clear();
        }

    }

    public static void clear() {

        Thread thread = new Thread(new CleanerRunnable());
        thread.start();

    }

    private static CacheCleaner createCleanerByString(final String cacheConfig)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {

        // The entry format is separator[?params],operator[,subdir]. For "A?p,-d,logs" the
        // separator is A with parameters p, the operator is the built-in delete strategy under
        // class_base_package, and the directory is APP_BASE_DIR plus "logs".
        String[] configStrings = cacheConfig.split(",");

        String seperatorClass = configStrings[0].split("\\?")[0];
        String params = "";
        if (configStrings[0].split("\\?").length > 1) {
            params = configStrings[0].split("\\?")[1];
        }

        // An entry without a comma fails here with an index exception, which init rethrows.
        String operatorClass = configStrings[1];
        if ("-d".equals(operatorClass)) {
            operatorClass = ".util.filecache.impl.CacheDeleteStrategy";
        }

        String cacheDir = "";
        // With more than three parts, cacheDir stays empty.
        if (configStrings.length == 3) {
            cacheDir = FileUtil.APP_BASE_DIR + cacheConfig.split(",")[2];
        } else if (configStrings.length == 2) {
            cacheDir = FileUtil.APP_BASE_DIR;
        }

        if (seperatorClass.startsWith(".")) {
            seperatorClass = SystemConfig.getPorperty("class_base_package") + seperatorClass;
        }

        if (operatorClass.startsWith(".")) {
            operatorClass = SystemConfig.getPorperty("class_base_package") + operatorClass;
        }

        // Both classes are loaded by name and need a public no-argument constructor.
        ICacheSeperatorStrategy seperator = (ICacheSeperatorStrategy) Class.forName(
                seperatorClass).newInstance();

        // When parameters are present, the separator class must also implement IParameterConfig,
        // or the cast throws.
        if (StringUtil.isEmpty(params) == false) {

            ((IParameterConfig) seperator).setParameter(params);
        }

        ICacheOperatorStrategy operator = (ICacheOperatorStrategy) Class.forName(
                operatorClass).newInstance();

        CacheCleaner cleaner = new CacheCleaner(seperator, operator, cacheDir);

        return cleaner;
    }

}
