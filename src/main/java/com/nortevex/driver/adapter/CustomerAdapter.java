/*
 * Lists customers by name and supports text filtering. On the first filter run, the current list
 * is copied into mUnfilteredData, and every later filter starts from that copy. Filter results
 * replace cList, which is what getCount, getItem and getView read, and an empty query brings back
 * the whole copy.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.common.bean.CustomerBean;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdapter extends BaseAdapter implements Filterable {

    private Context ctx;
    /**
     * Holds the rows currently shown. The constructor sets it and publishResults replaces it.
     */
    List<CustomerBean> cList = new ArrayList<CustomerBean>();

    private ArrayFilter mFilter;
    /**
     * Set only once, on the first filtering, so changes to the constructor's list after that are
     * not seen by later filters.
     */
    ArrayList<CustomerBean> mUnfilteredData;

    public CustomerAdapter(Context ctx, List<CustomerBean> _cList) {
        this.ctx = ctx;
        this.cList = _cList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than throwing.
        return cList == null ? 0 : cList.size();
    }

    @Override
    public Object getItem(int position) {
        return cList.get(position);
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
            convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.customer_view_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_customer_name);
            convertView.setTag(holder);
        } else {
            holder = (StateHolder) convertView.getTag();
        }
        holder.pos = position;

        CustomerBean cb = cList.get(position);
        holder.nameView.setText(cb.getCustomerName());
        return convertView;
    }

     @Override
    public Filter getFilter() {
        // Created lazily, once per adapter, and reused for every query.
        if (mFilter == null) {
            mFilter = new ArrayFilter(this);
        }
        return mFilter;
    }

    static class StateHolder {
        public TextView nameView;
        public int pos;
    }

    class ArrayFilter extends Filter {
        private final CustomerAdapter adapter;

        ArrayFilter(CustomerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // Copying before the first filter keeps the full list, because publishResults later
            // overwrites cList with filtered subsets.
            if (adapter.mUnfilteredData == null) {
                adapter.mUnfilteredData = new ArrayList<CustomerBean>(adapter.cList);
            }

            // A null or empty query returns the copy itself as the result list, so cList then
            // refers to mUnfilteredData.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<CustomerBean> list = adapter.mUnfilteredData;
                results.values = list;
                results.count = list.size();
            } else {
                String prefixString = prefix.toString();

                ArrayList<CustomerBean> unfilteredValues = adapter.mUnfilteredData;
                int count = unfilteredValues.size();

                ArrayList<CustomerBean> newValues = new ArrayList<CustomerBean>(count);

                for (int i = 0; i < count; i++) {
                    CustomerBean cb = unfilteredValues.get(i);
                    if (cb != null) {
                        if (cb.getCustomerName() != null) {
                            // Matches anywhere in the name and is case-sensitive, so "an" matches
                            // "Dan" but not "Anna". Null entries and null names are skipped.
                            if (cb.getCustomerName().contains(prefixString)) {
                                newValues.add(cb);
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Zero matches call notifyDataSetInvalidated, and any other count calls
            // notifyDataSetChanged.
            adapter.cList = (List<CustomerBean>) results.values;
            if (results.count > 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetInvalidated();
            }
        }
    }

}
