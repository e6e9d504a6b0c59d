/*
 * Lets a driver enter a withdrawal amount in yuan, shows a server-computed breakdown for it, and
 * submits the withdrawal. onCreate reads the balances and messages from the launching Intent and
 * caps the withdrawable amount, then setData wires the amount field. The field's watcher converts
 * the text to fen in withdrawMoney and, after one second without further edits, fetches the
 * breakdown through RequestWithdrawInfoRunnable. The withdraw button goes through
 * requestWithdrawInfo, an optional reminder dialog and a confirmation dialog, then
 * requestWithdraw, which submits withdrawMoneyLast. The AtomicBoolean isRequestingWithdraw blocks
 * a second withdrawal while one is being confirmed or sent, and each dialog cancel clears it.
 */
package com.nortevex.driver.ui.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.Html;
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

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.datacenter.conctrol.FinanceControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.common.widget.dialog.FullScreenDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.FullScreenDialogUtils;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.components.common.introview.IntroUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Views are bound by ViewUtils.inject in onCreate, so none of the annotated fields may be used
 * before that call.
 */
public class WithdrawActivity extends ActivityBase {

    @ViewInject(R.id.button_back)
    private View back;

    @ViewInject(R.id.tv_withdraw_tipmsg)
    TextView tvWithdrawTipMsg;

    @ViewInject(R.id.tv_total_account)
    private TextView tvTotalAccount;

    @ViewInject(R.id.et_withdraw_money)
    EditText etWithdrawMoney;

    @ViewInject(R.id.ll_enough)
    private LinearLayout llLogMsg;

    @ViewInject(R.id.tv_enough_message)
    private TextView tvLogMsg;

    @ViewInject(R.id.v_withdraw_advice)
    private View feeRulesView;

    @ViewInject(R.id.tv_withdraw_advice)
    private TextView tvRulesContent;

    @ViewInject(R.id.tv_actual_money)
    TextView tvActualMoney;

    @ViewInject(R.id.ll_payment_protocol)
    private View paymentProtocolLayout;

    @ViewInject(R.id.cb_payment_protocol)
    private CheckBox cbPaymentProtocol;

    @ViewInject(R.id.tv_payment_protocol)
    private LinkTextView tvPaymentProtocol;

    @ViewInject(R.id.tv_withdraw)
    private TouchEffectButton btnWithdraw;

    @ViewInject(R.id.img_more)
    private ImageView imgMore;

    @ViewInject(R.id.ll_more_menu)
    LinearLayout llMoreMenu;

    @ViewInject(R.id.ll_withdraw_info)
    View withdrawInfoLayout;

    @ViewInject(R.id.tv_withdraw_able)
    private TextView tvWithdrawAble;

    @ViewInject(R.id.tv_withdraw_amount)
    private TextView tvAmountOfWithdraw;

    @ViewInject(R.id.tv_withdraw_fee)
    private TextView tvFee;

    @ViewInject(R.id.line_above_advice)
    private View lineAboveRules;

    @ViewInject(R.id.tv_bank_info)
    private TextView tvBankInfo;

    /**
     * Opening bank name plus card tail, built in setData; it is shown on screen, copied into
     * WithdrawInfo and passed on to the completion screen.
     */
    CharSequence bankInfo;

    /**
     * Network controller for every request here; onDestroy cancels the tasks it holds.
     */
    FinanceControl control;

    // 获取提现信息的请求任务
    String ctrlHttpTask;

    /**
     * Each menu entry hides the menu before navigating, and tapping the menu's own backdrop only
     * hides it.
     */
    private void initMoreMenuEvent() {
        ((TextView) findViewById(R.id.tv_common_question)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMoreMenu.setVisibility(View.GONE);
                gotoCommonQuestions();
            }
        });

        ((TextView) findViewById(R.id.tv_withdraw_history)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMoreMenu.setVisibility(View.GONE);
                gotoWithDrawHistory();
            }
        });

        llMoreMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMoreMenu.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        LogUtil.d("onCreate");
        ViewUtils.inject(this);
        control = new FinanceControl();
        Intent intent = getIntent();
        // Amounts in the Intent are in fen; a missing extra gives 0, and the breakdown request
        // below then asks for "0".
        withdrawAbleBalance = intent.getLongExtra("withdrawable_fen", 0);
        // totalBalance keeps the uncapped amount for the detail screen, while withdrawAbleBalance
        // is clamped below.
        totalBalance = withdrawAbleBalance;
        // Balances at or above 10000000 fen are clamped to that value and isMax is set.
        // withdrawAll then warns that the maximum applies, and requestWithdrawInfo picks the
        // maximum-amount overflow message.
        if (withdrawAbleBalance >= 10000000L) {
            withdrawAbleBalance = 10000000L;
            isMax = true;
        }

        withdrawMsg = intent.getStringExtra("withdraw_msg");
        totalDrawableMoney = intent.getStringExtra("withdraw_money");
        // Defaults to true, so without the extra the payment protocol row is shown and its box
        // must be ticked.
        isFirstWithdraw = intent.getBooleanExtra("is_first_withdraw", true);
        deposit = intent.getStringExtra("deposit");
        actual = intent.getStringExtra("actual");

        llMoreMenu.setVisibility(View.GONE);
        initMoreMenuEvent();
        setData();
        // Asks for the breakdown of the full capped balance once, only to fill the tip text with
        // the amount that can be withdrawn after fees.
        requestDrawableMoney(String.valueOf(withdrawAbleBalance));
        IntroUtil.showIntroInWithdraw(this, imgMore);
        // Runs after setData so the button look reflects the empty field and the unchecked
        // protocol box.
        updateBtnWithdrawEnabled();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending breakdown and withdrawal requests so their callbacks do not reach a
        // finished screen.
        control.cancelAllTasks();
    }

    boolean isFirstWithdraw;

    private String deposit;

    private String actual;

    /**
     * Text colors for the amount field: red after unparsable input, black otherwise, applied in
     * checkWithdrawInput.
     */
    private int colorRed;

    private int colorBlack;

    /**
     * Fills the static parts of the screen from the session and the Intent and attaches the input
     * listeners. It is called once from onCreate, before any request is sent.
     */
    private void setData() {

        colorRed = res.getColor(R.color.color_ff3b3b);
        colorBlack = res.getColor(R.color.color_000000);

        // Cardholder name, later copied into WithdrawInfo; it is empty when the session has none.
        payee = Session.getSessionString("cardholder", "");
        String cardNumber = Session.getSessionString("bank_card_num", null);
        SpannableStringBuilder ssb =
            new SpannableStringBuilder(Session.getSessionString("opening_bank", ""));
        // The size span covers only the bank name. With SPAN_INCLUSIVE_EXCLUSIVE, text appended at
        // the span end is not included, so the tail suffix keeps the default size.
        ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_medium)), 0,
            ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Appends only the last four digits. For a number ending in 7890 the text becomes the bank
        // name followed by "(", the tail_number label, "7890" and ")". Numbers that are absent or
        // shorter than four characters add nothing.
        if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() >= 4) {
            ssb.append('(').append(getString(R.string.tail_number))
                .append(cardNumber.substring(cardNumber.length() - 4)).append(')');
        }
        bankInfo = ssb;
        tvBankInfo.setText(bankInfo);

        // Only on a first withdrawal is the protocol row shown and its checkbox tied to the button
        // state.
        if (isFirstWithdraw) {
            paymentProtocolLayout.setVisibility(View.VISIBLE);
            cbPaymentProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateBtnWithdrawEnabled();
                }
            });
            String protocolText = getString(R.string.agree_payment_protocol);
            // 书名号之间的协议名可点击
            int start = protocolText.indexOf("《");
            int end = protocolText.indexOf("》") + 1;
            // end adds one so the closing bracket is part of the clickable range; for "agree 《X》"
            // the link covers 《X》 including both brackets.
            tvPaymentProtocol.setClickableText(protocolText);
            tvPaymentProtocol.addClick(start, end, new LinkTextView.OnClickInLinkText() {
                @Override
                public void onLinkTextClick(String clickText, int index, Object data) {
                    gotoPaymentProtocol();
                }
            }, null, false, getResources().getColor(R.color.link_text_normal),
                getResources().getColor(R.color.link_text_pressed), getResources().getColor(R.color.link_bg),
                getResources().getColor(R.color.link_bg));
        } else {
            paymentProtocolLayout.setVisibility(View.GONE);
        }

        // isValidMoney tests the raw balance string, which keeps no currency sign; the sign is added
        // only to the displayed text further down. With no usable balance, the field and button are disabled and no
        // watcher is attached.
        if (!isValidMoney()) {
            etWithdrawMoney.setEnabled(false);
            btnWithdraw.setEnabled(false);
            tvWithdrawTipMsg.setVisibility(View.GONE);
        } else {
            // Normalizes what was typed, converts it to fen and schedules the debounced breakdown
            // request. Calling setText inside this callback fires the watcher again with the
            // corrected text.
            etWithdrawMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    String moneyContent = s.toString();
                    int length = moneyContent.length();
                    // Leading zeros are handled first. "05" becomes "5" with the cursor moved back
                    // one place, "00" collapses to "0", and "0." is left alone so decimals can
                    // still be typed.
                    if (length != 0) {
                        CharSequence charOne = moneyContent.subSequence(0, 1);
                        String one = charOne.toString();
                        if (one.equals("0")) {
                            if (length >= 2) {
                                CharSequence charTwo = moneyContent.subSequence(1, 2);
                                String two = charTwo.toString();
                                if (!two.equals(".")) {
                                    boolean two0 = two.equals("0");
                                    if (!two0) {
                                        // 去掉开头的0
                                        String resultMoneyContent = moneyContent.substring(1);
                                        etWithdrawMoney.setText(resultMoneyContent);
                                        etWithdrawMoney.setSelection(length - 1);
                                    } else {
                                        etWithdrawMoney.setText("0");
                                        etWithdrawMoney.setSelection(1);
                                    }
                                }
                            }
                        }

                        if (s.toString().contains(".")) {

                            // Keeps at most two digits after the first dot. For "12.345" the dot
                            // is at index 2, so 6 - 1 - 2 = 3 digits follow and the text is cut to
                            // "12.34".
                            if (s.length() - 1 - s.toString().indexOf(".") > 2) {

                                CharSequence temp = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 2 + 1);
                                etWithdrawMoney.setText(temp);
                                etWithdrawMoney.setSelection(temp.length());

                            }
                        }
                        // Recomputes withdrawMoney in fen and isInputValid from the current text
                        // before deciding whether to schedule a request.
                        checkWithdrawInput();
                        if (isInputValid) {
                            // The pending runnable is kept in the field's tag under its own id.
                            // Removing it before posting a new one means only the last edit within
                            // one second triggers a request.
                            Runnable r = (Runnable) etWithdrawMoney.getTag(R.id.et_withdraw_money);
                            etWithdrawMoney.removeCallbacks(r);
                            // createRunnable returns null when the amount exceeds the capped
                            // balance, is not positive, or equals the amount of the last applied
                            // breakdown; in those cases nothing new is posted.
                            r = createRunnable(withdrawMoney);
                            if (r != null) {
                                etWithdrawMoney.postDelayed(r, 1000L);
                                etWithdrawMoney.setTag(R.id.et_withdraw_money, r);
                            }
                        }

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Empty text or "0" clears the in-flight flag, re-evaluates the input, and
                    // hides the breakdown and the actual amount, since no request is scheduled for
                    // such values.
                    String value = s.toString();
                    if (value.equals("0") || TextUtils.isEmpty(value)) {
                        isRequestingWithdraw.set(false);
                        checkWithdrawInput();
                        withdrawInfoLayout.setVisibility(View.GONE);
                        tvActualMoney.setText("");
                    }
                }
            });
        }

        // The Done key fetches the breakdown for the current amount without starting a withdrawal.
        etWithdrawMoney.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    performRequestWithdrawInfo();
                    return true;
                }
                return false;
            }
        });
        etWithdrawMoney.requestFocus();

        String content;
        // A balance string such as "-12.00" is shown as "-¥12.00", with the sign moved in front of
        // the currency symbol; any other value just gets "¥" prefixed.
        if (totalDrawableMoney != null && totalDrawableMoney.contains("-")) {
            content = "-¥" + totalDrawableMoney.substring(1, totalDrawableMoney.length());
        } else {
            content = "¥" + totalDrawableMoney;
        }

        content = getString(R.string.money_total, content);
        tvTotalAccount.setText(content);
        // Starts the button in its inactive look.
        btnWithdraw.setTriggered(false);

    }

    /**
     * True when the balance string is non-empty, has no minus sign and is not exactly "0.00"; only
     * that exact text counts as zero.
     */
    private boolean isValidMoney() {
        return !StringUtil.isEmpty(totalDrawableMoney) && !"0.00".equals(totalDrawableMoney)
                && !totalDrawableMoney.contains("-");
    }

    /**
     * checkWithdrawInput sets this to true only for an amount above zero, and to false for empty
     * or unparsable text; a parsed amount of zero leaves the previous value.
     */
    boolean isInputValid;

    /**
     * Optional reminder from the Intent; when non-empty, withDrawConfirm shows it in a dialog
     * before the confirmation dialog.
     */
    String withdrawMsg;
    /**
     * Balance text in yuan from the Intent, used for the total line and by isValidMoney.
     */
    private String totalDrawableMoney;

    /**
     * Multiplier that turns yuan input into fen.
     */
    private final BigDecimal bdScale = BigDecimal.valueOf(100);

    // 提现以分为单位
    long withdrawMoney = 0;

    /**
     * Upper limit in fen for any entered amount, already clamped in onCreate.
     */
    private long withdrawAbleBalance = 0;

    /**
     * Uncapped balance in fen, only passed on to the detail screen.
     */
    private long totalBalance = 0;

    /**
     * Set when the balance was clamped; only read by withdrawAll to show the maximum toast.
     */
    private boolean isMax = false;

    /**
     * 检查输入金额的合法性
     */
    final void checkWithdrawInput() {
        // Reset first, so empty or unparsable input leaves withdrawMoney at 0, which
        // requestWithdrawInfo rejects with the zero-amount toast.
        withdrawMoney = 0;
        String input = etWithdrawMoney.getText().toString();
        boolean isError = false;
        if (TextUtils.isEmpty(input)) {
            isInputValid = false;
        } else {
            try {
                BigDecimal bdCurrent = BigDecimal.valueOf(Double.parseDouble(input));
                // Converts yuan to fen and truncates any remaining fraction, so "12.34" gives
                // 1234. BigDecimal.valueOf uses the double's shortest decimal text, so two-decimal
                // input multiplies exactly.
                withdrawMoney = bdCurrent.multiply(bdScale).longValue();
                if (withdrawMoney > 0) {
                    isInputValid = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isInputValid = false;
                isError = true;
            }
        }
        // Red marks only a parse failure, for example "." making parseDouble throw; an empty field
        // or a zero amount stays black.
        if (isError) {
            etWithdrawMoney.setTextColor(colorRed);
        } else {
            etWithdrawMoney.setTextColor(colorBlack);
        }

        updateBtnWithdrawEnabled();
    }

    /**
     * 提现按钮的状态
     */
    final void updateBtnWithdrawEnabled() {
        // The button looks active when the field has text and the protocol box is checked. The
        // actual checks happen in requestWithdrawInfo.
        btnWithdraw.setTriggered(!TextUtils.isEmpty(etWithdrawMoney.getText().toString()) && cbPaymentProtocol.isChecked());
    }

    @OnClick(R.id.button_back)
    private void close(View view) {
        finish();
    }

    /**
     * Opens identity verification to change the bank card, with the extra marking this as not the
     * first edit.
     */
    @OnClick(R.id.rl_bank_info)
    private void toModifyCardNumber(View view) {
        Intent intent = new Intent(this, VerifyIdentityActivity.class);
        intent.putExtra("extra_first_edit", false);
        startActivity(intent);
    }

    /**
     * Fills in the capped balance as yuan text. Setting the text runs the watcher, which schedules
     * the breakdown request as if the amount had been typed.
     */
    @OnClick(R.id.tv_withdraw_all)
    private void withdrawAll(View view) {
        if (isValidMoney()) {
            String value = AppUtil.transformCentToYuan(withdrawAbleBalance);
            etWithdrawMoney.setText(value);
            // 跳至内容末
            etWithdrawMoney.setSelection(value.length());
            if (isMax) {
                UIUtil.showToast(getString(R.string.withdraw_max_money));
            }
        } else {
            UIUtil.showToast(getString(R.string.withdraw_money_invalid));
        }
    }

    /**
     * Passes the uncapped balance, plus the deposit and actual strings from the Intent, to the
     * detail screen.
     */
    @OnClick(R.id.cash_detail)
    private void drawableDetail(View view) {
        Intent intent = new Intent(this, DrawableMoneyActivity.class);
        intent.putExtra("extra_money", totalBalance);
        intent.putExtra("deposit", deposit);
        intent.putExtra("actual", actual);
        startActivity(intent);
    }

    /**
     * Taps on the background or on the breakdown panel fetch the breakdown, but only while the
     * keyboard is attached to the amount field.
     */
    @OnClick(R.id.ll_container)
    private void clickContainer(View view) {
        performRequestWithdrawInfo();
    }

    @OnClick(R.id.ll_withdraw_info)
    private void clickInfoContainerLayout(View view) {
        performRequestWithdrawInfo();
    }

    /**
     * Opening the menu also hides the keyboard.
     */
    @OnClick(R.id.img_more)
    private void more(View v) {
        llMoreMenu.setVisibility(View.VISIBLE);
        SystemUtil.hideKeyboard(this, v);
    }

    final void gotoCommonQuestions() {
        WebViewActivity.launch(this, getString(R.string.withdraw_common_question), Globals.URL_COMMON_QUESTION);
    }

    final void gotoWithDrawHistory() {
        startActivity(new Intent(this, WithDrawHistoryCollectActivity.class));
    }

    final void gotoPaymentProtocol() {
        Intent intent = new Intent(this, PaymentProtocolActivity.class);
        intent.putExtra("title", getString(R.string.account_agreement));
        AppUtil.startActivityWithIntent(this, intent);
    }

    /**
     * Guard shared by the manual request path, the dialogs and the submission. While it is true,
     * requestWithdrawInfo does nothing and the amount field is disabled.
     */
    AtomicBoolean isRequestingWithdraw = new AtomicBoolean(false);

    /**
     * Updates the guard, refreshes the button look, and locks the field while a withdrawal is
     * being confirmed or sent.
     */
    final void setIsRequestingWithdraw(boolean isRequesting) {
        isRequestingWithdraw.set(isRequesting);
        updateBtnWithdrawEnabled();
        etWithdrawMoney.setEnabled(!isRequesting);
    }

    /**
     * 从输入提现金额到点击‘获取提现信息’
     */
    final void performRequestWithdrawInfo() {

        InputMethodManager inputMgr =
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only when the input method is bound to the amount field; otherwise nothing is
        // hidden and no request is made.
        if (inputMgr.isActive(etWithdrawMoney)) {
            inputMgr.hideSoftInputFromWindow(etWithdrawMoney.getWindowToken(), 0);
            // 焦点转移
            back.requestFocus();
            // Passes false, so the breakdown is fetched and shown but no confirmation dialog
            // follows.
            requestWithdrawInfo(false);
        }

    }

    /**
     * Validates the amount, then either fetches a fresh breakdown or reuses the last one; with
     * withdraw true, a success leads into withDrawConfirm. The checks run in this order: a request
     * in progress, a non-positive amount, an amount above the capped balance, an unchecked
     * protocol box on a first withdrawal, then whether a fetch is needed.
     */
    private void requestWithdrawInfo(final boolean withdraw) {
        // 保证只有在结束之后才能发送下一次请求
        LogUtil.d("------1-----");
        // A withdrawal already being confirmed or sent makes this call a no-op with no toast.
        if (isRequestingWithdraw.get()) {
            LogUtil.d("------2-----");
        } else
            // 金额小于等于0
            if (withdrawMoney <= 0) {
                UIUtil.showToast(R.string.withdraw_money_le_zero);
                // 金额大于最大提现金额
            } else if (withdrawMoney > withdrawAbleBalance) {
                // Equality with the cap means the balance was clamped in onCreate, so the message
                // names the maximum allowed amount rather than the balance.
                if (withdrawAbleBalance == 10000000L) {
                    UIUtil.showToast(getString(R.string.input_maxwithdraw_amount_overflow));
                } else {
                    UIUtil.showToast(getString(R.string.input_amount_overflow));
                }
            } else if (isFirstWithdraw && !cbPaymentProtocol.isChecked()) {
                UIUtil.showToast(R.string.check_payment_protocol);
            } else if (withdrawMoneyLast != withdrawMoney || withdrawInfo == null) {
                // A new manual fetch replaces an earlier manual one still pending; automatic
                // requests from RequestWithdrawInfoRunnable are tracked separately in
                // lastRequestRunnable.
                if (ctrlHttpTask != null) {
                    control.cancelTask(ctrlHttpTask);
                }
                // 使用请求时的withdrawMoney数值
                final long withdrawMoneyLocal = withdrawMoney;
                ctrlHttpTask = control.requestWithdrawMoney(String.valueOf(withdrawMoneyLocal),
                    new NetListener<DrawableMoneyBean>(WithdrawActivity.this) {

                        @Override
                        public void beforeResponse() {
                            LogUtil.d("beforeResponse");
                            // Only a fetch that leads into a withdrawal sets the guard; a plain
                            // fetch leaves the field editable.
                            if (withdraw) {
                                setIsRequestingWithdraw(true);
                            }
                            super.beforeResponse();
                        }

                        @Override
                        protected void onControlResponseOk(ResponseData<DrawableMoneyBean> rData) {
                            // withdrawInfo is filled before the dialogs read it, and
                            // withdrawMoneyLast then records the amount that requestWithdraw will
                            // submit.
                            handleSuccessReqWithdrawInfo(rData.getData());
                            // 记录请求时的金额
                            withdrawMoneyLast = withdrawMoneyLocal;
                            if (withdraw) {
                                withDrawConfirm(withdrawMsg, withdrawInfo);
                            }
                        }

                        @Override
                        protected void onControlResponseError(ResponseData<DrawableMoneyBean> rData) {
                            if (rData != null) {
                                UIUtil.showToast(rData.getDataMsg());
                            }
                            // On failure the guard is released so the button works again. On
                            // success it stays set until a dialog is cancelled or the submission
                            // finishes.
                            if (withdraw) {
                                setIsRequestingWithdraw(false);
                            }
                        }
                    });
            } else if (withdraw) {
                // 金额未变且已有提现信息，直接确认
                setIsRequestingWithdraw(true);
                // Reuses the breakdown already shown, because withdrawMoneyLast equals the current
                // amount.
                withDrawConfirm(withdrawMsg, withdrawInfo);
            }

    }

    /**
     * Data handed to the confirmation dialog. payee and bankInfo are fixed when the first
     * breakdown arrives; the other three fields are overwritten by each later response.
     */
    public static class WithdrawInfo {

        public final CharSequence payee;
        public final CharSequence bankInfo;
        /**
         * Amount string exactly as the server returned it for the request.
         */
        public String amountOfWithDraw;
        // 手续费
        public String fee;
        // 可提现
        public String withdrawAble;

        public WithdrawInfo(CharSequence payee, CharSequence bankInfo) {
            this.payee = payee;
            this.bankInfo = bankInfo;
        }
    }

    /**
     * Created on the first successful breakdown and reused afterwards. While it is null,
     * requestWithdrawInfo always fetches.
     */
    WithdrawInfo withdrawInfo;

    /**
     * Amount in fen of the last breakdown applied to the screen. Both request paths compare
     * against it to skip duplicates, and requestWithdraw sends it as the amount to withdraw.
     */
    long withdrawMoneyLast;

    /**
     * Applies a breakdown response to the views and to withdrawInfo; called from the manual fetch
     * and from the debounced runnable.
     */
    final void handleSuccessReqWithdrawInfo(DrawableMoneyBean data) {

        String requestMoney = data.getMoney();
        String serviceFee = data.getFee();
        String withdrawData = data.getDrawable();
        String rulesContent = data.getRulesOfFeeContent();
        List<DrawableMoneyLogBean> withdrawLogs = data.getList();
        if (withdrawInfo == null) {
            withdrawInfo = new WithdrawInfo(payee, bankInfo);
        }
        withdrawInfo.amountOfWithDraw = requestMoney;
        withdrawInfo.fee = serviceFee;
        withdrawInfo.withdrawAble = withdrawData;
        boolean shouldShowAdviceInfo = false;
        String amountOfWithDraw = String.format(getString(R.string.withdraw_amount_value), requestMoney);
        tvAmountOfWithdraw.setText(amountOfWithDraw);
        String feeContent = String.format(getString(R.string.transfer_fee_format_value), serviceFee);

        tvFee.setText(feeContent);

        int feeVal;
        try {
            // The fee text times 100, truncated to an int: "1.50" gives 150. Only a non-zero
            // result shows the fee rules and the line above them; unparsable text, or a fee below
            // 0.01, counts as zero and hides them.
            feeVal = (int) (Double.parseDouble(serviceFee) * 100);
        } catch (Exception e) {
            feeVal = 0;
            LogUtil.e(TAG, e);
        }
        tvRulesContent.setText(TextUtils.isEmpty(rulesContent) ? "" : rulesContent);
        // 服务费提现须知的View
        shouldShowAdviceInfo = feeVal != 0;

        feeRulesView.setVisibility(shouldShowAdviceInfo ? View.VISIBLE : View.GONE);
        lineAboveRules.setVisibility(shouldShowAdviceInfo ? View.VISIBLE : View.GONE);

        String withdrawAbleValue = String.format(getString(R.string.withdraw_amount_value), withdrawData);
        tvWithdrawAble.setText(withdrawAbleValue);
        // The actual-amount view shows the drawable value from the response; requestWithdraw later
        // passes this text to the completion screen.
        tvActualMoney.setText(withdrawData);

        // Each log entry becomes a line numbered from 1 with "、", giving the amount, a month-day
        // date, and either the interest text or 免息 when the entry's fee is not above zero.
        if (withdrawLogs != null && withdrawLogs.size() > 0) {
            SpannableStringBuilder enoughMsg = new SpannableStringBuilder();
            enoughMsg.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_small)),
                0, enoughMsg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int size = withdrawLogs.size();

            for (int i = 0; i < size; i++) {
                if (i > 0) {
                    enoughMsg.append('\n');
                }
                enoughMsg.append(String.valueOf(i + 1)).append('\u3001');
                enoughMsg.append(String.format("%1$s元(%2$s转入 %3$s）", withdrawLogs.get(i).getWithdrawMoney(),
                    TimeUtil.monthDayFormat.format(withdrawLogs.get(i).getDebitDate()),
                    Double.compare(withdrawLogs.get(i).getFeeYuan(), 0) > 0 ? String.format("需%s元利息", withdrawLogs.get(i)
                        .getFeeYuanDisplay()) : "免息"));
            }
            tvLogMsg.setText(enoughMsg);
            llLogMsg.setVisibility(View.VISIBLE);
        } else {
            tvLogMsg.setText("");
            llLogMsg.setVisibility(View.GONE);
        }
        // Shows the breakdown panel once a response arrives; afterTextChanged hides it again when
        // the field is cleared or set to "0".
        if (withdrawInfoLayout.getVisibility() != View.VISIBLE) {
            withdrawInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cardholder from the session, set in setData before any WithdrawInfo is created.
     */
    private String payee;

    /**
     * Withdraw button: fetches the breakdown if the amount changed, then runs the confirmation
     * dialogs.
     */
    @OnClick(R.id.tv_withdraw)
    private void withdraw(View view) {
        requestWithdrawInfo(true);
    }

    /**
     * 提现的确认，如果是拒绝了提现就要调用setIsRequestingWithdraw(false)
     */
    final void withDrawConfirm(String withdrawMsg, WithdrawInfo withdrawInfo) {

        // With a reminder message, its dialog comes first and confirming it opens the confirmation
        // dialog; without one, the confirmation dialog opens directly.
        if (!TextUtils.isEmpty(withdrawMsg)) {
            showRemindDialog(withdrawMsg, withdrawInfo);
        } else {
            showWithdrawInfoConfirmDialog(withdrawInfo);
        }

    }

    /**
     * 显示提示对話框
     */
    private void showRemindDialog(String withdrawMsg, final WithdrawInfo withdrawInfo) {
        WithImageDialogUtil.showConfirmInfoDialog(WithdrawActivity.this, withdrawMsg,
            new WithImageDialog.DialogCallback() {

                @Override
                public void confirmCallback(WithImageDialog dialog) {
                    // The reminder is dismissed before the confirmation dialog opens, so only one
                    // of them is on screen.
                    dialog.dismiss();
                    showWithdrawInfoConfirmDialog(withdrawInfo);
                }

                @Override
                public void cancelCallback(WithImageDialog dialog) {
                    // Cancelling ends the flow here, so the guard set earlier is released.
                    dialog.dismiss();
                    setIsRequestingWithdraw(false);
                }
            });
    }

    final void showWithdrawInfoConfirmDialog(WithdrawInfo withdrawInfo) {
        FullScreenDialogUtils
            .showWithdrawInfoConfirmDialog(
                WithdrawActivity.this,
                withdrawInfo,
                new FullScreenDialog.DialogCallback() {

                    @Override
                    public void confirmCallback(FullScreenDialog dialog) {
                        // Confirming submits the withdrawal; the guard stays set until
                        // requestWithdraw's onFinally.
                        requestWithdraw();
                    }

                    @Override
                    public void cancelCallback(FullScreenDialog dialog) {
                        setIsRequestingWithdraw(false);
                    }
                });
    }

    /**
     * Submits the amount of the last applied breakdown, not the field text. The guard is held from
     * beforeResponse until onFinally, and a success moves to the completion screen and closes this
     * one.
     */
    final void requestWithdraw() {
        long withdrawMoneyLocal = this.withdrawMoneyLast;
        control.requestWithdraw(String.valueOf(withdrawMoneyLocal),
            new NetListener<BaseBean>(WithdrawActivity.this) {

                @Override
                public void beforeResponse() {
                    setIsRequestingWithdraw(true);
                    super.beforeResponse();
                }

                @Override
                protected void onFinally(ResponseData<BaseBean> rData) {
                    setIsRequestingWithdraw(false);
                }

                @Override
                protected void onControlResponseOk(ResponseData<BaseBean> rData) {
                    // Passes the bank text and the displayed actual amount; finish removes this
                    // screen so going back does not return to it.
                    Intent i = new Intent(WithdrawActivity.this, WithdrawCompleteActivity.class);
                    i.putExtra("extra_bank", bankInfo.toString());
                    i.putExtra("extra_money", tvActualMoney.getText().toString());
                    startActivity(i);
                    finish();
                }
            });
    }

    /**
     * 根据输入生成自动请求提现的对应的Runnable 这里只需要判断提现金额大于0，并且不等于上次的金额
     */
    final RequestWithdrawInfoRunnable createRunnable(long withdrawMoney) {
        // Decides whether an edit should schedule an automatic breakdown fetch.
        RequestWithdrawInfoRunnable r = null;
        // For an amount above the capped balance, only a toast is shown and null is returned, so
        // no request is scheduled for that input.
        if (withdrawMoney > withdrawAbleBalance) {
            UIUtil.showToast(R.string.input_amount_overflow);
        } else if (withdrawMoney > 0) {
            if (withdrawMoney != withdrawMoneyLast) {
                r = new RequestWithdrawInfoRunnable(withdrawMoney);
            }
        }
        return r;
    }

    /**
     * One debounced breakdown fetch for a fixed amount. It drops itself once withdrawMoney has
     * moved on, so only the newest amount's response reaches the screen.
     */
    class RequestWithdrawInfoRunnable implements Runnable {

        /**
         * Amount in fen captured when the edit was made.
         */
        final long withdrawMoneyLocal;

        RequestWithdrawInfoRunnable(long withdrawMoneyLocal) {
            this.withdrawMoneyLocal = withdrawMoneyLocal;
        }

        /**
         * Task id from the controller, set when run starts the request; while it is null, cancel
         * does nothing.
         */
        private String ctrlTask;

        /**
         * 请求提现金额信息
         */
        @Override
        public void run() {
            // 如果已经变了就不做请求，可能是被其他的TASK 替代，也就是说只执行最新的
            if (withdrawMoneyLocal != withdrawMoney) {
                // Another edit changed the amount after this was posted, so a newer runnable owns
                // the request.
                return;
            }
            // Cancels the previous automatic request still in flight before this one becomes the
            // latest.
            if (lastRequestRunnable != null) {
                lastRequestRunnable.cancel();
            }
            lastRequestRunnable = this;
            // 使用本地变量进行判断，不再改变withdrawMoney
            ctrlTask = control.requestWithdrawMoney(String.valueOf(withdrawMoneyLocal), new NetListener<DrawableMoneyBean>
                (null) {

                // Checked again just before the response is handled: an amount that has changed,
                // or one that is already applied, cancels this task.
                @Override
                public void beforeResponse() {

                    // 如果输入框的值已经变了，直接取消
                    // 当且仅当和最后的值相等的时候才应该执行
                    if (withdrawMoneyLocal != withdrawMoney
                        || withdrawMoneyLocal == withdrawMoneyLast) {
                        RequestWithdrawInfoRunnable.this.cancel();
                    }
                }

                // Responses for a stale amount are dropped, and for an amount already applied the
                // default handling is skipped.
                @Override
                public void onControlResponse(ResponseData<DrawableMoneyBean> responseData) {
                    // 如果输入框的值已经变了，直接取消
                    if (withdrawMoneyLocal != withdrawMoney) {
                        return;
                    }
                    // 相等则不要重复处理
                    if (withdrawMoneyLocal != withdrawMoneyLast) {
                        super.onControlResponse(responseData);
                    }
                }

                @Override
                protected void onControlResponseOk(ResponseData<DrawableMoneyBean> rData) {
                    // Updates the screen first, then records the amount so a repeat of the same
                    // value is not fetched again.
                    handleSuccessReqWithdrawInfo(rData.getData());
                    withdrawMoneyLast = withdrawMoneyLocal;
                }

            });

        }

        /**
         * Cancels this runnable's network task if run has already started one.
         */
        public void cancel() {
            if (ctrlTask != null) {
                control.cancelTask(ctrlTask);
            }
        }

    }

    // 最近一次输入触发的自动请求
    RequestWithdrawInfoRunnable lastRequestRunnable;

    /**
     * Fetches the breakdown for the given amount only to read the amount without fee for the tip
     * text; the other response fields are ignored here.
     */
    private void requestDrawableMoney(String withdrawAbleMoney) {
        control.requestWithdrawMoney(withdrawAbleMoney,
            new NetListener<DrawableMoneyBean>(WithdrawActivity.this) {

                @Override
                protected void onControlResponseOk(ResponseData<DrawableMoneyBean> rData) {
                    String withdrawHandleAbleMoney = rData.getData().getMoneyWithoutFee();
                    // An empty value is shown as "0.00", and the prompt string is parsed as HTML.
                    String realMoney = TextUtils.isEmpty(withdrawHandleAbleMoney) ? "0.00" : withdrawHandleAbleMoney;
                    String tip = getString(R.string.prompt_message, realMoney);
                    tvWithdrawTipMsg.setText(Html.fromHtml(tip));
                }

            });
    }

}
