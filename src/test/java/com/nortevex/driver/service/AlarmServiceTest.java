/*
 * Tests the work-time alarms that AlarmService schedules, as recorded by the shadow AlarmManager.
 * setUp clears the server's trans_events and seeds three arrangements one, two and three hours
 * ahead; two have event_status 100 and the third has 400. startFromHome starts the service and
 * waits until exactly two alarms aimed at AlarmReceiver exist. Alarms are told apart by the
 * receiver class in their PendingIntent's saved Intent: AlarmReceiver for work alarms and
 * TmsAlarmReceiver for the repeating check. inFront sets whether MainActivity is the top task,
 * which separates the test where an alarm opens AlarmActivity from the one where it posts a
 * notification.
 */
package com.nortevex.driver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.nortevex.driver.components.arrangement.ui.AlarmActivity;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.receiver.AlarmReceiver;
import com.nortevex.driver.receiver.TmsAlarmReceiver;
import com.nortevex.driver.tools.JobsHost;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * The work-time alarms: the home screen starts AlarmService, which fetches the day's
 * arrangements and sets alarms ten and five minutes before each one to be started.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {

    private JobsHost host;
    private Application app;
    /**
     * Shadow of the app's AlarmManager, used to list and to fire the scheduled alarms.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        host = JobsHost.start();
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // this test's own arrangements only
        host.backend.server.list("trans_events").clear();
        // Work times are set relative to now, so the seeded arrangements always lie ahead of the
        // clock.
        long now = System.currentTimeMillis();
        // Arguments are id, event_status, is_addition and work time: 501 is a regular arrangement,
        // 502 is an addition, and 503 has status 400.
        arrangement(501, 100, 0, now + TimeUnit.HOURS.toMillis(1));
        arrangement(502, 100, 1, now + TimeUnit.HOURS.toMillis(2));
        arrangement(503, 400, 0, now + TimeUnit.HOURS.toMillis(3));
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private void arrangement(int id, int status, int addition, long workTime) {
        // The true flag makes the fastjson object keep its keys in insertion order.
        JSONObject e = new JSONObject(true);
        // Uses the host's driver id, the same did used for every seeded arrangement.
        e.put("did", host.did);
        e.put("trans_event_id", id);
        e.put("event_status", status);
        e.put("is_addition", addition);
        // Formatted with the app's own TimeUtil.dateFormat, so the service can parse the same time
        // back.
        e.put("work_time", TimeUtil.dateFormat.format(new Date(workTime)));
        e.put("work_time_display", "8小时");
        e.put("task_work_begin_time", "09:00");
        JSONObject customer = new JSONObject();
        customer.put("customer_name", "客户" + id);
        e.put("customer", customer);
        JSONObject warehouse = new JSONObject();
        warehouse.put("wh_name", "仓库" + id);
        e.put("warehouse", warehouse);
        host.backend.server.list("trans_events").add(e);
    }

    /** Starts the service the way the app does on its way to the home screen. */
    private void startFromHome() throws Exception {
        // The start is queued with null, runStarted runs the queued AlarmService start, and the
        // await waits until both work alarms are set.
        AlarmService.startService(app, null);
        JobsHost.runStarted(AlarmService.class);
        JobsHost.await("work alarms", () -> workAlarms().size() == 2);
    }

    private List<ScheduledAlarm> workAlarms() {
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm a : alarms.getScheduledAlarms()) {
            // The saved Intent of the alarm's PendingIntent names the receiver, which is what
            // marks an alarm as a work alarm.
            if (AlarmReceiver.class.getName().equals(intentOf(a).getComponent().getClassName())) {
                found.add(a);
            }
        }
        return found;
    }

    private ScheduledAlarm checkAlarm() {
        for (ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (TmsAlarmReceiver.class.getName().equals(intentOf(a).getComponent().getClassName())) {
                // Returns the first check alarm found, or null once none is scheduled, which the
                // logout test waits for.
                return a;
            }
        }
        return null;
    }

    private static Intent intentOf(ScheduledAlarm a) {
        return shadowOf(a.operation).getSavedIntent();
    }

    private void inFront(boolean front) {
        // A single task whose top activity is MainActivity makes the app look in front; an empty
        // task list makes it look in the background.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(front ? Collections.singletonList(task) : Collections.<ActivityManager.RunningTaskInfo>emptyList());
    }

    @Test
    public void alarmBeforeWorkTimeOpensTheAlarmScreen() throws Exception {
        startFromHome();
        inFront(true);
        ScheduledAlarm first = workAlarms().get(0);
        // The expected trigger is ten minutes before arrangement 501's work time, recomputed from
        // a later clock reading; for a setUp time t the work time is t+3600000 and the trigger is
        // t+3000000, and the one-minute tolerance covers the elapsed time and the format's
        // precision.
        long workTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1);
        assertTrue(Math.abs(workTime - TimeUnit.MINUTES.toMillis(10) - first.getTriggerAtMs()) < 60000);

        // fireAlarm delivers the alarm's Intent, and settle lets AlarmReceiver run before the
        // started activity is read.
        alarms.fireAlarm(first);
        JobsHost.settle();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), shown.getComponent().getClassName());
        String content = shown.getStringExtra("content");
        // The content must name arrangement 501's customer and warehouse and must show
        // work_time_display and the begin time joined by a space.
        assertTrue(content, content.contains("客户501") && content.contains("仓库501") && content.contains("8小时 09:00"));
    }

    @Test
    public void inTheBackgroundTheAlarmIsANotificationToTheArrangementTab() throws Exception {
        startFromHome();
        inFront(false);
        // Fires the second work alarm while the app is in the background.
        alarms.fireAlarm(workAlarms().get(1));
        JobsHost.settle();
        // In the background no activity may start, and exactly one notification must be posted
        // instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        // Tapping the notification opens MainActivity with the tab extra set to arrangement.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("arrangement", open.getStringExtra("tab"));
    }

    @Test
    public void theFiveMinuteCheckEndsOnceTheDriverIsLoggedOut() throws Exception {
        startFromHome();
        ScheduledAlarm check = checkAlarm();
        // The check alarm repeats every five minutes.
        assertEquals(TimeUnit.MINUTES.toMillis(5), check.getIntervalMs());

        // Firing it while the driver is still logged in leaves it scheduled.
        alarms.fireAlarm(check);
        JobsHost.settle();
        assertTrue(checkAlarm() != null);

        // Updating the session with 0 and an empty string logs the driver out, so the next firing
        // must lead to the check alarm being cancelled.
        Session.updateCurSession(0, "");
        alarms.fireAlarm(checkAlarm());
        JobsHost.await("check alarm cancelled", () -> checkAlarm() == null);
    }
}
