package com.nortevex.driver.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * A shared pool for short background tasks. A task still waiting can be cancelled.
 */
public class Executors {

    private static final ExecutorService POOL = java.util.concurrent.Executors.newFixedThreadPool(3);

    public static void executeTask(Runnable task) {
        POOL.execute(task);
    }

    /**
     * Removes the task if it has not started yet.
     */
    public static void cancelTask(Runnable task) {
        ((ThreadPoolExecutor) POOL).remove(task);
    }
}
