/*
 * Adapts a list of plain strings to district_item rows, caching each row's mark image and name
 * label in a DistrictStateHolder stored as the view's tag.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevex.driver.R;

import java.util.ArrayList;

/**
 * Single-choice list of names. The row whose name equals currentName shows the mark.
 */
public class DistrictAdapter extends BaseAdapter {

    Activity con;
    ArrayList<String> itemNameList = null;
    /**
     * Set once in the constructor; the class offers no setter, so moving the mark takes a new
     * adapter.
     */
    String currentName;

    public DistrictAdapter(Activity context, ArrayList<String> nameList,
            String value) {
        this.con = context;
        this.currentName = value;
        this.itemNameList = nameList;
    }

    @Override
    public int getCount() {
        // Expects a non-null list; an empty list gives zero rows.
        return itemNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {

        DistrictStateHolder holder = null;

        if (view == null) {
            holder = new DistrictStateHolder();
            view = con.getLayoutInflater().inflate(R.layout.district_item,
                    null);
            holder.selected = ((ImageView) view
                    .findViewById(R.id.customer_address_iamge));
            holder.name = (TextView) view
                    .findViewById(R.id.customer_address_tv);
            view.setTag(holder);
        } else {
            holder = (DistrictStateHolder) view.getTag();
        }
        // Recorded on every bind so a recycled holder carries its current row.
        holder.pos = pos;
        String item = itemNameList.get(pos);
        // Compared by string equality. Items must be non-null; a null currentName just marks no
        // row.
        if (item.equals(currentName)) {
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so names stay aligned whether
            // marked or not.
            holder.selected.setVisibility(View.INVISIBLE);
        }
        holder.name.setText(itemNameList.get(pos));

        return view;
    }
}
