/*
 * Lets a driver pick a leave start date and end date, shows the inclusive day count, and submits
 * the application with a reason through LeaveControl. Each date tap opens a picker that starts at
 * tomorrow. The choice goes to a listener that stores the date, clears the other date if the two
 * are out of order, and recalculates the day count. submit checks the start, the end and the
 * reason in that order, and on a successful response it returns RESULT_OK and closes. The control
 * is created in initView and is cancelled and dropped in onDestroy.
 */
package com.nortevex.driver.components.personalcenter.leave.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.personalcenter.leave.api.LeaveControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 请假申请
 */
public class LeaveApplyActivity extends BaseActivity {

    @BindView(R.id.tv_start_time) protected TextView mStartTimeTv;
    @BindView(R.id.tv_end_time) protected TextView mEndTimeTv;
    @BindView(R.id.tv_total_leave_days) protected TextView mDaysTv;
    @BindView(R.id.ed_reason) protected TextView mReasonEdit;

    private LeaveControl mLeaveControl;

    /**
     * Last computed day count, which submit sends. submit only sends it once both dates are set,
     * and updateDays has then run after the latest choice.
     */
    private int mDays;

    /**
     * Stored in TimeUtil.yearMonthDayFormat and used for comparison, day counting and the request.
     * Null until a date is chosen, or after a conflicting choice clears it.
     */
    String mStartTime;
    String mEndTime;

    /**
     * Used only to display the dates in the two text views; the stored strings use a different
     * format.
     */
    static final SimpleDateFormat SDF_SHOW = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mLeaveControl != null) {
            mLeaveControl.cancelAllTasks();
            mLeaveControl = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_apply;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mLeaveControl = new LeaveControl();
    }

    @OnClick({R.id.back_iv, R.id.tv_apply, R.id.tv_start_time, R.id.tv_end_time})
    protected void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_iv:
            onBackPressed();
            break;
        case R.id.tv_apply:
            submit();
            break;
        case R.id.tv_start_time:
            showDatePickDialog(TimeUtil.tomorrow(), null, mStartTimeListener);
            break;
        case R.id.tv_end_time:
            showDatePickDialog(TimeUtil.tomorrow(), null, mEndTimeListener);
            break;
        default:
        }
    }

    /**
     * Calendar.getInstance starts from the current moment, so the result keeps the current time of
     * day. The month is zero-based, as DatePicker delivers it, so 0 is January.
     */
    final Date getDate(int year, int month, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return cal.getTime();
    }

    private DateSelectedListener mStartTimeListener = new DateSelectedListener() {
        @Override
        public void onDateSelected(int year, int month, int dayOfMonth) {
            Date date = getDate(year, month, dayOfMonth);
            mStartTime = TimeUtil.yearMonthDayFormat.format(date);
            mStartTimeTv.setText(LeaveApplyActivity.SDF_SHOW.format(date));

            // When the new start falls after the chosen end, the end is cleared rather than
            // adjusted, so the user must pick it again.
            if (!TextUtils.isEmpty(mEndTime) && TimeUtil.isAfterDate(mStartTime, mEndTime)) {
                mEndTime = null;
                mEndTimeTv.setText(null);
            }
            updateDays();
        }
    };

    private DateSelectedListener mEndTimeListener = new DateSelectedListener() {
        @Override
        public void onDateSelected(int year, int month, int dayOfMonth) {
            Date date = getDate(year, month, dayOfMonth);
            mEndTime = TimeUtil.yearMonthDayFormat.format(date);
            mEndTimeTv.setText(LeaveApplyActivity.SDF_SHOW.format(date));

            // The same check from the other side: a new end that comes before the start clears the
            // start.
            if (!TextUtils.isEmpty(mStartTime) && TimeUtil.isAfterDate(mStartTime, mEndTime)) {
                mStartTime = null;
                mStartTimeTv.setText(null);
            }
            updateDays();
        }
    };

    private void showDatePickDialog(String firstTime, String lastTime, final DateSelectedListener listener) {
        // firstTime must be laid out as yyyy-MM-dd. Characters 5 to 6 give the month, minus 1 for
        // the zero-based picker, so "03" becomes 2.
        int year = Integer.parseInt(firstTime.substring(0, 4));
        int month = Integer.parseInt(firstTime.substring(5, 7)) - 1;
        int day = Integer.parseInt(firstTime.substring(8, 10));
        DatePickerDialog diaPicBirthday = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (listener != null) {
                    listener.onDateSelected(year, month, dayOfMonth);
                }
            }
        }, year, month, day);
        DatePicker datePicker = diaPicBirthday.getDatePicker();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            if (!TextUtils.isEmpty(firstTime)) {
                Date minDate = sdf.parse(firstTime);
                datePicker.setMinDate(minDate.getTime());
            }
            // Both callers pass null, so no upper limit is set.
            if (!TextUtils.isEmpty(lastTime)) {
                Date maxDate = sdf.parse(lastTime);
                datePicker.setMaxDate(maxDate.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        diaPicBirthday.show();
    }

    final void updateDays() {
        if (TextUtils.isEmpty(mStartTime) || TextUtils.isEmpty(mEndTime)) {
            mDaysTv.setText(null);
            return;
        }
        // The +1 counts both end days, so a difference of 2 days gives 3 leave days.
        mDays = TimeUtil.diffDays(mStartTime, mEndTime) + 1;
        mDaysTv.setText(getString(R.string.leave_days, mDays));
    }

    private void submit() {
        if (TextUtils.isEmpty(mStartTime)) {
            UIUtil.showToast(R.string.leave_start_not_set);
            return;
        }
        if (TextUtils.isEmpty(mEndTime)) {
            UIUtil.showToast(R.string.leave_end_not_set);
            return;
        }
        // A reason made only of whitespace trims to empty and is rejected.
        String reason = mReasonEdit.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            UIUtil.showToast(R.string.leave_reason_null);
            return;
        }
        mLeaveControl.apply(mStartTime, mEndTime, mDays, reason, new NetListener<Void>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<Void> responseData) {
                // RESULT_OK tells the calling screen that the application succeeded.
                setResult(LeaveApplyActivity.RESULT_OK);
                finish();
            }
        });
    }

    interface DateSelectedListener {

        void onDateSelected(int year, int month, int dayOfMonth);

    }
}
