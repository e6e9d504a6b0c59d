/*
 * Sets up each task screen test and gives it helpers for waiting on background requests and
 * searching the screen. Before every test it starts the backend on the Robolectric application,
 * grants location, phone-state and storage permissions, and makes the driver stored under that
 * mobile number the current session. After every test it stops the backend. The screens' requests
 * finish off the main thread, so the waiting helpers take turns running the main looper and
 * sleeping for a bounded number of rounds before they assert. The lookup helpers walk the decor
 * view tree and also check toasts and the latest dialog for text.
 */
package com.nortevex.driver.components.task;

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
import com.nortevex.backend.AppBackend;
import com.nortevex.driver.Tap;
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
 * Runs the task screens against the backend stand-in with the stored driver (13800000001) logged
 * in, and waits for their background requests.
 */
public abstract class TaskTestSupport {
    protected AppBackend backend;

    @Before
    public void startBackend() throws Exception {
        // The backend has to exist before the session lines below, because both of them read
        // backend.server.
        backend = AppBackend.start(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The driver record's "did" and whatever login returns for it become the current session.
        // This runs in @Before, so it happens before any test opens a screen.
        JSONObject driver = backend.server.find("drivers", "mobile", "13800000001");
        Session.updateCurSession(driver.getIntValue("did"), backend.server.login(driver));
    }

    /** A user's tap ({@link Tap#tap}). */
    public static void tap(View view) {
        Tap.tap(view);
    }

    @After
    public void stopBackend() throws Exception {
        // Stopping the backend in @After means every test gets a backend freshly started by
        // startBackend.
        backend.stop();
    }

    protected JSONObject stored(String collection, String field, Object value) {
        return backend.server.find(collection, field, value);
    }

    /**
     * Robolectric's setup() takes the activity through create, start, resume and becoming visible.
     * The returned screen is therefore already laid out and has sent its first requests.
     */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void idle() {
        // This runs the main-looper tasks that fall due within the next 100 ms of looper time, so
        // posted callbacks and delayed UI updates get their turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper while requests run in the background, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Each round is at most 100 ms of looper time and 50 ms of real sleep. With up to 200
        // rounds, the real waiting time is about 10 s.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // The condition is checked once more after the loop. A request that completes during the
        // last sleep still passes, and if it fails, the message names what was awaited.
        assertTrue(what, done.getAsBoolean());
    }

    /** The intent with which activity started the target screen (waiting for it). */
    protected static Intent started(Activity activity, Class<? extends Activity> target) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            Intent next;
            // Every started intent pending at this point is drained. Intents for other screens are
            // discarded, so a later call cannot find them.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            Thread.sleep(50);
        }
        // fail throws, so the return below it is never reached.
        fail(target.getSimpleName() + " was not started");
        return null;
    }

    /** Whether a toast, the latest dialog or a view of the activity shows the text. */
    protected static boolean shows(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // && binds tighter than ||, so the dialog is searched only when one exists and is still
        // showing. A dismissed latest dialog is ignored.
        return ShadowToast.showedToast(text) || contains(activity.getWindow().getDecorView(), text)
                || dialog != null && dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text);
    }

    protected static boolean contains(View view, String text) {
        // A view counts only if it is a shown TextView, and buttons and edit texts qualify as
        // TextView subclasses. The match is a substring, so "报价" would match "报价成功".
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown text view under root whose text is the given one (null: none). */
    protected static TextView textView(View root, String text) {
        // Unlike contains, this needs the whole text to be equal. The search is depth-first in
        // child order and returns the first match.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a view of the latest dialog. */
    protected static void clickInDialog(int id) {
        // This needs a dialog to have been shown already; otherwise getLatestDialog has nothing to
        // search.
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }
}
