/*
 * Lets the driver change the login password. The confirm button runs modifyPassword, which first
 * calls checkInput to read and validate the three fields, then sends the old and new passwords
 * through DriverInfoControl with a NetListener callback. checkInput stores the trimmed texts in
 * fields that modifyPassword reads afterwards, so the request must follow a successful check. A
 * successful response shows the server message and forces a logout; an error response only shows
 * the message.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

public class ModifyPasswordActivity extends ActivityBase {

    private String oldpwdText;
    private String newPasswordText;
    private String confirmNewPasswordText;

    @ViewInject(R.id.et_old_password)
    private EditText oldPassword;

    @ViewInject(R.id.et_new_password)
    private EditText newPassword;

    @ViewInject(R.id.et_confirm_password)
    private EditText confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password_activity);
    }

    @OnClick(R.id.btn_close)
    public void closeActivity(View view) {
        this.finish();
    }

    /**
     * Reads the three fields, trimmed, into the text fields and checks them in order. It shows one
     * toast for the first rule broken: any field empty, any shorter than 6 characters, or new and
     * confirm differing. It returns true only when all pass; for example "  abc12 " trims to
     * "abc12", length 5, so the length toast appears. The old password is never compared with the
     * new one.
     */
    public boolean checkInput() {
        boolean checkSuc = false;

        oldpwdText = oldPassword.getText().toString().trim();
        newPasswordText = newPassword.getText().toString().trim();
        confirmNewPasswordText = confirmPassword.getText().toString().trim();

        if (StringUtil.isEmpty(oldpwdText) || StringUtil.isEmpty(newPasswordText) || StringUtil.isEmpty(confirmNewPasswordText)) {
            UIUtil.showToast(getResources().getString(R.string.password_empty));
        } else if (oldpwdText.length() < 6 || newPasswordText.length() < 6 || confirmNewPasswordText.length() < 6 ) {
            UIUtil.showToast(getResources().getString(R.string.password_length_error));
        } else {
            if (newPasswordText.equals(confirmNewPasswordText)) {
                checkSuc = true;
            } else {
                UIUtil.showToast(getResources().getString(R.string.password_new_confirm_unmatch));
            }
        }

        return checkSuc;
    }

    @OnClick(R.id.tv_sure)
    public void handleOK(View view) {
        LogUtil.i("handleOK");
        modifyPassword();
    }

    public void modifyPassword() {
        LogUtil.i("modifyPassword");

        if (!checkInput()) {
            return;
        }

        DriverInfoControl control = new DriverInfoControl();
        NetListener<BaseBean> listener = new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> result) {
                UIUtil.showToast(result.getDataMsg());
                ModifyPasswordActivity.this.forceLogout();
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> result) {
                UIUtil.showToast(result.getDataMsg());
            }
        };
        // Sends the values cached by the checkInput call above, not a fresh read of the fields.
        control.modifyPassWord(oldpwdText, newPasswordText, listener);
    }

}
