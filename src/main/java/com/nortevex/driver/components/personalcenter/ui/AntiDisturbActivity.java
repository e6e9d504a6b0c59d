/*
 * Lets a driver choose between the default do-not-disturb mode and a custom time window, shows the
 * saved choice and sends it to the server. On every resume it loads the per-driver session keys
 * into the two 24-hour pickers. These keys end with the driver id captured in initView, and when
 * custom mode is off the pickers fall back to 00:00–06:00. The option rows change the antiDisturb
 * field and the visible views through setAntiDisturb and the private initView. Saving writes the
 * session keys, builds two parameter maps from them and sends two requests, closing the screen
 * only when the second one succeeds.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.Map;

/**
 * 防打扰设置
 */
public class AntiDisturbActivity extends BaseActivity {

    @BindView(R.id.iv_default_select)
    ImageView defaultCheckView;

    @BindView(R.id.iv_custom_select)
    ImageView customCheckView;

    @BindView(R.id.rl_anti_disturb_time)
    RelativeLayout timeLayout;

    /**
     * Whether custom mode is selected: loaded in onResume, changed by the option rows, and read by
     * saveSetting to decide what is stored and sent.
     */
    private boolean antiDisturb;

    /**
     * Suffix for every session key, so each driver on the device keeps separate settings.
     */
    private int mDriverId;

    @BindView(R.id.tp_start_time)
    TimePicker startTimePicker;

    @BindView(R.id.tp_end_time)
    TimePicker endTimePicker;

    /**
     * Picker values as last loaded or saved; these four fields persist between resumes, so a
     * stored time too short to parse leaves the earlier value in place.
     */
    private int startHour;

    private int startMinute;

    private int endHour;

    private int endMinute;

    /**
     * Default window shown when custom mode is off: 00:00 to 06:00.
     */
    private static final int defaultStartHour = 0;

    private static final int defaultStartMinute = 0;

    private static final int defaultEndHour = 6;

    private static final int defaultEndMinute = 0;

    /**
     * Values sent as anti_disturb in the detail map: SET_ANTI_DISTURB for custom mode,
     * NEVER_SET_ANTI_DISTURB otherwise.
     */
    public static final String NEVER_SET_ANTI_DISTURB = "0";

    public static final String SET_ANTI_DISTURB = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anti_disturb;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read once at creation; onResume runs after this, so the session keys it builds already
        // carry the id.
        mDriverId = AppUtil.getDriverId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimePicker.setIs24HourView(true);
        endTimePicker.setIs24HourView(true);
        // Reloaded on every resume, so an option tapped but not saved is replaced by the stored
        // one when the screen comes back.
        antiDisturb = Session.getSessionBoolean("anti_disturb_" + mDriverId, false);

        if (antiDisturb) {
            String startTime = Session.getSessionString("anti_disturb_start_" + mDriverId, "");
            String endTime = Session.getSessionString("anti_disturb_end_" + mDriverId, "");

            // Stored times use the hour, ':' and minute form that saveSetting writes; the hour
            // comes from the first two characters and the minute from index 3 on, e.g. "22:30"
            // gives 22 and 30. A string of two characters or fewer, such as the empty default, is
            // skipped and the field keeps its prior value (0 before any load).
            if (startTime.length() > 2) {
                startHour = Integer.parseInt(startTime.substring(0, 2));
                startMinute = Integer.parseInt(startTime.substring(3));
            }

            if (endTime.length() > 2) {
                endHour = Integer.parseInt(endTime.substring(0, 2));
                endMinute = Integer.parseInt(endTime.substring(3));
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
            startTimePicker.setCurrentHour(startHour);
            startTimePicker.setCurrentMinute(startMinute);
            endTimePicker.setCurrentHour(endHour);
            endTimePicker.setCurrentMinute(endMinute);
        }

        // Syncs the check marks and the time panel with the loaded mode.
        initView(antiDisturb);
    }

    @OnClick(R.id.fl_close_button)
    public void closeActivity(View view) {
        finish();
    }

    @OnClick(R.id.ok_button)
    public void saveSetting(View view) {
        // The mode is stored before the times are checked, so it stays stored even when the
        // same-time check below returns early.
        Session.putSessionBoolean("anti_disturb_" + mDriverId, antiDisturb);

        if (antiDisturb) {
            startHour = startTimePicker.getCurrentHour();
            startMinute = startTimePicker.getCurrentMinute();
            endHour = endTimePicker.getCurrentHour();
            endMinute = endTimePicker.getCurrentMinute();

            // A window whose start equals its end is rejected with a toast, and no times are
            // stored or sent; a start later than the end, such as 22:00 to 06:00, passes.
            if (startHour == endHour && startMinute == endMinute) {
                UIUtil.showToast(R.string.anti_disturb_time_same);
                return;
            }

            String startHourStr = TimeUtil.getTwoBitHourOrMinte(startHour);
            String startMinuteStr = TimeUtil.getTwoBitHourOrMinte(startMinute);
            String endHourStr = TimeUtil.getTwoBitHourOrMinte(endHour);
            String endMinuteStr = TimeUtil.getTwoBitHourOrMinte(endMinute);

            // Hour and minute strings are joined with ':', the form onResume parses back.
            Session.putSessionString("anti_disturb_start_" + mDriverId, startHourStr + ":" + startMinuteStr);
            Session.putSessionString("anti_disturb_end_" + mDriverId, endHourStr + ":" + endMinuteStr);
        }
        // Both maps read their times back from the session, so in custom mode they carry the times
        // just saved; in default mode only the mode values are sent and the stored times stay as
        // they were.
        Map<String, Object> detailMap = new ArrayMap<>();
        Map<String, Object> uploadMap = new ArrayMap<>();
        detailMap.put("anti_disturb", antiDisturb ? SET_ANTI_DISTURB : NEVER_SET_ANTI_DISTURB);
        // 自定义时段为 1，否则为 2
        uploadMap.put("not_disturb_switch", antiDisturb ? "1" : "2");
        if (antiDisturb) {
            // 勿扰开始时间
            detailMap.put("anti_disturb_start", Session.getSessionString("anti_disturb_start_" + mDriverId, ""));
            // 勿扰结束时间
            detailMap.put("anti_disturb_end", Session.getSessionString("anti_disturb_end_" + mDriverId, ""));
            uploadMap.put("not_disturb_start_time", Session.getSessionString("anti_disturb_start_" + mDriverId, ""));
            uploadMap.put("not_disturb_end_time", Session.getSessionString("anti_disturb_end_" + mDriverId, ""));
        }
        LogUtil.i("开始告诉服务器的防打扰时间段");
        DriverInfoControl control = new DriverInfoControl();
        // Given null instead of a listener; the screen closes or shows an error only from the
        // setAntiDisturb reply below.
        control.setNotDisturbTime(uploadMap, null);
        control.setAntiDisturb(detailMap, new NetListener(this) {
            @Override
            protected void onControlResponseOk(ResponseData responseData) {
                UIUtil.showToast(R.string.anti_disturb_set_ok);
                finish();
            }

            @Override
            protected void onControlResponseError(ResponseData responseData) {
                AppUtil.showConfirmDialog(AntiDisturbActivity.this, responseData.getDataMsg());
            }
        });
    }

    @OnClick(R.id.cl_default_anti_disturb)
    public void setDefault(View view) {
        setAntiDisturb(false);
    }

    @OnClick(R.id.cl_custom_anti_disturb)
    public void setCustom(View view) {
        setAntiDisturb(true);
    }

    /**
     * Shared by both option rows: it records the mode and refreshes the views, but nothing is
     * stored until saveSetting.
     */
    private void setAntiDisturb(boolean antiDisturb) {
        this.antiDisturb = antiDisturb;
        initView(antiDisturb);
    }

    /**
     * Custom mode shows its check and the time panel. Default mode hides the panel with GONE so it
     * takes no space, while the unused check uses INVISIBLE and keeps its place.
     */
    private void initView(boolean custom) {
        if (custom) {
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
