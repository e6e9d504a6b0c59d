/*
 * Adapts a list of SortModel entries to rows built in code, each a vertical layout with a letter
 * header above a name. getView reuses the passed-in row or builds a new one. It then shows the
 * header only when the entry's letter differs from the previous entry's. The list must therefore
 * already be grouped by letter for each letter to get a single header, and updateListView swaps
 * the list and redraws.
 */
package com.nortevex.driver.common.widget.sortlist;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of a letter-sorted list; the first row of each letter shows the letter above it.
 */
public class SortAdapter extends BaseAdapter {

    private final Context context;

    private List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every row this adapter hands out is a LinearLayout. Child 0 is
        // the letter and child 1 the name, an order the lines below rely on.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            TextView letter = new TextView(context);
            letter.setPadding(padding, padding / 3, padding, padding / 3);
            letter.setBackgroundColor(0xFFF2F2F2);
            letter.setTextColor(0xFF999999);
            row.addView(letter);
            TextView name = new TextView(context);
            name.setPadding(padding, padding, padding, padding);
            name.setTextColor(0xFF333333);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.addView(name);
        }
        SortModel model = list.get(position);
        TextView letter = (TextView) row.getChildAt(0);
        // Letters A, A, B put headers on rows 0 and 2 only. equals is called on this entry's
        // letter, so it must not be null.
        boolean firstOfLetter = position == 0
                || !model.getSortLetters().equals(list.get(position - 1).getSortLetters());
        letter.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
        letter.setText(model.getSortLetters());
        ((TextView) row.getChildAt(1)).setText(model.getName());
        return row;
    }
}
