/*
 * Fills each row of the bid list from a MyBidDto: task icon, id, status, customer rating,
 * warehouse, route, prices, commission, subsidy and first-onboard reward. A tap on a row or on its
 * detail link opens the task detail screen. Rows reuse a MyBidDtoAdapterViewHolder kept as the
 * view's tag. getView writes the current position into it, and onClick reads that position back to
 * find the task id, so both click targets share this adapter as their listener.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nortevex.driver.R;
import com.nortevex.driver.bean.CustomerBean;
import com.nortevex.driver.bean.MyBidListBean.MyBidDto;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.custom.dialog.FirstWorkRuleDialog;
import com.nortevex.driver.loghelper.CollectUserBehaviorUtil;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.TaskUtil;

import java.util.List;

public class MyBidDtoAdapter extends BaseAdapter implements View.OnClickListener {

    Activity con;

    /**
     * Keeps the activity for inflating rows, reading resources and starting the detail screen. The
     * list is stored as passed, not copied, so every call reads whatever it holds at that moment.
     */
    public MyBidDtoAdapter(Activity con, List<MyBidDto> myBidDtoList) {
        this.con = con;
        res = con.getResources();
        this.myBidDtoList = myBidDtoList;
    }

    private Resources res;
    List<MyBidDto> myBidDtoList;

    @Override
    public int getCount() {
        return myBidDtoList.size();
    }

    @Override
    public MyBidDto getItem(int i) {
        return myBidDtoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        MyBidDtoAdapterViewHolder holder;

        if (convertView == null) {
            convertView = con.getLayoutInflater().inflate(R.layout.item_my_bid,
                    parent, false);
            holder = MyBidDtoAdapterViewHolder.create(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyBidDtoAdapterViewHolder) convertView.getTag();
        }

        // Refreshed on every bind because a recycled holder may still carry an earlier row's
        // position, and onClick depends on it.
        holder.pos = pos;

        // Only the last row drops the divider block below it.
        if (pos == getCount() - 1) {
            holder.dividerBlock.setVisibility(View.GONE);
        } else {
            holder.dividerBlock.setVisibility(View.VISIBLE);
        }
        final MyBidDto item = getItem(pos);


        // Only type codes 100 and 200 set an icon; any other code leaves the image as it was.
        if (item.getTask().getType() == 100) {
            holder.tvTaskType.setImageResource(R.drawable.task_type_zhuangbanxie);
        } else if (item.getTask().getType() == 200) {
            holder.tvTaskType.setImageResource(R.drawable.task_type_midway);
        }
        holder.tvTaskId.setText(res.getString(R.string.tasks_task_id)
                + item.getTask().getTask_id());
        holder.tvTaskOrBidStatus.setText(item.getStatusDisplay());
        // The status is shown in green only when its text equals the select_by_customer string;
        // otherwise it uses the normal task color.
        if (res.getString(R.string.select_by_customer).equals(item.getStatusDisplay())) {
            holder.tvTaskOrBidStatus.setTextColor(res.getColor(R.color.green));
        } else {
            holder.tvTaskOrBidStatus.setTextColor(res.getColor(R.color.task_name_color));
        }

        CustomerBean customer = item.getCustomer();
        String customerRate = " " + res.getString(R.string.average)
                + customer.getAverage() + res.getString(R.string.fen);
        String evaluation = String.format(
                res.getString(R.string.every_fen),
                customer.getEvc());
        SpannableString customerNameAndEvaluationStr = SpanStringUtil
                .customerNameAndEvaluation(res, customer.getCustomerName(),
                        customerRate, evaluation);
        holder.tvCustomerInfo.setText(customerNameAndEvaluationStr);
        WareHouseBean warehouse = item.getWarehouse();
        // A missing warehouse clears the text so a recycled row does not keep an old address.
        // Otherwise the city, location and address are joined without separators.
        if (warehouse == null) {
            holder.tvWareHouseLocation.setText("");
        } else {
            String warehouseDetail = warehouse.getWhCity()
                    + warehouse.getWhLoc() + warehouse.getWhAddrLoc();
            holder.tvWareHouseLocation.setText(warehouseDetail);
        }
        holder.tvDpArea.setText(item.getTask().getDistribution_area());

        String tasksLineName = item.getTask().getLine_name() + ":" + item.getTask().getWork_days();
        holder.tvLineName.setText(tasksLineName);
        holder.tvOnBoardDate.setText(item.getTask().getOnboard_date());
        holder.tvArriveTime.setText(item.getTask().getWork_begin_time()
                + res.getString(R.string.can_arrive));

        holder.tvTotalPrice.setText(item.getDpriceTotalDisplay());

        String bonusMoney = item.getBonusMoneyDisplay();
        // The commission views appear only when TaskUtil.haveBonus accepts the bonus text. The
        // method string is filled with the distribution point count and that bonus.
        if (TaskUtil.haveBonus(bonusMoney)) {
            holder.tvCommission.setVisibility(View.VISIBLE);
            holder.tvCommissionMethod.setVisibility(View.VISIBLE);
            String bonusStr = String.format(res.getString(R.string.commission_method), item.getDistributionPointCount(), bonusMoney);
            holder.tvCommissionMethod.setText(bonusStr);
        } else {
            holder.tvCommission.setVisibility(View.GONE);
            holder.tvCommissionMethod.setVisibility(View.GONE);
        }

        // Picks the subsidy label from the commission and the subsidy total. No commission with a
        // subsidy above zero gives base price plus base price subsidy. A commission with zero
        // subsidy gives commission plus base price subsidy. A commission with a subsidy above zero
        // gives commission plus commission subsidy. Zero means no label and hides the view, for
        // example commission 0 with subsidy 0, or any negative subsidy.
        int commissionId;
        if (item.getCommission() == 0) {
            if (item.getDpriceSubsidyTotalDisplay()>0) {
                commissionId = R.string.base_price_and_base_price_subsidy;
            } else {
                commissionId = 0;
            }
        } else {
            if (item.getDpriceSubsidyTotalDisplay() == 0) {
                commissionId = R.string.commission_and_base_price_subsidy;
            } else if (item.getDpriceSubsidyTotalDisplay()>0) {
                commissionId = R.string.commission_and_commission_subsidy;
            } else {
                commissionId = 0;
            }
        }
        if (commissionId == 0) {
            holder.tvSubsidyInfo.setVisibility(View.GONE);
        } else {
            holder.tvSubsidyInfo.setText(commissionId);
            holder.tvSubsidyInfo.setVisibility(View.VISIBLE);
        }
        // The reward amount and tip text are set on every row, but their layouts show only when
        // getIsFirstOnboard is 1, which also hides dividerView.
        holder.firstRewardView.setText(item.getFirstOnboardPriceDisplay());
        holder.firstRewardTipView.setText(SpanStringUtil.firstRewardTip(res, item.getFirstOnboardRate()));
        if (item.getIsFirstOnboard() == 1) {
            holder.firstRewardLayout.setVisibility(View.VISIBLE);
            holder.firstRewardTipLayout.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.firstRewardLayout.setVisibility(View.GONE);
            holder.firstRewardTipLayout.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        holder.tvBidCount.setText(String.format(res.getString(R.string.bid_count), item.getTask().getBid_count()));
        // Both the detail link and the whole item carry the holder as their tag so onClick can
        // read the bound position.
        holder.tvDetail.setTag(holder);
        holder.tvDetail.setOnClickListener(this);
        holder.llBidItem.setTag(holder);
        holder.llBidItem.setOnClickListener(this);
        // A new listener is made on each bind so that it captures this row's item and opens the
        // rule dialog with its first-onboard rate. The dialog's confirm only dismisses it.
        holder.firstRewardTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showFirstWorkRuleDialog(con,
                        item.getFirstOnboardRate(), new FirstWorkRuleDialog.DialogCallback() {

                            @Override
                            public void confirmCallback(FirstWorkRuleDialog dialog) {
                                dialog.dismiss();
                            }
                        });
            }
        });

        // The pod marker shows for any non-zero flag.
        holder.podImg.setVisibility(item.getIsHavePod() != 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Looks up the task in the list at click time using the holder's current position, then
        // opens its detail.
        MyBidDtoAdapterViewHolder holder = (MyBidDtoAdapterViewHolder) view.getTag();
        int taskId = myBidDtoList.get(holder.pos).getTask().getTask_id();
        toBidDetail(taskId);
    }

    /**
     * send to bid detail
     */
    public void toBidDetail(int taskId) {

        Intent toBidDetail = new Intent(con, TaskAndBidDetailActivity.class);
        toBidDetail.putExtra("from", TaskAndBidDetailActivity.FROM_MY_BID);
        toBidDetail.putExtra("task_id", taskId);
        AppUtil.startActivityWithIntent(con, toBidDetail);

        CollectUserBehaviorUtil.collectTwoValue(con, "MyOffer_SeeDetail", "task_id", taskId);

    }
}
