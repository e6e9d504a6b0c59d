/*
 * Shows one bid's details, loaded by the id in the launching intent, and offers the actions the
 * server lists for it. onCreate reads the id and raises the static refresh flag, and onStart
 * reloads the detail while that flag is set. setData first clears the screen through resetUI, then
 * fills in prices, subsidies, places, the reference price, tips and buttons. The click handlers
 * read the bean kept from the last successful load. Confirming onboard clears the flag so that
 * coming back skips the reload, and a successful cancel reloads the detail and marks the bid list
 * for refresh.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.bean.BidRecordBean;
import com.nortevex.driver.bean.CancelBidMsgBean;
import com.nortevex.driver.bean.DocumentBean;
import com.nortevex.driver.bean.FirstOnBoardRewardConfig;
import com.nortevex.driver.bean.MyBidDetailBean;
import com.nortevex.driver.components.task.bean.SubsidyBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.control.BaseControl;
import com.nortevex.driver.control.MyBidControl;
import com.nortevex.driver.custom.SubsidyDataView;
import com.nortevex.driver.custom.TaskDetailView;
import com.nortevex.driver.custom.dialog.FirstWorkRuleDialog;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.Util;

import java.util.List;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

/**
 * 竞价详情界面(btn对应的处理逻辑)
 */
public class BidDetailActivity extends ActivityBase {

    /**
     * Public and static, so every instance and any other class share it; onCreate sets it,
     * confirmOnboard clears it, and onStart reloads only while it is true.
     */
    public static boolean shouldRefresh;

    @ViewInject(R.id.title)
    private TextView headerTitle;
    @ViewInject(R.id.tv_task_type)
    private TextView taskTypeDisplay;
    @ViewInject(R.id.price_my_bid)
    private TextView priceMyBid;
    @ViewInject(R.id.can_work_in_limit_day)
    private TextView canWorkInLimitDay;
    @ViewInject(R.id.compete_slogan)
    private TextView competeSlogan;
    @ViewInject(R.id.deliver_time)
    private TextView deliverTime;
    @ViewInject(R.id.warehouse)
    private TextView warehouseLocationView;
    @ViewInject(R.id.price_reference)
    private TextView priceReferenceView;
    @ViewInject(R.id.dparea)
    private TextView dpArea;
    @ViewInject(R.id.onboard_time)
    private TextView onBoardTime;
    @ViewInject(R.id.tv_tip_title)
    private TextView bottomTipTitle;
    @ViewInject(R.id.tv_tip_content)
    private TextView bottomTipContent;
    @ViewInject(R.id.to_comfirm_onboard)
    private Button btnConfirmOnboard;
    @ViewInject(R.id.to_driver_bid_list)
    private Button btnToBidDriverList;
    @ViewInject(R.id.modify_bid)
    private Button btnModifyBid;
    @ViewInject(R.id.invalid_offer)
    private Button btnCancelBid;
    @ViewInject(R.id.price_subsidy_layout)
    private LinearLayout llSubsidyPrice;
    @ViewInject(R.id.total_price_one_piece)
    private TextView totalPriceOnePiece;
    @ViewInject(R.id.ll_confirm_and_view_driver_bid_list)
    private LinearLayout layoutBtnConfirmAndViewDriverList;
    @ViewInject(R.id.ll_modify_bid_or_cancel)
    private LinearLayout layoutBtnModifyOrCancel;
    @ViewInject(R.id.tv_task_bid_status)
    private TextView taskOrBidStatus;
    @ViewInject(R.id.first_reward_layout)
    private LinearLayout firstRewardLayout;
    @ViewInject(R.id.first_earn_more)
    private TextView firstEarnMoreView;
    @ViewInject(R.id.bidlayout)
    private View viewBottom;
    @ViewInject(R.id.sv_middle)
    private View viewMiddle;
    @ViewInject(R.id.price_my_bidlayout)
    private RelativeLayout priceMyBidLayout;
    @ViewInject(R.id.task_same_view)
    private LinearLayout llTaskDetail;
    @ViewInject(R.id.first_reward)
    private TextView tvFirstReward;

    /**
     * Read from the "bid_id" extra, or -1 when that extra is absent; the detail, cancel and
     * onboard calls all use it unchanged.
     */
    private int bidId;
    /**
     * Sum in cents of the subsidy prices from the latest load; setData sets it back to zero first,
     * so reloading does not add the same subsidies twice.
     */
    private int totalSubsidyPrice;
    /**
     * Created on the first load and reused later, so llTaskDetail holds only one detail view
     * however often the data reloads.
     */
    private TaskDetailView taskDetailView;
    /**
     * Rate kept from the bid record so that the rule dialog shows the same value as the reward
     * text; it stays 0, or keeps its last value, while that text is not filled.
     */
    private double firstRewardRate;

    /**
     * Replaced only when a load succeeds with the right type; a failed load leaves the previous
     * bean and screen in place.
     */
    private MyBidDetailBean myBidDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biddetail);
        ViewUtils.inject(this);
        // Raised on every creation so the first onStart loads, even if another instance cleared
        // the shared flag before.
        shouldRefresh = true;
        bidId = getIntent().getIntExtra("bid_id", -1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs when this screen comes back into view, for example after the
        // modify-bid screen closes, so the data is reloaded each time unless the flag was cleared.
        if (shouldRefresh) {
            getBidDetail();
        }
    }

    /**
     * 竞价详情接口调用
     */
    private void getBidDetail() {
        MyBidControl.getBidDetail(bidId, false, new BaseControl.CControlListener(this) {
            @Override
            public void onControlResponse(NetRequestResult controlResponseBean) {
                // Both the success flag and the type must match; otherwise only the server message
                // is shown as a toast.
                if (controlResponseBean.isOk() && controlResponseBean.data instanceof MyBidDetailBean) {
                    myBidDetailBean = (MyBidDetailBean) controlResponseBean.data;
                    setData();
                } else {
                    UIUtil.showToast(controlResponseBean.respMsg);
                }
            }
        });
    }

    /**
     * bean中数据填充到view中
     */
    private void setData() {

        totalSubsidyPrice = 0;
        // The code below only makes parts visible, so this hides every button and tip and removes
        // the old subsidy rows; without it a reload would keep buttons from the previous state and
        // list the subsidies twice.
        resetUI();

        // The string resource decides where the task id, customer name and car display go in the
        // title.
        headerTitle.setText(String.format(getString(R.string.bid_detail_header_title),
                // 任务ID
                myBidDetailBean.getTask_id(),
                // 货主名称
                myBidDetailBean.getCustomer().getCustomer_name(),
                // 车型车标
                myBidDetailBean.getCar_display()));
        // 任务类型
        taskTypeDisplay.setText(myBidDetailBean.getType_display());
        // 我的竞价
        priceMyBid.setText(AppUtil.transformCentToYuan(myBidDetailBean.getDprice()) + res.getString(R.string.yuan));

        List<SubsidyBean> subsidyBeans = myBidDetailBean.getSubsidies();
        // 补贴列表存在
        if (subsidyBeans != null) {
            // Each subsidy adds one row and its price in cents. Example: a bid of 10000 with
            // subsidies of 500 and 1500 gives a total of 2000, so the total line shows the yuan
            // value of 12000.
            for (SubsidyBean subsidyBean : subsidyBeans) {
                SubsidyDataView subsidyDataView = new SubsidyDataView(this);

                // 补贴费用名称
                subsidyDataView.setData(subsidyBean.getSubsidy_name(),
                        // 补贴费用明细
                        AppUtil.transformCentToYuan(subsidyBean.getDprice()) + res.getString(R.string.yuan));
                llSubsidyPrice.addView(subsidyDataView);

                totalSubsidyPrice = totalSubsidyPrice + subsidyBean.getDprice();
            }
        }

        // The separate my-bid row is shown only when the subsidies add up to more than zero; at
        // zero the total line already equals the bid.
        if (totalSubsidyPrice > 0) {
            priceMyBidLayout.setVisibility(View.VISIBLE);
        } else {
            priceMyBidLayout.setVisibility(View.GONE);
        }

        // 任务总价
        totalPriceOnePiece.setText(AppUtil.transformCentToYuan(myBidDetailBean.getDprice() + totalSubsidyPrice)
                + res.getString(R.string.yuan));

        // 能不能接受每日限行
        canWorkInLimitDay.setText(AppUtil.isZero(myBidDetailBean.getIs_ignore_restrict()) ? R.string.cant : R.string.can);

        // 核心竞争优势
        competeSlogan.setText(myBidDetailBean.getSlogan());

        // 货物送达时间
        deliverTime.setText(myBidDetailBean.getSchedule_display());

        // 货物装货地
        WareHouseBean wareHouseBean = myBidDetailBean.getWarehouse();
        // City, location and address are joined with no separator between them.
        warehouseLocationView.setText(wareHouseBean.getWh_city() + wareHouseBean.getWh_loc()
                + wareHouseBean.getWh_addr_loc());

        // 配送范围
        dpArea.setText(myBidDetailBean.getDistribution_area());

        // 到岗时间
        onBoardTime.setText(myBidDetailBean.getOnboard_date() + " " + myBidDetailBean.getWork_begin_time());

        // 任务详情
        if (this.taskDetailView == null) {
            this.taskDetailView = new TaskDetailView(this);
            this.taskDetailView.initView(2);
            llTaskDetail.addView(this.taskDetailView);
        }
        this.taskDetailView.setData(myBidDetailBean);

        // 竞价参考View
        if (myBidDetailBean.getIsShowExpectedPrice() == 1) {
            // 开关打开
            if (myBidDetailBean.getExpectedPriceMinDisplay() > 0 && myBidDetailBean.getExpectedPriceMaxDisplay() > 0) {
                // 金额有效
                priceReferenceView.setVisibility(View.VISIBLE);
                priceReferenceView.setText(String.format(res.getString(R.string.price_reference),
                        myBidDetailBean.getExpectedPriceMinDisplay(), myBidDetailBean.getExpectedPriceMaxDisplay(),
                        myBidDetailBean.getExpectedPriceDescribe()));
            } else {
                // 金额无效
                priceReferenceView.setVisibility(View.GONE);
            }
        } else {
            // 开关关闭
            priceReferenceView.setVisibility(View.GONE);
        }

        // 这里要注意按钮不是互斥的,可以同时显示多个
        String bidStatusOfTrc = "";

        // The documents part drives the status text, the tips and the buttons; when it is null the
        // status stays empty and everything hidden by resetUI stays hidden.
        DocumentBean documentBean = myBidDetailBean.getDocuments();
        if (null != documentBean) {

            // 取得trc状态
            bidStatusOfTrc = documentBean.getStatus_of_trc();

            // 提示的标题(1)
            if (!TextUtils.isEmpty(documentBean.getTitle())) {
                // Each tip part is shown only when its text is non-empty; otherwise it stays
                // hidden from resetUI.
                bottomTipTitle.setVisibility(View.VISIBLE);
                bottomTipTitle.setText(documentBean.getTitle());
            }

            // 提示的内容(2)
            if (!TextUtils.isEmpty(documentBean.getContent())) {
                bottomTipContent.setVisibility(View.VISIBLE);
                bottomTipContent.setText(documentBean.getContent());
                // Called after the text is set so that phone numbers in the final content become
                // links.
                AppUtil.addPhoneNumLink(bottomTipContent);
            }

            // 按钮类型
            int[] buttons = documentBean.getButton();
            if (null != buttons && buttons.length > 0) {
                // Codes 1 to 4 can appear together, and each one shows its own button and that
                // button's row; any other code throws IllegalStateException inside the response
                // callback.
                for (int button : buttons) {

                    CancelBidMsgBean cancelBidMsgBean = myBidDetailBean.getCancel_bid_msg();
                    switch (button) {
                    // 查看竞标司机
                    case 1:
                        layoutBtnConfirmAndViewDriverList.setVisibility(View.VISIBLE);
                        btnToBidDriverList.setVisibility(View.VISIBLE);
                        break;
                    // 修改报价(竞标)
                    case 2:
                        layoutBtnModifyOrCancel.setVisibility(View.VISIBLE);
                        btnModifyBid.setVisibility(View.VISIBLE);

                        // The remaining change count comes from documents, with or without
                        // cancel_bid_msg.
                        if (cancelBidMsgBean != null) {
                            btnModifyBid.setText(String.format(getString(R.string.modify_bid),
                                    // 允许修改的次数
                                    documentBean.getLeft_change_count()));
                        } else {
                            btnModifyBid.setText(String.format(getString(R.string.modify_bid),
                                    documentBean.getLeft_change_count()));
                        }
                        break;
                    // 取消报价(竞标)
                    case 3:
                        layoutBtnModifyOrCancel.setVisibility(View.VISIBLE);
                        btnCancelBid.setVisibility(View.VISIBLE);
                        // The button is disabled only when a positive limit has been reached.
                        // Example: limit 3 and count 3 disables it, while limit 0 never does.
                        // resetUI does not restore the enabled state, text or style.
                        if (cancelBidMsgBean != null
                                && cancelBidMsgBean.getCancel_bid_limit() > 0
                                && cancelBidMsgBean.getCancel_bid_count() >= cancelBidMsgBean.getCancel_bid_limit()) {
                            btnCancelBid.setClickable(false);
                            btnCancelBid.setEnabled(false);
                            btnCancelBid.setText(res.getString(R.string.dialog_invalid_offer_no));
                            btnCancelBid.setBackgroundDrawable(res.getDrawable(R.drawable.shape_gray_btn));
                            btnCancelBid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            btnCancelBid.setTextColor(res.getColor(R.color.text_black));
                        }
                        break;
                    // 确认到岗
                    case 4:
                        layoutBtnConfirmAndViewDriverList.setVisibility(View.VISIBLE);
                        btnConfirmOnboard.setVisibility(View.VISIBLE);
                        break;
                    default:
                        throw new IllegalStateException("unknow btn type in DocumentBean buttons");
                    }
                }
            }
        }

        // The first-onboard amount is shown as it is, with the yuan suffix added.
        firstEarnMoreView.setText(myBidDetailBean.getFirst_onboard_price_display() + res.getString(R.string.yuan));

        // Puts together the task total in yuan, bid plus subsidies, with the first-onboard amount;
        // only the first-onboard branch below uses it.
        String total = Util.getTotalAndReward(
                AppUtil.transformCentToYuan(myBidDetailBean.getDprice() + totalSubsidyPrice),
                myBidDetailBean.getFirst_onboard_price_display());

        // Only when is_first_onboard equals 1 is the reward row shown and the status combined with
        // the total; any other value shows the plain status.
        if (myBidDetailBean.getIs_first_onboard() == 1) {
            firstRewardLayout.setVisibility(View.VISIBLE);

            taskOrBidStatus.setText(Util.getBidStatusAndFirstEarn(res, bidStatusOfTrc, total));

        } else {
            taskOrBidStatus.setText(bidStatusOfTrc);
            firstRewardLayout.setVisibility(View.GONE);
        }

        // 显示首单奖励的规则
        BidRecordBean bidRecordBean = myBidDetailBean.getBid_record();

        // 显示文案和更多点击
        if (bidRecordBean != null && bidRecordBean.getBdid() > 0 && bidRecordBean.getIs_first_onboard() == 1) {

            // The reward text needs the cached config, its reward document and the bid description
            // to be present; if any is missing, the text and its visibility are left as they were.
            FirstOnBoardRewardConfig rewardDocumentBean = CommonCache.getConfig();
            if (rewardDocumentBean != null && rewardDocumentBean.getReward_document() != null
                    && rewardDocumentBean.getReward_document().getReward_desc3_for_bid() != null) {

                // Stored here so that the rule dialog opened from this text shows the same rate.
                firstRewardRate = bidRecordBean.getFirst_onboard_rate();

                String rewardMsg = rewardDocumentBean.getReward_document().getReward_desc3_for_bid();
                if (!TextUtils.isEmpty(rewardDocumentBean.getMax_reward())) {
                    // "@@" is replaced only when the max reward is non-empty; otherwise it stays
                    // in the text. "##" is always replaced by the formatted rate.
                    rewardMsg = rewardMsg.replace("@@", rewardDocumentBean.getMax_reward());
                }

                String rewardFinalMsg = rewardMsg.replace("##", AppUtil.getPercentFormat(firstRewardRate));
                tvFirstReward.setText(rewardFinalMsg);

                tvFirstReward.setVisibility(View.VISIBLE);
            }

        } else {
            tvFirstReward.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新view状态
     */
    private void resetUI() {

        // 初始化底部bid的visible
        viewBottom.setVisibility(View.VISIBLE);

        // 初始化中间区域的visible
        viewMiddle.setVisibility(View.VISIBLE);

        // 提示--标题
        bottomTipTitle.setVisibility(View.GONE);
        // 提示--内容
        bottomTipContent.setVisibility(View.GONE);
        // 底部有两个btn的布局(查看司机+确认接单)
        layoutBtnConfirmAndViewDriverList.setVisibility(View.GONE);
        // 查看司机
        btnToBidDriverList.setVisibility(View.GONE);
        // 确认接单
        btnConfirmOnboard.setVisibility(View.GONE);

        // 底部有两个btn的布局(修改报价+取消报名)
        layoutBtnModifyOrCancel.setVisibility(View.GONE);
        // 取消报名
        btnCancelBid.setVisibility(View.GONE);
        // 修改报价
        btnModifyBid.setVisibility(View.GONE);
        // 补贴费用列表
        llSubsidyPrice.removeAllViews();
    }

    /**
     * The back button only finishes this screen.
     */
    @OnClick(R.id.back)
    public void closeActivity(View view) {
        finish();
    }

    /**
     * 查看首单奖励规则
     */
    @OnClick(R.id.first_reward)
    public void viewFirstRewardRule(View view) {
        // Opens the rule dialog with the rate stored by setData; confirming only dismisses it.
        DialogUtil.showFirstWorkRuleDialog(this, firstRewardRate, new FirstWorkRuleDialog.DialogCallback() {

            @Override
            public void confirmCallback(FirstWorkRuleDialog dialog) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 查看竞标司机
     */
    @OnClick(R.id.to_driver_bid_list)
    public void viewDriverBidList(View view) {

        // 跳转到竞标司机列表界面
        AppUtil.startActivityWithSerialParam(this, BidPriceListActivity.class, "task", myBidDetailBean);
        // The statistics event is sent after the list screen has been started.
        StatisticsEvent.onEvent(this, "view_bid_driver");
    }

    /**
     * 确认到岗
     */
    @OnClick(R.id.to_comfirm_onboard)
    public void confirmOnboard(View view) {
        // Cleared so that returning to this instance does not reload; only a new instance sets it
        // again.
        shouldRefresh = false;

        Intent intent = new Intent(this, OngoingTaskDetailActivity.class);
        intent.putExtra("bid_id", bidId);
        // The next screen receives both the bid id and the task id from the loaded bean.
        intent.putExtra("task_id", myBidDetailBean.getTask_id());
        AppUtil.startActivityWithIntent(this, intent);
    }

    /**
     * 取消竞价
     */
    @OnClick(R.id.invalid_offer)
    public void cancelBid(View view) {

        // The message is filled with the cancel count, the limit and the extra text, in that
        // order. Without cancel_bid_msg the dialog opens without it.
        DialogUtil.showCancelBidActionDialog(this, myBidDetailBean.getCancel_bid_msg() == null ? "" :
                String.format(getString(R.string.dialog_msg_cancel_bid), myBidDetailBean.getCancel_bid_msg()
                        .getCancel_bid_count(), myBidDetailBean.getCancel_bid_msg().getCancel_bid_limit(),
                        myBidDetailBean.getCancel_bid_msg().getCancel_bid_expts()), new DialogUtil.IConfirmCallback() {

                    @Override
                    public void confirmCallback(InfoDialog infoDialog, Object tag) {
                        // The dialog hands back the chosen cancel reason as its tag, which is cast
                        // to String here.
                        String reason = (String) tag;
                        cancelBid(reason);
                    }
                });
    }

    /**
     * 取消竞价
     */
    private void cancelBid(String reason) {

        // The server message is shown as a toast whether the cancel succeeds or fails.
        MyBidControl.cancelBid(bidId, reason, new BaseControl.CControlListener(this) {

            @Override
            public void onControlResponse(NetRequestResult controlResponseBean) {

                UIUtil.showToast(controlResponseBean.respMsg);

                if (controlResponseBean.isOk()) {
                    // 刷新界面
                    getBidDetail();
                    // After a successful cancel this screen reloads and the bid list is flagged to
                    // refresh; a failure changes nothing.
                    DriverApplication.setRefreshMyBid(true);
                }
            }
        });
    }

    /**
     * 修改竞价
     */
    @OnClick(R.id.modify_bid)
    public void modifyBid(View view) {
        // A non-empty conflict message must be confirmed with "continue" before the modify screen
        // opens; cancelling only closes the dialog.
        if (!TextUtils.isEmpty(myBidDetailBean.getConflict_msg())) {
            //弹出窗口
            DialogUtil.showConfirmDialog(this, res.getString(R.string.prompt),
                    myBidDetailBean.getConflict_msg(),
                    R.string.continue_bid, R.string.cancel, new InfoDialog.DialogCallback() {

                @Override
                public void confirmCallback(InfoDialog dialog) {
                    // 跳转到修改报价界面
                    dialog.dismiss();
                    toModifyBidActivity();
                }

                @Override
                public void cancelCallback(InfoDialog dialog) {
                    dialog.dismiss();
                }

            });
        } else {
            // 跳转到修改报价界面
            toModifyBidActivity();
        }
    }

    /**
     * Passes the whole detail bean under the "task" key, the same key used for the bidding-driver
     * list.
     */
    private void toModifyBidActivity() {
        AppUtil.startActivityWithSerialParam(BidDetailActivity.this, BidActivity.class,
            "task", myBidDetailBean);
    }
}
