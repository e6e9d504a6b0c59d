/*
 * Lists experience entries as rows that each show a start–end date range, a summary and a grid of
 * categories. Tapping a row opens AddExpActivity for a result with request code 10012. The intent
 * carries the entry, its position, the list size and the caller's "from" value. Rows are recycled
 * through a StateHolder kept in the view tag, so child views are inflated and looked up only when
 * no old view is handed back.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.GridViewInScroll;
import com.nortevex.driver.components.personalcenter.bean.ExperienceBean;
import com.nortevex.driver.components.personalcenter.information.AddExpActivity;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;

public class ExperienceAdapter extends BaseAdapter {

    Activity con;
    ArrayList<ExperienceBean> expList;
    /**
     * Not read by the adapter itself; it is passed unchanged into every row's click intent under
     * the key "from".
     */
    String from;
    /**
     * Taken once from con in the constructor and used to look up the text shown for an open-ended
     * entry.
     */
    private Resources res;

    public ExperienceAdapter(Activity con, String from, ArrayList<ExperienceBean> expList) {
        this.from = from;
        this.con = con;
        this.expList = expList;
        res = this.con.getResources();
    }

    @Override
    public int getCount() {
        // The count follows expList directly, so a null list fails here, and later changes to the
        // list show only after the host asks the view to refresh.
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
    public View getView(final int pos, View view, ViewGroup arg2) {
        final StateHolder holder;
        // A null view means there is nothing to recycle, so a row is inflated and its child
        // lookups are stored in a new holder; otherwise the holder is read back from the tag.
        if (view == null) {
            holder = new StateHolder();
            view = con.getLayoutInflater().inflate(2130968782, null);
            holder.timeView = (TextView) view.findViewById(R.id.tv_item_exp_time);
            holder.categoryGridView = (GridViewInScroll) view.findViewById(R.id.gv_item_exp_category);
            holder.descView = (TextView) view.findViewById(R.id.tv_item_exp_desc);
            holder.itemExpRl = (RelativeLayout) view.findViewById(R.id.rl_item_exp_time);
            view.setTag(holder);
        } else {
            holder = (StateHolder) view.getTag();
        }
        holder.pos = pos;

        // Kept final so the click listener made below opens this row's entry.
        final ExperienceBean bean = expList.get(pos);
        String endDateStr = "";
        // An end date of "now" marks an ongoing entry and is swapped for a string resource; any
        // other value is shown as is. The end date must not be null, because equals is called on
        // it.
        if (bean.getEndDate().equals("now")) {
            endDateStr = res.getString(2131231869);
        } else {
            endDateStr = bean.getEndDate();
        }
        holder.timeView.setText(bean.getStartDate() + " - " + endDateStr);
        holder.descView.setText(bean.getSummary());
        ArrayList categoryList = bean.getExperienceList();
        LogUtil.i("category＝" + categoryList.size());
        // INVISIBLE rather than GONE keeps the grid's space in the row when an entry has no
        // categories.
        if (bean.getExperienceList().size() > 0) {
            CategoryAdapter adapter = new CategoryAdapter(con, categoryList);
            holder.categoryGridView.setAdapter(adapter);
            holder.categoryGridView.setVisibility(View.VISIBLE);
        } else {
            holder.categoryGridView.setVisibility(View.INVISIBLE);
        }
        // The listener is replaced on every bind, so a recycled row opens the entry it now shows
        // rather than the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                Intent intent = new Intent(con, AddExpActivity.class);
                intent.putExtra("from", from);
                intent.putExtra("position", pos);
                intent.putExtra("exp", bean);
                // The list size is read when the row is tapped, not when it is bound.
                intent.putExtra("exp_count", expList.size());
                AppUtil.startActivityForResultWithRequestCode(con, intent, 10012);
            }
        });
        return view;
    }

    static class StateHolder {
        public TextView timeView;
        public GridViewInScroll categoryGridView;
        public TextView descView;
        public int pos;
        public RelativeLayout itemExpRl;
    }
}
