/*
 * Shows a driver's rescue tasks as list rows, each with the fee, the rescue position, a time and
 * an order count, and opens either a map of the rescue position or the task detail screen.
 * onBindItemHolder takes the item at the given position from the inherited data list and hands it
 * to bindItemData, which fills the ItemViewHolder views and sets the click listeners. The item's
 * driver status decides whether the detail screen opens from a separate button or from the whole
 * row. Both routes end in toRescueTaskDetail, which passes the item as the "extra_data" extra.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.RescueTaskListBean.RescueTaskItem;
import com.nortevex.driver.components.personalcenter.ui.RescueTaskDetailActivity;
import com.nortevex.driver.components.task.ui.WareHouseMapViewGDActivity;
import com.nortevex.driver.util.UIUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class MyRescueTaskRecyclerAdapter extends BaseRecyclerViewAdapter<RescueTaskItem> {


    public MyRescueTaskRecyclerAdapter(Context context, YnRefreshLinearLayout refreshLinearLayout) {
        super(context, refreshLinearLayout);
    }

    /**
     * Holds the seven views of one view_rescue_task_item row, looked up once per inflated view so
     * that binding only sets text, visibility and listeners.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView rescueTaskFee;
        TextView rescueTaskPosition;
        TextView rescueTaskTime;
        TextView rescueTaskWarehourseCount;
        TextView rescueTaskDetail;
        TextView rescueTaskState;
        LinearLayout rescueTaskLl;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rescueTaskFee = (TextView) itemView.findViewById(R.id.tv_rescue_task_fee);
            rescueTaskPosition = (TextView) itemView.findViewById(R.id.tv_rescue_task_position);
            rescueTaskTime = (TextView) itemView.findViewById(R.id.tv_rescue_task_time);
            rescueTaskWarehourseCount = (TextView) itemView.findViewById(R.id.tv_rescue_task_warehourse);
            rescueTaskDetail = (TextView) itemView.findViewById(R.id.tv_rescue_task_detail);
            rescueTaskState = (TextView) itemView.findViewById(R.id.tv_rescue_task_state);
            rescueTaskLl = (LinearLayout) itemView.findViewById(R.id.ll_rescue_task);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.view_rescue_task_item, null));
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        RescueTaskItem item = data.get(position);
        bindItemData(itemViewHolder, item);
    }


    /**
     * Every call sets every visibility and listener it touches, because a recycled holder still
     * carries the state of the item it showed before.
     */
    private void bindItemData(ItemViewHolder holder, final RescueTaskItem item) {
        DecimalFormat df = new DecimalFormat("0.00");
        // The charge is divided by 100 in float and shown in 元, e.g. 12345 gives "123.45元" and 50
        // gives "0.50元".
        holder.rescueTaskFee.setText(df.format((float) item.getExpressCharges() / 100) + "元");
        holder.rescueTaskPosition.setText(item.getRescuePosition());
        // getWarehouseRta is taken as seconds since the epoch and multiplied by 1000 into
        // milliseconds, then formatted in the device's default time zone as "yyyy-MM-dd HH:mm".
        holder.rescueTaskTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(new Long(item.getWarehouseRta()) * 1000)));
        holder.rescueTaskWarehourseCount.setText(item.getOrdersNum() + "个");
        // The coordinates are read and checked when the position text is tapped, not when the row
        // is bound.
        holder.rescueTaskPosition.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                double[] lots = item.getRescueJW();
                Double notZero = 0.0d;
                // Coordinates must be a pair with both values non-zero
                if (lots == null || lots.length != 2
                        || notZero.equals(lots[1]) || notZero.equals(lots[0])) {
                    // The rejected array is formatted into the message, e.g. "[0.0, 31.2]", or
                    // "null" when getRescueJW returns none.
                    UIUtil.showToast(context.getResources().getString(R.string.warehouse_lat_lon_invalid, Arrays.toString(lots)));
                    return;
                }
                // The second array element is passed before the first; R.drawable.poi_end and the
                // no_location_info text are handed to the map screen along with the position name.
                WareHouseMapViewGDActivity.launchWHMapActivity(
                        context,
                        item.getRescuePosition(),
                        lots[1],
                        lots[0],
                        R.drawable.poi_end,
                        context.getResources().getString(R.string.no_location_info));
            }
        });
        // With status 1 only the detail link opens the task; the row listener is set to null so
        // that one left by the other branch on a recycled holder no longer fires.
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
            // For any other status the whole row opens the detail screen and the state text
            // replaces the detail link.
            holder.rescueTaskLl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    toRescueTaskDetail(item);
                }
            });
            holder.rescueTaskState.setVisibility(View.VISIBLE);
            holder.rescueTaskDetail.setVisibility(View.GONE);
            // The two display strings are joined with " - ", e.g. "A" and "B" give "A - B".
            holder.rescueTaskState.setText(item.getDriverStatusDisplay() + " - " + item.getStaskStatusDisplay());
        }
    }

    /**
     * putExtra only accepts the item because RescueTaskItem is Serializable or Parcelable; the
     * detail screen reads it back under the "extra_data" key.
     */
    final void toRescueTaskDetail(RescueTaskItem item) {
        Intent intent = new Intent(context, RescueTaskDetailActivity.class);
        intent.putExtra("extra_data", item);
        context.startActivity(intent);
    }
}
