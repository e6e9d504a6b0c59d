/*
 * Shows the driver's bids, one MyBidDto per row, in a refreshable RecyclerView list, and opens the
 * task detail screen when a row is tapped. Each bind reads the dto at that position and fills text
 * from its task, customer and warehouse beans. Views whose look depends on the dto are set on
 * every branch, so a recycled row keeps nothing from its earlier item: price block, type icon,
 * status color, duration block and commission link.
 */
package com.nortevex.driver.components.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.components.task.bean.MyBidListBean;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

public class MyBidTaskListRecyclerAdapter extends BaseRecyclerViewAdapter<MyBidListBean.MyBidDto> {

    public MyBidTaskListRecyclerAdapter(Context context, YnRefreshLinearLayout ynRefreshLinearLayout) {
        super(context, ynRefreshLinearLayout);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new MyBidTaskListItemViewHolder(this, inflater.inflate(R.layout.item_my_bid, null));
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder tholder, int position) {
        MyBidTaskListItemViewHolder holder = (MyBidTaskListItemViewHolder) tholder;
        final MyBidListBean.MyBidDto dto = this.data.get(position);

        // 如果是车队任务抢单，隐藏任务金额区域
        if (dto.getIsCarTeamTask() == 1) {
            // A flag of 1 hides both the price block and its divider. Any other value shows them
            // again, which a recycled row needs after showing a hidden one.
            holder.rlayoutPrice.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        } else {
            holder.rlayoutPrice.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
        }

        // task type label
        if (dto.getTask().getType() == 100) {
            // Only types 100, 200 and 300 set an icon. Any other type clears it.
            holder.labelIv.setImageResource(R.drawable.icon_task_type_applied);
        } else if (dto.getTask().getType() == 200) {
            holder.labelIv.setImageResource(R.drawable.icon_task_type_fixed);
        } else if (dto.getTask().getType() == 300) {
            holder.labelIv.setImageResource(R.drawable.icon_task_type_cg);
        } else {
            // Without this, a recycled row would keep the icon of the task it showed before.
            holder.labelIv.setImageDrawable(null);
        }

        // status
        holder.statusTv.setText(dto.getStatusDisplay());

        // status color
        if (dto.getStatus() == 1000 || dto.getStatus() == 2000
                || dto.getStatus() == 2100 || dto.getStatus() == 6000) {
            // Statuses 1000, 2000, 2100 and 6000 use color c4_1; every other code, including ones
            // not listed here, uses c7.
            holder.statusTv.setTextColor(res.getColor(R.color.c4_1));
        } else {
            holder.statusTv.setTextColor(res.getColor(R.color.c7));
        }

        // customer
        CustomerBean customer = dto.getCustomer();
        // The customer and warehouse beans must be non-null, since their fields are read directly.
        holder.nameTv.setText(customer.getCustomerName());

        // warehouse
        WareHouseBean warehouse = dto.getWarehouse();
        // The parts are joined with no separator, so city A, location B and address C show as ABC.
        // A null part appears as the text null.
        holder.cangTv.setText(warehouse.getWhCity() + warehouse.getWhLoc() + warehouse.getWhAddrLoc());

        // area
        holder.areaTv.setText(dto.getTask().getDistributionArea());

        // work days time
        holder.timeTv.setText(dto.getTask().getWorkDays());

        // onboard date
        holder.workDayTv.setText(dto.getTask().getOnboardDate());

        // work begin time
        holder.cangTimeTv.setText(dto.getTask().getWorkBeginTime());

        // work duration
        if (dto.getTask().getType() == 300) {
            holder.durationLl.setVisibility(View.VISIBLE);
            holder.durationTv.setText(dto.getTask().getContractTaskDuration());
        } else {
            holder.durationLl.setVisibility(View.GONE);
        }

        // commission
        holder.perPriceCommissionTv.setText(dto.getDpriceTotalDisplay());
        // A null or empty charge detail list hides the commission link, so its dialog opens only
        // when there is detail to show.
        if(dto.getCostChargeDetail() == null || dto.getCostChargeDetail().size() == 0) {
            holder.commissionTv.setVisibility(View.GONE);
        } else {
            holder.commissionTv.setVisibility(View.VISIBLE);
        }
        // A new listener replaces the old one on each bind and captures this bind's dto, so a tap
        // on a recycled row uses its current item.
        holder.commissionTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WithImageDialogUtil.showBonusRulesDialog(context, dto.getDpriceTotalDisplay(), dto.getCostChargeDetail(), dto.isCostChargeProvisions());
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toBidDetail(dto.getTask().getTaskId());
            }
        });

    }

    // 跳转抢单详情
    public void toBidDetail(int taskId) {
        // Sets from to 4 and task_id to the given id on an explicit intent for the detail screen.
        // The intent is started through AppUtil with the adapter's context, and the same id is
        // then passed to BeeperAspectHelper.
        Intent intent = new Intent(context, TaskAndBidDetailActivity.class);
        intent.putExtra("from", 4);
        intent.putExtra("task_id", taskId);
        AppUtil.startActivityWithIntent(context, intent);
        BeeperAspectHelper.toBidDetail(taskId);
    }

}
