package com.nortevex.driver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSONObject;
import com.fenlavel.location.LocationService;
import com.fenlavel.logcollect.LogCollectService;
import com.fenlavel.tms.TmsService;
import com.nortevex.driver.components.common.helper.ConfigHelper;
import com.nortevex.driver.tools.JobsHost;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * Location collection: once the config asks for it, fixes of the device are collected by the
 * location service, packed by the TMS service and uploaded by the host service to collect_v2,
 * until the server answers on=0.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationUploadTest {

    private JobsHost host;
    private Application app;
    private LocationService location;
    private final long start = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        host = JobsHost.start();
        app = RuntimeEnvironment.getApplication();
        JobsHost.bindable(HostService.class);
        location = JobsHost.bindable(LocationService.class);
        JobsHost.bindable(TmsService.class);
        JobsHost.bindable(LogCollectService.class);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** A GPS fix of the device, taken minutesOn minutes after the test began. */
    private void fix(double lat, double lng, int minutesOn) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(10);
        l.setTime(start + minutesOn * 60000L);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
    }

    /** The stored upload of a point at these coordinates, or null. */
    private JSONObject uploaded(double lat, double lng) {
        synchronized (host.backend.server) { // read while no route writes
            for (Object o : host.backend.server.list("locations")) {
                JSONObject point = ((JSONObject) o).getJSONObject("point");
                if (point.getDoubleValue("latitude") == lat && point.getDoubleValue("longitude") == lng) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    @Test
    public void fixesReachTheServerAtTheUploadIntervalUntilItAnswersOnZero() throws Exception {
        ConfigHelper.getInstance().requestConfigData(null, null);
        JobsHost.settle();
        fix(39.9042, 116.4074, 0);
        JobsHost.advance(Duration.ofSeconds(60));
        JobsHost.settle();
        // nothing goes up before the config's upload interval (300 s) has passed
        JobsHost.advance(Duration.ofSeconds(120));
        JobsHost.settle();
        assertNull(uploaded(39.9042, 116.4074));
        JobsHost.advance(Duration.ofSeconds(180));
        JobsHost.await("uploaded fix", () -> uploaded(39.9042, 116.4074) != null);
        assertEquals(host.did, uploaded(39.9042, 116.4074).getIntValue("did"));

        // the server no longer wants locations of this driver: it answers the next upload on=0
        host.backend.server.object("config").put("need_location_collect", 0);
        int before = host.backend.server.list("locations").size();
        fix(39.9042, 116.4074, 6);
        JobsHost.advance(Duration.ofSeconds(60));
        JobsHost.settle();
        JobsHost.advance(Duration.ofSeconds(300));
        JobsHost.await("upload answered on=0", () -> host.backend.server.list("locations").size() > before);
        JobsHost.settle();
        int uploaded = host.backend.server.list("locations").size();

        fix(39.9042, 116.4074, 12);
        JobsHost.advance(Duration.ofSeconds(60));
        JobsHost.settle();
        JobsHost.advance(Duration.ofSeconds(300));
        JobsHost.settle();
        assertEquals(uploaded, host.backend.server.list("locations").size());
    }

    /** The system stops the location service while collection keeps the CPU awake, and starts it again. */
    @Test
    public void aStoppedLocationServiceLetsTheCpuSleepAndWakesItAgainOnItsNextStart() throws Exception {
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false); // as Android does
        ConfigHelper.getInstance().requestConfigData(null, null);
        JobsHost.settle();
        location.onDestroy();
        ServiceController<LocationService> again = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        JobsHost.settle();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        again.destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }
}
