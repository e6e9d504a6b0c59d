/*
 * Backs a list of choices whose labels and values come from two string-array resources, and marks
 * the row whose value equals the current value with a check image. Each call reads the arrays
 * again from Resources. Rows reuse a state holder that is stored as the view's tag.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevex.driver.R;

public class DriverInfoAdapter extends BaseAdapter {

    Activity con;
    Resources res;

    /**
     * These are resource ids of string arrays: the names give the row labels and the row count,
     * and the values are matched by position against currentValue.
     */
    int typeNameList;
    int typeValueList;
    int currentValue;

    /**
     * @param con
     *            activity
     * @param typeNameList
     *            type name array
     * @param typeValueList
     *            type value array
     * @param currentValue
     *            current value
     */
    public DriverInfoAdapter(Activity con, int typeNameList, int typeValueList, int currentValue) {
        this.con = con;
        this.res = con.getResources();
        this.typeNameList = typeNameList;
        this.currentValue = currentValue;
        this.typeValueList = typeValueList;
    }

    @Override
    public int getCount() {
        return res.getStringArray(typeNameList).length;
    }

    @Override
    public Object getItem(int position) {
        return res.getStringArray(typeNameList)[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DriverInfoAdapterStateHolder aStateHolder = null;
        // The holder is built only for a fresh row; a recycled row already carries it in its tag.
        if (convertView == null) {
            aStateHolder = new DriverInfoAdapterStateHolder();
            convertView = con.getLayoutInflater().inflate(R.layout.item_driver_type, null);
            aStateHolder.selected = (ImageView) convertView.findViewById(R.id.iv_selected);
            aStateHolder.name = (TextView) convertView.findViewById(R.id.tv_txt);
            convertView.setTag(aStateHolder);
        } else {
            aStateHolder = (DriverInfoAdapterStateHolder) convertView.getTag();
        }
        aStateHolder.pos = position;

        // The value array needs at least as many entries as the name array. For example, with
        // currentValue 3 the row whose value string is "3" shows the image, and every other row
        // makes it INVISIBLE, which keeps its space.
        if (res.getStringArray(typeValueList)[position].equals(String
                .valueOf(currentValue))) {
            aStateHolder.selected.setVisibility(View.VISIBLE);
        } else {
            aStateHolder.selected.setVisibility(View.INVISIBLE);
        }

        aStateHolder.name.setText(res.getStringArray(typeNameList)[position]);
        return convertView;
    }
}
