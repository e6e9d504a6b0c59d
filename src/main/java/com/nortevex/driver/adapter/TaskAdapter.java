/*
 * Fills a ListView with task cards from a list of TaskItem, reusing row views through a
 * StateHolder kept in each view's tag. getView looks up child views only when no recycled view is
 * passed in. It then writes every field from the item at that position: type icon, customer name
 * and rating, bid status, car types with subsidy marks, warehouse address, timing and distribution
 * texts, commission, distance and bid count. Tapping a row opens TaskAndBidDetailActivity for that
 * task. The context must be an Activity, since getView casts it to one to get the layout inflater.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.task.bean.SubsidyByCarTypeBean;
import com.nortevex.driver.components.task.bean.TaskListBean.TaskItem;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TaskUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表适配器
 *
 */
@Deprecated
public class TaskAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is held by reference rather than copied, so later changes to it are read
     * by the next getCount and getView.
     */
    ArrayList<TaskItem> taskList;
    /**
     * Resources are fetched once in the constructor and reused for every string, color and format
     * lookup in getView.
     */
    private Resources res;
    // 定义适配器Holder对象，用于缓存页面对象
    static class StateHolder {

        public RelativeLayout taskLayout;
        public ImageView taskTypeView;

        public TextView customerView;
        public TextView customerEvaluationView;
        public TextView taskOrBidStatusView;

        public TextView taskNumberView;

        public TextView carTypeView;
        public TextView wareHouseLocationView;
        public TextView distributionAreaView;
        public TextView distributionTimeView;
        public TextView arriveWareHouseTimeView;

        public TextView distributionCountView;
        public TextView commissionMethodView;
        public TextView totalDistanceView;
        public TextView totalTimeView;
        // 用时
        RelativeLayout taskDurationRl;
        TextView taskDurationTv;

        public TextView taskDetail;
        public TextView bidCount;
        public View dividerBlock;
    }

    /**
     * taskList may be null; getCount then reports zero rows.
     */
    public TaskAdapter(Context context, ArrayList<TaskItem> taskList) {
        this.context = context;
        this.taskList = taskList;
        res = context.getResources();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0, so no row is requested from a null list.
        return (this.taskList != null && this.taskList.size() > 0) ? this.taskList.size() : 0;
    }

    @Override
    public Object getItem(int id) {
        // Does no null or range check and relies on callers staying below getCount.
        return this.taskList.get(id);
    }

    @Override
    public long getItemId(int id) {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return id;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final StateHolder holder;
        // A null view means no recycled row is available. A new row is inflated and every child is
        // found once and kept in a StateHolder in the tag. Otherwise the holder stored by an
        // earlier call is reused.
        if (view == null) {
            holder = new StateHolder();
            view = ((Activity) context).getLayoutInflater().inflate(2130968808, null);

            holder.taskLayout = (RelativeLayout) view.findViewById(R.id.rl_task_layout);

            holder.taskTypeView = (ImageView) view.findViewById(R.id.iv_task_type);
            holder.customerView = (TextView) view.findViewById(R.id.tv_customer);
            holder.customerEvaluationView = (TextView) view.findViewById(R.id.tv_customer_evaluation);
            holder.taskOrBidStatusView = (TextView) view.findViewById(R.id.tv_task_bid_st);

            holder.taskNumberView = (TextView) view.findViewById(R.id.tv_task_number);

            holder.carTypeView = (TextView) view.findViewById(R.id.tv_car_type);
            holder.wareHouseLocationView = (TextView) view.findViewById(R.id.tv_ware_house_location);
            holder.distributionAreaView = (TextView) view.findViewById(R.id.tv_distribution_area);
            holder.distributionTimeView = (TextView) view.findViewById(R.id.tv_distribution_time);
            holder.arriveWareHouseTimeView = (TextView) view.findViewById(R.id.tv_arrive_ware_house_time);

            holder.distributionCountView = (TextView) view.findViewById(R.id.tv_distribution_count);
            holder.commissionMethodView = (TextView) view.findViewById(R.id.tv_commission_method);
            holder.totalDistanceView = (TextView) view.findViewById(R.id.tv_total_distance);
            holder.totalTimeView = (TextView) view.findViewById(R.id.tv_total_time);

            holder.taskDurationTv = (TextView) view.findViewById(R.id.tv_task_duration);
            holder.taskDurationRl = (RelativeLayout) view.findViewById(R.id.rl_task_duration);

            holder.taskDetail = (TextView) view.findViewById(R.id.public_tv_detail);
            holder.bidCount = (TextView) view.findViewById(R.id.tv_bid_count);
            holder.dividerBlock = view.findViewById(R.id.line_divider_block);
            view.setTag(holder);
        } else {
            holder = (StateHolder) view.getTag();
        }

        // 最后一个执行此操作隐藏整块分割阻断
        if (position == getCount() - 1) {
            holder.dividerBlock.setVisibility(View.GONE);
        } else {
            // Reset on every bind because a recycled row may have been the last one earlier.
            holder.dividerBlock.setVisibility(View.VISIBLE);
        }

        final TaskItem task = taskList.get(position);

        // Hidden first so only type 300 shows the duration; otherwise a row recycled from a type
        // 300 task would keep the block visible.
        holder.taskDurationRl.setVisibility(View.GONE);

        // Types 100, 200 and 300 each get their own drawable. Any other value clears the image so
        // a recycled row does not keep an old icon.
        if (task.getType() == 100) {
            holder.taskTypeView.setImageResource(2130838051);
        } else if (task.getType() == 200) {
            holder.taskTypeView.setImageResource(2130837820);
        } else if (task.getType() == 300) {
            holder.taskTypeView.setImageResource(2130837655);
            holder.taskDurationTv.setText(task.getTaskDuration());
            holder.taskDurationRl.setVisibility(View.VISIBLE);
        } else {
            holder.taskTypeView.setImageDrawable(null);
        }

        // 客户信息
        CustomerBean customer = task.getCustomer();
        holder.customerView.setText(customer.getCustomerName());
        // The rating text fills a format string with the average from AppUtil.getAverageScore of
        // the total score and evc, followed by evc itself.
        holder.customerEvaluationView.setText(String.format(res.getString(2131231011),
                String.valueOf(AppUtil.getAverageScore(customer.getTotalScore(), customer.getEvc())),
                customer.getEvc()));

        // 状态
        if (TextUtils.isEmpty(task.getBid().getBidStDisplay())) {
            holder.taskOrBidStatusView.setVisibility(View.GONE);
        } else {
            holder.taskOrBidStatusView.setVisibility(View.VISIBLE);
            holder.taskOrBidStatusView.setText(task.getBid().getBidStDisplay());

            // The status display is compared with a string resource. A match gets one text color
            // and background pair; any other status gets gray text and another background.
            if (task.getBid().getBidStDisplay().equals(res.getString(2131231201))) {
                holder.taskOrBidStatusView.setTextColor(res.getColor(2131427390));
                holder.taskOrBidStatusView.setBackgroundResource(2130838003);
            } else {
                holder.taskOrBidStatusView.setTextColor(res.getColor(R.color.text_gray));
                holder.taskOrBidStatusView.setBackgroundResource(2130837999);
            }
        }

        // 任务编号
        holder.taskNumberView.setText(String.valueOf(task.getTaskId()));

        // 车型
        List<SubsidyByCarTypeBean> carTypeList = task.getCarSubsidy();
        // Cleared first because the loop below only appends; without this, a recycled row would
        // keep the previous task's car types.
        holder.carTypeView.setText("");
        if (carTypeList != null && carTypeList.size() > 0) {
            for (int i = 0, size = carTypeList.size(); i < size; i++) {
                SubsidyByCarTypeBean carType = carTypeList.get(i);
                // 注：补贴车型补贴值大于0时才显示补贴，若补贴车型的补贴值只有大于0时才显示补贴数值。
                String carTypeD = "";
                // A type with sp above 0 gets an image added through StringUtil.appendImg before
                // its name, and both branches append the same name. For example, types A (sp 5)
                // and B (sp 0) give: image, A, 、, B, with no separator after the last one.
                if (carType.getSp() > 0) {
                    StringUtil.appendImg(context, holder.carTypeView, 2130838036);
                    carTypeD = carType.getName();
                } else {
                    carTypeD = carType.getName();
                }
                holder.carTypeView.append(carTypeD);

                if (i < carTypeList.size() - 1) {
                    holder.carTypeView.append("、");
                }
            }
        }

        // 仓库或起点地址
        WareHouseBean warehouse = task.getWarehouse();
        // A missing warehouse blanks the field so a recycled row does not show the old address.
        // Otherwise city, location and address are joined with no separator.
        if (warehouse == null) {
            holder.wareHouseLocationView.setText("");
        } else {
            holder.wareHouseLocationView.setText(warehouse.getWhCity()
                    + warehouse.getWhLoc()
                    + warehouse.getWhAddrLoc());
        }

        // 配送区域
        holder.distributionAreaView.setText(task.getDistributionArea());

        // 配送时间
        holder.distributionTimeView.setText(task.getWorkTime());

        // 装货时间
        holder.arriveWareHouseTimeView.setText(task.getWorkBeginTime());


        // 配送点
        holder.distributionCountView.setText(AppUtil.getTextByMinAndMax(task.getDistributionPointMin(),
                task.getDistributionPointMax(), res.getString(2131231070),
                res.getString(2131231071)));

        // 提成方式
        final String bonusMoneyDisplay = task.getBonusMoneyDisplay();

        // The commission line shows only when TaskUtil.haveBonus accepts the display string. The
        // format then gets the distribution point count and that string.
        if (TaskUtil.haveBonus(bonusMoneyDisplay)) {
            holder.commissionMethodView.setVisibility(View.VISIBLE);
            holder.commissionMethodView.setText(String.format(res.getString(2131230947),
                    task.getDistributionPointCount(), bonusMoneyDisplay));
        } else {
            holder.commissionMethodView.setVisibility(View.GONE);
        }

        // 配送里程
        holder.totalDistanceView.setText(AppUtil.getTextByMinAndMax(task.getDistanceMin(),
                task.getDistanceMax(),
                res.getString(2131231645),
                res.getString(2131231051)));

        // 预估用时
        holder.totalTimeView.setText(task.getUseTime());

        // 投标人数
        final int bidCount = task.getBid().getBidCount();
        // A count of zero or below hides the bid badge; a positive count is put into a format
        // string.
        if (bidCount <= 0) {
            holder.bidCount.setVisibility(View.GONE);
        } else {
            holder.bidCount.setVisibility(View.VISIBLE);
            holder.bidCount.setText(String.format(res.getString(2131230832), bidCount));
        }

        // Set on every bind so a recycled row opens the task at its current position, not the one
        // it was first built for.
        holder.taskLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Rechecks the position against the current count, since the list may shrink
                // between binding and the tap. The id is read from the list at click time.
                if (position < getCount()) {

                    final int taskId = taskList.get(position).getTaskId();
                    toTaskAndBidDetailActivity(taskId);
                }
            }
        });

        return view;
    }

    /**
     * Puts the task id and the FROM_TASK_HALL origin into the intent and leaves the launch to
     * AppUtil.startActivityWithIntent.
     */
    final void toTaskAndBidDetailActivity(int taskId) {
        Intent intent = new Intent(context, TaskAndBidDetailActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("from", TaskAndBidDetailActivity.FROM_TASK_HALL);
        AppUtil.startActivityWithIntent(context, intent);
    }

}
