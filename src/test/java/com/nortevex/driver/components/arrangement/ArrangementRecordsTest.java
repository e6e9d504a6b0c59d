/*
 * Exercises record screens reached from an arrangement, each against the backend and logged-in
 * driver that ArrangementTestSupport sets up for every test. Most tests start a screen through its
 * own static launcher from a bare host activity and build the screen from the intent the host
 * recorded. They then poll with await until the expected text shows in a view or a toast. Several
 * tests first edit the stored JSON records to shape what a screen loads, for example by removing a
 * field or adding orders and payments. Some read those records back after taps to confirm what the
 * screen saved.
 */
package com.nortevex.driver.components.arrangement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.nortevex.driver.R;
import com.nortevex.driver.components.abnormity.AbnormityDetailActivity;
import com.nortevex.driver.components.abnormity.AbnormityListActivity;
import com.nortevex.driver.components.abnormity.AbnormityRouteMapActivity;
import com.nortevex.driver.components.arrangement.bean.AlarmBean;
import com.nortevex.driver.components.arrangement.ui.AlarmActivity;
import com.nortevex.driver.components.arrangement.ui.PodRecordActivity;
import com.nortevex.driver.components.arrangement.ui.SeriousInconsistentActivity;
import com.nortevex.driver.components.arrangement.ui.TemperatureMonitorActivity;
import com.nortevex.driver.components.arrangement.ui.imgorder.TextOrderListActivity;
import com.nortevex.driver.receiver.AlarmReceiver;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The records of an arrangement: driver exceptions, temperatures, typed orders, proof of delivery
 * payments, serious inconsistency reports, and the work time alarm.
 */
public class ArrangementRecordsTest extends ArrangementTestSupport {

    /**
     * Builds the screen from the host's next recorded start. The launcher call must come just
     * before this, because getNextStartedActivity consumes recorded intents in the order they were
     * started.
     */
    private <T extends Activity> T open(Activity host, Class<T> screen) {
        return Robolectric.buildActivity(screen, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void driverExceptionsListAndShowTheirDetail() throws Exception {
        // A plain Activity whose only role is to record the intents the launchers start.
        Activity host = Robolectric.setupActivity(Activity.class);
        AbnormityListActivity.launch(host, 0);
        AbnormityListActivity list = open(host, AbnormityListActivity.class);
        // The list loads from the backend in the background, so await polls until the deviation
        // text appears.
        await(() -> shows(list, "偏离路线"));

        AbnormityDetailActivity.startActivity(host, "EX1");
        AbnormityDetailActivity detail = open(host, AbnormityDetailActivity.class);
        await(() -> shows(detail, "行驶偏离规划路线超过2公里"));
        // Tapping the map area starts the route map. startedSoon waits for that start, and the
        // setup call only checks that the map screen comes up without throwing.
        touch(detail.findViewById(R.id.ll_abnormity_map));
        Robolectric.buildActivity(AbnormityRouteMapActivity.class, startedSoon(detail, AbnormityRouteMapActivity.class)).setup();
    }

    @Test
    public void aDriverExceptionWithoutErrorPointsShowsItsDetail() throws Exception {
        // Dropping err_info from the stored exception covers a detail with no error points. The
        // description must still show.
        stored("driver_exceptions", "exid", "EX1").remove("err_info");
        Activity host = Robolectric.setupActivity(Activity.class);
        AbnormityDetailActivity.startActivity(host, "EX1");
        AbnormityDetailActivity detail = open(host, AbnormityDetailActivity.class);
        await(() -> shows(detail, "行驶偏离规划路线超过2公里"));
    }

    @Test
    public void temperaturesOfTheRunningItineraryShow() throws Exception {
        // The extra types matter: tms_id goes in as a long and the other two as ints. A reader
        // using another getter would see only its default.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemperatureMonitorActivity.class)
                .putExtra("tms_id", 7002L).putExtra("cuid", 301).putExtra("trans_task_id", 801);
        TemperatureMonitorActivity monitor = Robolectric.buildActivity(TemperatureMonitorActivity.class, intent).setup().get();
        await(() -> shows(monitor, "9.2"));
    }

    @Test
    public void typedOrdersAndPaymentsOfAnArrangementShow() throws Exception {
        // The typed order is added to itinerary 7001 before the list screen loads it.
        addTypedOrder(700199, "何先生");
        Activity host = Robolectric.setupActivity(Activity.class);
        TextOrderListActivity.launchActivity(host, arrangement(5001));
        TextOrderListActivity orders = open(host, TextOrderListActivity.class);
        await(() -> shows(orders, "何先生"));

        // A payment on itinerary 7002, with its received time in seconds, appended to pod_records
        // before the record screen opens.
        JSONObject paid = new JSONObject();
        paid.put("id", 91);
        paid.put("itid", 7002);
        paid.put("received_money", 24000);
        paid.put("payee_value", "微信");
        paid.put("received_money_time", 1556668800L);
        backend.server.list("pod_records").add(paid);
        PodRecordActivity.startActivity(host, arrangement(5002));
        PodRecordActivity records = open(host, PodRecordActivity.class);
        // The stored time is in seconds, so the expected text formats it in milliseconds (the
        // value times 1000) with the app's own TimeUtil.
        await(() -> shows(records, com.nortevex.driver.util.TimeUtil.getYearMonthDayHourMinute(1556668800000L)));
    }

    @Test
    public void aTypedOrderDeletedAfterAnEarlierOneIsTheOneTapped() throws Exception {
        addTypedOrder(700191, "甲先生");
        addTypedOrder(700192, "乙先生");
        addTypedOrder(700193, "丙先生");
        Activity host = Robolectric.setupActivity(Activity.class);
        TextOrderListActivity.launchActivity(host, arrangement(5001));
        TextOrderListActivity orders = open(host, TextOrderListActivity.class);
        // Waiting for the third order means all three rows have been bound.
        await(() -> shows(orders, "丙先生"));
        deleteTypedOrder(orders, "甲先生");
        // The deleted row must be gone from the tree before the next delete, because
        // deleteTypedOrder pairs names and buttons by their index in the current tree.
        await(() -> withText(orders.getWindow().getDecorView(), "甲先生").isEmpty());
        deleteTypedOrder(orders, "丙先生");
        // Deleting the third order after the first must remove the third from storage. The next
        // line checks that the second survives, which would not hold if the tap had landed on a
        // stale row.
        await(() -> !stored("itineraries", "id", 7001).getJSONArray("orders").toJSONString().contains("丙先生"));
        assertTrue(stored("itineraries", "id", 7001).getJSONArray("orders").toJSONString().contains("乙先生"));
    }

    /**
     * Appends a hand-entered, unsigned order (source s_handwork) to itinerary 7001's stored
     * orders. Call it before the list screen loads.
     */
    private void addTypedOrder(int id, String name) {
        JSONObject typed = new JSONObject();
        typed.put("id", id);
        typed.put("source", "s_handwork");
        typed.put("dp_contact_name", name);
        typed.put("dp_address", "北京市朝阳区广顺北大街3号");
        typed.put("sign_status", 0);
        stored("itineraries", "id", 7001).getJSONArray("orders").add(typed);
    }

    private void deleteTypedOrder(TextOrderListActivity orders, String name) {
        android.view.View root = orders.getWindow().getDecorView();
        java.util.List<android.view.View> names = withId(root, R.id.tv_order_name);
        // The i-th tv_order_name and the i-th tv_order_delete are taken to be the same row, since
        // withId collects both in tree order. A name that appears twice taps two delete buttons.
        for (int i = 0; i < names.size(); i++) {
            if (name.contentEquals(((android.widget.TextView) names.get(i)).getText())) {
                touch(withId(root, R.id.tv_order_delete).get(i));
            }
        }
        // The confirmation sits in the latest dialog, so a matching delete tap must have opened
        // it. With no match, this acts on whatever dialog was shown last.
        touch(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.btn_confirm));
    }

    @Test
    public void aSeriousInconsistencyIsReportedOnItsFormAndThenShown() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // 5002 is the trans event id, the same key the stored driver_repays record is looked up by
        // below.
        SeriousInconsistentActivity.launchActivity(host, 5002);
        SeriousInconsistentActivity report = open(host, SeriousInconsistentActivity.class);
        // the form, once the report types have come
        await(() -> report.findViewById(R.id.report_frame).isShown() && ReflectionHelpers.getField(report, "currentTypes") != null);
        touch(report.findViewById(R.id.bind_type_btn));
        // The option text includes its leading circle character, so withText needs the whole
        // string to match.
        touch(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u25CB 货物不符").get(0));
        ((EditText) report.findViewById(R.id.et_addr)).setText("实际货物比订单少两箱");
        touch(report.findViewById(R.id.btn_submit));
        // The screen finishes once the report is saved. The description typed into et_addr is then
        // stored as driver_repay_description.
        await(report::isFinishing);
        assertEquals("实际货物比订单少两箱", stored("driver_repays", "trans_event_id", 5002).getString("driver_repay_description"));

        // Opening the same event again, the saved report shows its display frame instead of the
        // form.
        SeriousInconsistentActivity.launchActivity(host, 5002);
        SeriousInconsistentActivity again = open(host, SeriousInconsistentActivity.class);
        await(() -> again.findViewById(R.id.repay_display_frame).isShown());
    }

    @Test
    public void theWorkTimeAlarmShowsItsArrangement() throws Exception {
        // the alarm's text, as the receiver makes it for the stored arrangement: its work day and its begin time
        String content = new AlarmReceiver().getAlarmContent(RuntimeEnvironment.getApplication(), new AlarmBean(0, arrangement(5001)), true);
        // The text must end with today's ISO date and 09:00, taken from stored arrangement 5001.
        assertTrue(content.endsWith(LocalDate.now() + " 09:00"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class).putExtra("content", content);
        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
        // The alarm screen shows the content extra exactly as passed.
        assertEquals(content, ((android.widget.TextView) alarm.findViewById(R.id.alarm_txt_content)).getText().toString());
        touch(alarm.findViewById(R.id.conform_order_bt));
        // The confirm button finishes the alarm screen.
        assertEquals(true, alarm.isFinishing());
    }
}
