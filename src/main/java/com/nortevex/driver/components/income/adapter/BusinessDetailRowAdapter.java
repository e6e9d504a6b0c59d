/*
 * Feeds a list widget with label/value rows, one for each KeyValueBean in the list given to the
 * constructor. getView inflates a row only when no recycled view is passed, and stores the row's
 * two TextViews in a StateHolder tag so reused rows skip findViewById.
 */
package com.nortevex.driver.components.income.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.KeyValueBean;

import java.util.List;

public class BusinessDetailRowAdapter extends BaseAdapter {
    private List<KeyValueBean> keyValueList = null;
    private Context con = null;

    public BusinessDetailRowAdapter(Context con, List<KeyValueBean> keyValueList) {
        this.con = con;
        this.keyValueList = keyValueList;
    }

    @Override
    public int getCount() {
        return keyValueList.size();
    }

    @Override
    public Object getItem(int position) {
        return keyValueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StateHolder holder = null;
        if (convertView == null) {
            holder = new StateHolder();
            // The Context must be an Activity; any other Context fails this cast with a
            // ClassCastException.
            convertView = ((Activity) this.con).getLayoutInflater().inflate(
                R.layout.lv_business_detail_row, null);
            holder.labelView = (TextView) convertView.findViewById(R.id.detail_label);
            holder.valueView = (TextView) convertView.findViewById(R.id.detail_value);
            convertView.setTag(holder);
        } else {
            holder = (StateHolder) convertView.getTag();
        }
        holder.labelView.setText(keyValueList.get(position).getKey());
        holder.valueView.setText(keyValueList.get(position).getVal());
        return convertView;
    }

    /**
     * Stored as the row's tag. It is created only together with a newly inflated row and read back
     * for recycled rows.
     */
    static class StateHolder {
        public TextView labelView;
        public TextView valueView;
        
    }
}
