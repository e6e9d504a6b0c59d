/*
 * Binds rescue task entries into recycler rows that show fee, position, arrival time and order
 * count, plus either a detail button or a status line. Rows are created in onCreateItemHolder and
 * filled in bindItemData, which also wires the clicks. Tapping the position opens a map when the
 * entry has usable coordinates, and tapping the row or the button opens the task detail screen.
 * The entry list, context and inflater are fields inherited from BaseRecyclerViewAdapter.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.RescueTaskListBean.RescueTaskItem;
import com.nortevex.driver.components.personalcenter.ui.RescueTaskDetailActivity;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.nortevex.driver.components.task.ui.WareHouseMapViewGDActivity;

public class MyRescueTaskRecyclerAdapter extends BaseRecyclerViewAdapter<RescueTaskItem> {

    public MyRescueTaskRecyclerAdapter(Context context, YnRefreshLinearLayout refreshLayout) {
        super(context, refreshLayout);
    }
    

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        final RescueTaskItem item = data.get(position);
        bindItemData((ItemViewHolder) holder, item);

    }

    private void bindItemData(ItemViewHolder holder, final RescueTaskItem item) {
        // The fee is stored in hundredths and shown with two decimals, so 1250 becomes "12.50元";
        // dividing by 100f keeps the fraction that integer division would drop.
        holder.rescueTaskFee.setText(new DecimalFormat("0.00").format(item.getExpressCharges() / 100f) + "元");
        holder.rescueTaskPosition.setText(item.getRescuePosition());
        // The arrival value is read as seconds and multiplied by 1000 to get the milliseconds Date
        // expects, so a value of 60 becomes 60000 ms, formatted in the device's default time zone.
        holder.rescueTaskTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(1000L * new Long(item.getWarehouseRta()))));
        holder.rescueTaskWarehourseCount.setText(item.getOrdersNum() + "个");
        holder.rescueTaskPosition.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The two-element array is passed in reverse index order, entry 1 first and entry
                // 0 second. A null array, a wrong length or either entry equal to 0.0 shows a
                // toast with the array text instead, or "null" when the array is absent.
                double[] jws = item.getRescueJW();
                if (jws != null && jws.length == 2
                        && !(Double.valueOf(0.0).equals(jws[1]) || Double.valueOf(0.0).equals(jws[0]))) {
                    WareHouseMapViewGDActivity.launchWHMapActivity(context, item.getRescuePosition(), jws[1], jws[0],
                            R.drawable.location_point, context.getResources().getString(R.string.common_wait));
                } else {
                    UIUtil.showToast(context.getResources()
                            .getString(R.string.latitude_and_longitude_invalid, Arrays.toString(jws)));

                }
            }
        });
        // Status 1 leaves the detail button as the only way into the details; the row listener is
        // cleared because a recycled holder may still carry one from an earlier entry.
        if (item.getDriverStatus() == 1) {
            holder.rescueTaskLl.setOnClickListener(null);
            holder.rescueTaskState.setVisibility(View.GONE);
            holder.rescueTaskDetail.setVisibility(View.VISIBLE);
            holder.rescueTaskDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toRescueTaskDetail(item);
                }
            });
        } else {
            // Any other status makes the whole row open the details, hides the button and shows
            // both status labels joined by " - ".
            holder.rescueTaskLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toRescueTaskDetail(item);
                }
            });
            holder.rescueTaskState.setVisibility(View.VISIBLE);
            holder.rescueTaskDetail.setVisibility(View.GONE);
            holder.rescueTaskState.setText(item.getDriverStatusDisplay() + " - " + item.getStaskStatusDisplay());
        }
    }

    /**
     * Opens the detail screen with the full entry under "extra_data", started from the adapter's
     * context and not for a result.
     */
    final void toRescueTaskDetail(RescueTaskItem item) {
        Intent intent = new Intent(context, RescueTaskDetailActivity.class);
        intent.putExtra("extra_data", item);
        context.startActivity(intent);

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(this, inflater.inflate(R.layout.my_rescue_task_item, null));
    }

    /**
     * Looks up the row's child views once per inflated row, so binding never has to search the
     * layout again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

    	final MyRescueTaskRecyclerAdapter adapter;

        TextView rescueTaskFee;
        TextView rescueTaskPosition;
        TextView rescueTaskTime;
        TextView rescueTaskWarehourseCount;
        TextView rescueTaskDetail;
        TextView rescueTaskState;
        LinearLayout rescueTaskLl;

        public ItemViewHolder(MyRescueTaskRecyclerAdapter myRescueTaskRecyclerAdapter, View view) {
            super(view);
            this.adapter = myRescueTaskRecyclerAdapter;
            rescueTaskFee = (TextView) view.findViewById(R.id.rescue_task_fee);
            rescueTaskPosition = (TextView) view.findViewById(R.id.rescue_task_position);
            rescueTaskTime = (TextView) view.findViewById(R.id.rescue_task_time);
            rescueTaskWarehourseCount = (TextView) view.findViewById(R.id.rescue_task_warehourse);
            rescueTaskDetail = (TextView) view.findViewById(R.id.rescue_task_detail);
            rescueTaskState = (TextView) view.findViewById(R.id.rescue_task_state);
            rescueTaskLl = (LinearLayout) view.findViewById(R.id.rescue_task_ll);
        }

    }
}
