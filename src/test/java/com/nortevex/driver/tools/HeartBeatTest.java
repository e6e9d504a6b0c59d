/*
 * Drives HeartBeatHelper's beat against the backend that JobsHost starts and logs the seeded
 * driver into, moving the clock with JobsHost.advance and reading what reached the server's navi
 * list. Each test restarts the beat with reStartBeat, then checks when the first and later beats
 * arrive, a custom location taken from the session, points of a failed beat kept in the local
 * queue and sent with the next one, and the end of the beat thread for a logged-out session. Setup
 * empties the queue and teardown stops the helper's thread before the backend, so no test inherits
 * points or a running beat.
 */
package com.nortevex.driver.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortevex.driver.components.common.helper.HeartBeatHelper;
import com.nortevex.driver.datacenter.db.DBConnection;
import com.nortevex.driver.datacenter.model.Session;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The heartbeat that the home screen starts: a point every ten minutes to navi/add. */
@RunWith(RobolectricTestRunner.class)
public class HeartBeatTest {

    private JobsHost host;

    @Before
    public void setUp() throws Exception {
        host = JobsHost.start();
        // the queue's database helper outlives a test's app: start each test with an empty queue
        new DBConnection(RuntimeEnvironment.getApplication()).deleteLocations();
    }

    @After
    public void tearDown() throws Exception {
        // the helper is a process-wide singleton: stop its thread as a code-4 answer would
        Method release = HeartBeatHelper.class.getDeclaredMethod("release");
        release.setAccessible(true);
        release.invoke(HeartBeatHelper.getInstance());
        host.stop();
    }

    /**
     * Beats received so far, in arrival order; each holds the driver's did and a pts array of
     * points.
     */
    private JSONArray navi() {
        return host.backend.server.list("navi");
    }

    @Test
    public void beatsFiveSecondsAfterStartThenEveryTenMinutes() throws Exception {
        HeartBeatHelper.reStartBeat();
        // Four seconds in, the first beat is not yet due, so navi is still empty.
        JobsHost.advance(Duration.ofSeconds(4));
        assertEquals(0, navi().size());
        // The fifth second makes the beat due; await keeps running the looper until the request
        // thread's answer is stored.
        JobsHost.advance(Duration.ofSeconds(1));
        JobsHost.await("first beat", () -> navi().size() == 1);
        JSONObject beat = navi().getJSONObject(0);
        assertEquals(host.did, beat.getIntValue("did"));
        assertEquals(1, beat.getJSONArray("pts").size());

        // Nine minutes after the first beat the next is still one minute off, and settle lets any
        // early request finish so it would show here as a second entry.
        JobsHost.advance(Duration.ofMinutes(9));
        JobsHost.settle();
        assertEquals(1, navi().size());
        JobsHost.advance(Duration.ofMinutes(1));
        JobsHost.await("second beat", () -> navi().size() == 2);
    }

    @Test
    public void aSetCustomLocationIsSentInsteadOfTheFix() throws Exception {
        // Session values for lot and lat replace the device fix in the beat's single point, which
        // must also carry source 403.
        Session.putGlobalString("lot", "116.40");
        Session.putGlobalString("lat", "39.90");
        HeartBeatHelper.reStartBeat();
        JobsHost.advance(Duration.ofSeconds(5));
        JobsHost.await("beat", () -> navi().size() == 1);
        JSONObject point = navi().getJSONObject(0).getJSONArray("pts").getJSONObject(0);
        assertEquals("116.40", point.getString("lot"));
        assertEquals("39.90", point.getString("lat"));
        assertEquals(403, point.getIntValue("source"));
    }

    @Test
    public void pointsOfABeatTheServerFailsGoWithTheNext() throws Exception {
        // the stand-in answers code 500 while its navi collection is unreadable
        host.backend.server.store().put("navi", "unreadable");
        HeartBeatHelper.reStartBeat();
        JobsHost.advance(Duration.ofSeconds(5));
        JobsHost.settle();
        // The failed beat's point stays in the local database as exactly one queued row; restoring
        // navi to an empty array lets the next beat succeed.
        assertEquals(1, new DBConnection(RuntimeEnvironment.getApplication()).queryLocationInfo().size());
        host.backend.server.store().put("navi", new JSONArray());

        JobsHost.advance(Duration.ofMinutes(10));
        JobsHost.await("next beat", () -> navi().size() == 1);
        // The next beat, ten minutes on, sends the queued point together with its own, so one
        // upload holds two points.
        assertEquals(2, navi().getJSONObject(0).getJSONArray("pts").size());
    }

    @Test
    public void anEndedSessionStopsTheBeat() throws Exception {
        // The session is ended on the server before the first beat, so the server's answer to that
        // beat is what stops the thread.
        host.backend.server.logout(Session.getCurSessionId());
        HeartBeatHelper.reStartBeat();
        JobsHost.advance(Duration.ofSeconds(5));
        JobsHost.await("beat thread ends", () -> !beatThreadAlive());
        assertFalse(beatThreadAlive());
    }

    /**
     * Scans every thread of the process for one named after HeartBeatHelper's simple class name;
     * true only if such a thread is still alive.
     */
    private static boolean beatThreadAlive() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals(HeartBeatHelper.class.getSimpleName()) && t.isAlive()) {
                return true;
            }
        }
        return false;
    }
}
