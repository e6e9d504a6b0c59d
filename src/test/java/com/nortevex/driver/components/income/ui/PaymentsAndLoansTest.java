package com.nortevex.driver.components.income.ui;

import static com.nortevex.driver.components.income.IncomeTestSupport.open;
import static com.nortevex.driver.components.income.IncomeTestSupport.startLoggedIn;
import static com.nortevex.driver.components.income.IncomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.nortevex.backend.AppBackend;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.DriverBankCardInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying fees, refunds, cash loans and their repayment, insurance and oil service. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsAndLoansTest {
    private AppBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = startLoggedIn();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void contractMoneyPaidFromTheBalanceIsRecorded() throws Exception {
        PayFeeOnlineActivity screen = open(PayFeeOnlineActivity.class);
        waitFor(() -> screen.adapter != null && screen.adapter.getItemCount() == 4);
        // taps the third row (contract money) as the list binds it
        RecyclerView.ViewHolder contract = screen.adapter.createViewHolder(screen.recyclerView, 0);
        screen.adapter.bindViewHolder(contract, 2);
        contract.itemView.findViewById(R.id.rl_root).performClick();
        screen.findViewById(R.id.amount_pay_way).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // taps of one frame count once
        screen.findViewById(R.id.confirm_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        waitFor(screen::isFinishing);
        JSONObject paid = backend.server.list("fee_payments").getJSONObject(0);
        assertEquals(400, paid.getIntValue("pay_type"));
        assertEquals(30000, paid.getIntValue("money"));
    }

    @Test
    public void contractRefundLeavesNothingToRefund() throws Exception {
        RefundActivity screen = open(RefundActivity.class, new Intent(app, RefundActivity.class)
                .putExtra("extra_logid", 1).putExtra("extra_money", "1000.00"));
        screen.requestDepositRefund(30000, 3, 400);
        waitFor(() -> backend.server.find("fee_payments", "id", 3).getIntValue("balance") == 0);
        waitFor(() -> RefundResultActivity.class.getName().equals(nextStarted()));

        screen.requestDepositRefund(100, 3, 400);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(5, backend.server.list("fee_payments").size());
    }

    @Test
    public void loanIsAppliedWithinTheLimitAndRepaidFromTheWallet() throws Exception {
        DriverBankCardInfo card = new DriverBankCardInfo();
        card.setCardNumber("6222020000000000001");
        card.setOpeningBank("中国工商银行");
        card.setCardHolder("王师傅");
        DriverLoanActivity loan = open(DriverLoanActivity.class,
                new Intent(app, DriverLoanActivity.class).putExtra("loan_bank", card));
        waitFor(() -> loan.moneyLimitBean != null);
        // the picker's row for the shortest term
        loan.iLayoutTime.getContentView().setText(app.getString(R.string.loan_time_item, 7));

        loan.edtMoney.setText("100");
        loan.btnLoan.performClick();
        assertEquals(app.getString(R.string.loan_money_less), ShadowToast.getTextOfLatestToast());

        loan.edtMoney.setText("1000");
        shadowOf(Looper.getMainLooper()).idle();
        loan.btnLoan.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> backend.server.list("loans").size() == 1);
        assertEquals(7, backend.server.list("loans").getJSONObject(0).getIntValue("loan_days"));
        String id = backend.server.list("loans").getJSONObject(0).getString("id");

        RepaymentActivity repay = open(RepaymentActivity.class, new Intent(app, RepaymentActivity.class)
                .putExtra("loan_money", "1005.00").putExtra("id", id));
        // the wallet covers it: the fee line is filled in and the wallet option stays enabled
        waitFor(() -> repay.tvFee.getText().length() > 0 && repay.cbYnPay.isEnabled());
        repay.cbYnPay.setChecked(true);
        repay.findViewById(R.id.btn_next).performClick();
        waitFor(() -> backend.server.find("loans", "id", id).getIntValue("repay_status") == 300);
    }

    @Test
    public void oilServiceAndInsuranceShowTheServersOffers() throws Exception {
        OilServiceActivity oil = open(OilServiceActivity.class);
        waitFor(() -> "车主邦加油".equals(oil.tvCarOwner.getText().toString()));
        assertEquals("易加油", oil.tvErefuel.getText().toString());
        // the refuel and car insurance pages open on the stand-in's web address
        oil.findViewById(R.id.rlayout_car_owner).performClick();
        assertEquals(backend.server.url() + "/driver/refuel/chezhubang?platformCode=13800000001", webAddress());
        CarInsuranceActivity car = open(CarInsuranceActivity.class);
        waitFor(() -> car.bean != null);
        car.findViewById(R.id.rlayout_insurance).performClick();
        assertEquals(backend.server.url() + "/driver/insurance?uid=10001", webAddress());

        MyInsuranceActivity insurance = open(MyInsuranceActivity.class);
        waitFor(() -> insurance.adapter.getDatas().size() == 1);
        assertEquals("京A12345", insurance.adapter.getDatas().get(0).getLicense());
    }

    private String webAddress() {
        return shadowOf(app).getNextStartedActivity().getStringExtra("extra_data");
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
