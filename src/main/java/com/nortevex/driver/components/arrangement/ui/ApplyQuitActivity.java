/*
 * Lets the driver ask to end an ongoing task. A date picker fills the last working day, and submit
 * requires both that date and a reason before sending them with the task id through
 * OngoingTaskControl. The screen closes only after the server reports success.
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
 * 申请解约: the driver gives the last working day of an ongoing task and a reason. Started from the
 * task's row with the task ("extra_bid_obj") and its customer's name.
 */
public class ApplyQuitActivity extends BaseActivity {

    OngoingTaskBean task;
    TextView quitLast;
    EditText reasonEdit;
    private final OngoingTaskControl control = new OngoingTaskControl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_quit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        task = (OngoingTaskBean) getIntent().getSerializableExtra("extra_bid_obj");
        ((TextView) findViewById(R.id.customer_name)).setText(getIntent().getStringExtra("customer_name"));
        quitLast = (TextView) findViewById(R.id.quit_last);
        reasonEdit = (EditText) findViewById(R.id.et_apply_reason);
    }

    void closeActivity(View view) {
        finish();
    }

    void calendarStart(View view) {
        // The picked date is stored as text in quitLast, and submit sends that text unchanged as
        // leaveTime.
        UIUtil.showBottomDatePickerDialog(this, getString(R.string.apply_quit_last), false, null,
                new YnDatePickerDialog.DateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        quitLast.setText(date);
                    }
                });
    }

    void submit(View view) {
        String leaveTime = quitLast.getText().toString();
        String reason = reasonEdit.getText().toString().trim();
        // The date is checked before the reason, so when both are missing only the date toast
        // shows.
        if (TextUtils.isEmpty(leaveTime)) {
            UIUtil.showToast(R.string.apply_quit_no_date);
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            UIUtil.showToast(R.string.apply_no_reason);
            return;
        }
        // Only the success path is handled: a toast, then the screen finishes; otherwise the input
        // stays as it was.
        control.applyForQuit(task.getTaskId(), leaveTime, reason, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                UIUtil.showToast(R.string.apply_submitted);
                finish();
            }
        });
    }
}
