/*
 * Opens the task detail from the hall for a stored task and follows what it links to. Each started
 * screen is built from the intent the detail produced, and the test waits for that screen's
 * backend data. find walks the view tree by type and, optionally, by exact text, because several
 * targets are found without an id. The report test submits three times. The first two submits
 * check that missing content and then a missing type each block sending; the third stores one
 * report.
 */
package com.nortevex.driver.components.task.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.task.TaskTestSupport;
import com.nortevex.driver.components.task.view.SopRuleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** What the task detail opens: SOP terms, the customer's evaluations, the clauses, the warehouse map and a report. */
@RunWith(RobolectricTestRunner.class)
public class TaskInfoTest extends TaskTestSupport {

    /**
     * Set by openDetail. Every test except the report test calls openDetail first.
     */
    private TaskAndBidDetailActivity detail;

    private void openDetail(int taskId) throws InterruptedException {
        detail = open(TaskAndBidDetailActivity.class, new Intent().putExtra("task_id", taskId)
                .putExtra("from", TaskAndBidDetailActivity.FROM_TASK_HALL));
        waitFor("the detail", () -> detail.taskDetailBean != null);
        idle();
    }

    private static View find(View view, Class<?> type, String text) {
        // When text is given, the view is cast to TextView. Passing a non-TextView type together
        // with text would therefore throw ClassCastException on the first match.
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void sopRuleOpensTheCustomersTerms() throws Exception {
        openDetail(3001);
        // The first SopRuleView under the detail's content is tapped, since the test reaches it by
        // type rather than by id.
        tap(find(detail.findViewById(R.id.ll_task_detail), SopRuleView.class, null));
        Intent terms = started(detail, SOPTermActivity.class);
        // The terms screen gets the customer id 501 of task 3001 as the "cuid" extra.
        assertEquals(501, terms.getIntExtra("cuid", 0));
        SOPTermActivity screen = open(SOPTermActivity.class, terms);
        waitFor("the terms", () -> shows(screen, "须提前30分钟到仓签到") && shows(screen, "签收单须当日交回"));
    }

    @Test
    public void customerRowOpensItsEvaluationsPageByPage() throws Exception {
        openDetail(3001);
        tap(find(detail.findViewById(R.id.ll_task_detail), TextView.class, "鲜丰超市"));
        CustomerReceivedEvaluationActivity evaluations = open(CustomerReceivedEvaluationActivity.class,
                started(detail, CustomerReceivedEvaluationActivity.class));
        // The first page holds 5 evaluations and loading more adds 2, for 7 in all.
        waitFor("the first page", () -> evaluations.adapter.getItemNum() == 5);
        assertTrue(shows(evaluations, "5.0"));

        evaluations.adapter.startLoadMore();
        waitFor("the older ones", () -> evaluations.adapter.getItemNum() == 7);
    }

    @Test
    public void clausesShowByTheirType() throws Exception {
        openDetail(3002);
        // Both clause links open DriverClauseActivity, and each tap starts its own intent. That
        // intent decides which clause type the new screen loads.
        tap(detail.findViewById(R.id.tv_clause_work_control));
        DriverClauseActivity work = open(DriverClauseActivity.class, started(detail, DriverClauseActivity.class));
        waitFor("the work control clause", () -> shows(work, "准时到仓"));

        tap(detail.findViewById(R.id.tv_clause_temperature));
        DriverClauseActivity cold = open(DriverClauseActivity.class, started(detail, DriverClauseActivity.class));
        waitFor("the cold chain clause", () -> shows(cold, "冷链温控条款") && shows(cold, "0-4℃"));
    }

    @Test
    public void warehouseAddressOpensTheMap() throws Exception {
        openDetail(3001);
        tap(find(detail.findViewById(R.id.ll_task_detail), TextView.class, "北京朝阳区百子湾路16号"));
        Intent map = started(detail, WareHouseMapViewGDActivity.class);
        // The warehouse coordinates travel as double extras, which are compared within 1e-6.
        assertEquals(39.89, map.getDoubleExtra("latitude", 0), 1e-6);
        assertEquals(116.49, map.getDoubleExtra("longitude", 0), 1e-6);
        WareHouseMapViewGDActivity screen = open(WareHouseMapViewGDActivity.class, map);
        assertEquals(39.89, screen.mapView.getMap().getCameraPosition().target.latitude, 1e-6);
        // The marker's bubble is checked only after this idle, because it appears only after the
        // looper has run.
        idle();
        assertTrue("the marker's bubble names the warehouse", shows(screen, "北京朝阳区百子湾路16号"));
    }

    /** One tap a frame: the bindings drop a second tap before the main looper runs again. */
    private static void submit(AnonymityReportActivity report) {
        tap(report.findViewById(R.id.tv_title_right_submit));
        idle();
    }

    @Test
    public void reportNeedsContentAndTypeThenReachesTheServer() throws Exception {
        AnonymityReportActivity report = open(AnonymityReportActivity.class,
                new Intent().putExtra("did", 20001).putExtra("task_id", 3002));
        // The test waits until the report types have loaded, so the type picker opened later has
        // entries to choose from.
        waitFor("the report types", () -> !report.reportTypes.isEmpty());
        submit(report);
        assertTrue(shows(report, report.getString(R.string.please_enter_report_content)));

        ((EditText) report.findViewById(R.id.anonymity_report_et)).setText("私下加价");
        submit(report);
        assertTrue(shows(report, report.getString(R.string.please_enter_report_type)));

        tap(report.findViewById(R.id.anonymity_report_type_select));
        idle();
        // The first entry of the type dialog's list stands for type 1, as the stored report shows.
        tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getChildAt(0));
        submit(report);
        waitFor("the report stored", () -> backend.server.list("driver_reports").size() == 1);
        assertEquals(1, backend.server.list("driver_reports").getJSONObject(0).getIntValue("type"));
    }
}
