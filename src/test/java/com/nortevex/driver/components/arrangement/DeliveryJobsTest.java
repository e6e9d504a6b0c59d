package com.nortevex.driver.components.arrangement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.AfaItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.ui.AgentFundFillDetailActivity;
import com.nortevex.driver.components.arrangement.ui.FeedBack2CustomerActivity;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.freetime.FreeTimeListActivity;
import com.nortevex.driver.components.receipt.ui.ReceiptExcepActivity;
import com.nortevex.driver.components.receipt.ui.ReceiptExcepListActivity;
import com.nortevex.driver.components.scanorder.ui.AllOrderListActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The delivery jobs opened from an arrangement: receipt exceptions, feedback to the customer, the
 * agent fund's reduction, scanned orders and free times.
 */
public class DeliveryJobsTest extends ArrangementTestSupport {

    private Activity host() {
        return Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void aReceiptExceptionIsReportedOnlyWithItsType() throws Exception {
        Activity host = host();
        ReceiptExcepActivity.startActivity(host, "R9001", 1);
        ReceiptExcepActivity report = Robolectric.buildActivity(ReceiptExcepActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        report.findViewById(R.id.confirm).performClick();
        assertEquals(report.getString(R.string.excep_select_tip), ShadowToast.getTextOfLatestToast());
        idle();

        report.findViewById(R.id.except_type_display).performClick();
        Intent types = started(report, ReceiptExcepListActivity.class);
        shadowOf(report).receiveResult(types, Activity.RESULT_OK, new Intent().putExtra("status", 400)
                .putExtra("substatus", "lost").putExtra("substatus_desc", "回单丢失"));
        ((EditText) report.findViewById(R.id.remark)).setText("快递丢件");
        idle();
        report.findViewById(R.id.confirm).performClick();
        await(report::isFinishing);
        JSONObject step = stored("receipts", "receipt_id", "R9001").getJSONArray("list").getJSONObject(0);
        assertEquals("回单丢失", step.getString("status_desc"));
        assertEquals("快递丢件", step.getString("comment"));
    }

    @Test
    public void feedbackReachesTheCustomerOnceItsTypeIsChosen() throws Exception {
        CustomerBean customer = JSON.parseObject(stored("ongoing_tasks", "task_id", 801).getString("customer"),
                CustomerBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBack2CustomerActivity.class)
                .putExtra("EXTRA_CUSTOMER_OBJ", customer);
        FeedBack2CustomerActivity feedback = Robolectric.buildActivity(FeedBack2CustomerActivity.class, intent).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("装卸配合很好");
        feedback.findViewById(R.id.save).performClick();
        assertEquals(feedback.getString(R.string.feedback_no_type), ShadowToast.getTextOfLatestToast());
        idle();

        feedback.findViewById(R.id.feedback_type).performClick();
        AlertDialog types = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(types).clickOnItem(0);
        idle();
        feedback.findViewById(R.id.save).performClick();
        await(() -> stored("customer_feedbacks", "cuid", 301) != null);
        assertEquals(1, stored("customer_feedbacks", "cuid", 301).getIntValue("type"));
    }

    @Test
    public void theAgentFundCantBeReducedBelowNothing() throws Exception {
        JSONObject order = null;
        for (Object o : stored("itineraries", "id", 7002).getJSONArray("orders")) {
            if (((JSONObject) o).getLongValue("id") == 700202) {
                order = (JSONObject) o;
            }
        }
        AfaItineraryBean data = new AfaItineraryBean(7002, JSON.parseObject(order.toJSONString(), ItineraryOrderBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentFundFillDetailActivity.class)
                .putExtra("extra_data", data);
        AgentFundFillDetailActivity fill = Robolectric.buildActivity(AgentFundFillDetailActivity.class, intent).setup().get();
        fill.findViewById(R.id.id_next_tv).performClick();
        assertEquals(fill.getString(R.string.agent_fund_no_reduce), ShadowToast.getTextOfLatestToast());
        ((EditText) fill.findViewById(R.id.id_reduce_money_et)).setText("300");
        idle();
        fill.findViewById(R.id.id_next_tv).performClick();
        assertEquals(fill.getString(R.string.agent_fund_reduce_too_much), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedOrdersOfAnArrangementAreListed() throws Exception {
        JSONObject scanned = new JSONObject();
        scanned.put("id", 1);
        scanned.put("did", 10001);
        scanned.put("itid", 7002);
        scanned.put("type", 100);
        scanned.put("type_display", "装货");
        scanned.put("thirdparty_order_no", "SO123");
        scanned.put("created_at", "2019-05-01 07:00:00");
        backend.server.list("scancode_orders").add(scanned);
        Activity host = host();
        AllOrderListActivity.launch(host, arrangement(5002), true, true);
        AllOrderListActivity list = Robolectric.buildActivity(AllOrderListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> shows(list, "SO123"));
    }

    @Test
    public void aPublishedFreeTimeIsListedAndDeleted() throws Exception {
        JSONObject wait = new JSONObject();
        wait.put("id", 1);
        wait.put("did", 10001);
        wait.put("date", LocalDate.now().toString());
        wait.put("start", "06:00");
        wait.put("end", "12:00");
        wait.put("select_content", "06:00-12:00");
        wait.put("address", "东坝南路1号");
        backend.server.list("wait_times").add(wait);
        FreeTimeListActivity list = Robolectric.buildActivity(FreeTimeListActivity.class).setup().get();
        await(() -> shows(list, "东坝南路1号"));

        list.findViewById(R.id.edit_free_car).performClick();
        idle();
        ((android.view.View) withId(list.getWindow().getDecorView(), R.id.ctv_free_time_check).get(0).getParent()).performClick();
        idle();
        list.findViewById(R.id.delete_btn_tv).performClick();
        await(() -> backend.server.list("wait_times").isEmpty());
        assertTrue(((TextView) list.findViewById(R.id.edit_free_car)).getText().length() > 0);
    }
}
