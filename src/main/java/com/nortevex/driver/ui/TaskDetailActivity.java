/*
 * Shows one task's details to a driver and lets them bid on the task or withdraw an existing bid.
 * onCreate reads the task id and sets shouldRefresh, so onResume calls getTaskDetail.
 * getTaskDetail fetches the task through TaskControl, stores it in taskDetailBean and calls
 * setTaskDetailData, which fills the title, subsidies, price range, bid status, buttons,
 * first-onboard reward and middle content. The bid button starts an activity named by the server's
 * action string and sets shouldRefresh, so the screen reloads on return. A successful cancellation
 * reloads the screen at once.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.bean.BidMsgBean;
import com.nortevex.driver.bean.BidRecordBean;
import com.nortevex.driver.bean.CancelBidMsgBean;
import com.nortevex.driver.bean.FirstOnBoardRewardConfig;
import com.nortevex.driver.components.task.bean.SubsidyBean;
import com.nortevex.driver.bean.TaskDetailBean;
import com.nortevex.driver.control.BaseControl;
import com.nortevex.driver.components.task.api.MyBidControl;
import com.nortevex.driver.control.TaskControl;
import com.nortevex.driver.custom.TaskDetailView;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.Util;

import java.util.List;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

public class TaskDetailActivity extends ActivityBase {

    @ViewInject(R.id.title)
    private TextView tvTitle;

    @ViewInject(R.id.subsidy)
    private TextView tvSubsidy;

    @ViewInject(R.id.bid_tips)
    private TextView tvBidTips;

    @ViewInject(R.id.task_bid_status)
    private TextView tvBidStatus;

    @ViewInject(R.id.tobid)
    private Button btnToBid;

    @ViewInject(R.id.invalid_offer)
    private Button btnInvalidOffer;

    /**
     * Stays null until the first successful load; cancelBid and toActionActivity read it, and the
     * first of these does nothing while it is null.
     */
    private TaskDetailBean taskDetailBean;

    @ViewInject(R.id.price_reference)
    private TextView priceReferenceView;

    @ViewInject(R.id.first_reward)
    private TextView tvFirstReward;

    /**
     * Points to the live screen from onCreate until onDestroy, so other code can reach it through
     * this static field.
     */
    public static TaskDetailActivity mTaskDetailActivity;

    @ViewInject(R.id.middle_content_layout)
    private LinearLayout llMiddleContent;

    /**
     * Taken from the "task_id" extra, or 0 when the extra is absent; it is used for the request
     * and in the title.
     */
    private int taskId;

    /**
     * Static, so every instance shares one flag. onCreate and toActionActivity set it true, and
     * onResume reloads the task only while it is true.
     */
    public static boolean shouldRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ViewUtils.inject(this);
        mTaskDetailActivity = this;
        taskId = getIntent().getIntExtra("task_id", 0);
        // Set here so the onResume that follows creation performs the first load.
        shouldRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldRefresh) {
            getTaskDetail();
        }
    }

    @OnClick(R.id.title_back)
    public void closeActivity(View v) {
        finish();
    }

    @OnClick(R.id.cancel_bid)
    public void cancelBid(View v) {
        // Does nothing until the detail is loaded. Without cancel_bid_msg the dialog opens without
        // the counter text. The count, limit and expts arguments must match the placeholder order
        // in dialog_msg_cancel_bid.
        if (this.taskDetailBean == null) {
            return;
        }
        DialogUtil.showCancelBidActionDialog(this, this.taskDetailBean.getCancel_bid_msg() == null ? "" : String.format(getString(R.string.dialog_msg_cancel_bid),
                this.taskDetailBean.getCancel_bid_msg().getCancel_bid_count(),
                this.taskDetailBean.getCancel_bid_msg().getCancel_bid_limit(),
                this.taskDetailBean.getCancel_bid_msg().getCancel_bid_expts()), new DialogUtil.IConfirmCallback() {

            @Override
            public void confirmCallback(InfoDialog dialog, Object tag) {
                // The dialog hands back the reason the driver chose as its tag, and this cast
                // expects it to be a String.
                String reason = (String) tag;
                cancelBid(reason);
            }
        });
    }

    /**
     * Withdraws the current bid by its bdid and returns quietly when the task has no bid record.
     * The server's message is shown as a toast on both success and failure, and only success
     * reloads the task so the status and counters update.
     */
    private void cancelBid(String reason) {
        BidRecordBean bidRecord = this.taskDetailBean.getBid_record();
        if (bidRecord == null) {
            return;
        }
        MyBidControl.cancelBid(bidRecord.getBdid(), reason, new BaseControl.CControlListener(this) {

            @Override
            public void onControlResponse(NetRequestResult controlResponseBean) {
                UIUtil.showToast(controlResponseBean.respMsg);
                if (controlResponseBean.isOk()) {
                    getTaskDetail();
                }
            }
        });
    }

    /**
     * Expects taskDetailBean to be set; getTaskDetail calls it right after a successful response.
     * Each section is written on every load, so stale values from an earlier load are overwritten
     * or hidden.
     */
    private void setTaskDetailData() {

        StringBuffer taskTitle = new StringBuffer();
        // Example: label, id 42, two spaces, customer name, the employ text, then the car display,
        // all joined into one title line.
        taskTitle.append(res.getString(R.string.task_id)).append(this.taskId).append("  ")
                .append(taskDetailBean.getCustomer().getCustomer_name()).append(getString(R.string.employ))
                .append(this.taskDetailBean.getCar_display());
        tvTitle.setText(taskTitle.toString());

        LogUtil.d("是否限行 isTrafficLimitCity = " + taskDetailBean.getIs_traffic_limit_city());
        LogUtil.d("限号时是否配送 isIgnoreRestrict = " + taskDetailBean.getIs_ignore_restrict());
        if (taskDetailBean.getBid_record() != null) {
            LogUtil.d("record isIgnoreRestrict = " + taskDetailBean.getBid_record().getIs_ignore_restrict());
        }

        // 拼接补贴字符串
        StringBuffer subsidy = new StringBuffer();

        List<SubsidyBean> subsidyBeans = taskDetailBean.getSubsidies();

        if (subsidyBeans != null) {

            for (SubsidyBean subsidyBean: subsidyBeans) {
                // A full-width comma is added before every subsidy except the first, giving "name1
                // pct1，name2 pct2".
                if (!subsidy.toString().equals("")) {
                    subsidy.append("，");
                }
                subsidy.append(subsidyBean.getSubsidy_name()).append(
                        AppUtil.getPercentFormat(subsidyBean.getSubsidy_sp()));

            }
        }
        // Covers both a null list and an empty one: in either case the subsidy line is hidden
        // instead of showing blank text.
        if (subsidy.toString().equals("")) {
            tvSubsidy.setVisibility(View.GONE);
        } else {
            tvSubsidy.setVisibility(View.VISIBLE);
            tvSubsidy.setText(subsidy.toString());
        }

        // 设置预期价格
        if (this.taskDetailBean.getIsShowExpectedPrice() == 1) {
            if (this.taskDetailBean.getExpectedPriceMinDisplay() > 0
                    && this.taskDetailBean.getExpectedPriceMaxDisplay() > 0) {
                priceReferenceView.setVisibility(View.VISIBLE);
                priceReferenceView.setText(String.format(res.getString(R.string.price_reference), taskDetailBean
                        .getExpectedPriceMinDisplay(), taskDetailBean.getExpectedPriceMaxDisplay(), taskDetailBean
                        .getExpectedPriceDescribe()));
            } else {
                priceReferenceView.setVisibility(View.GONE);
            }
        } else {
            priceReferenceView.setVisibility(View.GONE);
        }

        // 竞标状态
        BidMsgBean bidMsgBean = this.taskDetailBean.getBid_msg();

        // When bid_msg is null, the status, tips, buttons and reward line are left as the layout
        // or the previous load set them.
        if (bidMsgBean != null) {

            // 竞标状态
            tvBidStatus.setText(bidMsgBean.getStatus_msg());

            // 竞标提示
            String bidTips = bidMsgBean.getReason();
            tvBidTips.setText(bidTips);

            AppUtil.addPhoneNumLink(tvBidTips);

            // Later steps can override these settings: the bid record check resets the
            // invalid-offer button, and the action check decides the final state of the bid
            // button. For example, an empty button text with a non-empty action ends with the bid
            // button VISIBLE.
            if (TextUtils.isEmpty(bidMsgBean.getButton_msg())) {
                btnToBid.setVisibility(View.INVISIBLE);
                btnInvalidOffer.setVisibility(View.INVISIBLE);
            } else {
                btnToBid.setVisibility(View.VISIBLE);
                btnToBid.setText(bidMsgBean.getButton_msg());
            }

            // 无效竞标按钮显示与否

            BidRecordBean bidRecordBean = this.taskDetailBean.getBid_record();

            if (bidRecordBean != null) {

                // A positive bdid means the driver already holds a bid, so the withdraw button is
                // offered.
                if (bidRecordBean.getBdid() > 0) {
                    btnInvalidOffer.setVisibility(View.VISIBLE);
                } else {
                    btnInvalidOffer.setVisibility(View.GONE);
                }

            } else {
                btnInvalidOffer.setVisibility(View.GONE);
            }

            final String bidAction = bidMsgBean.getButton_action();

            // Be sure to use final to hold the string. Otherwise error happens.
            if (TextUtils.isEmpty(bidAction)) {
                btnToBid.setEnabled(false);
                btnToBid.setVisibility(View.GONE);
                btnInvalidOffer.setVisibility(View.GONE);
            } else {
                btnToBid.setEnabled(true);
                btnToBid.setVisibility(View.VISIBLE);
            }

            // The listener is replaced on every load, so a click always uses the action from the
            // latest response.
            btnToBid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bidAction)) {
                        final String conflictMsg = TaskDetailActivity.this.taskDetailBean.getConflict_msg();
                        // Only a "bidtask" action with a non-empty conflict message asks for
                        // confirmation first. Continuing leads to toActionActivity, while
                        // cancelling just closes the dialog.
                        if (bidAction.equals("bidtask")
                                && !TextUtils.isEmpty(conflictMsg)) {
                            CharSequence conflict = SpanStringUtil.getConflictString(
                                    TaskDetailActivity.this, conflictMsg);
                            DialogUtil.showConfirmDialogReverseButtonTextColor(TaskDetailActivity.this,
                                    res.getString(R.string.prompt), conflict,
                                    R.string.continue_bid,
                                    R.string.cancel, new InfoDialog.DialogCallback() {
                                        @Override
                                        public void confirmCallback(InfoDialog dialog) {
                                            dialog.dismiss();
                                            toActionActivity();
                                        }

                                        @Override
                                        public void cancelCallback(InfoDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            toActionActivity();
                        }
                    }
                }
            });

            // 设置首台奖励
            FirstOnBoardRewardConfig firstOnBoardRewardConfig = CommonCache.getConfig();
            // The rate stays 0, and the reward line stays hidden, unless the config exists and one
            // of the branches below sets it.
            double firstRewardRate = 0.0;
            String rewardMsg = null;
            if (firstOnBoardRewardConfig != null) {
                if (firstOnBoardRewardConfig.getReward_document() != null) {
                    if (firstOnBoardRewardConfig.getReward_document().getReward_desc3_for_bid() != null) {
                        rewardMsg = firstOnBoardRewardConfig.getReward_document().getReward_desc3_for_bid();
                    }
                }
                // 有竞标记录时取记录中的first_onboard_rate，否则取配置中的首台奖励比例
                if (bidRecordBean != null && bidRecordBean.getBdid() > 0) {
                    if (bidRecordBean.getIs_first_onboard() == 1 // 竞标成功，首台
                            || taskDetailBean.getDriver_fost() == 1) { // 抢单成功，首台，需要取task中fost标记
                        firstRewardRate = bidRecordBean.getFirst_onboard_rate();
                    }
                } else {
                    if (taskDetailBean.getDriver_fost() == 1) { // 取task中fost标记
                        firstRewardRate = firstOnBoardRewardConfig.getFirst_onboard_reward_rate();
                    }
                }

            }

            if (firstRewardRate > 0 && !TextUtils.isEmpty(rewardMsg)) {
                // The config cannot be null here, because a positive rate is only set inside the
                // config null check. "@@" becomes the maximum reward and "##" becomes the
                // formatted rate.
                if (!TextUtils.isEmpty(firstOnBoardRewardConfig.getMax_reward())) {
                    rewardMsg = rewardMsg.replace("@@",
                            firstOnBoardRewardConfig.getMax_reward());
                }
                tvFirstReward.setText(rewardMsg.replace("##", AppUtil.getPercentFormat(firstRewardRate)));
                tvFirstReward.setVisibility(View.VISIBLE);
            } else {
                tvFirstReward.setVisibility(View.GONE);
            }

        }

        // Runs even when bid_msg is null. This can grey out the withdraw button after the earlier
        // visibility steps.
        CancelBidMsgBean cancelBidMsgBean = this.taskDetailBean.getCancel_bid_msg();
        if (cancelBidMsgBean != null) {
            setInvalidBidBtnStatus(cancelBidMsgBean.getCancel_bid_count(),
                    cancelBidMsgBean.getCancel_bid_limit());
        }

        setMiddleContentData();
    }

    /**
     * Clearing the layout first keeps reloads from stacking duplicate dividers and detail views. A
     * fresh TaskDetailView is built from the current bean on every call.
     */
    private void setMiddleContentData() {
        llMiddleContent.removeAllViews();
        View diverView = LayoutInflater.from(this).inflate(R.layout.view_refresh_listview_divider, null);
        llMiddleContent.addView(diverView);

        TaskDetailView taskDetailView = new TaskDetailView(this);
        taskDetailView.initView(1);
        taskDetailView.setData(taskDetailBean);
        llMiddleContent.addView(taskDetailView);

    }

    public void toActionActivity() {
        // Set before the null check, so the screen reloads on the next resume even when no
        // activity is started.
        shouldRefresh = true;
        BidMsgBean bidMsg = this.taskDetailBean.getBid_msg();
        if (bidMsg == null) {
            return;
        }
        LogUtil.d("bidButtonAction = " + bidMsg.getButton_action());
        Intent bidIntent = new Intent();
        // The server's action string is used as an implicit intent action, and the whole bean goes
        // along as the "task" extra.
        bidIntent.setAction(bidMsg.getButton_action());
        bidIntent.putExtra("task", taskDetailBean);
        startActivity(bidIntent);
    }

    /**
     * Shows a progress dialog before the response and dismisses it afterwards.
     */
    public void getTaskDetail() {

        TaskControl.getTaskDetail(taskId, new BaseControl.ControlListener() {
            @Override
            public void beforeResponse() {
                showOperatingProgressDialog();
            }

            @Override
            public void onControlResponse(NetRequestResult controlResponseBean) {
                // Only respCode 0 counts as success. Any other code shows the server message in a
                // dialog and leaves the previous taskDetailBean and views unchanged.
                if (controlResponseBean.respCode == 0) {
                    taskDetailBean = (TaskDetailBean) controlResponseBean.data;
                    LogUtil.d("task id is " + taskDetailBean.getTask_id());
                    LogUtil.d("task line name is " + taskDetailBean.getLine_name());
                    LogUtil.d("customer name is " + taskDetailBean.getCustomer().getCustomer_name());
                    LogUtil.d("limit phone is " + taskDetailBean.getDriver_posts_info().getIs_limit_phone());
                    LogUtil.d("getAward_by_case_exp is "
                            + taskDetailBean.getDriver_welfare().getAward_by_case_exp());
                    LogUtil.d("是否限行 isTrafficLimitCity = " + taskDetailBean.getIs_traffic_limit_city());
                    LogUtil.d("是否配送 Is_ignore_restrict = " + taskDetailBean.getIs_ignore_restrict());
                    setTaskDetailData();
                } else {
                    DialogUtil.showConfirmInfoDialog(TaskDetailActivity.this, controlResponseBean.respMsg);
                }
            }

            @Override
            public void afterResponse() {
                dismissOperatingProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTaskDetailActivity = null;
    }


    /**
     * Disables and greys out the withdraw button once the driver has reached the limit, and
     * returns true when it does. Example: limit 3 with count 3 disables it, limit 0 with count 0
     * leaves it alone, and limit 0 with count 1 disables it because 1 > 0. No branch here enables
     * the button again.
     */
    private boolean setInvalidBidBtnStatus(int invalidBidCount, int invalidBidLimit) {

        boolean isClickLimit = false ;

        if ((invalidBidLimit > 0 && invalidBidLimit == invalidBidCount)
                || invalidBidCount > invalidBidLimit) {
            btnInvalidOffer.setClickable(false);
            btnInvalidOffer.setEnabled(false);
            btnInvalidOffer.setText(res.getString(R.string.dialog_invalid_offer_no));
            btnInvalidOffer.setBackgroundDrawable(res.getDrawable(R.drawable.shape_gray_btn));
            btnInvalidOffer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            btnInvalidOffer.setTextColor(res.getColor(R.color.text_black));
            LogUtil.d("=======notClickLimit");
            isClickLimit = true ;
        }
        
        return isClickLimit;
    }

}
