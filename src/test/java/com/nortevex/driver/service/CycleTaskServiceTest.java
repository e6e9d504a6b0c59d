package com.nortevex.driver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.utils.BackgroundRemindUtil;
import com.nortevex.driver.components.common.ui.LoadingActivity;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.JobsHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The background reminder: when the app goes to the background on a day the driver has checked
 * in, the cycle task service reminds once, after the reminder interval, that the app must keep
 * running.
 */
@RunWith(RobolectricTestRunner.class)
public class CycleTaskServiceTest {

    private JobsHost host;
    private Application app;
    private final List<CycleTaskService> services = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = JobsHost.start();
        app = RuntimeEnvironment.getApplication();
        // checking in arms the day's reminder; the interval (s) is the driver's setting
        BackgroundRemindUtil.initRemindData();
        Session.putSessionInt("local_notification_interval", 1);
    }

    @After
    public void tearDown() throws Exception {
        // the reminder runs on a timer thread of its own, which outlives the test's app
        for (CycleTaskService s : services) {
            if (s.remindTimer != null) {
                s.remindTimer.cancel();
            }
        }
        host.stop();
    }

    /** Opens a screen and leaves it, so the app's lifecycle callbacks see it go to the background. */
    private void toBackground() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        screen.pause().stop();
        services.add(JobsHost.runStarted(CycleTaskService.class));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void goingToTheBackgroundRemindsOnceADay() throws Exception {
        toBackground();
        JobsHost.await("reminder", () -> notifications().size() == 1);
        Notification n = notifications().get(0);
        assertEquals(app.getString(R.string.push_notification_disconnect_title), shadowOf(n).getContentTitle());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(LoadingActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.hasCategory(Intent.CATEGORY_LAUNCHER));

        toBackground();
        Thread.sleep(1500);
        assertEquals(1, notifications().size());
    }

    @Test
    public void noReminderAfterLogout() throws Exception {
        Session.updateCurSession(0, "");
        toBackground();
        Thread.sleep(1500);
        assertTrue(notifications().isEmpty());
    }
}
