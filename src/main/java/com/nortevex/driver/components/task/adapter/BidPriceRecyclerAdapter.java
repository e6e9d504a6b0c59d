/*
 * Binds each bid entry of a task into a row showing its rank, the driver's identity and reputation
 * counts, the bid status and possibly the price, and wires the row's clicks to driver-detail and
 * report screens. The current driver's id, given at construction, decides what is shown in full.
 * That driver sees their own name, plate and black-box price as is. Other drivers' names and
 * plates pass through StringUtil, and their black-box price is hidden. The black-box flag is set
 * separately through setIsBidBlackBox and read on every bind, so it must be set before rows are
 * bound. Rows whose driver id is not positive hide the reputation views and ignore clicks.
 */
package com.nortevex.driver.components.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.DriverInfoBean;
import com.nortevex.driver.components.personalcenter.ui.ComplaintListActivity;
import com.nortevex.driver.components.personalcenter.ui.DriverReceivedEvaluationActivity;
import com.nortevex.driver.components.personalcenter.ui.FiredListActivity;
import com.nortevex.driver.components.personalcenter.ui.PraiseListActivity;
import com.nortevex.driver.components.task.bean.BidPriceListBean.BidPriceItemBean;
import com.nortevex.driver.components.task.ui.AnonymityReportActivity;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

public class BidPriceRecyclerAdapter extends BaseRecyclerViewAdapter<BidPriceItemBean> {

    /**
     * Id of the driver using the app, compared with each row's driver id to choose full or
     * transformed details.
     */
    long driverId;

    /**
     * 是否黑盒竞价（0：否）
     */
    private int isBidBlackBox;

    /**
     * Forwarded as the "task_id" extra when a report screen is opened.
     */
    private int taskId;

    public BidPriceRecyclerAdapter(Context context, YnRefreshLinearLayout ynRefreshLinearLayout, long driverId, int taskId) {
        super(context, ynRefreshLinearLayout);
        this.driverId = driverId;
        this.taskId = taskId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        return new ItemViewHolder(inflater.inflate(R.layout.item_bid_price_detail, null));
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        BidPriceItemBean bidPriceItemBean = data.get(position);
        final DriverInfoBean driver = bidPriceItemBean.getDriver();

        // Positions start at zero, so the first row is labelled "1.".
        itemViewHolder.numberView.setText(String.valueOf(position + 1) + ".");

        // 当列表中司机的id与当前司机的id一致时，显示司机的完整信息
        if (driver.getDid() == driverId) {
            itemViewHolder.driverNameView.setText(driver.getName());
        }
        else {
            itemViewHolder.driverNameView.setText(StringUtil.getDriverName(driver.getName()));
        }

        // An empty plate is set explicitly so that a recycled row does not keep the previous
        // driver's plate.
        if (!TextUtils.isEmpty(driver.getCarNum())) {
            // 当列表中司机的id与当前司机的id一致时，显示司机的完整信息
            if (driver.getDid() == driverId) {
                itemViewHolder.carNumberView.setText(driver.getCarNum());
            }
            else {
                itemViewHolder.carNumberView.setText(StringUtil.getCarNumber(driver.getCarNum()));
            }
        }
        else {
            itemViewHolder.carNumberView.setText("");
        }

        // The four reputation views appear only for a positive driver id; for example, a driver id
        // of 0 hides all four.
        if (driver.getDid() > 0) {
            itemViewHolder.evaluatationView.setVisibility(View.VISIBLE);
            itemViewHolder.priaseView.setVisibility(View.VISIBLE);
            itemViewHolder.complaintView.setVisibility(View.VISIBLE);
            itemViewHolder.firedView.setVisibility(View.VISIBLE);
        }
        else {
            itemViewHolder.evaluatationView.setVisibility(View.GONE);
            itemViewHolder.priaseView.setVisibility(View.GONE);
            itemViewHolder.complaintView.setVisibility(View.GONE);
            itemViewHolder.firedView.setVisibility(View.GONE);
        }

        // Without a display score a fixed "no score" text is shown; otherwise the score string is
        // formatted into the template.
        if (StringUtil.isEmpty(driver.getAverageScoreDisplay())) {
            itemViewHolder.evaluatationView.setText(res.getString(R.string.driver_average_no_score));
        }
        else {
            itemViewHolder.evaluatationView.setText(String.format(res.getString(R.string.driver_received_average_score),
                driver.getAverageScoreDisplay()));
        }
        itemViewHolder.priaseView.setText(String.format(res.getString(R.string.driver_info_praise_suffix), driver.getCfpCount()));
        itemViewHolder.complaintView.setText(String.format(res.getString(R.string.driver_info_complaint_suffix), driver.getCfcCount()));
        itemViewHolder.firedView.setText(String.format(res.getString(R.string.driver_info_fired_suffix), driver.getCffCount()));
        itemViewHolder.bidStatus.setText(bidPriceItemBean.getStatusDisplay());
        // The status text is compared with the localized win_the_bid string: an exact match is
        // coloured orange, and any other status is blue.
        if (bidPriceItemBean.getStatusDisplay().equals(res.getString(R.string.win_the_bid))) {
            itemViewHolder.bidStatus.setTextColor(res.getColor(R.color.new_ui_bg_orange));
        }
        else {
            itemViewHolder.bidStatus.setTextColor(res.getColor(R.color.new_ui_blue_txt));
        }

        // For ordinary bidding every row shows its price. In black-box bidding only the current
        // driver's own row shows it, and all other rows hide the price layout. The price is
        // converted from cents to yuan and given the unit suffix. For example, with the flag at 1
        // and another driver's row, the price is hidden.
        if (AppUtil.isZero(isBidBlackBox())) {
            // 普通竞价时，司机显示竞价报价
            itemViewHolder.dpriceLayout.setVisibility(View.VISIBLE);
            itemViewHolder.dpriceView.setText(AppUtil.transformCentToYuan(bidPriceItemBean.getDprice())
                    + res.getString(R.string.unit_yuan));
        }
        // 黑盒报价
        // 当列表中司机的id与当前司机的id一致时，显示司机的竞价报价
        else if (driver.getDid() == driverId) {
            itemViewHolder.dpriceLayout.setVisibility(View.VISIBLE);
            itemViewHolder.dpriceView.setText(AppUtil.transformCentToYuan(bidPriceItemBean.getDprice())
                    + res.getString(R.string.unit_yuan));

        }
        // 当列表中司机的id与当前司机的id不一致时，隐藏司机的竞价报价
        else {
            itemViewHolder.dpriceLayout.setVisibility(View.GONE);
        }

        itemViewHolder.carTypeView.setText(driver.getCarDisplay());
        // Joins city, district and address with dashes, giving for example "City-District-Addr".
        itemViewHolder.driverAddressView.setText(driver.getCity() + "-" + driver.getDistrict() + "-" + driver.getAddr());
        // The driver-level row is hidden for every entry.
        itemViewHolder.llDriverLevel.setVisibility(View.GONE);

        // The belong icon shows for any non-zero tixi value and is hidden only for 0.
        if (driver.getTixi() == 0) {
            itemViewHolder.ivDriverBelongCalterel.setVisibility(View.GONE);
        }
        else {
            itemViewHolder.ivDriverBelongCalterel.setVisibility(View.VISIBLE);
        }

        // A margin-approve value of 0 selects the "not" icon; any other value selects the "yet"
        // icon.
        if (driver.getMarginApprove() == 0) {
            itemViewHolder.ivDriverMarginApprove.setImageResource(R.drawable.icon_driver_margin_approve_not);
        }
        else {
            itemViewHolder.ivDriverMarginApprove.setImageResource(R.drawable.icon_driver_margin_approve_yet);
        }

        if (driver.getCommitmentApprove() == 0) {
            itemViewHolder.ivDriverCommitmentApprove.setImageResource(R.drawable.icon_driver_commitment_approve_not);
        }
        else {
            itemViewHolder.ivDriverCommitmentApprove.setImageResource(R.drawable.icon_driver_commitment_approve_yet);
        }


        // Listeners are set again on each bind, replacing those of a recycled holder, and each
        // captures this row's driver.
        itemViewHolder.evaluatationView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (driver.getDid() > 0) {
                    // An empty display score is passed as "0" to the evaluation screen.
                    DriverReceivedEvaluationActivity.launch(context, driver.getDid(), driver.getName(), (StringUtil.isEmpty(driver.getAverageScoreDisplay())) ? "0"
                            : driver.getAverageScoreDisplay(), false);
                }
            }
        });

        itemViewHolder.priaseView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (driver.getDid() > 0) {
                    // 跳转到表扬页面
                    PraiseListActivity.launch(context, driver.getDid(), driver.getName(), String.valueOf(driver.getCfpCount()));
                }
            }
        });

        itemViewHolder.complaintView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (driver.getDid() > 0) {
                    // 跳转到投诉页面
                    ComplaintListActivity.launch(context, driver.getDid(), driver.getName(), String.valueOf(driver.getCfcCount()));
                }
            }
        });

        itemViewHolder.firedView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (driver.getDid() > 0) {
                    // 跳转到辞退页面
                    FiredListActivity.launch(context, driver.getDid(), driver.getName(), String.valueOf(driver.getCffCount()));
                }
            }
        });

        // Reporting one's own entry only shows a toast. For another driver, the report screen gets
        // the driver id and task id and is started for a result. This requires the adapter's
        // context to be an Activity, because of the cast.
        itemViewHolder.anonymityReportView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (driver.getDid() > 0) {
                    if (driver.getDid() == driverId) {
                        UIUtil.showToast(res.getString(R.string.cannot_anonymity_report_yourself));
                    }
                    else {
                        // 匿名举报
                        Intent intent = new Intent(context, AnonymityReportActivity.class);
                        intent.putExtra("did", driver.getDid());
                        intent.putExtra("task_id", taskId);
                        AppUtil.startActivityForResultWithIntent((Activity) context, intent);
                    }
                }
            }
        });
    }

    /**
     * Returns the raw int flag rather than a boolean; the field starts at 0, which means ordinary
     * bidding until the setter is called.
     */
    public int isBidBlackBox() {
        return isBidBlackBox;
    }

    public void setIsBidBlackBox(int isBidBlackBox) {
        this.isBidBlackBox = isBidBlackBox;
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not search the
     * layout again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView numberView;
        TextView driverNameView;
        TextView carNumberView;
        TextView evaluatationView;
        TextView priaseView;
        TextView complaintView;
        TextView firedView;
        TextView bidStatus;
        LinearLayout llDriverLevel;
        ImageView ivDriverBelongCalterel;
        ImageView ivDriverMarginApprove;
        ImageView ivDriverCommitmentApprove;
        TextView anonymityReportView;
        LinearLayout dpriceLayout;
        TextView dpriceView;
        TextView carTypeView;
        TextView driverAddressView;
        private View viewDivider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            numberView = (TextView) itemView.findViewById(R.id.tv_number);
            driverNameView = (TextView) itemView.findViewById(R.id.tv_driver_name);
            carNumberView = (TextView) itemView.findViewById(R.id.tv_car_number);
            evaluatationView = (TextView) itemView.findViewById(R.id.tv_evaluatation);
            priaseView = (TextView) itemView.findViewById(R.id.tv_praise);
            complaintView = (TextView) itemView.findViewById(R.id.tv_complaint);
            firedView = (TextView) itemView.findViewById(R.id.tv_fired);
            bidStatus = (TextView) itemView.findViewById(R.id.tv_bid_status);
            llDriverLevel = (LinearLayout) itemView.findViewById(R.id.ll_driver_level);
            ivDriverBelongCalterel = (ImageView) itemView.findViewById(R.id.iv_driver_belong_calterel);
            ivDriverMarginApprove = (ImageView) itemView.findViewById(R.id.iv_driver_margin_approve);
            ivDriverCommitmentApprove = (ImageView) itemView.findViewById(R.id.iv_driver_commitment_approve);
            anonymityReportView = (TextView) itemView.findViewById(R.id.tv_anonymity_report);
            dpriceLayout = (LinearLayout) itemView.findViewById(R.id.ll_dprice);
            dpriceView = (TextView) itemView.findViewById(R.id.tv_dprice);
            carTypeView = (TextView) itemView.findViewById(R.id.tv_car_type);
            driverAddressView = (TextView) itemView.findViewById(R.id.tv_driver_addr);
            viewDivider = itemView.findViewById(R.id.view_divider);
        }
    }

}
