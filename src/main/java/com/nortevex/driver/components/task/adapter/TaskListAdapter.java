/*
 * Renders task offers as list rows: a label image by task type, customer name with average score
 * and review count, task id, bid count, car types with subsidy icons, warehouse address, delivery
 * area and time, point count, distance, duration and an optional rotated bid-status badge. Tapping
 * either the whole row or the detail link opens TaskAndBidDetailActivity for the task with source
 * value 3 and logs a statistics event telling the two taps apart. getItemCount overrides the base
 * count so a header can still be shown when there is no data.
 */
package com.nortevex.driver.components.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.components.task.bean.SubsidyByCarTypeBean;
import com.nortevex.driver.components.task.bean.TaskListBean;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;

import java.util.List;

public class TaskListAdapter extends BaseRecyclerViewAdapter<TaskListBean.TaskItem> {

    public TaskListAdapter(Context context, RecyclerView mRecyclerView) {
        super(context, mRecyclerView);
    }

    public TaskListAdapter(Context context, YnRefreshLinearLayout mPullView) {
        super(context, mPullView);
    }

    @Override
    public int getItemCount() {
        // With zero items, isShowHeaderEmpty false and a header view present, one row is reported
        // instead of the base class count.
        if (getItemNum() == 0 && !isShowHeaderEmpty && headerView != null) {
            return 1;
        } else {
            return super.getItemCount();
        }
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        final TaskListBean.TaskItem item = data.get(position);
        TaskViewHolder taskHolder = (TaskViewHolder) holder;

        // Only types 100, 200 and 300 set a label image. Other types clear it.
        if (item.getType() == 100) {
            taskHolder.taskLabel.setImageResource(R.drawable.task_label_100);
        } else if (item.getType() == 200) {
            taskHolder.taskLabel.setImageResource(R.drawable.task_label_200);
        } else if (item.getType() == 300) {
            taskHolder.taskLabel.setImageResource(R.drawable.task_label_300);
        } else {
            // Clearing the image is needed because holders are reused; otherwise a recycled row
            // would keep another task's label.
            taskHolder.taskLabel.setImageDrawable(null);
        }

        // Customer and, below, bid are dereferenced without checks, so every item must carry both.
        CustomerBean customer = item.getCustomer();
        taskHolder.customerNameTv.setText(customer.getCustomerName());

        // 客户总评分
        taskHolder.tvScore.setText(String.format(res.getString(R.string.score_display),
                String.valueOf(AppUtil.getAverageScore(customer.getTotalScore(), customer.getEvc()))));
        // 总计评价条数
        taskHolder.commentTv.setText(String.format(res.getString(R.string.customer_evaluation1), customer.getEvc()));

        taskHolder.taskIdTv.setText(res.getString(R.string.format_task_id1, item.getTaskId()));
        int bidCount = item.getBid().getBidCount();
        taskHolder.priceTv.setVisibility(View.VISIBLE);
        taskHolder.priceTv.setText(String.format(res.getString(R.string.bid_count), bidCount));
        List<SubsidyByCarTypeBean> list = item.getCarSubsidy();
        // carTypeTv is built by appending, so it is emptied first; without this a reused row would
        // keep the previous task's car types.
        taskHolder.carTypeTv.setText("");
        if (list != null && list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            // Names are joined with "、" and the pending text is flushed just before an entry with
            // sp > 0 so the subsidy icon lands in front of that name. For A (sp 0), B (sp 5), C
            // (sp 0): sb becomes "A、", then B flushes "A、", adds the icon and starts "B、", then
            // "B、C" is appended last, giving "A、[icon]B、C".
            for (int i = 0, size = list.size(); i < size; i++) {
                SubsidyByCarTypeBean bean = list.get(i);
                if (bean.getSp() > 0) {
                    taskHolder.carTypeTv.append(sb);
                    sb.setLength(0);
                    StringUtil.appendImg(context, taskHolder.carTypeTv, R.drawable.icon_subsidy);
                }
                sb.append(bean.getName());
                if (i < list.size() - 1) {
                    sb.append("、");
                }

            }
            taskHolder.carTypeTv.append(sb);
        }
        WareHouseBean warehouse = item.getWarehouse();
        // A missing warehouse shows empty text; otherwise city, location and address are
        // concatenated with no separator.
        if (warehouse == null) {
            taskHolder.whLocationTv.setText("");
        } else {
            taskHolder.whLocationTv.setText(warehouse.getWhCity() + warehouse.getWhLoc() + warehouse.getWhAddrLoc());
        }
        taskHolder.dpAreaTv.setText(item.getDistributionArea());
        taskHolder.dpTimeTv.setText(item.getWorkTime() + "，" + item.getArrivalWarehouseTime() + "到仓");
        StringBuilder sb = new StringBuilder();
        // AppUtil.getTextByMinAndMax gets both point bounds plus the single-value and range
        // strings; when getIsBack is 1 a comma and the return-to-warehouse note follow.
        sb.append(AppUtil.getTextByMinAndMax(item.getDistributionPointMin(), item.getDistributionPointMax(),
                res.getString(R.string.dp_count_one), res.getString(R.string.dp_count_scope)));
        if (item.getIsBack() == 1) {
            sb.append("，");
            sb.append(res.getString(R.string.need_back_to_warehouse));
        }
        taskHolder.dpCountTv.setText(sb);
        taskHolder.totalDistanceTv.setText(AppUtil.getTextByMinAndMax(item.getDistanceMin(),
                item.getDistanceMax(), res.getString(R.string.same_distance), res.getString(R.string.different_distance)));
        // String.replace removes every "钟" character from the duration text.
        taskHolder.totalTimeTv.setText(item.getUseTime().replace("钟", ""));

        // TextUtils.isEmpty treats null and "" alike, hiding the badge; otherwise it shows the bid
        // status text tilted 15 degrees counterclockwise.
        if (TextUtils.isEmpty(item.getBid().getBidStDisplay())) {
            taskHolder.certificationRl.setVisibility(View.GONE);
        } else {
            taskHolder.certificationRl.setVisibility(View.VISIBLE);
            taskHolder.certificationTv.setText(item.getBid().getBidStDisplay());
            taskHolder.certificationRl.setRotation(-15);
        }


        // Both click targets open the same detail screen; only the last statistics argument,
        // "cell" or "button", tells them apart.
        taskHolder.taskItemRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toTaskAndBidDetailActivity(item.getTaskId());
                StatisticsEvent.onEvent(context, "newtaskcell", "cell");
            }
        });

        taskHolder.tvViewDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toTaskAndBidDetailActivity(item.getTaskId());
                StatisticsEvent.onEvent(context, "newtaskcell", "button");
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.item_task_list, null);
        return new TaskViewHolder(this, view);
    }

    static class TaskViewHolder extends RecyclerView.ViewHolder {

        final TaskListAdapter adapter;

        public TaskViewHolder(TaskListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            taskItemRl = (RelativeLayout) view.findViewById(R.id.id_rl_task_item);
            taskLabel = (ImageView) view.findViewById(R.id.id_task_label);
            customerNameTv = (TextView) view.findViewById(R.id.customer_name_tv);
            taskIdTv = (TextView) view.findViewById(R.id.task_id_tv);
            commentTv = (TextView) view.findViewById(R.id.comment_tv);
            priceTv = (TextView) view.findViewById(R.id.price_tv);
            carTypeTv = (TextView) view.findViewById(R.id.car_type_tv);
            whLocationTv = (TextView) view.findViewById(R.id.wh_location_tv);
            dpAreaTv = (TextView) view.findViewById(R.id.dp_area_tv);
            dpTimeTv = (TextView) view.findViewById(R.id.dp_time_tv);
            tvScore = (TextView) view.findViewById(R.id.tv_score);
            dpCountTv = (TextView) view.findViewById(R.id.dp_count_tv);
            tvViewDetail = (TextView) view.findViewById(R.id.tvViewDetail);
            totalDistanceTv = (TextView) view.findViewById(R.id.total_distance_tv);
            totalTimeTv = (TextView) view.findViewById(R.id.total_time_tv);
            durationLl = (LinearLayout) view.findViewById(R.id.id_ll_task_duration);
            durationTv = (TextView) view.findViewById(R.id.id_tv_task_duration);
            certificationRl = (RelativeLayout) view.findViewById(R.id.id_iv_certification);
            certificationTv = (TextView) view.findViewById(R.id.id_tv_certification);

        }

        RelativeLayout taskItemRl;
        ImageView taskLabel;
        TextView customerNameTv;
        TextView taskIdTv;
        TextView commentTv;
        TextView priceTv;
        TextView carTypeTv;
        TextView whLocationTv;
        TextView dpAreaTv;
        TextView dpTimeTv;
        TextView tvScore;
        TextView dpCountTv;
        TextView tvViewDetail;
        TextView totalDistanceTv;
        TextView totalTimeTv;
        private LinearLayout durationLl;
        private TextView durationTv;
        RelativeLayout certificationRl;
        TextView certificationTv;

    }

    /**
     * The task id and source value 3 go both into the intent extras and to BeeperAspectHelper, and
     * the screen is started through AppUtil.startActivityWithIntent instead of the context
     * directly.
     */
    final void toTaskAndBidDetailActivity(int id) {
        Intent intent = new Intent(context, TaskAndBidDetailActivity.class);
        intent.putExtra("task_id", id);
        intent.putExtra("from", 3);
        AppUtil.startActivityWithIntent(context, intent);
        BeeperAspectHelper.toTaskAndBidDetailActivity(id, 3);
    }

}
