/*
 * Generic ListView adapter base that holds an item list and a single item layout id, and leaves
 * holder creation and binding to subclasses. For each row Android calls getView. getViewHolder
 * then either reuses the holder stored as the recycled view's tag or asks createHolderIfNotExist
 * for a new one. convert fills that holder with getItem(position), and the holder's convert view
 * is returned. refreshData swaps the whole list and redraws, and the row last requested is kept so
 * convert code can read it through getPosition.
 */
package com.nortevex.driver.common.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用适配器,继承BaseAdapter
 */
public abstract class BaseCommonAdapter<T, HOLDER extends ViewHolder>
		extends BaseAdapter {

	protected Context mContext;
	protected int mItemLayoutId;
	/**
	 * Backing list, null until refreshData supplies one; it is held by reference, not copied.
	 */
	protected List<T> mDatas;
	/**
	 * Position of the row most recently passed to getViewHolder, overwritten on every getView
	 * call.
	 */
	protected int mPosition;

	public Context getContext() {
		return mContext;
	}

	public String getString(int resId) {
		return mContext.getString(resId);
	}

	public List<T> getDatas() {
		return mDatas;
	}

	/**
	 * Returns true when the view was already VISIBLE, then makes it visible.
	 */
	protected boolean setVisible(View view) {
		boolean visible = view.getVisibility() == View.VISIBLE;
		view.setVisibility(View.VISIBLE);
		return visible;
	}

	/**
	 * Returns false for null; otherwise returns true when the view was already GONE, then hides
	 * it.
	 */
	protected boolean setGone(View view) {
		if (view == null) {
			return false;
		}

		boolean visible = view.getVisibility() == View.GONE;
		view.setVisibility(View.GONE);
		return visible;
	}

	/**
	 * A null array and null entries are skipped; these varargs overloads report nothing back.
	 */
	protected void setGone(View... views) {
		if (views != null && views.length > 0) {
			for (View view : views) {
				if (view != null) {
					view.setVisibility(View.GONE);
				}
			}
		}
	}

	protected void setInvisible(View... views) {
		if (views != null && views.length > 0) {
			for (View view : views) {
				if (view != null) {
					view.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	protected void setVisible(View... views) {
		if (views != null && views.length > 0) {
			for (View view : views) {
				if (view != null) {
					view.setVisibility(View.VISIBLE);
				}
			}
		}
	}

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
		// A null list counts as empty, so the ListView shows no rows.
		if (mDatas != null && mDatas.size() > 0) {
			return mDatas.size();
		}
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T getItem(int position) {
		// Returns null for a null or empty list; otherwise position must lie within the list or
		// List.get throws.
		if (mDatas != null && mDatas.size() > 0) {
			return (T) mDatas.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The holder is obtained first so convert always binds into a row view that already
		// exists.
		final HOLDER viewHolder = getViewHolder(position, convertView, parent);
		convert(viewHolder, getItem(position));
		return viewHolder.getConvertView();
	}

	public HOLDER getViewHolder(int position, View convertView,
			ViewGroup parent) {
		mPosition = position;
		if (convertView == null) {
			return createHolderIfNotExist(mContext, parent, mItemLayoutId,
					position);
		}
		// A recycled row with no tag cannot be reused, so a new holder is built instead.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			return createHolderIfNotExist(mContext, parent, mItemLayoutId,
					position);
		}
		// A reused holder keeps its views but must be told its new row position.
		holder.setPostion(position);
		return (HOLDER) holder;
	}

	public abstract void convert(HOLDER helper, T item);

	protected abstract HOLDER createHolderIfNotExist(Context context,
			ViewGroup parent, int layoutId, int position);

	public int getPosition() {
		return mPosition;
	}

	/**
	 * Fills a format string resource with args; for a resource "%d items" and args 3 the result is
	 * "3 items".
	 */
	public String stringFormat(int resId, Object... args) {
		return String.format(getString(resId), args);
	}

}
