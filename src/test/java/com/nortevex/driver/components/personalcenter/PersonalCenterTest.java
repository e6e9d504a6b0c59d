/*
 * Robolectric tests for the personal center tab and the settings screens it leads to, run against
 * the in-process backend that PersonalTestSupport starts with a driver logged in. Each test opens
 * a screen, clicks or touches its views, then polls with waitFor until an asynchronous reply is
 * shown or a backend record changes. started() catches the intent a screen fired, and open()
 * builds the target screen from it, since Robolectric records started activities without launching
 * them. The assertions depend on driver and the objects from stored() being the backend's live
 * records: they are fetched once and then polled after the action.
 */
package com.nortevex.driver.components.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.ui.LoginActivity;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.components.personalcenter.bean.PersonCenterSession;
import com.nortevex.driver.components.personalcenter.ui.AddPlateNumberActivity;
import com.nortevex.driver.components.personalcenter.ui.AntiDisturbActivity;
import com.nortevex.driver.components.personalcenter.ui.DriverLevelDetailActivity;
import com.nortevex.driver.components.personalcenter.ui.Feedback2CalterelActivity;
import com.nortevex.driver.components.personalcenter.ui.InviteDriverActivity;
import com.nortevex.driver.components.personalcenter.ui.NaveSettingActivity;
import com.nortevex.driver.components.personalcenter.ui.IndividualCenterFragment;
import com.nortevex.driver.components.personalcenter.ui.MultiSelectCarTypeActivity;
import com.nortevex.driver.components.personalcenter.ui.MultiSelectDistrictActivity;
import com.nortevex.driver.components.personalcenter.ui.SelectedPushCityActivity;
import com.nortevex.driver.components.personalcenter.ui.SettingActivity;
import com.nortevex.driver.components.task.ui.MyBidTaskListActivity;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.AppUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal center tab (code 5000) and its settings. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest extends PersonalTestSupport {

    @Test
    public void centerTabShowsTheDriversRecordAndItsRowsOpenTheirScreens() throws Exception {
        // setup() takes the activity through create, start and resume. Clicking radio_mine
        // switches to the center tab, whose figures arrive from a background request, so they are
        // waited for.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.radio_mine);
        waitFor("the center's figures", () -> shows(home, "4.8分") && shows(home, "126"));
        assertTrue("version", shows(home, AppUtil.getVersionName(home)));
        IndividualCenterFragment center = null;
        // The center fragment is found by type among the attached fragments. If none matches,
        // center stays null and the getView() call below throws, which fails the test.
        for (Object f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndividualCenterFragment) center = (IndividualCenterFragment) f;
        }
        Spanned agreement = (Spanned) ((TextView) center.getView().findViewById(R.id.tv_agreement)).getText();
        // The agreement text carries coloured spans, and the second one (index 1) must cover
        // exactly the privacy-policy title. With fewer than two spans, the array index throws.
        ForegroundColorSpan[] links = agreement.getSpans(0, agreement.length(), ForegroundColorSpan.class);
        assertEquals("《隐私政策》", agreement.subSequence(agreement.getSpanStart(links[1]), agreement.getSpanEnd(links[1])).toString());
        View page = center.getView();
        touch(page.findViewById(R.id.tv_setting));
        started(home, SettingActivity.class);
        // the bound apply entry opens the driver's bids; rows and cards below the praise row are reached by scrolling
        touch(page.findViewById(R.id.feedback_help_info));
        started(home, MyBidTaskListActivity.class);
        touch(page.findViewById(R.id.rl_feedback2yunnio));
        started(home, Feedback2CalterelActivity.class);
        touch(findText(page, home.getString(R.string.invite_drivers)));
        started(home, InviteDriverActivity.class);
        // the service contact stands beside "call phone", which offers its number to dial
        waitFor("the service contact", () -> shows(home, "13900000022"));
        touch(findText(page, home.getString(R.string.call_phone)));
        // started() drained the queue only up to the matching intent, so the next unread intent is
        // the one the call-phone touch fired. Joining action and data into one string shows both
        // in a single failure message.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13900000022", dial.getAction() + " " + dial.getData());

        // A non-null tag on the level row is the sign this test uses that the level data has
        // arrived before the row is touched.
        waitFor("the driver's level", () -> page.findViewById(R.id.rlayout_driver_level).getTag() != null);
        touch(page.findViewById(R.id.rlayout_driver_level));
        DriverLevelDetailActivity level = open(DriverLevelDetailActivity.class, started(home, DriverLevelDetailActivity.class));
        waitFor("the levels", () -> shows(level, "铜牌司机") && shows(level, "金牌司机"));
    }

    @Test
    public void aFailedCenterReplyKeepsTheCachedCenter() throws Exception {
        // The controller is kept so the test can drive the activity's lifecycle again later.
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        click(home, R.id.radio_mine);
        waitFor("the center's figures", () -> shows(home, "4.8分"));
        java.util.concurrent.atomic.AtomicBoolean asked = new java.util.concurrent.atomic.AtomicBoolean();
        // From here on every personal_center request fails with code 1 and raises the asked flag,
        // so the test knows the retry actually reached the backend.
        backend.server.route("/api/v2/driver/personal_center", c -> {
            asked.set(true);
            throw new com.nortevex.backend.BackendServer.Fail(1, "busy");
        });
        controller.pause().resume(); // the driver comes back to the center, which asks again
        waitFor("the failing reply", asked::get);
        // waitFor cannot be used here, because the expected state already holds before the failing
        // reply is handled. Each round advances the looper 100 ms and sleeps 50 ms, and 20 rounds
        // give the error handling time to run.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(50);
        }
        // The cached center is read from Session under "individual_center". It must still be a
        // PersonCenterSession with a result, meaning the failed reply did not clear it.
        Object cached = Session.getSessionObject("individual_center");
        assertTrue("the cached center keeps its result",
                cached instanceof PersonCenterSession && ((PersonCenterSession) cached).getResult() != null);
    }

    @Test
    public void navigationTogglesAreStoredAndShownWhenReopened() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        touch(settings.findViewById(R.id.rl_submit_nave));
        NaveSettingActivity nave = open(NaveSettingActivity.class, started(settings, NaveSettingActivity.class));
        // The screen first loads the stored route settings, and congestion-avoid is expected to be
        // on. Toggling before that load finishes could be overwritten by it.
        waitFor("the stored route settings (congestion avoided)", () -> nave.findViewById(R.id.img_congestion).isSelected());
        touch(nave.findViewById(R.id.img_congestion));
        touch(nave.findViewById(R.id.img_avoid_cost));
        touch(nave.findViewById(R.id.img_high_speed));
        touch(nave.findViewById(R.id.ttv_back));
        // The record is looked up by the logged-in driver's did. It is fetched once and polled, so
        // it has to be the live backend object.
        JSONObject stored = stored("nav_settings", "did", driver.getIntValue("did"));
        // Expected end state: congestion was on and the touch turned it off (1 to 0), highway
        // priority turned on (1), and avoid_cost ends at 0 even though it was touched too.
        waitFor("the toggles stored", () -> stored.getIntValue("avoid_congestion") == 0 && stored.getIntValue("highway_priority") == 1);
        assertEquals("highway priority clears avoiding tolls", 0, stored.getIntValue("avoid_cost"));

        // A fresh screen must read the toggles back from the backend rather than keep them in
        // memory.
        NaveSettingActivity again = open(NaveSettingActivity.class);
        waitFor("shown again", () -> again.findViewById(R.id.img_high_speed).isSelected());
        assertFalse(again.findViewById(R.id.img_congestion).isSelected());
        touch(again.findViewById(R.id.car_switch));
        AddPlateNumberActivity plate = open(AddPlateNumberActivity.class, started(again, AddPlateNumberActivity.class));
        touch(plate.findViewById(R.id.tvChoosePart));
        // tvChoosePart opens a dialog of province short names, and the exact-text search finds "粤"
        // in it.
        touch(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "粤"));
        // type() sets the text directly, with no key events.
        type(plate, R.id.edtPlateNumberInfo, "B12345");
        touch(plate.findViewById(R.id.btnComplete));
        // The plate is stored as the chosen province followed by the typed number, so "粤" plus
        // "B12345" gives "粤B12345".
        waitFor("the plate stored with its province", () -> stored.getJSONArray("cars").toJSONString().contains("粤B12345"));
    }

    @Test
    public void quietHoursAreSavedUnlessStartEqualsEnd() throws Exception {
        AntiDisturbActivity screen = open(AntiDisturbActivity.class);
        click(screen, R.id.cl_custom_anti_disturb);
        TimePicker start = screen.findViewById(R.id.tp_start_time);
        TimePicker end = screen.findViewById(R.id.tp_end_time);
        // With start and end both at 22:00, OK must be refused and the same-time message shown.
        start.setCurrentHour(22);
        start.setCurrentMinute(0);
        end.setCurrentHour(22);
        end.setCurrentMinute(0);
        click(screen, R.id.ok_button);
        waitForText(screen, screen.getString(R.string.anti_disturb_time_same));

        // Only the end hour changes, and its minute stays 0, giving 22:00 to 06:00 across
        // midnight. The stored strings are zero-padded "HH:mm".
        end.setCurrentHour(6);
        click(screen, R.id.ok_button);
        JSONObject push = driver.getJSONObject("push");
        waitFor("the quiet hours stored", () -> "22:00".equals(push.getString("anti_disturb_start")));
        assertEquals("06:00", push.getString("anti_disturb_end"));
        // The switch is stored as the string "1", so it is compared as a string.
        waitFor("the push quiet hours", () -> "1".equals(push.getString("not_disturb_switch")));
    }

    @Test
    public void newBidNoticeKeepsTheDefaultCarType() throws Exception {
        MultiSelectCarTypeActivity screen = open(MultiSelectCarTypeActivity.class);
        waitFor("the car types", () -> shows(screen, "依维柯"));
        // Done is tapped without changing the selection. The stored car list must then equal the
        // default, exactly [3], compared as a list.
        touch(screen.findViewById(R.id.tv_done));
        waitFor("the notice car types stored", () -> driver.getJSONObject("push")
                .getJSONObject("selected_district_and_car").getJSONArray("car").equals(java.util.Arrays.asList(3)));
        // Both the success toast and the screen finishing are checked in one condition, so neither
        // can pass alone.
        waitFor("the answer shown and the screen closed", () -> ShadowToast.showedToast("设置成功") && screen.isFinishing());
    }

    @Test
    public void pushedDistrictsOfACityAreChosenAndSaved() throws Exception {
        SelectedPushCityActivity screen = open(SelectedPushCityActivity.class);
        android.widget.ListView list = screen.findViewById(R.id.listView);
        // Two pushed cities are expected. performItemClick with a null view picks position 0, the
        // first city.
        waitFor("the pushed cities", () -> list.getCount() == 2 && shows(screen, "朝阳区"));
        list.performItemClick(null, 0, 0);
        Intent pick = started(screen, MultiSelectDistrictActivity.class);
        assertEquals("北京", pick.getStringExtra("city"));
        ArrayList<SelectedPushCityActivity.DistrictParcelable> districts = pick.getParcelableArrayListExtra("districts");
        // The picker's choice is simulated by selecting every district except 朝阳区 in the list the
        // intent carried.
        for (SelectedPushCityActivity.DistrictParcelable d : districts) {
            d.setSelected(!d.getName().equals("朝阳区"));
        }
        // The list is delivered back as if the district picker had finished with RESULT_OK for the
        // same request intent.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("city", "北京").putParcelableArrayListExtra("districts", districts));
        // push_districts is keyed by the driver's did as a string. Exactly codes 2 and 3, in that
        // order, must remain.
        waitFor("the districts stored", () -> backend.server.object("push_districts")
                .getJSONArray(String.valueOf(driver.getIntValue("did"))).equals(java.util.Arrays.asList(2, 3)));
        // The screen joins the remaining district names with "、".
        waitFor("the districts shown", () -> shows(screen, "海淀区、大兴区"));
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.tv_logout);
        View item = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                settings.getString(R.string.not_continue_drive));
        // The dialog's text view may not be clickable itself, so the search walks up to the first
        // clickable ancestor and clicks that.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        // Logging out must end the session on the server as well, leaving its sessions list empty.
        waitFor("the session ended", () -> backend.server.list("sessions").isEmpty());
        started(settings, LoginActivity.class);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text. Unlike contains()
     * it ignores visibility. It returns the first match in pre-order, or null if none.
     */
    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
