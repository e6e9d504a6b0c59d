/*
 * Screen for editing the standby phone number: it shows the value held in the session, checks the
 * entered text with a mobile-number check and hands a valid value to the base class's preSubmit
 * under the key "tels".
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

public class ModifyStandbyPhoneActivity extends ModifyBaseActivity {

    @Bind(R.id.content_et)
    EditText content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_standby_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Defaults to an empty string when no value is stored, so the field starts blank.
        String phone = Session.getSessionString("standby_phone", "");

        content.setText(phone);
        Editable ea = content.getText();
        // Places the cursor after the last character so editing continues from the end of the
        // prefilled number.
        content.setSelection(ea.toString().length());
    }

    @OnClick(R.id.close_rl)
    void closeActivity(View v) {
        finish();
    }

    @OnClick(R.id.submit_btn)
    void submit(View v) {
        // Trimmed first, so surrounding spaces neither fail the format check nor get submitted.
        String inputPhone = content.getText().toString().trim();
        // An invalid number shows a tip toast and returns without sending any request.
        if (!AppUtil.isCorrectMobileNumber(inputPhone)) {
            UIUtil.showToast(res.getString(R.string.decline_input_tip));
            return;
        }

        LogUtil.i("备用电话：" + inputPhone);

        preSubmit("tels", inputPhone, R.string.modifying_standby_phone);
    }

}
