package com.nortevex.driver;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric calls this before each test creates its Application: the test's app is a new process to
 * the app but not to the JVM, so what the earlier tests left in it goes first. Their requests end
 * (their backend is gone; their answers are dropped with the old main looper's queue), and the
 * session store, the activity stack and the app's process-wide holders start empty again. A holder
 * whose class the run has not initialized yet is left alone.
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            endRequests();
            Class<?> beat = initialized("com.nortevex.driver.util.HeartBeatHelper");
            Object beating = beat == null ? null : get(beat, null, "instance");
            if (beating != null) {
                beat.getMethod("stopBeat").invoke(beating);
            }
            Class<?> componentsBeat = initialized("com.nortevex.driver.components.common.helper.HeartBeatHelper");
            Object componentsBeating = componentsBeat == null ? null : get(componentsBeat, null, "instance");
            if (componentsBeating != null) {
                java.lang.reflect.Method release = componentsBeat.getDeclaredMethod("release");
                release.setAccessible(true);
                release.invoke(componentsBeating);
            }
            for (String[] cleared : new String[][] {
                    // owner, static field, and its value in a new process: null, a number or boolean,
                    // "new <class>" (a new instance) or "empty" (an empty location point)
                    {"com.nortevex.driver.util.ActivityManager", "mInstance", null},
                    {"com.nortevex.driver.app.DriverApplicationLike", "isBackground", "false"},
                    {"com.nortevex.driver.app.DriverApplicationLike", "mCurrentActivity", null},
                    // no tap yet: long before now (a device's clock has run since boot, the test's starts near 0)
                    {"com.calterel.android.baseutils.UIUtils", "sLastClickTime", String.valueOf(Long.MIN_VALUE / 2)},
                    {"com.calterel.android.baseutils.UIUtils", "mToast", null},
                    {"com.nortevex.driver.components.common.ui.MainActivity", "running", "false"},
                    {"com.nortevex.driver.util.HeartBeatHelper", "instance", null},
                    {"com.nortevex.driver.util.RemoteServiceManager$LocationFac", "instance", "new com.nortevex.driver.util.RemoteServiceManager"},
                    {"com.fenlavel.location.LatestLocations", "latest", "empty"},
                    {"com.fenlavel.location.LatestLocations", "latestHighPriorityPoint", null},
                    {"com.fenlavel.location.LatestLocations", "second", "empty"},
                    {"com.nortevex.driver.util.db.DBHelper", "dbHelper", null},
                    {"com.nortevex.driver.util.SPStoreUtil", "instance", null},
                    {"com.fenlavel.logcollect.OrmDatabaseHelper", "instance", null},
                    {"com.nortevex.driver.tools.loghelper.OrmDatabaseHelper", "instance", null},
                    {"com.nortevex.driver.tools.push.PushHelper", "instance", null},
                    {"com.nortevex.driver.tools.tms.TmsHelper", "instance", null},
                    {"com.nortevex.driver.util.tms.TmsHelper", "instance", null},
                    {"com.nortevex.driver.tools.screenshot.ScreenshotContentObserver", "instance", null},
                    {"de.greenrobot.event.EventBus", "defaultInstance", null}}) {
                Class<?> owner = initialized(cleared[0]);
                if (owner != null) {
                    set(owner, null, cleared[1], value(owner, cleared[1], cleared[2]));
                }
            }
            emptyActivityStack();
            emptySession();
            Class<?> push = initialized("com.fenlavel.push.common.BeeperPushManager$BeeperPushManagerFactory");
            if (push != null) {
                set(Class.forName("com.fenlavel.push.common.BeeperPushManager"), get(push, null, "INSTANCE"), "listener", null);
            }
            Class<?> location = initialized("com.fenlavel.location.LocationHelper");
            if (location != null) {
                java.lang.reflect.Method getInstance = location.getDeclaredMethod("getInstance");
                getInstance.setAccessible(true);
                Object helper = getInstance.invoke(null);
                set(location, helper, "locationStarted", false);
                set(location, helper, "locationClient", null);
                set(location, helper, "highAccuracyScanFrequency", 0);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits (10 s at most) until no request of an earlier test runs or waits on the app's executors. */
    private static void endRequests() throws ReflectiveOperationException, InterruptedException {
        Class<?> asyncTask = initialized("android.os.AsyncTask");
        Class<?> pool = initialized("com.nortevex.driver.util.Executors");
        Class<?> control = initialized("com.nortevex.driver.control.BaseControl");
        for (int quiet = 0, i = 0; quiet < 3 && i < 500; i++) {
            boolean busy = asyncTask != null && (busy((ThreadPoolExecutor) get(asyncTask, null, "THREAD_POOL_EXECUTOR"))
                    || get(get(asyncTask, null, "SERIAL_EXECUTOR"), "mActive") != null)
                    || pool != null && busy((ThreadPoolExecutor) get(pool, null, "POOL"))
                    || control != null && busy((ThreadPoolExecutor) get(control, null, "LIMITED_TASK_EXECUTOR"));
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(20);
        }
    }

    private static boolean busy(ThreadPoolExecutor executor) {
        return executor.getActiveCount() > 0 || !executor.getQueue().isEmpty();
    }

    /** The activities of earlier tests leave the stack (the live one holds its list in its base class). */
    private static void emptyActivityStack() throws ReflectiveOperationException {
        Class<?> stack = initialized("com.nortevex.driver.common.base.ActivityManager");
        if (stack != null) {
            ((Collection<?>) get(get(stack, null, "INSTANCE"), "activityList")).clear();
        }
    }

    /**
     * The session store: its in-memory values, the current driver and session (back to none) and the
     * global preferences it read when first used (kept by the store for the whole run) start empty.
     */
    private static void emptySession() throws ReflectiveOperationException {
        Class<?> live = initialized("com.nortevex.driver.datacenter.model.Session");
        if (live != null) {
            ((Map<?, ?>) get(live, null, "TEMP_VALUES")).clear();
        }
        Class<?> session = initialized("com.nortevex.driver.model.Session");
        if (session != null) {
            ((android.content.SharedPreferences) get(session, null, "GLOBALS_SHARED_PREFERENCE")).edit().clear().commit();
            Constructor<?> none = Class.forName(session.getName() + "$Holder").getDeclaredConstructor(int.class);
            none.setAccessible(true);
            set(session, get(session, null, "CUR"), "sessionHolder", none.newInstance(0));
        }
    }

    /** The class if the run has initialized it (a test may not have used it yet), else null. */
    private static Class<?> initialized(String name) throws ReflectiveOperationException {
        Class<?> c;
        try {
            c = Class.forName(name, false, FreshProcess.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
        return unsafe().shouldBeInitialized(c) ? null : c;
    }

    @SuppressWarnings("removal")
    private static sun.misc.Unsafe unsafe() throws ReflectiveOperationException {
        Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        return (sun.misc.Unsafe) f.get(null);
    }

    private static Object value(Class<?> owner, String field, String text) throws ReflectiveOperationException {
        if (text == null) {
            return null;
        }
        if (text.startsWith("new ")) {
            Constructor<?> c = Class.forName(text.substring(4), true, owner.getClassLoader()).getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        }
        if (text.equals("empty")) {
            return Class.forName("com.fenlavel.location.DriverLocation", true, owner.getClassLoader())
                    .getMethod("createEmptyPoint").invoke(null);
        }
        Class<?> type = owner.getDeclaredField(field).getType();
        return type == boolean.class ? (Object) Boolean.valueOf(text) : type == long.class ? (Object) Long.valueOf(text) : Integer.valueOf(text);
    }

    private static Object get(Object target, String name) throws ReflectiveOperationException {
        return get(target.getClass(), target, name);
    }

    private static Object get(Class<?> owner, Object target, String name) throws ReflectiveOperationException {
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(owner.getName() + "." + name);
    }

    private static void set(Class<?> owner, Object target, String name, Object value) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
