/*
 * Feeds ProvinceBean entries to an AdapterView, one province_item row per province showing its
 * name. The selected row is marked only by the running text color, with no check icon, and every
 * other row gets the default color. The selected index starts at -1, so no row is highlighted at
 * first. setData and setSelectedPosition both call notifyDataSetInvalidated, so the list redraws
 * after either change.
 */
package com.nortevex.driver.components.unloadcar.view.multilistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.common.provincecitydistrict.bean.ProvinceBean;

import java.util.List;

public class ProvincesAdapter extends BaseAdapter {
    private List<ProvinceBean> provinces;
    private Context context;
    private LayoutInflater inflater;
    private int selectedPosition = -1;

    public ProvincesAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ProvinceBean> provinces) {
        this.provinces = provinces;
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        // A null or empty list yields 0 rows until setData supplies provinces.
        return provinces != null && provinces.size() > 0 ? provinces.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the ProvinceBean, so a caller that wants the
        // province must index its own list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null) {
            view = inflater.inflate(R.layout.province_item, null);

            viewHolder = new ViewHolder();

            viewHolder.textView = (TextView) view.findViewById(R.id.textView);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Both branches set the color, so a recycled row drops any highlight it carried from an
        // earlier position.
        if (selectedPosition == i) {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.RUNNING_COLOR));
        } else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.DEFAULT_TEXT_COLOR));
        }

        viewHolder.textView.setText(provinces.get(i).getName());

        return view;
    }

    /**
     * There is no range check: -1 or an index past the end leaves every row in the default color.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetInvalidated();
    }

    public static class ViewHolder {
        public TextView textView;
        public LinearLayout layout;
    }
}
