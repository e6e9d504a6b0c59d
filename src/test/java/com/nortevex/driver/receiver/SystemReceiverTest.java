/*
 * Tests how the app handles a connectivity broadcast inside a JobsHost. setUp makes the host,
 * location, TMS and log-collect services bindable, requests the config and settles, so the config
 * answer is in before any test sends a broadcast. network installs a connected NetworkInfo of the
 * given type as the active network in the shadow ConnectivityManager, then sends
 * CONNECTIVITY_ACTION. startedServices drains the shadow's queue of started services; tests call
 * it once to discard earlier starts and again after the broadcast, so they see only what the
 * broadcast started.
 */
package com.nortevex.driver.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenlavel.location.LocationService;
import com.fenlavel.logcollect.LogCollectService;
import com.fenlavel.logcollect.dao.CrashLogDao;
import com.fenlavel.tms.TmsService;
import com.nortevex.driver.components.common.helper.ConfigHelper;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.service.CycleTaskService;
import com.nortevex.driver.service.HostService;
import com.nortevex.driver.tools.JobsHost;
import com.nortevex.driver.tools.elefence.EleFenceService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The network broadcast: Wi-Fi starts the cycle tasks and uploads the collected logs, any network
 * asks the geofence for the arrangements again, and every broadcast starts the TMS service once
 * the config is known.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemReceiverTest {

    private JobsHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = JobsHost.start();
        app = RuntimeEnvironment.getApplication();
        // All four services are made bindable before the config request below, whose answer binds
        // them.
        JobsHost.bindable(HostService.class);
        JobsHost.bindable(LocationService.class);
        JobsHost.bindable(TmsService.class);
        JobsHost.bindable(LogCollectService.class);
        // the config the app asks for at start; its answer binds the services
        ConfigHelper.getInstance().requestConfigData(null, null);
        // Lets the config answer arrive and the services bind before a test begins.
        JobsHost.settle();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected, available NetworkInfo of the given type with subtype 0.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        // The same info is stored both for its type and as the active network, so a lookup either
        // way finds the connected network.
        shadowOf(cm).setNetworkInfo(type, info);
        shadowOf(cm).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        Intent i;
        // Each call removes the entry it returns, so the list holds only services started since
        // the last drain; an Intent without a component is recorded by its action.
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            names.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void wifiUploadsTheCrashRecordedOnTheProductionServer() throws Exception {
        // the app records a crash only while its server is the production address
        String standIn = Globals.ServerURL;
        // Production is set only while the crashing thread runs, and the original address is
        // restored right after the join.
        Globals.ServerURL = Globals.SERVER_PRODUCT;
        // The uncaught exception goes to the thread's default uncaught-exception handler, and join
        // makes sure that has finished before the count is checked.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        crashing.join();
        Globals.ServerURL = standIn;
        // Exactly one row in the crash log table shows the crash was recorded.
        assertEquals(1, new CrashLogDao(app).getCount());
        // Discards the services started so far, so the next drain shows only what the Wi-Fi
        // broadcast started.
        startedServices();

        network(ConnectivityManager.TYPE_WIFI);
        JobsHost.settle();
        // Wi-Fi must start both CycleTaskService and TmsService; other starts in the list do not
        // fail the check.
        assertTrue(startedServices().containsAll(List.of(CycleTaskService.class.getName(), TmsService.class.getName())));
        // Polls until the server's logs hold a record with log_type crash, whose log_data must
        // then be non-empty.
        JobsHost.await("crash log uploaded", () -> host.backend.server.find("logs", "log_type", "crash") != null);
        assertTrue(host.backend.server.find("logs", "log_type", "crash").getString("log_data").length() > 0);
        // After the upload the local crash rows must be removed, bringing the count back to 0.
        JobsHost.await("uploaded rows dropped", () -> new CrashLogDao(app).getCount() == 0);
    }

    @Test
    public void mobileDataRefetchesTheGeofenceListButStartsNoCycleTasks() throws Exception {
        // Discards the earlier starts, as in the Wi-Fi test.
        startedServices();
        network(ConnectivityManager.TYPE_MOBILE);
        JobsHost.settle();
        List<String> started = startedServices();
        assertTrue(started.contains(TmsService.class.getName()));
        // Mobile data starts TmsService but must not start the cycle tasks.
        assertTrue(!started.contains(CycleTaskService.class.getName()));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        boolean reget = false;
        // Looks through every broadcast sent so far for the geofence's re-get action.
        for (Intent b : sent) {
            reget |= EleFenceService.REGET_CHECK_IN_LIST_ACTION.equals(b.getAction());
        }
        assertTrue(reget);
        // Nothing is uploaded to the server's logs over mobile data.
        assertEquals(0, host.backend.server.list("logs").size());
    }
}
