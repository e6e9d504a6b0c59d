package com.nortevex.driver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.ArrangementTestSupport;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.common.ui.LoadingActivity;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.tools.JobsHost;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The background reminder: once the arrangement tab has shown a departed arrangement of the day,
 * the app going to the background starts the cycle task service, which reminds once, after its
 * interval, that the app must keep running.
 */
public class CycleTaskServiceTest extends ArrangementTestSupport {

    private final List<CycleTaskService> services = new ArrayList<>();

    @After
    public void cancelReminders() {
        // each timer of the service runs on a thread of its own
        for (CycleTaskService s : services) {
            for (String timer : new String[] {"remindTimer", "downloadTimer", "configTimer"}) {
                if (ReflectionHelpers.getField(s, timer) != null) {
                    ((java.util.Timer) ReflectionHelpers.getField(s, timer)).cancel();
                }
            }
        }
    }

    /** The home screen leaves the front (the driver presses home); the service gets what the app sent it. */
    private CycleTaskService toBackground(ActivityController<MainActivity> home) {
        home.pause().stop();
        services.add(JobsHost.runStarted(CycleTaskService.class));
        return services.get(services.size() - 1);
    }

    /** What the service's reminder timer runs once its interval (20 minutes) has passed; null if none is set. */
    private static TimerTask reminder(CycleTaskService service) {
        return ReflectionHelpers.getField(service, "remindTask");
    }

    private static boolean shown(View root, int transEventId) {
        for (View check : withId(root, R.id.check_view)) {
            if (((ArrangeInfoBean) check.getTag()).getTransEventId() == transEventId) {
                return true;
            }
        }
        return false;
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aDepartedArrangementOfTheDayRemindsOnceWhenTheAppGoesToTheBackground() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        View root = home.get().getWindow().getDecorView();
        touch(home.get().findViewById(R.id.radio_arrange));
        // the list shows the day's departed arrangement (5002)
        await(() -> !withId(root, R.id.check_view).isEmpty());
        RecyclerView list = (RecyclerView) withId(root, R.id.check_view).get(0).getParent().getParent().getParent();
        for (int i = 0; !shown(root, 5002) && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
        }
        assertTrue(shown(root, 5002));

        reminder(toBackground(home)).run();
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.push_notification_disconnect_title), shadowOf(n).getContentTitle());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(LoadingActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.hasCategory(Intent.CATEGORY_LAUNCHER));

        // back to the front and away again the same day: no second reminder
        home.start().resume();
        assertNull(reminder(toBackground(home)));
    }
}
