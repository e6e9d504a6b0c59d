/*
 * Sets up the push client and maintains its device aliases. init registers the app with the push
 * service only in the main process, and in debug builds routes SDK log output to LogUtil. Aliases
 * are built from a did by adding the "s_" prefix. unsetAlias removes every alias the client
 * currently reports.
 */
package com.nortevex.driver.tools.push.xiaomi;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.List;

public class XiaoMiPushUtil {

    // 必填项-小米开放平台应用包名对应的AppID 
    private static final String APP_ID = "YOUR_XIAOMI_APP_ID";
    // 必填项-小米开放平台应用包名对应的APPSecret
    private static final String APP_SECRET = "YOUR_XIAOMI_APP_SECRET";

    // 别名前缀
    private static final String ALIAS_PREFIX = "s_";


    /**
     * 初始化小米推送
     */
    public static void init(Context context, boolean isDebug) {
        // Registration is limited to the main process, so other app processes that also call init
        // do not register.
        if (AppUtil.isMainProcess()) {
            MiPushClient.registerPush(context.getApplicationContext(), APP_ID, APP_SECRET);
        }
        // Debug logging is installed in every process that calls init, independent of the
        // main-process check above.
        if (isDebug) {
            Logger.setLogger(context.getApplicationContext(), new LoggerInterface() {

                // Tags passed by the SDK are discarded, so all SDK lines go to LogUtil's own tag.
                @Override
                public void setTag(String s) {
                    // ignore
                }

                @Override
                public void log(String content) {
                    LogUtil.d(content);
                }

                @Override
                public void log(String content, Throwable t) {
                    LogUtil.e(content, t);
                }
            });
        }
    }

    /**
     * A null did gives a null alias and no call is made. A did of "42" becomes the alias "s_42".
     * The null third argument passes no category.
     */
    public static void setAlias(Context context, String did) {
        String alias = getAliasByDid(did);
        LogUtil.d("setAlias: " + alias);
        if (alias != null) {
            MiPushClient.setAlias(context, alias, null);
        }
    }

    /**
     * 清除当前所有别名记录
     */
    public static void unsetAlias(Context context) {
        // Removes each alias one by one; a null or empty list leaves nothing to remove.
        List<String> aliasList = MiPushClient.getAllAlias(context);
        if (aliasList != null && !aliasList.isEmpty()) {
            for (String alias : aliasList) {
                MiPushClient.unsetAlias(context, alias, null);
            }
        }
    }

    /**
     * Null passes through unchanged so that callers can skip the alias call.
     */
    public static String getAliasByDid(String did) {
        if (did == null) {
            return null;
        }
        return ALIAS_PREFIX + did;
    }

}
