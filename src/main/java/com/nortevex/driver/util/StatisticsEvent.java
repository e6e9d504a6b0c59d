/*
 * Static helpers forward activity pause/resume calls and custom events to two analytics SDKs,
 * Baidu StatService and Umeng MobclickAgent. setConfig refreshes Umeng's online configuration and
 * toggles its encryption.
 */
package com.nortevex.driver.util;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class StatisticsEvent {

    private static String EVENT_LABEL = "event_label";

    public static final int MAX_EVENT_LABEL_LENGTH = 100;

    public static void onPause(Context context) {
        StatService.onPause(context);
        MobclickAgent.onPause(context);
    }

    public static void onResume(Context context) {
        StatService.onResume(context);
        MobclickAgent.onResume(context);
    }

    public static void setConfig(Context context, boolean enable) {

        MobclickAgent.updateOnlineConfig(context);
        AnalyticsConfig.enableEncrypt(enable);

    }

    public static void onEvent(Context context, String event_info) {

        // Baidu always gets the fixed label EVENT_LABEL. Only this overload reaches Baidu; the
        // two-argument overloads report to Umeng alone.
        StatService.onEvent(context, event_info, EVENT_LABEL);
        MobclickAgent.onEvent(context, event_info);
    }

    public static void onEvent(Context context, String event_key, String event_info) {
        MobclickAgent.onEvent(context, event_key, event_info);
    }

    public static void onEventTruncation(Context context, String event_key, String event_info) {
        // A 150-character info is cut to its first 100 characters. Null, empty or short values
        // pass through unchanged.
        if (!TextUtils.isEmpty(event_info) && event_info.length() > MAX_EVENT_LABEL_LENGTH) {
            event_info = event_info.substring(0, MAX_EVENT_LABEL_LENGTH);
        }
        onEvent(context, event_key, event_info);
    }
}
