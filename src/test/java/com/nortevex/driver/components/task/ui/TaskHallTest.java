/*
 * Tests the task hall fragment shown in MainActivity. hall() builds MainActivity through an
 * ActivityController, which it keeps in home so tests can pause and resume it, and waits until
 * both the normal and the grab adapters hold items. A filter choice is delivered as the result of
 * the picker intent the hall started, followed by a pause and resume of the controller. The hall's
 * reload is then awaited through the adapter's item count. Backend changes are made by adding
 * cloned task records, either before the hall loads or before a refresh, so the expected counts
 * follow from the stored list.
 */
package com.nortevex.driver.components.task.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.dispatchtaskhall.DispatchTaskHallActivity;
import com.nortevex.driver.components.task.TaskTestSupport;
import com.nortevex.driver.util.SPStoreUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The task hall tab (code 1000): its two lists, the filters, paging, pull-to-refresh and the task search. */
@RunWith(RobolectricTestRunner.class)
public class TaskHallTest extends TaskTestSupport {
    /**
     * Set by hall(). tapFilter and pickDistrict both use it, so hall() must run before either of
     * them.
     */
    private ActivityController<MainActivity> home;

    private TaskHallFragment hall() throws InterruptedException {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        TaskHallFragment hall = (TaskHallFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.tab_content);
        // The hall loads both lists on its own, so both counts are awaited. A test that read only
        // one list could start before the other had arrived.
        waitFor("the hall's tasks", () -> hall.normalAdapter.getItemNum() > 0 && hall.grabAdapter.getItemNum() > 0);
        return hall;
    }

    /** The hall's filter panel: its row at the index is tapped (the panel opens first). */
    private void tapFilter(TaskHallFragment hall, int index) {
        // The toggle is tapped only when the panel is hidden, so the tap below always lands on a
        // visible row.
        if (!hall.hallSelectView.isShow()) {
            tap(hall.tvHallSelect);
        }
        // R.id.recycler is looked up from the activity, so the first view with that id is the one
        // used. The row is picked by its child index, 0 for the car type row and 1 for the city
        // row.
        tap(((RecyclerView) home.get().findViewById(R.id.recycler)).getChildAt(index));
    }

    @Test
    public void hallListsTheOpenTasksAndTheCarTypeFilterNarrowsThem() throws Exception {
        TaskHallFragment hall = hall();
        assertEquals(4, hall.normalAdapter.getItemNum());
        assertTrue(shows(home.get(), "普通任务(4)"));
        assertTrue(shows(home.get(), "8-15个配送点") && shows(home.get(), "40-80公里"));

        tapFilter(hall, 0);
        Intent pick = started(home.get(), SelectFilterCarTypeActivity.class);
        SelectItemValue van = new SelectItemValue();
        van.setName("金杯");
        van.setValue(5);
        ArrayList<SelectItemValue> chosen = new ArrayList<>();
        chosen.add(van);
        // receiveResult passes the chosen list to the activity as the picker's RESULT_OK answer.
        // The list holds one car type, with value 5.
        shadowOf(home.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("select_intent_selected_data", chosen));
        // Pausing and resuming stands for returning from the picker. The hall's reload is awaited
        // on the next line.
        home.pause().resume();

        // Of the four tasks, only 3004 matches the chosen car type.
        waitFor("the hall of the chosen car type", () -> hall.normalAdapter.getItemNum() == 1);
        assertEquals(3004, ((com.nortevex.driver.components.task.bean.TaskListBean.TaskItem) hall.normalAdapter.getDatas().get(0)).getTaskId());
    }

    @Test
    public void taskRowOpensItsDetailWhenItsTextIsTapped() throws Exception {
        hall();
        // The tap lands on the row's text, not the row itself, and still opens task 3001.
        tap(textView(home.get().getWindow().getDecorView(), "鲜丰超市"));
        assertEquals(3001, started(home.get(), TaskAndBidDetailActivity.class).getIntExtra("task_id", 0));
    }

    @Test
    public void myBidsButtonAndTheLastRowsDetailAnswerWhileTheBidInfoTipShows() throws Exception {
        TaskHallFragment hall = hall();
        tap(textView(home.get().getWindow().getDecorView(), "派单大厅"));
        open(DispatchTaskHallActivity.class, started(home.get(), DispatchTaskHallActivity.class));
        // The tip appears after the dispatch hall has opened. The steps below check that the
        // my-bids button and a row still respond while it is shown.
        waitFor("the bid info tip", () -> shows(home.get(), home.get().getString(R.string.perfect_bid_info)));
        tap(home.get().findViewById(R.id.myBidIv));
        started(home.get(), MyBidTaskListActivity.class);

        RecyclerView list = hall.normalTaskRecyclerView.getRecyclerView();
        // findViewByPosition returns null for a row that has not been laid out. The list is
        // therefore scrolled to the last position and run idle before the row's view is fetched.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        idle();
        tap(list.getLayoutManager().findViewByPosition(last).findViewById(R.id.tvViewDetail));
        assertEquals(3004, started(home.get(), TaskAndBidDetailActivity.class).getIntExtra("task_id", 0));
    }

    @Test
    public void pullingTheListDownFromARowReloadsTheHall() throws Exception {
        TaskHallFragment hall = hall();
        // A copy of 3001 under a new id makes five stored tasks, so the reload can be told apart
        // from the first load of four.
        JSONObject copy = (JSONObject) stored("tasks", "task_id", 3001).clone();
        copy.put("task_id", 5001);
        backend.server.list("tasks").add(copy);

        pullDown(textView(home.get().getWindow().getDecorView(), "鲜丰超市"));
        waitFor("the reloaded hall", () -> hall.normalAdapter.getItemNum() == 5);
        // A drag that starts on a row must not also count as a tap on it.
        assertNull("the pull opens no task", shadowOf(home.get()).getNextStartedActivity());
    }

    /** A finger put on the view and drawn down the screen, then lifted. */
    private static void pullDown(View from) {
        // The gesture starts at the centre of the view, in window coordinates. There are 20 moves,
        // each 12 px lower and 16 ms later, so the finger travels 240 px in 320 ms and is lifted
        // at 400 ms. Events go to the root view so that parent views can intercept the drag.
        int[] at = new int[2];
        from.getLocationInWindow(at);
        float x = at[0] + from.getWidth() / 2f;
        float y = at[1] + from.getHeight() / 2f;
        View root = from.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 12, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + 240, 0));
        idle();
    }

    @Test
    public void noticePictureOpensItsPageInTheWebView() throws Exception {
        // A type 2 bulletin with an image and a link is seeded before the hall loads. Tapping the
        // notice image should open that link.
        backend.server.list("bulletins").add(JSONObject.parseObject("{\"type\":2,\"image\":\"http://127.0.0.1/notice.png\","
                + "\"link_addr\":\"http://127.0.0.1/activity\",\"content\":\"活动\"}"));
        hall();
        tap(home.get().findViewById(R.id.img_notice));
        WebViewActivity page = open(WebViewActivity.class, started(home.get(), WebViewActivity.class));
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1/activity", shadowOf(web).getLastLoadedUrl());
        // The measured height shows the web view was laid out to fill the screen below the title
        // bar, rather than left collapsed.
        assertTrue("the page takes the room below the title bar", web.getMeasuredHeight() > 500);
    }

    @Test
    public void filterPanelShowsTheWarehouseAndTimeIconsOnTheirRows() throws Exception {
        TaskHallFragment hall = hall();
        tap(hall.tvHallSelect);
        RecyclerView rows = (RecyclerView) home.get().findViewById(R.id.recycler);
        // Row 1 must carry the warehouse icon and row 2 the time icon.
        assertEquals(R.drawable.ic_select_wherehouse, icon(rows.getChildAt(1)));
        assertEquals(R.drawable.ic_select_shijian, icon(rows.getChildAt(2)));
    }

    private static int icon(View row) {
        // getCompoundDrawables returns left, top, right and bottom, so index 0 is the icon drawn
        // left of the text. Its shadow gives the drawable resource it was loaded from.
        return shadowOf(((TextView) row.findViewById(R.id.tv)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void districtFilterSendsTheDistrictOnlyForAChosenOne() throws Exception {
        TaskHallFragment hall = hall();
        // Choosing the 大兴区 district leaves one task. Choosing the default entry widens the list to
        // the three tasks of the whole city, so no district is sent then.
        pickDistrict(hall, "北京", "大兴区");
        waitFor("the tasks of the district", () -> hall.normalAdapter.getItemNum() == 1);
        pickDistrict(hall, "北京", hall.getString(R.string.select_default));
        waitFor("the tasks of the whole city", () -> hall.normalAdapter.getItemNum() == 3);
    }

    private void pickDistrict(TaskHallFragment hall, String city, String district) throws InterruptedException {
        tapFilter(hall, 1);
        Intent pick = started(home.get(), SelectFilterCityActivity.class);
        // Only names are set on the city and district items; the hall is given no other values.
        SelectItemValue c = new SelectItemValue();
        c.setName(city);
        SelectItemValue d = new SelectItemValue();
        d.setName(district);
        shadowOf(home.get()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("selected_city", c).putExtra("selected_district", d));
        home.pause().resume();
    }

    @Test
    public void hallLoadsTheNextPageUntilTheLast() throws Exception {
        // 21 copies (5001 to 5021) plus the 4 stored tasks make 25. The first page shows 20 and
        // the second the remaining 5.
        for (int id = 5001; id <= 5021; id++) {
            JSONObject copy = (JSONObject) stored("tasks", "task_id", 3001).clone();
            copy.put("task_id", id);
            backend.server.list("tasks").add(copy);
        }
        TaskHallFragment hall = hall();
        assertEquals(20, hall.normalAdapter.getItemNum());
        assertTrue(hall.normalAdapter.canLoadingMore());

        hall.normalAdapter.startLoadMore();
        waitFor("page 2", () -> hall.normalAdapter.getItemNum() == 25);
        // After page 2, 25 items are loaded and no third page is offered.
        assertFalse("25 tasks are two pages", hall.normalAdapter.canLoadingMore());
    }

    @Test
    public void grabTabShowsDispatchTasksWithTheirRecommendedTask() throws Exception {
        TaskHallFragment hall = hall();
        // Tapping the grab tab's title moves the view pager to page 1. That page shows the freight
        // of a dispatch task and the task it recommends, 3003.
        tap(textView(home.get().getWindow().getDecorView(), "抢单任务(2)"));
        assertEquals(1, hall.viewPager.getCurrentItem());
        assertTrue(shows(home.get(), "运费：380元"));
        assertTrue(shows(home.get(), home.get().getString(R.string.show_task_recommend, 3003)));
    }

    @Test
    public void searchSuggestsThenListsTheMatchesAndKeepsTheKeyword() throws Exception {
        SearchTaskActivity search = open(SearchTaskActivity.class, new Intent());
        EditText keyword = search.findViewById(R.id.search_content);
        // Searching with an empty field sends nothing and only shows the prompt.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(shows(search, search.getString(R.string.search_prompt_text)));

        keyword.setText("鲜");
        waitFor("the suggestions", () -> shows(search, "优果生鲜"));
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the matching tasks", () -> search.normalAdapter.getItemNum() == 3);
        // The keyword is saved as search history in the shared preferences key
        // search_task_history.
        assertEquals("鲜", SPStoreUtil.getInstance().getString("search_task_history", ""));

        SearchTaskActivity again = open(SearchTaskActivity.class, new Intent());
        // A newly opened search screen reads that history back as one entry. Tapping it runs the
        // search again and finds the same three tasks.
        assertEquals(1, again.historyAdapter.getItemNum());
        tap(textView(again.getWindow().getDecorView(), "鲜"));
        waitFor("the history's search", () -> again.normalAdapter.getItemNum() == 3);
    }

    @Test
    public void searchSendsAKeywordWithAnAmpersandWhole() throws Exception {
        SearchTaskActivity search = open(SearchTaskActivity.class, new Intent());
        search.<EditText>findViewById(R.id.search_content).setText("华联&鲜");
        // The wait ends once the suggestion reply has switched which history areas are visible.
        // The assertion expects that "华联物流" does not match the full keyword "华联&鲜".
        waitFor("the suggestions' reply", () -> search.historyLl.getVisibility() == View.VISIBLE
                && search.llayoutHistory.getVisibility() == View.GONE);
        assertFalse(shows(search, "华联物流"));
    }
}
