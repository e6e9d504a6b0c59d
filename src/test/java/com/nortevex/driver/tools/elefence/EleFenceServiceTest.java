package com.nortevex.driver.tools.elefence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.fence.GeoFence;
import com.nortevex.driver.components.common.helper.ConfigHelper;
import com.nortevex.driver.tools.JobsHost;
import com.nortevex.driver.util.TimeUtil;

import java.time.Duration;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Automatic departure: the geofence service, started with the app, watches the warehouses of the
 * checked-in arrangements and reports the departure when the driver leaves one.
 */
@RunWith(RobolectricTestRunner.class)
public class EleFenceServiceTest {

    private static final double WH_LAT = 39.9042;
    private static final double WH_LNG = 116.4074;

    private JobsHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = JobsHost.start();
        app = RuntimeEnvironment.getApplication();
        host.backend.server.object("config").put("auto_departure_flag", 1);
        host.backend.server.object("config").put("auto_departure_m", 300);
        host.backend.server.object("event_config").put("departure_expire", TimeUnit.HOURS.toMillis(2));
        // this test's own arrangements only
        host.backend.server.list("trans_events").clear();
        long now = System.currentTimeMillis();
        checkedIn(601, now - TimeUnit.MINUTES.toMillis(20), WH_LAT);
        // checked in longer ago than departure_expire, at another warehouse
        checkedIn(602, now - TimeUnit.HOURS.toMillis(3), WH_LAT + 0.1);
        // the config the app asks for at start
        ConfigHelper.getInstance().requestConfigData(null, null);
        JobsHost.settle();
    }

    @After
    public void tearDown() throws Exception {
        // the list request's minute timer is process-wide and outlives the test's app
        new CheckInArrangeListRequest().release(true);
        host.stop();
    }

    private void checkedIn(int id, long checkInTime, double lat) {
        JSONObject e = new JSONObject(true);
        e.put("did", host.did);
        e.put("trans_event_id", id);
        e.put("event_status", 400);
        e.put("work_time", TimeUtil.dateFormat.format(new Date(checkInTime)));
        e.put("check_in_time", TimeUtil.dateFormat.format(new Date(checkInTime)));
        JSONObject wh = new JSONObject();
        wh.put("wh_name", "仓库" + id);
        JSONArray jw = new JSONArray();
        jw.add(WH_LNG);
        jw.add(lat);
        wh.put("wh_jw", jw);
        e.put("warehouse", wh);
        host.backend.server.list("trans_events").add(e);
    }

    private void at(double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
        JobsHost.advance(Duration.ofSeconds(3));
    }

    /** Starts the service as the app does and waits until the check-in list it asks for is set. */
    private void startWithTheList() throws Exception {
        JobsHost.runStarted(EleFenceService.class);
        JobsHost.await("check-in list", () -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> EleFenceService.RESET_ARRANGE_LIST_ACTION.equals(i.getAction())));
        JobsHost.settle();
    }

    @Test
    public void leavingTheWarehouseDepartsTheArrangement() throws Exception {
        startWithTheList();
        JSONObject event = host.backend.server.find("trans_events", "trans_event_id", 601);
        // the driver goes in and out until the fences of the list are set and he is departed
        JobsHost.await("departure", () -> {
            at(WH_LAT, WH_LNG);
            at(WH_LAT + 0.01, WH_LNG);
            return event.getIntValue("event_status") == 800;
        });
        assertEquals(1, event.getJSONObject("departure").getIntValue("is_auto_departure"));
    }

    /** Android 14 and later (the app targets 34) refuse a receiver of app broadcasts that doesn't say whether it's exported. */
    @Test
    public void startsWhereReceiversMustSayWhetherTheyAreExported() throws Exception {
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            startWithTheList();
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }

    @Test
    public void anExpiredCheckInIsNotDeparted() throws Exception {
        startWithTheList();
        at(WH_LAT + 0.1, WH_LNG);
        at(WH_LAT + 0.11, WH_LNG);
        JobsHost.settle();
        assertEquals(400, host.backend.server.find("trans_events", "trans_event_id", 602).getIntValue("event_status"));
    }

    /** The fence of a checked-in warehouse fires while no fix can be had (no signal): locating is tried ten times, then left. */
    @Test
    public void locatingForAFenceStopsAfterItsTries() throws Exception {
        startWithTheList();
        app.sendBroadcast(new Intent(EleFenceService.GEOFENCE_BROADCAST_ACTION).setPackage(app.getPackageName())
                .putExtra(GeoFence.BUNDLE_KEY_CUSTOMID, "601"));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 100 && !main.isIdle(); i++) {
            main.runOneTask();
        }
        assertTrue(main.isIdle());
    }
}
