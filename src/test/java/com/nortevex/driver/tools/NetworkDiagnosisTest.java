/*
 * Drives DiagnosisUtil against the JobsHost backend: a recorded network error is stored on the
 * device, and a simulated launch (init, then upload only if init succeeded) sends the stored rows
 * to the server's network_reports list. Setup gives the Wi-Fi manager DHCP info and inits the util
 * once before each test. One test checks that a recording is reported once and not again, the
 * other that once the server answers with stop set, an error recorded later is never reported.
 */
package com.nortevex.driver.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.nortevex.driver.common.utils.DiagnosisUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Network diagnosis: slow uploads are recorded with the device's network facts, and the launcher
 * reports them to network_report/add, which may tell the app to stop recording.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkDiagnosisTest {

    private JobsHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = JobsHost.start();
        app = RuntimeEnvironment.getApplication();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100a8c0;
        dhcp.gateway = 0x0100a8c0;
        // DHCP info with address and gateway set is in place before init runs.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        DiagnosisUtil.getInstance().init(app);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * Each stored report holds its rows as a JSON string under net_info; parsing and appending
     * them all makes index 0 the first row of the first report.
     */
    private JSONArray reported() {
        JSONArray all = new JSONArray();
        for (Object o : host.backend.server.list("network_reports")) {
            all.addAll(JSON.parseArray(((com.alibaba.fastjson.JSONObject) o).getString("net_info")));
        }
        return all;
    }

    /** What the launcher does on each start. */
    private void launch() throws InterruptedException {
        DiagnosisUtil.getInstance().init(app);
        if (DiagnosisUtil.getInstance().isInitSucc()) {
            DiagnosisUtil.getInstance().uploadDataToServer();
        }
        JobsHost.settle();
    }

    @Test
    public void aRecordedSlowUploadIsReportedAtTheNextLaunch() throws Exception {
        DiagnosisUtil.getInstance().collectNetworkError("uploading 3 picture elapse over time");
        // The sleep gives the recording time to be stored before the launch reads the rows.
        Thread.sleep(300);
        launch();
        // The single report's first row keeps the recorded action text and the logged-in driver's
        // did.
        JobsHost.await("report", () -> host.backend.server.list("network_reports").size() == 1);
        assertEquals("uploading 3 picture elapse over time", reported().getJSONObject(0).getString("action"));
        assertEquals(host.did, reported().getJSONObject(0).getIntValue("did"));

        // the reported rows are gone: the next launch sends nothing
        launch();
        // The sleep gives any upload from the second launch time to arrive; the count must stay at
        // one.
        Thread.sleep(300);
        assertEquals(1, host.backend.server.list("network_reports").size());
    }

    @Test
    public void theServerCanStopTheRecording() throws Exception {
        // From here the server's answer to network_report carries stop set to 1.
        host.backend.server.object("network_report").put("stop", 1);
        DiagnosisUtil.getInstance().collectNetworkError("first");
        Thread.sleep(300);
        launch();
        JobsHost.await("report", () -> host.backend.server.list("network_reports").size() == 1);
        JobsHost.settle();

        // The launch after the stop answer starts the util again; the error recorded next must not
        // be sent by the following launch, leaving one report with its single row.
        launch();
        DiagnosisUtil.getInstance().collectNetworkError("second");
        Thread.sleep(300);
        launch();
        JobsHost.settle();
        assertEquals(1, host.backend.server.list("network_reports").size());
        assertTrue(reported().size() == 1);
    }
}
