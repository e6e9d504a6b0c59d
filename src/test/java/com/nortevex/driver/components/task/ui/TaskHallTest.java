package com.nortevex.driver.components.task.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.components.task.TaskTestSupport;
import com.nortevex.driver.util.SPStoreUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The task hall tab (code 1000): its two lists, the filters, paging and the task search. */
@RunWith(RobolectricTestRunner.class)
public class TaskHallTest extends TaskTestSupport {
    private ActivityController<MainActivity> home;

    private TaskHallFragment hall() throws InterruptedException {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        TaskHallFragment hall = (TaskHallFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.tab_content);
        waitFor("the hall's tasks", () -> hall.normalAdapter.getItemNum() > 0 && hall.grabAdapter.getItemNum() > 0);
        return hall;
    }

    @Test
    public void hallListsTheOpenTasksAndTheCarTypeFilterNarrowsThem() throws Exception {
        TaskHallFragment hall = hall();
        assertEquals(4, hall.normalAdapter.getItemNum());
        assertTrue(shows(home.get(), "普通任务(4)"));
        assertTrue(shows(home.get(), "8-15个配送点") && shows(home.get(), "40-80公里"));

        hall.tvHallSelect.performClick();
        idle();
        ((RecyclerView) home.get().findViewById(R.id.recycler)).getChildAt(0).performClick();
        Intent pick = started(home.get(), SelectFilterCarTypeActivity.class);
        SelectItemValue van = new SelectItemValue();
        van.setName("金杯");
        van.setValue(5);
        ArrayList<SelectItemValue> chosen = new ArrayList<>();
        chosen.add(van);
        shadowOf(home.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("select_intent_selected_data", chosen));
        home.pause().resume();

        waitFor("the hall of the chosen car type", () -> hall.normalAdapter.getItemNum() == 1);
        assertEquals(3004, ((com.nortevex.driver.components.task.bean.TaskListBean.TaskItem) hall.normalAdapter.getDatas().get(0)).getTaskId());
    }

    @Test
    public void districtFilterSendsTheDistrictOnlyForAChosenOne() throws Exception {
        TaskHallFragment hall = hall();
        pickDistrict(hall, "北京", "大兴区");
        waitFor("the tasks of the district", () -> hall.normalAdapter.getItemNum() == 1);
        pickDistrict(hall, "北京", hall.getString(R.string.select_default));
        waitFor("the tasks of the whole city", () -> hall.normalAdapter.getItemNum() == 3);
    }

    private void pickDistrict(TaskHallFragment hall, String city, String district) throws InterruptedException {
        if (!hall.hallSelectView.isShow()) {
            hall.tvHallSelect.performClick();
            idle();
        }
        ((RecyclerView) home.get().findViewById(R.id.recycler)).getChildAt(1).performClick();
        Intent pick = started(home.get(), SelectFilterCityActivity.class);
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
        assertFalse("25 tasks are two pages", hall.normalAdapter.canLoadingMore());
    }

    @Test
    public void grabTabShowsDispatchTasksWithTheirRecommendedTask() throws Exception {
        TaskHallFragment hall = hall();
        hall.viewPager.setCurrentItem(1);
        idle();
        assertTrue(shows(home.get(), "抢单任务(2)"));
        assertTrue(shows(home.get(), "运费：380元"));
        assertTrue(shows(home.get(), home.get().getString(R.string.show_task_recommend, 3003)));
    }

    @Test
    public void searchSuggestsThenListsTheMatchesAndKeepsTheKeyword() throws Exception {
        SearchTaskActivity search = open(SearchTaskActivity.class, new Intent());
        EditText keyword = search.findViewById(R.id.search_content);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(shows(search, search.getString(R.string.search_prompt_text)));

        keyword.setText("鲜");
        waitFor("the suggestions", () -> shows(search, "优果生鲜"));
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the matching tasks", () -> search.normalAdapter.getItemNum() == 3);
        assertEquals("鲜", SPStoreUtil.getInstance().getString("search_task_history", ""));

        SearchTaskActivity again = open(SearchTaskActivity.class, new Intent());
        assertEquals(1, again.historyAdapter.getItemNum());
    }
}
