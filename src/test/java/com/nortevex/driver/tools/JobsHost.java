package com.nortevex.driver.tools;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.nortevex.backend.AppBackend;
import com.nortevex.driver.datacenter.model.Session;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The host side of the background-job tests: the backend stand-in with the seeded driver logged
 * in, and the clock, advanced through Robolectric's main looper (background loopers follow it).
 */
public final class JobsHost {

    public final AppBackend backend;
    public final int did;

    private JobsHost(AppBackend backend, int did) {
        this.backend = backend;
        this.did = did;
    }

    /** Starts the stand-in and logs the seeded driver in, as the login screen would. */
    public static JobsHost start() throws Exception {
        AppBackend backend = AppBackend.start(RuntimeEnvironment.getApplication());
        JSONObject driver = backend.server.find("drivers", "mobile", "13800000001");
        Session.updateCurSession(driver.getIntValue("did"), backend.server.login(driver));
        return new JobsHost(backend, driver.getIntValue("did"));
    }

    public void stop() throws Exception {
        backend.stop();
    }

    /**
     * Creates the service the app asked to start and hands it each of those start requests, as
     * the system would (the host only records them).
     */
    public static <T extends Service> T runStarted(Class<T> service) {
        ServiceController<T> controller = null;
        Intent started;
        int id = 0;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getComponent() != null && service.getName().equals(started.getComponent().getClassName())) {
                if (controller == null) {
                    controller = Robolectric.buildService(service, started).create();
                }
                controller.withIntent(started).startCommand(0, ++id);
            }
        }
        if (controller == null) {
            fail(service.getSimpleName() + " was not started");
        }
        return controller.get();
    }

    /**
     * Creates the service so that binding to it connects (the host hands the binder of a created
     * service to bindService; it starts none by itself).
     */
    public static <T extends Service> T bindable(Class<T> service) {
        Application app = RuntimeEnvironment.getApplication();
        T created = Robolectric.buildService(service).create().get();
        Intent intent = new Intent(app, service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service),
                created.onBind(intent));
        return created;
    }

    /** Moves the clock on, running what falls due on the main looper. */
    public static void advance(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** Runs the main looper for half a second of real time, so that started requests end. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /**
     * Runs the main looper while requests run on their threads, until the condition holds (20 s at
     * most: a fresh sandbox loads the network classes slowly on a busy machine).
     */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("not reached: " + what);
    }
}
