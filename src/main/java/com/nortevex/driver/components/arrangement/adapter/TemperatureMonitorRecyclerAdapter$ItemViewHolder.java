package com.nortevex.driver.components.arrangement.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * Finds the row views by id once, when the holder is created. A missing id leaves that field null.
 */
class TemperatureMonitorRecyclerAdapter$ItemViewHolder extends RecyclerView.ViewHolder{
    final TemperatureMonitorRecyclerAdapter adapter;

    TextView tvTime;

    TextView tvTemperature;

    TextView tvWarning;

    private View viewDivider;

    public TemperatureMonitorRecyclerAdapter$ItemViewHolder(TemperatureMonitorRecyclerAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        tvTime = (TextView) v.findViewById(R.id.tv_temperature_time);
        tvTemperature = (TextView) v.findViewById(R.id.tv_temperature_value);
        tvWarning = (TextView) v.findViewById(R.id.tv_temperature_warning);
        viewDivider = v.findViewById(R.id.view_divider);
    }
}
