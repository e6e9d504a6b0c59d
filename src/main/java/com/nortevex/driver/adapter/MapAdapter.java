/*
 * Shows a list of strings, one per row, with the horizontal line hidden under the last row. Row
 * views are recycled through a StateHolder kept in the view tag.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

import java.util.ArrayList;

public class MapAdapter extends BaseAdapter {

    private ArrayList<String> firedList;
    private Activity context;

    public MapAdapter(Activity context, ArrayList<String> firedList) {
        this.context = context;
        this.firedList = firedList;
    }

    @Override
    public int getCount()

    {
        // A null or empty list gives 0, so the view asks for no rows and getItem and getView are
        // never reached with it.
        return (firedList != null && firedList.size() > 0) ? firedList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's string itself, not its position.
        return firedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        StateHolder holder = null;
        if (view == null) {
            holder = new StateHolder();
            view = context.getLayoutInflater().inflate(2130968791, null);
            holder.tvMapName = (TextView) view.findViewById(R.id.tv_map_name);
            holder.horizontalLine = view.findViewById(R.id.v_location_topline);
            holder.layout = (LinearLayout) view.findViewById(R.id.ll_my_location);
            view.setTag(holder);
        } else {
            holder = (StateHolder) view.getTag();
        }
        // Set on every bind, because a recycled row may still hold another entry's text.
        holder.tvMapName.setText(firedList.get(position));

        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });

        // The line is shown or hidden in both branches so recycled rows don't keep the last row's
        // state. With 4 strings, only position 3 hides it.
        if (position == firedList.size() - 1) {
            holder.horizontalLine.setVisibility(View.GONE);
        } else {
            holder.horizontalLine.setVisibility(View.VISIBLE);
        }
        return view;
    }

    static class StateHolder {
        public TextView tvMapName;
        public View horizontalLine;
        public LinearLayout layout;
    }

}
