/*
 * Shows a list of tag strings, each in a single TextView row. Recycled rows reuse the holder kept
 * in their tag.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevex.driver.R;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private Context context;
    private List<String> tagsList;

    public CategoryAdapter(Context context, List<String> list) {

        super();
        this.context = context;
        this.tagsList = list;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0, so getView is never called for it. getItem still needs a
        // non-null list.
        return (tagsList != null && tagsList.size() > 0) ? tagsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return tagsList.get(position);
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
            // The context must be an Activity for this cast to succeed.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.tags_item_layout, null);
            holder.tagView = (TextView) convertView.findViewById(R.id.tv_tags_item);
            convertView.setTag(holder);
        } else {
            holder = (StateHolder) convertView.getTag();
        }
        // The text is replaced on every bind, so a recycled row shows only the current tag.
        holder.tagView.setText(tagsList.get(position));
        return convertView;
    }

    static class StateHolder {
        public TextView tagView;
    }

}
