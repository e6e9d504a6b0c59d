/*
 * Supplies the tag strings of one evaluation to the grid inside a received-evaluation row. The
 * count is zero when the list is null or empty. getView inflates a tag cell only when no recycled
 * view is passed in, and keeps the cell's text view in a holder set as the view's tag. It then
 * writes the tag at that position into that text view.
 */
package com.nortevex.driver.components.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevex.driver.R;

import java.util.List;

/**
 * Adapter for <code>GridView</code> used in received evaluation.
 * 
 */
class CustomerReceivedEvaluationTagsAdapter extends BaseAdapter {
    final CustomerReceivedEvaluationRecyclerAdapter parentAdapter;

    private List<String> tagsList;

    private Context context;

    public CustomerReceivedEvaluationTagsAdapter(CustomerReceivedEvaluationRecyclerAdapter parentAdapter, Context context, List tagsList) {
        this.parentAdapter = parentAdapter;
        this.tagsList = tagsList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid asks for no views and getView never
        // indexes a null list.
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
        View v = convertView;
        CustomerReceivedEvaluationTagViewHolder holder;

        if (v == null) {
            holder = new CustomerReceivedEvaluationTagViewHolder(this);

            LayoutInflater li = LayoutInflater.from(context);
            v = li.inflate(R.layout.evaluation_tag_item, null);

            holder.tv = (TextView) v.findViewById(R.id.tag_tv);

            v.setTag(holder);
        } else {
            // A recycled view already carries the holder set when it was first inflated, so no
            // lookup by id is repeated.
            holder = (CustomerReceivedEvaluationTagViewHolder) v.getTag();
        }

        String tag = tagsList.get(position);

        holder.tv.setText(tag);

        return v;
    }

}
