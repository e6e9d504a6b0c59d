/*
 * Lets a driver edit their payout bank card: holder name, card number, bank name and
 * province/city. Stored values load from Session at start. The card number is regrouped with
 * spaces as it is typed, and the save button's look follows whether any field has text. Saving
 * runs local checks, looks up the card's bank on the server and compares it with the chosen bank.
 * A confirmation dialog follows, then the data is submitted and written back to Session, and the
 * screen closes after a delay. Keyboard show/hide events fold and unfold the recommendation panel
 * with a height animation.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.LinearLayoutView;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.selectpage.CommSelectCityActivity;
import com.nortevex.driver.common.widget.selectpage.SelectActivityConfig;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;
import com.nortevex.driver.common.widget.selectpage.SelectPageUiHelper;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.BankCardBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;
import java.util.Map;

/**
 * 设定银行卡信息
 */
public class ModifyBankInfoActivity extends BaseActivity implements TextWatcher,
                                                            LinearLayoutView.IKeyboardListener {
    /**
     * Request code for the bank-name picker; onActivityResult uses it to tell that result apart
     * from the city picker, which is handled under request code 0.
     */
    public static final int REQUEST_CODE_SELECT_BANK = 0x1001;
    /**
     * Compared with the "from" intent extra in finishCurrent; when they match, the bank card
     * screen is not opened after a first edit.
     */
    public static int FROM_BANKCARD = 1;

    @BindView(R.id.et_bank_city)
    TextView bankCityView;
    @BindView(R.id.et_card_number)
    EditText cardNumberEdit;
    @BindView(R.id.et_card_holder_name)
    TextView cardHolderNameEdit;
    @BindView(R.id.et_bank_name)
    TextView bankNameEdit;
    @BindView(R.id.btn_modify_save)
    TouchEffectButton btnSave;
    @BindView(R.id.ll_modify_bank_info)
    LinearLayoutView llBankInfo;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;

    /**
     * Full height of the recommendation panel in pixels (100dp), used as the start or end value of
     * both height animations.
     */
    private int recommendTvHeight;
    private String bankName = "";
    /**
     * Taken from the "captcha" intent extra and sent unchanged as the "captcha" parameter on
     * submit.
     */
    private String verifyCode = "";
    private String bankProvince = "";
    private String bankCity = "";
    private String bankCardNumber = "";
    private String cardHolderName = "";
    private static final int DURATION = 400;

    /**
     * Holds the picker's latest province/city only; save copies them into bankProvince/bankCity,
     * and only when both are non-empty, so a half-empty pick keeps the stored area.
     */
    private String newBankProvince = "";
    private String newBankCity = "";

    private FinanceControl control;

    boolean isFirstEdit = false;

    /**
     * Stays false until the first keyboard-hide event, so that first hide never expands the panel.
     */
    private boolean executeDownAnimation;
    /**
     * Starts true so the first keyboard show collapses the panel; it is reset on each hide so a
     * repeated show event does not animate twice.
     */
    private boolean executeUpAnimation = true;

    int from = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_bankinfo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new FinanceControl();
        initView();
        Intent intent = getIntent();
        isFirstEdit = intent.getBooleanExtra("extra_first_edit", false);
        verifyCode = intent.getStringExtra("captcha");
        from = intent.getIntExtra("from", 0);
        UIUtil.setViewBgSawtoothWave(llRecommend);
        recommendTvHeight = UIUtil.dip2px(100);
        LogUtil.d("recommendTvHeight = " + recommendTvHeight);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llRecommend.getLayoutParams();
        lp.height = recommendTvHeight;
        llRecommend.setLayoutParams(lp);
        setSaveButtonStatus();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        control.cancelAllTasks();
        UIUtil.cancelAppMsgToast(this);
    }

    /**
     * EditText设置自动输入空格，卡号每四位插入一个空格
     *
     * @param editText
     */
    private void bankCardNumAddSpace(final EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {
            // beforeTextLength and spaceNumberB hold the text's state before the edit;
            // afterTextChanged compares against them.
            int beforeTextLength = 0;
            int onTextLength = 0;
            // Also acts as a re-entry guard: setText in afterTextChanged fires this watcher again
            // while the flag is still true, so that nested onTextChanged clears it and returns
            // instead of reformatting twice.
            boolean isChanged = false;

            int location = 0;// 记录光标的位置
            private char[] tempChar;
            private int spaceNumberB = 0;// 被编辑字符中的空格数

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
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    // The cursor position is read before setText, which would otherwise move it.
                    location = editText.getSelectionEnd();// 记录光标位置
                    // 首先去掉所有的空格
                    int i = 0;
                    // The index advances only when nothing was deleted, so runs of adjacent spaces
                    // are all removed.
                    while (i < buffer.length()) {
                        if (buffer.charAt(i) == ' ') {
                            buffer.deleteCharAt(i);
                        } else {
                            i++;
                        }
                    }
                    // 重新插入空格
                    int spaceNumberA = 0;
                    // Checking indices 4, 9, 14 and 19 of the growing buffer yields groups of
                    // four; e.g. 17 digits become "1234 5678 9012 3456 7" with spaces at 4, 9, 14
                    // and 19. No trailing space is added, because the loop stops once j reaches
                    // the buffer length.
                    for (int j = 0; j < buffer.length(); j++) {
                        if (j == 4 || j == 9 || j == 14 || j == 19) {
                            buffer.insert(j, ' ');
                            spaceNumberA++;
                        }
                    }
                    // 新增了空格时光标随之后移
                    if (spaceNumberA > spaceNumberB) {
                        // E.g. typing the fifth digit after "1234" with the cursor at 5: one space
                        // added, none before, so the cursor moves to 6, after the new digit in
                        // "1234 5".
                        location += (spaceNumberA - spaceNumberB);
                    }
                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // 防止超出字符串长度
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }
                    editText.setText(str);
                    // After reformatting, the cursor is placed at the recorded location.
                    Selection.setSelection(editText.getText(), location);// 设置光标位置
                    isChanged = false;
                    // Only this reformatting pass refreshes the save button for the card number,
                    // since the activity's own watcher is attached only to the bank name and city
                    // views.
                    setSaveButtonStatus();
                }
            }

            private StringBuffer buffer = new StringBuffer();
        });
    }

    /**
     * Fills the fields from Session; the spacing watcher is attached before setText so the stored
     * number is shown already grouped.
     */
    public void initView() {
        cardHolderName = Session.getSessionString("name", "");
        bankCardNumber = Session.getSessionString("bank_card_num", "");
        bankName = Session.getSessionString("opening_bank", "");
        bankProvince = Session.getSessionString("bank_pr", "");
        bankCity = Session.getSessionString("bank_city", "");
        bankCardNumAddSpace(cardNumberEdit);
        cardHolderNameEdit.setText(cardHolderName);
        cardNumberEdit.setText(bankCardNumber);
        bankNameEdit.setText(bankName);
        bankCityView.setText(AppUtil.getBankProvinceCity(bankProvince, bankCity));

        // The activity's own TextWatcher only refreshes the save button; the bank name and city
        // views are changed by pickers, not typing.
        bankNameEdit.addTextChangedListener(this);
        bankCityView.addTextChangedListener(this);
        llBankInfo.setKeyboardListener(this);
        tvRecommend.setText(Html.fromHtml(getString(R.string.recommend_bank_content)));
        setSaveButtonStatus();
    }

    @OnClick(R.id.iv_back)
    public void closeActivity(View view) {
        onBackPressed();
    }

    @OnClick(R.id.rl_typical_ask_modify)
    public void showTips(View view) {
        WithImageDialogUtil.showConfirmInfoDialog(this, getString(R.string.bank_card_dlg_title),
                getString(R.string.bank_card_dlg_msg), getString(R.string.got_it));
    }

    @OnClick(R.id.et_bank_city)
    public void selectBankCity(View view) {
        Intent intent = new Intent(ModifyBankInfoActivity.this, CommSelectCityActivity.class);
        // The picker's province and city names come back in onActivityResult under
        // "selected_parent" and "selected_sub".
        intent.putExtra("page_type", 8);
        intent.putExtra("from", "bank");
        AppUtil.startActivityForResultWithIntent(this, intent);

    }

    @OnClick(R.id.et_bank_name)
    public void selectBankName(View view) {
        SelectActivityConfig dataConfig = new SelectActivityConfig();
        dataConfig.setTitle(getString(R.string.activity_title_bank));
        dataConfig.setLabel("\u8bf7\u9009\u62e9");
        // The current bank name is passed so the picker can show the existing choice; the result
        // returns with REQUEST_CODE_SELECT_BANK.
        SelectPageUiHelper.goSelectBaseActivity(ModifyBankInfoActivity.this, dataConfig,
                getResources().getStringArray(R.array.banks), REQUEST_CODE_SELECT_BANK,
                bankNameEdit.getText().toString());
    }

    @OnClick(R.id.btn_modify_save)
    public void save(View view) {

        cardHolderName = cardHolderNameEdit.getText().toString().trim();

        if (TextUtils.isEmpty(cardHolderName)) {
            UIUtil.showFailedToast(this, res.getString(R.string.bank_cardholder_cannot_empty));
            return;
        }

        if (!isLegalCardHolder(cardHolderName)) {
            UIUtil.showFailedToast(this,
                    res.getString(R.string.bank_card_kolder_must_added_num_two));
            return;
        }

        int cardHolderLength = cardHolderName.length();
        if (cardHolderLength < 2 || cardHolderLength > 5) {
            UIUtil.showFailedToast(this, res.getString(R.string.cardholder_length_tips));
            return;
        }

        // Spaces added by the formatter are stripped, so e.g. "6222 0212 3456 7890" counts as 16
        // digits.
        bankCardNumber = cardNumberEdit.getText().toString().replace(" ", "").trim();

        if (TextUtils.isEmpty(bankCardNumber)) {
            UIUtil.showFailedToast(this, res.getString(R.string.bank_bankcard_cannot_empty));
            return;
        }

        int bankCardNumLength = bankCardNumber.length();

        if (bankCardNumLength < 16 || bankCardNumLength > 19) {
            UIUtil.showFailedToast(this, res.getString(R.string.bank_card_length_error));
            return;
        }

        bankName = bankNameEdit.getText().toString();

        if (TextUtils.isEmpty(bankName)) {
            UIUtil.showFailedToast(this, res.getString(R.string.bank_holder_bank_cannot_empty));
            return;
        }

        // Area fields are written only from a complete new pick; otherwise the values loaded from
        // Session are checked.
        if (!TextUtils.isEmpty(newBankProvince) && !TextUtils.isEmpty(newBankCity)) {
            bankProvince = newBankProvince;
            bankCity = newBankCity;
        }

        if (TextUtils.isEmpty(bankProvince) || TextUtils.isEmpty(bankCity)) {
            UIUtil.showFailedToast(this, res.getString(R.string.select_area));
            return;
        }

        // 判断选择银行卡开户行名是否支持。
        if (!BankCardBean.isBankNameInList(this, bankName)) {
            UIUtil.showFailedToast(this, res.getString(R.string.bank_not_support));
            return;
        }

        getBankByCardNumber(bankCardNumber);
    }

    // 判断是否是合理的开户行与卡匹配
    private boolean checkBankNameValidCard(String bankCardName) {
        // 如果是官方默认银行列表的。看后四位是否是一致的
        if (BankCardBean.isInSelectList(this, bankName)) {
            return bankCardName.contains(bankName.substring(bankName.length() - 4, bankName.length()));
        }

        // 不在官方默认银行列表。判断银行卡上面银行的名字是否跟用户填的一样
        if (!TextUtils.isEmpty(bankName) && TextUtils.equals(bankName, bankCardName)) {
            return true;
        }

        return false;
    }

    public static boolean isLegalCardHolder(String cardHolder) {
        return AppUtil.bankCardHolderNamePattern.matcher(cardHolder).matches();
    }

    private void showConfirmDialog(String msg) {
        // Confirming dismisses the dialog and submits; cancelling only dismisses, so the user
        // stays on the form with their input.
        WithImageDialogUtil.showBankCardSaveDialog(ModifyBankInfoActivity.this, msg,
                new WithImageDialog.DialogCallback() {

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
     * 根据卡号查询所属银行，查到后进行校验并弹出确认框
     */
    public void getBankByCardNumber(String bankCardNum) {
        // Numbers under 8 characters are not looked up; save already requires 16–19 digits, so
        // this only matters for other callers.
        if (bankCardNum.length() < 8) {
            return;
        }
        // Only the success callback is overridden, so a failed lookup ends the flow with no
        // confirmation dialog.
        control.getBankByBankCardNumber(bankCardNum, new NetListener<BankCardBean>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<BankCardBean> responseData) {

                String bankCardName = responseData.getData().getBankCardName();
                afterSearch(bankCardName);

            }

        });
    }

    final void afterSearch(String bankCardName) {
        // An empty looked-up name skips both checks and goes straight to the confirmation dialog.
        if (!TextUtils.isEmpty(bankCardName)) {
            // 判断选择银行卡开户行名是否支持。
            if (!BankCardBean.isBankNameInList(ModifyBankInfoActivity.this, bankCardName)) {
                UIUtil.showFailedToast(ModifyBankInfoActivity.this,
                        res.getString(R.string.bank_not_support));
                return;
            }

            if (!checkBankNameValidCard(bankCardName)) {
                UIUtil.showFailedToast(ModifyBankInfoActivity.this,
                        res.getString(R.string.bank_does_not_match_bank_name));
                return;
            }
        }
        // The dialog text shows the card number as displayed (with spaces), while bankCardNumber
        // holds it without spaces for submission.
        StringBuilder requestParams = new StringBuilder();
        requestParams.append(res.getString(R.string.please_dobule_check_bank_info));
        requestParams.append(cardHolderName);
        requestParams.append("\n");
        requestParams.append(res.getString(R.string.tip_bank_card_num));
        requestParams.append(cardNumberEdit.getText().toString());
        requestParams.append("\n");
        requestParams.append(res.getString(R.string.message_bank_name));
        requestParams.append(bankName);
        requestParams.append("\n");
        requestParams.append(res.getString(R.string.message_bank_cd_area));
        requestParams.append(AppUtil.getBankProvinceCity(bankProvince, bankCity));
        showConfirmDialog(requestParams.toString());
        requestParams.setLength(0);
    }

    /**
     * 修改银行信息
     */
    final void modifyBankInfo() {
        // Submits the values already checked in save; verifyCode comes from the launching intent
        // and may be null if the extra was absent.
        Map<String, Object> params = new ArrayMap<>();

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
                // Session is updated only after the server accepts the change, so a failed submit
                // keeps the previous stored values.
                UIUtil.showSuccToast(ModifyBankInfoActivity.this, R.string.modify_success);
                saveToNative();
                finishCurrent();
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> responseData) {
                // Shows the server's message for the failure and leaves the form open for another
                // try.
                UIUtil.showFailedToast(ModifyBankInfoActivity.this, responseData.getDataMsg());
            }
        });
    }

    final void finishCurrent() {
        // When isFirstEdit is set and the screen was not opened from the bank card page, the bank
        // card screen is opened before this one closes.
        Runnable task = new Runnable() {

            @Override
            public void run() {
                if (isFirstEdit && (from != FROM_BANKCARD)) {
                    AppUtil.startActivity(ModifyBankInfoActivity.this, BankCardActivity.class);
                }
                ModifyBankInfoActivity.this.finish();
            }
        };
        // Posted to a view with a 1500 ms delay, so the success toast is on screen before the
        // activity closes.
        cardHolderNameEdit.postDelayed(task, 1500);
    }

    final void saveToNative() {
        // Keys match those read in initView, except the holder name, which is written under
        // "cardholder" while initView reads "name".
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
        setSaveButtonStatus();
    }

    @Override
    public void stateChange(int state) {
        switch (state) {
        case 1: // 键盘弹出
            LogUtil.e("show...");
            if (this.executeUpAnimation) {
                pushUpAnimation(llRecommend, DURATION);
            }
            this.executeUpAnimation = false;
            break;
        case 0: // 键盘收起
            LogUtil.e("hide...");
            if (!executeDownAnimation) {
                executeDownAnimation = true;
            } else {
                pullDownAnimation(llRecommend, DURATION);
            }
            executeUpAnimation = true;
            break;
        default:
            break;
        }
    }

    final void setSaveButtonStatus() {
        // Locals shadow the fields of the same names, so this reads only the views' current text
        // and changes no stored state.
        String cardHolderName = cardHolderNameEdit.getText().toString().trim();
        String bankNum = cardNumberEdit.getText().toString().trim();
        String bankName = bankNameEdit.getText().toString().trim();
        String bankCity = bankCityView.getText().toString().trim();
        // The button looks disabled only when all four fields are empty; any single filled field
        // enables it, and save does the full checks.
        if (TextUtils.isEmpty(cardHolderName) && TextUtils.isEmpty(bankNum)
                && TextUtils.isEmpty(bankName) && TextUtils.isEmpty(bankCity)) {
            btnSave.setTriggered(false);
            btnSave.setTextColor(res.getColor(R.color.text_tips));
        } else {
            btnSave.setTriggered(true);
            btnSave.setTextColor(res.getColor(R.color.txt_regular_content));
        }
    }

    public void pushUpAnimation(final View view, int duration) {
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Animates the panel from its full height to 0 by rewriting its LayoutParams height on
        // each frame.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(recommendTvHeight, 0);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                LogUtil.i("height = " + lp.height);
                view.setLayoutParams(lp);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(heightAnimator);
        set.setDuration(duration);
        set.start();
    }

    public void pullDownAnimation(final View view, int duration) {
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Reverse of pushUpAnimation: grows the panel from 0 back to recommendTvHeight.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(0, recommendTvHeight);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(heightAnimator);
        set.setDuration(duration);
        set.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Request code 0 is treated as the province/city picker result; the names are kept in
            // the new* fields until save.
            if (requestCode == 0) {
                // 从银行卡选择省市跳过来
                SelectItemValue provinceSelectValue = (SelectItemValue) data
                        .getSerializableExtra("selected_parent");
                SelectItemValue citySelectValue = (SelectItemValue) data
                        .getSerializableExtra("selected_sub");

                newBankProvince = provinceSelectValue.getName();
                newBankCity = citySelectValue.getName();
                bankCityView.setText(AppUtil.getBankProvinceCity(newBankProvince, newBankCity));
                setSaveButtonStatus();

            } else if (requestCode == REQUEST_CODE_SELECT_BANK) {
                // 从列表选择银行名称跳过来

                List<SelectItemValue> selectedData = (List<SelectItemValue>) data
                        .getSerializableExtra("select_intent_selected_data");
                // Only the first selected item is used; an empty or missing list leaves the bank
                // name unchanged.
                if (selectedData != null && selectedData.size() > 0) {
                    bankNameEdit.setText(selectedData.get(0).getName());
                }

            }

        }
    }
}
