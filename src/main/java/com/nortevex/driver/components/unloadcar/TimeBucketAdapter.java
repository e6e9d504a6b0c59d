/*
 * Shows the four time buckets as rows with a checkbox and label, and keeps
 * SelectTimeBucketActivity's selectCount and select-all box in line with binds and taps. It reads
 * and writes the activity's package-visible timeBucketList and selectCount directly, so
 * timeBucketList must exist before rows are bound, as initData ensures before refreshData. Each
 * tap flips the row checkbox and copies the result into the bean, which confirm() later filters.
 */
package com.nortevex.driver.components.unloadcar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.adapter.CommonAdapter;
import com.nortevex.driver.common.base.adapter.ViewHolder;
import com.nortevex.driver.components.unloadcar.bean.TimeBucketBean;

class TimeBucketAdapter extends CommonAdapter<TimeBucketBean> {

    final SelectTimeBucketActivity activity;

    TimeBucketAdapter(SelectTimeBucketActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LogUtil.d("position = " + position);
        return super.getView(position, convertView, parent);
    }

    @Override
    public void convert(ViewHolder holder, final TimeBucketBean timeBucketBean) {
        final RelativeLayout rowView = holder.getView(R.id.rl_whole_row);
        final TextView label = holder.getView(R.id.tv_notice_or_detail);
        final CheckedTextView checkBox = holder.getView(R.id.check_box);

        checkBox.setChecked(timeBucketBean.isSelected());

        // Binding a selected row recounts the selected beans. Reaching the timeBucketList size,
        // four here, ticks select-all.
        if (timeBucketBean.isSelected()) {
            activity.selectCount = 0;
            for (TimeBucketBean bucket : activity.timeBucketList) {
                if (bucket.isSelected()) {
                    activity.selectCount++;
                }
            }

            if (activity.selectCount == activity.timeBucketList.size()) {
                activity.selectAllCheckBox();
            }
        }

        LogUtil.d("start time = " + timeBucketBean.getContent() + ":" + timeBucketBean.isSelected());

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The checkbox decides the direction. Unchecking clears select-all and lowers the
                // count. Checking raises the count and ticks select-all when it reaches the list
                // size, for example going from 3 to 4 of 4.
                if (checkBox.isChecked()) {
                    checkBox .setChecked(false);
                    activity.resetAllCheckBox();
                    activity.selectCount--;
                } else {
                    checkBox.setChecked(true);
                    activity.selectCount++;

                    if (activity.selectCount == activity.timeBucketList.size()) {
                        activity.selectAllCheckBox();
                    }
                }

                LogUtil.d("selectCount = " + activity.selectCount);

                // Syncing the bean keeps the tick across rebinds and lets confirm() collect it.
                timeBucketBean.setSelected(checkBox.isChecked());
            }
        });

        // The label is the bucket content that initData took from unload_car_time_array.
        label.setText(timeBucketBean.getContent());
    }
}
