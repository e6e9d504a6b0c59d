/*
 * Screen for withdrawing money to the bank card stored in the session: it shows the card, reads an
 * amount typed in yuan and converts it to fen. After a one-second pause in typing, it asks the
 * server for the fee and withdrawable figures for that amount. A press of the withdraw button
 * reuses those figures if they belong to the current amount, or fetches them first. It then goes
 * through an optional reminder dialog and a confirm dialog before sending the withdraw request.
 * Shared state includes withdrawMoney (the parsed input), withdrawMoneyLast (the amount the shown
 * figures belong to), withdrawInfo and the isRequestingWithdraw flag. On success the amount in fen
 * is returned to the caller as the activity result.
 */
package com.nortevex.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.control.net.FinanceControl;
import com.nortevex.driver.control.net.NetListener;
import com.nortevex.driver.custom.CourseLeadBarView;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.model.Session;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.UIUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import com.nortevex.driver.util.TimeUtil;

/**
 * 提现
 *
 */
public class WithdrawActivity extends ActivityBase {

    /**
     * Amount input in yuan; each text change reparses it in checkWithdrawInput. The view's tag
     * under its own id holds the pending delayed request, so the next keystroke can remove it.
     */
    @ViewInject(R.id.et_withdraw_money)
    EditText etWithdrawMoney;


    @ViewInject(R.id.btn_withdraw)
    private Button btnWithdraw;

    @ViewInject(R.id.tv_bank_info)
    private TextView tvBankInfo;
    @ViewInject(R.id.withdraw_info_layout)
    private View withdrawInfoLayout;
    @ViewInject(R.id.tv_withdraw_tip_msg)
    private TextView tvWithdrawTipMsg;
    @ViewInject(R.id.tv_withdraw_money_label)
    private TextView tvWithdrawMoneyLabel;

    @ViewInject(R.id.payment_protocol_layout)
    private View paymentProtocolLayout;

    @ViewInject(R.id.cb_payment_protocol)
    private CheckBox cbPaymentProtocol;

    @ViewInject(R.id.tv_payment_protocol)
    private LinkTextView tvPaymentProtocol;

    /** 关闭图标*/
    @ViewInject(R.id.img_back_close)
    private View back;

    /**
     * True while a withdraw flow is open: fetching before confirm, dialogs showing, or the
     * withdraw request running. While it is set, the button and input are disabled and
     * requestWithdrawInfo returns at once.
     */
    private AtomicBoolean isRequestingWithdraw = new AtomicBoolean(false);

    /**
     * Bank name plus card tail, rebuilt on every resume and copied into each new WithdrawInfo.
     */
    private CharSequence bankInfo;

    private int colorBlack;
    private int colorRed;

    /**
     * Cardholder name from the session, or an empty string if none is stored.
     */
    private String payee;

    // 费用规则内容
    @ViewInject(R.id.fee_rules_content)
    private TextView tvRulesContent;

    @ViewInject(R.id.tv_amount_of_withdraw)
    private TextView tvAmountOfWithdraw;
    @ViewInject(R.id.withdraw_abled)
    private TextView tvWithdrawAble;
    @ViewInject(R.id.tv_fee)
    private TextView tvFee;
    @ViewInject(R.id.drawable_fee_rules_layout)
    private View feeRulesView;

    @ViewInject(R.id.drawable_log_view)
    private TextView tvLogMsg;

    // 提现确认弹出框内容描述
    WithdrawInfo withdrawInfo;

    /**
     * Created in onCreate, so every network call must come after it; onDestroy cancels all of its
     * tasks.
     */
    FinanceControl control;
    // 网络请求
    String ctrlHttpTask;

    // 输入的提现金额是否有效
    boolean isInputValid;

    /**
     * <pre>
     * 上次已请求过提现信息的金额. 分.
     * 金额更改前后不一样的时候，才重新请求服务器获取可提现金额.
     * </pre>
     */
    long withdrawMoneyLast;
    /** 输入的提现金额. 分.*/
    long withdrawMoney = 0;
    /** 提现的金额不能超过这个金额. 分. */
    private long withdrawAbleBalance = 0;
    /**
     * The delayed runnable that most recently sent a request; a newer runnable cancels this one's
     * task before sending its own.
     */
    RequestWithdrawInfoRunnable lastRequestRunnable;

    // 元转分
    private final BigDecimal bdScale = BigDecimal.valueOf(100);

    /**
     * Optional reminder text from the intent; when non-empty it is shown before the confirm
     * dialog.
     */
    String withdrawMsg;

    /**
     * Kept so onResume can detach the previous watcher; otherwise each resume would add another
     * and one keystroke would schedule several requests.
     */
    private TextWatcher moneyWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw2);
        LogUtil.d("onCreate");

        // Must follow setContentView so the annotated views exist to be bound.
        ViewUtils.inject(this);
        control = new FinanceControl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels outstanding requests started through this control when the screen is destroyed.
        control.cancelAllTasks();
    }

    @Override
    protected void onResume() {
        // All setup runs on every resume, so card data changed in another screen, such as the
        // card-edit screen, is read again.
        super.onResume();
        colorRed = res.getColor(R.color.red);
        colorBlack = res.getColor(R.color.text_main);
        payee = Session.getSessionString("cardholder", "");
        String bankCardnumber = Session.getSessionString(
            "bank_card_num", null);

        SpannableStringBuilder pbCardInfo = new SpannableStringBuilder(Session.getSessionString(
            "opening_bank", ""));
        pbCardInfo.setSpan(
            new AbsoluteSizeSpan(getResources()
                .getDimensionPixelSize(R.dimen.value_fs_label_normal)),
            0, pbCardInfo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The tail is added only when the card number has at least four characters; e.g.
        // "6222001234" appends "(", the tail label, "1234" and ")".
        if (!TextUtils.isEmpty(bankCardnumber)
            && bankCardnumber.length() >= 4) {
            pbCardInfo.append('(')
                .append(getString(R.string.label_bank_card_tail))
                .append(bankCardnumber.substring(bankCardnumber.length() - 4))
                .append(')');
        }

        bankInfo = pbCardInfo;
        // Clearing this makes the next withdraw press fetch again, because the reuse branch in
        // requestWithdrawInfo needs withdrawInfo to be non-null. Any new WithdrawInfo then carries
        // the fresh payee and bank text.
        withdrawInfo = null;

        tvBankInfo.setText(bankInfo);

        // 初次体现需要显示提现协议，否则隐藏
        boolean isFirstWithdraw = getIntent().getBooleanExtra("is_first_withdraw", true);

        withdrawMsg = getIntent().getStringExtra("withdraw_msg");

        // The extra defaults to true, so the protocol row is shown when the caller does not pass
        // it.
        if (isFirstWithdraw) {
            paymentProtocolLayout.setVisibility(View.VISIBLE);
            // Toggling the checkbox recomputes the button state, since a checked box is one of the
            // three conditions for enabling it.
            cbPaymentProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateBtnWithdrawEnabled();
                }
            });

            String withdrawProtocolName = getString(R.string.hint_withdraw_protocol_name);
            // 打开协议链接
            int startingIndex = withdrawProtocolName.indexOf("《");
            // The +1 makes the clickable range include the closing bracket. If the brackets are
            // missing, the start is -1 and the end is 0.
            int endingIndex = withdrawProtocolName.indexOf("》") + 1;
            tvPaymentProtocol.setClickableText(withdrawProtocolName);
            // The bracketed part of the text becomes a link that opens the protocol page with its
            // title.
            tvPaymentProtocol.addClick(startingIndex, endingIndex, new LinkTextView.OnClickInLinkText() {

                @Override
                public void onLinkTextClick(String str, int startingIndex, Object param) {
                    Intent intent = new Intent(WithdrawActivity.this, PaymentProtocolActivity.class);
                    intent.putExtra("title", getString(R.string.title_withdraw_protocol));
                    AppUtil.startActivityWithIntent(WithdrawActivity.this, intent);
                }
            }, null, false,
                getResources().getColor(R.color.clickable_text_link),
                getResources().getColor(2131427333),
                getResources().getColor(R.color.translucent),
                getResources().getColor(R.color.translucent));
        } else {
            // The checkbox is still part of updateBtnWithdrawEnabled when this row is hidden.
            paymentProtocolLayout.setVisibility(View.GONE);
        }

        // The balance is in fen and defaults to 0. It is capped at 10,000,000 fen, so e.g.
        // 12,000,000 becomes 10,000,000. The cap value is checked again later to choose the
        // alternate over-limit message.
        withdrawAbleBalance = getIntent().getLongExtra(
            "withdrawable_fen", 0);
        if (withdrawAbleBalance >= 10000000L) {
            withdrawAbleBalance = 10000000L;
        }
        String withdrawMoneyWithoutFee = getIntent().getStringExtra(
            "withdraw_money_without_fee");
        // 填充输入提示内容，便于给动态字符串加颜色
        SpannableStringBuilder pbTip = new SpannableStringBuilder();
        pbTip.append(getString(R.string.hint_drawable_money));
        // Records where the amount starts, so the red span covers only the amount text and not the
        // label before it or the text appended after it.
        int startIndex = pbTip.length();
        pbTip.append(AppUtil.transformCentToYuan(withdrawAbleBalance));
        pbTip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)),
            startIndex, pbTip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        pbTip.append(String.format(getString(R.string.tip_drawable_money), withdrawMoneyWithoutFee));
        tvWithdrawTipMsg.setText(pbTip);

        // Detaches the watcher added by the previous resume before a new one is created.
        if (moneyWatcher != null) {
            etWithdrawMoney.removeTextChangedListener(moneyWatcher);
        }
        moneyWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reparses first, so withdrawMoney and isInputValid match the new text before any
                // scheduling decision.
                checkWithdrawInput();

                if (isInputValid) {
                    // Debounce: the previously posted runnable is removed and a new one is posted
                    // with a 1000 ms delay. Typing "1", "12", "120" quickly leaves only the
                    // 12,000-fen runnable to run.
                    etWithdrawMoney.removeCallbacks((Runnable) etWithdrawMoney.getTag(R.id.et_withdraw_money));
                    RequestWithdrawInfoRunnable requestWithdrawInfoRunnable = createRunnable(withdrawMoney);
                    if (requestWithdrawInfoRunnable != null) {
                        etWithdrawMoney.postDelayed(requestWithdrawInfoRunnable,
                            1000L);
                        etWithdrawMoney.setTag(R.id.et_withdraw_money, requestWithdrawInfoRunnable);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etWithdrawMoney.addTextChangedListener(moneyWatcher);

        etWithdrawMoney.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key acts like tapping the tip or info area: it hides the keyboard and
                // fetches figures without withdrawing.
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    performRequestWithdrawInfo();
                    return true;
                }

                return false;
            }
        });

        etWithdrawMoney.requestFocus();

        // 显示教学视频banner
        if (SPStoreUtil.getInstance().getBoolean("is_inwhitelist_of_withdraw", false)
            && SPStoreUtil.getInstance().getBoolean("is_show_withdraw_course_in_withdrawactivity", true)) {
            // Reached only when the whitelist flag is true and the show flag, which defaults to
            // true, has not been cleared.
            CourseLeadBarView courseBar =
                (CourseLeadBarView) this.findViewById(R.id.course_block);
            courseBar.setCourseImageResource(R.drawable.bg_course_of_draw);
            courseBar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppUtil.lauchCourseOfWithdrawActivity(v.getContext());
                }
            });

            courseBar.setVisibility(View.VISIBLE);
            // Closing the banner stores false, so the banner stays hidden on later resumes too.
            courseBar.setOnBannerCloseListener(new CourseLeadBarView.OnBannerCloseListener() {

                @Override
                public void onBannerClose(View v) {
                    // 如果点了X按钮, 则认为该用户不想要看这个视频.
                    SPStoreUtil.getInstance().putBoolean(
                        "is_show_withdraw_course_in_withdrawactivity", false);
                }
            });
        }
    }

    /**
     * 检查提现金额的合法性
     */
    final void checkWithdrawInput() {
        // 是否输入无效
        boolean errorFlag = false;
        // Reset first so that empty or unparsable text leaves the amount at 0. The delayed
        // runnables and requestWithdrawInfo treat 0 as no amount.
        withdrawMoney = 0;
        String tempAmount = etWithdrawMoney.getText().toString();
        if (TextUtils.isEmpty(tempAmount)) {
            isInputValid = false;
        } else {
            try {
                // The text is parsed as a double, then multiplied by 100 and truncated. E.g.
                // "12.345" gives 1234 fen and "1e2" gives 10,000 fen. Negative or zero results
                // parse fine but count as invalid.
                withdrawMoney = BigDecimal.valueOf(Double.parseDouble(tempAmount))
                        .multiply(bdScale).longValue();
                if (withdrawMoney > 0) {
                    isInputValid = true;
                } else {
                    isInputValid = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorFlag = true;
                isInputValid = false;
            }
        }

        // Red is used only for text that fails to parse; empty or non-positive input is invalid
        // but stays black.
        if (errorFlag) {
            tvWithdrawMoneyLabel.setTextColor(colorRed);
            etWithdrawMoney.setTextColor(colorRed);
        } else {
            tvWithdrawMoneyLabel.setTextColor(colorBlack);
            etWithdrawMoney.setTextColor(colorBlack);
        }

        updateBtnWithdrawEnabled();
    }

    final void updateBtnWithdrawEnabled() {
        // Enabled only when the input is positive, the protocol box is checked and no withdraw
        // flow is in progress.
        btnWithdraw.setEnabled(isInputValid
            && cbPaymentProtocol.isChecked()
            && !isRequestingWithdraw.get());
    }

    @OnClick(R.id.img_back_close)
    private void close(View v) {
        finish();
    }

    /**
     * 修改银行卡
     */
    @OnClick(R.id.tv_modify_card_number)
    private void toModifyCardNumber(View v) {
        AppUtil.startActivity(this, VerifyIdentityActivity.class);
    }

    /**
     * 请求提现信息.
     */
    @OnClick(R.id.ll_tip)
    private void clickContainer(View v) {
        performRequestWithdrawInfo();
    }

    @OnClick(R.id.ll_info_container_layout)
    private void clickInfoContainerLayout(View v) {
        performRequestWithdrawInfo();
    }

    final void setIsRequestingWithdraw(boolean isRequesting) {
        // The flag, button state and input field change together; locking the input keeps
        // withdrawMoney fixed while a withdraw flow is open.
        isRequestingWithdraw.set(isRequesting);
        updateBtnWithdrawEnabled();
        etWithdrawMoney.setEnabled(!isRequesting);
    }

    final void performRequestWithdrawInfo() {
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Acts only while the keyboard is active for the amount field; tapping when it is already
        // hidden does nothing. Moving focus to the close icon takes focus off the input.
        if (manager.isActive(etWithdrawMoney)) {
            manager.hideSoftInputFromWindow(etWithdrawMoney.getWindowToken(), 0);
            back.requestFocus();
            requestWithdrawInfo(false);
        }
    }

    /**
     * 请求提现信息.
     *
     * @param withdraw 需要发起提现
     */
    private void requestWithdrawInfo(final boolean withdraw) {
        LogUtil.d("------1-----");
        // Checks run in order: busy, then zero amount (toast), then over the limit (dialog). If
        // the cached figures match the current amount, the fetch is skipped and a withdraw press
        // goes straight to the confirmation dialogs.
        if (isRequestingWithdraw.get()) {
            LogUtil.d("------2-----");
            return;
        } else if (withdrawMoney <= 0) {
            UIUtil.showToast(R.string.hint_drawable_zero);
            return;
        } else if (withdrawMoney > withdrawAbleBalance) {
            // The message depends on whether the balance hit the cap; a balance capped at
            // 10,000,000 fen shows the second variant.
            final InfoDialog infoDialog =
                DialogUtil.showConfirmInfoDialog(
                    WithdrawActivity.this,
                    null,
                    withdrawAbleBalance == 10000000L ? getString(R.string.tip_too_much_money_to_withdraw2)
                        : getString(R.string.tip_too_much_money_to_withdraw),
                    getString(R.string.known));
            infoDialog.setCanceledOnTouchOutside(true);
            return;
        } else if (withdrawMoneyLast == withdrawMoney
            && withdrawInfo != null) {
            if (withdraw) {
                setIsRequestingWithdraw(true);
                withDrawConfirm(withdrawMsg, withdrawInfo);
            }
            return;
        }

        // Drops the previous direct fetch, so only the latest one can update the screen.
        if (ctrlHttpTask != null) {
            control.cancelTask(ctrlHttpTask);
        }
        // A local copy is used because the user can keep typing during an info-only fetch;
        // withdrawMoneyLast must record the amount that was actually sent.
        final long withdrawMoney = this.withdrawMoney;
        ctrlHttpTask = control.requestWithdrawMoney(
            String.valueOf(withdrawMoney),
            new NetListener<DrawableMoneyBean>(
                WithdrawActivity.this) {

                @Override
                public void beforeResponse() {
                    LogUtil.d("beforeResponse");
                    // 如果要直接发起提现
                    if (withdraw) {
                        // The lock is taken only for withdraw presses; info-only fetches leave the
                        // input editable.
                        setIsRequestingWithdraw(true);
                    }
                    super.beforeResponse();
                }

                @Override
                protected void onControlResponseOk(
                    ResponseData<DrawableMoneyBean> response) {
                    handleSuccessReqWithdrawInfo(response.getData());
                    // Set after the figures are displayed, marking them as belonging to this
                    // amount; both createRunnable and the reuse branch compare against it.
                    withdrawMoneyLast = withdrawMoney;
                    // 如果要直接发起提现
                    if (withdraw) {
                        withDrawConfirm(withdrawMsg, withdrawInfo);
                    }
                }

                @Override
                protected void onControlResponseError(ResponseData<DrawableMoneyBean> response) {
                    if (response != null) {
                        UIUtil.showToast(response.getDataMsg());
                    }
                    // 如果要直接发起提现
                    if (withdraw) {
                        // Releases the lock taken in beforeResponse, so the user can try again
                        // after a failed fetch.
                        setIsRequestingWithdraw(false);
                    }
                }
            }
            );
    }

    final void handleSuccessReqWithdrawInfo(DrawableMoneyBean info) {
        String amountOfWithDraw = info.getMoney();
        String fee = info.getFee();
        String withdrawAble = info.getDrawable();
        String feeRules = info.getRulesOfFeeContent();
        List<DrawableMoneyLogBean> logList = info.getList();

        // Created lazily with the payee and bank text current at that time. The three amount
        // strings are overwritten on every response.
        if (withdrawInfo == null) {
            withdrawInfo = new WithdrawInfo(payee, bankInfo);
        }
        withdrawInfo.amountOfWithDraw = amountOfWithDraw;
        withdrawInfo.fee = fee;
        withdrawInfo.withdrawAble = withdrawAble;

        // 显示费用信息
        tvAmountOfWithdraw.setText(String.format(getString(
                R.string.content_of_amount_withdraw), amountOfWithDraw));
        // The fee is shown with a leading minus and the yuan unit, as a deduction.
        tvFee.setText(String.format("-%1$s%2$s",
                fee,
                getString(R.string.yuan)));

        boolean hasFee = false;
        try {
            // Converts the fee to fen by truncation: "2.50" gives 250 and shows the fee rules,
            // "0.00" gives 0 and hides them. An unparsable fee leaves hasFee false.
            int iFenFee = (int) (Double.parseDouble(fee) * 100);
            hasFee = (iFenFee != 0);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }

        tvRulesContent.setText(TextUtils.isEmpty(feeRules) ? "" : feeRules);

        feeRulesView.setVisibility(hasFee ? View.VISIBLE : View.GONE);
        tvWithdrawAble.setText(withdrawAble);
        // Each log entry becomes a numbered line with the amount, the month and day of the debit
        // date, and either an interest note with the fee or the interest-free text. The interest
        // note is used only when getFeeYuan is above 0.
        if (logList != null && logList.size() > 0) {
            SpannableStringBuilder sb = new SpannableStringBuilder(
                    getString(R.string.drawable_logs));
            // The span is inclusive-exclusive, so text appended at the end falls outside it; only
            // the heading gets the small size.
            sb.setSpan(
                    new AbsoluteSizeSpan(getResources()
                            .getDimensionPixelSize(
                                    R.dimen.value_fs_value_small)),
                    0, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            for (int i = 0, j = logList.size(); i < j; i++) {
                // 1、300.00元（10:04转入 免息）
                sb.append('\n').append(String.valueOf(i + 1)).append('、');
                sb.append(String.format("%1$s元(%2$s转入 %3$s）",

                /* 提现金额(元)、提现日期、利息描述 */
                logList.get(i).getWithdrawMoney(),
                        TimeUtil.monthDayFormat
                                .format(logList.get(i)
                                        .getDebitDate()),
                        Double.compare(logList.get(i)
                                .getFeeYuan(), 0d) > 0 ? String.format("需%s元利息", logList
                                .get(i).getFeeYuanDisplay())
                                : "免息"));
            }
            tvLogMsg.setText(sb);
        } else {
            tvLogMsg.setText("");
        }
        // The info panel starts hidden and is revealed by the first successful response.
        if (withdrawInfoLayout.getVisibility() != View.VISIBLE) {
            withdrawInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击提现
     */
    @OnClick(R.id.btn_withdraw)
    private void withdraw(View v) {
        // The withdraw button goes through the same checks and cache as a fetch, with withdraw set
        // so the confirm flow follows.
        requestWithdrawInfo(true);
    }

    final void withDrawConfirm(String msg, final WithdrawInfo withDrawInfo) {
        // With a reminder message, the reminder dialog comes first; otherwise the confirm dialog
        // opens directly.
        if (!TextUtils.isEmpty(msg)) {
            showRemindDialog(msg, withDrawInfo);
        } else {
            showWithdrawInfoConfirmDialog(withDrawInfo);
        }
    }

    private void showRemindDialog(String msg, final WithdrawInfo withDrawInfo) {
        DialogUtil.showConfirmInfoDialog(WithdrawActivity.this,
                msg, new InfoDialog.DialogCallback() {

                    @Override
                    public void confirmCallback(InfoDialog dialog) {
                        // Confirming the reminder moves on to the confirm dialog with the lock
                        // still held.
                        dialog.dismiss();
                        showWithdrawInfoConfirmDialog(withDrawInfo);
                    }

                    @Override
                    public void cancelCallback(InfoDialog dialog) {
                        dialog.dismiss();
                        // Cancelling releases the lock taken in requestWithdrawInfo and re-enables
                        // the input.
                        setIsRequestingWithdraw(false);
                    }
                });
    }

    /**
     * 展示提现信息确认弹出框
     *
     * @param withDrawInfo 提现信息
     */
    final void showWithdrawInfoConfirmDialog(final WithdrawInfo withDrawInfo) {
        DialogUtil.showWithdrawInfoConfirmDialog(WithdrawActivity.this,
                withDrawInfo, new InfoDialog.InfoDialogCallback() {

                    @Override
                    public void confirmCallback(InfoDialog dialog) {
                        // The lock stays held into requestWithdraw, which releases it in
                        // onFinally.
                        requestWithdraw();
                    }

                    @Override
                    public void cancelCallback(InfoDialog dialog) {
                        // Cancelling releases the lock before the base cancel handling runs.
                        setIsRequestingWithdraw(false);
                        super.cancelCallback(dialog);
                    }
                });
    }

    /**
     * 提现
     */
    final void requestWithdraw() {
        // Sends withdrawMoneyLast, the amount whose figures the user just confirmed, not the
        // current text of the field.
        final long withdrawMoney = this.withdrawMoneyLast;
        control.requestWithdraw(
                String.valueOf(withdrawMoney),
                new NetListener<BaseBean>(
                        WithdrawActivity.this) {

                    @Override
                    public void beforeResponse() {
                        // Sets the lock again before the request goes out; onFinally clears it
                        // whatever the outcome.
                        setIsRequestingWithdraw(true);
                        super.beforeResponse();
                    }

                    @Override
                    protected void onFinally(ResponseData<BaseBean> response) {
                        setIsRequestingWithdraw(false);
                    }

                    @Override
                    protected void onControlResponseOk(ResponseData<BaseBean> response) {
                        DialogUtil.showWithdrawSuccessDialog(WithdrawActivity.this,
                            new InfoDialog.InfoDialogCallback() {

                                @Override
                                public void confirmCallback(InfoDialog dialog) {
                                    Intent rntIntent = new Intent();
                                    // 返回提现金额，单位分
                                    rntIntent.putExtra("withdraw_money", withdrawMoney);
                                    setResult(RESULT_OK, rntIntent);
                                    finish();
                                }
                            });
                    }
                });
    }

    final RequestWithdrawInfoRunnable createRunnable(long withdrawMoney) {
        // An amount over the limit shows a toast on each such keystroke and schedules nothing. The
        // amount whose figures are already shown also returns null, so no duplicate request is
        // made. E.g. with a balance of 5000 fen, typing 60 yuan (6000 fen) gives a toast.
        if (withdrawMoney > withdrawAbleBalance) {
            UIUtil.showToast(R.string.tip_too_much_money_to_withdraw);
        } else if (withdrawMoney > 0 && withdrawMoney != withdrawMoneyLast) {
            return new RequestWithdrawInfoRunnable(this, withdrawMoney);
        }
        return null;
    }

    /**
     * Runs on the main thread through postDelayed and holds the one amount it was created for. It
     * keeps its own task id so a newer runnable can cancel it.
     */
    static class RequestWithdrawInfoRunnable implements Runnable {

        final long withdrawMoneyLocal;

        final WithdrawActivity activity;
        private String ctrlTask;


        RequestWithdrawInfoRunnable(WithdrawActivity activity,
            long withdrawMoney) {
            this.activity = activity;
            this.withdrawMoneyLocal = withdrawMoney;
        }

        @Override
        public void run() {
            // Runs only if the input still equals its amount. Stale runnables exit here, including
            // those left pending after the input turned invalid and withdrawMoney dropped to 0.
            if (withdrawMoneyLocal == activity.withdrawMoney) {
                if (activity.lastRequestRunnable != null) {
                    activity.lastRequestRunnable.cancel();
                }
                activity.lastRequestRunnable = this;
                ctrlTask = activity.control.requestWithdrawMoney(
                    String.valueOf(withdrawMoneyLocal),
                    new NetListener<DrawableMoneyBean>(null) {

                        @Override
                        public void beforeResponse() {
                            // Cancels its own task if the input has changed or the figures already
                            // cover this amount, e.g. when a Done-key fetch finished first.
                            if (withdrawMoneyLocal != activity.withdrawMoney
                                || withdrawMoneyLocal == activity.withdrawMoneyLast) {
                                RequestWithdrawInfoRunnable.this.cancel();
                            }
                        }

                        @Override
                        public void onControlResponse(
                            ResponseData<DrawableMoneyBean> response) {
                            // 在发送请求期间，用户更改过余额了
                            if (withdrawMoneyLocal != activity.withdrawMoney
                                || withdrawMoneyLocal == activity.withdrawMoneyLast) {
                            } else {
                                // The response goes to the base handling only if the amount is
                                // still current and not already shown; otherwise it is dropped.
                                super.onControlResponse(response);
                            }
                        }

                        @Override
                        protected void onControlResponseOk(
                            ResponseData<DrawableMoneyBean> response) {
                            activity.handleSuccessReqWithdrawInfo(response.getData());
                            // Records the amount the displayed figures belong to, just as the
                            // direct fetch does.
                            activity.withdrawMoneyLast = withdrawMoneyLocal;
                        }
                    });
            }
        }

        public void cancel() {
            // Does nothing if run has not sent a request yet, because the task id is still null.
            if (ctrlTask != null) {
                activity.control.cancelTask(ctrlTask);
            }
        }
    }

    /**
     * 提现信息
     */
    public static class WithdrawInfo {

        /**
         * Payee and bank text are fixed at creation. The amount, fee and withdrawable strings are
         * refreshed on every successful fetch and passed to the confirm dialog.
         */
        public WithdrawInfo(CharSequence payee, CharSequence bankInfo) {
            this.payee = payee;
            this.bankInfo = bankInfo;
        }

        public final CharSequence payee;
        public final CharSequence bankInfo;
        public String amountOfWithDraw;
        public String fee;
        public String withdrawAble;

    }

}
