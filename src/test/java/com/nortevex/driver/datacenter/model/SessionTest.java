package com.nortevex.driver.datacenter.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.calterel.android.baseutils.UtilsInitializer;
import com.calterel.android.baseutils.interfaces.ICurrentMillisGenerator;
import com.nortevex.driver.components.common.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The session store the whole app reads: what survives a restart and what belongs to a driver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionTest {

    @Before
    public void initUtils() {
        UtilsInitializer.init(RuntimeEnvironment.getApplication(), false, new ICurrentMillisGenerator() {
            @Override
            public long getCurrentMillis() {
                return System.currentTimeMillis();
            }
        });
        // no driver, so the next login opens the driver's store in this test's app
        Session.updateCurSession(0, "");
    }

    @Test
    public void loginIsKeptForTheNextStartAndEachDriverHasHisOwnValues() {
        Session.updateCurSession(42, "abc");
        Session.putSessionString("mobile", "13800000001");

        // what the store's start reads back to restore the session
        assertEquals(42, Session.getGlobalInt("did", 0));
        assertEquals("abc", Session.getGlobalString("session_id", ""));
        assertTrue(Session.isCurSessionIdValid());

        Session.updateCurSession(7, "xyz");
        assertEquals("", Session.getSessionString("mobile", ""));

        Session.updateCurSession(42, "def");
        assertEquals("13800000001", Session.getSessionString("mobile", ""));
        assertEquals("def", Session.getCurSessionId());
    }

    @Test
    public void valuesWrittenInOneTransactionAreReadAsTheDriversValues() {
        Session.updateCurSession(42, "abc");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("citizen_id_end_time", "2030-01-01");
        params.put("citizen_group_approve", 100);

        SharedPreferences.Editor editor = Session.openSPTransaction();
        Session.putSessionMap(editor, params);
        Session.putSessionString(editor, "citizen_id_time_display", "2030-01-01");
        assertTrue(Session.closeTransaction(editor));

        assertEquals("2030-01-01", Session.getSessionString("citizen_id_end_time", ""));
        assertEquals(100, Session.getSessionInt("citizen_group_approve", 0));
        assertEquals("2030-01-01", Session.getSessionString("citizen_id_time_display", ""));
    }

    @Test
    public void homeTabsAreTheLoginsListAndAllTabsWithoutOne() {
        Session.updateCurSession(42, "abc");
        UserInfoBean login = new UserInfoBean();
        login.setShowTabs(new int[] {1000, 5000});
        SessionManager.putCurrentUserShowTabs(login);
        assertArrayEquals(new int[] {1000, 5000}, SessionManager.getCurrentUserShowTabs());

        // no list from the server: the home screen shows every tab
        SessionManager.putCurrentUserShowTabs(new UserInfoBean());
        assertNull(SessionManager.getCurrentUserShowTabs());
    }
}
