package com.fenlavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.fenlavel.aidl.ICollectLog;
import com.fenlavel.aidl.IHost;
import com.fenlavel.aidl.ILocation;
import com.fenlavel.aidl.ITms;
import com.fenlavel.location.DriverLocation;
import com.fenlavel.location.LocationService;
import com.fenlavel.logcollect.LogCollectService;
import com.fenlavel.logcollect.bean.AdditionBean;
import com.fenlavel.logcollect.bean.HttpReqLogBean;
import com.fenlavel.logcollect.bean.LocalLogBean;
import com.fenlavel.logcollect.dao.LocalLogDao;
import com.fenlavel.push.common.BeeperPushManager;
import com.fenlavel.push.jpush.JPushReceiver;
import com.fenlavel.tms.TmsService;
import com.fenlavel.tms.bean.TmsLocationBean;
import com.fenlavel.tms.bean.TmsStatusConfig;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/**
 * The library services as the app binds them: they start, store what their callers give them and
 * hand it on to the app's host service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackgroundLibrariesTest {

    private static final ComponentName HOST = new ComponentName("com.nortevex.driver",
            "com.nortevex.driver.service.HostService");

    /** The app's host service: a driver logged in, in the production environment. */
    static class Host extends IHost.Stub {
        volatile String uploadedJson;
        volatile String uploadedPackage;

        public boolean isCurUserValid() {
            return true;
        }

        public boolean isCurSessionIdValid() {
            return true;
        }

        public void notifyMsg(String msg, int msgId) {
        }

        public void cancelNotify(int msgId) {
        }

        public long getServerCurrentTime() {
            return System.currentTimeMillis();
        }

        public void collectionStatus(String msg) {
        }

        public boolean isProductEnv() {
            return true;
        }

        public String getDriverName() {
            return "Wang";
        }

        public String getDriverPhoneNumber() {
            return "13800000007";
        }

        public String getCurSessionId() {
            return "s7";
        }

        public int getDriverId() {
            return 7;
        }

        public void uploadDriverLocation(String param, String packageId, int uploadType) {
            uploadedPackage = packageId;
            uploadedJson = param;
        }
    }

    private Application app;
    private Host host;

    @Before
    public void bindHost() {
        app = RuntimeEnvironment.getApplication();
        host = new Host();
        ShadowApplication shadowApp = Shadows.shadowOf(app);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(HOST), HOST, host);
    }

    private void bind(Class<?> service, IBinder binder) {
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
                new ComponentName(app, service), binder);
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // the TMS thread's delays run on the test clock
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    @Test
    public void logCollectionStoresTheLogsAndHandsThemOn() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        Shadows.shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        IBinder binder = Robolectric.buildService(LogCollectService.class).create().get().onBind(new Intent());
        idle();
        ICollectLog collectLog = ICollectLog.Stub.asInterface(binder);

        AdditionBean addition = new AdditionBean();
        addition.setKey("order");
        addition.setValue(42);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_add_array", new AdditionBean[]{addition});
        collectLog.collectLocalLog(2, "MapActivity", "locate", "no fix", "gps off", bundle);
        List<LocalLogBean> logs = new LocalLogDao(app).getLogs();
        assertEquals(1, logs.size());
        JSONObject row = new JSONObject(logs.get(0).toString());
        assertEquals("MapActivity", row.getJSONObject("msg").getString("name"));
        assertEquals(7, row.getJSONObject("common").getInt("uid"));
        assertEquals("13800000007", row.getJSONObject("common").getString("mobile"));
        assertEquals(42, row.getJSONObject("addition").getInt("order"));

        // a network error log is stored in the background and handed back to the app's debug list
        collectLog.collectNetLog("url parameter error_info net_type", 102, 0, "http://127.0.0.1/api/v2/config",
                "sessionid=s7", 6.5f, "timeout", null, null, null);
        await(() -> ((List<?>) collectLog.getHttpReqLogs().getSerializable("extra_req_log_array")).size() == 1);
        HttpReqLogBean netLog = (HttpReqLogBean) ((List<?>) collectLog.getHttpReqLogs()
                .getSerializable("extra_req_log_array")).get(0);
        assertEquals(102, netLog.getType());
        assertEquals("http://127.0.0.1/api/v2/config", netLog.getMsg().getUrl());
        assertEquals(6.5f, netLog.getMsg().getOvertime(), 0f);
    }

    /** The location service's latest fix, high priority. */
    static class LatestLocation extends ILocation.Stub {
        volatile boolean modeSwitched;

        public Bundle getLatestLocation() {
            DriverLocation location = DriverLocation.createEmptyPoint();
            location.setLatitude("31.230416");
            location.setLongitude("121.473701");
            location.setLocType(61);
            location.setSpeed(3f);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_driver_location", location);
            return bundle;
        }

        public Bundle getHighAccuracyLocation() {
            return getLatestLocation();
        }

        public void invalidSessionInternal() {
        }

        public void switchCpuWakeAndMode(boolean isWake, int scanFrequency) {
            modeSwitched = true;
        }

        public int getRecentSatelliteNumber() {
            return 8;
        }

        public boolean isHasPermission() {
            return true;
        }

        public void recoverLastModeInterval() {
        }
    }

    @Test
    public void tmsCollectsLocationsAndHandsThemToTheHost() throws Exception {
        LatestLocation location = new LatestLocation();
        bind(LocationService.class, location);
        IBinder binder = Robolectric.buildService(TmsService.class).create().get().onBind(new Intent());
        idle();
        ITms tms = ITms.Stub.asInterface(binder);

        TmsStatusConfig config = new TmsStatusConfig();
        config.setNeedLocationCollect(1);
        config.setContractLocationInterval(1000);
        config.setLocationsUploadInterval(60000);
        Bundle bundle = new Bundle();
        bundle.putSerializable("tms_status_config", config);
        tms.setTmsStatusConfig(7, bundle);
        idle();
        assertTrue(location.modeSwitched);

        // the first point is taken 5 s after the start; stopping hands the stored points on
        await(() -> ((List<?>) tms.findAllLocations().getSerializable("extra_tms_loc_array")).size() > 0);
        tms.stopTmsLocation(1);
        await(() -> host.uploadedJson != null);
        JSONObject upload = new JSONObject(host.uploadedJson);
        JSONObject point = new JSONObject(upload.getJSONArray("list").getString(0));
        assertTrue(point.toString(), point.toString().contains("31.230416"));
        assertEquals(host.uploadedPackage, upload.getString("pk"));

        // the host reports the upload done: the points are gone
        tms.tmsProcessResult(1, host.uploadedPackage, 0, "");
        List<?> left = (List<?>) tms.findAllLocations().getSerializable("extra_tms_loc_array");
        assertEquals(0, left.size());
    }

    @Test
    public void locationServiceKeepsTheLatestFix() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(LocationManager.class);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304161);
        fix.setLongitude(121.4737012);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        IBinder binder = Robolectric.buildService(LocationService.class).create().get().onBind(new Intent());
        idle();
        ILocation location = ILocation.Stub.asInterface(binder);
        DriverLocation latest = (DriverLocation) location.getLatestLocation().getSerializable("extra_driver_location");
        assertNotNull(latest);
        assertEquals("31.230416", latest.getLatitude());
        assertEquals("121.473701", latest.getLongitude());
        assertEquals(61, latest.getLocType());
        assertTrue(location.isHasPermission());
    }

    @Test
    public void pushMessageReachesTheListener() throws Exception {
        final JSONObject[] received = new JSONObject[1];
        BeeperPushManager.getInstance().setListener(json -> received[0] = json);
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.putExtra("cn.jpush.android.MESSAGE", "new task");
        intent.putExtra("cn.jpush.android.EXTRA", "{\"type\":201,\"task_id\":9}");
        new JPushReceiver().onReceive(app, intent);
        assertEquals(201, received[0].getInt("type"));
        assertEquals(9, received[0].getInt("task_id"));
        assertEquals("new task", received[0].getString("text"));
    }
}
