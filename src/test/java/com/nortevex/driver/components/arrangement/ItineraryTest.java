package com.nortevex.driver.components.arrangement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.ui.ItineraryActivity;
import com.nortevex.driver.components.arrangement.ui.transportpath.TransportPathActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The itinerary of the departed arrangement: its orders by tab, arriving at an address, and the
 * rule that an address can't be arrived at while an earlier one is still open.
 * The screen is tall enough for both open orders to be laid out at once.
 */
@Config(qualifiers = "w360dp-h3000dp")
public class ItineraryTest extends ArrangementTestSupport {

    @Test
    public void ordersShowByTabAndTheDriverArrivesInTurn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItineraryActivity.class)
                .putExtra("extra_data", arrangement(5002));
        ItineraryActivity itinerary = Robolectric.buildActivity(ItineraryActivity.class, intent).setup().get();
        TextView toDeliver = itinerary.findViewById(R.id.tv_schedule_order_count);
        await(() -> "2".contentEquals(toDeliver.getText()));
        assertEquals("1", ((TextView) itinerary.findViewById(R.id.tv_order_receipt_count)).getText().toString());

        View schedule = itinerary.findViewById(R.id.lv_order_schedule);
        await(() -> withId(schedule, R.id.btn_check).size() == 2);
        withId(schedule, R.id.btn_check).get(0).performClick();
        await(() -> ShadowToast.showedToast("到达成功"));
        assertEquals(400, order(700201).getIntValue("order_status"));

        await(() -> withId(schedule, R.id.btn_check).size() == 2);
        withId(schedule, R.id.btn_check).get(1).performClick();
        assertEquals(itinerary.getString(R.string.err_order_checking_in), ShadowToast.getTextOfLatestToast());
        assertEquals(300, order(700202).getIntValue("order_status"));
    }

    @Test
    public void transportPathShowsTheMileageOfItsTrace() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransportPathActivity.class)
                .putExtra("extra_data", arrangement(5002));
        TransportPathActivity path = Robolectric.buildActivity(TransportPathActivity.class, intent).setup().get();
        // the stored trace runs 4.07 km
        await(() -> shows(path, path.getString(R.string.lf_tp_mileage, "4.07")));
    }

    private com.alibaba.fastjson.JSONObject order(long id) {
        for (Object o : stored("itineraries", "id", 7002).getJSONArray("orders")) {
            if (((com.alibaba.fastjson.JSONObject) o).getLongValue("id") == id) {
                return (com.alibaba.fastjson.JSONObject) o;
            }
        }
        return null;
    }
}
