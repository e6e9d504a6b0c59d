// Stand-in for Weex's WXSDKEngine (a JavaScript page engine, not rebuilt here): it keeps the options,
// the adapters and the modules the app registers; no Weex page is ever rendered.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {

    private static final Map<String, String> options = new HashMap<>();
    private static final Map<String, Class<? extends WXModule>> modules = new HashMap<>();
    private static InitConfig config;

    /** adds a custom option */
    public static void addCustomOptions(String key, String value) {
        options.put(key, value);
    }

    /** initializes the engine with the adapters of the config */
    public static void initialize(Application application, InitConfig initConfig) {
        config = initConfig;
    }

    /** registers a module under the name that pages call it by */
    public static void registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        if (moduleName == null || moduleClass == null) {
            throw new WXException("module name and class are required");
        }
        modules.put(moduleName, moduleClass);
    }
}
