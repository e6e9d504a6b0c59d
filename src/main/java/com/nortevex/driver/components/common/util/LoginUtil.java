/*
 * Checks the phone number and password typed on login. Each check trims its input first and
 * returns false when the value is rejected, and can show a failure toast that names the problem.
 * The public two-argument checks always show the toast, while checkPhone has a public form that
 * makes the toast optional.
 */
package com.nortevex.driver.components.common.util;

import android.app.Activity;
import android.text.TextUtils;

import com.nortevex.driver.R;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

public class LoginUtil {

    /**
     * 验证 手机号
     *
     */
    public static boolean checkPhone(Activity context, String telNum) {
        return checkPhone(context, telNum, true);
    }

    /**
     * 验证 手机号
     */
    public static boolean checkPhone(Activity context, String phone, boolean needToast) {
        // The phone must not be null, because trim is called on it before anything else, and a
        // string of only spaces counts as empty.
        phone = phone.trim();
        // The empty check comes first, so blank input gets the "enter your phone" toast rather
        // than the bad-format one.
        if (TextUtils.isEmpty(phone)) {
            if (needToast) {
                UIUtil.showFailedToast(context, R.string.login_activity_phone_input);
            }
            return false;
        } else if (!AppUtil.isMobileNumber(phone)) {
            if (needToast) {
                UIUtil.showFailedToast(context, R.string.cs_perform_input_phone_number);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 验证密码
     *
     */
    public static boolean checkPassword(Activity context, String password) {
        return checkPassword(context, password, true);
    }

    /**
     * 验证密码
     */
    private static boolean checkPassword(Activity context, String password, boolean needToast) {
        // As with the phone, a null password throws on trim, and one made only of spaces gets the
        // "enter password" toast.
        password = password.trim();
        if (!TextUtils.isEmpty(password)) {
            // Length is counted after trimming, so "abcde" fails with the length toast while
            // "abcdef" or "  abcdef  " passes.
            if (password.length() >= 6) {
                return true;
            } else {
                if (needToast) {
                    UIUtil.showFailedToast(context, R.string.password_length_error);
                }
            }
        } else {
            if (needToast) {
                UIUtil.showFailedToast(context, R.string.login_activity_password_input);
            }
        }
        return false;
    }


}
