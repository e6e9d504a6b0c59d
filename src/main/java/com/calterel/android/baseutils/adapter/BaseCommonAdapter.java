/*
 * getView takes the holder stored as a recycled row's tag, or asks the subclass for a new one when
 * there is none. It then updates the holder's position and lets convert bind the item. refreshData
 * keeps the given list by reference and redraws.
 */
package com.calterel.android.baseutils.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over one row layout: a recycled row reuses the holder kept in its tag, then
 * convert binds the item.
 */
public abstract class BaseCommonAdapter<T, HOLDER extends ViewHolder> extends BaseAdapter {

    protected Context mContext;
    protected int mItemLayoutId;
    protected List<T> mDatas;

    public BaseCommonAdapter(Context context, int layoutId) {
        mContext = context;
        mItemLayoutId = layoutId;
    }

    public void refreshData(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so nothing shows before the first refreshData.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // A null or empty list gives null. A position past the end of a non-empty list still
        // throws from List.get.
        return mDatas == null || mDatas.isEmpty() ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row with no tag gets a fresh holder rather than a cast of null.
        HOLDER holder = convertView == null || convertView.getTag() == null
                ? createHolderIfNotExist(mContext, parent, mItemLayoutId, position)
                : (HOLDER) convertView.getTag();
        // A recycled holder still carries the position of the row it showed before, so the
        // position is updated before binding.
        holder.setPostion(position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(HOLDER holder, T item);

    protected abstract HOLDER createHolderIfNotExist(Context context, ViewGroup parent, int layoutId, int position);
}
