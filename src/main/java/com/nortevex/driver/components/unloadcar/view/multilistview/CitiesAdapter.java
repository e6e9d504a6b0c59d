/*
 * Feeds a list of CodeValueBean cities to an AdapterView, drawing each row from history_city_item
 * with the city name and a check icon. A single selected position decides which row is
 * highlighted: that row gets the running color and a visible check, every other row the default
 * color and a hidden check. The position starts at -1, so no row is highlighted at first. setData
 * and setSelectedPosition both call notifyDataSetInvalidated, so the list redraws after either
 * change.
 */
package com.nortevex.driver.components.unloadcar.view.multilistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.common.provincecitydistrict.bean.CodeValueBean;

import java.util.List;

public class CitiesAdapter extends BaseAdapter {
    private List<CodeValueBean> cities;
    private Context context;
    private int selectedPosition = -1;
    private LayoutInflater layoutInflater;

    public CitiesAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<CodeValueBean> cities) {
        this.cities = cities;
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        // A null or empty list yields 0, so the list shows no rows until setData supplies cities.
        return cities != null && cities.size() > 0 ? cities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this method does not guard against a null list, so position must fall
        // within the current data.
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null) {
            viewHolder = new ViewHolder();
            // The holder caches both child views, so recycled rows skip findViewById on later
            // binds.
            view = layoutInflater.inflate(R.layout.history_city_item, null);

            viewHolder.textView = (TextView) view.findViewById(R.id.textView_city);
            viewHolder.ivCheck = (ImageView) view.findViewById(R.id.iv_check);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Both branches reset the color and the icon visibility, so a recycled row never keeps the
        // highlight of the row it showed before.
        if (selectedPosition == i) {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.RUNNING_COLOR));
            viewHolder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.DEFAULT_TEXT_COLOR));
            viewHolder.ivCheck.setVisibility(View.GONE);
        }

        viewHolder.textView.setText(cities.get(i).getName());
        return view;
    }

    /**
     * Passing -1, or any index past the end, highlights nothing, because no row index will equal
     * it.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetInvalidated();
    }

    public static class ViewHolder {
        public TextView textView;
        public ImageView ivCheck;
        public RelativeLayout layout;
    }
}
