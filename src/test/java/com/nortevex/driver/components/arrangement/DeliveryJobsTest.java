/*
 * Covers the screens behind an arrangement's delivery jobs, each run against the backend and
 * driver that ArrangementTestSupport sets up for every test. Screens are built straight from
 * intents. Some intents are made here with the bean the screen reads, most often an
 * AfaItineraryBean for order 700202 of itinerary 7002. Others are intents that a previous screen
 * started, read with started or startedSoon. When a child screen returns a result, the test hands
 * it back with receiveResult, since nothing routes results between activities built this way.
 * Outcomes are checked through toasts, view visibility and stored backend records, which some
 * tests also edit beforehand to steer the server's answers.
 */
package com.nortevex.driver.components.arrangement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog;
import com.nortevex.driver.components.arrangement.bean.AfaItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.ui.AgentFundAmountActivity;
import com.nortevex.driver.components.arrangement.ui.AgentFundFillDetailActivity;
import com.nortevex.driver.components.arrangement.ui.AgentFundPayTypeActivity;
import com.nortevex.driver.components.arrangement.ui.AgentFundResultActivity;
import com.nortevex.driver.components.arrangement.ui.ElectronicSignatureActivity;
import com.nortevex.driver.components.arrangement.ui.FeedBack2CustomerActivity;
import com.nortevex.driver.components.arrangement.bean.CompensationSubmitBean;
import com.nortevex.driver.components.arrangement.bean.TransportInsuranceCompensationBean;
import com.nortevex.driver.components.arrangement.ui.transportinsurance.CompensationAccidentInfoActivity;
import com.nortevex.driver.components.arrangement.ui.transportinsurance.CompensationBasicInfoActivity;
import com.nortevex.driver.components.arrangement.ui.transportinsurance.CompensationCarInfoActivity;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.components.freetime.FreeTimeListActivity;
import com.nortevex.driver.components.freetime.PublishFreeTimeCarActivity;
import com.nortevex.driver.components.freetime.SelectDatesActivity;
import com.nortevex.driver.components.freetime.SelectTimeBucketActivity;
import com.nortevex.driver.components.receipt.ui.ReceiptExcepActivity;
import com.nortevex.driver.components.receipt.ui.ReceiptExcepListActivity;
import com.nortevex.driver.components.receipt.ui.ReceiptProgressActivity;
import com.nortevex.driver.components.receipt.ui.UnCompleteActivity;
import com.nortevex.driver.components.scanorder.ui.AllOrderListActivity;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The delivery jobs opened from an arrangement: unfinished receipts and their exceptions, feedback
 * to the customer, the agent fund's reduction, the signed cash on delivery and its result, scanned
 * orders and free times.
 */
public class DeliveryJobsTest extends ArrangementTestSupport {

    /**
     * A bare activity whose only role is to record the intents that static launchers start.
     */
    private Activity host() {
        return Robolectric.setupActivity(Activity.class);
    }

    /**
     * Builds the screen with the given intent and runs it through to resumed.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns the element itself from itinerary itid's stored orders array whose numeric id
     * matches, or null when none does. Changes to the returned object therefore change the stored
     * order.
     */
    private JSONObject order(long itid, long id) {
        for (Object o : stored("itineraries", "id", itid).getJSONArray("orders")) {
            if (((JSONObject) o).getLongValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void anUnfinishedReceiptShowsItsProgressAndTakesAnExceptionOnlyWithItsType() throws Exception {
        MainActivity main = openTab();
        TextView unfinished = main.findViewById(R.id.tv_un_complete_tab);
        // The unfinished tab shows only after the arrangement tab has loaded.
        await(unfinished::isShown);
        touch(unfinished);
        UnCompleteActivity receipts = open(UnCompleteActivity.class, started(main, UnCompleteActivity.class));
        ListView list = receipts.findViewById(R.id.list_uncomplete);
        // Lets the list lay out its rows before the first child is tapped.
        idle();
        touch(list.getChildAt(0));
        // The row tap starts the progress screen, and startedSoon polls until it does.
        ReceiptProgressActivity progress = open(ReceiptProgressActivity.class, startedSoon(receipts, ReceiptProgressActivity.class));
        // The bottom left button showing marks the progress as loaded.
        await(() -> progress.findViewById(R.id.btn_bottom_left).isShown());
        // the time the receipt is due back, as month, day and hour
        assertTrue(((TextView) progress.findViewById(R.id.tv_receipt_time)).getText().toString().endsWith("05月04日 05:00"));
        // The bottom left button opens the exception form.
        touch(progress.findViewById(R.id.btn_bottom_left));

        ReceiptExcepActivity report = open(ReceiptExcepActivity.class, started(progress, ReceiptExcepActivity.class));
        touch(report.findViewById(R.id.confirm));
        // Confirming with no type chosen is refused with excep_select_tip.
        assertEquals(report.getString(R.string.excep_select_tip), ShadowToast.getTextOfLatestToast());
        touch(report.findViewById(R.id.except_type_display));
        // The type list is a separate activity, and its intent is kept so its result can be
        // returned against it.
        Intent typesIntent = started(report, ReceiptExcepListActivity.class);
        ReceiptExcepListActivity types = open(ReceiptExcepListActivity.class, typesIntent);
        await(() -> !withText(types.getWindow().getDecorView(), "回单丢失").isEmpty());
        touch(withText(types.getWindow().getDecorView(), "回单丢失").get(0));
        touch(types.findViewById(R.id.btn_confirm));
        assertTrue(types.isFinishing());
        // Selecting and confirming finishes the type list, and its result code and data are handed
        // back to the form by hand.
        shadowOf(report).receiveResult(typesIntent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());

        ((EditText) report.findViewById(R.id.remark)).setText("快递丢件");
        touch(report.findViewById(R.id.confirm));
        // With a type and a remark set, submission finishes the form. The first step in receipt
        // R9001's stored list then carries both.
        await(report::isFinishing);
        JSONObject step = stored("receipts", "receipt_id", "R9001").getJSONArray("list").getJSONObject(0);
        assertEquals("回单丢失", step.getString("status_desc"));
        assertEquals("快递丢件", step.getString("comment"));
    }

    @Test
    public void feedbackReachesTheCustomerOnceItsTypeIsChosen() throws Exception {
        // Task 801's customer is stored as JSON text and parsed into the bean the feedback screen
        // takes.
        CustomerBean customer = JSON.parseObject(stored("ongoing_tasks", "task_id", 801).getString("customer"),
                CustomerBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBack2CustomerActivity.class)
                .putExtra("EXTRA_CUSTOMER_OBJ", customer);
        FeedBack2CustomerActivity feedback = open(FeedBack2CustomerActivity.class, intent);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("装卸配合很好");
        touch(feedback.findViewById(R.id.save));
        // Content alone is refused with feedback_no_type.
        assertEquals(feedback.getString(R.string.feedback_no_type), ShadowToast.getTextOfLatestToast());

        touch(feedback.findViewById(R.id.feedback_type));
        // The type chooser is an AlertDialog list. Tapping its first row picks the type later
        // stored as 1 and closes the dialog.
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        touch(types.getChildAt(0));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        touch(feedback.findViewById(R.id.save));
        // The feedback is stored under the customer's cuid, 301.
        await(() -> stored("customer_feedbacks", "cuid", 301) != null);
        assertEquals(1, stored("customer_feedbacks", "cuid", 301).getIntValue("type"));
    }

    @Test
    public void theAgentFundCantBeReducedBelowNothing() throws Exception {
        // Wraps itinerary 7002 and a copy of order 700202, made by serializing the stored JSON
        // into an ItineraryOrderBean.
        AfaItineraryBean data = new AfaItineraryBean(7002, JSON.parseObject(order(7002, 700202).toJSONString(), ItineraryOrderBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentFundFillDetailActivity.class)
                .putExtra("extra_data", data);
        AgentFundFillDetailActivity fill = open(AgentFundFillDetailActivity.class, intent);
        touch(fill.findViewById(R.id.id_next_tv));
        // Going on with no reduction typed gives agent_fund_no_reduce.
        assertEquals(fill.getString(R.string.agent_fund_no_reduce), ShadowToast.getTextOfLatestToast());
        ((EditText) fill.findViewById(R.id.id_reduce_money_et)).setText("300");
        touch(fill.findViewById(R.id.id_next_tv));
        // A reduction of 300 exceeds what this order allows, giving agent_fund_reduce_too_much.
        assertEquals(fill.getString(R.string.agent_fund_reduce_too_much), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTypedAgentFundAmountCanBeTypedAgainAfterComingBack() throws Exception {
        AfaItineraryBean data = new AfaItineraryBean(7002, JSON.parseObject(order(7002, 700202).toJSONString(), ItineraryOrderBean.class));
        data.setMoneyShouldRec(-1);
        // The controller is kept so the test can drive pause and resume around the returned
        // result.
        org.robolectric.android.controller.ActivityController<AgentFundAmountActivity> screen = Robolectric.buildActivity(
                AgentFundAmountActivity.class, new Intent(RuntimeEnvironment.getApplication(), AgentFundAmountActivity.class)
                        .putExtra("extra_data", data)).setup();
        AgentFundAmountActivity amount = screen.get();
        ((EditText) amount.findViewById(R.id.et_money)).setText("120");
        touch(amount.findViewById(R.id.tv_no_diff));
        // The no-difference button starts the pay type screen, and its intent is kept to answer
        // it.
        Intent payType = started(amount, AgentFundPayTypeActivity.class);
        // the driver backs out of the pay types to correct the amount
        screen.pause();
        // The cancel arrives between pause and resume, in the order Android returns a result to a
        // paused activity. The amount field must be visible again afterwards.
        shadowOf(amount).receiveResult(payType, Activity.RESULT_CANCELED, null);
        screen.resume();
        assertTrue(amount.findViewById(R.id.et_money).isShown());
    }

    @Test
    public void aSignedCashOnDeliveryShowsItsResultWhichSendsItsProof() throws Exception {
        AfaItineraryBean data = new AfaItineraryBean(7002, JSON.parseObject(order(7002, 700202).toJSONString(), ItineraryOrderBean.class));
        // Sets 24000 as the amount actually received.
        data.setActualRecMoney(24000);
        ElectronicSignatureActivity signing = open(ElectronicSignatureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElectronicSignatureActivity.class).putExtra("extra_data", data));
        touch(signing.findViewById(R.id.text_confirm));
        // Confirming before the pad is signed gives signature_modify.
        assertEquals(signing.getString(R.string.signature_modify), ShadowToast.getTextOfLatestToast());

        // the consignee signs with a stroke of the finger across the pad
        View pad = signing.findViewById(R.id.layout_signature);
        // Reads the pad's window position so that the stroke lands inside it.
        int[] at = new int[2];
        pad.getLocationInWindow(at);
        // Runs one second of posted main looper work before the stroke.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // All three events share down time t, and their event times step by 100 ms.
        long t = SystemClock.uptimeMillis();
        // The stroke runs at the pad's vertical centre, from 40 to 280 px inside its left edge,
        // dipping 30 px at its middle. It is sent to the root view so normal touch dispatch
        // reaches the pad.
        float y = at[1] + pad.getHeight() / 2f;
        View root = pad.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 40, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, at[0] + 160, y + 30, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, at[0] + 280, y, 0));
        touch(signing.findViewById(R.id.text_confirm));
        // Confirming a signed pad starts the result screen, and by then order 700202's stored
        // sign_status is 1.
        AgentFundResultActivity result = open(AgentFundResultActivity.class, startedSoon(signing, AgentFundResultActivity.class));
        assertEquals(1, order(7002, 700202).getIntValue("sign_status"));

        // The proof uploads in the background, and the stored order gains sign_detail_photo once
        // it has been sent.
        await(() -> order(7002, 700202).get("sign_detail_photo") != null);
        touch(result.findViewById(R.id.tv_comfirm));
        assertTrue(result.isFinishing());
        // Confirming finishes the result screen with result code 512.
        assertEquals(512, shadowOf(result).getResultCode());
    }

    @Test
    public void aResultWhoseProofWasRefusedSendsItAgainWhenTheDriverComesBack() throws Exception {
        AfaItineraryBean data = new AfaItineraryBean(7002, JSON.parseObject(order(7002, 700202).toJSONString(), ItineraryOrderBean.class));
        data.setActualRecMoney(24000);
        // Gives the bean a signature image, an empty YnImageBean.
        data.setSignurationImage(new com.nortevex.driver.components.personalcenter.bean.YnImageBean());
        // the order is away from the driver's itinerary, so the backend refuses the proof
        com.alibaba.fastjson.JSONArray orders = stored("itineraries", "id", 7002).getJSONArray("orders");
        JSONObject away = order(7002, 700202);
        // The removed object is kept so that it can be put back unchanged.
        orders.remove(away);
        org.robolectric.android.controller.ActivityController<AgentFundResultActivity> screen = Robolectric.buildActivity(
                AgentFundResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), AgentFundResultActivity.class)
                        .putExtra("extra_data", data)).setup();
        // Waits for the exact failure toast from the first upload.
        await(() -> "上传代收款截图失败！".equals(ShadowToast.getTextOfLatestToast()));
        orders.add(away);
        // With the order back, pausing and resuming the screen is what brings the second attempt,
        // after which the photo is recorded.
        screen.pause().resume();
        await(() -> order(7002, 700202).get("sign_detail_photo") != null);
    }

    @Test
    public void scannedOrdersOfAnArrangementAreListed() throws Exception {
        // A scanned order of driver 10001 on itinerary 7002, type 100 with its display text,
        // appended to scancode_orders before the list loads.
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
        // Launches the list for arrangement 5002 with both flags true. Only the SO123 number
        // showing is checked.
        AllOrderListActivity.launch(host, arrangement(5002), true, true);
        AllOrderListActivity list = open(AllOrderListActivity.class, shadowOf(host).getNextStartedActivity());
        await(() -> shows(list, "SO123"));
    }

    @Test
    public void aPublishedFreeTimeIsListedAndDeleted() throws Exception {
        // A free time of driver 10001 for today, 06:00 to 12:00, appended before the list loads.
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

        // Enters edit mode, selects the entry by its address text, then deletes it.
        touch(list.findViewById(R.id.edit_free_car));
        touch(withText(list.getWindow().getDecorView(), "东坝南路1号").get(0));
        touch(list.findViewById(R.id.delete_btn_tv));
        TextView edit = list.findViewById(R.id.edit_free_car);
        // The edit button's label turning back to edit marks the delete as done, and wait_times
        // must then be empty.
        await(() -> list.getString(R.string.edit).contentEquals(edit.getText()));
        assertTrue(backend.server.list("wait_times").isEmpty());
    }

    @Test
    public void aFreeTimeIsPublishedWithItsSlotsHours() throws Exception {
        FreeTimeListActivity list = Robolectric.buildActivity(FreeTimeListActivity.class).setup().get();
        // Waits until the session holds unload_car_info, which the list loads, before publishing.
        await(() -> com.nortevex.driver.datacenter.model.Session.getTempValue("unload_car_info") != null);
        touch(list.findViewById(R.id.publish_btn));
        PublishFreeTimeCarActivity publish = open(PublishFreeTimeCarActivity.class, startedSoon(list, PublishFreeTimeCarActivity.class));
        touch(publish.findViewById(R.id.rl_select_delivery_time));
        Intent datesIntent = startedSoon(publish, SelectDatesActivity.class);
        SelectDatesActivity dates = open(SelectDatesActivity.class, datesIntent);
        // Taps the first day's time bucket control, then confirm starts the slot chooser.
        touch(withId(dates.getWindow().getDecorView(), R.id.layout_pick_time_bucket).get(0));
        touch(dates.findViewById(R.id.txt_confirm));
        Intent slotsIntent = startedSoon(dates, SelectTimeBucketActivity.class);
        SelectTimeBucketActivity slots = open(SelectTimeBucketActivity.class, slotsIntent);
        // The morning slot is chosen by its exact label.
        touch(withText(slots.getWindow().getDecorView(), "上午(06:00-12:00)").get(0));
        touch(slots.findViewById(R.id.btn_confirm));
        await(slots::isFinishing);
        // Results go back by hand, innermost first: slots to dates, then dates to publish, both
        // RESULT_OK with no data.
        shadowOf(dates).receiveResult(slotsIntent, Activity.RESULT_OK, null);
        shadowOf(publish).receiveResult(datesIntent, Activity.RESULT_OK, null);
        TextView times = publish.findViewById(R.id.tv_unload_times);
        // The summary must name the chosen day and slot, such as text containing a day followed by
        // 06:00-12:00. The text itself is the failure message.
        assertTrue(times.getText().toString(), times.getText().toString().contains("日 06:00-12:00"));
        touch(publish.findViewById(R.id.txt_save));
        // Saving stores exactly one wait time, and it starts at 06:00.
        await(() -> backend.server.list("wait_times").size() == 1);
        assertEquals("06:00", backend.server.list("wait_times").getJSONObject(0).getString("start"));
    }

    @Test
    public void anInsuranceClaimsPhotoSlotOffersTheCameraAndTheAlbum() throws Exception {
        Activity host = host();
        // Opens the claim for event 5002 at 08:00 today.
        CompensationBasicInfoActivity.launch(host, 5002, LocalDate.now().toString(), "08:00");
        CompensationBasicInfoActivity claim = open(CompensationBasicInfoActivity.class, shadowOf(host).getNextStartedActivity());
        touch(claim.findViewById(R.id.vehicle_license_layout).findViewById(R.id.uploadLayout));
        // The vehicle licence slot's upload area opens the bottom button dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LikeIosBottomButtonDialog);
    }

    @Test
    public void aClaimsCarPhotoCameraNamesTheSideToShoot() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompensationCarInfoActivity.class)
                .putExtra("extra_submit_data", new CompensationSubmitBean());
        CompensationCarInfoActivity car = open(CompensationCarInfoActivity.class, intent);
        touch(car.findViewById(R.id.upload_photo_layout_right_back).findViewById(R.id.uploadLayout));
        // The right-back slot's upload area, then the dialog's upload photo button, starts
        // CameraActivity.
        touch(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), car.getString(R.string.upload_photo_btn)).get(0));
        CameraUIConfig camera = (CameraUIConfig) started(car, CameraActivity.class).getSerializableExtra("camera_ui_config");
        // The camera_ui_config extra's top tip names the side to shoot, sweep_photo_right_back.
        assertEquals(car.getString(R.string.sweep_photo_right_back), camera.getTopTip());
    }

    @Test
    public void anAcceptedClaimsCargoPhotosOfferNoDelete() throws Exception {
        JSONObject claim = new JSONObject();
        claim.put("trans_event_id", 5002);
        // Status code 3 is the accepted state, and two cargo photos are served by the backend.
        claim.put("status", new JSONObject().fluentPut("code", 3).fluentPut("desc", "理赔已受理"));
        claim.put("damage_cargo_photo", new String[]{backend.server.url() + "/c1.jpg", backend.server.url() + "/c2.jpg"});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompensationAccidentInfoActivity.class)
                .putExtra("extra_submit_data", new CompensationSubmitBean())
                .putExtra("extra_detail_data", JSON.parseObject(claim.toJSONString(), TransportInsuranceCompensationBean.class));
        CompensationAccidentInfoActivity accident = open(CompensationAccidentInfoActivity.class, intent);
        // With the claim in that state, both delete icons are gone.
        assertEquals(View.GONE, accident.findViewById(R.id.iv_delete_photo1).getVisibility());
        assertEquals(View.GONE, accident.findViewById(R.id.iv_delete_photo2).getVisibility());
    }
}
