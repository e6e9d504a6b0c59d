/*
 * Runs the income screens end to end under Robolectric. setUp starts the backend and logs the
 * driver in, then screens are opened and touched as a user would, and the main looper is idled
 * until the backend's answers show. Backend data lives in backend.server lists: tests add records
 * before opening a screen to shape paging, and read records after a submit. nextStarted takes the
 * application's recorded start and removes it, so each check sees only what the last touch
 * started. Tests follow a flow by opening the next screen from that intent.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.backend.AppBackend;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;
import com.nortevex.driver.components.common.helper.ConfigHelper;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.income.bean.DriverAccountInfoBean;
import com.nortevex.driver.components.income.config.WithDrawConfig;
import com.nortevex.driver.components.personalcenter.ui.InviteDriverActivity;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.CommonCache;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The income tab and what it opens, against the backend stand-in, touched as a user does. */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobsTest {
    /**
     * Started per test in setUp and stopped in tearDown; its server lists are the data the screens
     * load.
     */
    private AppBackend backend;
    /**
     * Used for string resources and for the application shadow's record of started activities.
     */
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
        View tab = incomeTab();
        TextView drawable = tab.findViewById(R.id.tv_drawable_money);
        // incomeTab has already waited for the total of 2860.00; the drawable amount, 2560.00, is
        // a separate figure on the same tab.
        assertTrue(drawable.getText().toString().contains("2560.00"));

        touch(tab.findViewById(R.id.tv_business));
        assertEquals(BusinessListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theStoredDriverMayWithdraw() throws Exception {
        // the config the login screen asks for once the driver is in
        ConfigHelper.getInstance().requestConfigData(null, null);
        View tab = incomeTab();
        // The card number arrives with the income answer and the whitelist with the config answer,
        // and either may still be pending when the tab shows, so the test waits for both before
        // the touch.
        waitFor(() -> Session.getSessionString("bank_card_num", "").length() > 0);
        // the config answer, which stores the withdraw whitelist, may come after the income one
        waitFor(CommonCache::isInWhiteList);
        touch(tab.findViewById(R.id.llayout_acount));
        // peek looks without removing, so nextStarted below still finds the start.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WithDrawTypesActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void drawableMoneyListsEveryPieceAndTheDayItsFeeEnds() throws Exception {
        touch(incomeTab().findViewById(R.id.tv_amount_detail));
        AmountDetailActivity detail = open(AmountDetailActivity.class, nextStarted());
        touch(detail.findViewById(R.id.drawable_rl));
        DrawableMoneyActivity money = open(DrawableMoneyActivity.class, nextStarted());
        // drawableMoneyBean is set when the answer arrives; it holds three pieces.
        waitFor(() -> money.drawableMoneyBean != null);
        assertEquals(3, money.drawableMoneyBean.getList().size());
        // the newest piece, still within its fee period, shows its fee and the day it ends
        RecyclerView rows = ((YnRefreshLinearLayout) money.findViewById(R.id.lv_detail)).getRecyclerView();
        // row() waits until position 2 is laid out, and both lookups take views from that same
        // row.
        TextView fee = row(rows, 2).findViewById(R.id.withdraw_fee_view);
        TextView noFeeDate = row(rows, 2).findViewById(R.id.withdraw_no_fee_date_view);
        // getHeight() > 0 checks that the fee view was given space in layout, not only marked
        // visible.
        assertTrue(fee.isShown() && fee.getHeight() > 0 && fee.getText().toString().contains("8.60"));
        assertTrue(noFeeDate.isShown() && noFeeDate.getText().toString().contains("12-31"));
    }

    @Test
    public void businessListGroupsByMonthFiltersExpensesAndOpensARow() throws Exception {
        BusinessListActivity list = open(BusinessListActivity.class);
        // this month: a header and the adjustment; last month: a header and two freight rows
        waitFor(() -> list.billAdapter.getDatas().size() == 5);
        // Entry 0 is this month's header, with view type 1.
        assertEquals(1, list.billAdapter.getDatas().get(0).getViewType());
        RecyclerView bills = ((YnRefreshLinearLayout) list.findViewById(R.id.ylv_recycler_layout)).getRecyclerView();
        // Position 4 is last month's second freight row; its detail shows +¥900.00.
        touch(row(bills, 4).findViewById(R.id.content_layout));
        BusinessDetailActivity detail = open(BusinessDetailActivity.class, nextStarted());
        waitFor(() -> "+¥900.00".equals(detail.moneyView.getText().toString()));

        // The third type condition leaves two entries, the second being the -50.00 expense.
        touch(list.findViewById(R.id.rlayout_fliter_by_type));
        RecyclerView types = list.findViewById(R.id.ylv_condition);
        touch(row(types, 2).findViewById(R.id.rl_select));
        waitFor(() -> list.billAdapter.getDatas().size() == 2);
        assertEquals("-50.00", list.billAdapter.getDatas().get(1).getBean().getMoney());
    }

    @Test
    public void businessListsTheNextPageWhenItStartsANewMonth() throws Exception {
        // twenty records this month fill the first page, so last month's two come on the second
        JSONObject adjustment = backend.server.list("business_logs").getJSONObject(0);
        // Nineteen copies with log_id 200 to 218 go in front of the adjustment, giving twenty
        // records this month, a full first page.
        for (int i = 0; i < 19; i++) {
            JSONObject copy = (JSONObject) adjustment.clone();
            copy.put("log_id", 200 + i);
            backend.server.list("business_logs").add(0, copy);
        }
        BusinessListActivity list = open(BusinessListActivity.class);
        // 21 entries: one header plus twenty records.
        waitFor(() -> list.billAdapter.getDatas().size() == 21);
        RecyclerView bills = ((YnRefreshLinearLayout) list.findViewById(R.id.ylv_recycler_layout)).getRecyclerView();
        // Scrolls far past the end, which makes the list ask for the next page.
        bills.scrollBy(0, 100000);
        // this month's last record closes its month, and last month comes under its own header
        waitFor(() -> list.billAdapter.getDatas().size() == 24);
        // Index 20, the twentieth record, now has type 3 as its month's last, and index 21 is last
        // month's header. 21 + 1 header + 2 rows = 24.
        assertEquals(3, list.billAdapter.getDatas().get(20).getViewType());
        assertEquals(1, list.billAdapter.getDatas().get(21).getViewType());
    }

    @Test
    public void businessListShowsThePickedMonthAndDay() throws Exception {
        BusinessListActivity list = open(BusinessListActivity.class);
        waitFor(() -> list.billAdapter.getDatas().size() == 5);
        // the months offered: all, this month, last month ...
        touch(list.findViewById(R.id.rlayout_fliter_by_month));
        // Row 2 of the month conditions is last month; it leaves its header and two freight rows,
        // and the third entry is 900.00.
        touch(row(list.findViewById(R.id.ylv_condition), 2).findViewById(R.id.rl_select));
        waitFor(() -> list.billAdapter.getDatas().size() == 3);
        assertEquals("900.00", list.billAdapter.getDatas().get(2).getBean().getMoney());

        // the first of this month, touched on the calendar's grid of weeks under its title row (a second after the last touch)
        touch(list.findViewById(R.id.rlayout_fliter_by_date));
        View calendar = list.findViewById(R.id.calender_view);
        int[] at = new int[2];
        calendar.getLocationInWindow(at);
        // Today with the day set to 1 gives the first of this month.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 to 7, so (day - 0.5) sevenths of the width is that column's
        // centre. If the first falls on day 4, x = left + 3.5 × width / 7.
        float x = at[0] + (first.get(Calendar.DAY_OF_WEEK) - 0.5f) * calendar.getWidth() / 7;
        // 1.5 sevenths down is the middle of the second of seven equal bands: the first week row,
        // under the title row.
        float y = at[1] + calendar.getHeight() * 1.5f / 7;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        // Down and up share down time t; the up's event time is 50 ms later.
        calendar.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The day filter leaves two entries, the second being -50.00.
        waitFor(() -> list.billAdapter.getDatas().size() == 2);
        assertEquals("-50.00", list.billAdapter.getDatas().get(1).getBean().getMoney());
    }

    @Test
    public void withdrawTakesTheAmountWithItsFeeAndRefusesMoreThanTheBalance() throws Exception {
        // the income tab stores the bank card the screen shows
        incomeTab();
        // incomeTab above has stored the bank card that the screen shows.
        WithdrawActivity screen = open(WithdrawActivity.class, withdrawIntent());
        touch(screen.findViewById(R.id.cb_payment_protocol));
        // The bank line ends with the stored card's last four digits.
        assertTrue(((TextView) screen.findViewById(R.id.tv_bank_info)).getText().toString().endsWith("(尾号0001)"));
        TextView amount = screen.findViewById(R.id.et_withdraw);

        // 3000 is more than the 2560.00 withdrawable that withdrawIntent sets, so the
        // balance_withdrawal_arrears toast shows.
        amount.setText("3000");
        touch(screen.findViewById(R.id.btn_withdraw));
        assertEquals(app.getString(R.string.balance_withdrawal_arrears), ShadowToast.getTextOfLatestToast());

        amount.setText("1600");
        touch(screen.findViewById(R.id.btn_withdraw));
        // the confirm dialog shows the amount with its fee; confirming submits it
        View confirm = inDialog(R.id.btn_dialog_confirm);
        // 1600 fits the balance; the dialog shows the amount, and the screen holds a fee of 1.00.
        assertEquals("¥1600.00", ((TextView) inDialog(R.id.amount)).getText().toString());
        assertEquals("1.00", screen.withdrawInfo.fee);
        touch(confirm);
        // The new withdrawal sits at index 0 beside the one already stored. Money and fee are in
        // fen: 1600.00 is 160000 and 1.00 is 100.
        waitFor(() -> backend.server.list("withdrawals").size() == 2);
        JSONObject done = backend.server.list("withdrawals").getJSONObject(0);
        assertEquals(160000, done.getIntValue("money"));
        assertEquals(100, done.getIntValue("fee"));
        // After the submit the screen finishes and starts WithdrawCompleteActivity.
        waitFor(screen::isFinishing);
        assertEquals(WithdrawCompleteActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withdrawLinksOpenTheDetailHistoryCardChangeAndQuestions() throws Exception {
        WithdrawActivity screen = open(WithdrawActivity.class, withdrawIntent());
        // Each touch is followed by its own nextStarted, so each assertion sees only that touch's
        // start.
        touch(screen.findViewById(R.id.drawableDetail));
        assertEquals(DrawableMoneyActivity.class.getName(), nextStarted().getComponent().getClassName());
        touch(screen.findViewById(R.id.drawableHistory));
        assertEquals(WithDrawHistoryCollectActivity.class.getName(), nextStarted().getComponent().getClassName());
        touch(screen.findViewById(R.id.rl_bank_account));
        assertEquals(VerifyIdentityActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The first entry of the more menu opens a web page and hides the menu again.
        touch(screen.findViewById(R.id.img_more));
        touch(screen.findViewById(R.id.tv_0));
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(screen.findViewById(R.id.ll_more_menu).isShown());
    }

    @Test
    public void paymentProtocolOpensWithTheDriversNameAndId() throws Exception {
        WithdrawActivity screen = open(WithdrawActivity.class, withdrawIntent());
        TextView protocols = screen.findViewById(R.id.tv_payment_protocol);
        // The protocol text is a Spanned whose ForegroundColorSpans mark the link titles; the
        // first and fourth spans are checked by the text they cover.
        Spanned text = (Spanned) protocols.getText();
        ForegroundColorSpan[] links = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals("《支付协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《借款协议》", text.subSequence(text.getSpanStart(links[3]), text.getSpanEnd(links[3])).toString());
        // what the first link's touch calls: the test's text has no letter widths (no CJK font), so no touch lands on a link
        screen.gotoPaymentProtocol();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page's extra data carries the driver's citizen id as a query parameter.
        assertTrue(web.getStringExtra("extra_data").contains("citizenid=110101198001010011"));
    }

    @Test
    public void withdrawHistoryListsTheWithdrawalsAndOpensOne() throws Exception {
        WithDrawHistoryCollectActivity history = open(WithDrawHistoryCollectActivity.class);
        // The history holds one withdrawal of 500.00.
        waitFor(() -> history.drawableHistoryAdapter.getDatas().size() == 1);
        assertEquals("500.00", history.drawableHistoryAdapter.getDatas().get(0).getSumDisplay());

        RecyclerView rows = ((YnRefreshLinearLayout) history.findViewById(R.id.list_drawable_history)).getRecyclerView();
        touch(row(rows, 0).findViewById(R.id.item_withdraw_history_collect_rl));
        Intent detail = nextStarted();
        assertEquals(WithDrawHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail opens with extra_id 1, the id of that withdrawal.
        assertEquals(1, detail.getIntExtra("extra_id", 0));
    }

    @Test
    public void bankCardChangesFromTheIncomeTabOnlyAfterTheSmsCode() throws Exception {
        touch(incomeTab().findViewById(R.id.tv_bank_card));
        BankCardActivity bank = open(BankCardActivity.class, nextStarted());
        touch(bank.findViewById(R.id.rl_card_info));
        VerifyIdentityActivity verify = open(VerifyIdentityActivity.class, nextStarted());

        touch(verify.findViewById(R.id.bt_verify_get));
        // The send step stores a captcha under the driver's mobile; that stored value is typed
        // later for the correct attempt.
        waitFor(() -> backend.server.find("captchas", "mobile", "13800000001") != null);
        // the driver types once the screen says the code was sent, so the send reply's toast comes first
        waitFor(() -> ((TextView) verify.findViewById(R.id.tv_code_is_sent)).length() > 0);
        TextView code = verify.findViewById(R.id.et_verify);
        // A wrong code first gives the verify-error toast.
        code.setText("wrong");
        touch(verify.findViewById(R.id.btn_next));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(backend.server.find("captchas", "mobile", "13800000001").getString("captcha"));
        touch(verify.findViewById(R.id.btn_next));
        // The right code finishes the verify screen and starts ModifyBankInfoActivity.
        waitFor(verify::isFinishing);
        Intent next = nextStarted();
        assertEquals(ModifyBankInfoActivity.class.getName(), next.getComponent().getClassName());

        ModifyBankInfoActivity modify = open(ModifyBankInfoActivity.class, next);
        ((TextView) modify.findViewById(R.id.et_card_holder_name)).setText("王师傅");
        ((TextView) modify.findViewById(R.id.et_card_number)).setText("6228480000000000018");
        touch(modify.findViewById(R.id.et_bank_name));
        // The bank-name picker is answered directly: its request intent is taken from the shadow,
        // and receiveResult delivers one SelectItemValue under select_intent_selected_data.
        Intent pick = shadowOf(modify).getNextStartedActivityForResult().intent;
        SelectItemValue bankName = new SelectItemValue();
        bankName.setName("中国农业银行");
        ArrayList<SelectItemValue> picked = new ArrayList<>();
        picked.add(bankName);
        shadowOf(modify).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("select_intent_selected_data", picked));
        touch(modify.findViewById(R.id.btn_modify_save));
        // the bank told by the number matches the chosen one, so the confirm dialog comes; confirming submits
        touch(inDialog(R.id.btn_confirm));
        // The backend's card record for driver 10001 gets the new number and opening bank.
        waitFor(() -> "6228480000000000018".equals(backend.server.find("bank_cards", "did", 10001).getString("bank_card_num")));
        assertEquals("中国农业银行", backend.server.find("bank_cards", "did", 10001).getString("opening_bank"));
    }

    @Test
    public void bankCardScreenOffersAddingACardWhenNoneIsBound() throws Exception {
        incomeTab();
        // incomeTab stores a card first; clearing its number afterwards leaves no card bound.
        Session.putSessionString("bank_card_num", "");
        BankCardActivity bank = open(BankCardActivity.class);
        assertFalse(bank.findViewById(R.id.rl_card_info).isShown());
        touch(bank.findViewById(R.id.addCardBtn));
        Intent verify = nextStarted();
        assertEquals(VerifyIdentityActivity.class.getName(), verify.getComponent().getClassName());
        // extra_first_edit set to true marks that a first card is being added.
        assertTrue(verify.getBooleanExtra("extra_first_edit", false));
    }

    @Test
    public void rewardDetailsOfTheNextPageComeBelowTheFirst() throws Exception {
        // Adds 23 details to invitee 10002's record. With 20 per page, the 25 in all arrive as 20
        // and then 5.
        JSONArray details = backend.server.find("rewards", "invitee_did", "10002").getJSONArray("details");
        for (int i = 0; i < 23; i++) {
            details.add(new JSONObject().fluentPut("source_id", String.valueOf(200 + i)).fluentPut("time", "2019-04-21 12:00:00")
                    .fluentPut("type_display", "十单奖励").fluentPut("reward_money", 100));
        }
        WithDrawRewardDetailActivity screen = open(WithDrawRewardDetailActivity.class, new Intent(app, WithDrawRewardDetailActivity.class)
                .putExtra("extra_did", "10002").putExtra("extra_money", "223.00"));
        waitFor(() -> screen.adapter.getDatas().size() == 20);
        // what scrolling to the end asks for
        screen.adapter.startLoadMore();
        // 25 means the two details already stored plus the 23 added.
        waitFor(() -> screen.adapter.getDatas().size() == 25);
        // the short second page is the last one
        assertFalse(screen.adapter.canLoadingMore());
    }

    @Test
    public void consumptionRecordsOfTheNextPageComeBelowTheFirst() throws Exception {
        // 21 copies with id 200 to 220 join the stored record, 22 in all: 20 on the first page and
        // 2 on the second.
        JSONObject record = backend.server.list("consumptions").getJSONObject(0);
        for (int i = 0; i < 21; i++) {
            backend.server.list("consumptions").add(((JSONObject) record.clone()).fluentPut("id", String.valueOf(200 + i)));
        }
        ConsumptionRecordActivity records = open(ConsumptionRecordActivity.class);
        waitFor(() -> records.leftAdapter.getDatas().size() == 20);
        // what scrolling to the end asks for
        records.leftAdapter.startLoadMore();
        // the second page holds the last two records
        waitFor(() -> records.leftAdapter.getDatas().size() == 22);
        // The last entry is the last copy added, id 220.
        assertEquals("220", records.leftAdapter.getDatas().get(21).getId());
    }

    @Test
    public void emptyRewardPageInvitesDrivers() throws Exception {
        RewardEmptyActivity empty = open(RewardEmptyActivity.class);
        // The invite button starts InviteDriverActivity, and back finishes the screen.
        touch(empty.findViewById(R.id.invite_driver));
        assertEquals(InviteDriverActivity.class.getName(), nextStarted().getComponent().getClassName());
        touch(empty.findViewById(R.id.back));
        assertTrue(empty.isFinishing());
    }

    /** The freight withdraw config the withdraw-types screen hands on. */
    private Intent withdrawIntent() {
        // Amounts are set both as display text and in fen, for example 2560.00 as 256000.
        // getConfig turns the account into the freight config that the withdraw screen reads from
        // with_draw_config.
        DriverAccountInfoBean account = new DriverAccountInfoBean();
        account.setWithdrawFreightDisplay("2360.00");
        account.setWithdrawFreightDisplayFen(236000);
        account.setWithdrawableDisplay("2560.00");
        account.setWithdrawableDisplayFen(256000);
        return new Intent(app, WithdrawActivity.class)
                .putExtra("with_draw_config", WithDrawConfig.FreightConfig.getConfig(app, account));
    }
}
