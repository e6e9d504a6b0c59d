/*
 * Binds each task from the inherited data list into a TaskViewHolder and fills in the customer
 * name and rating, task id, bid count, car-type list, warehouse address, distribution fields and a
 * stamp that shows when a bid exists. Both constructors pass their arguments straight to
 * BaseRecyclerViewAdapter, which supplies the inherited context, res, inflater and data fields
 * used here. onCreateItemHolder builds the holder, and its views are looked up once and then
 * reused for many items. Because of that reuse, onBindItemHolder resets each view whose content
 * depends on a branch before setting it. Tapping the row or the detail text calls
 * toTaskAndBidDetailActivity with the item's task id.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.util.List;

/**
 * 类描述：任务列表页面适配器
 */
public class TaskListRecyclerAdapter extends BaseRecyclerViewAdapter<TaskItem> {

    public TaskListRecyclerAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    public TaskListRecyclerAdapter(Context context, YnRefreshLinearLayout ynRefreshLinearLayout) {
        super(context, ynRefreshLinearLayout);
    }


    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // item is final so the two click listeners below can capture it and open this item's task
        // id.
        final TaskItem item = data.get(position);
        // The cast holds because onCreateItemHolder returns only TaskViewHolder instances.
        TaskViewHolder tHolder = (TaskViewHolder) holder;

        //默认任务时长不可见
        tHolder.durationLl.setVisibility(View.INVISIBLE);

        //设置任务类型图标
        if (item.getType() == 100) {
            // Only types 100, 200 and 300 set an icon. Any other type clears it.
            tHolder.taskLabel.setImageResource(2130837812);
        } else if (item.getType() == 200) {
            tHolder.taskLabel.setImageResource(2130837811);
        } else if (item.getType() == 300){
            tHolder.taskLabel.setImageResource(2130837810);
            //显示任务时长
            tHolder.durationLl.setVisibility(View.VISIBLE);
            // Only type 300 shows the duration. For other types the container stays hidden from
            // the reset above, so duration text left over from a reused holder is never visible.
            tHolder.durationTv.setText(item.getTaskDuration());
        } else {
            // Clearing the drawable stops a reused holder from keeping the icon of the item it
            // showed before.
            tHolder.taskLabel.setImageDrawable(null);
        }

        //设置发货人名称
        CustomerBean customer = item.getCustomer();
        tHolder.customerNameTv.setText(customer.getCustomerName());

        //设置评价
        int avg = (int) AppUtil.getAverageScore(customer.getTotalScore(), customer.getEvc());
        // The format string takes the average first and the evaluation count second. If the
        // average has a fraction, the int cast drops it, so 4.7 becomes 4.
        String avaScorteText = res.getString(2131231011);
        tHolder.commentTv.setText(String.format(avaScorteText, String.valueOf(avg), customer.getEvc()));

        //设置任务ID
        tHolder.taskIdTv.setText(res.getString(2131231171, item.getTaskId()));

        //设置报价数量
        int bidCount = item.getBid().getBidCount();
        String priceText = res.getString(2131230832);
        // priceTv is made visible on every bind, so its state never depends on the holder's
        // previous item.
        tHolder.priceTv.setVisibility(View.VISIBLE);

        tHolder.priceTv.setText(String.format(priceText, bidCount));

        //设置供车要求
        List<SubsidyByCarTypeBean> mSubsidyList =  item.getCarSubsidy();
        // The text is cleared first because the loop below only appends. Without this, a reused
        // holder would add these names after the car types of the previous item.
        tHolder.carTypeTv.setText("");
        // The result is a list of names joined by "、". For example, entries A with sp 5 and B with
        // sp 0 produce an image, then A, "、", B.
        if (mSubsidyList != null && mSubsidyList.size() > 0) {
            int len = mSubsidyList.size();
            for (int i = 0; i < len; i++) {
                SubsidyByCarTypeBean subsidyByCarTypeBean = mSubsidyList
                        .get(i);
                // An inline image is placed before a name only when that entry's sp is positive.
                if (subsidyByCarTypeBean.getSp() > 0) {
                    StringUtil.appendImg(context, tHolder.carTypeTv, 2130838036);
                }
                tHolder.carTypeTv.append(subsidyByCarTypeBean.getName());
                // The separator goes after every entry except the last, so no "、" trails the list.
                if (i < mSubsidyList.size() -1) {
                    tHolder.carTypeTv.append("、");
                }
            }
        }
        //设置起始仓库
        WareHouseBean warehouse = item.getWarehouse();
        // A missing warehouse sets empty text instead of skipping the view, so a reused holder
        // does not show the previous item's address.
        if (warehouse == null) {
            tHolder.whLocationTv.setText("");
        } else {
            String city = warehouse.getWhCity();
            String address = warehouse.getWhLoc();
            String addressDetail = warehouse.getWhAddrLoc();
            // The city, location and address detail are joined directly, with no separator between
            // them.
            tHolder.whLocationTv.setText(city + address + addressDetail);
        }

        //设置配送区域
        tHolder.dpAreaTv.setText(item.getDistributionArea());

        //设置配送时间
        tHolder.dpTimeTv.setText(item.getWorkTime());
        //设置到达仓库时间
        tHolder.arriveWhTimeTv.setText(item.getWorkBeginTime());

        //设置装卸点个数
        String countText = AppUtil.getTextByMinAndMax(item.getDistributionPointMin(), item.getDistributionPointMax(),
                res.getString(2131231070), res.getString(2131231071));
        tHolder.dpCountTv.setText(countText);

        //设置总公里数
        String distanceText = AppUtil.getTextByMinAndMax(item.getDistanceMin(), item.getDistanceMax(),
                res.getString(2131231645), res.getString(2131231051));
        tHolder.totalDistanceTv.setText(distanceText);

        //设置预计用时
        tHolder.totalTimeTv.setText(item.getUseTime());

        //设置已报价标识
        if (TextUtils.isEmpty(item.getBid().getBidStDisplay())) {//未报价
            // TextUtils.isEmpty is true for both null and empty, so either one hides the bid
            // stamp.
            tHolder.certificationRl.setVisibility(View.GONE);
        }else {
            tHolder.certificationRl.setVisibility(View.VISIBLE);
            tHolder.certificationTv.setText("已报价");
            // The stamp is tilted 15 degrees counter-clockwise, because negative rotation in
            // Android turns the view anticlockwise.
            tHolder.certificationRl.setRotation(-15);
        }

        // The listeners are set again on every bind so that a reused holder opens the task it is
        // showing now, not an earlier one.
        tHolder.taskItemRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toTaskAndBidDetailActivity(item.getTaskId());
            }
        });

        tHolder.taskDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toTaskAndBidDetailActivity(item.getTaskId());
            }
        });

    }

    /**
     * 到任务和报价详情页面
     *
     * @param taskId 任务ID
     */
    final void toTaskAndBidDetailActivity(int taskId) {
        // The detail screen receives the task id under "task_id" and, under "from", a marker
        // saying the request came from the task hall.
        Intent intent = new Intent(context, TaskAndBidDetailActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("from", TaskAndBidDetailActivity.FROM_TASK_HALL);
        AppUtil.startActivityWithIntent(context, intent);
    }

    @Override
    public ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(2130968812, null);
        return new TaskViewHolder(itemView);
    }

    /**
     * Holds the views of one inflated task row so that findViewById runs only once per row, not on
     * every bind.
     */
    class TaskViewHolder extends ViewHolder {

        RelativeLayout taskItemRl;

        ImageView taskLabel;
        TextView customerNameTv;
        TextView commentTv;
        TextView taskIdTv;
        TextView priceTv;

        TextView carTypeTv;
        TextView whLocationTv;
        TextView dpAreaTv;
        TextView dpTimeTv;
        TextView arriveWhTimeTv;
        TextView dpCountTv;
        TextView totalDistanceTv;
        TextView totalTimeTv;

        LinearLayout durationLl;
        TextView durationTv;
        TextView taskDetailTv;

        RelativeLayout certificationRl;
        TextView certificationTv;

        public TaskViewHolder(View itemView) {
            super(itemView);
            taskItemRl = (RelativeLayout) itemView.findViewById(R.id.task_item_rl);
            taskLabel = (ImageView) itemView.findViewById(R.id.task_label_iv);
            customerNameTv = (TextView) itemView.findViewById(R.id.task_customer_name_tv);
            taskIdTv = (TextView) itemView.findViewById(R.id.task_id_tv);
            commentTv = (TextView) itemView.findViewById(R.id.task_ava_comment);
            priceTv = (TextView) itemView.findViewById(R.id.bid_count_and_price);

            carTypeTv = (TextView) itemView.findViewById(R.id.car_type_need);
            whLocationTv = (TextView) itemView.findViewById(R.id.wh_location);
            dpAreaTv = (TextView) itemView.findViewById(R.id.dp_area);
            dpTimeTv = (TextView) itemView.findViewById(R.id.dp_time);
            arriveWhTimeTv = (TextView) itemView.findViewById(R.id.arrive_wh_time);
            dpCountTv = (TextView) itemView.findViewById(R.id.dp_location_limit);
            totalDistanceTv = (TextView) itemView.findViewById(R.id.total_distance);
            totalTimeTv = (TextView) itemView.findViewById(R.id.use_time);

            durationLl = (LinearLayout) itemView.findViewById(R.id.duration_ll);
            durationTv = (TextView) itemView.findViewById(R.id.duration_tv);

            taskDetailTv = (TextView) itemView.findViewById(R.id.task_detail_tv);

            certificationRl = (RelativeLayout) itemView.findViewById(R.id.certification_rl);
            certificationTv = (TextView) itemView.findViewById(R.id.certification_tv);

        }
    }

}
