/*
 * Drives the task detail and bid screens against the tasks, bids and drivers stored in the
 * backend. Most tests open TaskAndBidDetailActivity with a task id and a "from" origin and wait
 * until it has loaded taskDetailBean. They then tap its action button and build the next screen
 * from the intent the detail started, because Robolectric records started activities without
 * opening them. Results are checked on screen and also in the backend's "bids" list, which
 * activeBid reads while holding the server's lock. Prices are typed in yuan and stored in cents:
 * "350" is stored as dprice 35000.
 */
package com.nortevex.driver.components.task.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.ui.LoadingActivity;
import com.nortevex.driver.components.task.TaskTestSupport;
import com.nortevex.driver.components.task.bean.TaskDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Task detail (push, deep link, list row), bidding, changing a bid, the bid list and my bids. */
@RunWith(RobolectricTestRunner.class)
public class TaskBidTest extends TaskTestSupport {

    private TaskAndBidDetailActivity detail(int taskId, int from) throws InterruptedException {
        Intent intent = new Intent().putExtra("task_id", taskId).putExtra("from", from);
        TaskAndBidDetailActivity screen = open(TaskAndBidDetailActivity.class, intent);
        // Views filled after the bean arrives may still be waiting to run, so the idle below gives
        // them a looper pass before the caller reads the screen.
        waitFor("detail of " + taskId, () -> screen.taskDetailBean != null);
        idle();
        return screen;
    }

    private BidActivity bidFrom(TaskAndBidDetailActivity detail) throws InterruptedException {
        tap(detail.findViewById(R.id.btn_action));
        // The intent the detail started carries its extras into the new BidActivity, as a real
        // start would.
        return open(BidActivity.class, started(detail, BidActivity.class));
    }

    /**
     * The price is set first and then the submit button is tapped. The idle lets a validation
     * toast or the confirmation dialog appear before the caller checks for it.
     */
    private void offer(BidActivity bid, String yuan) {
        ((EditText) bid.findViewById(R.id.bid_price)).setText(yuan);
        tap(bid.findViewById(R.id.bid_task_button));
        idle();
    }

    @Test
    public void pushedTaskShowsItsDetailAndBackStartsTheApp() throws Exception {
        TaskAndBidDetailActivity screen = detail(3001, TaskAndBidDetailActivity.FROM_PUSH);

        assertEquals("临时任务：3001", ((TextView) screen.findViewById(R.id.heaer_title)).getText().toString());
        assertTrue(shows(screen, "鲜丰超市"));
        assertEquals(screen.getString(R.string.place_bid), ((TextView) screen.findViewById(R.id.btn_action)).getText().toString());
        // A detail opened from a push has no screen under it, so pressing back starts
        // LoadingActivity instead.
        screen.onBackPressed();
        assertEquals(LoadingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goneTaskShowsTheServersMessage() throws Exception {
        // No task 9999 is stored, so the detail gets the server's error message instead of a bean.
        // That is why the test waits for the dialog rather than for taskDetailBean.
        TaskAndBidDetailActivity screen = open(TaskAndBidDetailActivity.class,
                new Intent().putExtra("task_id", 9999).putExtra("from", TaskAndBidDetailActivity.FROM_TASK_HALL));
        waitFor("the error dialog", () -> shows(screen, "任务已失效"));
    }

    @Test
    public void bidIsCheckedThenStoredAndShownOnTheDetail() throws Exception {
        BidActivity bid = bidFrom(detail(3001, TaskAndBidDetailActivity.FROM_TASK_HALL));

        // An empty price only brings up the input prompt.
        offer(bid, "");
        assertTrue(shows(bid, bid.getString(R.string.post_input_pay_rice)));
        ((CheckBox) bid.findViewById(R.id.service_check_box)).setChecked(true);
        // The service box is now checked, so the 200 yuan offer is rejected only because of its
        // amount. No bid reaches the backend.
        offer(bid, "200");
        assertNull("below the task's lowest price nothing is sent", activeBid(3001));

        offer(bid, "350");
        assertTrue("the confirmation shows the distance", shows(bid, "40-80公里"));
        // The bid is sent only after the confirmation dialog is accepted.
        clickInDialog(R.id.btn_dialog_confirm);
        waitFor("the bid stored", () -> activeBid(3001) != null);
        // 350 yuan × 100 = 35000 cents.
        assertEquals(35000, activeBid(3001).getIntValue("dprice"));
        waitFor("the server's answer", () -> shows(bid, "报价成功"));

        // Opening the detail again from my bids shows the "repriced" action and a visible cancel
        // button, since this driver now has an active bid on 3001.
        TaskAndBidDetailActivity again = detail(3001, TaskAndBidDetailActivity.FROM_MY_BID);
        assertEquals(again.getString(R.string.say_repriced), ((TextView) again.findViewById(R.id.btn_action)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_cancel_bid).getVisibility());
    }

    @Test
    public void priceWithALeadingZeroAndCentsIsSentToTheCent() throws Exception {
        BidActivity bid = bidFrom(detail(3001, TaskAndBidDetailActivity.FROM_TASK_HALL));
        ((CheckBox) bid.findViewById(R.id.service_check_box)).setChecked(true);

        // "0300.28" is shown as "300.28" after submitting. It is stored as 30028 cents, so nothing
        // is lost to rounding.
        offer(bid, "0300.28");
        assertEquals("only the leading zero is dropped", "300.28",
                ((EditText) bid.findViewById(R.id.bid_price)).getText().toString());
        clickInDialog(R.id.btn_dialog_confirm);
        waitFor("the bid stored", () -> activeBid(3001) != null);
        assertEquals(30028, activeBid(3001).getIntValue("dprice"));
    }

    @Test
    public void changedBidKeepsItsIdAndUsesAChange() throws Exception {
        // This bid is seeded before the detail opens, so the detail and the bid screen both treat
        // 3001 as already bid on by this driver, with 2 changes left.
        backend.server.list("bids").add(JSONObject.parseObject("{\"bid_id\":9,\"trans_task_id\":3001,\"did\":10001,"
                + "\"dprice\":36000,\"slogan\":\"老司机\",\"left_change_count\":2,\"status\":100,\"status_display\":\"竞标中\"}"));
        BidActivity bid = bidFrom(detail(3001, TaskAndBidDetailActivity.FROM_MY_BID));
        assertEquals(bid.getString(R.string.edit_bid), ((TextView) bid.findViewById(R.id.tv_title)).getText().toString());
        // The stored 36000 cents is prefilled as 360.0, which is the amount in yuan formatted as a
        // decimal number.
        assertEquals("360.0", ((EditText) bid.findViewById(R.id.bid_price)).getText().toString());

        ((CheckBox) bid.findViewById(R.id.service_check_box)).setChecked(true);
        offer(bid, "420");
        clickInDialog(R.id.btn_dialog_confirm);
        // The change updates the stored record in place, so the test waits for dprice 42000 on the
        // same active bid instead of waiting for a new record.
        waitFor("the change stored", () -> activeBid(3001).getIntValue("dprice") == 42000);
        assertEquals(9, activeBid(3001).getIntValue("bid_id"));
        // Making the change used one of the two changes: 2 becomes 1.
        assertEquals(1, activeBid(3001).getIntValue("left_change_count"));
    }

    @Test
    public void bidWithoutChangesLeftOpensTheTasksBids() throws Exception {
        // For task 3002 from my bids, the action button reads "view all bids" rather than offering
        // a change.
        TaskAndBidDetailActivity screen = detail(3002, TaskAndBidDetailActivity.FROM_MY_BID);
        assertEquals(screen.getString(R.string.view_all_bids), ((TextView) screen.findViewById(R.id.btn_action)).getText().toString());
        tap(screen.findViewById(R.id.btn_action));

        BidPriceListActivity bids = open(BidPriceListActivity.class, started(screen, BidPriceListActivity.class));
        waitFor("the bidders", () -> shows(bids, "王师傅") && shows(bids, "京B"));
        // The full name of another driver never appears in the list.
        assertTrue("other drivers' names are masked", !shows(bids, "张建国"));

        // a report on another bidder is about this task
        int other = bids.adapter.getDatas().get(0).getDriver().getDid() == 10001 ? 2 : 1;
        // Rows are labelled "1.", "2." and so on. If the first bid belongs to driver 10001, the
        // other bidder is row 2, otherwise row 1. The loop below climbs from the label to the
        // first ancestor that holds a report button.
        View row = textView(bids.getWindow().getDecorView(), other + ".");
        while (row.findViewById(R.id.tv_anonymity_report) == null) row = (View) row.getParent();
        tap(row.findViewById(R.id.tv_anonymity_report));
        // The report screen gets the id of the task whose bids are listed. The -1 default would
        // show up if the id were missing.
        assertEquals(3002, started(bids, AnonymityReportActivity.class).getIntExtra("task_id", -1));
    }

    @Test
    public void myBidsListsTheDriversBids() throws Exception {
        MyBidTaskListActivity mine = open(MyBidTaskListActivity.class, new Intent());
        // The summary line counts two bids, one won and one still in bidding, and a row shows the
        // won status.
        waitFor("my bids", () -> shows(mine, "我的报价2次，成功1次，有1个竞标中") && shows(mine, "已中标"));
    }

    @Test
    public void contractTaskShowsItsClauseBeforeTheBid() throws Exception {
        // Task 3004 is a contract task, so its action button opens the clause screen first. The
        // task reaches BidActivity from there.
        TaskAndBidDetailActivity screen = detail(3004, TaskAndBidDetailActivity.FROM_TASK_HALL);
        tap(screen.findViewById(R.id.btn_action));
        ContractTaskCommentaryActivity clause = open(ContractTaskCommentaryActivity.class,
                started(screen, ContractTaskCommentaryActivity.class));
        waitFor("the clause", () -> shows(clause, "合同任务须连续服务"));

        tap(clause.findViewById(R.id.btn_bottom_quote));
        // The clause screen hands the whole TaskDetailBean to BidActivity as the serializable
        // "task" extra, not only the id.
        assertEquals(3004, ((TaskDetailBean) started(clause, BidActivity.class).getSerializableExtra("task")).getTaskId());
    }

    @Test
    public void otherBiddersPlatesKeepTheirLastCharacter() throws Exception {
        TaskAndBidDetailActivity screen = detail(3002, TaskAndBidDetailActivity.FROM_MY_BID);
        tap(screen.findViewById(R.id.btn_action));
        BidPriceListActivity bids = open(BidPriceListActivity.class, started(screen, BidPriceListActivity.class));
        // The first two characters and the last are kept, and the middle is replaced by four
        // stars: "京B23456" becomes "京B****6".
        waitFor("the masked plate of 京B23456", () -> shows(bids, "京B****6"));
    }

    @Test
    public void conflictWithOnlyTheCurrentTaskShowsItsDialog() throws Exception {
        // Only current_msg is set, and can_bid is 1. Tapping the action button should then show
        // the conflict dialog with the current task's time.
        stored("tasks", "task_id", 3001).put("conflict_info", JSONObject.parseObject(
                "{\"current_msg\":[\"明天 08:00\",\"北京\",\"天津\"],\"err_msg\":\"时间冲突\",\"can_bid\":1}"));
        TaskAndBidDetailActivity screen = detail(3001, TaskAndBidDetailActivity.FROM_TASK_HALL);
        tap(screen.findViewById(R.id.btn_action));
        waitFor("the conflict dialog", () -> shows(screen, "明天 08:00"));
    }

    private JSONObject activeBid(int taskId) {
        // status < 400 counts as active; the seeded bid uses status 100. The first stored bid of
        // driver 10001, the did the tests treat as the logged-in driver, on that task is returned,
        // or null if there is none.
        synchronized (backend.server) { // read while no route writes
            for (Object o : backend.server.list("bids")) {
                JSONObject b = (JSONObject) o;
                if (b.getIntValue("did") == 10001 && b.getIntValue("trans_task_id") == taskId && b.getIntValue("status") < 400) {
                    return b;
                }
            }
        }
        return null;
    }
}
