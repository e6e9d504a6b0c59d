/*
 * Edits the stored phone configuration. onCreate fills the single text field from the session
 * value under "phone_conf" and puts the cursor at its end. submit trims the text, strips emoji and
 * passes it under the same key to the inherited preSubmit.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.StringUtil;

/**
 * 修改Phone.conf
 */
public class ModifyPhoneCofigActivity extends ModifyBaseActivity {

    @ViewInject(R.id.et_item_text)
    private EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_base_activity);

        ViewUtils.inject(this);
        String phone = Session.getSessionString("phone_conf", "");
        content.setText(phone);
        // Placing the cursor after the last character lets the user append to the loaded value; an
        // empty value gives position 0.
        content.setSelection(content.getText().toString().length());

    }

    @OnClick(R.id.btn_close)
    private void closeActivity(View view) {
        this.finish();
    }

    @OnClick(R.id.btn_submit)
    private void submit(View view) {
        String strContent = content.getText().toString().trim();
        strContent = StringUtil.filterEmoji(strContent);
        preSubmit("phone_conf", strContent, R.string.modify_driver_phone);
    }

}
