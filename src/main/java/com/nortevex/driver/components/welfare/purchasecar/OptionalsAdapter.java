/*
 * Backs a list of named, selectable options, showing a check image on each row whose bean is
 * selected and its name beside it. Selection state lives in the NameIdBean objects themselves, so
 * it is shared with whoever supplied the list. refreshData stores the list and must run before
 * setSelectedDatas, getItem or getView, which read it directly. Only getCount copes with a null
 * list, by returning 0. setSelectedDatas marks beans by matching id, and clearSelectView switches
 * getView into a mode that keeps only position 0 selected.
 */
package com.nortevex.driver.components.welfare.purchasecar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.welfare.purchasecar.bean.NameIdBean;

import java.util.List;

public class OptionalsAdapter extends BaseAdapter {

    private List<NameIdBean> list;
    private Activity context;
    /**
     * When true, getView overrides every bean's stored selection as it renders. clearSelectView
     * does not call notifyDataSetChanged, so only rows drawn after the flag changes reflect it.
     */
    private boolean clearSelect;

    public OptionalsAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getCount() {

        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than bean identity.
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        StateHolder holder;
        View view;
        // A fresh row is inflated with no parent, and its two views are cached in a StateHolder
        // tag so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new StateHolder();
            view = View.inflate(context, R.layout.item_optional, null);
            holder.selectedImg = (ImageView) view.findViewById(R.id.img_selected);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (StateHolder) view.getTag();
        }
        holder.pos = pos;

        NameIdBean bean = list.get(pos);
        if (bean.isSelected()) {
            holder.selectedImg.setVisibility(View.VISIBLE);
        } else {
            holder.selectedImg.setVisibility(View.GONE);
        }

        // in clear mode only the first item stays selected
        if (clearSelect) {
            if (pos == 0) {
                holder.selectedImg.setVisibility(View.VISIBLE);
                // Writing the state back into the bean keeps the forced selection after clear mode
                // is switched off.
                bean.setSelected(true);
            } else {
                holder.selectedImg.setVisibility(View.GONE);
                bean.setSelected(false);
            }
        }

        holder.name.setText(list.get(pos).getName());
        return view;
    }

    public void setSelectedDatas(List<NameIdBean> selectedDatas) {
        if (selectedDatas == null || selectedDatas.size() == 0) {
            return;
        }

        int selectCount = selectedDatas.size();
        // Every list bean whose id equals any given id is marked, so selected ids {3} against list
        // ids {1,3,3} select both 3s. Beans are only ever set, never cleared, so earlier
        // selections stay.
        for (int i = 0; i < selectCount; i++) {
            int count = list.size();
            for (int j = 0; j < count; j++) {
                NameIdBean item = list.get(j);
                if (selectedDatas.get(i).getId() == (item.getId())) {
                    item.setSelected(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void refreshData(List<NameIdBean> beans) {
        list = beans;
        notifyDataSetChanged();
    }

    public void clearSelectView(boolean isClear) {
        clearSelect = isClear;
    }

    public static class StateHolder {
        public ImageView selectedImg;
        public TextView name;
        public int pos;
    }
}
