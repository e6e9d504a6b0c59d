/*
 * Routes tasks to one shared java.util.Timer through static schedule overloads. The single
 * TimerHelper is created when the nested holder class is first loaded, and init() both triggers
 * that and stores it in the static field. Until init() runs, every schedule call is silently
 * dropped. All tasks share the timer's one background thread, so a slow task delays the rest.
 */
package com.nortevex.driver.tools.timer;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * 定时器辅助类
 */
public class TimerHelper {
    private Timer timer = new Timer();

    private static TimerHelper instance;

    public static void init() {
        instance = TimerHelperFunc.instance;
    }

    TimerHelper() {
        // Keeps an empty task on the timer, running at once and then every five minutes.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

            }
        }, 0, TimeUnit.MINUTES.toMillis(5));
    }

    public static void schedule(TimerTask task) {
        if (instance != null) {
            // A delay of 0 runs the task as soon as the timer thread is free. Timer rejects a task
            // that is already scheduled or cancelled.
            instance.timer.schedule(task, 0);
        }
    }

    public static void schedule(TimerTask task, long delay) {
        if (instance != null) {
            instance.timer.schedule(task, delay);
        }
    }

    public static void schedule(TimerTask task, long delay, long period) {
        if (instance != null) {
            // This is fixed-delay scheduling, so each period is counted from the actual start of
            // the previous run, not from the first run.
            instance.timer.schedule(task, delay, period);
        }
    }

    public static void schedule(TimerTask task, Date time) {
        if (instance != null) {
            instance.timer.schedule(task, time);
        }
    }

    public static void schedule(TimerTask task, Date time, long period) {
        if (instance != null) {
            instance.timer.schedule(task, time, period);
        }
    }

    private static class TimerHelperFunc {
        static TimerHelper instance = new TimerHelper();

        private TimerHelperFunc() {
        }
    }

}
