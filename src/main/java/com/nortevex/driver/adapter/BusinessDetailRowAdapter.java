/*
 * Feeds a ListView one label and value row for each KeyValueBean in the list it is given. New rows
 * are inflated, and recycled rows reuse the StateHolder kept in the view's tag, so findViewById
 * runs once per row view.
 */
package com.nortevex.driver.adapter;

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

    private Context con;
    private List<KeyValueBean> keyValueList = null;

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, because its size is read here with
        // no check.
        return keyValueList.size();
    }

    public BusinessDetailRowAdapter(Context con, List<KeyValueBean> keyValueList) {
        this.con = con;
        this.keyValueList = keyValueList;
    }

    @Override
    public Object getItem(int position) {
        return keyValueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StateHolder holder = null;
        if (convertView == null) {
            holder = new StateHolder();
            // The context must be an Activity, since its layout inflater is reached through this
            // cast. Any other Context throws ClassCastException.
            convertView = ((Activity) con).getLayoutInflater().inflate(R.layout.lv_business_detail_row, null);

            holder.labelView = (TextView) convertView.findViewById(R.id.tv_business_detail_row_key);
            holder.valueView = (TextView) convertView.findViewById(R.id.tv_business_detail_row_value);
            convertView.setTag(holder);
        } else {
            holder = (StateHolder) convertView.getTag();
        }
        // Both texts are set on every bind, so a recycled row never keeps the previous entry's key
        // or value.
        holder.labelView.setText(keyValueList.get(position).getKey());

        holder.valueView.setText(keyValueList.get(position).getVal());
        return convertView;
    }

    static class StateHolder {
        public TextView labelView;
        public TextView valueView;
    }

}
