/*
 * Lists the changes made to a task, one row per ChangeItemBean showing its label, its value before
 * and its value after. Rows are recycled through a StateHolder stored in the view tag, so child
 * views are looked up only when a new row is inflated. The context must be an Activity, because
 * getView casts it to get the layout inflater. A null or empty list yields no rows.
 */
package com.nortevex.driver.adapter;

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

    private Context context;
    private List<ChangeItemBean> list;

    public TaskChangeAdapter(Context context, List<ChangeItemBean> list) {
        this.context = context;
        this.list = list;
    }

    static class StateHolder {

        public TextView titleView;
        public TextView beforeView;
        public TextView afterView;
    }

    @Override
    public int getCount() {
        return (this.list != null && this.list.size() > 0) ? this.list.size() : 0;
    }

    @Override
    public Object getItem(int id) {
        // No range check; callers must stay below getCount.
        return this.list.get(id);
    }

    @Override
    public long getItemId(int id) {
        // The position serves as the id, so ids are not stable when the list changes.
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        StateHolder holder = null;
        // New rows are inflated and wired once, while recycled rows supply their holder from the
        // tag.
        if (view == null) {
            holder = new StateHolder();
            view = ((Activity) context).getLayoutInflater().inflate(2130968810, null);

            holder.titleView = (TextView) view.findViewById(R.id.public_tv_property);
            holder.beforeView = (TextView) view.findViewById(R.id.tv_before);
            holder.afterView = (TextView) view.findViewById(R.id.tv_after);

            view.setTag(holder);
        } else {
            holder = (StateHolder) view.getTag();
        }

        final ChangeItemBean changeItemBean = list.get(position);

        // All three texts are set on every bind, so a recycled row never keeps the previous item's
        // values.
        holder.titleView.setText(changeItemBean.getTypeDisplay());
        holder.beforeView.setText(changeItemBean.getBefore());
        holder.afterView.setText(changeItemBean.getAfter());

        return view;
    }
}
