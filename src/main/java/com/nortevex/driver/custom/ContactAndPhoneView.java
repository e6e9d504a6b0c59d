/*
 * Compound view that inflates its own layout into itself and shows a contact name beside a
 * clickable phone number. Both constructors run initView, so the two child views exist before
 * setData can be called.
 */
package com.nortevex.driver.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.util.AppUtil;

/**
 * 联系人和联系电话控件
 */
public class ContactAndPhoneView extends LinearLayout {

    private TextView     tvContactName;

    private LinkTextView tvContactPhone;

    public ContactAndPhoneView(Context context) {
        super(context);
        initView();
    }

    public ContactAndPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_contact_and_phone, this);
        tvContactName = (TextView) findViewById(R.id.tv_contact);
        tvContactPhone = (LinkTextView) findViewById(R.id.tv_contact_mobile);
    }

    public void setData(String contact, String mobile) {
        tvContactName.setText(contact);
        // The number is set as clickable text first, and then the phone touch effect is applied to
        // that same view.
        tvContactPhone.setClickableText(mobile);
        AppUtil.addPhoneNumberTouchEffect(tvContactPhone);
    }

}
