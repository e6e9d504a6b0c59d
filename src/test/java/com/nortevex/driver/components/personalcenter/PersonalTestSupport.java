/*
 * Base class for the personal center tests. Before each test it starts the in-process backend,
 * grants permissions, and logs in the driver found by mobile number. After each test it stops the
 * backend. Screens run on Robolectric's main looper while their requests run on other threads.
 * idle() advances the looper clock by 100 ms, and waitFor() and started() repeat idle() plus a 50
 * ms sleep for up to 200 rounds, about 10 s of wall time, before failing. The search helpers look
 * only at shown views and match by substring. They also check any toast shown so far and the
 * latest dialog.
 */
package com.nortevex.driver.components.personalcenter;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortevex.driver.Tap;
import com.nortevex.backend.AppBackend;
import com.nortevex.driver.datacenter.model.Session;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the personal center's screens against the backend stand-in with the stored driver
 * (13800000001) logged in, and waits for their background requests.
 */
public abstract class PersonalTestSupport {
    /**
     * A fresh backend is started for each test and stopped after it.
     */
    protected AppBackend backend;
    /**
     * The logged-in driver's backend record, holding its did and push settings.
     */
    protected JSONObject driver;

    @Before
    public void startBackend() throws Exception {
        backend = AppBackend.start(RuntimeEnvironment.getApplication());
        // Grants these permissions so the screens' permission checks report granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        driver = backend.server.find("drivers", "mobile", "13800000001");
        // The session is set before any screen opens, giving screens the driver's did and the
        // login result.
        Session.updateCurSession(driver.getIntValue("did"), backend.server.login(driver));
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void idle() {
        // Advances the main looper's clock by 100 ms and runs the tasks that fall due, such as
        // posted replies and delayed callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper while requests run in the background, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // The condition is checked once more in the assertion, so the failure reflects the final
        // state.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Waits until the activity shows the text (a toast, its latest dialog or one of its views). */
    protected static void waitForText(Activity activity, String text) throws InterruptedException {
        waitFor("shows " + text, () -> shows(activity, text));
    }

    /** The intent with which the activity started the target screen (waiting for it). */
    protected static Intent started(Activity activity, Class<? extends Activity> target) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            Intent next;
            // Each round drains every queued started intent. Those for other screens are discarded
            // and cannot be read afterwards. Intents without a component are skipped.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            Thread.sleep(50);
        }
        // fail() throws, so the null return after it never runs and exists only to satisfy Java's
        // return rule.
        fail(target.getSimpleName() + " was not started");
        return null;
    }

    protected static boolean shows(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // showedToast is true for any toast with that text shown so far in the test, not only the
        // latest. The dialog counts only while it is showing.
        return ShadowToast.showedToast(text) || contains(activity.getWindow().getDecorView(), text)
                || dialog != null && dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text);
    }

    protected static boolean contains(View view, String text) {
        // A substring match on a shown TextView, searched depth-first through the tree.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (contains(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    protected static void click(Activity activity, int id) {
        // A programmatic click with no touch events, followed by idle() so the work it posts runs.
        activity.findViewById(id).performClick();
        idle();
    }

    /** A user's touch ({@link Tap#tap}), with what it starts run. */
    protected static void touch(View view) {
        // Idles after the touch so what it starts is run.
        Tap.tap(view);
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the live backend record whose field equals the value. Callers treat null as not
     * found.
     */
    protected JSONObject stored(String collection, String field, Object value) {
        return backend.server.find(collection, field, value);
    }
}
