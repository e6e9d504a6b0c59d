/*
 * A ListView that turns a selected flag on and off on the SelectItemValue rows of its
 * SelectListViewAdapter when they are tapped. It works in single or multi mode and caps how many
 * rows can be selected. The adapter's list holds the shared state, and selectedCount is kept in
 * step with it on each change. A row whose value is 0 acts as an "all" entry that excludes the
 * other rows. The listener is told the data index of each tapped row and its new state.
 */
package com.nortevex.driver.common.widget.selectpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选或多选列表
 *
 */
public class SelectListView extends ListView implements AdapterView.OnItemClickListener {

    /** 单选模式*/
    public static final int SELECT_MODE_SINGLE = 0;
    /** 多选模式*/
    public static final int SELECT_MODE_MULTI = 1;

    /** 可选择全部项数量*/
    public static final int SELECT_COUNT_ALL = 999;
    /** 已选择项数量*/
    private int selectedCount;

    /**
     * Used only to load the limit message string when a tap would go over maxSelectCount.
     */
    private Context mContext;

    /**
     * Set only through setAdapter, and onItemClick reads its list without a null check, so an
     * adapter must be set before rows can be tapped.
     */
    protected SelectListViewAdapter adapter;

    /**
     * Defaults to 0, which is SELECT_MODE_SINGLE, until setSelectedMode is called.
     */
    protected int selectedMode;

    /** 最大可选择个数，默认为1*/
    private int maxSelectCount = 1;

    /** item点击事件*/
    protected OnSelectedItemListener itemListener;

    /**
     * Each constructor registers the view as its own item click listener, so calling
     * setOnItemClickListener from outside would replace all of the selection logic.
     */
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // header
        int headerCount = getHeaderViewsCount();
        // Header views take up the first list positions, so this turns the list position into a
        // data index. With one label header, a tap at position 3 maps to index 2, and a tap on the
        // header maps to -1.
        position = position - headerCount;

        if (position == -1) {
            return;
        }

        SelectItemValue item = adapter.getSelectData().get(position);
        // Tapping a row that is already selected only deselects it and returns, so the mode and
        // limit rules are skipped.
        if (item.isSelected()) {
            item.setSelected(false);
            selectedCount --;
            adapter.notifyDataSetChanged();
            if (itemListener != null) {
                itemListener.onItemSelected(view, position, false);
            }
            return;
        }

        // 单选模式
        if (selectedMode == SELECT_MODE_SINGLE) {
            // Clears the first selected row found, which frees one count so the new row can pass
            // the limit check.
            for (SelectItemValue itemValue : adapter.getSelectData()) {
                if (itemValue.isSelected()) {
                    itemValue.setSelected(false);
                    selectedCount --;
                    break;
                }
            }
        }

        // 选择其他项时，取消全部选择
        if (item.getValue() != 0) {
            // A non-zero row was picked, so the value-0 "all" row is deselected if it is on.
            for (SelectItemValue itemValue : adapter.getSelectData()) {
                if (itemValue.getValue() == 0) {
                    if (itemValue.isSelected()) {
                        itemValue.setSelected(false);
                        selectedCount --;
                    }
                    break;
                }
            }
            // 选择全部，取消其他选择
        } else {
            // The "all" row was picked, so every row with a positive value is cleared; rows with
            // negative values keep their state.
            for (SelectItemValue itemValue : adapter.getSelectData()) {
                if (itemValue.getValue() > 0) {
                    if (itemValue.isSelected()) {
                        itemValue.setSelected(false);
                        selectedCount --;
                    }
                }
            }
        }

        // In multi mode with max 3, picking "all" while rows 1 and 2 are on brings the count from
        // 2 to 0, then selects "all" and sets the count to 1.
        if (selectedCount < maxSelectCount) {
            item.setSelected(true);
            adapter.notifyDataSetChanged();
            selectedCount ++;
            if (itemListener != null) {
                itemListener.onItemSelected(view, position, true);
            }
        } else {
            // Nothing is selected here, and the toast shows the limit formatted into the string
            // resource.
            UIUtil.showToast(String.format(mContext.getResources().getString(R.string.select_exceed_max), maxSelectCount));
        }
    }

    /**
     * 选中的所有item
     */
    public List<SelectItemValue> getSelectedItem() {
        // Returns null when there is no adapter or its list is null or empty, and otherwise a new
        // list that may be empty.
        if (adapter == null) {
            return null;
        }
        List<SelectItemValue> all = adapter.getSelectData();
        if (all == null || all.size() == 0) {
            return null;
        }
        List<SelectItemValue> sel = new ArrayList<SelectItemValue>();
        for (SelectItemValue s : all) {
            if (s.isSelected()) {
                sel.add(s);
            }
        }
        return sel;
    }

    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Any adapter that is not a SelectListViewAdapter throws ClassCastException here.
        // selectedCount is rebuilt from flags that were set before the call.
        this.adapter = (SelectListViewAdapter) adapter;
        List<SelectItemValue> sel = getSelectedItem();
        selectedCount = sel == null ? 0 : sel.size();
    }

    public int getSelectedMode() {
        return selectedMode;
    }

    public void setSelectedMode(int selectedMode) {
        if (selectedMode == SELECT_MODE_SINGLE || selectedMode == SELECT_MODE_MULTI) {
            this.selectedMode = selectedMode;
        } else {
            throw new RuntimeException("选择模式不对!");
        }
    }

    public void setMaxSelectCount(int maxSelectCount) {
        // Values of zero or less are raised to 1.
        if (maxSelectCount <= 0) {
            maxSelectCount = 1;
        }
        this.maxSelectCount = maxSelectCount;
    }

    /**
     * 添加标签头
     */
    public void addLableAsHeader(String value) {
        // Because the label is added as a header view, the positions of all later rows shift, and
        // onItemClick corrects for that.
        TextView tv = new TextView(getContext());
        tv.setText(value);
        tv.setTextSize(13.0f);
        tv.setTextColor(getResources().getColor(R.color.black));
        tv.setBackgroundColor(getResources().getColor(R.color.transparent));
        tv.setHeight(UIUtil.dip2px(38));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(UIUtil.dip2px(12), 0, 0, 0);
        addHeaderView(tv);
    }

    public void setOnSelectedItemListener(OnSelectedItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * item选中的监听
     */
    public interface OnSelectedItemListener {
        /**
         * position is the index into the adapter data, not the list position, and selected is the
         * row's new state.
         */
        void onItemSelected(View view, int position, boolean selected);
    }
}
