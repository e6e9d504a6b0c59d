/*
 * Shows a waiting screen after a driver asks to delete or modify an order, and counts up how long
 * the request has waited. The type extra picks the title and tip texts. The elapsed seconds start
 * from the passed time difference and are raised by a repeating timer task. That task posts each
 * new value to a handler, which writes the text on the main thread in handleDo. onDestroy shuts
 * the timer down and drops any queued updates, and the phone button dials the number held in the
 * mobile extra.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.linktextview.PhoneNumber;
import com.nortevex.driver.tools.ScheduledExecutorServiceSimple;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;

public class DeleteModifyOrderApplyActivity extends BaseActivity {

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_wait_time)
    TextView tvWaitTime;
    @BindView(R.id.btn_phone)
    Button btnPhone;

    /**
     * Values for the type extra; initView treats any value other than MODIFY as a delete request.
     */
    public static  int DELETE = 0;
    public static int MODIFY = 1;

    /**
     * Elapsed wait in seconds; only the timer task changes it after initView, and the UI sees
     * copies sent in messages.
     */
    long time;

    private ScheduledExecutorServiceSimple timer;

    /**
     * The time argument is in milliseconds; initView turns it into whole seconds.
     */
    static public void launch(Context from, int type, long time, String phone) {
        Intent intent = new Intent(from, DeleteModifyOrderApplyActivity.class);
        intent.putExtra("diff_time", time);
        intent.putExtra("type", type);
        intent.putExtra("mobile", phone);
        from.startActivity(intent);
    }

    protected Handler handler = new DeleteModifyOrderApplyActivityHandler(this);

    /**
     * Message code 0 carries the elapsed seconds as a boxed Long; any other code is ignored.
     */
    final void handleDo(Message msg) {
        switch (msg.what) {
            case 0:
                String waittime = TimeUtil.secondToHMS((long) msg.obj);
                tvWaitTime.setText(getString(R.string.delete_apply_wait_time, waittime));
                break;
        }

    }

    private int type;
    private String phone;

    @Override
    public void initView(Bundle savedInstanceState) {

        // A missing extra gives 0, so the screen falls back to the delete texts.
        type = getIntent().getIntExtra("type", 0);

        time = getIntent().getLongExtra("diff_time", 0L);
        // Integer division drops the fraction, e.g. 90500 ms becomes 90 s; a negative difference
        // is then clamped to 0.
        time = time / 1000;
        if (time < 0) {
            time = 0;
        }

        phone = getIntent().getStringExtra("mobile");

        if (type == DeleteModifyOrderApplyActivity.MODIFY) {
            tvTitle.setText(R.string.modify_order_apply_title);
            tvTips.setText(R.string.modify_order_apply_time_tip);
        } else {
            tvTitle.setText(R.string.delete_order_apply_title);
            tvTips.setText(R.string.delete_apply_tips);
        }

        btnPhone.setText(phone);

        timer = new ScheduledExecutorServiceSimple(DeleteModifyOrderApplyActivity.class.getSimpleName());
        timer.schedule(100, 1000, new Runnable() {
            @Override
            public void run() {
                // The count goes up before it is posted, so the first value shown is one more than
                // the starting value.
                time++;
                Message msg = new Message();
                msg.what = 0;
                // The long is boxed into a Long here, which handleDo casts back.
                msg.obj = time;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_or_modify_order;
    }

    @OnClick({R.id.ib_back, R.id.btn_phone})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                this.finish();
                break;
            case R.id.btn_phone:
                // Only the first phone number found in the mobile extra is dialled.
                PhoneNumber p = StringUtil.getPhoneNumberInString(phone).get(0);
                AppUtil.callPhone(this, p.getPhoneNumber());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped first, then any queued code-0 updates are removed from the handler.
        if (timer != null) {
            timer.shutdown();
            timer = null;
        }

        if (handler != null) {
            handler.removeMessages(0);
        }
    }
}
