/*
 * Lets the driver ask for days off on one ongoing task. Two date pickers fill the first-day and
 * last-day labels. submit checks both dates, their order and a non-empty reason, then sends them
 * with the task id through OngoingTaskControl. The screen closes only in onControlResponseOk,
 * after the server has accepted the request.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.datepicker.YnDatePickerDialog;
import com.nortevex.driver.components.arrangement.api.OngoingTaskControl;
import com.nortevex.driver.components.arrangement.bean.OngoingTaskBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

/**
 * 申请请假: the driver picks the first and last day off for an ongoing task and gives a reason.
 * Started from the task's row with the task ("extra_bid_obj") and its customer's name.
 */
public class ApplyDayOffActivity extends BaseActivity {

    OngoingTaskBean task;
    TextView dayFirst;
    TextView dayLast;
    EditText reasonEdit;
    private final OngoingTaskControl control = new OngoingTaskControl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_day_off;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The task comes from the intent; submit uses only its task id.
        task = (OngoingTaskBean) getIntent().getSerializableExtra("extra_bid_obj");
        ((TextView) findViewById(R.id.customer_name)).setText(getIntent().getStringExtra("customer_name"));
        dayFirst = (TextView) findViewById(R.id.day_first);
        dayLast = (TextView) findViewById(R.id.day_last);
        reasonEdit = (EditText) findViewById(R.id.et_apply_reason);
    }

    void closeActivity(View view) {
        finish();
    }

    void calendarStart(View view) {
        pickDate(dayFirst, R.string.apply_day_off_first);
    }

    void calendarEnd(View view) {
        pickDate(dayLast, R.string.apply_day_off_last);
    }

    /**
     * Shared by both pickers; the chosen text goes as given into the target label, and submit
     * later reads it back from there.
     */
    private void pickDate(final TextView target, int title) {
        UIUtil.showBottomDatePickerDialog(this, getString(title), false, null,
                new YnDatePickerDialog.DateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        target.setText(date);
                    }
                });
    }

    /**
     * Days are yyyy-MM-dd, so comparing the text compares the days.
     */
    void submit(View view) {
        String start = dayFirst.getText().toString();
        String end = dayLast.getText().toString();
        String reason = reasonEdit.getText().toString().trim();
        // The dates are checked before the reason, so when both are missing only the date toast
        // shows.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            UIUtil.showToast(R.string.apply_day_off_no_date);
            return;
        }
        // An end equal to the start passes, so a single day off is allowed; only an end that sorts
        // before the start is refused.
        if (end.compareTo(start) < 0) {
            UIUtil.showToast(R.string.apply_day_off_wrong_date);
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            UIUtil.showToast(R.string.apply_no_reason);
            return;
        }
        // Only the success path is handled here: a toast, then the screen finishes.
        control.applyForDayOff(task.getTaskId(), start, end, reason, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                UIUtil.showToast(R.string.apply_submitted);
                finish();
            }
        });
    }
}
