/*
 * Shows the details of one bid for a driver. onCreate reads the bid id from the intent and fetches
 * the detail through MyBidControl, and setData fills every view from the returned bean. Prices
 * arrive in cents and are turned into yuan text; subsidies are summed and added to the base price.
 * While the status equals STATUS_SELECTED a confirm button is shown, and after a dialog
 * confirmOnboard posts the confirmation and fetches again, which runs setData once more. The
 * agreement row opens TransportActivity with the bean's protocol text.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.bean.BidManagerBean;
import com.nortevex.driver.bean.MyBidDetailBean;
import com.nortevex.driver.components.task.bean.SubsidyBean;
import com.nortevex.driver.control.BaseControl;
import com.nortevex.driver.control.MyBidControl;
import com.nortevex.driver.custom.SubsidyDataView;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.Util;

import java.util.List;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

public class OngoingTaskDetailActivity extends ActivityBase {

    /**
     * Set only by a successful detail response and null until then, which is why goToAgreement
     * checks it before use.
     */
    private MyBidDetailBean myBidDetailBean;

    // 运单状态:已选中,尚未确认排期
    public static final int STATUS_SELECTED = 2000;

    @ViewInject(R.id.title)
    private TextView tvTitle;

    @ViewInject(R.id.tv_task_bid_status)
    private TextView tvBidStatus;

    @ViewInject(R.id.task_type)
    private TextView tvTaskType;

    @ViewInject(R.id.mybid)
    private TextView tvMyBid;

    @ViewInject(R.id.dprice)
    private TextView tvDPrice;

    @ViewInject(R.id.onboard_date)
    private TextView tvOnboardDate;

    @ViewInject(R.id.work_days)
    private TextView tvWorkDays;

    @ViewInject(R.id.customer_name)
    private TextView tvCustomerName;

    /** 仓库信息*/
    @ViewInject(R.id.warehouse)
    private TextView tvWarehouse;

    /** 配送区域 */
    @ViewInject(R.id.distribution_area)
    private TextView tvDistributionArea;

    /** 仓库联系人 */
    @ViewInject(R.id.warehouse_contact_name)
    private TextView tvWarehouseContactName;

    /** 仓库联系人(备用) */
    @ViewInject(R.id.warehouse_backup_contact_name)
    private TextView tvWarehouseBackupContactName;

    @ViewInject(R.id.price_subsidy_layout)
    private LinearLayout llSubsidyPrice;

    /** 补贴总和 */
    private int totalSubsidyPrice;

    @ViewInject(R.id.view_above_mybid)
    private ImageView imgAboveMyBid;

    /** 确认时间 */
    @ViewInject(R.id.tl_confirm_time)
    private RelativeLayout rlConfirmTime;

    /** 确认操作 */
    @ViewInject(R.id.confirm)
    private TextView tvConfirmAction;

    @ViewInject(R.id.confirm_time)
    private TextView tvConfirmTime;

    /**
     * Holds -1 when the intent has no "bid_id" extra; the same id is used for both the detail
     * fetch and the confirm request.
     */
    private int bidId;

    @ViewInject(R.id.first_reward)
    private TextView firstRewardView;

    @ViewInject(R.id.first_earn)
    private TextView firstEarnView;

    @ViewInject(R.id.first_earn_layout)
    private LinearLayout firstRewardLayout;

    @ViewInject(R.id.mybid_layout)
    private RelativeLayout rlMyBid;

    @ViewInject(R.id.bid_manager)
    private TextView tvBidManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ongoingtask_detail);
        // Injection must follow setContentView so the annotated fields can find their views in the
        // inflated layout.
        ViewUtils.inject(this);

        bidId = this.getIntent().getIntExtra("bid_id", -1);
        getOngoingTaskData();
    }

    /**
     * Runs on create and again after a successful confirmation, so setData must give the same
     * result when it runs a second time.
     */
    private void getOngoingTaskData() {
        MyBidControl.getBidDetail(bidId, true, new BaseControl.CControlListener(this) {
            @Override
            public void onControlResponse(NetRequestResult controlResponseBean) {
                // Only an OK response whose data is a MyBidDetailBean is drawn; any other response
                // shows the server message and leaves the current screen as it is.
                if (controlResponseBean.isOk() && controlResponseBean.data instanceof MyBidDetailBean) {
                    myBidDetailBean = (MyBidDetailBean) controlResponseBean.data;
                    setData();
                } else {
                    UIUtil.showToast(controlResponseBean.respMsg);
                }
            }
        });
    }

    private void setData() {
        // Clearing the subsidy rows and the running total first keeps a second call from adding
        // duplicate rows or doubling the sum.
        llSubsidyPrice.removeAllViews();
        totalSubsidyPrice = 0;
        // getCustomer is dereferenced here and again for the customer name below, so the bean must
        // carry a customer.
        tvTitle.setText(String.format(getString(R.string.ongoing_task_title), myBidDetailBean.getTask_id(), myBidDetailBean.getCustomer()
                .getCustomer_name(), myBidDetailBean.getCar_display()));
        tvBidStatus.setText(myBidDetailBean.getStatus_display());
        tvTaskType.setText(myBidDetailBean.getType_display());
        // This row shows the base price only; the total that includes subsidies goes to tvDPrice
        // further down.
        tvMyBid.setText(AppUtil.transformCentToYuan(myBidDetailBean.getDprice()) + res.getString(R.string.yuan));
        List<SubsidyBean> subsidyBeans = myBidDetailBean.getSubsidies();
        // A null subsidy list adds no rows and leaves the total at 0, so tvDPrice then shows the
        // base price.
        if ( subsidyBeans != null) {
            for (SubsidyBean subsidyBean : subsidyBeans) {
                SubsidyDataView subsidyDataView = new SubsidyDataView(this);
                subsidyDataView.setData(subsidyBean.getSubsidy_name(), AppUtil.transformCentToYuan(subsidyBean.getDprice()) + res.getString(R.string.yuan));
                llSubsidyPrice.addView(subsidyDataView);
                // The sum stays in cents, the same unit as getDprice, so it is added before
                // conversion; for example, a base of 20000 with subsidies of 1500 and 500 gives
                // 22000 cents for transformCentToYuan.
                totalSubsidyPrice = totalSubsidyPrice + subsidyBean.getDprice();
            }
        }
        tvDPrice.setText(AppUtil.transformCentToYuan(myBidDetailBean.getDprice() + totalSubsidyPrice) + res.getString(R.string.yuan));
        // The base-price row and the image above it appear only when subsidies add something; with
        // a total of zero or less the base and the total would be the same number, so both are
        // hidden.
        if (totalSubsidyPrice > 0) {
            rlMyBid.setVisibility(View.VISIBLE);
            imgAboveMyBid.setVisibility(View.VISIBLE);
        } else {
            rlMyBid.setVisibility(View.GONE);
            imgAboveMyBid.setVisibility(View.GONE);
        }
        tvOnboardDate.setText(myBidDetailBean.getOnboard_date() + " " + myBidDetailBean.getWork_begin_time());
        tvWorkDays.setText(myBidDetailBean.getSchedule_display());

        tvCustomerName.setText(myBidDetailBean.getCustomer().getCustomer_name());
        tvWarehouse.setText(myBidDetailBean.getWarehouse().getWh_name());
        tvDistributionArea.setText(myBidDetailBean.getDistribution_area());
        tvWarehouseContactName.setText(myBidDetailBean.getWarehouse().getWh_contact() + " : " + myBidDetailBean.getWarehouse().getWh_mobile());
        tvWarehouseBackupContactName.setText(myBidDetailBean.getWarehouse().getBackUpPhone());

        BidManagerBean bidManagerBean = myBidDetailBean.getBid_mgr();
        // Without a bid manager the text is not set, so the view keeps whatever the layout gives
        // it.
        if (null != bidManagerBean) {
            tvBidManager.setText(bidManagerBean.getNick() + " : " + bidManagerBean.getMobile());
        }

        // 状态为已选中时显示确认操作,否则显示确认时间
        if (STATUS_SELECTED == myBidDetailBean.getStatus()) {
            // 还没有确认排期的情况下,可以确认排期
            rlConfirmTime.setVisibility(View.GONE);
            tvConfirmAction.setVisibility(View.VISIBLE);
            // A new listener is attached on every setData call and replaces the one from the
            // previous call.
            tvConfirmAction.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The event is logged on every tap, before the user chooses in the dialog.
                    StatisticsEvent.onEvent(OngoingTaskDetailActivity.this,"confirm_onboard");
                    DialogUtil.showConfirmDialog(OngoingTaskDetailActivity.this, res.getString(R.string.prompt), myBidDetailBean.getConfirm_msg(), R.string.confirm_submit, R.string.cancel, new InfoDialog.DialogCallback() {
                        @Override
                        public void confirmCallback(InfoDialog dialog) {
                            dialog.dismiss();
                            // canRequest is cleared in confirmOnboard's beforeResponse and set
                            // again after the response, so a confirm made while a request is still
                            // pending does nothing.
                            if (canRequest) {
                                confirmOnboard();
                            }
                        }
                        @Override
                        public void cancelCallback(InfoDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }
            });
        } else {
            // 已经确认了排期,显示确认时间
            tvConfirmAction.setVisibility(View.GONE);

            rlConfirmTime.setVisibility(View.VISIBLE);
            // The confirm time is shown as the server sends it, with no formatting here.
            tvConfirmTime.setText(myBidDetailBean.getConfirm_time());

        }
        // The first-onboard reward is already display text, so only the unit is added and no cent
        // conversion is done.
        firstRewardView.setText(myBidDetailBean.getFirst_onboard_price_display() + res.getString(R.string.yuan));
        // Gets the same yuan total as tvDPrice (base plus subsidies) and passes it with the reward
        // text to Util.getTotalAndReward.
        String total = Util.getTotalAndReward(AppUtil.transformCentToYuan(myBidDetailBean.getDprice() + totalSubsidyPrice), myBidDetailBean.getFirst_onboard_price_display());
        firstEarnView.setText(total + res.getString(R.string.yuan));
        // The reward row shows only when a bid record exists and its first-onboard flag is exactly
        // 1; any other value or a missing record hides it.
        if (myBidDetailBean.getBid_record() != null && myBidDetailBean.getBid_record().getIs_first_onboard() == 1) {
            firstRewardLayout.setVisibility(View.VISIBLE);
        } else {
            firstRewardLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.transport_agreement_layout)
    public void goToAgreement(View view) {
        // A tap before the detail has loaded sends an empty protocol string.
        String protocol = myBidDetailBean == null ? "" : myBidDetailBean.getTransport_protocol();
        Intent intent = new Intent(this, TransportActivity.class);
        intent.putExtra("transport_protocol", protocol);
        intent.putExtra("extra_agreement_title", getResources().getString(R.string.transport_agreement_title));
        this.startActivity(intent);
    }

    private void confirmOnboard() {
        // Sends the confirmation for the same bidId that was used for the fetch.
        MyBidControl.confirmJob(bidId, new BaseControl.CControlListener(this) {

            @Override
            public void beforeResponse() {
                canRequest = false;
            }

            @Override
            public void onControlResponse(NetRequestResult controlResponseBean) {
                if (controlResponseBean.isOk()) {
                    // Fetching again lets setData redraw from the status the server now reports.
                    getOngoingTaskData();
                    // 标记返回时刷新列表
                    BidDetailActivity.shouldRefresh = true;
                }
                // The server message is shown for both success and failure.
                UIUtil.showToast(controlResponseBean.respMsg);
                // Allows a new confirm request once this one has finished, whether it succeeded or
                // not.
                canRequest = true;
            }
        });
    }

    @OnClick(R.id.close)
    public void close(View view) {
        finish();
    }
}
