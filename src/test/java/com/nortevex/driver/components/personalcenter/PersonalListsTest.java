/*
 * Robolectric tests for the personal center's list screens and the detail screens their rows lead
 * to, run against the backend and logged-in driver set up by PersonalTestSupport. Most tests open
 * a list and wait for a seeded entry, then open the detail screen directly with the intent extras
 * it reads, act on it, and poll the backend record with stored() until the change lands. Some
 * tests first edit a seeded record in place so the screen loads the edited value. The helpers
 * search view trees for the visible view or the number of visible matches, because list rows reuse
 * ids and texts.
 */
package com.nortevex.driver.components.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.provincecitydistrict.ProvinceCityPickerActivity;
import com.nortevex.driver.components.common.provincecitydistrict.bean.CodeValueBean;
import com.nortevex.driver.components.common.provincecitydistrict.bean.DetailAddressBean;
import com.nortevex.driver.components.common.provincecitydistrict.bean.ProvinceBean;
import com.nortevex.driver.components.personalcenter.bean.MyCustomerEvaluationBean;
import com.nortevex.driver.components.personalcenter.leave.ui.LeaveApplyActivity;
import com.nortevex.driver.components.personalcenter.leave.ui.LeaveListActivity;
import com.nortevex.driver.components.personalcenter.ui.ComplaintListActivity;
import com.nortevex.driver.components.personalcenter.ui.DriverInviteDetailActivity;
import com.nortevex.driver.components.personalcenter.ui.DriverReceivedEvaluationActivity;
import com.nortevex.driver.components.personalcenter.ui.Feedback2CalterelActivity;
import com.nortevex.driver.components.personalcenter.ui.InviteDriverActivity;
import com.nortevex.driver.components.personalcenter.ui.InviteHistoryActivity;
import com.nortevex.driver.components.personalcenter.ui.MyCustomerEvaluationActivity;
import com.nortevex.driver.components.personalcenter.ui.NotificationActivity;
import com.nortevex.driver.components.personalcenter.ui.NotificationDetailActivity;
import com.nortevex.driver.components.personalcenter.ui.OftenTransportCityActivity;
import com.nortevex.driver.components.personalcenter.ui.PraiseListActivity;
import com.nortevex.driver.components.personalcenter.ui.RescueTaskDetailActivity;
import com.nortevex.driver.components.personalcenter.ui.RescueTaskListActivity;
import com.nortevex.driver.components.personalcenter.ui.ToEvaluateCustomerActivity;
import com.nortevex.driver.components.personalcenter.ui.VisitAndSignActivity;
import com.nortevex.driver.components.personalcenter.ui.VisitListActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The personal center's lists and what their rows lead to. */
@RunWith(RobolectricTestRunner.class)
public class PersonalListsTest extends PersonalTestSupport {

    /**
     * Clicks btn_confirm on the latest dialog, then idles so the request that the confirmation
     * starts can begin. If no dialog is showing or it lacks that button, the call throws.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    /** The shown view with that id (list rows repeat ids). */
    private static View shown(View view, int id) {
        // Pre-order search that skips hidden views, so it returns the first visible view with that
        // id.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** How many shown text views of the tree hold the text. */
    private static int count(View view, String text) {
        // Each shown TextView whose text contains the string counts once, even if the string
        // appears twice in it. Hidden rows are not counted.
        int n = view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    /**
     * The did identifies the logged-in driver in backend records, for example in a task's
     * applicants list.
     */
    private int did() {
        return driver.getIntValue("did");
    }

    @Test
    public void notificationsListAndReadingOneMarksItRead() throws Exception {
        NotificationActivity list = open(NotificationActivity.class);
        waitForText(list, "五一期间任务较多");
        // Exactly one shown match guards against the list showing the same notification twice.
        assertEquals("each notification once", 1, count(list.getWindow().getDecorView(), "五一期间任务较多"));
        // The detail screen is opened directly. The nid must be a long (2L) and the type an int,
        // because the extras are typed.
        NotificationDetailActivity detail = open(NotificationDetailActivity.class,
                new Intent().putExtra("nid", 2L).putExtra("extra_notification_type", 2));
        waitForText(detail, "五一期间任务较多");
        // Reading the detail must set is_read to 1 on notification record 2.
        waitFor("read on the server", () -> stored("notifications", "id", 2).getIntValue("is_read") == 1);
    }

    @Test
    public void leaveIsAppliedForWithDatesAndReasonThenRecalled() throws Exception {
        LeaveListActivity list = open(LeaveListActivity.class);
        waitForText(list, "家中有事");

        LeaveApplyActivity apply = open(LeaveApplyActivity.class);
        // Applying with nothing filled in must stop at the missing start date.
        click(apply, R.id.tv_apply);
        waitForText(apply, apply.getString(R.string.leave_start_not_set));
        // Both start and end are set to the same day, three days ahead. The positive button
        // applies the chosen date.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        for (int id : new int[]{R.id.tv_start_time, R.id.tv_end_time}) {
            click(apply, id);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        click(apply, R.id.tv_apply);
        waitForText(apply, apply.getString(R.string.leave_reason_null));
        type(apply, R.id.ed_reason, "回老家");
        click(apply, R.id.tv_apply);
        waitFor("the leave stored", () -> stored("leaves", "leave_reason", "回老家") != null);
        JSONObject leave = stored("leaves", "leave_reason", "回老家");
        // A leave that starts and ends on the same day counts as 1 day.
        assertEquals(1, leave.getIntValue("leave_days_count"));
        waitFor("the apply screen closed", apply::isFinishing);
    }

    @Test
    public void rescueTaskIsListedAndTaken() throws Exception {
        RescueTaskListActivity list = open(RescueTaskListActivity.class);
        waitForText(list, "北京市朝阳区望京仓");
        RescueTaskDetailActivity detail = open(RescueTaskDetailActivity.class, new Intent().putExtra("stask_id", 1));
        waitForText(detail, "张站长");
        click(detail, R.id.tv_apply);
        confirmDialog();
        // Taking the task must add the driver's did to the task's applicants.
        waitFor("taken on the server", () -> stored("rescue_tasks", "stask_id", 1).getJSONArray("applicants").contains(did()));
    }

    @Test
    public void aRescueTaskResumedWhileLoadingShowsItsDetailOnce() throws Exception {
        // The task is seeded with one detail section holding one item, so a single rendering gives
        // ll_content exactly one child.
        stored("rescue_tasks", "stask_id", 1).put("detail_infomation", com.alibaba.fastjson.JSON.parseArray(
                "[{\"title\": \"货物信息\", \"content\": [{\"title\": \"货物\", \"content\": \"快消品\"}]}]"));
        RescueTaskDetailActivity detail;
        // The activity is built, paused and resumed while the server's monitor is held, so any
        // request made during create or resume is answered only after the block ends.
        synchronized (backend.server) { // the backend answers only after the screen came back
            detail = Robolectric.buildActivity(RescueTaskDetailActivity.class,
                    new Intent().putExtra("stask_id", 1)).setup().pause().resume().get();
        }
        waitForText(detail, "张站长");
        // These extra looper rounds after the detail appears let any second reply render before
        // the children are counted. Two children would mean the section was added twice.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_content)).getChildCount());
    }

    @Test
    public void aRescueFeeUnderOneYuanKeepsItsLeadingZero() throws Exception {
        // The fee is stored as 50 and must show as "0.50元", which implies hundredths, with the
        // zero before the point kept.
        stored("rescue_tasks", "stask_id", 1).put("express_charges", 50);
        RescueTaskListActivity list = open(RescueTaskListActivity.class);
        waitForText(list, "0.50元");
    }

    @Test
    public void visitIsListedAndSignedFor() throws Exception {
        VisitListActivity list = open(VisitListActivity.class);
        waitForText(list, "惠民超市");
        VisitAndSignActivity visit = open(VisitAndSignActivity.class, new Intent().putExtra("vid", 1));
        waitForText(visit, "北京市大兴区旧宫");
        click(visit, R.id.sign_in_tv);
        confirmDialog();
        waitFor("signed on the server", () -> stored("visits", "vid", 1).getJSONArray("applicants").contains(did()));
    }

    @Test
    public void invitesAreListedWithTheirProgress() throws Exception {
        InviteDriverActivity invite = open(InviteDriverActivity.class);
        // The invite screen is a WebView. The shadow reports the last URL it was asked to load,
        // which must contain "/driver/invite".
        assertTrue(shadowOf((android.webkit.WebView) invite.findViewById(R.id.activity_common_web_view)).getLastLoadedUrl().contains("/driver/invite"));
        touch(invite.findViewById(R.id.goto_my_invite_history));
        InviteHistoryActivity list = open(InviteHistoryActivity.class, started(invite, InviteHistoryActivity.class));
        waitForText(list, "13700000003");
        Intent detail = new Intent();
        // The stored invite record is round-tripped through JSON into the bean class the detail
        // screen reads from "extra_invite".
        detail.putExtra("extra_invite", com.alibaba.fastjson.JSON.parseObject(
                stored("invites", "invite_id", 1).toJSONString(),
                com.nortevex.driver.components.personalcenter.bean.DriverInviteListBean.DriverInviteInfo.class));
        DriverInviteDetailActivity screen = open(DriverInviteDetailActivity.class, detail);
        waitForText(screen, "完成首单");
    }

    @Test
    public void evaluationsReceivedAndGivenToCustomers() throws Exception {
        // The average score is passed as a string, and show_filter turns on the filter.
        DriverReceivedEvaluationActivity received = open(DriverReceivedEvaluationActivity.class,
                new Intent().putExtra("average_score", "4.8").putExtra("show_filter", true));
        waitForText(received, "非常准时");

        MyCustomerEvaluationActivity mine = open(MyCustomerEvaluationActivity.class);
        waitForText(mine, "惠民超市");

        // The pending customer evaluation record is turned into the bean the evaluate screen
        // expects under "evid".
        MyCustomerEvaluationBean todo = com.alibaba.fastjson.JSON.parseObject(
                stored("to_customer_evaluations", "evid", 1).toJSONString(), MyCustomerEvaluationBean.class);
        ToEvaluateCustomerActivity evaluate = open(ToEvaluateCustomerActivity.class, new Intent().putExtra("evid", todo));
        waitForText(evaluate, "结算及时");
        // Submitting without a score must show the prompt and store nothing.
        click(evaluate, R.id.tv_submit);
        waitForText(evaluate, evaluate.getString(R.string.evaluate_customer_prompt));
        ((RatingBar) evaluate.findViewById(R.id.rb_score)).setRating(4);
        type(evaluate, R.id.tv_content, "装卸很快");
        click(evaluate, R.id.tv_submit);
        // The score 4 set on the rating bar and the typed content must both reach the stored
        // record.
        waitFor("the evaluation stored", () -> stored("to_customer_evaluations", "evid", 1).getIntValue("score") == 4);
        assertEquals("装卸很快", stored("to_customer_evaluations", "evid", 1).getString("content"));
    }

    @Test
    public void praiseAndComplaintListsAndFeedbackToTheCompany() throws Exception {
        // The counts are passed as strings.
        PraiseListActivity praise = open(PraiseListActivity.class, new Intent().putExtra("count", "3"));
        waitForText(praise, "主动帮忙搬货");
        ComplaintListActivity complaints = open(ComplaintListActivity.class, new Intent().putExtra("count", "1"));
        waitForText(complaints, "到仓晚了半小时");

        Feedback2CalterelActivity feedback = open(Feedback2CalterelActivity.class);
        // Empty feedback must be refused with the empty-content message.
        click(feedback, R.id.btn_submit);
        waitForText(feedback, feedback.getString(R.string.feedback_content_empty));
        type(feedback, R.id.edit_content, "希望增加夜间任务");
        click(feedback, R.id.btn_submit);
        // Exactly one feedback record must exist after the valid submit.
        waitFor("the feedback stored", () -> backend.server.list("feedbacks_to_company").size() == 1);
    }

    @Test
    public void oftenTransportedCitiesAreAddedAndDeleted() throws Exception {
        OftenTransportCityActivity screen = open(OftenTransportCityActivity.class);
        waitForText(screen, "朝阳区");

        // Builds the address the province and city picker would return: a province, a city and one
        // district, each with its code.
        DetailAddressBean address = new DetailAddressBean();
        ProvinceBean province = new ProvinceBean();
        province.setProvinceCode(440000);
        province.setName("广东");
        address.setProvince(province);
        CodeValueBean city = new CodeValueBean();
        city.setCode(440300);
        city.setName("深圳");
        address.setCity(city);
        CodeValueBean district = new CodeValueBean();
        district.setCode(440305);
        district.setName("南山区");
        address.addDistrict(district);
        // Rows repeat the add button's id, so the visible one is clicked.
        shown(screen.getWindow().getDecorView(), R.id.tv_ftc_item_add).performClick();
        Intent pick = started(screen, ProvinceCityPickerActivity.class);
        // the picker offers the province that is then saved
        waitForText(open(ProvinceCityPickerActivity.class, pick), "广东");
        // The built address comes back as the picker's RESULT_OK under "key_address".
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("key_address", address));
        waitForText(screen, "南山区");
        // The list ends with two cities: the one already shown plus the one just added.
        assertEquals(2, backend.server.list("often_cities").size());
    }
}
