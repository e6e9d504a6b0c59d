package com.nortevex.driver.components.debug;

import static com.nortevex.driver.components.income.IncomeTestSupport.open;
import static com.nortevex.driver.components.tegral.PointsTest.click;
import static com.nortevex.driver.components.tegral.PointsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.debug.ui.ModifyServerActivity;
import com.nortevex.driver.components.debug.ui.NetLogListActivity;
import com.nortevex.driver.components.debug.ui.TMSLocationListActivity;
import com.nortevex.driver.components.debug.ui.TMSLocationShowMapGDActivity;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.RemoteServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The debug screens the hidden gesture opens: switch server, TMS points and their map, net log. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void switchServerWritesTheAppsServerSetting() throws Exception {
        ModifyServerActivity screen = open(ModifyServerActivity.class);
        EditText url = screen.findViewById(R.id.api_url_content);
        url.setText(" ");
        click(screen.findViewById(R.id.btn_save));
        assertEquals(app.getString(R.string.input_server_address), ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.use_server_product));
        url.setText("http://127.0.0.1:4711");
        click(screen.findViewById(R.id.btn_save));
        assertEquals("http://127.0.0.1:4711", Globals.ServerURL);
        assertEquals("http://127.0.0.1:4711", Session.getGlobalString("api_url", null));
        assertEquals("http://s.prod.example", Session.getGlobalString("web_url", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tmsPointsListAndMapAndNetLogOpenFromTheDebugScreen() throws Exception {
        RemoteServiceManager.getInstance().saveTmsLog(1, 0, "{\"type\":\"gps\",\"imei\":\"123\"}");
        ModifyServerActivity screen = open(ModifyServerActivity.class);
        click(screen.findViewById(R.id.tms_location));
        TMSLocationListActivity points = open(TMSLocationListActivity.class, next(TMSLocationListActivity.class));
        TextView count = points.findViewById(R.id.tv_tms_location_count);
        assertTrue(count.getText().toString().contains("type:gps"));
        click(points.findViewById(R.id.rl_show_in_map));
        open(TMSLocationShowMapGDActivity.class, next(TMSLocationShowMapGDActivity.class));

        click(screen.findViewById(R.id.check_net_log));
        open(NetLogListActivity.class, next(NetLogListActivity.class));
    }
}
