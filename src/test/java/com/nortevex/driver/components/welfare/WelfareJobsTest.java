/*
 * Drives the welfare screens end to end under Robolectric against a backend that startLoggedIn
 * starts with a driver already logged in, and checks both what the screens show and what the
 * backend server stores. Each test opens a screen with open, or with the Intent that next captured
 * from the screen before it. It then fills views or fields directly, clicks with click and polls
 * with waitFor until the asynchronous loads land. The assertions read view state, toasts, or the
 * backend.server lists oil_card_applies, purchase_car_orders and accident_insurances. setUp gives
 * every test its own backend and tearDown stops it, so server edits made by one test are not seen
 * by the next. Steps that go through a dialog read ShadowDialog.getLatestDialog, so they depend on
 * the dialog just opened being the latest one.
 */
package com.nortevex.driver.components.welfare;

import static com.nortevex.driver.components.income.IncomeTestSupport.open;
import static com.nortevex.driver.components.income.IncomeTestSupport.startLoggedIn;
import static com.nortevex.driver.components.income.IncomeTestSupport.waitFor;
import static com.nortevex.driver.components.tegral.PointsTest.click;
import static com.nortevex.driver.components.tegral.PointsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.backend.AppBackend;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.income.ui.OilCardActivity;
import com.nortevex.driver.components.tegral.TegralMainActivity;
import com.nortevex.driver.components.welfare.accidentinsurance.MyInsuranceListActivity;
import com.nortevex.driver.components.welfare.accidentinsurance.PolicyDetailActivity;
import com.nortevex.driver.components.welfare.api.WelfareControl;
import com.nortevex.driver.components.welfare.bean.BuyDriverInsuranceResultBean;
import com.nortevex.driver.components.welfare.bean.ConsumptionBean;
import com.nortevex.driver.components.welfare.purchasecar.FillOrderActivity;
import com.nortevex.driver.components.welfare.purchasecar.OptionalDepositActivity;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The welfare tab and what it opens: consumption records, oil card, new car, accident insurance. */
@RunWith(RobolectricTestRunner.class)
public class WelfareJobsTest {
    /**
     * Backend returned by startLoggedIn; tests read and edit its server's lists directly, and it
     * must be stopped in tearDown.
     */
    private AppBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = startLoggedIn();
        // Stored in the session at the start of every test, before any screen is opened.
        Session.putSessionString("name", "王师傅");
    }

    @After
    public void tearDown() throws Exception {
        // Pairs with startLoggedIn in setUp; JUnit runs @After even when a test fails midway, so
        // the backend is stopped either way.
        backend.stop();
    }

    @Test
    public void welfareTabShowsItsConfigAndOpensThePointsShop() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.radio_welfare));
        // A one-element array lets the waitFor lambda hand back the fragment it finds, because a
        // lambda may only capture effectively final locals.
        WelfareFragment[] shown = new WelfareFragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // A WelfareFragment whose welfareConfig is still null has not received its config
                // yet, so it is skipped and the poll tries again.
                if (f instanceof WelfareFragment && ((WelfareFragment) f).welfareConfig != null) {
                    shown[0] = (WelfareFragment) f;
                }
            }
            // The wait ends only when such a fragment was found and both its lottery entry and its
            // banner are visible; until then waitFor polls again.
            return shown[0] != null && shown[0].mLotteryTv.getVisibility() == View.VISIBLE
                    && shown[0].mBanner.getVisibility() == View.VISIBLE;
        });
        WelfareFragment tab = shown[0];
        assertEquals(View.VISIBLE, tab.llayoutBuyCar.getVisibility());
        // only one loan entry is open
        assertEquals(View.GONE, tab.mIvDriverDxm.getVisibility());
        // the lottery page opens on the stand-in's web address
        click(tab.mLotteryTv);
        // WebViewActivity receives the address in the extra_data extra, and the expected value is
        // built from backend.server.url(), so the check holds whatever address the server was
        // given.
        assertEquals(backend.server.url() + "/driver/lottery", next(WebViewActivity.class).getStringExtra("extra_data"));

        click(tab.getView().findViewById(R.id.tv_tegral));
        // Only the start of TegralMainActivity is checked; its Intent is not examined.
        next(TegralMainActivity.class);
    }

    @Test
    public void consumptionRecordsListByStatusAndShowTheirDetail() throws Exception {
        ConsumptionRecordActivity records = open(ConsumptionRecordActivity.class);
        // The first tab's adapter loads when the screen opens, and one record is expected from the
        // backend's data.
        waitFor(() -> records.leftAdapter.getDatas().size() == 1);
        // the failed-records tab loads on its first visit
        records.viewPager.setCurrentItem(2);
        // rightAdapter holds the list of the page at index 2; seeing its one record proves that
        // page loaded when it was first shown.
        waitFor(() -> records.rightAdapter.getDatas().size() == 1);

        // launch starts the detail screen with the left list's first record; next captures that
        // Intent and open builds the detail screen from it, so the record reaches the screen only
        // through the Intent.
        ConsumptionRecordDetailActivity.launch(records, records.leftAdapter.getDatas().get(0));
        ConsumptionRecordDetailActivity detail = open(ConsumptionRecordDetailActivity.class, next(ConsumptionRecordDetailActivity.class));
        // The order id shown must be the id of the record that was passed in.
        assertEquals("YJ20190501001", detail.tvOrderId.getText().toString());
    }

    @Test
    public void oilCardIsAppliedForAndItsReceiptConfirmed() throws Exception {
        OilCardActivity card = open(OilCardActivity.class);
        TextView status = card.findViewById(R.id.tv_apply_status);
        // The status text is compared with the resource string for the no-application state, so
        // the wait ends once the card state has loaded and shows no application yet.
        waitFor(() -> app.getString(R.string.oil_card_apply_state_nothing).equals(status.getText().toString()));
        click(card.findViewById(R.id.tv_oil_card_apply));
        ApplyCardActivity apply = open(ApplyCardActivity.class, next(ApplyCardActivity.class));

        // An empty form must stop at the phone check and show only the toast.
        click(apply.findViewById(R.id.submit));
        assertEquals(app.getString(R.string.input_apply_phone), ShadowToast.getTextOfLatestToast());

        // Each display text is set together with the field behind it, mRechange 0.05 beside the 5%
        // text and mOilType "1" beside the card name, so the submit path sees both without the
        // pickers.
        apply.edtApplyPhone.setText("13800000001");
        apply.tvRecharge.setText("5%（每单运费的5%充入油卡）");
        apply.mRechange = 0.05f;
        apply.tvOilType.setText("中石化加油卡");
        apply.mOilType = "1";
        apply.tvCity.setText("北京朝阳区");
        apply.edtDetailInfo.setText("建国路88号院");
        click(apply.findViewById(R.id.submit));
        // The submit asks for confirmation in a dialog, and the test confirms it before it waits
        // for the stored application.
        confirmLatestDialog();
        waitFor(() -> backend.server.list("oil_card_applies").size() == 1);
        JSONObject applied = backend.server.list("oil_card_applies").getJSONObject(0);
        // The stored record keeps the proportion in its display form "5%", and the mailing address
        // is the city text followed directly by the detail text, with no separator.
        assertEquals("5%", applied.getString("proportion_display"));
        assertEquals("北京朝阳区建国路88号院", applied.getString("mailing_address"));

        // the card is sent: the applied card screen confirms its receipt
        applied.put("status", 200);
        // The test relies on applied being the server's own object: it sets status 200 here and
        // later waits to read 201 back from the same object, with no new request in between.
        AppliedCardActivity.startActivity(apply);
        AppliedCardActivity appliedScreen = open(AppliedCardActivity.class, next(AppliedCardActivity.class));
        // The confirm button is expected to become visible once the screen has loaded the
        // application with status 200.
        waitFor(() -> appliedScreen.btnConfirm.getVisibility() == View.VISIBLE);
        click(appliedScreen.btnConfirm);
        // Confirming receipt moves the stored status from 200 to 201.
        waitFor(() -> applied.getIntValue("status") == 201);
    }

    @Test
    public void newCarIsReservedFromItsLinkAndPaidFromTheWallet() throws Exception {
        // The view Intent carries the reserve link with car_type_id=11; MainActivity is expected
        // to route it to FillOrderActivity, whose Intent next captures.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("yndriver://calterel.cn/welfare/carreserve?car_type_id=11&referrer=undefined"))).setup();
        FillOrderActivity order = open(FillOrderActivity.class, next(FillOrderActivity.class));
        // The wait ends when the car type view shows the name loaded for type 11.
        waitFor(() -> "4.2米厢式货车 国六".equals(text(order, R.id.tv_car_type)));

        click(order.findViewById(R.id.btn_submit));
        // Submitting with no name stops at the name check, which shows its message as a toast.
        assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());

        ((TextView) order.findViewById(R.id.et_name)).setText("王师傅");
        ((TextView) order.findViewById(R.id.et_phone)).setText("13800000001");
        ((TextView) order.findViewById(R.id.tv_district)).setText("北京朝阳区");
        ((TextView) order.findViewById(R.id.et_detail_address)).setText("建国路88号");
        // The deposit picker is opened for a result: its Intent is captured, the picker is built,
        // its first row is clicked so it sets a result, and that result is then handed back to the
        // order screen with receiveResult, as the system would when the picker finishes.
        click(order.findViewById(R.id.tv_optional_deposit));
        Intent pick = next(OptionalDepositActivity.class);
        OptionalDepositActivity deposit = open(OptionalDepositActivity.class, pick);
        ((ListView) deposit.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(deposit).getResultIntent());
        click(order.findViewById(R.id.tv_instalments));
        // The instalment choices are in the latest dialog; the first child of its content view
        // holds the rows, and clicking row 0 picks the first plan.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        click(rows.getChildAt(0));
        ((CheckBox) order.findViewById(R.id.cb_agreement)).setChecked(true);

        // With name, phone, address, deposit, plan and agreement all set, submit opens the payment
        // dialog, and the wallet row is chosen before confirming.
        click(order.findViewById(R.id.btn_submit));
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.re_wallet));
        click(pay.findViewById(R.id.btn_confirm));
        waitFor(() -> backend.server.list("purchase_car_orders").size() == 1);
        JSONObject placed = backend.server.list("purchase_car_orders").getJSONObject(0);
        // 100000 is the deposit of the first option picked above, and the address joins the
        // district and the detail text with no separator.
        assertEquals(100000, placed.getIntValue("deposit"));
        assertEquals("paid", placed.getString("status"));
        assertEquals("北京朝阳区建国路88号", placed.getString("address"));
    }

    @Test
    public void boughtAccidentInsuranceIsListedAndPaidFromItsDetail() throws Exception {
        // Holds the response data that the listener callback receives, for the waitFor below.
        BuyDriverInsuranceResultBean[] bought = new BuyDriverInsuranceResultBean[1];
        // The policy is bought through WelfareControl with a listener that has no Activity, so no
        // screen is involved; only onControlResponseOk stores the data.
        new WelfareControl().buyDriverInsurance(new NetListener<BuyDriverInsuranceResultBean>((Activity) null) {
            @Override
            protected void onControlResponseOk(ResponseData<BuyDriverInsuranceResultBean> data) {
                bought[0] = data.getData();
            }
        });
        waitFor(() -> bought[0] != null);
        // The bought policy's detail URL points at id 2, the policy that is paid further down.
        assertTrue(bought[0].getDetailUrl().contains("id=2"));

        MyInsuranceListActivity list = open(MyInsuranceListActivity.class);
        // Two policies are expected: the one already on the server and the one just bought.
        waitFor(() -> list.leftAdapter.getDatas().size() == 2);

        // each amount row is labelled by what it shows: the insured amount, the injury compensation
        PolicyDetailActivity insured = open(PolicyDetailActivity.class, new Intent(app, PolicyDetailActivity.class).putExtra("extra_data", "1"));
        // The amount text is awaited first, so the labels are read only after the detail has
        // loaded.
        waitFor(() -> text(insured, R.id.tv_insurance_payment_amount).contains("20万"));
        assertEquals("保额", label(insured, R.id.tv_insurance_payment_amount));
        assertEquals("伤残赔偿", label(insured, R.id.tv_injury_compensation_amount));

        // Policy 2 is opened with order_id and insurance_type extras as well, which the paying
        // screen is given here.
        PolicyDetailActivity detail = open(PolicyDetailActivity.class, new Intent(app, PolicyDetailActivity.class)
                .putExtra("extra_data", "2").putExtra("order_id", "x").putExtra("insurance_type", 1));
        // Any text in the status view marks the detail as loaded, so the pay button is clicked
        // only after that.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_policy_status)).getText().length() > 0);
        click(detail.findViewById(R.id.btn_pay_now));
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.re_wallet));
        click(pay.findViewById(R.id.btn_confirm));
        // Paying from the wallet must move the server's record for id 2 to status 200.
        waitFor(() -> backend.server.find("accident_insurances", "id", "2").getIntValue("status") == 200);
    }

    @Test
    public void myInsurancesLoadTheNextPageOfRecords() throws Exception {
        // Record 1 is cloned 24 times with seq and id set from 2 to 25, giving 25 records in all.
        JSONObject seeded = backend.server.find("accident_insurances", "id", "1");
        for (int seq = 2; seq <= 25; seq++) {
            JSONObject copy = (JSONObject) seeded.clone();
            copy.put("seq", seq);
            copy.put("id", String.valueOf(seq));
            backend.server.list("accident_insurances").add(copy);
        }
        MyInsuranceListActivity list = open(MyInsuranceListActivity.class);
        // The first page holds 20 of the 25 records.
        waitFor(() -> list.leftAdapter.getDatas().size() == 20);
        // startLoadMore asks for the next page; waiting for more than 20 and then asserting
        // exactly 25 shows that the second page added the other 5 and nothing twice.
        list.leftAdapter.startLoadMore();
        waitFor(() -> list.leftAdapter.getDatas().size() > 20);
        assertEquals(25, list.leftAdapter.getDatas().size());
    }

    private static String text(Activity screen, int id) {
        // Casts to TextView, so an id that names another kind of view throws ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The label at the start of the row that holds the view. */
    private static String label(Activity screen, int id) {
        // Reads the first child of the view's parent, so it assumes the label is that first child
        // and is a TextView.
        return ((TextView) ((ViewGroup) screen.findViewById(id).getParent()).getChildAt(0)).getText().toString();
    }

    private static void confirmLatestDialog() {
        // Clicks btn_confirm in whichever dialog was shown last.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
    }
}
