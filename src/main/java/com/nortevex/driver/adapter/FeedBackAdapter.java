/*
 * Shows feedback entries as rows of comment text, customer name and formatted creation time, and
 * hides the divider under the last row. Row views are recycled through a StateHolder kept in the
 * view tag.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.FeedBackBean;
import com.nortevex.driver.util.TimeUtil;

import java.util.ArrayList;

public class FeedBackAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount and getView read it on each call, so it must not be null.
     */
    private ArrayList<FeedBackBean> firedList;
    private Activity con; // Activity上下文

    public FeedBackAdapter(Activity con, ArrayList<FeedBackBean> firedList) {
        this.con = con;
        this.firedList = firedList;
    }

    @Override
    public int getCount() {
        return firedList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup arg2) {
        StateHolder holder = null;
        // Inflates and caches the child lookups only when no recycled view is given; otherwise the
        // cached holder is reused.
        if (view == null) {
            holder = new StateHolder();
            view = con.getLayoutInflater().inflate(2130968785, null);
            holder.contentView = (TextView) view.findViewById(R.id.tv_feed_back_content);
            holder.customerNameView = (TextView) view.findViewById(R.id.tv_feed_back_customer_name);
            holder.timeView = (TextView) view.findViewById(R.id.tv_feed_back_time);
            holder.viewDivider = view.findViewById(R.id.v_feed_back_divider);
            view.setTag(holder);
        } else {
            holder = (StateHolder) view.getTag();
        }
        // Visibility is set in both branches because a recycled row may carry the last row's
        // hidden divider. With 3 entries, position 2 hides the divider, while positions 0 and 1
        // show it.
        if (pos == getCount() - 1) {
            holder.viewDivider.setVisibility(View.GONE);
        } else {
            holder.viewDivider.setVisibility(View.VISIBLE);
        }
        holder.pos = pos;
        FeedBackBean feedBackBean = firedList.get(pos);

        holder.contentView.setText(feedBackBean.getComment());

        holder.customerNameView.setText(feedBackBean.getCustomerName());

        // The raw creation time is formatted by TimeUtil.getNormalTimeNoSecond2, which decides the
        // shown format.
        holder.timeView.setText(TimeUtil.getNormalTimeNoSecond2(feedBackBean.getCreateTime()));

        return view;
    }

    static class StateHolder {
        public TextView contentView;
        public TextView customerNameView;
        public TextView timeView;
        public View viewDivider;
        public int pos;
    }
}
