/*
 * One Robolectric test seeds the backend's "temperatures" list and opens
 * TemperatureMonitorActivity for tms 7002. It then reads the refresh layout's adapter count, first
 * after the first page loads and again after the list is scrolled to its end.
 */
package com.nortevex.driver.components.arrangement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.ui.TemperatureMonitorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The temperatures of a running itinerary: a page of twenty, and the next page once the list is
 * scrolled to its end.
 */
public class TemperatureListTest extends ArrangementTestSupport {

    /**
     * Builds one reading with fixed fields apart from the temperature; JSONObject(true) keeps the
     * keys in insertion order.
     */
    private JSONObject reading(String temperature) {
        JSONObject r = new JSONObject(true);
        r.put("tms_id", "7002");
        r.put("time", "09:00");
        r.put("temperature", temperature);
        r.put("temperature_alarming_level", 10);
        r.put("temperature_alarming_level_display", "正常");
        r.put("electricity", 80);
        return r;
    }

    @Test
    public void temperaturesLoadPageByPage() throws Exception {
        // Seeds twenty-one readings, "5.0" to "5.20", one more than a page of twenty.
        for (int i = 0; i < 21; i++) {
            backend.server.list("temperatures").add(reading("5." + i));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemperatureMonitorActivity.class)
                .putExtra("tms_id", 7002L).putExtra("cuid", 301).putExtra("trans_task_id", 801);
        TemperatureMonitorActivity monitor = Robolectric.buildActivity(TemperatureMonitorActivity.class, intent).setup().get();
        YnRefreshLinearLayout layout = monitor.findViewById(R.id.refreshLayout);
        RecyclerView list = layout.getRecyclerView();
        BaseRecyclerViewAdapter<?> rows = (BaseRecyclerViewAdapter<?>) list.getAdapter();
        await(() -> rows.getItemNum() == 20);
        assertEquals("4.5", ((TextView) monitor.findViewById(R.id.tv_temperature)).getText().toString());

        // scrolled to its end, the list brings the last three
        list.scrollBy(0, 5000);
        await(() -> rows.getItemNum() == 23);
    }
}

