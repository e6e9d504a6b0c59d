/*
 * Screen for binding or changing the driver's bank card. It fills the form from Session values,
 * regroups the card number into blocks of four as the user types, and asks FinanceControl for the
 * bank name once 8 digits are known. The save button looks enabled or dimmed by whether the fields
 * hold text. Save checks the fields in a fixed order, asks for confirmation, then submits them
 * with the captcha from the starting Intent. On success it writes them back to Session and
 * finishes. Keyboard show and hide events collapse and expand the recommendation panel by
 * animating its height.
 */
package com.nortevex.driver.ui.income;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.BankCardBean;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.common.widget.LinearLayoutView;
import com.nortevex.driver.common.widget.LinearLayoutView.IKeyboardListener;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.common.widget.selectpage.CommSelectCityActivity;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;

import com.calterel.android.netframework.ResponseData;

import java.util.HashMap;
import java.util.regex.Matcher;

/**
 *
 * 绑定银行卡页 也包括修改银行卡
 *
 *
 */
public class ModifyBankInfoActivity extends ActivityBase implements TextWatcher, IKeyboardListener {

    /**
     * Value of the "from" extra that stops a first-time submission from opening BankCardActivity
     * after it finishes.
     */
    public static int FROM_BANKCARD = 1;

    @ViewInject(R.id.btn_save)
    private TouchEffectButton btnSave;
    @ViewInject(R.id.cardholder_name)
    private EditText cardHolderNameEdit;
    @ViewInject(R.id.bank_number)
    private EditText cardNumberEdit;
    @ViewInject(R.id.tv_bank_city)
    private TextView bankCityView;
    @ViewInject(R.id.bank_name)
    TextView bankNameEdit;
    @ViewInject(R.id.ll_bank_info)
    private LinearLayoutView llBankInfo;
    @ViewInject(R.id.ll_recommend)
    private LinearLayout llRecommend;
    @ViewInject(R.id.tv_recommend)
    private TextView tvRecommend;

    /**
     * Re-read from the bank name view in the card-number watcher and in save; the value saved is
     * the one submitted.
     */
    String bankName = "";
    /**
     * Taken unchanged from the "captcha" extra and sent with the submission; it is null when the
     * extra is absent.
     */
    private String verifyCode = "";
    private String bankProvince = "";
    private String bankCity = "";
    private String bankCardNumber = "";
    private String cardHolderName = "";
    /**
     * The picker result is held here and applies to bankProvince/bankCity only when save runs and
     * both values are non-empty.
     */
    private String newBankProvince = "";
    private String newBankCity = "";
    /**
     * The card-number watcher compares this with the first 8 digits to decide whether a new bank
     * lookup is needed.
     */
    private String lookupPrefix = ""; // 最近一次查询银行所用的卡号前 8 位

    boolean isFirstEdit = false; // 是否是用户第一次输入银行信息
    private FinanceControl control;

    private int duration = 400; // 消失出现动画时间
    /**
     * Starts false, so the first keyboard-hidden event only arms this flag and does not expand the
     * panel.
     */
    private boolean executeDownAnimation; // 是否执行向下动画
    /**
     * True while the panel may collapse; cleared after a collapse so repeated keyboard-shown
     * events do not animate again.
     */
    private boolean executeUpAnimation = true; // 是否执行向上动画
    /**
     * Fixed pixel height of the recommendation panel, and the full-size end of both height
     * animations.
     */
    private int recommendTvHeight; // 推荐 view 高度
    int from = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_bank_info);
        ViewUtils.inject(this);
        initView();
        // initView has already put the stored card number into its field before the formatting
        // watcher is attached below, so it shows as stored and no lookup runs on load.
        control = new FinanceControl();

        bankCardNumber = Session.getSessionString("bank_card_num", "");
        // Seeding the prefix from the stored number means editing past 8 digits with the same
        // prefix and a shown name skips the lookup; for example "6222021234567890" gives
        // "62220212".
        lookupPrefix = bankCardNumber.length() >= 8 ? bankCardNumber.substring(0, 8) : "";

        Intent intent = getIntent();
        isFirstEdit = intent.getBooleanExtra("extra_first_edit", false);
        verifyCode = intent.getStringExtra("captcha");
        from = intent.getIntExtra("from", 0);
        // 设置 推荐 view 背景为锯齿状
        UIUtil.setViewBgSawtoothWave(llRecommend);

        // 请注意，需要在初始化界面后调用
        recommendTvHeight = UIUtil.dip2px(100);
        // dip2px converts 100 dp to pixels for this screen's density.
        LogUtil.d("recommendTvHeight = " + recommendTvHeight);
        // 设置 LinearLayout 布局参数
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llRecommend.getLayoutParams();
        // Fixing the height here gives the animations an exact start and end value.
        params.height = recommendTvHeight;
        llRecommend.setLayoutParams(params);

        // 给银行卡号添加空格
        bankCardNumAddSpace(cardNumberEdit);
        setSaveButtonStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending through control, both bank lookups and the submission.
        this.control.cancelAllTasks();
    }

    /**
     * 给银行卡号添加空格
     *
     */
    public void bankCardNumAddSpace(final EditText ed) {

        // The watcher runs on every edit. Between the three callbacks, buffer carries the new text
        // and isChanged marks whether afterTextChanged should regroup it.
        ed.addTextChangedListener(new TextWatcher() {

            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            int location = 0; // 记录光标的位置
            int spaceNumberB = 0; // 记录 beforeTextchanged 空格个数
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();

            // Records the old length and how many spaces the old text held, so afterTextChanged
            // can shift the cursor by the number of spaces added.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                spaceNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        spaceNumberB++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                onTextLength = s.length();
                buffer.append(s.toString());
                // Regrouping is skipped when the length did not change, when there are 3 or fewer
                // characters, or when isChanged is already true. The last case is the nested call
                // caused by setText in afterTextChanged, which clears the flag and so stops a
                // loop.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Digits only; every length test below counts digits, not the spaces shown.
                String cardNumber = s.toString().trim().replace(" ", "");
                bankName = bankNameEdit.getText().toString();

                // The lookup runs at exactly 8 digits. Below 8 the bank name is cleared. Above 8
                // it runs when no name is shown yet or the first 8 digits differ from the last
                // lookup, for example after a paste that jumps past 8 digits.
                if (cardNumber.length() == 8) {
                    // 当用户输入到 第 8 、 9 位卡号时，自动读取并显示银行卡所属 银行
                    lookupPrefix = cardNumber;
                    getBankByCardNumber(cardNumber);
                } else if (cardNumber.length() < 8) {
                    // Fewer than 8 digits cannot identify the bank, so a shown name is cleared.
                    if (!TextUtils.isEmpty(bankName)) {
                        bankNameEdit.setText("");
                    }
                } else if (cardNumber.length() > 8) {
                    String prefix = cardNumber.substring(0, 8);
                    if (TextUtils.isEmpty(bankName) || !prefix.equals(lookupPrefix)) {
                        // A name from an old prefix is cleared before the new lookup, so a stale
                        // bank never stays shown.
                        if (!TextUtils.isEmpty(bankName)) {
                            bankNameEdit.setText("");
                        }
                        lookupPrefix = prefix;
                        getBankByCardNumber(cardNumber);
                    }
                }

                if (isChanged) {
                    // Cursor position in the new text, taken before the text is replaced.
                    location = ed.getSelectionEnd();
                    int index = 0;
                    // Spaces are removed first so the regrouping starts from bare digits.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    int spaceNumberA = 0; // 记录 ontextChanged 空格个数
                    index = 0;
                    while (index < buffer.length()) {
                        // Indices count the spaces already inserted, so 4, 9, 14 and 19 fall after
                        // every fourth digit. For "123456789" a space goes in at 4, giving "1234
                        // 56789", then at 9, giving "1234 5678 9". An 8-digit number gets no
                        // trailing space.
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            spaceNumberA++;
                        }
                        index++;
                    }

                    // Moves the cursor past added spaces. Typing a fifth digit after "1234" gives
                    // "1234 5" with one space where there was none, so the cursor goes from 5 to
                    // 6. When spaces decrease the cursor is left as is.
                    if (spaceNumberA > spaceNumberB) {
                        location += (spaceNumberA - spaceNumberB);
                    }
                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Keeps the cursor within the new text before Selection.setSelection uses it.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }
                    // setText re-enters this watcher while isChanged is still true, so the nested
                    // pass skips regrouping.
                    ed.setText(str);
                    Selection.setSelection(ed.getText(), location);
                    isChanged = false;
                    // The card-number field has no watcher registered on the activity itself, so
                    // the button state is refreshed here.
                    setSaveButtonStatus();
                }
            }
        });
    }

    @Override
    public void initView() {
        // Loads the saved bank details into the fields; the Session keys match the ones
        // saveToNative writes.
        cardHolderName = Session.getSessionString("cardholder", "");
        bankCardNumber = Session.getSessionString("bank_card_num", "");
        bankName = Session.getSessionString("opening_bank", "");
        bankProvince = Session.getSessionString("bank_pr", "");
        bankCity = Session.getSessionString("bank_city", "");

        cardHolderNameEdit.setText(cardHolderName);
        cardNumberEdit.setText(bankCardNumber);
        bankNameEdit.setText(bankName);
        // 给银行所在地赋值
        bankCityView.setText(AppUtil.getBankProvinceCity(bankProvince, bankCity));

        // Edits to these three views refresh the save button through the activity's
        // afterTextChanged.
        cardHolderNameEdit.addTextChangedListener(this);
        bankNameEdit.addTextChangedListener(this);
        bankCityView.addTextChangedListener(this);

        // Keyboard show and hide events from this layout arrive in stateChange.
        llBankInfo.setKeyboardListener(this);
        tvRecommend.setText(Html.fromHtml(getString(R.string.recommend_bankcard_info)));
        setSaveButtonStatus();
    }

    @OnClick(R.id.iv_close)
    public void closeActivity(View v) {
        finish();
    }

    /**
     * 跳转到选择银行省/市/县界面
     *
     * @param view .
     */
    @OnClick(R.id.tv_bank_city)
    public void selectBankCity(View view) {
        Intent intent = new Intent(this, CommSelectCityActivity.class);
        // The result is handled in onActivityResult, which only acts on request code 0.
        intent.putExtra("page_type", 8);
        intent.putExtra("from", "bank");
        AppUtil.startActivityForResultWithIntent(this, intent);
    }

    /**
     * 保存修改后的银行卡信息
     *
     * @param v .
     */
    @OnClick(R.id.btn_save)
    public void save(View v) {
        // Checks run in order and stop at the first failure with a toast: holder name empty, not
        // matching the pattern, or not 2 to 5 characters. Then card number empty or not 16 to 19
        // digits, then bank name empty, then location missing.
        cardHolderName = cardHolderNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(cardHolderName)) {
            UIUtil.showFailedToast(this, res.getString(R.string.error_cardholder_name_void));
        } else if (!isLegalCardHolder(cardHolderName)) {
            UIUtil.showFailedToast(this, res.getString(R.string.illegal_username));
        } else if (cardHolderName.length() < 2 || cardHolderName.length() > 5) {
            UIUtil.showFailedToast(this, res.getString(R.string.error_cardholder_name_length_limit));
        } else {
            // Spaces are removed, so "6222 0212 3456 7890" counts as 16 digits and passes.
            bankCardNumber = cardNumberEdit.getText().toString().replace(" ", "").trim();
            if (TextUtils.isEmpty(bankCardNumber)) {
                UIUtil.showFailedToast(this, res.getString(R.string.error_bankcard_num_void));
            } else if (bankCardNumber.length() < 16 || bankCardNumber.length() > 19) {
                UIUtil.showFailedToast(this, res.getString(R.string.error_bankcard_num_length_limit));
            } else {
                bankName = bankNameEdit.getText().toString();
                if (TextUtils.isEmpty(bankName)) {
                    UIUtil.showFailedToast(this, res.getString(R.string.error_select_bank_name_void));
                } else {
                    // 只有重新选择了银行所在地时，才覆盖原有银行所在地
                    if (!TextUtils.isEmpty(newBankProvince) && !TextUtils.isEmpty(newBankCity)) {
                        bankProvince = newBankProvince;
                        bankCity = newBankCity;
                    }
                    if (TextUtils.isEmpty(bankProvince) || TextUtils.isEmpty(bankCity)) {
                        UIUtil.showFailedToast(this, res.getString(R.string.error_select_bank_city_void));
                    } else {
                        // The confirmation shows the card number as displayed, with spaces; the
                        // digits-only form is what modifyBankInfo sends.
                        StringBuffer msg = new StringBuffer();
                        msg.append(res.getString(R.string.bank_card_holder)).append(cardHolderName).append(
                                        "\n");
                        msg.append(res.getString(R.string.bank_card_num)).append(
                                        cardNumberEdit.getText().toString()).append("\n");
                        msg.append(res.getString(R.string.bank_card_money_in_info)).append(
                                        bankName).append("\n");
                        msg.append(res.getString(R.string.bank_city_name)).append(
                                        AppUtil.getBankProvinceCity(bankProvince, bankCity));
                        showConfirmDialog(msg.toString());
                    }
                }
            }
        }
    }

    public static boolean isLegalCardHolder(String CardHolder) {
        // matches() requires the whole name to fit the pattern, not just part of it.
        Matcher m = AppUtil.bankCardHolderNamePattern.matcher(CardHolder);
        return m.matches();
    }

    private void showConfirmDialog(String msg) {
        // Confirm dismisses the dialog and submits; cancel only dismisses, leaving the fields as
        // entered for another try.
        WithImageDialogUtil.showBankCardSaveDialog(this, msg, new WithImageDialog.DialogCallback() {

            @Override
            public void confirmCallback(WithImageDialog dialog) {
                dialog.dismiss();
                modifyBankInfo();
            }

            @Override
            public void cancelCallback(WithImageDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取银行卡对应的银行名称
     *
     * @param cardNumber
     */
    public void getBankByCardNumber(String cardNumber) {

        // Only a successful response is handled here; the name it sets also refreshes the save
        // button through the watcher on bankNameEdit.
        this.control.getBankByBankCardNumber(cardNumber, new NetListener<BankCardBean>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<BankCardBean> responseData) {

                BankCardBean bankCardResult = responseData.getData();
                // This local hides the field; the field takes the new name the next time the card
                // watcher or save reads the view.
                String bankName = bankCardResult.getBankCardName();
                bankNameEdit.setText(bankName);
            }
        });
    }

    /**
     * 向后台发起请求 修改银行卡信息
     */
    final void modifyBankInfo() {
        // All values come from the fields save just checked, with the card number digits only.
        HashMap<String, Object> params = new HashMap<String, Object>();
        LogUtil.i("pr=" + bankProvince + ";city=" + bankCity);
        params.put("captcha", verifyCode);
        params.put("bank_pr", bankProvince);
        params.put("bank_city", bankCity);
        params.put("cardholder", cardHolderName);
        params.put("bank_card_num", bankCardNumber);
        params.put("opening_bank", bankName);

        control.submitBankCard(params, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
                UIUtil.showSuccToast(ModifyBankInfoActivity.this, responseData.getDataMsg());
                // 保存银行卡信息
                saveToNative();

                // Both branches finish this screen; only a first-time edit not started from the
                // bank card flow goes on to BankCardActivity.
                if (isFirstEdit) {
                    finish();
                    if (from != FROM_BANKCARD) {
                        // 跳转到银行卡界面
                        AppUtil.startActivity(ModifyBankInfoActivity.this, BankCardActivity.class);
                    }
                } else {
                    ModifyBankInfoActivity.this.finish();
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> dataResult) {
                // The form keeps its values, so the user can correct them and save again.
                UIUtil.showFailedToast(ModifyBankInfoActivity.this, dataResult.getDataMsg());
            }
        });
    }

    /**
     * 修改银行信息的同时，保存到本地
     *
     */
    final void saveToNative() {
        // Writing the same keys initView reads means the next visit shows the saved card.
        Session.putSessionString("bank_pr", bankProvince);
        Session.putSessionString("bank_city", bankCity);
        Session.putSessionString("bank_card_num", bankCardNumber);
        Session.putSessionString("opening_bank", bankName);
        Session.putSessionString("cardholder", cardHolderName);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Shared by the holder name, bank name and city views, so any change to them updates the
        // save button.
        setSaveButtonStatus();
    }

    @Override
    public void stateChange(int keyBoardState) {
        // Code 1 is keyboard shown and 0 is hidden. The panel collapses once per show. Every hide
        // expands it, except the first one seen, which only arms executeDownAnimation.
        switch (keyBoardState) {
        case 1: // 键盘弹出
            LogUtil.e("show...");
            if (executeUpAnimation) {
                pushUpAnimation(llRecommend, duration);
            }
            executeUpAnimation = false;
            break;
        case 0: // 键盘收起
            LogUtil.e("hide...");
            if (!executeDownAnimation) {
                executeDownAnimation = true;
            } else {
                pullDownAnimation(llRecommend, duration);
            }
            executeUpAnimation = true;
            break;
        default:
            break;
        }
    }

    /**
     * The button is dimmed only when all four fields are empty after trimming; text in any one
     * enables it. The locals hide the fields, which are left unchanged.
     */
    final void setSaveButtonStatus() {
        String cardHolderName = cardHolderNameEdit.getText().toString().trim();
        String bankCardNumber = cardNumberEdit.getText().toString().trim();
        String bankName = bankNameEdit.getText().toString().trim();
        String bankCity = bankCityView.getText().toString().trim();

        if (TextUtils.isEmpty(cardHolderName) && TextUtils.isEmpty(bankCardNumber)
                        && TextUtils.isEmpty(bankName) && TextUtils.isEmpty(bankCity)) {
            btnSave.setTriggered(false);
            btnSave.setTextColor(res.getColor(R.color.main_font_color));
        } else {
            btnSave.setTriggered(true);
            btnSave.setTextColor(res.getColor(R.color.txt_inverse));
        }
    }

    /**
     * 向上推动画
     *
     * @param view
     * @param duration
     */
    public void pushUpAnimation(final View view, int duration) {
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Always starts from full height, so a panel that is already collapsed jumps back to full
        // size before shrinking.
        ValueAnimator va = ValueAnimator.ofInt(recommendTvHeight, 0);
        va.addUpdateListener(new AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the height into the shared layout params and reapplies them so
                // the layout measures again.
                params.height = (Integer) animation.getAnimatedValue();
                LogUtil.i("height = " + params.height);
                view.setLayoutParams(params);
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.play(va);
        set.setDuration(duration);
        set.start();
    }

    /**
     * 向下拉动画
     *
     * @param view
     * @param duration
     */
    public void pullDownAnimation(final View view, int duration) {
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Mirror of pushUpAnimation, growing the height from 0 back to recommendTvHeight over the
        // given duration.
        ValueAnimator va = ValueAnimator.ofInt(0, recommendTvHeight);
        va.addUpdateListener(new AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.play(va);
        set.setDuration(duration);
        set.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK with request code 0 is used; any other result leaves the location
        // unchanged.
        switch (resultCode) {
        case Activity.RESULT_OK:
            if (0 == requestCode) {
                SelectItemValue parent = (SelectItemValue) data
                                .getSerializableExtra("selected_parent");
                SelectItemValue sub = (SelectItemValue) data
                                .getSerializableExtra("selected_sub");
                // 此处需记录到新储存器，用户最后点击保存的时候，再一次覆盖bankProvince和bankCity；
                // 如果用户未修改，直接返回的 bankProvince和bankCity 是空的， 使的原有银行所在地被覆盖；
                newBankProvince = parent.getName();
                newBankCity = sub.getName();
                // The shown location changes now, but bankProvince and bankCity are replaced only
                // in save.
                bankCityView.setText(AppUtil.getBankProvinceCity(newBankProvince, newBankCity));
                setSaveButtonStatus();
            }
        }
    }

}
