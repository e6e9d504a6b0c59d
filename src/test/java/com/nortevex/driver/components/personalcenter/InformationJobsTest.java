/*
 * Walks the driver's approval and profile screens from the main screen's personal center, fills
 * their forms, supplies photos through a camera result and then checks the driver's record on the
 * backend. center opens the personal tab and waits until its figures and the session's citizenid
 * have come, because the screens opened from it read that record. For each photo, the slot's sheet
 * starts CameraActivity, a small JPEG written to the cache comes back as the camera's OK result,
 * and the upload text on the screen marks it as done. next joins a touch to the screen it starts,
 * and text finds a visible view by its exact text where no id is used.
 */
package com.nortevex.driver.components.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.components.dispatchtaskhall.DispatchTaskHallActivity;
import com.nortevex.driver.components.personalcenter.information.AddExpActivity;
import com.nortevex.driver.components.personalcenter.information.BaseInfoActivity;
import com.nortevex.driver.components.personalcenter.information.CarApproveActivity;
import com.nortevex.driver.components.personalcenter.information.CompleteStatusActivity;
import com.nortevex.driver.components.personalcenter.information.ExpListActivity;
import com.nortevex.driver.components.personalcenter.information.ModifyCitizenIdActivity;
import com.nortevex.driver.components.personalcenter.information.PerfectBidInfoActivity;
import com.nortevex.driver.components.personalcenter.information.IdentityApproveActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The driver's approvals and profile, reached from the personal center and sent to the backend with their photos. */
@RunWith(RobolectricTestRunner.class)
public class InformationJobsTest extends PersonalTestSupport {

    /** The app keeps the picture store it read in the run's first test. */
    @Before
    public void pictureStore() {
        // Points the picture store at this run's server, so uploads go where the tests read their
        // records.
        com.nortevex.driver.model.Session.putGlobalString("oss_url", backend.server.url());
    }

    /** The personal center tab, once the driver's record has come. */
    private MainActivity center() throws InterruptedException {
        MainActivity home = open(MainActivity.class);
        touch(home.findViewById(R.id.radio_mine));
        // Waits until "126" shows on the center, which means its data has loaded.
        waitFor("the center's figures", () -> shows(home, "126"));
        // the screens below read the driver's record that the center stores from its own request
        waitFor("the driver's record", () -> com.nortevex.driver.datacenter.model.Session.getSessionString("citizenid", null) != null);
        return home;
    }

    /** The view of the newest open dialog that holds it. */
    private static View inDialog(int id) {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // Works back from the newest dialog and skips closed ones, so an id that an older dialog
        // also holds is not chosen.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i).findViewById(id);
        }
        // The failure lists the dialogs shown and the last toast, to show what came up instead.
        throw new AssertionError("no open dialog holds it; shown " + shown + ", last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Opens the screen that the touched view starts. */
    private static <T extends Activity> T next(Activity from, View touched, Class<T> screen) throws InterruptedException {
        touch(touched);
        // started checks that the touch started this screen and returns its intent, which is then
        // opened.
        return open(screen, started(from, screen));
    }

    private static View text(View view, String text) {
        // Only a shown TextView with exactly this text matches; the search goes depth first, the
        // first match wins, and null means nothing matched.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Touches the photo slot, takes a picture in the sheet that comes up and waits until it is uploaded. */
    private static void photo(Activity screen, View slot, String uploaded) throws Exception {
        // Clears earlier toasts so the text waited for belongs to this photo.
        ShadowToast.reset();
        touch(slot);
        // The sheet's upload button is found by its text, not by an id.
        touch(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.upload_photo_btn)));
        Intent camera = started(screen, CameraActivity.class);
        File picture = File.createTempFile("photo", ".jpg", screen.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 30 bitmap saved as JPEG at quality 80 serves as the photo.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Gives the screen the camera's OK result, with the file's path in img_local_path.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("img_local_path", picture.getPath()));
        waitForText(screen, uploaded);
        // Clearing the dialogs makes the next photo's getLatestDialog return its own sheet.
        ShadowDialog.reset();
    }

    @Test
    public void identityIsSubmittedWithItsFourPhotos() throws Exception {
        // Both values are put into the record before the center loads it.
        driver.put("citizen_group_approve", 300);
        driver.put("driver_licence_time_display", "2031-05-01");
        MainActivity home = center();
        IdentityApproveActivity screen = next(home, home.findViewById(R.id.rl_individual_identity_auth), IdentityApproveActivity.class);
        // a long-term id card passes the submit's validity check
        touch(screen.findViewById(R.id.info_id_period_layout));
        touch(inDialog(R.id.tv_forever));
        // The forever choice shows as the ID's period.
        waitForText(screen, "永久");
        String uploaded = screen.getString(R.string.upload_success);
        photo(screen, screen.findViewById(R.id.info_avatar_layout), uploaded);
        photo(screen, screen.findViewById(R.id.id_card_front), uploaded);
        photo(screen, screen.findViewById(R.id.id_card_back), uploaded);
        photo(screen, screen.findViewById(R.id.driver_license_image), uploaded);
        // Five slots are uploaded, but only the four photo records below are checked.
        photo(screen, screen.findViewById(R.id.id_card_in_hand), uploaded);
        touch(screen.findViewById(R.id.btn_submit));
        touch(inDialog(R.id.btn_confirm));
        // The last of the photo keys arriving marks the submit as answered.
        waitFor("the identity sent", () -> driver.containsKey("handled_citizen_id_image_s"));
        for (String photo : new String[]{"citizen_id_front_image_s", "citizen_id_back_image_s", "driver_licence_image_s", "handled_citizen_id_image_s"}) {
            assertTrue(photo, driver.getJSONObject(photo).getString("origin").endsWith(".jpg"));
        }
    }

    @Test
    public void carIsSubmittedWithItsLicenceAndFrontPhotos() throws Exception {
        MainActivity home = center();
        CarApproveActivity screen = next(home, home.findViewById(R.id.rl_car_auth), CarApproveActivity.class);
        // The stored plate showing means the car data has loaded.
        waitFor("the stored car", () -> shows(screen, "京A12345"));
        type(screen, R.id.edit_owner, "王师傅");
        type(screen, R.id.edit_car_brand_type, "福田牌BJ5049");
        type(screen, R.id.edit_car_recognition_code, "LVBV3JBB5FE000001");
        type(screen, R.id.edit_car_engine_no, "E0001");
        String uploaded = screen.getString(R.string.upload_success);
        photo(screen, screen.findViewById(R.id.img_car_license), uploaded);
        photo(screen, screen.findViewById(R.id.img_car_left_front), uploaded);
        touch(screen.findViewById(R.id.tv_submit));
        // The front photo's record arriving marks the photos as sent.
        waitFor("the car sent", () -> driver.containsKey("vehicle_positive_image_s"));
        assertTrue(driver.getJSONObject("vehicle_licence_image_s").getString("origin").endsWith(".jpg"));
        // the form goes once the photos are answered
        waitFor("the car's form sent", () -> "LVBV3JBB5FE000001".equals(driver.getString("vehicle_licence_VIN")));
    }

    @Test
    public void baseInfoIsSavedWithTheNewIdNumber() throws Exception {
        driver.put("citizen_group_approve", 300);
        MainActivity home = center();
        CompleteStatusActivity status = next(home, home.findViewById(R.id.rl_perfect_info), CompleteStatusActivity.class);
        BaseInfoActivity screen = next(status, status.findViewById(R.id.base_info_rl), BaseInfoActivity.class);
        // The stored ID showing means the base info has loaded.
        waitFor("the stored id", () -> shows(screen, "110101198001010011"));
        touch(screen.findViewById(R.id.rl_id));
        Intent edit = started(screen, ModifyCitizenIdActivity.class);
        ModifyCitizenIdActivity id = open(ModifyCitizenIdActivity.class, edit);
        type(id, R.id.ev_content, "11010519491231002x");
        touch(id.findViewById(R.id.btn_submit));
        // The edit screen's result is handed to the base info screen by hand, since the two
        // activities were opened separately.
        shadowOf(screen).receiveResult(edit, shadowOf(id).getResultCode(), shadowOf(id).getResultIntent());
        // Saving sends the base info with the ID from the edit screen.
        touch(screen.findViewById(R.id.operate_layout));
        waitFor("the id saved", () -> "11010519491231002X".equals(driver.getString("citizenid")));
    }

    @Test
    public void experienceIsDeletedByTheConfirmButton() throws Exception {
        ExpListActivity list = open(ExpListActivity.class, new Intent().putExtra("from", "driver_infos"));
        android.widget.ListView rows = list.findViewById(R.id.list_exp);
        // The server holds one experience, so the list has one row.
        waitFor("the stored experience", () -> rows.getChildCount() == 1);
        // Touching the row's grid opens that experience's edit screen.
        AddExpActivity exp = next(list, rows.getChildAt(0).findViewById(R.id.item_exp_categoryGridView), AddExpActivity.class);
        touch(exp.findViewById(R.id.btn_del_exp));
        // The dialog's confirm is found by its text.
        touch(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), exp.getString(R.string.confirm)));
        waitFor("the experience deleted", () -> backend.server.list("resumes").isEmpty());
    }

    @Test
    public void bidInfoIsCompletedFromTheHomeTipWithTheIdAndLicencePhotos() throws Exception {
        driver.put("driver_licence_time_display", "2031-05-01");
        MainActivity home = open(MainActivity.class);
        // The hall's header text showing means the home screen has loaded.
        waitFor("the hall's header", () -> text(home.getWindow().getDecorView(), "派单大厅") != null);
        // the dispatch hall finds the driver's data incomplete; back home the tip asks to complete it
        next(home, text(home.getWindow().getDecorView(), "派单大厅"), DispatchTaskHallActivity.class).finish();
        waitFor("the tip to complete the bid info", () -> shows(home, home.getString(R.string.perfect_bid_info)));
        PerfectBidInfoActivity screen = next(home, text(home.getWindow().getDecorView(), home.getString(R.string.perfect_bid_info)),
                PerfectBidInfoActivity.class);
        // The stored ID showing means the form has loaded.
        waitFor("the stored name", () -> shows(screen, "110101198001010011"));
        // This screen reports uploads with its own success text, not upload_success.
        String uploaded = screen.getString(R.string.uploadidcard_success);
        photo(screen, screen.findViewById(R.id.idcard_front_layout).findViewById(R.id.uploadLayout), uploaded);
        photo(screen, screen.findViewById(R.id.idcard_back_layout).findViewById(R.id.uploadLayout), uploaded);
        photo(screen, screen.findViewById(R.id.driver_license_layout).findViewById(R.id.uploadLayout), uploaded);
        touch(screen.findViewById(R.id.operate));
        waitFor("the bid info sent", () -> driver.getJSONObject("driver_licence_image_s").containsKey("origin"));
        assertTrue(driver.getJSONObject("citizen_id_front_image_s").getString("origin").endsWith(".jpg"));
        // The licence date set before the test is still the same after the send.
        assertEquals("2031-05-01", driver.getString("driver_licence_time_display"));
    }
}
