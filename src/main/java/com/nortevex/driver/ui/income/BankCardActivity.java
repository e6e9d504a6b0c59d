/*
 * Shows the bank card saved in Session, or an empty state with an add option when no card number
 * is stored. onCreate inflates the layout and injects the annotated views and click handlers.
 * onResume reruns initView each time, so a card saved in a later screen appears on return. Both
 * the add and modify actions open VerifyIdentityActivity and differ in the extra_first_edit flag,
 * and only the add action also passes a from value.
 */
package com.nortevex.driver.ui.income;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.util.AppUtil;

/**
 * @Title: BankCardActivity 
 * @Package com.nortevex.driver.ui.income
 * @Description: 我的银行卡页面
 */
public class BankCardActivity extends ActivityBase {

    /**
     * These views are filled by ViewUtils.inject in onCreate and stay null before that.
     */
    @ViewInject(R.id.bank_card_info_container)
    private LinearLayout cardInfoWrap;

    @ViewInject(R.id.my_holder_name)
    private TextView myHolderName;

    @ViewInject(R.id.my_card_number)
    private TextView myCardNumber;

    @ViewInject(R.id.my_account_line)
    private TextView myAccountLine;

    @ViewInject(R.id.my_bank_city)
    private TextView myBankCityView;

    @ViewInject(R.id.rl_no_card)
    private RelativeLayout noCardRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        ViewUtils.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the screen reflects Session values
        // changed in other screens.
        initView();
    }

    @Override
    public void initView() {
        String bankCardNumbe = Session.getSessionString("bank_card_num", "");
        // A missing or empty card number counts as having no card, and the holder, bank and city
        // values are then not read.
        if (!TextUtils.isEmpty(bankCardNumbe)) {
            cardInfoWrap.setVisibility(View.VISIBLE);
            noCardRl.setVisibility(View.GONE);
            // The view with this numeric id is visible only while a card exists; its click is
            // handled by toModify.
            findViewById(2131492997).setVisibility(View.VISIBLE);
            myHolderName.setText(Session.getSessionString("cardholder", ""));
            myCardNumber.setText(formatBankNumber(bankCardNumbe));
            myAccountLine.setText(Session.getSessionString("opening_bank", ""));
            String provience = Session.getSessionString("bank_pr", "");
            String city = Session.getSessionString("bank_city", "");
            // Province and city are stored under separate keys and joined into one line by
            // AppUtil.
            myBankCityView.setText(AppUtil.getBankProvinceCity(provience, city));
        } else {
            cardInfoWrap.setVisibility(View.GONE);
            noCardRl.setVisibility(View.VISIBLE);
            findViewById(2131492997).setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.toolbar_back_btn)
    public void closeActivity(View view) {
        finish();
    }

    @OnClick(R.id.rl_add_card)
    public void addCardActivity(View view) {
        Intent addCardIntent = new Intent(BankCardActivity.this, VerifyIdentityActivity.class);
        // true marks adding a first card; toModify passes false for editing an existing one.
        addCardIntent.putExtra("extra_first_edit", true);
        addCardIntent.putExtra("from", ModifyBankInfoActivity.FROM_BANKCARD);
        startActivity(addCardIntent);
    }

    @OnClick(2131492997)
    public void toModify(View view) {
        Intent modifyIntent = new Intent(BankCardActivity.this, VerifyIdentityActivity.class);
        modifyIntent.putExtra("extra_first_edit", false);
        startActivity(modifyIntent);
    }

   /**
     * 银行卡号4位一空格
     */
    private String formatBankNumber(String bankNumber) {
        // Appends a space after each 4-character group not at the end: "6222020200112233" becomes
        // "6222 0202 0011 2233", and "123456" becomes "1234 56". The (?!$) lookahead stops a
        // trailing space, so "12345678" gives "1234 5678".
        return bankNumber.replaceAll(".{4}(?!$)", "$0 ");
    }
}
