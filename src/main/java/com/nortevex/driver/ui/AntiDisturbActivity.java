/*
 * Edits a driver's do-not-disturb window. onResume loads the on/off flag and the "HH:mm" start and
 * end strings from Session, using keys that end in the driver id, and sets the two 24-hour
 * TimePickers from them, or to 00:00–06:00 when the flag is off. The default and custom rows only
 * change the in-memory flag and the visible widgets. saveSetting writes the flag and the picked
 * times to Session, then sends them to the server through two DriverInfoControl calls. The screen
 * closes only when the setAntiDisturb call succeeds.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

public class AntiDisturbActivity extends ActivityBase {
    public static final String NEVER_SET_ANTI_DISTURB = "0";
    @ViewInject(R.id.custom_check_imageview)
    private ImageView customCheckView;
    @ViewInject(R.id.default_check_imageview)
    private ImageView defaultCheckView;
    @ViewInject(R.id.antidisturb_time_picker_layout)
    private RelativeLayout timeLayout;
    @ViewInject(R.id.antidisturb_picker_start)
    private TimePicker startTimePicker;
    @ViewInject(R.id.antidisturb_picker_end)
    private TimePicker endTimePicker;

    public static final String SET_ANTI_DISTURB = "1";

    /**
     * Working copies of the flag and window. They are filled in onResume and read back from the
     * pickers in saveSetting.
     */
    boolean antiDisturb;
    int startHour;
    int startMinute;
    int endHour;
    int endMinute;
    String antiDisturbStart = "";
    String antiDisturbEnd = "";

    /**
     * The window used when the flag is off is 00:00 to 06:00.
     */
    int defaultStartHour = 0;
    int defaultStartMinute = 0;
    int defaultEndHour = 6;
    int defaultEndMinute = 0;
    private int mDriverId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anti_disturb);

        mDriverId = AppUtil.getDriverId();

    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimePicker.setIs24HourView(true);
        endTimePicker.setIs24HourView(true);

        // Every Session key gets the driver id as a suffix, so each driver on the device keeps a
        // separate setting.
        antiDisturb = Session.getSessionBoolean("anti_disturb_" + mDriverId, false);

        if (antiDisturb) {
            antiDisturbStart = Session.getSessionString("anti_disturb_start_" + mDriverId, "");
            antiDisturbEnd = Session.getSessionString("anti_disturb_end_" + mDriverId, "");
            // The stored text is read by fixed positions: "22:30" gives hour 22 from characters
            // 0–1 and minute 30 from character 3 on. A string of two characters or fewer leaves
            // the previous field values in place, which start at 0.
            if (antiDisturbStart.length() > 2) {
                startHour = Integer.parseInt(antiDisturbStart.substring(0, 2));
                startMinute = Integer.parseInt(antiDisturbStart.substring(3));
            }
            if (antiDisturbEnd.length() > 2) {
                endHour = Integer.parseInt(antiDisturbEnd.substring(0, 2));
                endMinute = Integer.parseInt(antiDisturbEnd.substring(3));
            }

            startTimePicker.setCurrentHour(startHour);
            startTimePicker.setCurrentMinute(startMinute);
            endTimePicker.setCurrentHour(endHour);
            endTimePicker.setCurrentMinute(endMinute);
        } else {
            startHour = defaultStartHour;
            startMinute = defaultStartMinute;
            endHour = defaultEndHour;
            endMinute = defaultEndMinute;

            startTimePicker.setCurrentHour(defaultStartHour);
            startTimePicker.setCurrentMinute(defaultStartMinute);
            endTimePicker.setCurrentHour(defaultEndHour);
            endTimePicker.setCurrentMinute(defaultEndMinute);
        }
        // The widgets are refreshed on every resume, which overwrites any unsaved choice made
        // before the screen was left.
        initView(antiDisturb);
    }

    @OnClick(R.id.back_btn)
    public void closeActivity(View v) {
        finish();
    }

    @OnClick(R.id.nav_button)
    public void saveSetting(View v) {
        // The flag is stored before validation, so it is already saved even when an equal start
        // and end time cause the return below.
        Session.putSessionBoolean("anti_disturb_" + mDriverId, antiDisturb);
        if (antiDisturb) {
            startHour = startTimePicker.getCurrentHour();
            startMinute = startTimePicker.getCurrentMinute();
            endHour = endTimePicker.getCurrentHour();
            endMinute = endTimePicker.getCurrentMinute();
            // A start equal to the end gives a zero-length window, so the times are not saved and
            // nothing is sent.
            if ((startHour == endHour) && (startMinute == endMinute)) {
                UIUtil.showToast(R.string.anti_disturb_set_less_fail);
                return;
            }
            // onResume reads the hour from the first two characters, so the stored hour must be
            // two characters long, for example "07".
            String hour = TimeUtil.getTwoBitHourOrMinte(startHour);
            String minute = TimeUtil.getTwoBitHourOrMinte(startMinute);
            String endhour = TimeUtil.getTwoBitHourOrMinte(endHour);
            String endminute = TimeUtil.getTwoBitHourOrMinte(endMinute);
            Session.putSessionString("anti_disturb_start_" + mDriverId, hour + ":" + minute);
            Session.putSessionString("anti_disturb_end_" + mDriverId, endhour + ":" + endminute);
        }

        final Map<String, Object> antiDisturbParam = new HashMap<String, Object>();
        final Map<String, Object> notDisturbParam = new HashMap<String, Object>();
        // The two endpoints use different values for off: anti_disturb sends "0" while
        // not_disturb_switch sends "2". Both send "1" for on.
        antiDisturbParam.put("anti_disturb", antiDisturb ? "1" : "0");
        notDisturbParam.put("not_disturb_switch", antiDisturb ? "1" : "2");
        if (antiDisturb) {
            // Both maps read the times back from Session, so each sends exactly the strings just
            // stored.
            antiDisturbParam.put("anti_disturb_start", Session.getSessionString(
                    "anti_disturb_start_" + mDriverId, ""));

            antiDisturbParam.put("anti_disturb_end", Session.getSessionString(
                    "anti_disturb_end_" + mDriverId, ""));

            notDisturbParam.put("not_disturb_start_time", Session.getSessionString(
                    "anti_disturb_start_" + mDriverId, ""));

            notDisturbParam.put("not_disturb_end_time", Session.getSessionString(
                    "anti_disturb_end_" + mDriverId, ""));

        }
        LogUtil.i("开始告诉服务器的防打扰时间段");
        DriverInfoControl control = new DriverInfoControl();
        // With a null listener, this request's result is not handled here; only the setAntiDisturb
        // response below affects the screen.
        control.setNotDisturbTime(notDisturbParam, null);
        control.setAntiDisturb(antiDisturbParam, new NetListener(this) {

            @Override
            protected void onControlResponseError(ResponseData myResponseData) {
                // On failure the server's message is shown in a dialog and the screen stays open.
                AppUtil.showConfirmDialog(AntiDisturbActivity.this, myResponseData.getDataMsg());
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void onControlResponseOk(ResponseData myResponseData) {
                UIUtil.showToast(R.string.anti_disturb_set_success);
                AntiDisturbActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.default_check_layout)
    public void setDefault(View v) {
        // These handlers only change the flag and the views; nothing is saved until saveSetting.
        setAntiDisturb(false);
    }

    @OnClick(R.id.custome_check_layout)
    public void setCustom(View v) {
        setAntiDisturb(true);
    }

    public void setAntiDisturb(boolean bool) {
        antiDisturb = bool;
        initView(bool);
    }

    /**
     * true selects the custom row and shows the time pickers. false selects the default row and
     * removes the pickers from the layout with GONE.
     */
    public void initView(boolean isAll) {
        if (isAll) {
            defaultCheckView.setVisibility(View.INVISIBLE);
            customCheckView.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
        } else {
            defaultCheckView.setVisibility(View.VISIBLE);
            customCheckView.setVisibility(View.INVISIBLE);
            timeLayout.setVisibility(View.GONE);
        }
    }
}
