/*
 * Wraps the JPush SDK: start-up with a debug flag, the onResume/onPause lifecycle hooks, and
 * setting tags and an alias. Tags are checked against a character pattern before anything is sent.
 * A single bad tag cancels the whole request. The SDK reports the outcome later through a callback
 * that only logs it. removeTagsAlias overwrites the current values with fixed placeholder ones
 * through the same path.
 */
package com.nortevex.driver.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JPushUtil {

    /**
     * 初始化设置
     * @param context
     * @param debugMode
     */
    public static void init(Context context, boolean debugMode) {
        // Debug mode is set before init in this method.
        JPushInterface.setDebugMode(debugMode);
        JPushInterface.init(context);
    }

    public static void onResume(Context context) {
        JPushInterface.onResume(context);
    }

    public static void onPause(Context context) {
        JPushInterface.onPause(context);
    }

    // jpush result code
    private static final int JPUSH_OK = 0;
    /**
     * Result codes checked in the callback below; 6002 is logged as a timeout and 6011 as calls
     * made too often.
     */
    private static final int JPUSH_FAIL = 6002;
    private static final int JPUSH_FREQUENTLY = 6011;

    /**
     * 别名和标签
     * @param context 活动上下文
     * @param iTags 标签,只包括数字、字母、汉字、下划线、连字符
     * @param alias 别名
     */
    public static void setJpushTagsAlias(Context context, ArrayList<String> iTags, String alias) {
        // LinkedHashSet keeps the input order and drops duplicates, so ["a","b","a"] becomes
        // {"a","b"}; a null list sends an empty set with the alias.
        Set<String> tagsSet = new LinkedHashSet<String>();
        if (iTags != null) {
            for (String tags : iTags) {
                if (isValidTagAndAlias(tags)) {
                    tagsSet.add(tags);
                } else {
                    // One invalid tag returns before setAliasAndTags, so nothing is sent:
                    // ["ok","bad tag"] fails on the space and leaves the server-side state
                    // unchanged. The alias itself is not checked here.
                    return;
                }
            }
        }
        JPushInterface.setAliasAndTags(context, alias, tagsSet, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                // Codes 6002 and 6011 are only logged, and nothing here retries them. Any other
                // non-zero code is only logged as well.
                switch (code) {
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
                    String errorStr = "Failed with errorCode = " + code;
                    LogUtil.e(errorStr);
                    break;
                }

            }
        });
    }

    /**
     * 删除极光标签和别名
     * @param context 上下文
     */
    public static void removeTagsAlias(Context context) {
        ArrayList<String> tags = new ArrayList<String>();
        // Instead of clearing, this replaces the tags with {"1"} and the alias with "a" through
        // setJpushTagsAlias.
        tags.add("1");
        setJpushTagsAlias(context, tags, "a");
    }

    /**
     * 校验Tag Alias 只能是数字,英文字母,中文,下划线和连字符
     * @param str
     * @return boolean
     */
    public static boolean isValidTagAndAlias(String str) {
        // Allows CJK characters in the U+4E00–U+9FA5 range, digits, ASCII letters, underscore and
        // hyphen; {0,} also accepts the empty string, e.g. "abc-1_x" matches and "a.b" does not.
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

}
