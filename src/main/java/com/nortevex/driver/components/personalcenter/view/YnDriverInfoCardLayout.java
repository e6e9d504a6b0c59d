/*
 * Builds a vertical card whose only child is a RecyclerView. setItemData wraps the given
 * InfoCardItemBean list in a new InfoCardItemAdapter and installs it, and later tip and badge
 * updates are forwarded to that adapter. Badge counts from notifyNoticeCountChange are also kept
 * by position in noticeCounts, so each setItemData call writes them back into the new beans. Tip
 * text changes live only in the current adapter. The click listener is held by the layout and
 * handed to every new adapter, so it can be set before or after the data.
 */
package com.nortevex.driver.components.personalcenter.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.nortevex.driver.components.personalcenter.adapter.InfoCardItemAdapter;

import java.util.List;

/**
 * 个人中心的一组菜单卡片：每项一行（图标、文字、标签、小红点），点击时回传该项的事件码。
 */
public class YnDriverInfoCardLayout extends LinearLayout {

    /**
     * Created in code and added once in the constructor, so the layout needs no XML resource of
     * its own.
     */
    private final RecyclerView recyclerView;
    /**
     * Null until the first setItemData call; each method that uses it checks for that and does
     * nothing to the list before then.
     */
    private InfoCardItemAdapter adapter;
    /**
     * Kept here so an adapter built later by setItemData still receives a listener set earlier;
     * may be null.
     */
    private OnAdapterItemClickedListener onAdapterItemClickedListener;
    /** 各位置的小红点数字，换数据后仍然显示 */
    private final SparseIntArray noticeCounts = new SparseIntArray();

    public YnDriverInfoCardLayout(Context context) {
        this(context, null);
    }

    public YnDriverInfoCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off, so the list does not scroll on its own inside a
        // scrolling parent; with WRAP_CONTENT height the card grows to fit every row.
        recyclerView.setNestedScrollingEnabled(false);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The list must not be null once any badge count is stored, because the loop calls
     * data.size(). The beans are changed in place: for each stored position below data.size(), the
     * saved count replaces tipCount. Example: noticeCounts {0→3, 5→1} with a 4-item list sets item
     * 0 to 3 and skips position 5, which stays stored for a later, longer list.
     */
    public void setItemData(List<InfoCardItemBean> data) {
        for (int i = 0; i < noticeCounts.size(); i++) {
            if (noticeCounts.keyAt(i) < data.size()) {
                data.get(noticeCounts.keyAt(i)).setTipCount(noticeCounts.valueAt(i));
            }
        }
        // A fresh adapter is built on every call instead of updating the old one, so tip text set
        // through notifyTipTextChange on the previous adapter is dropped here.
        adapter = new InfoCardItemAdapter(getContext(), data);
        // The stored listener may still be null; setOnAdapterItemClickedListener forwards a later
        // one to this adapter.
        adapter.setOnItemClickedListener(onAdapterItemClickedListener);
        recyclerView.setAdapter(adapter);
    }

    public void setOnAdapterItemClickedListener(OnAdapterItemClickedListener listener) {
        onAdapterItemClickedListener = listener;
        if (adapter != null) {
            adapter.setOnItemClickedListener(listener);
        }
    }

    /**
     * 改第 i 项的标签文字、覆盖文字和标签点击
     */
    public void notifyTipTextChange(int i, String tipText, String otherTip, View.OnClickListener clickListener) {
        // Ignored before setItemData and not remembered, so a call made before the data arrives
        // has no effect.
        if (adapter != null) {
            adapter.notifyTipTextChange(i, tipText, otherTip, clickListener);
        }
    }

    /**
     * 改第 i 项的小红点数字
     */
    public void notifyNoticeCountChange(int i, int count) {
        // Stored before the adapter check, so the count reaches the next setItemData even when no
        // adapter exists yet. A second call for the same position overwrites the first, and 0 is
        // stored like any other value.
        noticeCounts.put(i, count);
        if (adapter != null) {
            adapter.notifyTipCountChange(i, count);
        }
    }

    public interface OnAdapterItemClickedListener {
        void onAdapterItemClick(int eventCode);
    }

    /**
     * 一项菜单
     */
    public static class InfoCardItemBean {
        private int iconResId;
        private String content;
        private String tipText;
        private String otherTip;
        /**
         * Overwritten by setItemData with the stored count for the item's position, if one exists.
         */
        private int tipCount;
        /**
         * Color ints; 0 when never set.
         */
        private int contentColor;
        private int tipTextColor;
        private int eventCode;
        /**
         * Tip-label click handler; notifyTipTextChange can pass a replacement through the adapter.
         */
        private View.OnClickListener onTipClickedListener;

        public int getIconResId() {
            return iconResId;
        }

        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTipText() {
            return tipText;
        }

        public void setTipText(String tipText) {
            this.tipText = tipText;
        }

        public String getOtherTip() {
            return otherTip;
        }

        public void setOtherTip(String otherTip) {
            this.otherTip = otherTip;
        }

        public int getTipCount() {
            return tipCount;
        }

        public void setTipCount(int tipCount) {
            this.tipCount = tipCount;
        }

        public int getContentColor() {
            return contentColor;
        }

        public void setContentColor(int contentColor) {
            this.contentColor = contentColor;
        }

        public int getTipTextColor() {
            return tipTextColor;
        }

        public void setTipTextColor(int tipTextColor) {
            this.tipTextColor = tipTextColor;
        }

        public int getEventCode() {
            return eventCode;
        }

        public void setEventCode(int eventCode) {
            this.eventCode = eventCode;
        }

        public View.OnClickListener getOnTipClickedListener() {
            return onTipClickedListener;
        }

        public void setOnTipClickedListener(View.OnClickListener onTipClickedListener) {
            this.onTipClickedListener = onTipClickedListener;
        }
    }
}
