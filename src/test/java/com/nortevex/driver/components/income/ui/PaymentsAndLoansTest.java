/*
 * Drives the income screens under Robolectric the way a user would, by touching rows, buttons and
 * dialog buttons, and then checks the records the backend's server holds. Each test gets a new
 * backend with a driver already logged in, and that backend is stopped afterwards, so the server's
 * tables start the same in every test. The IncomeTestSupport helpers open screens, and nextStarted
 * hands over the intent the last touch started so it can be opened as the next screen. Results of
 * server requests are polled with waitFor instead of being asserted at once. Money on the server
 * is counted in fen: 80050 is 800.50, and 240000 is 2400.00.
 */
package com.nortevex.driver.components.income.ui;

import static com.nortevex.driver.components.income.IncomeTestSupport.inDialog;
import static com.nortevex.driver.components.income.IncomeTestSupport.incomeTab;
import static com.nortevex.driver.components.income.IncomeTestSupport.nextStarted;
import static com.nortevex.driver.components.income.IncomeTestSupport.open;
import static com.nortevex.driver.components.income.IncomeTestSupport.row;
import static com.nortevex.driver.components.income.IncomeTestSupport.startLoggedIn;
import static com.nortevex.driver.components.income.IncomeTestSupport.touch;
import static com.nortevex.driver.components.income.IncomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.backend.AppBackend;
import com.nortevex.backend.BackendServer;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.DriverBankCardInfo;
import com.nortevex.driver.common.widget.datepicker.YnOnePickerDialog;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog;
import com.nortevex.driver.common.widget.dialog.PayDialog;
import com.nortevex.driver.components.insurance.InsuranceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying fees, refunds, cash loans and their repayment, insurance, oil service and its pre-recharge, touched as a user does. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsAndLoansTest {
    /**
     * The backend for the current test; its server's tables are read with list and find, and are
     * edited to set up a case before a screen opens.
     */
    private AppBackend backend;
    /**
     * Used for string resources, for building intents and for the application's queue of started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before each test so every screen opened below finds a logged-in driver.
        backend = startLoggedIn();
    }

    @After
    public void tearDown() throws Exception {
        // Stops this test's backend so its server does not answer the next test.
        backend.stop();
    }

    @Test
    public void customerDepositPaidFromTheBalanceIsRecorded() throws Exception {
        PayFeeOnlineActivity screen = open(PayFeeOnlineActivity.class);
        // The fee list fills from the server's answer, so row 3 is only touched once all four rows
        // are there.
        waitFor(() -> screen.adapter != null && screen.adapter.getItemCount() == 4);
        touch(row(screen.recyclerView, 3).findViewById(R.id.rl_root));
        // Picks payment from the balance instead of the reconciliation way; the confirm and then
        // the dialog's confirm send the payment.
        touch(screen.findViewById(R.id.amount_pay_way));
        touch(screen.findViewById(R.id.confirm_tv));
        touch(inDialog(R.id.btn_confirm));

        // The screen finishes once the payment is through, so the first fee_payments record can be
        // read without another wait.
        waitFor(screen::isFinishing);
        JSONObject paid = backend.server.list("fee_payments").getJSONObject(0);
        // Pay type 500 is the config row the next test edits, that is, the customer deposit; 15000
        // fen is 150.00.
        assertEquals(500, paid.getIntValue("pay_type"));
        assertEquals(15000, paid.getIntValue("money"));
    }

    @Test
    public void aReconciliationBalanceShortByFiftyFenCannotPay() throws Exception {
        // the customer deposit costs 800.50, the reconciliation balance is 800.00
        backend.server.find("pay_configs", "pay_type", 500).put("money", 80050);
        // 80050 fen against a balance of 80000 fen leaves it 50 fen short, so choosing the
        // reconciliation way is refused with a toast and nothing is confirmed.
        PayFeeOnlineActivity screen = open(PayFeeOnlineActivity.class);
        waitFor(() -> screen.adapter != null && screen.adapter.getItemCount() == 4);
        touch(row(screen.recyclerView, 3).findViewById(R.id.rl_root));
        touch(screen.findViewById(R.id.reconciliation_pay_way));
        assertEquals(app.getString(R.string.toast_reconciliation_unusable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refundButtonsAnswerAsTheServerSaysAndTheRefundIsListed() throws Exception {
        // The income tab's refund entry starts RefundActivity, and nextStarted takes that intent.
        touch(incomeTab().findViewById(R.id.draw_pledge_tv));
        RefundActivity screen = open(RefundActivity.class, nextStarted());
        // The customer-pay block shows once the refund data has come, so no button is touched
        // before that.
        waitFor(() -> screen.findViewById(R.id.llayout_customer_pay).isShown());

        // the deposit, on its detail screen to the bound card, and the contract money are refunded
        touch(screen.findViewById(R.id.tv_deposit_confirm));
        touch(inDialog(R.id.btn_confirm));
        // The deposit goes through a detail screen, and its withdraw button sends the refund of
        // fee_payments record 1.
        RefundDetailActivity deposit = open(RefundDetailActivity.class, nextStarted());
        touch(deposit.findViewById(R.id.btn_withdraw_activity_deposit_refund_detail));
        waitFor(() -> backend.server.find("fee_payments", "id", 1).getIntValue("balance") == 0);
        waitFor(deposit::isFinishing);
        // Once the detail screen finishes, the next started screen must be the result screen.
        assertEquals(RefundResultActivity.class.getName(), nextStarted().getComponent().getClassName());
        touch(screen.findViewById(R.id.tv_contract_confirm));
        touch(inDialog(R.id.btn_confirm));
        // The contract money is refunded straight from the dialog, with no detail screen, and it
        // empties record 3.
        waitFor(() -> backend.server.find("fee_payments", "id", 3).getIntValue("balance") == 0);
        // Takes the intent this refund starts, so the queue is empty again before the credit and
        // customer-pay steps.
        waitFor(() -> nextStarted() != null);
        // credit: its list of payments to refund
        touch(screen.findViewById(R.id.tv_credit_confirm));
        // The credit list is started for a result, so it is read from the screen's own shadow and
        // not from the application's queue.
        assertEquals(CreditListActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // money paid for customers is refunded after the confirm
        touch(screen.findViewById(R.id.tv_customer_pay_confirm));
        touch(inDialog(R.id.btn_confirm));
        // once the answer is in, the result screen starts (the credit list stays the one started before)
        waitFor(() -> RefundResultActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        // Record 4 holds the money paid for customers.
        assertEquals(0, backend.server.find("fee_payments", "id", 4).getIntValue("balance"));
        Intent result = nextStarted();

        // The result screen's right navigation text opens the refund history.
        touch(open(RefundResultActivity.class, result).findViewById(R.id.common_nav_right_tv));
        DrawPledgeHistoryActivity history = open(DrawPledgeHistoryActivity.class, nextStarted());
        RecyclerView rows = ((YnRefreshLinearLayout) history.findViewById(R.id.ll_normal_refresh)).getRecyclerView();
        // a month header, then the refund
        touch(row(rows, 1).findViewById(R.id.rl_content));
        // Touching the refund row opens its payment detail.
        assertEquals(PayFeeDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void contractMoneyWithCentsIsRefundedInFull() throws Exception {
        // 0.29 is 28.999... as a double, and the whole 29 fen are refunded
        backend.server.find("fee_payments", "id", 3).put("balance", 29);
        touch(incomeTab().findViewById(R.id.draw_pledge_tv));
        RefundActivity screen = open(RefundActivity.class, nextStarted());
        waitFor(() -> screen.findViewById(R.id.llayout_customer_pay).isShown());
        touch(screen.findViewById(R.id.tv_contract_confirm));
        touch(inDialog(R.id.btn_confirm));
        // Five records means the refund's own record has been added, so the balance check below
        // runs after the refund is complete.
        waitFor(() -> backend.server.list("fee_payments").size() == 5);
        // A balance of 0 and not 1 shows that all 29 fen were sent.
        assertEquals(0, backend.server.find("fee_payments", "id", 3).getIntValue("balance"));
    }

    @Test
    public void creditIsRefundedFromItsList() throws Exception {
        CreditListActivity list = open(CreditListActivity.class);
        RecyclerView rows = ((YnRefreshLinearLayout) list.findViewById(R.id.srl_container)).getRecyclerView();
        // The confirm on the first row, then the dialog's confirm, refunds fee_payments record 2.
        touch(row(rows, 0).findViewById(R.id.confirm_btn));
        touch(inDialog(R.id.btn_confirm));
        waitFor(() -> backend.server.find("fee_payments", "id", 2).getIntValue("balance") == 0);
    }

    @Test
    public void contractRefundLeavesNothingToRefund() throws Exception {
        // Opened with a log id and a money extra, not from the income tab.
        RefundActivity screen = open(RefundActivity.class, new Intent(app, RefundActivity.class)
                .putExtra("extra_logid", 1).putExtra("extra_money", "1000.00"));
        // Called directly with the arguments as they stand; the first call empties the contract
        // balance of record 3.
        screen.requestDepositRefund(30000, 3, 400);
        waitFor(() -> backend.server.find("fee_payments", "id", 3).getIntValue("balance") == 0);
        waitFor(() -> {
            Intent next = nextStarted();
            return next != null && RefundResultActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // A second request for record 3, now at zero, has to bring up a dialog and add no record,
        // so the count stays at the five left by the first refund.
        screen.requestDepositRefund(100, 3, 400);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(5, backend.server.list("fee_payments").size());
    }

    @Test
    public void loanIsAppliedWithinTheLimitAndRepaidFromTheWallet() throws Exception {
        // The loan screen takes the bound card as its loan_bank extra.
        DriverBankCardInfo card = new DriverBankCardInfo();
        card.setCardNumber("6222020000000000001");
        card.setOpeningBank("中国工商银行");
        card.setCardHolder("王师傅");
        DriverLoanActivity loan = open(DriverLoanActivity.class,
                new Intent(app, DriverLoanActivity.class).putExtra("loan_bank", card));
        // moneyLimitBean is filled from the server's limit answer, and the time row is only
        // touched after it.
        waitFor(() -> loan.moneyLimitBean != null);
        touch(loan.findViewById(R.id.layout_time));
        // Confirming the picker without moving it keeps its first row.
        touch(inDialog(R.id.btn_ok));

        // 100 is turned down with the loan_money_less toast, and no loan is made.
        loan.edtMoney.setText("100");
        touch(loan.btnLoan);
        assertEquals(app.getString(R.string.loan_money_less), ShadowToast.getTextOfLatestToast());

        // 1000 gets past the check, the dialog's confirm applies for the loan, and the loans table
        // gains one row.
        loan.edtMoney.setText("1000");
        touch(loan.btnLoan);
        touch(inDialog(R.id.btn_confirm));
        waitFor(() -> backend.server.list("loans").size() == 1);
        // the picker's first row, the shortest term
        assertEquals(7, backend.server.list("loans").getJSONObject(0).getIntValue("loan_days"));
        // The loan's id is kept so the same record can be found after the repayment.
        String id = backend.server.list("loans").getJSONObject(0).getString("id");

        RepaymentListActivity loans = open(RepaymentListActivity.class);
        // The repayment list sits inside a view pager page, so its refresh layout is looked up
        // inside that.
        RecyclerView rows = ((YnRefreshLinearLayout) loans.findViewById(R.id.view_pager)
                .findViewById(R.id.loadding_layout)).getRecyclerView();
        touch(row(rows, 0).findViewById(R.id.tv_to_repayment));
        RepaymentActivity repay = open(RepaymentActivity.class, nextStarted());
        // the wallet covers it: the fee line is filled in and the wallet option stays enabled
        waitFor(() -> repay.tvFee.getText().length() > 0 && repay.cbYnPay.isEnabled());
        // Ticks the wallet option; next then sends the repayment, and the test waits until this
        // loan's record shows repay_status 300.
        touch(repay.cbYnPay);
        touch(repay.findViewById(R.id.btn_next));
        waitFor(() -> backend.server.find("loans", "id", id).getIntValue("repay_status") == 300);
    }

    @Test
    public void loanTimeTouchedBeforeTheLimitArrivesOpensOnceItHas() throws Exception {
        DriverBankCardInfo card = new DriverBankCardInfo();
        card.setCardNumber("6222020000000000001");
        card.setOpeningBank("中国工商银行");
        DriverLoanActivity loan;
        // the server is busy with another answer, so the limit comes only after the first touch
        synchronized (backend.server) {
            // The screen opens and the time row is touched inside the block, before the limit is
            // waited for.
            loan = open(DriverLoanActivity.class, new Intent(app, DriverLoanActivity.class).putExtra("loan_bank", card));
            touch(loan.findViewById(R.id.layout_time));
        }
        waitFor(() -> loan.moneyLimitBean != null);
        // The second touch comes after the limit has arrived and has to bring up the picker.
        touch(loan.findViewById(R.id.layout_time));
        // The latest dialog must be the one-column picker, and it must still be showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof YnOnePickerDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void oilCardPreRechargeTakesTheRatioThePickerShows() throws Exception {
        // the driver holds an oil card
        backend.server.list("oil_card_applies").add(JSONObject.parseObject(
                "{\"id\":\"1\",\"did\":10001,\"status\":201,\"card_source\":\"1\",\"card_source_display\":\"中石化加油卡\"}"));
        // The oil card's pre-recharge entry shows once the card record has been loaded.
        OilServiceActivity oil = open(OilServiceActivity.class);
        waitFor(() -> oil.findViewById(R.id.rlayout_oil_card_pre).isShown());
        touch(oil.findViewById(R.id.rlayout_oil_card_pre));
        RechargeOilCardPreActivity pre = open(RechargeOilCardPreActivity.class, nextStarted());
        // Applying opens the ratio picker, and ok keeps its first ratio.
        touch(pre.findViewById(R.id.tv_apply_recharge));
        touch(inDialog(R.id.btn_ok));
        touch(pre.findViewById(R.id.next_tv));
        // Next sends the advance, which adds one refuel_advances record.
        waitFor(() -> backend.server.list("refuel_advances").size() == 1);
        // the first ratio, 30% of the 8000.00 checked bill
        assertEquals(240000, backend.server.list("refuel_advances").getJSONObject(0).getIntValue("money"));
    }

    @Test
    public void oilCardStaysWhenTheRefuelInfoComesWithoutData() throws Exception {
        // the refuel info answers success with no info at all
        backend.server.route("/api/v2/driver_discount_refuel/get_che_zhu_bang_info", c -> BackendServer.whole(new JSONObject()));
        // Replaces the server's answer on that path with a whole empty object.
        OilServiceActivity oil = open(OilServiceActivity.class);
        // Either layout showing means the answer has been handled; the card layout, not the empty
        // one, is the one required.
        waitFor(() -> oil.findViewById(R.id.rlayout_empty).isShown() || oil.findViewById(R.id.rlayout_oil_card).isShown());
        assertTrue(oil.findViewById(R.id.rlayout_oil_card).isShown());
    }

    @Test
    public void oilServiceAndInsuranceShowTheServersOffers() throws Exception {
        OilServiceActivity oil = open(OilServiceActivity.class);
        // Both offer names come from the same answer, so waiting on the first is enough for the
        // second.
        waitFor(() -> "车主邦加油".equals(oil.tvCarOwner.getText().toString()));
        assertEquals("易加油", oil.tvErefuel.getText().toString());
        // the refuel and car insurance pages open on the stand-in's web address
        touch(oil.findViewById(R.id.rlayout_car_owner));
        // The web screen gets its address in extra_data, built from the server's url with a
        // platformCode query.
        assertEquals(backend.server.url() + "/driver/refuel/chezhubang?platformCode=13800000001", webAddress());
        CarInsuranceActivity car = open(CarInsuranceActivity.class);
        // bean holds the insurance data, and the entry is only touched after it is filled.
        waitFor(() -> car.bean != null);
        touch(car.findViewById(R.id.rlayout_insurance));
        assertEquals(backend.server.url() + "/driver/insurance?uid=10001", webAddress());

        MyInsuranceActivity insurance = open(MyInsuranceActivity.class);
        // The server lists one policy, so there is one row.
        waitFor(() -> insurance.adapter.getDatas().size() == 1);
        RecyclerView rows = ((YnRefreshLinearLayout) insurance.findViewById(R.id.recycler_layout)).getRecyclerView();
        TextView plate = row(rows, 0).findViewById(R.id.tv_license_plate);
        assertEquals("京A12345", plate.getText().toString());
        touch(row(rows, 0).findViewById(R.id.llayout_item));
        // The detail intent is taken here and then opened, so its pay button can be touched.
        Intent detail = nextStarted();
        assertEquals(MyInsuranceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // the premium due has no agreement row to tick, and pay now offers the ways to pay
        touch(open(MyInsuranceDetailActivity.class, detail).findViewById(R.id.tv_buy));
        // Paying now shows the PayDialog at once.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
    }

    @Test
    public void carInsuranceOrderOpensItsHelpPhotoSlotsAndConfirm() throws Exception {
        InsuranceActivity order = open(InsuranceActivity.class);
        // A filled name field means the order's data has loaded.
        waitFor(() -> ((TextView) order.findViewById(R.id.et_name)).length() > 0);
        touch(order.findViewById(R.id.ll_details));
        // The help link opens a web screen on the server's help address.
        assertEquals(backend.server.url() + "/driver/car_insurance_help", webAddress());
        // the ID card's photo slot offers the camera and the album
        touch(order.findViewById(R.id.ll_id_approve).findViewById(R.id.uploadLayout));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LikeIosBottomButtonDialog);
        // The sheet is dismissed so it does not stay as the latest dialog during the confirm
        // below.
        ShadowDialog.getLatestDialog().dismiss();
        ((TextView) order.findViewById(R.id.et_id_card)).setText("110101198001010010");
        // With only the ID number typed, the confirm stops at the vehicle locale tip.
        touch(order.findViewById(R.id.tv_confirm));
        assertEquals(order.getString(R.string.tip_insurance_vehicle_locale), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Takes the next started intent, which removes it from the queue, and returns its extra_data,
     * the address the web screens are given.
     */
    private String webAddress() {
        return nextStarted().getStringExtra("extra_data");
    }
}
