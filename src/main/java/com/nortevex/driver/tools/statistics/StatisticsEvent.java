package com.nortevex.driver.tools.statistics;

import android.content.Context;

import com.baidu.mobstat.StatService;

/**
 * Static wrapper over Baidu StatService. The overloads without a label always send EVENT_LABEL.
 */
public class StatisticsEvent {

    // App默认event label
    private static final String EVENT_LABEL = "event_label";

    /**
     * 百度统计分析初始化
     */
    public static void init(Context context) {
        // 打开调试开关后, sdk会输出调试日志
        StatService.setDebugOn(false);
        // setDebugOn is called before start, so the debug setting is in place when the SDK starts.
        StatService.start(context);
    }

    /**
     * 设置自定义事件
     * @param context
     *         Context
     * @param eventId
     *         event id
     */
    public static void onEvent(Context context, String eventId) {
        StatService.onEvent(context, eventId, EVENT_LABEL);
    }


    /**
     * 设置自定义事件
     * @param context
     *         Context
     * @param eventId
     *         event id
     * @param label
     *         label
     */
    public static void onEvent(Context context, String eventId, String label) {
        StatService.onEvent(context, eventId, label);
    }

    /**
     * 设置自定义事件起始时刻
     * @param context
     *         Context
     * @param eventId
     *         event id
     */
    public static void onEventStart(Context context, String eventId) {
        // Uses the same EVENT_LABEL as onEventEnd. Keep the id and label identical on both calls
        // for one timed event.
        StatService.onEventStart(context, eventId, EVENT_LABEL);
    }

    /**
     * 设置自定义事件结束时刻
     * @param context
     *         Context
     * @param eventId
     *         event id
     */
    public static void onEventEnd(Context context, String eventId) {
        StatService.onEventEnd(context, eventId, EVENT_LABEL);
    }

    /**
     * 设置页面开始
     * @param context
     *         Context
     * @param pageName
     *         页面名称
     */
    public static void onPageStart(Context context, String pageName) {
        // Use the same pageName in onPageEnd for this page.
        StatService.onPageStart(context, pageName);
    }

    /**
     * 设置页面结束
     * @param context
     *         Context
     * @param pageName
     *         页面名称
     */
    public static void onPageEnd(Context context, String pageName) {
        StatService.onPageEnd(context, pageName);
    }
}
