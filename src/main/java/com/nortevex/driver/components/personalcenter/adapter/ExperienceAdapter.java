/*
 * Shows a driver's work experiences as list rows, each with a date range, a summary and a grid of
 * category tags, and opens AddExpActivity to edit an entry when its row is tapped. getView
 * inflates item_exp only for a new row and stores an ExperienceViewHolder as the row's tag, so
 * recycled rows skip the view lookups. The list is held by reference, so rows follow any changes
 * the caller makes to it before the list is redrawn.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.GridViewInScroll;
import com.nortevex.driver.components.personalcenter.bean.ExperienceBean;
import com.nortevex.driver.components.personalcenter.information.AddExpActivity;
import com.nortevex.driver.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 工作经历Adapter
 */
public class ExperienceAdapter extends BaseAdapter {

    Activity activity;
    /**
     * Passed unchanged to the editing screen as its "from" extra.
     */
    String from;
    ArrayList<ExperienceBean> expList;
    private Resources res;

    public ExperienceAdapter(Activity activity, String from, ArrayList<ExperienceBean> expList) {
        this.from = from;
        this.activity = activity;
        this.expList = expList;
        res = this.activity.getResources();
    }

    @Override
    public int getCount() {
        return expList.size();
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
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ExperienceViewHolder holder;

        if (convertView == null) {
            holder = new ExperienceViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.item_exp, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_exp_txt_time);
            holder.categoryGridView = (GridViewInScroll) convertView.findViewById(R.id.item_exp_categoryGridView);
            // the disabled grid leaves a touch to the row, which opens the experience
            holder.categoryGridView.setEnabled(false);
            holder.categoryGridView.setClickable(false);
            holder.descView = (TextView) convertView.findViewById(R.id.item_exp_txt_des);
            holder.itemExpRl = (RelativeLayout)convertView.findViewById(R.id.item_exp_rl);
            convertView.setTag(holder);
        } else {
            holder = (ExperienceViewHolder)convertView.getTag();
        }
        holder.pos = pos;

        final ExperienceBean bean = expList.get(pos);
        // An end date equal to the literal "now" is replaced with the localized R.string.str_now
        // text; any other value is shown as stored, joined to the start date with " - ".
        String timeEnd = bean.getEndDate().equals("now") ? res.getString(R.string.str_now) : bean.getEndDate();
        holder.timeView.setText(bean.getStartDate() + " - " + timeEnd);
        holder.descView.setText(bean.getSummary());

        ArrayList<String> category = bean.getExperienceList();
        LogUtil.i("category＝" + category.size());
        // The grid gets a new CategoryAdapter on every bind, because a recycled row may still hold
        // the previous entry's tags; with no tags it is made INVISIBLE, which keeps its space in
        // the row, rather than GONE.
        if (bean.getExperienceList().size() > 0) {
            CategoryAdapter categoryAdapter = new CategoryAdapter(activity, category);
            holder.categoryGridView.setAdapter(categoryAdapter);
            holder.categoryGridView.setVisibility(View.VISIBLE);
        } else {
            holder.categoryGridView.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on every bind, so a recycled row opens the entry it now shows,
        // passing its position, the bean and the current list size as extras; the launch goes
        // through AppUtil with request code 10012.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, AddExpActivity.class);
                i.putExtra("from",from);
                i.putExtra("position", pos);
                i.putExtra("exp", bean);
                i.putExtra("exp_count", expList.size());
                AppUtil.startActivityForResultWithRequestCode(activity, i, 10012);
            }
        });

        return convertView;
    }
}
