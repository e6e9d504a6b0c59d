/*
 * Binds bid records into RecyclerView rows, using the data list, res, inflater and context
 * inherited from BaseRecyclerViewAdapter. onCreateItemHolder inflates a row, and the ViewHolder
 * looks up each child view once. onBindItemHolder then fills those views from one MyBidDto,
 * choosing a label icon, a status colour and either a price block or a commission block by task
 * type. Tapping a row calls toBidDetail, which opens TaskAndBidDetailActivity with the task id and
 * FROM_MY_BID.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.task.bean.MyBidListBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TaskUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

/**
 * 我的竞标
 */
public class MyBidTaskListRecyclerAdapter extends BaseRecyclerViewAdapter<MyBidListBean.MyBidDto> {

    /**
     * Caches every child view of one row so binding does no lookups; it also keeps the adapter
     * that made it.
     */
    static class MyBidTaskItemViewHolder extends RecyclerView.ViewHolder {

        final MyBidTaskListRecyclerAdapter adapter;

        public MyBidTaskItemViewHolder(MyBidTaskListRecyclerAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.labelIv = (ImageView) itemView.findViewById(R.id.iv_my_bid_task_item_label);
            this.nameTv = (TextView) itemView.findViewById(R.id.tv_my_bid_task_item_name);
            this.statusTv = (TextView) itemView.findViewById(R.id.tv_my_bid_task_item_type);
            this.cangTv = (TextView) itemView.findViewById(R.id.tv_my_bid_task_item_cang);
            this.areaTv = (TextView) itemView.findViewById(R.id.tv_my_bid_task_item_area);
            this.timeTv = (TextView) itemView.findViewById(R.id.tv_my_bid_task_item_time);
            this.cangTimeTv = (TextView) itemView.findViewById(R.id.tv_my_bid_task_item_cang_time);
            this.durationLl = (LinearLayout) itemView.findViewById(R.id.ll_my_bid_task_item_contract_duration);
            this.durationTv = (TextView) itemView.findViewById(R.id.tv_my_bid_task_item_contract_duration);
            this.perPriceLl = (LinearLayout) itemView.findViewById(R.id.ll_my_bid_task_item_per_price);
            this.perPriceTv = (TextView) itemView.findViewById(R.id.tv_my_bid_task_item_per_price);
            this.commissionLl = (RelativeLayout) itemView.findViewById(R.id.rl_my_bid_task_item_commission);
            this.perPriceCommissionTv = (TextView) itemView.findViewById(R.id.tv_my_bid_task_item_per_price_commission);
            this.commissionMethodTv = (TextView) itemView.findViewById(R.id.tv_my_bid_task_item_commission_method);
            this.commissionTv = (TextView) itemView.findViewById(R.id.tv_my_bid_task_item_commission);
            this.rewardTv = (TextView) itemView.findViewById(R.id.tv_my_bid_task_item_reward);
            this.commissionMethodLl = (LinearLayout) itemView.findViewById(R.id.ll_my_bid_task_item_commission_method);
            this.perPriceUnitTv = (TextView) itemView.findViewById(R.id.tv_my_bid_task_item_per_price_commission_unit);
            this.itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_my_bid_task_item_layout);
            this.workDayTv = (TextView) itemView.findViewById(R.id.tv_my_bid_task_item_work_day);
        }

        ImageView labelIv;
        TextView nameTv;
        TextView statusTv;
        TextView cangTv;
        TextView areaTv;
        TextView timeTv;
        TextView workDayTv;
        TextView cangTimeTv;
        LinearLayout durationLl;
        TextView durationTv;
        LinearLayout perPriceLl;
        TextView perPriceTv;
        RelativeLayout commissionLl;
        TextView perPriceCommissionTv;
        TextView commissionMethodTv;
        TextView commissionTv;
        TextView rewardTv;
        LinearLayout commissionMethodLl;
        TextView perPriceUnitTv;
        LinearLayout itemLayout;
    }

    public MyBidTaskListRecyclerAdapter(Context ctx, YnRefreshLinearLayout host) {
        super(ctx, host);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        MyBidTaskItemViewHolder vh = (MyBidTaskItemViewHolder) holder;
        // Kept final so the row's click listener opens this record's task.
        final MyBidListBean.MyBidDto d = data.get(position);

        // Types 100, 200 and 300 each get their own icon. Any other type clears the image so a
        // recycled row doesn't keep an old icon.
        if (d.getTask().getType() == 100) {
            vh.labelIv.setImageResource(2130837812);
        } else if (d.getTask().getType() == 200) {
            vh.labelIv.setImageResource(2130837811);
        } else if (d.getTask().getType() == 300) {
            vh.labelIv.setImageResource(2130837810);
        } else {
            vh.labelIv.setImageDrawable(null);
        }

        vh.statusTv.setText(d.getStatusDisplay());
        // The four listed status codes share one text colour and every other status gets a second
        // one. Both branches set a colour because rows are recycled.
        if (d.getStatus() == 1000 || d.getStatus() == 2000
                || d.getStatus() == 2100 || d.getStatus() == 6000) {
            vh.statusTv.setTextColor(res.getColor(2131427391));
        } else {
            vh.statusTv.setTextColor(res.getColor(2131427402));
        }
        // Customer, warehouse and task are read without checks, so each must be non-null.
        CustomerBean cb = d.getCustomer();
        vh.nameTv.setText(cb.getCustomerName());

        WareHouseBean wb = d.getWarehouse();
        // City, location and address parts are joined with no separator between them.
        vh.cangTv.setText(wb.getWhCity() + wb.getWhLoc() + wb.getWhAddrLoc());
        vh.areaTv.setText(d.getTask().getDistributionArea());
        vh.timeTv.setText(d.getTask().getWorkDays());
        // 入场日期
        vh.workDayTv.setText(d.getTask().getOnboardDate());
        vh.cangTimeTv.setText(d.getTask().getWorkBeginTime());
        // The contract duration line appears only for type 300 and is hidden for every other type.
        if (d.getTask().getType() == 300) {
            vh.durationLl.setVisibility(View.VISIBLE);
            vh.durationTv.setText(d.getTask().getContractTaskDuration());
        } else {
            vh.durationLl.setVisibility(View.GONE);
        }
        // Types 100 and 300 show only the total price block. Every other type, 200 included, shows
        // the commission block with the same total price plus bonus and subsidy details.
        if (d.getTask().getType() == 300 || d.getTask().getType() == 100) {
            vh.commissionLl.setVisibility(View.GONE);
            vh.perPriceLl.setVisibility(View.VISIBLE);
            vh.perPriceTv.setText(d.getDpriceTotalDisplay());
        } else {
            vh.commissionLl.setVisibility(View.VISIBLE);
            vh.perPriceLl.setVisibility(View.GONE);
            vh.perPriceCommissionTv.setText(d.getDpriceTotalDisplay());
            // 佣金点信息
            String bonusMoneyStr = d.getBonusMoneyDisplay();
            // TaskUtil.haveBonus judges the bonus display string. When it returns true, the unit
            // text switches and the commission method line is formatted from the point count and
            // the bonus string; otherwise both commission views are hidden.
            if (TaskUtil.haveBonus(bonusMoneyStr)) {
                vh.perPriceUnitTv.setText(2131231971);
                vh.commissionTv.setVisibility(View.VISIBLE);
                vh.commissionMethodLl.setVisibility(View.VISIBLE);
                vh.commissionMethodTv.setText(String.format(res.getString(2131230947),
                        d.getDistributionPointCount(), bonusMoneyStr));
            } else {
                vh.perPriceUnitTv.setText(2131231970);
                vh.commissionTv.setVisibility(View.GONE);
                vh.commissionMethodLl.setVisibility(View.GONE);
            }
            // 补贴
            int rewardResId = 0;
            if (d.getCommission() == 0) {
                if (d.getDpriceSubsidyTotalDisplay() > 0) {
                    rewardResId = 2131231452;
                }
            } else {
                if (d.getDpriceSubsidyTotalDisplay() == 0) {
                    rewardResId = 2131231451;
                } else if (d.getDpriceSubsidyTotalDisplay() > 0) {
                    rewardResId = 2131231324;
                }
            }
            if (rewardResId == 0) {
                vh.rewardTv.setVisibility(View.GONE);
            } else {
                vh.rewardTv.setVisibility(View.VISIBLE);
                vh.rewardTv.setText(rewardResId);
            }
        }

        // The listener is replaced on each bind, so a recycled row opens the task of the record it
        // now shows.
        vh.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toBidDetail(d.getTask().getTaskId());
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is, and it is inflated with no parent.
        return new MyBidTaskItemViewHolder(MyBidTaskListRecyclerAdapter.this, inflater.inflate(2130968792, null));
    }

    /**
     * Public, so other code can open a task's detail screen the same way. The FROM_MY_BID extra
     * tells TaskAndBidDetailActivity where the request came from.
     */
    public void toBidDetail(int taskId) {
        Intent bidIntent = new Intent(context, TaskAndBidDetailActivity.class);
        bidIntent.putExtra("from", TaskAndBidDetailActivity.FROM_MY_BID);
        bidIntent.putExtra("task_id", taskId);
        AppUtil.startActivityWithIntent(context, bidIntent);
    }
}
