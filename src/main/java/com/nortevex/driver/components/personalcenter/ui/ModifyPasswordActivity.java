/*
 * Sends a password change for the driver. handleOK calls modifyPassword, which runs checkInput
 * first; checkInput reads the three inputs into fields and rejects empty, short or mismatched
 * values with a toast. Valid input goes to DriverInfoControl.modifyPassWord. A successful response
 * shows the server message and calls LogoutHelper.forceLogout, while an error only shows the
 * message.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.helper.LogoutHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

/**
 * 修改密码新UI
 */
public class ModifyPasswordActivity extends BaseActivity {

    @Bind(R.id.et_old_password)
    EditText oldPassword;
    @Bind(R.id.et_new_password)
    EditText newPassword;
    @Bind(R.id.et_confirm_password)
    EditText confirmPassword;

    /**
     * Trimmed input captured by checkInput; modifyPassword sends these, so they are current only
     * right after a check.
     */
    private String oldpwdText;
    private String newPasswordText;
    private String confirmNewPasswordText;

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    /**
     * Returns true only when all three trimmed values are non-empty, at least six characters long,
     * and the new value equals the confirmation. The checks run in that order, so only one toast
     * shows at a time; for example "abc12" in any field fails the length check.
     */
    public boolean checkInput() {
        boolean result = false;
        oldpwdText = oldPassword.getText().toString().trim();
        newPasswordText = newPassword.getText().toString().trim();
        confirmNewPasswordText = confirmPassword.getText().toString().trim();
        if (StringUtil.isEmpty(oldpwdText) || StringUtil.isEmpty(newPasswordText)
            || StringUtil.isEmpty(confirmNewPasswordText)) {
            UIUtil.showToast(getResources().getString(R.string.driver_password_not_empty));
            return result;
        } else if ((oldpwdText.length() < 6) || (newPasswordText.length() < 6) || (confirmNewPasswordText.length() < 6)) {
            UIUtil.showToast(getResources().getString(R.string.driver_password_length_six));
            return result;
        } else if (!newPasswordText.equals(confirmNewPasswordText)) {
            UIUtil.showToast(getResources().getString(R.string.driver_password_differ));
            return result;
        } else {
            result = true;
        }
        return result;
    }

    @OnClick(2131755153)
    public void closeActivity(View v) {
        finish();
    }

    @OnClick(R.id.tv_ok)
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
        // Only the old and new passwords are sent; the confirmation is checked locally.
        control.modifyPassWord(oldpwdText, newPasswordText, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> data) {
                UIUtil.showToast(data.getDataMsg());
                // After success the driver is logged out rather than returned to the previous
                // screen.
                LogoutHelper.forceLogout(ModifyPasswordActivity.this);
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> data) {
                UIUtil.showToast(data.getDataMsg());
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_password_new;
    }
}
