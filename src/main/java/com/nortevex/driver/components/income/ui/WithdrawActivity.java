/*
 * Lets a driver enter an amount in yuan, fetches a fee quote for it from the server, shows a
 * confirmation dialog, and then submits the withdrawal. The typed text is cleaned up by a text
 * watcher and parsed into fen in withdrawMoney. Each valid change schedules a delayed quote
 * request, and the reply fills the fee panel and the withdrawInfo cache. The withdraw button goes
 * through requestWithdrawInfo(true), which reuses that cache when it was fetched for the same
 * amount and bank text, or fetches a new quote, then opens the dialog. Confirming sends
 * withdrawMoneyLast and moves to the completion screen; isRequestingWithdraw locks the input from
 * the dialog until the submit ends.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.common.widget.dialog.DialogCallback;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.OnClickInLinkText;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.DrawableMoneyBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.components.income.config.WithDrawConfig;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.net.NetUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.FullScreenDialogUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import android.app.Dialog;

/**
 * Views are bound by ButterKnife from the layout returned by getLayoutId, and clicks reach the
 * methods tagged with OnClick.
 */
public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.back)
    View back;
    @BindView(R.id.tv_title)
    TextView titleTvView;

    @BindView(R.id.ll_more_menu)
    LinearLayout llMoreMenu;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_total_account)
    TextView tvTotalAccount;
    @BindView(R.id.et_withdraw)
    EditText etWithdrawMoney;
    @BindView(R.id.withdrawInfoLayout)
    View withdrawInfoLayout;
    @BindView(R.id.tv_amount_of_withdraw)
    TextView tvAmountOfWithdraw;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_rules_content)
    LinkTextView tvRulesContent;
    @BindView(R.id.tv_withdrawable)
    TextView tvWithdrawAble;
    @BindView(R.id.cb_payment_protocol)
    CheckBox cbPaymentProtocol;
    @BindView(R.id.payment_protocol_layout)
    View paymentProtocolLayout;
    @BindView(R.id.tv_payment_protocol)
    LinkTextView tvPaymentProtocol;
    @BindView(R.id.btn_withdraw)
    TouchEffectButton btnWithdraw;
    @BindView(R.id.withwrawDetailTv)
    TextView withwrawDetailTv;

    @BindView(R.id.layout_fee_rules)
    View feeRulesView;
    @BindView(R.id.line_above_rules)
    View lineAboveRules;

    @BindView(R.id.ll_log_msg)
    LinearLayout llLogMsg;

    @BindView(R.id.tv_log_msg)
    TextView tvLogMsg;

    // 额外表现
    @BindView(R.id.tv_withdraw_tip_msg)
    TextView tvWithdrawTipMsg;

    // 银行卡信息
    @BindView(R.id.tv_bank_info)
    TextView tvBankInfo;

    // 实际到账的钱数
    @BindView(R.id.tv_actual_money)
    TextView tvActualMoney;

    // 颜色
    private int colorRed;
    private int colorBlack;

    /**
     * Rebuilt as a new object by setBankData on every resume, and compared by reference against
     * withdrawInfo.bankInfo, so any resume makes the cached quote unusable for the dialog.
     */
    CharSequence bankInfo;

    /**
     * Cardholder name read from the session once in setData; it is copied into each new
     * WithdrawInfo.
     */
    private String payee;

    FinanceControl control;

    /**
     * Handle of the last quote request made by requestWithdrawInfo; it is cancelled before a new
     * one starts so only the newest amount's reply is applied.
     */
    String ctrlHttpTask;

    /**
     * Converts yuan to fen, e.g. an input of 12.34 becomes 1234.
     */
    private final BigDecimal bdScale = BigDecimal.valueOf(100L);

    private final String dialogCount = "dialogCount";
    /**
     * 本次提现的金额
     */
    long withdrawMoney = 0L;
    /**
     * 上一次提现的钱数， 这里记录请求余额的金额。因为根据输入框，有可能显示的和这个一样，实际是不同的状态。
     */
    long withdrawMoneyLast;

    /**
     * Written by checkWithdrawInput; the text watcher schedules a delayed quote only while it is
     * true.
     */
    boolean isInputValid;

    /**
     * control must exist before afterInitExtras, which may start a request, and getExtras must run
     * first because everything after it reads withDrawConfig.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        control = new FinanceControl();
        getExtras();
        afterInitExtras();

        llMoreMenu.setVisibility(View.GONE);
        initMoreMenuEvent();

        setData();
        updateBtnWithdrawEnabled();
    }

    /**
     * When the config carries no account tip, a quote for the whole (capped) balance is fetched
     * instead, and its fee-free amount fills the tip line.
     */
    private void afterInitExtras() {
        titleTvView.setText(getString(R.string.app_name_select, withDrawConfig.getActTitle()));
        if (! TextUtils.isEmpty(withDrawConfig.getAccountTips())) {
            tvWithdrawTipMsg.setText(withDrawConfig.getAccountTips());
        } else {
            requestDrawableMoney(String.valueOf(withdrawAbleBalance));
        }
        withwrawDetailTv.setText(withDrawConfig.getDetailTitle());
    }

    /**
     * 可提现余额  单位 分
     */
    private long withdrawAbleBalance = 0L;

    WithDrawConfig withDrawConfig;

    /**
     * Requires the "with_draw_config" extra; without it the next line throws. Example: a balance
     * of 12,000,000 fen becomes 10,000,000 and sets isMax, while 9,999,999 is kept as is.
     */
    void getExtras() {
        withDrawConfig = getIntent().getParcelableExtra("with_draw_config");
        withdrawAbleBalance = withDrawConfig.getWithdrawableDisplayFen();
        if (withdrawAbleBalance >= 10000000L) {
            withdrawAbleBalance = 10000000L;
            isMax = true;
        }
    }

    /**
     * Refreshes the bank line on each return to the screen, such as after editing the card in
     * VerifyIdentityActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setBankData();
    }

    /**
     * Cancels the requests started through control so replies do not arrive after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        control.cancelAllTasks();
    }

    /**
     * 设置工资相关数据
     */
    void setData() {

        colorRed = res.getColor(R.color.balance_withdrawal_red);
        colorBlack = res.getColor(R.color.balance_withdrawal_black);

        payee = Session.getSessionString("cardholder", "");

        paymentProtocolLayout.setVisibility(View.VISIBLE);

        cbPaymentProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateBtnWithdrawEnabled();
            }
        });

        // 添加点击事件
        String tvProtocoltxt = getString(R.string.withdraw_payment_protocol);
        // Each opening mark is searched after the previous one, so the four indices are the starts
        // of the first four titles in the protocol text, in order.
        int protocolIndex1 = tvProtocoltxt.indexOf("《");
        int protocolIndex2 = tvProtocoltxt.indexOf("《", protocolIndex1 + 1);
        int protocolIndex3 = tvProtocoltxt.indexOf("《", protocolIndex2 + 1);
        int protocolIndex4 = tvProtocoltxt.indexOf("《", protocolIndex3 + 1);

        // Adding one makes each end exclusive yet includes the closing mark, and the next search
        // starts past it.
        int protocolEndIndex1 = tvProtocoltxt.indexOf("》") + 1;
        int protocolEndIndex2 = tvProtocoltxt.indexOf("》", protocolEndIndex1) + 1;
        int protocolEndIndex3 = tvProtocoltxt.indexOf("》", protocolEndIndex2) + 1;
        int protocolEndIndex4 = tvProtocoltxt.indexOf("》", protocolEndIndex3) + 1;

        tvPaymentProtocol.setClickableText(tvProtocoltxt);
        // Link order must match title order in the text: payment protocol, factoring protocol,
        // loan entrust, loan agreement.
        tvPaymentProtocol.addClick(protocolIndex1, protocolEndIndex1, new OnClickInLinkText() {
            @Override
            public void onLinkTextClick(String linkText, int pos, Object tag) {
                gotoPaymentProtocol();
            }
        }, null, false,
                getResources().getColor(R.color.TClink), getResources().getColor(R.color.link_text_pressed),
                getResources().getColor(R.color.TC3), getResources().getColor(R.color.TC3));

        tvPaymentProtocol.addClick(protocolIndex2, protocolEndIndex2, new OnClickInLinkText() {
            @Override
            public void onLinkTextClick(String linkText, int pos, Object tag) {
                gotoFactoringProtocol();
            }
        }, null, false,
                getResources().getColor(R.color.TClink), getResources().getColor(R.color.link_text_pressed),
                getResources().getColor(R.color.TC3), getResources().getColor(R.color.TC3));

        tvPaymentProtocol.addClick(protocolIndex3, protocolEndIndex3, new OnClickInLinkText() {
            @Override
            public void onLinkTextClick(String linkText, int pos, Object tag) {
                gotoLoanEntrust();
            }
        }, null, false,
                getResources().getColor(R.color.TClink), getResources().getColor(R.color.link_text_pressed),
                getResources().getColor(R.color.TC3), getResources().getColor(R.color.TC3));

        tvPaymentProtocol.addClick(protocolIndex4, protocolEndIndex4, new OnClickInLinkText() {
            @Override
            public void onLinkTextClick(String linkText, int pos, Object tag) {
                gotoLoanAgreement();
            }
        }, null, false,
                getResources().getColor(R.color.TClink), getResources().getColor(R.color.link_text_pressed),
                getResources().getColor(R.color.TC3), getResources().getColor(R.color.TC3));

        // With an invalid amount the field and button are disabled and no watcher is attached, so
        // no quote is ever fetched from typing; the tip stays visible only for type 200.
        if (!withDrawConfig.isValidMoney()) {
            etWithdrawMoney.setEnabled(false);
            btnWithdraw.setEnabled(false);

            // 200: 奖励提现
            if (withDrawConfig.getType() != 200) {
                tvWithdrawTipMsg.setVisibility(View.GONE);
            }

        } else {
            etWithdrawMoney.addTextChangedListener(new TextWatcher() {

                // Cleared around the watcher's own setText calls, which would otherwise re-enter
                // onTextChanged with the rewritten text.
                boolean textMonitor = true;

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (!textMonitor) {
                        return;
                    }
                    String textOrig = s.toString();
                    int len = textOrig.length();

                    if (len == 0) {
                        return;
                    }
                    String text = textOrig;
                    // 第一是0 ,格式化
                    if (textOrig.charAt(0) == '0') {
                        // A lone "0" and "0." are left alone; "05" becomes "5" and the cursor
                        // moves to the end.
                        if (len == 1) { // input 0
                            return;
                        }
                        if (textOrig.charAt(1) != '.') {
                            text = textOrig.substring(1, len); // remove 0

                            textMonitor = false;
                            etWithdrawMoney.setText(text);
                            textMonitor = true;
                            etWithdrawMoney.setSelection(text.length());
                        }
                    }
                    // 小数点后面是两位
                    if (text.contains(".") && text.length() - 1 - text.indexOf(".") > 2) {
                        text = text.substring(0, text.indexOf(".") + 2 + 1);

                        textMonitor = false;
                        etWithdrawMoney.setText(text);
                        textMonitor = true;
                        etWithdrawMoney.setSelection(text.length());
                    }

                    // Reads the field again, which now holds the cleaned text, so withdrawMoney
                    // matches what is shown.
                    checkWithdrawInput();

                    // Debounce: the pending runnable kept in the view tag is removed and a new one
                    // posted 1 s later, so typing 1, 12, 123 quickly sends one request, for 12300
                    // fen. createRunnable returns null when the amount exceeds the balance or
                    // equals the last fetched amount.
                    if (isInputValid) {
                        // 请求提现前的数据
                        etWithdrawMoney.removeCallbacks((Runnable) etWithdrawMoney.getTag(R.id.etWithdrawMoney));
                        Runnable runnable = createRunnable(withdrawMoney);
                        if (runnable != null) {
                            etWithdrawMoney.postDelayed(runnable, 1000L);
                            etWithdrawMoney.setTag(R.id.etWithdrawMoney, runnable);
                        }
                    }

                    // Set only while withdrawAll calls setText, which runs this watcher
                    // synchronously, so the cursor lands after the filled-in amount.
                    if (textEndSelection) {
                        etWithdrawMoney.setSelection(text.length());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    String text = s.toString();

                    // On empty text or "0" the lock flag is cleared directly, validity is
                    // recomputed, and the quote panel and actual amount are hidden.
                    if (text.equals("0") || TextUtils.isEmpty(text)) {
                        isRequestingWithdraw.set(false);
                        checkWithdrawInput();

                        withdrawInfoLayout.setVisibility(View.GONE);
                        tvActualMoney.setText("");
                    }
                }
            });
        }

        // The keyboard's Done key fetches a quote only; it never submits.
        etWithdrawMoney.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    performRequestWithdrawInfo();
                    return true;
                }
                return false;
            }
        });

        // 触发edittext 的赋值
        etWithdrawMoney.requestFocus();
        // Shows the configured display value, not the capped balance used for the checks.
        String withdrawableDisplay = WithDrawConfig.getMoney(withDrawConfig.getWithdrawableDisplay());
        tvTotalAccount.setText(withdrawableDisplay);
        btnWithdraw.setTriggered(false);
    }

    /**
     * The bank name gets a 20-size span; a suffix with a prefix string and the card's last four
     * digits is added only when the number has at least four characters, e.g. a card ending in
     * 6789 gives "name(prefix6789)".
     */
    private void setBankData() {

        String bankCardNum = Session.getSessionString("bank_card_num", null);

        // 银行卡信息
        SpannableStringBuilder builder = new SpannableStringBuilder(Session.getSessionString("opening_bank", ""));
        // Text appended at the exclusive end is outside the span, so the card suffix keeps the
        // default size.
        int spanApplied = SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE;

        AbsoluteSizeSpan absSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.textsize_20));
        builder.setSpan(absSpan, 0, builder.length(), spanApplied);

        if (!TextUtils.isEmpty(bankCardNum) && bankCardNum.length() >= 4) {
            builder.append('(').append(getString(R.string.withdraw_number_head)).append(
                    bankCardNum.substring(bankCardNum.length() - 4)).append(')');
        }
        bankInfo = builder;
        tvBankInfo.setText(bankInfo);
    }

    /**
     * withdrawMoney is reset to 0 first, so a failed parse leaves 0, which requestWithdrawInfo
     * rejects. Parsing goes through Double then BigDecimal.valueOf and truncates to whole fen,
     * e.g. "12.34" gives 1234; text such as "." throws, marks the field red and sets the input
     * invalid.
     */
    final void checkWithdrawInput() {

        boolean inputFlag = false;
        withdrawMoney = 0L;
        String moneyStr = etWithdrawMoney.getText().toString();

        if (TextUtils.isEmpty(moneyStr)) {
            isInputValid = false;
        } else {
            try {
                double money = Double.valueOf(moneyStr);
                withdrawMoney = BigDecimal.valueOf(money).multiply(bdScale).longValue();

                if (withdrawMoney > 0L) {
                    isInputValid = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isInputValid = false;
                inputFlag = true;
            }
        }
        if (inputFlag) { // 不合法输入
            etWithdrawMoney.setTextColor(colorRed);
        } else {
            etWithdrawMoney.setTextColor(colorBlack);
        }
        updateBtnWithdrawEnabled();
    }

    /**
     * Depends only on non-empty text and the ticked agreement box; amount limits are checked later
     * in requestWithdrawInfo.
     */
    final void updateBtnWithdrawEnabled() {

        boolean btnWithdrawEnabled;

        String money = etWithdrawMoney.getText().toString();

        btnWithdrawEnabled = !TextUtils.isEmpty(money) && cbPaymentProtocol.isChecked();

        btnWithdraw.setTriggered(btnWithdrawEnabled);
    }

    @OnClick(R.id.back)
    void close(View view) {

        finish();
    }

    @OnClick(R.id.rl_bank_account)
    void toModifyCardNumber(View view) {
        // Opens the card edit flow; the new card shows up through onResume when the user returns.
        Intent modifyBankCardIntent = new Intent(this, VerifyIdentityActivity.class);
        modifyBankCardIntent.putExtra("extra_first_edit", false);
        startActivity(modifyBankCardIntent);
        BeeperAspectHelper.toModifyCardNumber(view);
    }

    /**
     * True when the balance was capped in getExtras; withdrawAll then shows the limit toast.
     */
    private boolean isMax = false;

    // 点击提现全部
    @OnClick(R.id.tv_withdraw_all)
    void withdrawAll(View view) {
        // Blocked with a toast when the config amount is invalid, because the field has no watcher
        // in that case.
        if (!withDrawConfig.isValidMoney()) {
            UIUtil.showToast(getString(R.string.body_withdraw_invalid_tips));
            return;
        }
        // Fills the capped balance in yuan; the setText runs the watcher, which parses it and
        // schedules a quote.
        String withdrawAbleBalanceStr = AppUtil.transformCentToYuan(withdrawAbleBalance);
        textEndSelection = true;
        etWithdrawMoney.setText(withdrawAbleBalanceStr);
        textEndSelection = false;
        if (isMax) {
            UIUtil.showToast(getString(R.string.myincome_max_tip));
        }
        BeeperAspectHelper.withdrawAll(view);
    }

    /**
     * 提现明细
     */
    @OnClick(R.id.drawableDetail)
    void drawableDetail(View view) {
        // Type 200 opens the reward detail screen without the config; other types pass the config
        // along.
        if (withDrawConfig.getType() == 200) {
            Intent rewardDrawableIntent = new Intent(this, DrawableMoneyRewardActivity.class);
            startActivity(rewardDrawableIntent);
        } else {
            Intent incomeWithdrawIntent = new Intent(this, DrawableMoneyActivity.class);
            incomeWithdrawIntent.putExtra("with_draw_config", withDrawConfig);
            startActivity(incomeWithdrawIntent);
        }
        BeeperAspectHelper.drawableDetail(view);
    }

    @OnClick(R.id.drawableHistory)
    void drawableHistory(View view) {
        gotoWithDrawHistory();
    }

    /**
     * Tapping the background or the quote panel fetches a quote for the current amount, as the
     * Done key does.
     */
    @OnClick(R.id.container)
    void clickContainer(View view) {
        performRequestWithdrawInfo();
    }

    @OnClick(R.id.withdrawInfoLayout)
    void clickInfoContainerLayout(View view) {
        performRequestWithdrawInfo();
    }

    @OnClick(R.id.img_more)
    void more(View view) {
        llMoreMenu.setVisibility(View.VISIBLE);
        SystemUtil.hideKeyboard(this, view);
    }

    /**
     * The single menu entry closes the menu and opens the FAQ page; tapping anywhere else on the
     * overlay only closes it.
     */
    private void initMoreMenuEvent() {
        TextView txtTitle = (TextView) findViewById(R.id.tv_0);
        txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMoreMenu.setVisibility(View.GONE);
                gotoCommonQuestions();
            }
        });
        llMoreMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMoreMenu.setVisibility(View.GONE);
            }
        });
    }

    // 新手续费规则的网页
    final void toNewFeeWeb() {
        String title = getString(R.string.withdraw_fee_rule);
        String url = UrlConstant.getWebUrl("/driver/deposit_notice");
        WebViewActivity.launch(this, title, url);
    }

    // 常见问题
    final void gotoCommonQuestions() {
        // The adcid parameter is appended with "?" directly onto the base URL.
        WebViewActivity.launch(this, getString(R.string.often_quest), UrlConstant.getWebUrl(
                "/questions/often") + "?adcid=" + CommonCache.getAdcId());
        BeeperAspectHelper.gotoCommonQuestions();
    }

    /**
     * 提现历史
     */
    private void gotoWithDrawHistory() {

        Intent intent = new Intent(this, WithDrawHistoryCollectActivity.class);
        startActivity(intent);
        BeeperAspectHelper.gotoWithDrawHistory();
    }

    /**
     * Uses the session's name and ID number when both are present; otherwise it fetches driver
     * info, caches whatever arrives (null included), and opens the page only if data came back.
     */
    final void gotoPaymentProtocol() {

        // 优先从缓存中获取 name|id_card 信息，若为空则请求服务器获取
        String name = Session.getSessionString("name", null);
        String idCard = Session.getSessionString("citizenid", null);
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {

            new DriverInfoControl().requestDriverInfo(new NetListener<CurrDriverInfoBean>(null) {

                @Override
                protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> data) {
                    CurrDriverInfoBean currDriverInfo = data.getData();

                    // 顺便缓存
                    AppUtil.saveDriverInfo(currDriverInfo);

                    if (null == currDriverInfo) {
                        return;
                    }
                    String name = currDriverInfo.getName();
                    String idCard = currDriverInfo.getCitizenid();
                    gotoPaymentRuleInner(name, idCard);
                }
            });
        } else {
            gotoPaymentRuleInner(name, idCard);
        }
    }

    /**
     * 签保理协议
     */
    final void gotoFactoringProtocol() {
        String name = Session.getSessionString("name", null);
        String idCard = Session.getSessionString("citizenid", null);
        String mobile = AppUtil.getDriverPhoneNumber();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)
                || TextUtils.isEmpty(mobile)) {

            new DriverInfoControl().requestDriverInfo(new NetListener<CurrDriverInfoBean>(null) {

                @Override
                protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> data) {
                    CurrDriverInfoBean currDriverInfo = data.getData();

                    // 顺便缓存
                    AppUtil.saveDriverInfo(currDriverInfo);

                    if (null == currDriverInfo) {
                        return;
                    }
                    String name = currDriverInfo.getName();
                    String idCard = currDriverInfo.getCitizenid();
                    String mobile = currDriverInfo.getMobile();
                    gotoFactoringRuleInner(name, idCard, mobile);
                }
            });
        } else {
            gotoFactoringRuleInner(name, idCard, mobile);
        }
    }

    /**
     * 提现借款协议
     */
    final void gotoLoanAgreement() {
        String url = UrlConstant.getWebUrl("/driver/loan_agreement");
        WebViewActivity.launch(this, getString(R.string.loan_agreement), url);
    }

    /**
     * 提现委托扣款协议
     */
    final void gotoLoanEntrust() {
        String url = UrlConstant.getWebUrl("/driver/loan_entrust");
        WebViewActivity.launch(this, getString(R.string.loan_entrust), url);
    }

    /**
     * Adds name and citizenid as query parameters to the agreement URL before opening it in the
     * web view.
     */
    final void gotoPaymentRuleInner(String name, String citizenid) {

        // 网址
        String url = UrlConstant.getWebUrl("/driver/finance_agreement");
        url = NetUtil.addQueryUrl(url, "name=" + name + "&citizenid=" + citizenid);

        WebViewActivity.launch(this, getString(R.string.finance_agreement), url);
        BeeperAspectHelper.gotoPaymentProtocol();
    }

    /**
     * Adds name, id_card and mobile as query parameters to the factoring URL.
     */
    final void gotoFactoringRuleInner(String name, String idCard, String mobile) {
        // 网址
        String url = UrlConstant.getWebUrl("/driver/finance_factor");
        url = NetUtil.addQueryUrl(url, "name=" + name + "&id_card=" + idCard + "&mobile=" + mobile);

        WebViewActivity.launch(this, getString(R.string.finance_facktct), url);
    }

    /**
     * 应收账款转让及回购三方协议
     */
    private void gotoFinanceCooperationRuleInner(String name, String idCard, String mobile) {
        // 网址
        String url = UrlConstant.getWebUrl("/driver/finance_cooperation");
        url = NetUtil.addQueryUrl(url, "name=" + name + "&id_card=" + idCard + "&mobile=" + mobile);

        WebViewActivity.launch(this, getString(R.string.finance_triparty_agreement), url);
    }

    /**
     * Set by withdrawAll only while its setText runs; the watcher then moves the cursor to the
     * end.
     */
    boolean textEndSelection = false;

    /**
     * Locks the amount field while true, so the amount cannot change between the dialog and the
     * end of the submit; false unlocks it.
     */
    final void setIsRequestingWithdraw(boolean value) {
        isRequestingWithdraw.set(value);

        updateBtnWithdrawEnabled();
        etWithdrawMoney.setEnabled(!value);
    }


    // button 点击时就需要防止多次点击的问题
    AtomicBoolean isRequestingWithdraw = new AtomicBoolean(false);

    /**
     * 执行 请求提现信息的操作
     */
    final void performRequestWithdrawInfo() {

        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

        if (imm.isActive(etWithdrawMoney)) {
            imm.hideSoftInputFromWindow(etWithdrawMoney.getWindowToken(),0);

            back.requestFocus();

            requestWithdrawInfo(false);
        }
    }

    /**
     * 请求提现信息
     */
    private void requestWithdrawInfo(final boolean withdraw) {

        if (isRequestingWithdraw.get()) {
            return;
        }
        if (withdrawMoney <= 0L) {
            UIUtil.showToast(R.string.withdraw_invalid_money);
            return;
        }

        if (withdrawMoney > withdrawAbleBalance) {
            UIUtil.showToast(withdrawAbleBalance == 10000000L ? getString(R.string.withdraw_more_than_max_limit)
                    : getString(R.string.balance_withdrawal_arrears));
            return;
        }

        if (!cbPaymentProtocol.isChecked()) {
            UIUtil.showToast(R.string.withdraw_agree_notice);
            return;
        }

        // Reuses the cached details only when they were fetched for exactly this amount in fen
        // and the current bank text; otherwise a fresh request is needed so the dialog never shows
        // fees for a different amount.
        if ((withdrawMoneyLast == withdrawMoney) && (withdrawInfo != null)
                && (withdrawInfo.bankInfo == bankInfo)) {
            // 直接去弹窗
            if (withdraw) {
                // The lock is set before the dialog opens, so a second tap is ignored and the
                // field cannot change while the dialog is up.
                setIsRequestingWithdraw(true);
                showWithdrawInfoConfirmDialog(withdrawInfo);
            }
            return;
        }

        // Cancelling the earlier request stops an older amount's reply from overwriting the newer
        // quote.
        if (ctrlHttpTask != null) {
            control.cancelTask(ctrlHttpTask);
        }

        // Captured so withdrawMoneyLast records the amount the reply was fetched for, even if the
        // field changed meanwhile.
        final long withdrawMoneyLocal = withdrawMoney;

        // 去请求新的服务器数据
        ctrlHttpTask = control.requestWithdrawMoney(String.valueOf(withdrawMoneyLocal), withDrawConfig.getType(), new NetListener<DrawableMoneyBean>(WithdrawActivity.this) {

            @Override
            public void beforeResponse() {
                LogUtil.d("beforeResponse");
                // Only the submit path locks the input; a quote-only request leaves the field
                // editable.
                if (withdraw) {
                    setIsRequestingWithdraw(true);
                }
                super.beforeResponse();
            }

            // 成功更新本次的数据
            @Override
            protected void onControlResponseOk(ResponseData<DrawableMoneyBean> data) {

                // The cache is filled before withdrawMoneyLast moves, so the dialog shows the
                // quote that was just received.
                handleSuccessReqWithdrawInfo(data.getData());
                withdrawMoneyLast = withdrawMoneyLocal;
                if (withdraw) {
                    showWithdrawInfoConfirmDialog(withdrawInfo);
                }
            }

            // 请求出错
            @Override
            protected void onControlResponseError(ResponseData<DrawableMoneyBean> data) {
                if (data != null) {
                    UIUtil.showToast(data.getDataMsg());
                }
                // Unlocks the field after a failed quote on the submit path, so the user can
                // retry.
                if (withdraw) {
                    setIsRequestingWithdraw(false);
                }
            }
        });
    }

    /**
     * Shared by the button path and the delayed path; its amounts always come from the latest
     * applied reply.
     */
    WithdrawInfo withdrawInfo;

    /**
     * 请求成功后 刷新相应数据 并设置 withDrawInfo
     */
    final void handleSuccessReqWithdrawInfo(DrawableMoneyBean bean) {

        // 基础刷新 更新本次请求出来的数据
        final String withdrawStr = bean.getMoney();
        final String feeStr = bean.getFee();
        final String actuallyWithdrawStr = bean.getDrawable();
        final String feeRule = bean.getRulesOfFeeContent();

        final List<DrawableMoneyLogBean> drawableMoneyLogList = bean.getList();

        // Created again whenever the bank text has changed; payee and bank text are taken at that
        // time, and other replies only refresh the three amount strings.
        if (withdrawInfo == null || withdrawInfo.bankInfo != bankInfo) {
            // A new object is made only when bankInfo is a different reference; otherwise the
            // payee and bank text kept from the earlier reply stay in use.
            withdrawInfo = new WithdrawInfo(payee, bankInfo);
        }
        withdrawInfo.amountOfWithDraw = withdrawStr;
        withdrawInfo.fee = feeStr;
        withdrawInfo.withdrawAble = actuallyWithdrawStr;

        tvAmountOfWithdraw.setText(String.format(getString(R.string.rmb_unit), withdrawStr));
        tvFee.setText(String.format(getString(R.string.withdraw_fee), feeStr));

        // 收取手续费
        boolean isFeeCharged = false;
        int fenFee = 0;
        try {
            double fee = Double.parseDouble(feeStr) * 100;
            fenFee = (int) fee;
            if (fenFee != 0) {
                isFeeCharged = true;
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }

        if (TextUtils.isEmpty(feeRule)) {
            tvRulesContent.setText("");
        } else {
            // 新的文案部分
            if (CommonCache.isNewFeeAdc()) {
                // 位置
                int index1 = feeRule.indexOf("公");
                int index2 = feeRule.indexOf("知") + 1;
                tvRulesContent.setClickableText(feeRule, true);
                tvRulesContent.addClick(index1, index2,
                        new OnClickInLinkText() {
                            @Override
                            public void onLinkTextClick(String linkText,int pos, Object tag) {
                                toNewFeeWeb();
                            }
                        }, null, false,
                        getResources().getColor(R.color.TClink), getResources().getColor(R.color.link_text_pressed),
                        getResources().getColor(R.color.TC13), getResources().getColor(R.color.TC3));
            } else {
                tvRulesContent.setText(feeRule);
            }
        }

        // The rule panel and the line above it show only when the fee in fen is non-zero.
        feeRulesView.setVisibility(isFeeCharged ? View.VISIBLE : View.GONE);
        lineAboveRules.setVisibility(isFeeCharged ? View.VISIBLE : View.GONE);

        tvWithdrawAble.setText(String.format(getString(R.string.rmb_unit), actuallyWithdrawStr));

        // 实际到账的钱数
        tvActualMoney.setText(actuallyWithdrawStr);
        // 日志信息的绑定
        if (drawableMoneyLogList != null && drawableMoneyLogList.size() > 0) {

            SpannableStringBuilder dateSpanBuilder = new SpannableStringBuilder();
            int spanApplied = SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE;

            AbsoluteSizeSpan absSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.textsize_18));
            dateSpanBuilder.setSpan(absSpan, 0, dateSpanBuilder.length(), spanApplied);

            int size = drawableMoneyLogList.size();
            // Each record becomes a numbered line with its amount, its month-day date, and either
            // the fee in yuan or the free text, chosen by whether getFeeYuan is above zero.
            for (int index = 0; index < size; ++ index) {
                if (index > 0) {
                    dateSpanBuilder.append('\n');
                }
                dateSpanBuilder.append(String.valueOf(index + 1));
                dateSpanBuilder.append('、');

                double feeYuan = drawableMoneyLogList.get(index).getFeeYuan();
                dateSpanBuilder.append(String.format("%1$s元(%2$s转入 %3$s）",
                        drawableMoneyLogList.get(index).getWithdrawMoney(),
                        TimeUtil.monthDayFormat.format(drawableMoneyLogList.get(index).getDebitDate()),
                        Double.compare(feeYuan, 0.0) > 0
                        ? String.format("需%s元手续费", drawableMoneyLogList.get(index).getFeeYuanDisplay())
                        : "免手续费"));
            }

            tvLogMsg.setText(dateSpanBuilder);
            llLogMsg.setVisibility(View.VISIBLE);
        } else {
            tvLogMsg.setText("");
            llLogMsg.setVisibility(View.GONE);
        }

        // The quote panel is shown after its contents are filled and is hidden again only when the
        // field becomes empty or "0".
        if (withdrawInfoLayout.getVisibility() != View.VISIBLE) {
            withdrawInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Goes through requestWithdrawInfo(true), so every limit check runs and a quote exists before
     * the dialog.
     */
    @OnClick(R.id.btn_withdraw)
    void withdraw(View view) {
        // 先请求提现信息 在执行 click 的相应操作
        requestWithdrawInfo(true);
    }

    /**
     * Confirm submits; cancel clears the lock set before the dialog.
     */
    final void showWithdrawInfoConfirmDialog(WithdrawInfo info) {

        FullScreenDialogUtils.showWithdrawInfoConfirmDialog(this, info, new DialogCallback() {

            @Override
            public void confirmCallback(Dialog dialog) {
                requestWithdraw();
            }

            @Override
            public void cancelCallback(Dialog dialog) {
                setIsRequestingWithdraw(false);
            }
        });
    }

    /**
     * Sends withdrawMoneyLast, the amount the displayed quote was fetched for, rather than reading
     * the field again.
     */
    final void requestWithdraw() {
        final long localWithdrawMoney = withdrawMoneyLast;

        control.requestWithdraw(String.valueOf(localWithdrawMoney), withDrawConfig.getType(), new NetListener<BaseBean>(this) {

            @Override
            public void beforeResponse() {
                setIsRequestingWithdraw(true);
                super.beforeResponse();
            }

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> data) {
                // 刷新收入页面
                PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_REFRESH_ACCOUNT));

                // 跳转至提现完成页面
                Intent intent = new Intent(WithdrawActivity.this, WithdrawCompleteActivity.class);
                intent.putExtra("extra_bank", bankInfo.toString());
                intent.putExtra("extra_money", tvActualMoney.getText().toString());
                intent.putExtra("extra_title", withDrawConfig.getActTitle());
                startActivity(intent);

                // 关闭当前的activity
                finish();
            }

            // 错误不做相应的处理

            @Override
            protected void onFinally(ResponseData<BaseBean> data) {
                // Runs after success or error, so a failed submit unlocks the field; errors get no
                // other handling.
                setIsRequestingWithdraw(false);
            }
        });
        BeeperAspectHelper.requestWithdraw();
    }

    /**
     * 返回至多1个对象
     *
     */
    final RequestWithdrawInfoRunnable createRunnable(long currentMoney) {

        // 合法输入, 合法金额
        if (currentMoney > withdrawAbleBalance) {
            UIUtil.showToast(R.string.balance_withdrawal_arrears);
            return null;
        }

        if (currentMoney > 0 && currentMoney != withdrawMoneyLast) {
            RequestWithdrawInfoRunnable runnable = new RequestWithdrawInfoRunnable(this, currentMoney);
            return runnable;
        }
        return null;
    }

    /**
     * Delayed quote fetch for one amount; it fires only if that amount is still in the field when
     * it runs, and cancels the previous delayed request first.
     */
    class RequestWithdrawInfoRunnable implements Runnable {

        final long withdrawMoneyLocal;

        private String ctrlTask;

        RequestWithdrawInfoRunnable(WithdrawActivity activity, long withdrawMoneyLocal) {
            this.withdrawMoneyLocal = withdrawMoneyLocal;
        }

        @Override
        public void run() {

            if (withdrawMoneyLocal == withdrawMoney) {
                if (null != lastRequestRunnable) {
                    lastRequestRunnable.cancel();
                }
                lastRequestRunnable = this;
                ctrlTask = control.requestWithdrawMoney(String.valueOf(withdrawMoneyLocal), withDrawConfig.getType(),
                        new NetListener<DrawableMoneyBean>(null) {

                    @Override
                    public void beforeResponse() {
                        // 当前提现金额进行计算的过程中
                        if (withdrawMoneyLocal != withdrawMoney || (withdrawMoneyLocal == withdrawMoneyLast)) {
                            cancel();
                        }
                    }

                    @Override
                    public void onControlResponse(ResponseData<DrawableMoneyBean> data) {
                        // 金额已变化或已请求过时忽略响应
                        if (withdrawMoneyLocal != withdrawMoney || (withdrawMoneyLocal == withdrawMoneyLast)) {
                            return;
                        } else {
                            super.onControlResponse(data);
                        }
                    }

                    // 成功更新本次的数据
                    @Override
                    protected void onControlResponseOk(ResponseData<DrawableMoneyBean> data) {
                        // Fills the panel, then records the amount so later identical inputs reuse
                        // this quote.
                        handleSuccessReqWithdrawInfo(data.getData());
                        withdrawMoneyLast = withdrawMoneyLocal;
                    }
                });
            }
        }

        /**
         * Cancels only this runnable's request, if one was started.
         */
        public void cancel() {
            if (null != ctrlTask) {
                control.cancelTask(ctrlTask);
            }
        }
    }

    /**
     * The most recent delayed runnable that actually sent a request; run() uses it to cancel the
     * older one.
     */
    RequestWithdrawInfoRunnable lastRequestRunnable;


    /**
     * Takes the amount in fen as a string; a missing fee-free amount shows as "0.00", and the
     * formatted tip is parsed as HTML.
     */
    private void requestDrawableMoney(String withdrawMoney) {
        control.requestWithdrawMoney(withdrawMoney, withDrawConfig.getType(), new NetListener<DrawableMoneyBean>(WithdrawActivity.this) {

            @Override
            protected void onControlResponseOk(ResponseData<DrawableMoneyBean> data) {

                DrawableMoneyBean drawableMoneyBean = data.getData();
                String withdrawMoneyWithoutFee = drawableMoneyBean.getMoneyWithoutFee();
                if (TextUtils.isEmpty(withdrawMoneyWithoutFee)) {
                    withdrawMoneyWithoutFee = "0.00";
                }
                tvWithdrawTipMsg.setText(Html.fromHtml(getString(R.string.income_withdraw_account_tips_text, withdrawMoneyWithoutFee)));
            }
        });
    }

    /**
     * Data handed to the confirmation dialog: payee and bank text are fixed when created, and the
     * three amount strings are refreshed by each applied quote.
     */
    public static class WithdrawInfo {

        public String amountOfWithDraw;
        public String fee;
        public String withdrawAble;

        public final CharSequence payee;
        public final CharSequence bankInfo;

        public WithdrawInfo(CharSequence payee, CharSequence bankInfo) {
            this.payee = payee;
            this.bankInfo = bankInfo;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }
}
