/*
 * Drives the home screen's arrangement tab, opened through openTab, against the backend and driver
 * that ArrangementTestSupport sets up. Views are found by walking the window's view tree with
 * withId and withText. Rows of the day's RecyclerView are identified by the ArrangeInfoBean that
 * each check_view carries as its tag. State changes such as check-in, departure, leave and
 * insurance are confirmed by polling the stored backend records. Screens the tab starts are picked
 * out with started and then built by hand from their intents.
 */
package com.nortevex.driver.components.arrangement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.ui.ApplyDayOffActivity;
import com.nortevex.driver.components.arrangement.ui.transportinsurance.SecurityDetailActivity;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.components.freetime.FreeTimeListActivity;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The arrangement tab: the day's arrangements with their next step, the day buttons, the free time
 * entrances, and the ongoing tasks with the day off application and the insurance purchase.
 */
public class ArrangementTabTest extends ArrangementTestSupport {

    /** The ongoing tasks page, opened by its title tab. */
    private View ongoingTasks(MainActivity main) throws Exception {
        View root = main.getWindow().getDecorView();
        // Touching the title starts a page change, and frames draws for half a second so the page
        // scroll completes.
        touch(withText(root, main.getString(R.string.tab_ongoing_task)).get(0));
        frames(root);
        // Waits until a task row exists and has reached window x 0, which means the page has fully
        // slid into view.
        await(() -> !withId(root, R.id.bid_list_item_root_ll).isEmpty() && onScreen(withId(root, R.id.bid_list_item_root_ll).get(0)));
        return root;
    }

    /**
     * A view counts as on screen when its left edge is at window x 0. A page still sliding gives a
     * nonzero x.
     */
    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] == 0;
    }

    @Test
    public void theDaysArrangementsShowAndOneIsCheckedInAndDeparts() throws Exception {
        MainActivity main = openTab();
        View root = main.getWindow().getDecorView();
        await(() -> !withId(root, R.id.check_view).isEmpty());
        // The check view sits three levels below the list. The three getParent calls depend on
        // that row layout.
        RecyclerView list = (RecyclerView) withId(root, R.id.check_view).get(0).getParent().getParent().getParent();
        // Rows exist only near the viewport, so this scrolls one position at a time until event
        // 5001's row is bound or every position has been tried.
        for (int i = 0; checkView(root, 5001) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
        }
        // the row tells where its warehouse is: city, district, street
        View item = checkView(root, 5001);
        // Climbs to the row that is a direct child of the list, so the text search stays inside
        // that row.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        assertEquals(1, withText(item, "北京朝阳区东坝南路1号").size());
        touch(checkView(root, 5001));
        // The first tap checks in: the event's status becomes 400 and a check-in time is stored.
        await(() -> stored("trans_events", "trans_event_id", 5001).getIntValue("event_status") == 400);
        assertNotNull(stored("trans_events", "trans_event_id", 5001).getString("check_in_time"));

        // it departs, and its row shows the time of departure
        await(() -> ((ArrangeInfoBean) checkView(root, 5001).getTag()).getEventStatus() == 400);
        touch(checkView(root, 5001));
        // Status 800 marks the departure, and a departure_time is stored.
        await(() -> stored("trans_events", "trans_event_id", 5001).getIntValue("event_status") == 800);
        // own formats: the app's shared ones are in use on its request threads meanwhile
        String left = new SimpleDateFormat("HH:mm").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(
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

    @Test
    public void aRowChecksInByItsOwnWorkTimeNotTheLastRowShown() throws Exception {
        // check-in closes at the work time: 5001 begins late tonight, the day's other rows began at midnight
        backend.server.object("event_config").put("after_check_in_buffer", 0);
        // The first ten characters of the stored work_time are its date, which keeps the events on
        // the same day.
        String day = stored("trans_events", "trans_event_id", 5001).getString("work_time").substring(0, 10);
        stored("trans_events", "trans_event_id", 5001).put("work_time", day + " 23:59:59");
        stored("trans_events", "trans_event_id", 5002).put("work_time", day + " 00:00:00");
        stored("trans_events", "trans_event_id", 5003).put("work_time", day + " 00:00:00");
        MainActivity main = openTab();
        View root = main.getWindow().getDecorView();
        await(() -> checkView(root, 5001) != null);
        // the driver looks down the day's rows and back up to the first
        RecyclerView list = (RecyclerView) withId(root, R.id.check_view).get(0).getParent().getParent().getParent();
        // Scrolling to the last row and back rebinds the rows. The tap on 5001 must then use
        // 5001's own work time, not the midnight time of the last row bound.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        list.scrollToPosition(0);
        idle();
        touch(checkView(root, 5001));
        await(() -> stored("trans_events", "trans_event_id", 5001).getIntValue("event_status") == 400);
    }

    /**
     * Returns the check view whose tag is the given event's arrangement, or null when that row is
     * not bound now. Every check_view must carry an ArrangeInfoBean tag, or the cast fails.
     */
    private static View checkView(View root, int transEventId) {
        for (View check : withId(root, R.id.check_view)) {
            if (((ArrangeInfoBean) check.getTag()).getTransEventId() == transEventId) {
                return check;
            }
        }
        return null;
    }

    @Test
    public void theDayButtonsStepThroughTheDaysAndOpenTheCalendar() throws Exception {
        MainActivity main = openTab();
        TextView date = main.findViewById(R.id.tv_date);
        String today = TimeUtil.yearMonthDayFormat.format(new Date());
        // The label is compared using TimeUtil's shared day format, so the tab must format its
        // date the same way.
        await(() -> today.contentEquals(date.getText()));
        touch(main.findViewById(R.id.iv_before));
        // The previous day is the current time minus 86400000 ms, one day.
        await(() -> TimeUtil.yearMonthDayFormat.format(new Date(System.currentTimeMillis() - 86400000L)).contentEquals(date.getText()));
        touch(main.findViewById(R.id.iv_after));
        await(() -> today.contentEquals(date.getText()));
        // The today button shows the calendar view.
        touch(main.findViewById(R.id.iv_today));
        assertTrue(main.findViewById(R.id.calendar_view).isShown());
    }

    @Test
    public void freeTimeAndOfflineOpenTheFreeTimeList() throws Exception {
        MainActivity main = openTab();
        touch(main.findViewById(R.id.tv_idle_tab));
        // started drains recorded starts up to the first free time list intent, so each tap needs
        // its own assertion.
        assertNotNull(started(main, FreeTimeListActivity.class));
        touch(main.findViewById(R.id.tv_offline));
        assertNotNull(started(main, FreeTimeListActivity.class));
    }

    @Test
    public void anOngoingTaskRowOpensItsTask() throws Exception {
        MainActivity main = openTab();
        View root = ongoingTasks(main);
        touch(withId(root, R.id.tv_customer).get(0));
        // The first row's customer name opens its task, and task_id 801 is the stored ongoing
        // task.
        assertEquals(801, started(main, TaskAndBidDetailActivity.class).getIntExtra("task_id", 0));
    }

    @Test
    public void anOngoingTaskTakesADayOffOnlyWithAReason() throws Exception {
        MainActivity main = openTab();
        View root = ongoingTasks(main);
        touch(withId(root, R.id.tv_apply_for_day_off).get(0));
        Intent intent = started(main, ApplyDayOffActivity.class);

        ApplyDayOffActivity apply = Robolectric.buildActivity(ApplyDayOffActivity.class, intent).setup().get();
        ((TextView) apply.findViewById(R.id.day_first)).setText("2030-01-02");
        ((TextView) apply.findViewById(R.id.day_last)).setText("2030-01-03");
        // The dates are set straight on the text views. With no reason typed, the submission is
        // refused with the apply_no_reason toast.
        touch(apply.findViewById(R.id.apply_day_off_btn));
        assertEquals(apply.getString(R.string.apply_no_reason), ShadowToast.getTextOfLatestToast());

        ((EditText) apply.findViewById(R.id.et_apply_reason)).setText("家中有事");
        // Runs posted main looper work after the text change, before the second tap.
        idle();
        touch(apply.findViewById(R.id.apply_day_off_btn));
        // The application is stored under task 801, with end set to the second date typed.
        await(() -> stored("leave_applications", "task_id", 801) != null);
        assertEquals("2030-01-03", stored("leave_applications", "task_id", 801).getString("end"));
    }

    @Test
    public void theDriversInsuranceIsBoughtFromTheOngoingTask() throws Exception {
        MainActivity main = openTab();
        View root = ongoingTasks(main);
        touch(withId(root, R.id.iv_yl_security).get(0));
        Intent intent = started(main, SecurityDetailActivity.class);
        SecurityDetailActivity buy = Robolectric.buildActivity(SecurityDetailActivity.class, intent).setup().get();
        // The rules box is ticked before buying, then the latest dialog's confirm is accepted.
        touch(buy.findViewById(R.id.cb_rule));
        touch(buy.findViewById(R.id.tv_buy));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        touch(dialog.findViewById(R.id.btn_dialog_confirm));
        // insurance_type 1 on task 801's stored record marks the purchase.
        await(() -> stored("ongoing_tasks", "task_id", 801).getIntValue("insurance_type") == 1);
    }
}
