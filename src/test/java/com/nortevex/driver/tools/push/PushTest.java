/*
 * Sends JPush-style MESSAGE_RECEIVED broadcasts, each with a text and an extras JSON of type, sub
 * type, action, title and action_param, and checks what the app does with each: the notification
 * it posts and the intent a tap would send, a task change shown only after its log is fetched and
 * AlarmService runs, a dialog over an open screen whose confirm button dials, and nothing for an
 * unknown type. Each test gets a fresh backend and logged-in driver from JobsHost, and
 * JobsHost.settle lets the receiver's work and its requests finish before the checks.
 */
package com.nortevex.driver.tools.push;

import static com.nortevex.driver.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortevex.driver.R;
import com.nortevex.driver.components.abnormity.AbnormityDetailActivity;
import com.nortevex.driver.components.common.ui.LoginActivity;
import com.nortevex.driver.service.AlarmService;
import com.nortevex.driver.tools.JobsHost;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pushes as JPush hands them to the app's receiver, with the app in the background: PushManager
 * (started by the Application) hands them to PushHelper, which handles them by type and sub type.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private JobsHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = JobsHost.start();
        app = RuntimeEnvironment.getApplication();
        // the Application inits push when it starts after this version has run with the driver logged in:
        // the app starts twice more (the first of them stores that the version ran)
        app.onCreate();
        app.onCreate();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** Sends a custom message the way the JPush service does. */
    private void push(String text, JSONObject extras) {
        // Scoped to the app's package, with the package as category, the message text and the
        // extras serialized as a JSON string.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .setPackage(app.getPackageName()).addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", text)
                .putExtra("cn.jpush.android.EXTRA", extras.toJSONString()));
    }

    /**
     * The true flag keeps insertion order of the keys; every push shares one title, so tests
     * differ only in type, sub type, action and action_param.
     */
    private static JSONObject extras(int type, int subType, String action, JSONObject param) {
        JSONObject e = new JSONObject(true);
        e.put("type", type);
        e.put("sub_type", subType);
        e.put("action", action);
        e.put("title", "新任务");
        e.put("action_param", param);
        return e;
    }

    /**
     * Notifications posted through the system NotificationManager, read from its shadow in posting
     * order.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void newTaskPushPostsANotificationThatOpensTheTask() throws Exception {
        JSONObject param = new JSONObject();
        param.put("task_id", 12);
        // Type 1, sub type 1, action taskdetail, with task 12 as its parameter.
        push("有新的任务", extras(1, 1, "taskdetail", param));
        JobsHost.settle();

        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("有新的任务", shadowOf(n).getContentText());
        // The saved intent is what tapping the notification would send: the push's action, task_id
        // 12 and from set to 1.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("taskdetail", open.getAction());
        assertEquals(12, open.getIntExtra("task_id", 0));
        assertEquals(1, open.getIntExtra("from", 0));
    }

    @Test
    public void exceptionPushPostsANotificationThatOpensThatException() throws Exception {
        JSONObject param = new JSONObject();
        param.put("exid", "77");
        // Same type and sub type as the task push, but action exception_detail sends the tap to
        // AbnormityDetailActivity with exid passed on as the exception id string.
        push("异常已处理", extras(1, 1, "exception_detail", param));
        JobsHost.settle();

        assertEquals(1, notifications().size());
        Intent open = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(AbnormityDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("77", open.getStringExtra(AbnormityDetailActivity.EXCEPTION_ID));
    }

    @Test
    public void taskChangePushShowsTheChangeOnceFetchedAndResetsTheAlarms() throws Exception {
        JSONObject log = new JSONObject(true);
        log.put("log_id", 9);
        log.put("did", host.did);
        log.put("task_id", 12);
        log.put("customer_name", "客户A");
        JSONArray items = new JSONArray();
        JSONObject item = new JSONObject();
        item.put("type_display", "上班时间");
        item.put("before", "08:00");
        item.put("after", "09:00");
        items.add(item);
        log.put("list", items);
        // A change log with id 9 for this driver and task 12, holding one changed item, is seeded
        // so the push's task_change_log_id can be fetched.
        host.backend.server.list("task_change_logs").add(log);
        JSONObject param = new JSONObject();
        param.put("task_change_log_id", 9);

        push("任务有变更", extras(1, 5, "taskdetail", param));
        JobsHost.settle();
        // runStarted fails unless AlarmService was asked to start by now; the notification is then
        // awaited, as it comes only after the change log is fetched.
        JobsHost.runStarted(AlarmService.class);
        JobsHost.await("notification after the change is fetched", () -> notifications().size() == 1);
        assertEquals("任务有变更", shadowOf(notifications().get(0)).getContentText());
    }

    @Test
    public void pushWithAScreenOpenShowsItsDialogWhoseButtonCallsTheCustomer() throws Exception {
        // With this screen open the push shows a dialog; its type 2 action carries the mobile
        // number to call.
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        JSONObject param = new JSONObject();
        param.put("mobile", "13900000011");
        push("客户请求修改订单", extras(2, 1, "order_operate_request_response", param));
        JobsHost.settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.btn_confirm));
        // Tapping confirm must start a dial intent from that screen, its tel: URI built from the
        // mobile parameter.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());
    }

    @Test
    public void pushOfAnUnknownTypeIsDropped() throws Exception {
        // Type 99 must post nothing; settle lets the receiver finish before the check.
        push("?", extras(99, 1, "taskdetail", new JSONObject()));
        JobsHost.settle();
        assertTrue(notifications().isEmpty());
    }
}
