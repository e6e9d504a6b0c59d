/*
 * Binds a list of SelectItemValue to rows that hold a name with optional side icons and a
 * selection indicator image. The list is shared by reference, so the selected flags that
 * SelectListView sets are what getView draws after notifyDataSetChanged.
 */
package com.nortevex.driver.common.widget.selectpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevex.driver.R;

import java.util.List;

/**
 * 列表适配器
 */
public class SelectListViewAdapter extends BaseAdapter {

    protected Context mContext;

    /**
     * May be null, in which case getCount reports no rows.
     */
    protected List<SelectItemValue> selectData; // List of the values we have

    public SelectListViewAdapter(Context context, List<SelectItemValue> selectData) {
        this.mContext = context;
        this.selectData = selectData;
    }

    public int getCount() {
        return selectData == null ? 0 : selectData.size();
    }

    public Object getItem(int position) {
        return selectData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SelectListItemViewHolder holder;
        if (convertView == null) {
            // Rows are inflated once and reused through the holder kept in the view tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.selectlist_item_layout, null);
            holder = new SelectListItemViewHolder();
            holder.selectedIv = (ImageView) convertView.findViewById(R.id.select_iv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        } else {
            holder = (SelectListItemViewHolder) convertView.getTag();
        }

        SelectItemValue item = selectData.get(position);
        holder.nameTv.setText(item.getName());

        // The label icon is placed on the left and the remind icon on the right; a resource id of
        // 0 shows no icon on that side.
        holder.nameTv.setCompoundDrawablesWithIntrinsicBounds(item.getLabelImageRes(), 0, item.getRemindImageRes(), 0);
        holder.nameTv.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.button_drawable_padding));

        if (item.isSelected()) {
            // When no selected image resource is set, the ImageView keeps its current image and is
            // only made visible.
            if (item.getSelectedImgRes() != 0) {
                holder.selectedIv.setImageResource(item.getSelectedImgRes());
            }
            holder.selectedIv.setVisibility(View.VISIBLE);
        } else {
            // An unselected row without its own image hides the indicator completely.
            if (item.getNoSelectedImgRes() != 0) {
                holder.selectedIv.setImageResource(item.getNoSelectedImgRes());
                holder.selectedIv.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIv.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Returns the list itself rather than a copy, so changes made to its items show up in the
     * adapter.
     */
    public List<SelectItemValue> getSelectData() {
        return selectData;
    }

    /**
     * Only replaces the reference; the list redraws only after notifyDataSetChanged is called.
     */
    public void setSelectData(List<SelectItemValue> selectData) {
        this.selectData = selectData;
    }

    /**
     * 单选或多选列表item控件
     */
    private static class SelectListItemViewHolder {
        public TextView nameTv;
        public ImageView selectedIv;
    }
}
