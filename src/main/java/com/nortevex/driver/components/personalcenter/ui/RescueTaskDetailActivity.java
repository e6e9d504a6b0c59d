/*
 * Shows one rescue task's details and lets the driver apply for it. The task id comes either from
 * a serialized list item in the intent or, when that is absent, from an int extra. onResume
 * fetches the details once, guarded by the loaded and loading flags. It renders them with
 * displayDetailInfo, rebuilds taskItem from the response and reports the task as read. The apply
 * button opens a confirmation dialog built from taskItem. Only its confirm callback sends the
 * apply request, and success switches the state text to applying and hides the button.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.components.personalcenter.api.RescueTaskControl;
import com.nortevex.driver.components.personalcenter.bean.RescueTaskDetailBean;
import com.nortevex.driver.components.personalcenter.bean.RescueTaskListBean;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean;
import com.nortevex.driver.components.task.view.TaskDetailContentView;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;

public class RescueTaskDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_contact)
    LinkTextView contactTv;
    @BindView(R.id.tv_apply)
    TextView applyTv;
    @BindView(R.id.tv_task_state)
    TextView taskStateTv;
    @BindView(R.id.ll_content)
    LinearLayout contentLl;

    RescueTaskControl control;
    int taskId;
    /**
     * Set only on a successful load, so returning to the screen after a failed load tries again.
     */
    boolean loaded = false;
    /**
     * Stops onResume from starting a second request while one is in flight. onFinally clears it
     * whatever the outcome.
     */
    boolean loading = false;
    private Context context;
    /**
     * Passed to every TaskDetailContentView through setFromCode.
     */
    public static final int FROM_RESCUE_TASK_DETAIL = 7;
    /**
     * Comes from the intent or is rebuilt after loading with only the fee, rescue time and
     * position set. The apply dialog reads it.
     */
    RescueTaskListBean.RescueTaskItem taskItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rescue_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        UIUtil.setViewBgSawtoothWave(taskStateTv);
        Intent intent = getIntent();
        onIntent(intent);
        control = new RescueTaskControl();
        // Kept so that displayDetailInfo can build its TaskDetailContentView instances.
        context = this;
        // The apply button's click is handled by this activity's onClick, not through an
        // annotation.
        applyTv.setOnClickListener(this);
    }

    private void onIntent(Intent intent) {
        taskItem = (RescueTaskListBean.RescueTaskItem) intent.getSerializableExtra("extra_data");
        if (taskItem != null) {
            taskId = taskItem.getTaskId();
        } else {
            // The int extra defaults to -1 when missing, and onResume treats -1 as an invalid id.
            // This path also records a push-entry statistics event.
            taskId = intent.getIntExtra("stask_id", -1);
            StatisticsEvent.onEvent(this, "rescue_task_detail_push_enter");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With an invalid id, every resume shows the error toast and sends no request.
        if (-1 == taskId) {
            UIUtil.showToast("救援任务id错误");
            return;
        }
        if (!loaded && !loading) {
            loading = true;
            control.getRescueTaskDetail(taskId, new NetListener<RescueTaskDetailBean>(this) {
                @Override
                protected void onControlResponseOk(ResponseData<RescueTaskDetailBean> responseData) {
                    RescueTaskDetailBean data = responseData.getData();
                    displayDetailInfo(data);
                    loaded = true;
                    // Replaces any item that came from the intent, so the apply dialog shows the
                    // fee, time and position the server just returned.
                    taskItem = new RescueTaskListBean.RescueTaskItem();
                    taskItem.setExpressCharges(data.getRescueTaskFee());
                    taskItem.setWarehouseRta(data.getRescueTime());
                    taskItem.setRescuePosition(data.getRescuePosition());
                    // The read notice is sent only after the details load successfully, once per
                    // successful load.
                    sendReadDetail();
                }

                @Override
                protected void onFinally(ResponseData<RescueTaskDetailBean> responseData) {
                    loading = false;
                }
            });
        }
    }

    final void displayDetailInfo(RescueTaskDetailBean data) {

        // The state label is shown only when the server gives display text; otherwise it is
        // removed from the layout.
        String driverStatusDisplay = data.getDriverStatusDisplay();
        if (!StringUtil.isEmpty(driverStatusDisplay)) {
            taskStateTv.setText(driverStatusDisplay);
            taskStateTv.setVisibility(View.VISIBLE);
        } else {
            taskStateTv.setVisibility(View.GONE);
        }


        String name = data.getContactName();
        String phone = data.getContactMobile();
        // The contact line is formatted from the name and the mobile number, then made clickable
        // with a pressed-state background.
        String contactInfo = res.getString(R.string.phone_placeholder, name, phone);
        contactTv.setClickableText(contactInfo, true);
        contactTv.setBackgroundPressedColor(Color.WHITE, getResources().getColor(R.color.white_mask30));

        LinkTextView.LinkTextConfig config = new LinkTextView.LinkTextConfig();
        config.mIsLinkUnderLine = false;
        config.mTextNormalColor = getResources().getColor(R.color.blue8);
        config.mTextPressedColor = getResources().getColor(R.color.white);
        config.mBackgroundNormalColor = 0;
        config.mBackgroundPressedColor = getResources().getColor(R.color.blue17);
        AppUtil.addPhoneNumberTouchEffect(contactTv, config);

        double[] rescueJW = data.getRescueJW();
        List<TaskAndBidDetailBean.DetailInfoBean> detailInformation = data.getDetailInformation();
        // Sections whose content is null or empty are skipped. Each remaining section is appended
        // to contentLl, not swapped in, so the loaded flag is what keeps it from being rendered
        // twice.
        for (TaskAndBidDetailBean.DetailInfoBean detailInfoBean : detailInformation) {
            if (detailInfoBean.getContent() != null && detailInfoBean.getContent().size() > 0) {
                TaskDetailContentView contentView = new TaskDetailContentView(context);
                contentView.setFromCode(FROM_RESCUE_TASK_DETAIL);
                contentView.setContentView(detailInfoBean, null, rescueJW, taskId, null, 0, false);
                contentLl.addView(contentView);
            }
        }

        // driver status 1: the driver may still apply for this task
        if (data.getDriverStatus() == 1) {
            applyTv.setVisibility(View.VISIBLE);
            // The list-entry statistics event is recorded only when the apply button is shown.
            StatisticsEvent.onEvent(this, "rescue_task_detail_list_enter");
        } else {
            applyTv.setVisibility(View.GONE);
        }
    }

    /**
     * Tells the server this task was viewed. The success response is ignored, and errors get the
     * listener's default handling.
     */
    final void sendReadDetail() {
        control.readDetail(taskId, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> responseData) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_apply:
                // The dialog shows the details held in taskItem. Cancelling it does nothing.
                WithImageDialogUtil.showRescueTaskApplyDialog(this, taskItem,
                        new WithImageDialog.DialogCallback() {
                            @Override
                            public void confirmCallback(WithImageDialog dialog) {
                                // The apply request goes out only from the dialog's confirm
                                // callback.
                                control.apply(taskId, new NetListener<BaseBean>(RescueTaskDetailActivity.this) {
                                    @Override
                                    protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
                                        taskStateTv.setText(res.getString(R.string.rescue_task_state_applying));
                                        // INVISIBLE hides the button but keeps its space in the
                                        // layout.
                                        applyTv.setVisibility(View.INVISIBLE);
                                    }
                                });
                            }

                            @Override
                            public void cancelCallback(WithImageDialog dialog) {
                            }
                        });
                break;
        }
    }

}
