/*
 * Sets up Xiaomi push and manages the device alias. Registration uses the app id and secret and
 * runs only in the main process; its result arrives in XiaoMiPushReceiver.onCommandResult. With
 * debug on, SDK logs go to LogUtil. The alias is built from a driver id with the "s_" prefix.
 */
package com.nortevex.driver.push.xiaomi;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.List;

public class XiaoMiPushUtil {

    private static final String TAG = XiaoMiPushUtil.class.getSimpleName();

    // 小米的app id和密钥
    private static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String APP_SECRET = "YOUR_MIPUSH_APP_SECRET";

    private static final String ALIAS_PREFIX = "s_";

    public static void init(Context context, boolean enableDebug) {
        // 只在主进程里注册push服务, 结果在onCommandResult中返回
        if (AppUtil.isMainProcess()) {
            // The application context is passed so the SDK does not keep the caller's context.
            MiPushClient.registerPush(context.getApplicationContext(), APP_ID, APP_SECRET);
        }

        //打开Log
        if (enableDebug) {
            // The logger is installed in every process, not only the main one that registered.
            Logger.setLogger(context.getApplicationContext(), new LoggerInterface() {
                @Override
                public void setTag(String tag) {
                }

                @Override
                public void log(String log) {
                    LogUtil.d(log);
                }

                @Override
                public void log(String log, Throwable t) {
                    LogUtil.e(log, t);
                }
            });
        }
    }

    public static void setAlias(Context activityContext, String did) {
        // A null id gives a null alias and no SDK call; "123" gives "s_123".
        String alias = getAliasByDid(did);
        LogUtil.d(TAG, "setAlias: " + alias);
        if (alias != null) {
            MiPushClient.setAlias(activityContext, alias, null);
        }
    }

    /**
     * 取消所有设置的别名
     */
    public static void unsetAlias(Context activityContext) {
        // Every alias the SDK reports is unset, including ones not set through setAlias; a null or
        // empty list does nothing.
        List<String> aliasList = MiPushClient.getAllAlias(activityContext);
        if (aliasList != null && aliasList.size() > 0) {
            for (String alias : aliasList) {
                MiPushClient.unsetAlias(activityContext, alias, null);
            }
        }
    }

    public static String getAliasByDid(String did) {
        return did == null ? null : (ALIAS_PREFIX + did);
    }
}
