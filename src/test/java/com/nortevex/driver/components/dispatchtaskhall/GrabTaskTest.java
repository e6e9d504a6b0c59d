/*
 * Tests grabbing dispatch tasks through the helpers inherited from TaskTestSupport, against stored
 * task records that a test can read and change in place. confirmOf walks one grab from the task
 * detail in grab mode to the confirm screen and its dialog. It runs a caller's step in between, so
 * a test can alter the task before the grab is submitted. The tests check the stored grab and the
 * result of the success dialog, the server's refusal when the task was taken in the meantime, the
 * order of the hall list, and the counts of the grab list and its history.
 */
package com.nortevex.driver.components.dispatchtaskhall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.components.task.TaskTestSupport;
import com.nortevex.driver.components.task.ui.GrabConfirmActivity;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dispatch task hall, grabbing a task with its confirmation, the grab list and its history. */
@RunWith(RobolectricTestRunner.class)
public class GrabTaskTest extends TaskTestSupport {

    /**
     * Opens the detail with match_type 1 and the FROM_GRAB_TASK source and waits until its action
     * button reads grab_now. It taps that button, builds the confirm screen the detail started,
     * runs meanwhile, then taps confirm and the dialog's confirm button. meanwhile is the one
     * point between opening the confirmation and submitting it.
     */
    private GrabConfirmActivity confirmOf(int taskId, int projectId, Runnable meanwhile) throws InterruptedException {
        TaskAndBidDetailActivity detail = open(TaskAndBidDetailActivity.class, new Intent().putExtra("task_id", taskId)
                .putExtra("project_id", projectId).putExtra("match_type", 1)
                .putExtra("from", TaskAndBidDetailActivity.FROM_GRAB_TASK));
        waitFor("the grab button", () -> shows(detail, detail.getString(R.string.grab_now)));
        tap(detail.findViewById(R.id.btn_action));
        GrabConfirmActivity confirm = open(GrabConfirmActivity.class, started(detail, GrabConfirmActivity.class));
        meanwhile.run();
        tap(confirm.findViewById(R.id.mConfirmBtn));
        clickInDialog(R.id.btnDialogConfirm);
        return confirm;
    }

    @Test
    public void grabbedTaskIsTheDriversAfterTheConfirmation() throws Exception {
        // An empty meanwhile: nothing touches task 4001 before the grab.
        GrabConfirmActivity confirm = confirmOf(4001, 701, () -> { });
        assertTrue("the distance range", contains(confirm.findViewById(R.id.tv_grab_confirm_summary), "配送距离40-80公里，"));
        // The record is read by the wait below on each pass, so it sees grab_status change to 2
        // once the grab is handled.
        JSONObject task = stored("tasks", "task_id", 4001);
        waitFor("the grab stored", () -> task.getIntValue("grab_status") == 2);
        // 10001 is the driver the grab is recorded under.
        assertEquals(10001, task.getIntValue("grabbed_by"));

        waitFor("the success dialog", () -> shows(confirm, "抢单成功"));
        clickInDialog(R.id.btn_confirm);
        // Confirming the success dialog closes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void taskGrabbedMeanwhileShowsTheServersMessage() throws Exception {
        // Fetched before the grab so the meanwhile step can mark task 4002 as grabbed by driver
        // 20001 once the confirm screen is open.
        JSONObject task = stored("tasks", "task_id", 4002);
        GrabConfirmActivity confirm = confirmOf(4002, 702, () -> {
            task.put("grab_status", 2);
            task.put("grabbed_by", 20001);
        });
        // The submit then fails, and the screen shows the text the server returns.
        waitFor("the server's message", () -> shows(confirm, "该任务已被抢走"));
    }

    @Test
    public void hallHeaderOpensTheDispatchHallWithOpenTasksFirst() throws Exception {
        // MainActivity is built directly; the hall header is found in its decor view by its text,
        // not by an id.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the hall's header", () -> textView(home.getWindow().getDecorView(), "派单大厅") != null);
        tap(textView(home.getWindow().getDecorView(), "派单大厅"));
        DispatchTaskHallActivity hall = open(DispatchTaskHallActivity.class, started(home, DispatchTaskHallActivity.class));
        DispatchTaskHallFragment list = (DispatchTaskHallFragment) hall.getSupportFragmentManager().findFragmentById(R.id.orderframe);
        // Four tasks arrive, and allTaskList is checked in its shown order: task 4001 first, and
        // the third entry with history status 2 and documents shown.
        waitFor("the dispatch tasks", () -> list.adapter.getItemNum() == 4);
        assertEquals(4001, list.allTaskList.get(0).getTaskId());
        assertEquals(2, list.allTaskList.get(2).getHistoryStatusDisplay());
        assertTrue("documents mark the first grabbed one", list.allTaskList.get(2).isShowDocuments());
    }

    @Test
    public void grabListCountsOpenTasksAndLeadsToTheHistory() throws Exception {
        GrabTaskActivity grab = open(GrabTaskActivity.class, new Intent());
        // The grab list holds four items and its history two, both counted through the adapters.
        waitFor("the grab list", () -> grab.adapter.getItemNum() == 4);
        tap(grab.findViewById(R.id.ll_right_container_show_history));

        GrabHistoryActivity history = open(GrabHistoryActivity.class, started(grab, GrabHistoryActivity.class));
        waitFor("the grab history", () -> history.adapter.getItemNum() == 2);
    }
}
