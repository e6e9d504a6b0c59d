/*
 * Shows a pageable list of insurance entries in a RecyclerView and opens a detail screen when a
 * row is tapped. onCreateItemHolder inflates one row layout, and the ViewHolder caches that row's
 * child views. onBindItemHolder fills those views from the entry at the same position in the
 * inherited data list, colours the status by its code and hides the divider under the last row. A
 * tap goes through toDetailActivity, which starts PolicyDetailActivity for a result from the
 * adapter's context.
 */
package com.nortevex.driver.components.welfare.accidentinsurance.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.welfare.accidentinsurance.PolicyDetailActivity;
import com.nortevex.driver.components.welfare.accidentinsurance.bean.MyInsuranceItemBean;
import com.nortevex.driver.util.StringUtil;

public class MyInsuranceListAdapter extends BaseRecyclerViewAdapter<MyInsuranceItemBean> {

    public MyInsuranceListAdapter(Context context, YnRefreshLinearLayout refreshView) {
        super(context, refreshView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout params from the XML are not
        // resolved against the RecyclerView.
        return new ViewHolder(this, inflater.inflate(R.layout.item_my_insurance, null));
    }

    @Override
    public void onBindItemHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        final MyInsuranceItemBean bean = data.get(position);

        // 保险类型
        viewHolder.titleView.setText(bean.getInsuranceTypeDisplay());

        // 状态
        LogUtil.d("status = " + bean.getStatusDisplay());
        viewHolder.statusView.setText(bean.getStatusDisplay());

        // Status colour groups: 200 and 400 get status_valid, 300 and 600 get text_tip_highlight,
        // and any other code, for example 500, falls to status_warn.
        switch (bean.getStatus()) {
            case 400:
            case 200:
                viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.status_valid));
                break;
            case 600:
            case 300:
                viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.text_tip_highlight));
                break;
            default:
                viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.status_warn));
                break;
        }

        // 保险时间
        String beginTime = bean.getInsuranceBeginAt();
        String endTime = bean.getInsuranceFinishAt();
        // Both dates are needed. If either is null or empty, the time text is made INVISIBLE,
        // which still keeps its space, so rows without dates keep the same layout height.
        if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
            viewHolder.timeView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.timeView.setVisibility(View.VISIBLE);
            String time = context.getString(R.string.insurance_time, beginTime, endTime);
            viewHolder.timeView.setText(time);
        }

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetailActivity(data.get(position), position);
            }
        });

        // The divider shows under every row but the last: with 3 entries, positions 0 and 1 show
        // it and position 2 hides it.
        if (position < data.size() - 1) {
            viewHolder.horizontalLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.horizontalLine.setVisibility(View.GONE);
        }
    }

    final void toDetailActivity(MyInsuranceItemBean bean, int position) {
        // Entries without an order id, or with insurance type -1, are not opened, so the tap does
        // nothing.
        if (StringUtil.isEmpty(bean.getOrder_id())
                || bean.getInsuranceType() == -1) {
            return;
        }

        // The adapter's context must be an Activity, because the intent is started through
        // startActivityForResult on it with request code 1.
        Intent intent = new Intent(context, PolicyDetailActivity.class);
        String id = bean.getId();
        String order_id = bean.getOrder_id();
        int insuranceType = bean.getInsuranceType();

        // The detail screen receives the entry id, order id, insurance type and the tapped row's
        // position under these extra keys.
        intent.putExtra("extra_data", id);
        intent.putExtra("order_id", order_id);
        intent.putExtra("insurance_type", insuranceType);
        intent.putExtra("extra_position", position);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * Caches one row's child views when the row is inflated, so binding does not repeat
     * findViewById; adapter keeps the owning adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        final MyInsuranceListAdapter adapter;

        TextView titleView;

        TextView statusView;

        TextView timeView;

        View horizontalLine;

        RelativeLayout itemLayout;

        public ViewHolder(MyInsuranceListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;

            titleView = view.findViewById(R.id.tv_title);
            statusView = view.findViewById(R.id.tv_status);
            timeView = view.findViewById(R.id.tv_time);
            horizontalLine = view.findViewById(R.id.horizontal_line);
            itemLayout = view.findViewById(R.id.rl_recycler_insurance);
        }
    }
}
