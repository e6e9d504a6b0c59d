/*
 * Turns a ListView into a single- or multi-choice list. Its state lives in the selected flags of
 * the adapter's SelectItemValue items, and selectedCount mirrors how many are set. setAdapter
 * recounts from those flags. Each click toggles an item, enforces single choice, keeps value-0
 * items exclusive of positive-valued ones, and caps the count at maxSelectCount before notifying
 * the listener.
 */
package com.nortevex.driver.util.selectpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nortevex.driver.R;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的一个单选多选的实现
 *
 *
 */
public class SelectListView extends ListView implements AdapterView.OnItemClickListener {

    // 单选模式
    public static final int SELECT_MODE_SINGLE = 0;
    // 多选模式
    public static final int SELECT_MODE_MULTI = 1;
    public static final int SELECT_COUNT_ALL = 999;

    // 默认最大可选数
    private int maxSelectCount = 1;
    // 当前选择数量
    private int selectedCount;

    // 默认为单选模式
    protected int selectedMode;

    private Context mContext;

    // 监听器
    protected OnSelectedItemListener itemListener;
    // 数据适配器
    protected SelectListViewAdapter adapter;

    public SelectListView(Context context) {
        super(context);
        this.mContext = context;
        setOnItemClickListener(this);
    }

    public SelectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setOnItemClickListener(this);
    }

    public SelectListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        setOnItemClickListener(this);
    }

    /*
     * 使用前需先调用setAdapter，否则adapter为空会抛出空指针
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        SelectItemValue selectItem = adapter.getSelectData().get(position);

        // 点击了取消选中, 取消选择
        if (selectItem.isSelected()) {
            // Tapping a selected item clears it in both modes, and the listener receives false.
            selectItem.setSelected(false);
            selectedCount--;
            adapter.notifyDataSetChanged();
            if (itemListener != null) {
                itemListener.onItemSelected(view, position, false);
            }
            return;
        }

        // In single mode, the first selected item found is cleared before the new one is applied,
        // so the count drops back to zero.
        if (selectedMode == SELECT_MODE_SINGLE) {
            for (SelectItemValue itemValue : adapter.getSelectData()) {
                if (itemValue.isSelected()) {
                    itemValue.setSelected(false);
                    selectedCount--;
                    break;
                }
            }
        }

        // "不选"和其他选项互斥
        if (selectItem.getValue() == 0) {
            // A value-0 item clears every selected positive-valued item, while a positive item
            // clears only the first value-0 item found. Items with negative values are untouched
            // either way.
            for (SelectItemValue itemValue : adapter.getSelectData()) {
                if (itemValue.getValue() > 0 && itemValue.isSelected()) {
                    itemValue.setSelected(false);
                    selectedCount--;
                }
            }
        } else {
            for (SelectItemValue itemValue : adapter.getSelectData()) {
                if (itemValue.getValue() == 0) {
                    if (itemValue.isSelected()) {
                        itemValue.setSelected(false);
                        selectedCount--;
                    }
                    break;
                }
            }
        }

        // This check comes after the clearing steps. With a maximum of 3 and three positive items
        // chosen, tapping a value-0 item first drops the count to 0 and then selects it. Tapping a
        // fourth positive item instead shows the limit toast and keeps the three.
        if (selectedCount < maxSelectCount) {
            selectItem.setSelected(true);
            adapter.notifyDataSetChanged();
            selectedCount++;
            if (itemListener != null) {
                itemListener.onItemSelected(view, position, true);
            }
        } else {
            // The hint resource is a format string that takes the maximum count.
            UIUtil.showToast(String.format(mContext.getResources().getString(R.string.select_multi_count_hint), maxSelectCount));
        }
    }

    @Override
    public List<SelectItemValue> getSelectedItem() {
        // Returns null when there is no adapter or no items. Returns an empty list when items
        // exist but none is selected.
        if (adapter == null) {
            return null;
        }
        List<SelectItemValue> allData = adapter.getSelectData();
        if (allData == null || allData.size() == 0) {
            return null;
        }

        List<SelectItemValue> selectedItems = new ArrayList<SelectItemValue>();
        for (SelectItemValue item : allData) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }

        return selectedItems;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Any adapter that is not a SelectListViewAdapter fails this cast.
        this.adapter = (SelectListViewAdapter) adapter;
        List<SelectItemValue> selected = getSelectedItem();
        // The recount makes the limit check start from the new items' preset flags.
        selectedCount = selected == null ? 0 : selected.size();
    }

    public int getSelectedMode() {
        return selectedMode;
    }

    public void setSelectedMode(int mode) {
        if (mode == SELECT_MODE_SINGLE || mode == SELECT_MODE_MULTI) {
            this.selectedMode = mode;
        } else {
            throw new RuntimeException("选择模式不对!");
        }
    }

    /**
     * 设置最大可选数量
     *
     * @param count
     */
    public void setMaxSelectCount(int count) {
        // Zero or negative counts become 1.
        if (count <= 0) {
            count = 1;
        }
        maxSelectCount = count;
    }

    /**
     * 设置选项监听器
     *
     * @param itemListener
     */
    public void setOnSelectedItemListener(OnSelectedItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 点击选中后的事件
     *
     *
     */
    public interface OnSelectedItemListener {

        /**
         * 点击选中后的事件
         *
         * @param itemView
         * @param position
         * @param isSelected
         */
        public void onItemSelected(View itemView, int position, boolean isSelected);
    }

}
