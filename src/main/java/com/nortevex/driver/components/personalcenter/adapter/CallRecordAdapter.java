/*
 * Binds call records to RecyclerView rows showing callee name, formatted update time, mobile
 * number and a colored call status, and makes each row open a OneTelDialog for that number. Rows
 * and data come from BaseRecyclerViewAdapter, which supplies inflater, data, res and context.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.OneTelDialog;
import com.nortevex.driver.components.arrangement.bean.CallRecordListBean;
import com.nortevex.driver.util.TimeUtil;

/**
 * 通话记录adapter
 */
public class CallRecordAdapter extends BaseRecyclerViewAdapter<CallRecordListBean.DataBean> {


    public CallRecordAdapter(Context context, YnRefreshLinearLayout refreshLayout) {
        super(context, refreshLayout);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout parameters from item_call_record are
        // not applied, so the row takes default layout parameters from the RecyclerView.
        return new CallRecordViewHolder(inflater.inflate(R.layout.item_call_record, null));
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        CallRecordViewHolder viewHolder = (CallRecordViewHolder) holder;

        // Declared final so the click listener below can capture the bean for this position.
        final CallRecordListBean.DataBean bean = data.get(position);
        viewHolder.tvName.setText(bean.getToUserName());
        viewHolder.tvTime.setText(TimeUtil.multiSendTimeToStr(TimeUtil.getTimeMilliSecond(bean.getUpdatedAt())));
        viewHolder.tvPhone.setText(bean.getToMobile());

        int callStatus = bean.getCallStatus();

        // Codes map to text and color: 100 fail with status_done, 0 and 2 calling in gray, 1 not
        // connected with status_warn, 3 success in gray. Any other code matches no case, so a
        // recycled holder keeps the previous row's status text and color.
        switch (callStatus) {
            case 100:
                viewHolder.tvStatus.setText(R.string.call_status_fail);
                viewHolder.tvStatus.setTextColor(res.getColor(R.color.status_done));
                break;
            case 0:
            case 2:
                viewHolder.tvStatus.setText(R.string.call_status_calling);
                viewHolder.tvStatus.setTextColor(res.getColor(R.color.text_gray));
                break;
            case 1:
                viewHolder.tvStatus.setText(R.string.call_status_no_connect);
                viewHolder.tvStatus.setTextColor(res.getColor(R.color.status_warn));
                break;
            case 3:
                viewHolder.tvStatus.setText(R.string.call_status_success);
                viewHolder.tvStatus.setTextColor(res.getColor(R.color.text_gray));
                break;
        }

        // A new listener is set on every bind, so a recycled row opens the dialog with its current
        // record's number rather than an earlier one.
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneTelDialog dialog = new OneTelDialog(context, bean.getToMobile());
                dialog.show();
            }
        });
    }

    class CallRecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        public CallRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
