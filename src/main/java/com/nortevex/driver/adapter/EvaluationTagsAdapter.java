/*
 * Turns a list of tag strings into text cells for the tag grid of one evaluation row. Views are
 * inflated through the owning CustomerReceivedEvaluationAdapter's activity. They are cached in an
 * EvaluationStateHolder whose scoreView holds the tag text.
 */
package com.nortevex.driver.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevex.driver.R;

import java.util.List;

class EvaluationTagsAdapter extends BaseAdapter {
    final CustomerReceivedEvaluationAdapter adapter;
    private List<String> tagsList;


    public EvaluationTagsAdapter(CustomerReceivedEvaluationAdapter customerReceivedEvaluationAdapter,
            List any) {
        this.adapter = customerReceivedEvaluationAdapter;
        this.tagsList = any;
    }

    @Override
    public int getCount() {
        // A null tag list is treated as empty, giving no cells.
        if (tagsList != null && tagsList.size() > 0) {
            return tagsList.size();
        }
        return 0;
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
    public View getView(final int pos, View view, ViewGroup arg2) {

        EvaluationStateHolder holder = null;

        if (view == null) {
            holder = new EvaluationStateHolder();

            view = adapter.con.getLayoutInflater().inflate(
                    R.layout.customer_received_evaluation_tags_item, null);

            holder.scoreView = ((TextView) view
                    .findViewById(R.id.tv_moneyview_customer_address));

            view.setTag(holder);
        } else {
            holder =  (EvaluationStateHolder) view.getTag();
        }

        holder.scoreView.setText(tagsList.get(pos));
        return view;
    }
}
