/*
 * Robolectric tests drive ItineraryActivity and TransportPathActivity against backend records that
 * the ArrangementTestSupport helpers seed and read back. Each test builds its screen from an
 * intent that carries an arrangement under "extra_data". It then waits with await until the
 * asynchronously loaded views appear, touches them, and waits again until a stored record or a
 * toast shows the outcome. order() and markers() turn that stored or drawn state into plain values
 * for the assertions.
 */
package com.nortevex.driver.components.arrangement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.WheelView;
import com.nortevex.driver.components.arrangement.ui.ItineraryActivity;
import com.nortevex.driver.components.arrangement.ui.MapViewGD2Activity;
import com.nortevex.driver.components.arrangement.ui.transportpath.TransportPathActivity;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The itinerary of the departed arrangement: its orders by tab, arriving at an address, the rule
 * that an address can't be arrived at while an earlier one is still open, and an order that the
 * consignee did not take; "Start" enabled right after departing.
 */
public class ItineraryTest extends ArrangementTestSupport {

    /**
     * Returns only once the schedule of arrangement 5002 shows exactly two check buttons, so
     * callers can index buttons 0 and 1 without a bounds failure.
     */
    private ItineraryActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItineraryActivity.class)
                .putExtra("extra_data", arrangement(5002));
        ItineraryActivity itinerary = Robolectric.buildActivity(ItineraryActivity.class, intent).setup().get();
        View schedule = itinerary.findViewById(R.id.lv_order_schedule);
        // The schedule loads in the background, so touching before this condition holds would find
        // no buttons.
        await(() -> withId(schedule, R.id.btn_check).size() == 2);
        return itinerary;
    }

    @Test
    public void ordersShowByTabAndTheDriverArrivesInTurn() throws Exception {
        ItineraryActivity itinerary = open();
        assertEquals("2", ((TextView) itinerary.findViewById(R.id.tv_schedule_order_count)).getText().toString());
        assertEquals("1", ((TextView) itinerary.findViewById(R.id.tv_order_receipt_count)).getText().toString());

        View schedule = itinerary.findViewById(R.id.lv_order_schedule);
        // Arriving at the first address moves order 700201 to status 400.
        touch(withId(schedule, R.id.btn_check).get(0));
        await(() -> ShadowToast.showedToast("到达成功"));
        assertEquals(400, order(700201).getIntValue("order_status"));

        // The buttons are looked up again after the arrival rather than reused from before it.
        await(() -> withId(schedule, R.id.btn_check).size() == 2);
        // The second address is touched while the first order is still open, so the screen refuses
        // it with err_order_checking_in and order 700202 stays at 300.
        touch(withId(schedule, R.id.btn_check).get(1));
        assertEquals(itinerary.getString(R.string.err_order_checking_in), ShadowToast.getTextOfLatestToast());
        assertEquals(300, order(700202).getIntValue("order_status"));
    }

    @Test
    public void startIsEnabledRightAfterDeparting() throws Exception {
        // the driver has just checked in at the warehouse, and the tab has loaded the arrangements
        stored("trans_events", "trans_event_id", 5001).fluentPut("event_status", 400)
                .put("check_in_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // The tab is opened after the event is stored as checked in, so it loads the arrangement
        // in that state.
        openTab();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItineraryActivity.class)
                .putExtra("extra_data", arrangement(5001));
        ItineraryActivity itinerary = Robolectric.buildActivity(ItineraryActivity.class, intent).setup().get();
        View schedule = itinerary.findViewById(R.id.lv_order_schedule);
        await(() -> withId(schedule, R.id.btn_check).size() == 2);
        // Before "Start" is touched, the first address can't be arrived at.
        assertFalse(withId(schedule, R.id.btn_check).get(0).isEnabled());

        touch(itinerary.findViewById(R.id.btn_change_status));
        // Touching "Start" moves event 5001 from 400 to 800, and only then does the first check
        // button become enabled.
        await(() -> stored("trans_events", "trans_event_id", 5001).getIntValue("event_status") == 800);
        await(() -> withId(schedule, R.id.btn_check).get(0).isEnabled());
        // and the itinerary's map opens
        startedSoon(itinerary, MapViewGD2Activity.class);
    }

    @Test
    public void anOrderNotReceivedIsSignedWithTheChosenReason() throws Exception {
        ItineraryActivity itinerary = open();
        View schedule = itinerary.findViewById(R.id.lv_order_schedule);
        touch(withId(schedule, R.id.btn_check).get(0));
        // The not-received control exists only after the arrival, so the test waits until it is
        // both present and shown.
        await(() -> !withId(schedule, R.id.tv_delivered_not).isEmpty() && withId(schedule, R.id.tv_delivered_not).get(0).isShown());

        touch(withId(schedule, R.id.tv_delivered_not).get(0));
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.typeOne));
        WheelView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.wheelView);
        // The wheel's selection is read before confirming, because the stored reject_reason must
        // equal that text.
        String chosen = reasons.getSelectedItem();
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogConfirm));
        await(() -> order(700201).getIntValue("sign_status") == 2);
        assertEquals(chosen, order(700201).getString("reject_reason"));
        await(() -> ShadowToast.showedToast("未签收已提交"));
    }

    @Test
    public void transportPathShowsTheMileageOfItsTrace() throws Exception {
        // Arrangement 5002's stored trace is what the mileage text is computed from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransportPathActivity.class)
                .putExtra("extra_data", arrangement(5002));
        TransportPathActivity path = Robolectric.buildActivity(TransportPathActivity.class, intent).setup().get();
        // the stored trace runs 4.07 km
        await(() -> shows(path, path.getString(R.string.lf_tp_mileage, "4.07")));
    }

    @Test
    public void transportPathShowsEachPointOnceAsItPolls() throws Exception {
        // Arrangement 5001 starts with three points: its warehouse and its two orders.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransportPathActivity.class)
                .putExtra("extra_data", arrangement(5001));
        TransportPathActivity path = Robolectric.buildActivity(TransportPathActivity.class, intent).setup().get();
        // the warehouse and the two orders
        await(() -> markers(path) == 3);
        // the driver checks in; the next poll, ten seconds on, adds that point alone
        stored("trans_events", "trans_event_id", 5001).put("check_in_crd_info",
                new com.alibaba.fastjson.JSONObject().fluentPut("latitude", 39.97).fluentPut("longitude", 116.52));
        // Four markers, not more, shows that the next poll adds only the new check-in point and
        // does not redraw the three already on the map.
        await(() -> markers(path) == 4);
    }

    /** The markers on the screen's map, as the AMap stand-in keeps them. */
    private static int markers(TransportPathActivity path) {
        // Returns 0 while the map view is absent, so await keeps waiting instead of throwing.
        MapView map = path.findViewById(R.id.map);
        // The marker count is read from the map object's private "markers" list by reflection.
        return map == null ? 0 : ((List<?>) ReflectionHelpers.getField(map.getMap(), "markers")).size();
    }

    /**
     * Scans the orders of stored itinerary 7002 for the given id and returns null when none
     * matches, which makes a caller's getIntValue throw.
     */
    private com.alibaba.fastjson.JSONObject order(long id) {
        for (Object o : stored("itineraries", "id", 7002).getJSONArray("orders")) {
            if (((com.alibaba.fastjson.JSONObject) o).getLongValue("id") == id) {
                return (com.alibaba.fastjson.JSONObject) o;
            }
        }
        return null;
    }
}
