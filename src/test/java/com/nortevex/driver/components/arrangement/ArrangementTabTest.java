package com.nortevex.driver.components.arrangement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.ui.ApplyDayOffActivity;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.util.TimeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The arrangement tab: the day's arrangements with their next step, and the ongoing tasks with
 * the day off application.
 * The screen is tall enough for the day's three arrangements to be laid out at once.
 */
@Config(qualifiers = "w360dp-h3000dp")
public class ArrangementTabTest extends ArrangementTestSupport {

    private MainActivity openTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", "arrangement");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void theDaysArrangementsShowAndOneIsCheckedIn() throws Exception {
        MainActivity main = openTab();
        View root = main.getWindow().getDecorView();
        await(() -> withId(root, R.id.check_view).size() == 3);

        for (View check : withId(root, R.id.check_view)) {
            if (((ArrangeInfoBean) check.getTag()).getTransEventId() == 5001) {
                check.performClick();
            }
        }
        await(() -> stored("trans_events", "trans_event_id", 5001).getIntValue("event_status") == 400);
        assertNotNull(stored("trans_events", "trans_event_id", 5001).getString("check_in_time"));

        // it departs, and its row shows the time of departure
        await(() -> ((ArrangeInfoBean) checkView(root, 5001).getTag()).getEventStatus() == 400);
        checkView(root, 5001).performClick();
        await(() -> stored("trans_events", "trans_event_id", 5001).getIntValue("event_status") == 800);
        String left = TimeUtil.hourMinuteFormat.format(TimeUtil.dateFormat.parse(
                stored("trans_events", "trans_event_id", 5001).getString("departure_time")));
        await(() -> {
            View row = checkView(root, 5001);
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            // the row's places: the warehouse (check-in), the departure, the completion
            return left.contentEquals(((TextView) withId(row, R.id.tv_time).get(1)).getText());
        });
    }

    private static View checkView(View root, int transEventId) {
        for (View check : withId(root, R.id.check_view)) {
            if (((ArrangeInfoBean) check.getTag()).getTransEventId() == transEventId) {
                return check;
            }
        }
        return null;
    }

    @Test
    public void anOngoingTaskTakesADayOffOnlyWithAReason() throws Exception {
        MainActivity main = openTab();
        View root = main.getWindow().getDecorView();
        await(() -> !withId(root, R.id.tv_apply_for_day_off).isEmpty());
        withId(root, R.id.tv_apply_for_day_off).get(0).performClick();
        Intent intent = started(main, ApplyDayOffActivity.class);

        ApplyDayOffActivity apply = Robolectric.buildActivity(ApplyDayOffActivity.class, intent).setup().get();
        ((TextView) apply.findViewById(R.id.day_first)).setText("2030-01-02");
        ((TextView) apply.findViewById(R.id.day_last)).setText("2030-01-03");
        apply.findViewById(R.id.apply_day_off_btn).performClick();
        assertEquals(apply.getString(R.string.apply_no_reason), ShadowToast.getTextOfLatestToast());

        ((EditText) apply.findViewById(R.id.et_apply_reason)).setText("家中有事");
        idle();
        apply.findViewById(R.id.apply_day_off_btn).performClick();
        await(() -> stored("leave_applications", "task_id", 801) != null);
        assertEquals("2030-01-03", stored("leave_applications", "task_id", 801).getString("end"));
    }
}
