/*
 * Drives the hidden debug entry and the screens behind it under Robolectric, with touches built as
 * MotionEvents and sent to the window's root view. The first test draws a slow stroke and then a
 * dot on a blank area of the login screen. It then opens ModifyServerActivity from the intent that
 * next(ModifyServerActivity.class) returns and checks that the application is in dev mode. The
 * other tests save a server address and check the static and session settings, then go from the
 * debug screen to the TMS point list, its map and the net log. Each step opens the screen started
 * by the step before it.
 */
package com.nortevex.driver.components.debug;

import static com.nortevex.driver.components.income.IncomeTestSupport.open;
import static com.nortevex.driver.Tap.tap;
import static com.nortevex.driver.components.tegral.PointsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.common.ui.LoginActivity;
import com.nortevex.driver.components.debug.ui.ModifyServerActivity;
import com.nortevex.driver.components.debug.ui.NetLogListActivity;
import com.nortevex.driver.components.debug.ui.TMSLocationListActivity;
import com.nortevex.driver.components.debug.ui.TMSLocationShowMapGDActivity;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.RemoteServiceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The hidden gesture and the debug screens it opens: switch server, TMS points and their map, net log. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {
    /**
     * Cast to DriverApplication to read dev mode, and used for string resources in assertions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void questionMarkDrawnOnTheLoginScreenOpensTheDebugScreen() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        ViewGroup screen = login.findViewById(R.id.login_activity);
        // the blank below the register entry: no view there takes a touch, so the screen does
        View blank = screen.getChildAt(screen.indexOfChild(login.findViewById(R.id.ll_register)) + 1);
        // Receives the blank view's window position; touch() adds fractions of the view's size to
        // it, so each point lands inside the blank.
        int[] at = new int[2];
        blank.getLocationInWindow(at);
        // Events go to the root view, not to the blank itself, so normal dispatch decides which
        // view or activity receives them.
        View root = screen.getRootView();
        // One time base for the whole stroke: down at t, moves at t+300, t+400 and t+500, up at
        // t+600, so event times only grow.
        long t = SystemClock.uptimeMillis();
        // a stroke up from the left, round to the right and back down, slowly; then a dot below it
        touch(root, t, MotionEvent.ACTION_DOWN, blank, at, .3f, .5f);
        // Pauses 300 ms between the down and the first move, the same gap written into that move's
        // event time.
        Thread.sleep(300);
        touch(root, t + 300, MotionEvent.ACTION_MOVE, blank, at, .35f, .1f);
        touch(root, t + 400, MotionEvent.ACTION_MOVE, blank, at, .7f, .3f);
        touch(root, t + 500, MotionEvent.ACTION_MOVE, blank, at, .5f, .6f);
        touch(root, t + 600, MotionEvent.ACTION_UP, blank, at, .5f, .6f);
        // Advances the main looper's clock by a second and runs everything due, so work the stroke
        // posted with a delay of up to a second runs before the dot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Read again because idleFor moved the clock forward; reusing the old t would date the dot
        // before the stroke's up event.
        t = SystemClock.uptimeMillis();
        // The dot is a down and an up 50 ms apart at (.5, .9), below the stroke's end at y .6.
        touch(root, t, MotionEvent.ACTION_DOWN, blank, at, .5f, .9f);
        touch(root, t + 50, MotionEvent.ACTION_UP, blank, at, .5f, .9f);

        // Builds the screen from the intent that next() gives for this class; dev mode is checked
        // only after it has opened.
        open(ModifyServerActivity.class, next(ModifyServerActivity.class));
        assertTrue(((DriverApplication) app).isDevMode());
    }

    /**
     * Sends one event at fractional position (x, y) of view on, in window coordinates, with down
     * time and event time both set to time. Example: on is 400 wide and 200 high with at = {40,
     * 600}; x .3 and y .5 give (160, 700).
     */
    private static void touch(View root, long time, int action, View on, int[] at, float x, float y) {
        MotionEvent e = MotionEvent.obtain(time, time, action, at[0] + on.getWidth() * x, at[1] + on.getHeight() * y, 0);
        root.dispatchTouchEvent(e);
        // The event goes back to the pool after dispatch and is not used again.
        e.recycle();
    }

    @Test
    public void switchServerWritesTheAppsServerSetting() throws Exception {
        ModifyServerActivity screen = open(ModifyServerActivity.class);
        EditText url = screen.findViewById(R.id.api_url_content);
        // A single space as the address is refused with the input_server_address toast.
        url.setText(" ");
        tap(screen.findViewById(R.id.btn_save));
        assertEquals(app.getString(R.string.input_server_address), ShadowToast.getTextOfLatestToast());

        // Picks the production server before typing: the typed text becomes api_url, and web_url
        // is the value checked below.
        tap(screen.findViewById(R.id.use_server_product));
        url.setText("http://127.0.0.1:4711");
        tap(screen.findViewById(R.id.btn_save));
        // A save sets both the static Globals.ServerURL and the global session entries, then
        // finishes the screen.
        assertEquals("http://127.0.0.1:4711", Globals.ServerURL);
        assertEquals("http://127.0.0.1:4711", Session.getGlobalString("api_url", null));
        assertEquals("http://s.prod.example", Session.getGlobalString("web_url", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tmsPointsListAndMapAndNetLogOpenFromTheDebugScreen() throws Exception {
        // Stores one TMS log first so the point list has a record; its JSON type field appears in
        // the count text as type:gps.
        RemoteServiceManager.getInstance().saveTmsLog(1, 0, "{\"type\":\"gps\",\"imei\":\"123\"}");
        ModifyServerActivity screen = open(ModifyServerActivity.class);
        // Each tap starts the next screen, which is then built from the intent next() returns for
        // that class.
        tap(screen.findViewById(R.id.tms_location));
        TMSLocationListActivity points = open(TMSLocationListActivity.class, next(TMSLocationListActivity.class));
        TextView count = points.findViewById(R.id.tv_tms_location_count);
        assertTrue(count.getText().toString().contains("type:gps"));
        tap(points.findViewById(R.id.rl_show_in_map));
        open(TMSLocationShowMapGDActivity.class, next(TMSLocationShowMapGDActivity.class));

        // The net log is tapped on the same debug screen instance after the map has opened.
        tap(screen.findViewById(R.id.check_net_log));
        open(NetLogListActivity.class, next(NetLogListActivity.class));
    }
}
