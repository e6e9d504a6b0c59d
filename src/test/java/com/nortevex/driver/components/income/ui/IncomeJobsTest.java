package com.nortevex.driver.components.income.ui;

import static com.nortevex.driver.components.income.IncomeTestSupport.open;
import static com.nortevex.driver.components.income.IncomeTestSupport.startLoggedIn;
import static com.nortevex.driver.components.income.IncomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortevex.backend.AppBackend;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.helper.ConfigHelper;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.income.bean.DriverAccountInfoBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.components.income.config.WithDrawConfig;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.TimeUtil;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The income tab and what it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobsTest {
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
    public void incomeTabShowsTheAccountAndOpensTheBusinessList() throws Exception {
        MyIncomeActivity screen = open(MyIncomeActivity.class);
        Fragment tab = screen.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
        TextView total = tab.getView().findViewById(R.id.tv_total_account);
        waitFor(() -> "2860.00".equals(total.getText().toString()));
        TextView drawable = tab.getView().findViewById(R.id.tv_drawable_money);
        assertTrue(drawable.getText().toString().contains("2560.00"));

        tab.getView().findViewById(R.id.tv_business).performClick();
        assertEquals(BusinessListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStoredDriverMayWithdraw() throws Exception {
        // the config the login screen asks for once the driver is in
        ConfigHelper.getInstance().requestConfigData(null, null);
        View tab = incomeTab();
        waitFor(() -> Session.getSessionString("bank_card_num", "").length() > 0);
        tab.findViewById(R.id.llayout_acount).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WithDrawTypesActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawableMoneyListsEveryPieceAndTheDayItsFeeEnds() throws Exception {
        incomeTab().findViewById(R.id.tv_amount_detail).performClick();
        AmountDetailActivity detail = open(AmountDetailActivity.class, shadowOf(app).getNextStartedActivity());
        detail.findViewById(R.id.drawable_rl).performClick();
        DrawableMoneyActivity money = open(DrawableMoneyActivity.class, shadowOf(app).getNextStartedActivity());
        waitFor(() -> money.drawableMoneyBean != null);
        List<DrawableMoneyLogBean> rows = money.drawableMoneyBean.getList();
        assertEquals(3, rows.size());
        // the newest piece, still within its fee period, pays a fee until the day its row shows
        assertEquals("8.60", rows.get(2).getFeeYuanDisplay());
        assertEquals("12-31", TimeUtil.monthDayFormat.format(rows.get(2).getNoFeeDate()));
    }

    @Test
    public void businessListGroupsByMonthAndFiltersExpenses() throws Exception {
        BusinessListActivity list = open(BusinessListActivity.class);
        // May: a header and the adjustment; April: a header and two freight rows
        waitFor(() -> list.billAdapter.getDatas().size() == 5);
        assertEquals(1, list.billAdapter.getDatas().get(0).getViewType());
        list.toBusinessDetailActivity(list.billAdapter.getDatas().get(1));
        BusinessDetailActivity detail = open(BusinessDetailActivity.class, shadowOf(app).getNextStartedActivity());
        waitFor(() -> "+¥900.00".equals(detail.moneyView.getText().toString()));

        list.curTypeFilter = BusinessListActivity.TYPE_EXPENSE;
        list.loadData(1, true);
        waitFor(() -> list.billAdapter.getDatas().size() == 2);
        assertEquals("-50.00", list.billAdapter.getDatas().get(1).getBean().getMoney());
    }

    @Test
    public void withdrawTakesTheAmountWithItsFeeAndRefusesMoreThanTheBalance() throws Exception {
        WithdrawActivity screen = open(WithdrawActivity.class, withdrawIntent());
        screen.cbPaymentProtocol.setChecked(true);
        assertTrue(screen.tvBankInfo.getText().toString().endsWith("(尾号0001)"));
        Spanned protocols = (Spanned) screen.tvPaymentProtocol.getText();
        ForegroundColorSpan[] links = protocols.getSpans(0, protocols.length(), ForegroundColorSpan.class);
        assertEquals("《借款协议》", protocols.subSequence(protocols.getSpanStart(links[3]), protocols.getSpanEnd(links[3])).toString());

        screen.etWithdrawMoney.setText("3000");
        screen.withdraw(null);
        assertEquals(app.getString(R.string.balance_withdrawal_arrears), ShadowToast.getTextOfLatestToast());

        screen.etWithdrawMoney.setText("1600");
        screen.withdraw(null);
        waitFor(() -> screen.withdrawInfo != null && "1.00".equals(screen.withdrawInfo.fee));
        screen.requestWithdraw();
        waitFor(() -> backend.server.list("withdrawals").size() == 2);
        JSONObject done = backend.server.list("withdrawals").getJSONObject(0);
        assertEquals(160000, done.getIntValue("money"));
        assertEquals(100, done.getIntValue("fee"));
        waitFor(() -> screen.isFinishing());
        assertEquals(WithdrawCompleteActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paymentProtocolOpensWithTheDriversNameAndId() throws Exception {
        WithdrawActivity screen = open(WithdrawActivity.class, withdrawIntent());
        screen.gotoPaymentProtocol();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("extra_data").contains("citizenid=110101198001010011"));
    }

    @Test
    public void withdrawHistoryListsTheWithdrawals() throws Exception {
        WithDrawHistoryCollectActivity history = open(WithDrawHistoryCollectActivity.class);
        waitFor(() -> history.drawableHistoryAdapter.getDatas().size() == 1);
        assertEquals("500.00", history.drawableHistoryAdapter.getDatas().get(0).getSumDisplay());
    }

    @Test
    public void bankCardChangesOnlyAfterTheSmsCode() throws Exception {
        VerifyIdentityActivity verify = open(VerifyIdentityActivity.class);
        verify.getVerifyCode();
        waitFor(() -> backend.server.find("captchas", "mobile", "13800000001") != null);

        verify.verifyIdentity("wrong");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        String code = backend.server.find("captchas", "mobile", "13800000001").getString("captcha");
        verify.verifyIdentity(code);
        waitFor(verify::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ModifyBankInfoActivity.class.getName(), next.getComponent().getClassName());

        Session.putSessionString("bank_pr", "北京");
        Session.putSessionString("bank_city", "北京");
        ModifyBankInfoActivity modify = open(ModifyBankInfoActivity.class, next);
        modify.cardHolderNameEdit.setText("王师傅");
        modify.cardNumberEdit.setText("6228480000000000018");
        modify.bankNameEdit.setText("中国农业银行");
        modify.save(null);
        // the bank told by the number matches the chosen one, so the confirm dialog comes; confirming submits
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        modify.modifyBankInfo();
        waitFor(() -> "6228480000000000018".equals(backend.server.find("bank_cards", "did", 10001).getString("bank_card_num")));
        assertEquals("中国农业银行", backend.server.find("bank_cards", "did", 10001).getString("opening_bank"));
    }

    /** The income tab once the account has loaded. */
    private View incomeTab() throws Exception {
        MyIncomeActivity screen = open(MyIncomeActivity.class);
        View tab = screen.getSupportFragmentManager().findFragmentById(R.id.fl_main_container).getView();
        waitFor(() -> "2860.00".equals(((TextView) tab.findViewById(R.id.tv_total_account)).getText().toString()));
        return tab;
    }

    /** The freight withdraw config the withdraw-types screen hands on. */
    private Intent withdrawIntent() {
        DriverAccountInfoBean account = new DriverAccountInfoBean();
        account.setWithdrawFreightDisplay("2360.00");
        account.setWithdrawFreightDisplayFen(236000);
        account.setWithdrawableDisplay("2560.00");
        account.setWithdrawableDisplayFen(256000);
        return new Intent(app, WithdrawActivity.class)
                .putExtra("with_draw_config", WithDrawConfig.FreightConfig.getConfig(app, account));
    }
}
