/*
 * Lists past search entries, showing each entry's value and, when the entry carries old text, a
 * SpannableString built by StringUtil.matcherSearchText with the text_highlight colour. Tapping a
 * row hands its MatchBean to the OnItemClickListener given at construction.
 */
package com.nortevex.driver.components.task.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.nortevex.driver.R;
import com.nortevex.driver.components.task.bean.MatchListBean;
import com.nortevex.driver.util.StringUtil;

public class SearchTaskHistoryAdapter extends BaseRecyclerViewAdapter<MatchListBean.MatchBean> {

    /**
     * May be null; taps are then ignored, as the click handler checks it each time.
     */
    OnItemClickListener listener;

    public SearchTaskHistoryAdapter(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        super(context, recyclerView);
        this.listener = listener;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder mholder, final int position) {
        TaskHistoryHolder holder = (TaskHistoryHolder) mholder;
        // A non-null old value selects the highlighted rendering; a null one shows the value as
        // plain text.
        if (data.get(position).getOld() != null) {
            SpannableString string = StringUtil.matcherSearchText(ContextCompat.getColor(context, R.color.text_highlight), data.get(position).getValue(),
                    data.get(position).getOld());
            holder.taskNum.setText(string);
        } else {
            holder.taskNum.setText(data.get(position).getValue());
        }
        // The position is captured at bind time, so the click reports whatever item sits at that
        // index in data when tapped.
        holder.taskNumLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(data.get(position));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int position) {
        // Inflated without a parent, so the row's root layout parameters from XML are not applied
        // against the RecyclerView.
        View view = inflater.inflate(R.layout.item_task_search_histories, null);
        return new TaskHistoryHolder(this, view);
    }

    public interface OnItemClickListener {
        void onItemClick(MatchListBean.MatchBean bean);
    }

    static class TaskHistoryHolder extends RecyclerView.ViewHolder {
        final SearchTaskHistoryAdapter adapter;

        public TaskHistoryHolder(SearchTaskHistoryAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;

            taskNum = (TextView) view.findViewById(R.id.id_task_num);
            taskNumLl = (LinearLayout) view.findViewById(R.id.id_task_num_ll);
        }

        TextView taskNum;
        LinearLayout taskNumLl;
    }
}
