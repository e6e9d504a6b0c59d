/*
 * Lets the driver change the login password. checkInput trims and validates the three fields,
 * storing the trimmed text in fields that modifyPassword then sends. The confirm click runs
 * handleOK and then modifyPassword; on success the server message is shown and the driver is
 * forced out, and on error only the message is shown.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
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
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.et_old_password)
    EditText oldPassword;

    @BindView(R.id.et_new_password)
    EditText newPassword;

    @BindView(R.id.et_confirm_password)
    EditText confirmPassword;

    /**
     * Filled by checkInput and read by modifyPassword, so they hold current input only right after
     * a check.
     */
    private String oldpwdText, newPasswordText, confirmNewPasswordText;

    @OnClick(R.id.left)
    public void closeActivity(View v) {
        finish();
    }

    /**
     * Returns false after one toast for the first failing rule: any empty field, then any field
     * shorter than 6 characters, then new and confirm differing. Example: old "abc123", new
     * "abcdef", confirm "abcdeg" pass the first two rules and fail on the mismatch.
     */
    public boolean checkInput() {

        // Trimmed, so leading or trailing spaces neither count toward length nor get sent.
        oldpwdText = oldPassword.getText().toString().trim();
        newPasswordText = newPassword.getText().toString().trim();
        confirmNewPasswordText = confirmPassword.getText().toString().trim();

        if (StringUtil.isEmpty(oldpwdText) || StringUtil.isEmpty(newPasswordText) || StringUtil.isEmpty(confirmNewPasswordText)) {
            UIUtil.showToast(getResources().getString(R.string.password_single));
            return false;
        }

        if (oldpwdText.length() < 6 || newPasswordText.length() < 6 || confirmNewPasswordText.length() < 6) {
            UIUtil.showToast(getResources().getString(R.string.password_not_legal));
            return false;
        }

        //equal new password and confirmnewpassword
        if (!newPasswordText.equals(confirmNewPasswordText)) {
            UIUtil.showToast(getResources().getString(R.string.password_not_same));
            return false;
        }
        return true;
    }

    @OnClick(R.id.sure)
    public void handleOK(View v) {

        LogUtil.i("handleOK");
        modifyPassword();
    }

    public void modifyPassword() {

        LogUtil.i("modifyPassword");

        if (checkInput()) {
            // A new DriverInfoControl per request; nothing here keeps or cancels it.
            new DriverInfoControl().modifyPassWord(oldpwdText,
                    newPasswordText, new NetListener<BaseBean>(this) {

                        @Override
                        protected void onControlResponseOk(ResponseData<BaseBean> data) {
                            UIUtil.showToast(data.getDataMsg());
                            // After success the driver is forced out through LogoutHelper.
                            LogoutHelper.forceLogout(ModifyPasswordActivity.this);
                        }

                        @Override
                        protected void onControlResponseError(ResponseData<BaseBean> data) {
                            UIUtil.showToast(data.getDataMsg());
                        }
                    });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    /**
     * Nothing to set up; views and clicks are bound through the annotations.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
    }
}
