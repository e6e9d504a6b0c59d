/*
 * Shows each UnloadCarDateBean as a row with a checkbox and a date label, and keeps
 * SelectDatesActivity's selectCount and select-all box in step with row binds and taps. It reads
 * and writes the activity's package-visible dateList and selectCount directly. Each tap flips the
 * row checkbox, adjusts the count through the activity, and copies the new state into the bean.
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
import com.nortevex.driver.components.unloadcar.bean.UnloadCarDateBean;
import com.nortevex.driver.util.TimeUtil;

class DateAdapter extends CommonAdapter<UnloadCarDateBean> {

    final SelectDatesActivity activity;

    DateAdapter(SelectDatesActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LogUtil.d("position = " + position);
        return super.getView(position, convertView, parent);
    }

    @Override
    public void convert(ViewHolder holder, final UnloadCarDateBean unloadCarDateBean) {
        final RelativeLayout rowView = holder.getView(R.id.rl_whole_row);
        final TextView label = holder.getView(R.id.tv_notice_or_detail);
        final CheckedTextView checkBox = holder.getView(R.id.check_box);

        // Binding a selected row recounts the selected dates. The select-all box is ticked when
        // the count reaches the list size, for example with 5 selected rows of 5.
        checkBox.setChecked(unloadCarDateBean.isSelected());

        // Only a selected row triggers the recount, so binding an unselected row leaves
        // selectCount and the select-all box unchanged.
        if (unloadCarDateBean.isSelected()) {
            activity.selectCount = 0;
            for (UnloadCarDateBean date : activity.dateList) {
                if (date.isSelected()) {
                    activity.selectCount++;
                }
            }

            if (activity.selectCount == activity.dateList.size()) {
                activity.selectAllCheckBox();
            }
        }

        LogUtil.d("start time = " + unloadCarDateBean.getDate() + ":" + unloadCarDateBean.isSelected());

        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The checkbox, not the bean, decides which way the toggle goes. Unchecking always
                // clears select-all. Checking ticks it only when the raised count equals the
                // dateList size, for example going from 4 to 5 of 5.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    activity.resetAllCheckBox();
                    activity.reduceSelectCount();
                } else {
                    checkBox.setChecked(true);
                    activity.plusSelectCount();

                    if (activity.getSelectCount() == activity.dateList.size()) {
                        activity.selectAllCheckBox();
                    }
                }

                // Writing the state back makes a later rebind show the same tick, and lets
                // confirm() find the selection.
                unloadCarDateBean.setSelected(checkBox.isChecked());
            }
        });

        // The raw date string is parsed and reformatted as month and day. The weekday comes from
        // the same string with offset 0, and both values fill the unload_car_date resource.
        final String dateStr = TimeUtil.monthDayChineseFormat.format(UnloadCarDateBean.parseDate(unloadCarDateBean.getDate()));

        label.setText(activity.getResources().getString(R.string.unload_car_date, dateStr, TimeUtil.getWeekByStringDate(unloadCarDateBean.getDate(), 0)));
    }
}
