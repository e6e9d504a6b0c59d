/*
 * Wraps JPush setup and device targeting. init sets the debug flag before starting the SDK, and
 * onResume and onPause forward lifecycle events. setJpushTagsAlias checks every tag against a
 * character pattern before sending tags and alias in one call whose result code is only logged.
 * removeTagsAlias reuses that path with one fixed tag and alias.
 */
package com.nortevex.driver.tools.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * JPush相关操作工具类
 */
public class JPushUtil {

    /**
     * Result codes handled by the callback; the log text next to each case says what it means and
     * when to retry.
     */
    private static final int JPUSH_OK = 0;
    private static final int JPUSH_FAIL = 6002;
    private static final int JPUSH_FREQUENTLY = 6011;


    public static void init(Context context, boolean debug) {

        // 正式环境isDebug设置为false
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(context);
    }

    public static void onResume(Context context) {
        JPushInterface.onResume(context);
    }

    public static void onPause(Context context) {
        JPushInterface.onPause(context);
    }

    /**
     * 设备tag与别名
     *
     * @param context
     * @param tags
     * @param alias
     */
    public static void setJpushTagsAlias(Context context, ArrayList<String> tags, String alias) {
        // LinkedHashSet drops duplicate tags while keeping their order.
        Set<String> tagSet = new LinkedHashSet<>();
        if (tags != null) {
            for (String tag : tags) {
                if (isValidTagAndAlias(tag)) {
                    tagSet.add(tag);
                } else {
                    // One invalid tag stops the whole call, so the alias is not sent either.
                    return;
                }
            }
        }

        // The result arrives later in the callback and is only logged; nothing here retries.
        JPushInterface.setAliasAndTags(context, alias, tagSet, new TagAliasCallback() {
            @Override
            public void gotResult(int errorCode, String alias, Set<String> tags) {
                switch (errorCode) {
                    case JPUSH_OK:
                        LogUtil.i("Set tag and alias success");
                        break;
                    case JPUSH_FAIL:
                        LogUtil.i("Failed to set alias and tags due to timeout. Try again after 60s.");
                        break;
                    case JPUSH_FREQUENTLY:
                        LogUtil.e("set alias and tags too frequently. Try again after 60s.");
                        break;
                    default:
                        LogUtil.e("Failed with errorCode = " + errorCode);
                        break;
                }
            }
        });
    }

    /**
     * Replaces the device's current targeting with one fixed tag and alias through the same
     * validated path.
     */
    public static void removeTagsAlias(Context context) {
        ArrayList<String> list = new ArrayList<>();
        list.add("1");
        setJpushTagsAlias(context, list, "a");
    }

    /**
     * 校验Tag Alias 只能是数字,英文字母,中文,下划线和连字符
     */
    public static boolean isValidTagAndAlias(String s) {
        // The quantifier {0,} allows zero characters, so an empty string passes; the pattern is
        // compiled again on every call.
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$");
        Matcher m = p.matcher(s);
        return m.matches();
    }
}
