/*
 * Edits the driver's standby phone number. onCreate loads the session value under "standby_phone"
 * into the field with the cursor at its end. submit accepts the trimmed text only if
 * AppUtil.isCorrectMobileNumber passes.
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
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.UIUtil;

/**
 * 修改备用电话
 */
public class ModifyStandbyPhoneActivity extends ModifyBaseActivity {

    @ViewInject(R.id.et_item_text)
    private EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_stanby_phone_activity);

        ViewUtils.inject(this);
        String phone = Session.getSessionString("standby_phone", "");
        content.setText(phone);
        content.setSelection(content.getText().toString().length());
    }

    @OnClick(R.id.iv_back)
    private void closeActivity(View view) {
        this.finish();
    }

    @OnClick(R.id.tv_submit)
    private void submit(View view) {
        String strContent = content.getText().toString().trim();
        // An invalid number stops here with a format toast. A valid one is logged and passed to
        // the inherited preSubmit under the key "tels".
        if (!AppUtil.isCorrectMobileNumber(strContent)) {
            UIUtil.showToast(res.getString(R.string.phone_format_error));
        } else {
            LogUtil.i("备用电话：" + strContent);
            preSubmit("tels", strContent, R.string.modify_driver_phone);
        }
    }

}
