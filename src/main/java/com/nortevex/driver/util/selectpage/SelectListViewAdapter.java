/*
 * Renders a list of SelectItemValue items as rows showing the name, an optional left label icon,
 * an optional right remind icon and a selection mark. Each bind reads the item's selected flag, so
 * SelectListView only changes flags and calls notifyDataSetChanged to update the marks. The list
 * is stored by reference, so changes to it appear on the next refresh.
 */
package com.nortevex.driver.util.selectpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevex.driver.R;

import java.util.List;

public class SelectListViewAdapter extends BaseAdapter {

    protected List<SelectItemValue> selectData;
    protected Context mContext;

    public SelectListViewAdapter(Context context, List<SelectItemValue> data) {
        this.mContext = context;
        this.selectData = data;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return selectData == null ? 0 : selectData.size();
    }

    @Override
    public Object getItem(int position) {
        return selectData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 展示view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectListItemViewHolder viewHolder = null;
        // Reused rows carry their holder in the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_select_list_item, null);
            viewHolder = new SelectListItemViewHolder();
            viewHolder.selectedIv = (ImageView) convertView.findViewById(R.id.iv_selected);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.text_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SelectListItemViewHolder) convertView.getTag();
        }

        SelectItemValue currentItem = selectData.get(position);
        viewHolder.nameTv.setText(currentItem.getName());
        // A resource id of 0 means no drawable on that side.
        viewHolder.nameTv.setCompoundDrawablesWithIntrinsicBounds(currentItem.getLabelImageRes(), 0, currentItem.getRemindImageRes(), 0);
        viewHolder.nameTv.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.ls_normal_padding));
        // Each branch sets visibility because a reused row may still show the previous item's
        // state. A selected item with no selected image keeps whatever image the row last had.
        if (currentItem.isSelected()) {
            if (currentItem.getSelectedImgRes() != 0) {
                viewHolder.selectedIv.setImageResource(currentItem.getSelectedImgRes());
            }
            viewHolder.selectedIv.setVisibility(View.VISIBLE);
        } else {
            if (currentItem.getNoSelectedImgRes() != 0) {
                viewHolder.selectedIv.setImageResource(currentItem.getNoSelectedImgRes());
                viewHolder.selectedIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedIv.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public List<SelectItemValue> getSelectData() {
        return selectData;
    }

    public void setSelectData(List<SelectItemValue> data) {
        this.selectData = data;
    }

    static class SelectListItemViewHolder {

        public ImageView selectedIv;
        public TextView nameTv;
    }

}
