/*
 * Shows the goods-mismatch feedback page for the transport event whose id arrives as
 * "trans_event_id", defaulting to -1. onCreate injects the views and asks the server for existing
 * feedback. When the response carries data, DisplayFrame shows it. Otherwise ReportFrame reveals
 * an input form, whose validated text goes to insertDriverRepay. A successful submission shows a
 * toast and closes the page.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.bean.BaseBean;
import com.nortevex.driver.components.arrangement.bean.DriverRepayBean;
import com.nortevex.driver.datacenter.conctrol.ArrangementControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.components.arrangement.interfaces.IDriverRepay;
import com.nortevex.driver.util.UIUtil;

/**
 * @brief SeriousInconsistentActivity
 * @desc 货不对板反馈页面
 *
 */
public class SeriousInconsistentActivity extends ActivityBase {

    private ArrangementControl arrangementControl;

    /**
     * Read once in onCreate and reused by both the query and the insert request.
     */
    private int transEventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seriousinconsistent);

        ViewUtils.inject(this);

        // 获取运输事件id
        transEventId = getIntent().getIntExtra("trans_event_id", -1);

        arrangementControl = new ArrangementControl();

        getDriverRepay();
    }

    @OnClick(R.id.rl_back)
    private void close(View v) {
        finish();
    }

    /**
     * 查询货不对板反馈。
     * 1，不存在反馈，则进入反馈表单
     * 2，存在反馈，则显示反馈结果或状态
     */
    private void getDriverRepay() {
        // The OK and error callbacks are empty. The choice of frame is made only in onFinally.
        arrangementControl.getDriverRepay(transEventId, new NetListener<DriverRepayBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<DriverRepayBean> responseData) {
            }

            @Override
            protected void onControlResponseError(ResponseData<DriverRepayBean> responseData) {
            }

            @Override
            protected void onFinally(ResponseData<DriverRepayBean> responseData) {
                // A null response, or a response without data, opens the report form.
                if (responseData != null && responseData.getData() != null) {
                    // 存在反馈，则显示
                    new DisplayFrame(SeriousInconsistentActivity.this, responseData.getData());
                } else {
                    // 不存在反馈，则进入反馈表单
                    new ReportFrame(SeriousInconsistentActivity.this);
                }
            }

        });
    }

    /**
     * 添加驾驶员货不对板反馈
     * @param content 反馈内容
     */
    final void insertDriverRepay(String content) {
        // Only success is handled here. On failure the activity stays open with the form still
        // filled in.
        arrangementControl.insertDriverRepay(transEventId, content, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
                UIUtil.showToast(R.string.repay_success);
                SeriousInconsistentActivity.this.finish();
            }
        });
    }

    class ReportFrame implements TextWatcher {

        @ViewInject(R.id.et_serious_inconsistent_addr)
        private EditText etAddr;

        @ViewInject(R.id.btn_report)
        private View btnSubmit;

        /**
         * The form container must be made visible and injected before etAddr exists, so the
         * listener is attached last. Nothing here sets the button's starting enabled state.
         */
        ReportFrame(SeriousInconsistentActivity activity) {
            View v = activity.findViewById(R.id.fl_report);
            v.setVisibility(View.VISIBLE);
            ViewUtils.inject(this, v);

            // add listener
            etAddr.addTextChangedListener(this);
        }

        @OnClick({R.id.btn_report})
        private void submit(View v) {
            // The checks use the trimmed text. For example, "  abcd " trims to 4 characters and
            // gets the validation toast.
            String content = etAddr.getText().toString().trim();

            // 最短5，最长500
            if (content.length() < 5) {
                UIUtil.showToast(R.string.repay_validate_reason);
                return;
            } else if (content.length() > 500) {
                UIUtil.showToast(R.string.exceed_long);
                return;
            }

            // 提交反馈
            insertDriverRepay(content);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled once the trimmed text reaches 5 characters. The 500-character
            // upper limit is enforced only in submit.
            String info = etAddr.getText().toString().trim();
            if (info.length() < 5) {
                btnSubmit.setEnabled(false);
            } else {
                btnSubmit.setEnabled(true);
            }
        }

    }

    /**
     * 显示反馈结果或状态
     */
    class DisplayFrame {

        @ViewInject(R.id.tv_number)
        TextView tvNumber;

        @ViewInject(R.id.tv_desc)
        TextView tvDescription;

        @ViewInject(R.id.tv_status)
        TextView tvStatus;

        @ViewInject(R.id.tv_create_time)
        TextView tvCreateTime;

        /**
         * Hides the report form and injects the text views from the result layout, then fills them
         * from the returned feedback.
         */
        DisplayFrame(SeriousInconsistentActivity activity, IDriverRepay repay) {
            // 不显示刚添加的反馈输入框
            activity.findViewById(R.id.fl_report).setVisibility(View.GONE);
            // 显示反馈结果页
            View v = activity.findViewById(R.id.ll_report_info);
            v.setVisibility(View.VISIBLE);
            ViewUtils.inject(this, v);

            tvNumber.setText(repay.getNumberId());
            tvDescription.setText(repay.getContentDescription());
            tvStatus.setText(repay.getRepayStatusDisplay());
            tvCreateTime.setText(repay.getRepayCreatedTime());

            // The starting black value is overwritten in every branch. Status 100 is orange, 200
            // and 300 are black, 400 is green, and any other code uses the resource id in the
            // default branch.
            int statusResId = R.color.black;
            switch (repay.getRepayStatus()) {
                case 100:
                    statusResId = R.color.orange;
                    break;
                case 200:
                case 300:
                    statusResId = R.color.black;
                    break;
                case 400:
                    statusResId = R.color.green;
                    break;
                default:
                    statusResId = 2131427415;
                    break;
            }
            tvStatus.setTextColor(activity.getResources().getColor(statusResId));
        }
    }

}
