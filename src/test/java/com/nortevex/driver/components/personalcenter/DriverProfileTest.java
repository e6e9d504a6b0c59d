/*
 * Checks the driver's own data screens by typing into fields and clicking buttons with the
 * PersonalTestSupport helpers, then reads the driver's record on the backend. Most cases first
 * give bad input and wait for the error text, then give good input and wait until the record holds
 * the new value. The mobile change runs over two screens: the first checks the password and passes
 * it on as an extra, and the second needs the captcha the server stored for the new number. The ID
 * screen either saves the number or, when asked, hands it back to its caller as a result.
 */
package com.nortevex.driver.components.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.information.ModifyCarNumberActivity;
import com.nortevex.driver.components.personalcenter.information.ModifyCitizenIdActivity;
import com.nortevex.driver.components.personalcenter.information.ModifyDriverNumberActivity;
import com.nortevex.driver.components.personalcenter.information.ModifyMobileStep1Activity;
import com.nortevex.driver.components.personalcenter.information.ModifyMobileStep2Activity;
import com.nortevex.driver.components.personalcenter.information.ModifyPasswordActivity;
import com.nortevex.driver.components.personalcenter.information.ModifyStandbyPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The driver's own data: password, mobile in two steps, and the single-field edit screens. */
@RunWith(RobolectricTestRunner.class)
public class DriverProfileTest extends PersonalTestSupport {

    /**
     * Fills the three password fields in order and presses sure; the test changes only the
     * arguments to reach each check.
     */
    private void changePassword(Activity screen, String old, String fresh, String confirm) {
        type(screen, R.id.et_old_password, old);
        type(screen, R.id.et_new_password, fresh);
        type(screen, R.id.et_confirm_password, confirm);
        click(screen, R.id.sure);
    }

    @Test
    public void passwordChangeChecksTheInputAndTheOldPassword() throws Exception {
        ModifyPasswordActivity screen = open(ModifyPasswordActivity.class);
        // 654321 against 654320 is a mismatch, caught before any old password is checked.
        changePassword(screen, "123456", "654321", "654320");
        waitForText(screen, screen.getString(R.string.password_not_same));

        changePassword(screen, "111111", "654321", "654321");
        waitForText(screen, "原密码错误");
        // The wrong old password is refused, and the stored pass is still 123456.
        assertEquals("123456", driver.getString("pass"));

        changePassword(screen, "123456", "654321", "654321");
        // The right old password with a matching pair stores the new one.
        waitFor("the new password stored", () -> "654321".equals(driver.getString("pass")));
    }

    @Test
    public void mobileChangesAfterThePasswordAndTheNewNumbersCaptcha() throws Exception {
        ModifyMobileStep1Activity step1 = open(ModifyMobileStep1Activity.class);
        type(step1, R.id.et_original_pwd, "000000");
        click(step1, R.id.next);
        // A wrong original password keeps step 1 on screen with the error text.
        waitForText(step1, "密码错误");

        type(step1, R.id.et_original_pwd, "123456");
        click(step1, R.id.next);
        Intent next = started(step1, ModifyMobileStep2Activity.class);
        // Step 1 passes the password on to step 2 in the password extra.
        assertEquals("123456", next.getStringExtra("password"));

        ModifyMobileStep2Activity step2 = open(ModifyMobileStep2Activity.class, next);
        type(step2, R.id.et_new_mobile, "13900001111");
        click(step2, R.id.btn_get_input_code);
        // Asking for a code stores a captcha record for the new number.
        waitFor("a captcha for the new number", () -> stored("captchas", "mobile", "13900001111") != null);
        type(step2, R.id.et_input_code, "000000");
        click(step2, R.id.sure);
        // A wrong code is refused, so the mobile is not changed yet.
        waitForText(step2, "验证码错误");

        // The correct code is read from the captcha record the server stored for that number.
        type(step2, R.id.et_input_code, stored("captchas", "mobile", "13900001111").getString("captcha"));
        click(step2, R.id.sure);
        waitFor("the new mobile stored", () -> "13900001111".equals(driver.getString("mobile")));
    }

    @Test
    public void citizenIdIsCheckedBeforeItIsSent() throws Exception {
        ModifyCitizenIdActivity screen = open(ModifyCitizenIdActivity.class);
        type(screen, R.id.ev_content, "110105194912310021");
        click(screen, R.id.btn_submit);
        // This number is turned down by the screen's own check before anything is sent.
        waitForText(screen, screen.getString(R.string.driver_id_not_valid));

        type(screen, R.id.ev_content, "11010519491231002x");
        click(screen, R.id.btn_submit);
        // The lower-case x is accepted and stored in upper case.
        waitFor("the id stored", () -> "11010519491231002X".equals(driver.getString("citizenid")));
        // After the ID is stored, the record's dlnum is still not empty.
        assertFalse(driver.getString("dlnum").isEmpty());
    }

    @Test
    public void citizenIdGoesBackToTheCallerWhenAsked() throws Exception {
        // With extra_data set to true, the screen returns the ID as its result instead of saving
        // it.
        Intent intent = new Intent().putExtra("id_number", "11010519491231002X").putExtra("extra_data", true);
        ModifyCitizenIdActivity screen = open(ModifyCitizenIdActivity.class, intent);
        click(screen, R.id.btn_submit);
        assertEquals("11010519491231002X", org.robolectric.Shadows.shadowOf(screen).getResultIntent().getStringExtra("extra_data"));
        // The stored citizenid keeps its earlier value, since nothing was sent.
        assertEquals("110101198001010011", driver.getString("citizenid"));
    }

    @Test
    public void singleFieldScreensStoreTheirField() throws Exception {
        ModifyDriverNumberActivity number = open(ModifyDriverNumberActivity.class);
        type(number, R.id.ev_content, "220102199001012345");
        click(number, R.id.btn_submit);
        // The licence number is stored as typed.
        waitFor("the licence number stored", () -> "220102199001012345".equals(driver.getString("dlnum")));

        ModifyStandbyPhoneActivity phone = open(ModifyStandbyPhoneActivity.class);
        type(phone, R.id.tv_content, "12345");
        click(phone, R.id.tv_save);
        // 12345 fails the mobile check, so nothing is stored.
        waitForText(phone, phone.getString(R.string.mobile_number_not_match));
        type(phone, R.id.tv_content, "13911112222");
        click(phone, R.id.tv_save);
        // The standby phone is added to the record's tels array.
        waitFor("the standby phone stored", () -> driver.getJSONArray("tels").contains("13911112222"));

        ModifyCarNumberActivity car = open(ModifyCarNumberActivity.class);
        type(car, R.id.et_content, "京b88888");
        click(car, R.id.btn_dialog_confirm);
        // The lower-case letter of the plate is stored in upper case.
        waitFor("the car number stored", () -> "京B88888".equals(driver.getString("car_num")));
    }
}
