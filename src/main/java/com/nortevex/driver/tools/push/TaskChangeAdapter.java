/*
 * List adapter that shows one row per changed task field, with its label, old value and new value,
 * taken from a list of ChangeItemBean. Rows reuse recycled views through a StateHolder stored as
 * the view tag, so findViewById runs only when a row is first inflated.
 */
package com.nortevex.driver.tools.push;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.tools.push.bean.TaskChangeBean.ChangeItemBean;

import java.util.List;

public class TaskChangeAdapter extends BaseAdapter {
    private List<ChangeItemBean> list;
    private Context context;

    public TaskChangeAdapter(Context context, List<ChangeItemBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so getItem and getView are never asked for a
        // position in a null list.
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StateHolder holder;

        if (convertView == null) {
            holder = new StateHolder();
            // The context must be an Activity, since its inflater is obtained by cast.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_task_change, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.beforeView = (TextView) convertView.findViewById(R.id.tvOld);
            holder.afterView = (TextView) convertView.findViewById(R.id.tvNew);

            convertView.setTag(holder);
        } else {
            // A reused row carries the holder that was set when it was inflated.
            holder = (StateHolder) convertView.getTag();
        }

        ChangeItemBean item = this.list.get(position);
        holder.titleView.setText(item.getTypeDisplay());
        holder.beforeView.setText(item.getBefore());
        holder.afterView.setText(item.getAfter());

        return convertView;
    }

    static class StateHolder {
        public TextView titleView;
        public TextView beforeView;
        public TextView afterView;
    }

}
