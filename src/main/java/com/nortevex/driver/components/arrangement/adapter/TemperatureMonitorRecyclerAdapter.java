/*
 * Lists temperature readings, one row per TemperatureItemBean, showing its time, temperature and
 * alarm level text. The alarm text is coloured by its numeric level. onBindItemHolder fills the
 * views that ItemViewHolder finds once at creation and passes the level to setColor.
 */
package com.nortevex.driver.components.arrangement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.components.arrangement.bean.TemperatureItemBean;
import android.view.View;
import com.nortevex.driver.R;

public class TemperatureMonitorRecyclerAdapter extends
        BaseRecyclerViewAdapter<TemperatureItemBean> {

    public TemperatureMonitorRecyclerAdapter(Context context, YnRefreshLinearLayout layout) {
        super(context, layout);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        TemperatureItemBean itemBean = data.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.tvTime.setText(itemBean.getTime());
        itemViewHolder.tvTemperature.setText(itemBean.getTemperature());
        // The display text and the colour come from two separate getters, so the level text shown
        // and its colour are never checked against each other.
        itemViewHolder.tvWarning.setText(itemBean.getTemperatureAlarmingLevelDisplay());
        setColor(itemViewHolder.tvWarning, itemBean.getTemperatureAlarmingLevel());
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(this, inflater.inflate(R.layout.item_temperature_monitor, parent, false));
    }

    /**
     * Maps an alarm level to a text colour: 10, 20 and 30 pick status_normal, status_warn and
     * status_low. Any other value, for example 0, falls back to text_secondary.
     */
    private void setColor(TextView tv, int level) {
        switch (level) {
            case 10:
                tv.setTextColor(context.getResources().getColor(R.color.status_normal));
                break;
            case 20:
                tv.setTextColor(context.getResources().getColor(R.color.status_warn));
                break;
            case 30:
                tv.setTextColor(context.getResources().getColor(R.color.status_low));
                break;
            default:
                tv.setTextColor(context.getResources().getColor(R.color.text_secondary));
                break;
        }
    }

    /**
     * Holds the row's views, found by id once when the holder is created so that binding does no
     * lookups, and keeps a reference to the adapter alongside them.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder{
        final TemperatureMonitorRecyclerAdapter adapter;

        TextView tvTime;

        TextView tvTemperature;

        TextView tvWarning;

        private View viewDivider;

        public ItemViewHolder(TemperatureMonitorRecyclerAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;
            tvTime = (TextView) v.findViewById(R.id.tv_temperature_time);
            tvTemperature = (TextView) v.findViewById(R.id.tv_temperature_value);
            tvWarning = (TextView) v.findViewById(R.id.tv_temperature_warning);
            viewDivider = v.findViewById(R.id.view_divider);
        }
    }
}
