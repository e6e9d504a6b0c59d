package com.nortevex.driver.components.arrangement;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortevex.backend.AppBackend;
import com.nortevex.driver.R;
import com.nortevex.driver.Tap;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.datacenter.model.Session;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The arrangement tests run against the backend stand-in, logged in as the stored driver.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ArrangementTestSupport {

    protected AppBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppBackend.start(RuntimeEnvironment.getApplication());
        // the app keeps the preferences it read its picture store from in the run's first test
        com.nortevex.driver.model.Session.putGlobalString("oss_url", backend.server.url());
        JSONObject driver = backend.server.find("drivers", "mobile", "13800000001");
        Session.updateCurSession(driver.getIntValue("did"), backend.server.login(driver));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /** The home screen, on the arrangement tab that the driver touches. */
    protected static MainActivity openTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        touch(main.findViewById(R.id.radio_arrange));
        await(() -> main.findViewById(R.id.tv_idle_tab) != null && main.findViewById(R.id.tv_idle_tab).isShown());
        return main;
    }

    /** A stored record of the stand-in. */
    protected JSONObject stored(String collection, String field, Object value) {
        return backend.server.find(collection, field, value);
    }

    /** A stored arrangement as the list hands it on. */
    protected ArrangeInfoBean arrangement(int transEventId) {
        return JSON.parseObject(stored("trans_events", "trans_event_id", transEventId).toJSONString(), ArrangeInfoBean.class);
    }

    /** A user's tap ({@link Tap#tap}). */
    protected static void touch(View view) {
        Tap.tap(view);
    }

    /** Half a second of the display drawing frames, so that a scroll or an animation runs its course. */
    protected static void frames(View root) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper while requests run in the background, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The next activity started from the given one, of the given class (null if none). */
    protected static Intent started(Activity from, Class<? extends Activity> target) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** The activity of the given class that the given one starts, once it has. */
    protected static Intent startedSoon(Activity from, Class<? extends Activity> target) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = started(from, target)) != null);
        return next[0];
    }

    /** Whether the text shows in a toast or in a view of the activity's window. */
    protected static boolean shows(Activity activity, String text) {
        return ShadowToast.showedToast(text) || !withText(activity.getWindow().getDecorView(), text).isEmpty();
    }

    protected static List<View> withText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), found);
        return found;
    }

    protected static List<View> withId(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, v -> v.getId() == id, found);
        return found;
    }

    private static void collect(View view, java.util.function.Predicate<View> test, List<View> found) {
        if (test.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), test, found);
            }
        }
    }
}
