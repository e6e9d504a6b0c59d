package com.nortevex.driver.common.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.calterel.android.baseutils.UtilsInitializer;
import com.nortevex.driver.datacenter.model.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The logout broadcast closes the screens of the session that ended, not the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    public static class PlainActivity extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        public void initView(Bundle savedInstanceState) {
        }
    }

    @Test
    public void logoutClosesTheScreensOfTheEndedSession() {
        Application app = RuntimeEnvironment.getApplication();
        UtilsInitializer.init(app, false, null);
        Session.updateCurSession(42, "abc");
        PlainActivity home = Robolectric.buildActivity(PlainActivity.class).setup().get();

        // what the logout does: the session ends, the login screen opens, the broadcast goes out
        Session.updateCurSession(0, "");
        PlainActivity login = Robolectric.buildActivity(PlainActivity.class).setup().get();
        app.sendBroadcast(new Intent("com.nortevex.driver.action.logout"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(home.isFinishing());
        assertFalse(login.isFinishing());
    }
}
